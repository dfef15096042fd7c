/*
 * Wraps the construction of a DeviceResultMapper in a zero-argument Kotlin function, building a
 * new mapper each time the function is invoked.
 */
package io.unico.sdk.security;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;

final class DeviceResultMapperFactory extends Lambda implements Function0 {
    public static final DeviceResultMapperFactory INSTANCE = new DeviceResultMapperFactory();

    public DeviceResultMapperFactory() {
        super(0);
    }

    @NotNull
    private static DeviceResultMapper create() {
        // Each invoke yields a distinct instance, unlike the factories that return a static
        // INSTANCE.
        return new DeviceResultMapper();
    }

    @Override
    public Object invoke() {
        return create();
    }
}
