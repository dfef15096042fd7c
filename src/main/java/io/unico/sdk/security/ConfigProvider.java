/*
 * Supplies the headers and base URL that RemoteCaller.call receives for a request.
 */
package io.unico.sdk.security;

import java.util.Map;

import org.jetbrains.annotations.NotNull;

public interface ConfigProvider {
    @NotNull
    public Map<String, String> getHeaders();

    @NotNull
    public String getBaseUrl();
}
