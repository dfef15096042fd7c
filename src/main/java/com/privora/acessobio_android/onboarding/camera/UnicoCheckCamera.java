package com.privora.acessobio_android.onboarding.camera;

import androidx.annotation.NonNull;

import com.privora.acessobio_android.onboarding.AcessoBioConfigDataSource;
import com.privora.acessobio_android.onboarding.camera.document.DocumentCameraListener;
import com.privora.acessobio_android.onboarding.camera.selfie.SelfieCameraListener;

/**
 * Interface que realiza a preparaçõ para abrir a camera do SDK
 */
public interface UnicoCheckCamera {
    /**
     * Prepara a camera
     * @param configDataSource configuração
     *
     * @param cameraListener callback da prepração do SDK
     */
    void prepareCamera(@NonNull AcessoBioConfigDataSource configDataSource, @NonNull CameraListener cameraListener);


    /**
     * Prepara camera selfie a partir da origem
     * @param origin origem
     * @param selfieCameraListener callback da preparação
     */
    @Deprecated
    void prepareSelfieCamera(@NonNull String origin, @NonNull SelfieCameraListener selfieCameraListener);

    /**
     * Prepara camera selfie
     * @param configDataSource configuração
     * @param selfieCameraListener callback da preparação
     */
    @Deprecated
    void prepareSelfieCamera(@NonNull AcessoBioConfigDataSource configDataSource, @NonNull SelfieCameraListener selfieCameraListener);

    /**
     * Prepara camera documento a partir da origem
     * @param origin origem
     * @param documentCameraListener callback da preparação
     */
    @Deprecated
    void prepareDocumentCamera(@NonNull String origin, @NonNull DocumentCameraListener documentCameraListener);

    /**
     * Prepara camera documento
     * @param configDataSource configuração
     * @param documentCameraListener callback da preparação
     */
    void prepareDocumentCamera(@NonNull AcessoBioConfigDataSource configDataSource, @NonNull DocumentCameraListener documentCameraListener);
}
