package com.privora.acessobio_android.onboarding.camera;

import androidx.annotation.NonNull;

import com.privora.acessobio_android.iAcessoBioDocument;
import com.privora.acessobio_android.iAcessoBioSelfie;
import com.privora.acessobio_android.onboarding.types.DocumentType;

/**
 * Aberturas da câmera preparada do SDK
 */
public interface UnicoCheckCameraOpener {

    interface Camera {
        void open(@NonNull iAcessoBioSelfie selfie);
    }

    interface Selfie {
        void open(@NonNull iAcessoBioSelfie callback);
    }

    interface Document {
        void open(@NonNull DocumentType documentType, @NonNull iAcessoBioDocument callback);

        void open(@NonNull DocumentType documentType, @NonNull String origin, @NonNull iAcessoBioDocument callback);
    }
}
