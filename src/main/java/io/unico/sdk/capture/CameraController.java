package io.unico.sdk.capture;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;

import p50.f_2;
import p50.g_2;

import q50.s_2;

public final class CameraController {
   @NotNull
   private final f_2 group$delegate;

   public CameraController() {
      ServiceRegistry locator = ServiceRegistry.INSTANCE;
      ServiceRegistry.register(s_2.b(new CameraModule()));
      // The repository is resolved lazily on first use.
      this.group$delegate = g_2.b(CameraGroupFactory.INSTANCE);
   }

   private final CameraGroupRepository resolveGroup() {
      return (CameraGroupRepository)this.group$delegate.getValue();
   }

   public final Object fetch(@NotNull Continuation<? super CameraGroupResult> continuation) {
      return this.resolveGroup().load(continuation);
   }
}
