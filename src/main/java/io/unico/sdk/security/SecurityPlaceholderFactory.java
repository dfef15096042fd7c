/*
 * Wraps the construction of a SecurityPlaceholder in a zero-argument Kotlin function, creating a
 * new placeholder on every invoke.
 */
package io.unico.sdk.security;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;

final class SecurityPlaceholderFactory extends Lambda implements Function0 {
    public static final SecurityPlaceholderFactory INSTANCE = new SecurityPlaceholderFactory();

    public SecurityPlaceholderFactory() {
        super(0);
    }

    @NotNull
    private static SecurityPlaceholder create() {
        // A new instance per call, so callers of this factory never share a placeholder through
        // it.
        return new SecurityPlaceholder();
    }

    @Override
    public Object invoke() {
        return create();
    }
}
