/*
 * Zero-argument factory singleton, registered by CameraSetup, whose invoke builds a new
 * InferenceServiceImpl wired with a fresh InferenceDataSource and InferenceMapper on every call.
 */
package io.unico.sdk.capture;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;

final class CameraInferenceProvider extends Lambda implements Function0 {
   public static final CameraInferenceProvider INSTANCE = new CameraInferenceProvider();

   public CameraInferenceProvider() {
      super(0);
   }

   @NotNull
   @Override
   public final InferenceService invoke() {
      return new InferenceServiceImpl(new InferenceDataSource(), new InferenceMapper());
   }
}
