/*
 * Declares one method turning a non-null byte array and ResolveContext into a string.
 */
package io.unico.sdk.capture;

import org.jetbrains.annotations.NotNull;

public interface DataResolver {

    String resolve(@NotNull byte[] isA,
            @NotNull ResolveContext number);

}
