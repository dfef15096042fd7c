package io.unico.sdk.capture;

import a60.e0_2;

import org.jetbrains.annotations.NotNull;

public final class invalidateOptionsMenu implements registerActivityLifecycleCallbacks {

    @NotNull
    public static final invalidateOptionsMenu INSTANCE = new invalidateOptionsMenu();

    private invalidateOptionsMenu() {
    }

    @Override // io.unico.sdk.capture.registerActivityLifecycleCallbacks
    public void onSystemClosedCameraTimeoutSession() {
        unregisterActivityLifecycleCallbacks.AcessoBioListener.onSystemClosedCameraTimeoutSession(e0_2.a(isDestroyed.class), invalidateOptionsMenu$onSystemClosedCameraTimeoutSession.onSystemClosedCameraTimeoutSession);
        unregisterActivityLifecycleCallbacks.AcessoBioListener.onSystemClosedCameraTimeoutSession(e0_2.a(recreate.class), invalidateOptionsMenu$SelfieXActivity.onUserClosedCameraManually_2);
        unregisterActivityLifecycleCallbacks.AcessoBioListener.onSystemClosedCameraTimeoutSession(e0_2.a(onActivityReenter.class), invalidateOptionsMenu$setCameraBioManager.onSystemClosedCameraTimeoutSession);
        unregisterActivityLifecycleCallbacks.AcessoBioListener.onSystemClosedCameraTimeoutSession(e0_2.a(releaseInstance.class), invalidateOptionsMenu$onBackPressed.onErrorAcessoBio);
        unregisterActivityLifecycleCallbacks.AcessoBioListener.onSystemClosedCameraTimeoutSession(e0_2.a(finishActivityFromChild.class), invalidateOptionsMenu$setAnalizy.onSystemChangedTypeCameraTimeoutFaceInference);
        unregisterActivityLifecycleCallbacks.AcessoBioListener.onSystemClosedCameraTimeoutSession(e0_2.a(isTaskRoot.class), invalidateOptionsMenu$callSuccess.onSystemClosedCameraTimeoutSession);
        unregisterActivityLifecycleCallbacks.AcessoBioListener.onSystemClosedCameraTimeoutSession(e0_2.a(getComponentName.class), invalidateOptionsMenu$insertTvStatus.onSystemClosedCameraTimeoutSession);
        unregisterActivityLifecycleCallbacks.AcessoBioListener.onSystemClosedCameraTimeoutSession(e0_2.a(finishAfterTransition.class), invalidateOptionsMenu$getHeightPixels.onErrorAcessoBio);
        unregisterActivityLifecycleCallbacks.AcessoBioListener.onSystemClosedCameraTimeoutSession(e0_2.a(finishAffinity.class), invalidateOptionsMenu$dpToPx.AcessoBioListener);
        unregisterActivityLifecycleCallbacks.AcessoBioListener.onSystemClosedCameraTimeoutSession(e0_2.a(setRequestedOrientation.class), invalidateOptionsMenu$onErrorAcessoBio.onUserClosedCameraManually_2);
        unregisterActivityLifecycleCallbacks.AcessoBioListener.onSystemClosedCameraTimeoutSession(e0_2.a(finishActivity.class), invalidateOptionsMenu$onSystemChangedTypeCameraTimeoutFaceInference.onUserClosedCameraManually_2);
        unregisterActivityLifecycleCallbacks.AcessoBioListener.onSystemClosedCameraTimeoutSession(e0_2.a(getRequestedOrientation.class), invalidateOptionsMenu$AcessoBioListener.onUserClosedCameraManually_2);
        unregisterActivityLifecycleCallbacks.AcessoBioListener.onSystemClosedCameraTimeoutSession(e0_2.a(createPendingResult.class), invalidateOptionsMenu$onUserClosedCameraManually.onSystemClosedCameraTimeoutSession);
        unregisterActivityLifecycleCallbacks.AcessoBioListener.onSystemClosedCameraTimeoutSession(e0_2.a(isLaunchedFromBubble.class), invalidateOptionsMenu$AskPermissionActivity.onSystemClosedCameraTimeoutSession);
        unregisterActivityLifecycleCallbacks.AcessoBioListener.onSystemClosedCameraTimeoutSession(e0_2.a(getTaskId.class), invalidateOptionsMenu$CameraXBaseActivity.AcessoBioListener);
        unregisterActivityLifecycleCallbacks.AcessoBioListener.onSystemClosedCameraTimeoutSession(e0_2.a(finishFromChild.class), invalidateOptionsMenu$onRequestPermissionsResult.AcessoBioListener);
        unregisterActivityLifecycleCallbacks.AcessoBioListener.onSystemClosedCameraTimeoutSession(e0_2.a(getLocalClassName.class), invalidateOptionsMenu$start$default.AcessoBioListener);
        unregisterActivityLifecycleCallbacks.AcessoBioListener.onSystemClosedCameraTimeoutSession(e0_2.a(finishAndRemoveTask.class), invalidateOptionsMenu$start.onErrorAcessoBio);
        unregisterActivityLifecycleCallbacks.AcessoBioListener.onSystemClosedCameraTimeoutSession(e0_2.a(finish.class), invalidateOptionsMenu$onStop.onSystemChangedTypeCameraTimeoutFaceInference);
    }
}
