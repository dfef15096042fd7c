/*
 * Creates an IAcessoBioBuilder from a BuilderParams options object in one call.
 */
package io.unico.sdk.capture;

import org.jetbrains.annotations.NotNull;

public interface BuilderFactory {
    @NotNull
    IAcessoBioBuilder buildFrom(@NotNull BuilderParams options);
}
