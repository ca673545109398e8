/*
 * Options value with no settings: every instance equals every other and all of them share one hash
 * code, so DEFAULT can stand in for any of them.
 */
package app.auth;

import app.api.ServiceApi;
import app.common.Equality;

import java.util.Objects;

public final class EmptyAuthOptions implements ServiceApi.Options {
    public static final EmptyAuthOptions DEFAULT = new EmptyAuthOptions();

    @Override
    public final int hashCode() {
        // Hashes a fixed list of false and null values, so the result is the same for every
        // instance.
        return Objects.hash(false, false, null, false, false, null, null, null, null);
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) return true;
        if (!(obj instanceof EmptyAuthOptions)) return false;
        // Each check compares two nulls, so any two EmptyAuthOptions compare equal.
        return Equality.equal(null, null) &&
                Equality.equal(null, null) &&
                Equality.equal(null, null) &&
                Equality.equal(null, null) &&
                Equality.equal(null, null);
    }
}
