/*
 * Singleton whose registerCallbacks hands ResultCallback a list of two DeviceInfoCallback
 * singletons.
 */
package io.unico.sdk.security;

import org.jetbrains.annotations.NotNull;

public final class SuccessHandler {
    @NotNull
    public static final SuccessHandler INSTANCE;

    static {
        SuccessHandler successHandler;
        INSTANCE = successHandler = new SuccessHandler();
    }

    public static void registerCallbacks() {
        // The list holds AppSecResult first, then DeviceInfoCallbackImpl.
        ResultCallback.setCallbacks(kotlin.collections.CollectionsKt.listOf(new DeviceInfoCallback[]{AppSecResult.INSTANCE, DeviceInfoCallbackImpl.INSTANCE}));
    }

    private SuccessHandler() {
    }
}
