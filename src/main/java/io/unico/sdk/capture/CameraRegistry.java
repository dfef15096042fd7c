/*
 * register hands LifecycleCallbackRegistry a list holding CameraClosedListener then
 * CaptureLifecycleCallback, so both react to camera close in that list order.
 */
package io.unico.sdk.capture;

import org.jetbrains.annotations.NotNull;


public final class CameraRegistry {
   @NotNull
   public static final CameraRegistry INSTANCE = new CameraRegistry();

   private CameraRegistry() {
   }

   public static void register() {
      LifecycleCallbackRegistry.registerAll(kotlin.collections.CollectionsKt.listOf(new CameraLifecycleCallback[]{CameraClosedListener.INSTANCE, CaptureLifecycleCallback.INSTANCE}));
   }
}
