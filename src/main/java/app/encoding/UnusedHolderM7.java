/*
 * Declares a final class that has no fields or methods of its own.
 */
package app.encoding;

public final class UnusedHolderM7 {
	}
