/*
 * Contract for turning a byte array into a String.
 */
package io.unico.sdk.security;

import org.jetbrains.annotations.NotNull;

public interface ByteEncoder {
    public String encode(@NotNull byte[] bArr);
}
