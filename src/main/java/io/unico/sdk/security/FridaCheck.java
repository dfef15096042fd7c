/*
 * Gives a boolean verdict from a name, a HavenHSE and a FridaCheckInput.
 */
package io.unico.sdk.security;

import org.jetbrains.annotations.NotNull;

public interface FridaCheck {
    public boolean check(@NotNull String name, @NotNull HavenHSE hse, @NotNull FridaCheckInput input);
}
