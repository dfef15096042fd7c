/*
 * Zero-argument factory singleton whose invoke returns a new MapStateStore over an empty
 * LinkedHashMap, so entries keep insertion order.
 */
package io.unico.sdk.capture;

import kotlin.jvm.internal.Lambda;

import java.util.LinkedHashMap;

import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;

final class CameraStateProvider extends Lambda implements Function0 {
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
