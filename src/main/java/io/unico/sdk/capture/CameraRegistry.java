package io.unico.sdk.capture;

import org.jetbrains.annotations.NotNull;

import q50.t_2;

public final class CameraRegistry {
   @NotNull
   public static final CameraRegistry INSTANCE = new CameraRegistry();

   private CameraRegistry() {
   }

   public static void register() {
      LifecycleCallbackRegistry.registerAll(t_2.g(new CameraLifecycleCallback[]{CameraClosedListener.INSTANCE, CaptureLifecycleCallback.INSTANCE}));
   }
}
