/*
 * Declares reporting a fingerprint string, listing entries for an origin string, and testing a
 * Rank for root.
 */
package io.unico.sdk.security;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface AppOriginChecker {
   void reportOrigin(@NotNull String fingerPrint);

   List<Object> getOrigins(@NotNull String origin);

   boolean isRooted(@NotNull Rank rank);
}
