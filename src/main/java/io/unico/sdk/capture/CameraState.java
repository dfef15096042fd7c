/*
 * Mutable holder of five int fields and two char fields, with no behavior.
 */
package io.unico.sdk.capture;

public class CameraState {

    public int positionA;
    public int offsetA;
    public int indexA;
    public int keyValue;
    public int indexB;

    public char charA;
    public char charB;
}
