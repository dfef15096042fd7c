package com.privora.acessobio_android.onboarding.camera;

import org.jetbrains.annotations.NotNull;

/**
 * Callback da preparação da câmera do SDK
 */
public interface CameraListener {
    void onCameraReady(@NotNull UnicoCheckCameraOpener.Camera opener);
    void onCameraFailed(String errorMessage);
}
