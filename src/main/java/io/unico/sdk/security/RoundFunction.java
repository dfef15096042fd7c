package io.unico.sdk.security;

/**
 * Mutable state of one of the SDK's string decoders: plain fields, 0 and '\0' until assigned.
 */
public class RoundFunction {
    public int index;
    public int left;
    public int right;
}
