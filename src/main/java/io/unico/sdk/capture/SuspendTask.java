/*
 * Suspend-style call: lastLocation resumes the continuation with a LocationSnapshot or returns it
 * directly.
 */
package io.unico.sdk.capture;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;

public interface SuspendTask {

    Object lastLocation(@NotNull Continuation<? super LocationSnapshot> callback);
}
