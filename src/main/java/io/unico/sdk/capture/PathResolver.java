/*
 * Declares one method mapping a non-null path string to a non-null string.
 */
package io.unico.sdk.capture;

import org.jetbrains.annotations.NotNull;

public interface PathResolver {

    @NotNull
    String resolvePath(@NotNull String path);
}
