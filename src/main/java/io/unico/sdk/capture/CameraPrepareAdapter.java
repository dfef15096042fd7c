package io.unico.sdk.capture;

import androidx.camera.core.CameraFilter;
import androidx.camera.core.CameraInfo;
import androidx.camera.core.impl.Identifier;

import java.util.List;

public final class CameraPrepareAdapter implements CameraFilter {
    @Override
    public final Identifier getIdentifier() {
        // Always returns the shared CameraFilter.DEFAULT_ID instance.
        return CameraFilter.DEFAULT_ID;
    }

    @Override
    public final List<CameraInfo> filter(List<CameraInfo> list) {
        // Ordering is left entirely to PrepareCameraRequest.sortCameraInfos.
        return PrepareCameraRequest.sortCameraInfos(list);
    }
}
