/*
 * Injection step that registers CameraInferenceProvider in ServiceRegistry as the factory for
 * InferenceService, so InferenceService lookups are served by a new InferenceServiceImpl.
 */
package io.unico.sdk.capture;

import kotlin.jvm.internal.Reflection;

import org.jetbrains.annotations.NotNull;

public final class CameraSetup implements Injectable {
   @NotNull
   public static final CameraSetup INSTANCE = new CameraSetup();

   @Override
   public void inject() {
      ServiceRegistry locator = ServiceRegistry.INSTANCE;
      CameraInferenceProvider provider = CameraInferenceProvider.INSTANCE;
      // Registers the inference service factory with the service locator.
      ServiceRegistry.register(Reflection.getOrCreateKotlinClass(InferenceService.class), provider);
   }

   private CameraSetup() {
   }
}
