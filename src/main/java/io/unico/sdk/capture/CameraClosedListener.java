/*
 * On camera close, registers CameraStateProvider in ServiceRegistry as the StateStore factory,
 * whose invoke builds a MapStateStore over an empty LinkedHashMap.
 */
package io.unico.sdk.capture;

import kotlin.jvm.internal.Reflection;

import org.jetbrains.annotations.NotNull;

public final class CameraClosedListener implements CameraLifecycleCallback {
   @NotNull
   public static final CameraClosedListener INSTANCE = new CameraClosedListener();

   private CameraClosedListener() {
   }

   @Override
   public void onCameraClosed() {
      CameraStateProvider provider = CameraStateProvider.INSTANCE;
      ServiceRegistry container = ServiceRegistry.INSTANCE;
      ServiceRegistry.register(Reflection.getOrCreateKotlinClass(StateStore.class), provider);
   }
}
