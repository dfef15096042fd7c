/*
 * Supplies camera group results: the constructor registers CameraModule with ServiceRegistry, and
 * fetch suspends on the CameraGroupRepository that CameraGroupFactory resolves from that registry
 * the first time it is needed.
 */
package io.unico.sdk.capture;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;

import kotlin.Lazy;


public final class CameraController {
   @NotNull
   private final kotlin.Lazy group$delegate;

   public CameraController() {
      ServiceRegistry locator = ServiceRegistry.INSTANCE;
      // Must run before the first fetch, since the lazy delegate looks the repository up in the
      // registry and throws IllegalStateException when none is there.
      ServiceRegistry.register(kotlin.collections.CollectionsKt.listOf(CameraModule.INSTANCE));
      // The repository is resolved lazily on first use.
      this.group$delegate = kotlin.LazyKt.lazy(CameraGroupFactory.INSTANCE);
   }

   private final CameraGroupRepository resolveGroup() {
      return (CameraGroupRepository)this.group$delegate.getValue();
   }

   public final Object fetch(@NotNull Continuation<? super CameraGroupResult> continuation) {
      return this.resolveGroup().load(continuation);
   }
}
