/*
 * Narrows ValueProvider to Component, with provide returning a non-null Component.
 */
package io.unico.sdk.capture;

import org.jetbrains.annotations.NotNull;

/**
 * ValueProvider fixed to Component.
 */
public interface ComponentProvider extends ValueProvider<Component> {
    @NotNull
    Component provide();
}
