/*
 * Declares a final class that overrides equals and hashCode from Object.
 */
package app.firebase.encoders;

public final class ProtoValueKey {
    @Override
    public final boolean equals(Object obj) {
        throw null;
    }

    @Override
    public final int hashCode() {
        throw null;
    }
}
