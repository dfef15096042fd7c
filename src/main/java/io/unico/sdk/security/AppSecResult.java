package io.unico.sdk.security;

import a60.e0_2;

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
        SecurityCallback.register(e0_2.a(HavenAppOrigin.class), supplier);
    }

    private AppSecResult() {
    }
}
