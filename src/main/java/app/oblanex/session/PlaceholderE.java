/*
 * Empty final class that declares no fields, methods or constructors.
 */
package app.oblanex.session;

public final class PlaceholderE {
}
