/*
 * Enumerates response modes, each with a fixed integer code that size returns.
 */
package app.encoding;

public enum ResponseMode implements Sized {
    MODE_UNSPECIFIED(0),
    STREAM(1),
    SINGLE_IMAGE(2);

    public final int value;

    private ResponseMode(int i) {
        this.value = i;
    }

    @Override
    public final int size() {
        return this.value;
    }
}
