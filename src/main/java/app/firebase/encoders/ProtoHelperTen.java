/*
 * Declares an empty final class with no fields or methods.
 */
package app.firebase.encoders;

public final class ProtoHelperTen {
}
