/*
 * Empty final class with no members beyond the default constructor.
 */
package app.encoding;

public final class Marker {}
