/*
 * Final class with no fields that overrides Object's equals and hashCode.
 */
package app.encoding;

public final class ValueWrapper {
    @Override
    public final boolean equals(Object obj) {
        throw null;
    }

    @Override
    public final int hashCode() {
        throw null;
    }
}
