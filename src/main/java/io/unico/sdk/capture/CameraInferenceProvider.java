package io.unico.sdk.capture;

import a60.o_2;

import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;

final class CameraInferenceProvider extends o_2 implements Function0 {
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
