package io.unico.sdk.capture;

import a60.e0_2;

import org.jetbrains.annotations.NotNull;

public final class CameraClosedListener implements CameraLifecycleCallback {
   @NotNull
   public static final CameraClosedListener INSTANCE = new CameraClosedListener();

   private CameraClosedListener() {
   }

   @Override
   public void onCameraClosed() {
      CameraStateProvider provider = CameraStateProvider.INSTANCE;
      StateContainer container = StateContainer.INSTANCE;
      StateContainer.register(e0_2.a(StateStore.class), provider);
   }
}
