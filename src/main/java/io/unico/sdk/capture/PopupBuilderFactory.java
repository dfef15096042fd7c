/*
 * Creates an IAcessoBioBuilder from BuilderParams; both are annotated as non-null.
 */
package io.unico.sdk.capture;

import org.jetbrains.annotations.NotNull;

public interface PopupBuilderFactory {
    @NotNull
    IAcessoBioBuilder createBuilder(@NotNull BuilderParams params);
}
