/*
 * Kotlin suspend fetch seen from Java: it returns either the FetchedMessage or a suspension
 * marker.
 */
package io.unico.sdk.capture;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;

public interface MessageSource {
    Object fetchMessage(@NotNull String str, @NotNull Continuation<? super FetchedMessage> continuation);
}
