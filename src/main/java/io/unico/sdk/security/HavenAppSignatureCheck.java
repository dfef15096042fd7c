/*
 * Declares a boolean query that takes a non-null name and an attribute map.
 */
package io.unico.sdk.security;

import java.util.Map;

import org.jetbrains.annotations.NotNull;

public interface HavenAppSignatureCheck {
   boolean getInfo(@NotNull String name, @NotNull Map<Object, ?> attributes);
}
