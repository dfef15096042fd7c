/*
 * Transforms a given String into another String through a single method.
 */
package io.unico.sdk.capture;

import org.jetbrains.annotations.NotNull;

public interface TextResolver {
    String resolve(@NotNull String text);
}
