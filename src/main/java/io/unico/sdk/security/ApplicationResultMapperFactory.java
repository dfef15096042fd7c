/*
 * Hands out the object held in ApplicationResultMapper.INSTANCE as a zero-argument Kotlin
 * function, so a registry can fetch the mapper only when it is asked for.
 */
package io.unico.sdk.security;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;

final class ApplicationResultMapperFactory extends Lambda implements Function0 {
    public static final ApplicationResultMapperFactory INSTANCE = new ApplicationResultMapperFactory();

    public ApplicationResultMapperFactory() {
        // The 0 passed to Lambda is the function's arity, matching Function0's no-argument invoke.
        super(0);
    }

    @NotNull
    private static ApplicationResultMapper create() {
        return ApplicationResultMapper.INSTANCE;
    }

    @Override
    public Object invoke() {
        return create();
    }
}
