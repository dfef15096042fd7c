package com.privora.acessobio_android.onboarding.camera.document;

import androidx.annotation.NonNull;

import com.privora.acessobio_android.onboarding.camera.UnicoCheckCameraOpener;

/**
 * Callback da preparação da câmera de documento
 */
public interface DocumentCameraListener {
    void onCameraReady(@NonNull UnicoCheckCameraOpener.Document opener);

    void onCameraFailed(String message);
}
