/*
 * Hands out the object held in ResultCombiner.INSTANCE as a zero-argument Kotlin function, so the
 * combiner is fetched only when requested.
 */
package io.unico.sdk.security;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;

final class ResultCombinerFactory extends Lambda implements Function0 {
    public static final ResultCombinerFactory INSTANCE = new ResultCombinerFactory();

    public ResultCombinerFactory() {
        super(0);
    }

    @NotNull
    private static ResultCombiner create() {
        // Every invoke returns whatever INSTANCE refers to at that moment, not a new combiner.
        return ResultCombiner.INSTANCE;
    }

    @Override
    public Object invoke() {
        return create();
    }
}
