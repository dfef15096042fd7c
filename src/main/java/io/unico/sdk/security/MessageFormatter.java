/*
 * Formats a SecurityStrings bundle into a single string that is declared never null.
 */
package io.unico.sdk.security;

import org.jetbrains.annotations.NotNull;

public interface MessageFormatter {
    @NotNull
    String format(@NotNull SecurityStrings strings);
}
