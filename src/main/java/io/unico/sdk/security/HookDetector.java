/*
 * Turns a HavenInfo from the haven package into a non-null result.
 */
package io.unico.sdk.security;

import br.com.brilerel.haven.HavenInfo;
import org.jetbrains.annotations.NotNull;

public interface HookDetector {
    @NotNull
    public Object detect(@NotNull HavenInfo info);
}
