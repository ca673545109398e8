/*
 * Holds two strings in public mutable fields, both null until they are set.
 */
package app.birthday;

public class TextPair {
    public String first;
    public String second;

    public TextPair() {
    }
}
