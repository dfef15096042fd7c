/*
 * Null-defaulting helpers. orFalse returns the string itself, or Boolean false when it is null, so
 * callers receive an Object of either type. booleanOrFalse unboxes a Boolean and treats null as
 * false.
 */
package io.unico.sdk.security;

import org.jetbrains.annotations.NotNull;

public final class NullSafeUtils {
   @NotNull
   public static final Object orFalse(String $this$orFalse) {
      Object result;
      if($this$orFalse != null) {
         result = $this$orFalse;
      } else {
         result = false;
      }

      return result;
   }

   public static final boolean booleanOrFalse(Boolean $this$booleanOrFalse) {
      boolean result;
      if($this$booleanOrFalse != null) {
         result = $this$booleanOrFalse.booleanValue();
      } else {
         result = false;
      }

      return result;
   }
}
