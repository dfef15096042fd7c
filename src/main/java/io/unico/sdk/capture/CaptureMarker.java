/*
 * Empty marker interface: it declares no methods and adds no behavior.
 */
package io.unico.sdk.capture;

public interface CaptureMarker {}
