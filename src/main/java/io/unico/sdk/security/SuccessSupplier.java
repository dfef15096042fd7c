package io.unico.sdk.security;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;

/**
 * A shared singleton lambda whose invoke builds a new getString, typed as isDetected, on every
 * call and needs no prior setup.
 */
final class SuccessSupplier extends Lambda implements Function0 {
    public static final SuccessSupplier INSTANCE = new SuccessSupplier();

    public SuccessSupplier() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return createDetected();
    }

    @NotNull
    private static isDetected createDetected() {
        return new getString();
    }
}
