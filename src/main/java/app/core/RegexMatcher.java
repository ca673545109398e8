/*
 * Finds the first substring of an input that matches a regular expression read from a flag at
 * construction.
 */
package app.core;

import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

public final class RegexMatcher {
    public final Pattern pattern;

    public RegexMatcher() {
        Pattern compiled;
        try {
            Flag<String> extractPattern = Flags.extractPattern;
            compiled = Pattern.compile(FlagRegistry.instance.reader.read(extractPattern));
        } catch (PatternSyntaxException ignored) {
            compiled = null;
        }
        this.pattern = compiled;
    }

    public final String findMatch(String input) {
        Matcher matcher;
        Pattern pattern = this.pattern;
        // Null for null input or no match; otherwise the whole first match, e.g. \d+ on "ab12c34"
        // gives "12".
        if (pattern == null || input == null || !(matcher = pattern.matcher(input)).find()) {
            return null;
        }
        return matcher.group();
    }
}
