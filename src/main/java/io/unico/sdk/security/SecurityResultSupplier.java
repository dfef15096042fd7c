/*
 * A stateless Kotlin no-argument function singleton. Each invoke() returns a new
 * HavenAppOriginImpl over its own empty LinkedHashMap, so calls share no origin state.
 * AppSecResult passes this supplier to SecurityCallback.getSecurityResult.
 */
package io.unico.sdk.security;

import java.util.LinkedHashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

final class SecurityResultSupplier extends Lambda implements Function0 {
    public static final SecurityResultSupplier INSTANCE;

    static {
        SecurityResultSupplier instance = new SecurityResultSupplier();
        INSTANCE = instance;
    }

    public SecurityResultSupplier() {
        super(0);
    }

    @NotNull
    private static HavenAppOrigin createOrigin() {
        Map entries = new LinkedHashMap();
        return new HavenAppOriginImpl(entries);
    }

    @Override
    public Object invoke() {
        return createOrigin();
    }
}
