package io.unico.sdk.capture;

/**
 * ValueProvider fixed to Component. It declares nothing of its own.
 */
public interface ComponentProvider extends ValueProvider<Component> {
}
