/*
 * Final class with no fields that overrides both equals and hashCode.
 */
package app.oblanex.session;

public final class IdentityFreeValue {
    @Override
    public final boolean equals(Object other) {
        throw null;
    }

    @Override
    public final int hashCode() {
        throw null;
    }
}
