package io.unico.sdk.capture;

import b0.m_2;

import d0.e_2;

import java.util.List;

public final class CameraPrepareAdapter implements m_2 {
    @Override
    public final e_2 a() {
        // Always returns the shared m_2.a instance.
        return m_2.a;
    }

    @Override
    public final List b(List list) {
        // Ordering is left entirely to PrepareCameraRequest.sortCameras.
        return PrepareCameraRequest.sortCameras(list);
    }
}
