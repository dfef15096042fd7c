/*
 * Holds a CameraErrorCallback in an AtomicReference, along with a MapBuilder built from its
 * stateSource; the constructor reads stateSource, so a null argument throws NullPointerException.
 */
package app.cast.router;

import java.util.concurrent.atomic.AtomicReference;

public final class SessionHolder extends AccountUseCase {
    public final AtomicReference<CameraErrorCallback> sessionRef;
    public final MapBuilder stateHelper;

    public SessionHolder(CameraErrorCallback aSDisableDebugHeliumOptions) {
        this.sessionRef = new AtomicReference<>(aSDisableDebugHeliumOptions);
        this.stateHelper = new MapBuilder(aSDisableDebugHeliumOptions.stateSource);
    }
}
