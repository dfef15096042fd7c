/*
 * Callback contract for capture events: five methods, each taking one non-null argument, covering
 * a document listener, a top-resumed event, a prepare response passed to both onPrepared and
 * onCameraReady, and state changes.
 */
package io.unico.sdk.capture;

import org.jetbrains.annotations.NotNull;

public interface CaptureEventListener {

    void onDocument(@NotNull DocumentCameraListener documentCameraListener);

    void onTopResumed(@NotNull TopResumedEvent topResumedEvent);

    void onPrepared(@NotNull com.privora.acessobio_android.prepare.data.PrepareCameraServiceResponse servicePrepareResponse);

    void onCameraReady(@NotNull com.privora.acessobio_android.prepare.data.PrepareCameraServiceResponse servicePrepareResponse);

    void onStateChanged(@NotNull CaptureStateInfo captureStateInfo);

}
