/*
 * A stateless singleton callback. On onDeviceInfo it calls SecurityCallback.getSecurityResult with
 * the HavenAppOrigin Kotlin class as the key. It also passes SecurityResultSupplier, whose invoke
 * builds a new HavenAppOriginImpl over an empty map.
 */
package io.unico.sdk.security;

import kotlin.jvm.internal.Reflection;

import org.jetbrains.annotations.NotNull;

public final class AppSecResult implements DeviceInfoCallback {
    @NotNull
    public static final AppSecResult INSTANCE;

    static {
        AppSecResult instance = new AppSecResult();
        INSTANCE = instance;
    }

    @Override
    public void onDeviceInfo() {
        SecurityResultSupplier supplier = SecurityResultSupplier.INSTANCE;
        SecurityCallback callback = SecurityCallback.INSTANCE;
        SecurityCallback.getSecurityResult(Reflection.getOrCreateKotlinClass(HavenAppOrigin.class), supplier);
    }

    private AppSecResult() {
    }
}
