package com.privora.acessobio_android.onboarding.camera;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.privora.acessobio_android.R;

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

        /**
         * Põe na máscara o contorno do documento do tipo dado (DocumentType.getId()) e devolve o
         * drawable usado, ou 0 quando o tipo não tem contorno.
         */
        static int setupMask(@NonNull ImageView mask, int documentType) {
            int drawable;
            if (documentType == DocumentType.CNH_FRENTE.getId()) {
                drawable = R.drawable.big_documents_up_cnh;
            } else if (documentType == DocumentType.CNH_VERSO.getId()) {
                drawable = R.drawable.big_documents_down_cnh;
            } else if (documentType == DocumentType.RG_FRENTE.getId()) {
                drawable = R.drawable.big_documents_rg_front;
            } else if (documentType == DocumentType.RG_VERSO.getId()) {
                drawable = R.drawable.big_documents_rg_back;
            } else if (documentType == DocumentType.CNH.getId()) {
                drawable = R.drawable.medium_document_cnh;
            } else if (documentType == DocumentType.CPF.getId()) {
                drawable = R.drawable.medium_documents_rg;
            } else {
                return 0;
            }
            mask.setImageResource(drawable);
            return drawable;
        }

        /** Mostra no status o texto dado pelo app, quando há um. */
        static void setupStatusText(@NonNull TextView status, int documentType, String text) {
            if (!TextUtils.isEmpty(text)) {
                status.setText(text);
            }
        }
    }
}
