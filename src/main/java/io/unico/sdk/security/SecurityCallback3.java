/*
 * Receives a final SecurityResult and nullable progress values, and reports readiness; each method
 * answers with a boolean.
 */
package io.unico.sdk.security;

import io.unico.sdk.security.ui.dtos.SecurityResult;
import org.jetbrains.annotations.NotNull;

public interface SecurityCallback3 {
    public boolean onResult(@NotNull SecurityResult result);

    public boolean onProgress(Double progress);

    public boolean isReady();
}
