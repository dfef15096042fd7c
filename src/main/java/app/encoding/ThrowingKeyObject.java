/*
 * Overrides equals and hashCode so that every call throws NullPointerException.
 */
package app.encoding;

public final class ThrowingKeyObject {

	@Override
	public final boolean equals(Object other) {
		throw null;
	}
	@Override
	public final int hashCode() {
		throw null;
	}
}
