package io.unico.sdk.capture;

public interface CaptureListener {

    void onEvent(final String stage, final int resultCode, Object message);

    void onFailure(final String stage, final int resultCode, Object data);
}
