/*
 * Contract for types that can report an int size on request.
 */
package app.encoding;

public interface Sized {
    int size();
}
