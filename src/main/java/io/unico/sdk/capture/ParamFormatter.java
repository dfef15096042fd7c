/*
 * Declares one method that turns a non-null parameter map into a non-null string.
 */
package io.unico.sdk.capture;

import java.util.Map;

import org.jetbrains.annotations.NotNull;

public interface ParamFormatter {
    @NotNull
    String format(@NotNull Map<Object, ? extends Object> params);
}
