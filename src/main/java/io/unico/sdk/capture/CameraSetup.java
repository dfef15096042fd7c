package io.unico.sdk.capture;

import a60.e0_2;

import org.jetbrains.annotations.NotNull;

public final class CameraSetup implements Injectable {
   @NotNull
   public static final CameraSetup INSTANCE = new CameraSetup();

   @Override
   public void inject() {
      ServiceLocator locator = ServiceLocator.INSTANCE;
      CameraInferenceProvider provider = CameraInferenceProvider.INSTANCE;
      // Registers the inference service factory with the service locator.
      ServiceLocator.register(e0_2.a(InferenceService.class), provider);
   }

   private CameraSetup() {
   }
}
