/*
 * Capture-flow callback: event and failure reports keyed by stage and result code, a success
 * result, an error object, plus three argument-free notifications for timeouts and camera closing.
 */
package io.unico.sdk.capture;

import com.privora.acessobio_android.services.dto.ErrorBio;

public interface CaptureListener {

    void onEvent(final String stage, final int resultCode, Object message);

    void onFailure(final String stage, final int resultCode, Object data);

    void onSuccess(DocumentCameraOpener result);

    void onError(ErrorBio error);

    void onSessionTimeout();

    void onFaceInferenceTimeout();

    void onUserClosedCamera();
}
