package io.unico.sdk.capture;

import org.jetbrains.annotations.NotNull;

public interface ComponentProvider {
    @NotNull
    Component provide();
}
