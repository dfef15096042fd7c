/*
 * Callbacks for preparing the selfie camera: onCameraReady hands over a non-null selfie opener,
 * and onCameraFailed passes a failure message.
 */
package com.privora.acessobio_android.onboarding.camera.selfie;

import androidx.annotation.NonNull;

import com.privora.acessobio_android.onboarding.camera.UnicoCheckCameraOpener;

/**
 * Callback da preparação da câmera de selfie
 */
public interface SelfieCameraListener {
    void onCameraReady(@NonNull UnicoCheckCameraOpener.Selfie opener);

    void onCameraFailed(String message);
}
