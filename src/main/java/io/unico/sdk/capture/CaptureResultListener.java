/*
 * Outcome callback: onSuccess carries no data, while onError takes a non-null error.
 */
package io.unico.sdk.capture;

import org.jetbrains.annotations.NotNull;

public interface CaptureResultListener {

    void onError(@NotNull com.privora.acessobio_android.services.dto.Error error);

    void onSuccess();
}
