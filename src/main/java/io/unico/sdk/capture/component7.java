/*
 * Checked exception that carries only a message, passed to Exception.
 */
package io.unico.sdk.capture;

public class component7 extends Exception {
    public component7(String str) {
        super(str);
    }
}
