/*
 * Loads a String-to-String map asynchronously and hands the map to the given Kotlin Continuation.
 */
package io.unico.sdk.capture;

import java.util.Map;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;

public interface MapLoader {
   Object loadMap(@NotNull Continuation<? super Map<String, String>> continuation);
}
