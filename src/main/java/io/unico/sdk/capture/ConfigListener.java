/*
 * Declares one callback that is handed a non-null AcessoBioConfigDataSource.
 */
package io.unico.sdk.capture;

import org.jetbrains.annotations.NotNull;

public interface ConfigListener {
    void onConfigLoaded(@NotNull AcessoBioConfigDataSource dataSource);
}
