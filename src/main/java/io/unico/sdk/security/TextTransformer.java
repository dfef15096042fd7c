/*
 * Contract transforming a non-null String into a String.
 */
package io.unico.sdk.security;

import org.jetbrains.annotations.NotNull;

public interface TextTransformer {
    public String transform(@NotNull String str);
}
