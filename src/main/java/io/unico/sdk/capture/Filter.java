/*
 * Groups acceptance checks for a LoadResult, a FilterEvent and a Double value, alongside an
 * isActive flag.
 */
package io.unico.sdk.capture;

import org.jetbrains.annotations.NotNull;

public interface Filter {
   boolean isActive();

   boolean accept(@NotNull LoadResult result);

   boolean acceptEvent(@NotNull FilterEvent event);

   boolean acceptValue(Double value);
}
