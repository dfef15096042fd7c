/*
 * Single-method callback handed a non-null AcessoBioConfigDataSource through onError.
 */
package io.unico.sdk.capture;

import org.jetbrains.annotations.NotNull;

public interface PopupButtonErrorCallback {
    void onError(@NotNull AcessoBioConfigDataSource config);
}
