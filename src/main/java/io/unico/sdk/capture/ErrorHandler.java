/*
 * Pairs an uncaughtException callback, which receives the thread and throwable, with a reset
 * method.
 */
package io.unico.sdk.capture;

import org.jetbrains.annotations.NotNull;

public interface ErrorHandler {
   void reset();

   void uncaughtException(@NotNull Thread thread, @NotNull Throwable throwable);
}
