package io.unico.sdk.capture;

import a60.o_2;

import java.util.LinkedHashMap;

import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;

final class CameraStateProvider extends o_2 implements Function0 {
   public static final CameraStateProvider INSTANCE = new CameraStateProvider();

   public CameraStateProvider() {
      super(0);
   }

   @NotNull
   @Override
   public final StateStore invoke() {
      return new MapStateStore(new LinkedHashMap<>());
   }
}
