/*
 * Continuation-passing source that later delivers a map of string headers.
 */
package io.unico.sdk.security;

import java.util.Map;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;

public interface SecurityInfoProvider {
   Object getHeaders(@NotNull Continuation<? super Map<String, String>> continuation);
}
