/*
 * Declares listing OriginEntry items and resolving one entry to another, both non-null.
 */
package io.unico.sdk.security;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface HavenAppOrigin {
   @NotNull
   List<OriginEntry> entries();

   @NotNull
   OriginEntry resolve(@NotNull OriginEntry entry);
}
