package io.unico.sdk.capture;

import kotlin.jvm.internal.Reflection;

import org.jetbrains.annotations.NotNull;

public final class invalidateOptionsMenu implements registerActivityLifecycleCallbacks {

    @NotNull
    public static final invalidateOptionsMenu INSTANCE = new invalidateOptionsMenu();

    private invalidateOptionsMenu() {
    }

    @Override // io.unico.sdk.capture.registerActivityLifecycleCallbacks
    public void onSystemClosedCameraTimeoutSession() {
        unregisterActivityLifecycleCallbacks.AcessoBioListener.onSystemClosedCameraTimeoutSession(Reflection.getOrCreateKotlinClass(isDestroyed.class), invalidateOptionsMenu$onSystemClosedCameraTimeoutSession.onSystemClosedCameraTimeoutSession);
        unregisterActivityLifecycleCallbacks.AcessoBioListener.onSystemClosedCameraTimeoutSession(Reflection.getOrCreateKotlinClass(recreate.class), invalidateOptionsMenu$SelfieXActivity.onUserClosedCameraManually_2);
        unregisterActivityLifecycleCallbacks.AcessoBioListener.onSystemClosedCameraTimeoutSession(Reflection.getOrCreateKotlinClass(onActivityReenter.class), invalidateOptionsMenu$setCameraBioManager.onSystemClosedCameraTimeoutSession);
        unregisterActivityLifecycleCallbacks.AcessoBioListener.onSystemClosedCameraTimeoutSession(Reflection.getOrCreateKotlinClass(releaseInstance.class), invalidateOptionsMenu$onBackPressed.onErrorAcessoBio);
        unregisterActivityLifecycleCallbacks.AcessoBioListener.onSystemClosedCameraTimeoutSession(Reflection.getOrCreateKotlinClass(finishActivityFromChild.class), invalidateOptionsMenu$setAnalizy.onSystemChangedTypeCameraTimeoutFaceInference);
        unregisterActivityLifecycleCallbacks.AcessoBioListener.onSystemClosedCameraTimeoutSession(Reflection.getOrCreateKotlinClass(isTaskRoot.class), invalidateOptionsMenu$callSuccess.onSystemClosedCameraTimeoutSession);
        unregisterActivityLifecycleCallbacks.AcessoBioListener.onSystemClosedCameraTimeoutSession(Reflection.getOrCreateKotlinClass(getComponentName.class), invalidateOptionsMenu$insertTvStatus.onSystemClosedCameraTimeoutSession);
        unregisterActivityLifecycleCallbacks.AcessoBioListener.onSystemClosedCameraTimeoutSession(Reflection.getOrCreateKotlinClass(finishAfterTransition.class), invalidateOptionsMenu$getHeightPixels.onErrorAcessoBio);
        unregisterActivityLifecycleCallbacks.AcessoBioListener.onSystemClosedCameraTimeoutSession(Reflection.getOrCreateKotlinClass(finishAffinity.class), invalidateOptionsMenu$dpToPx.AcessoBioListener);
        unregisterActivityLifecycleCallbacks.AcessoBioListener.onSystemClosedCameraTimeoutSession(Reflection.getOrCreateKotlinClass(setRequestedOrientation.class), invalidateOptionsMenu$onErrorAcessoBio.onUserClosedCameraManually_2);
        unregisterActivityLifecycleCallbacks.AcessoBioListener.onSystemClosedCameraTimeoutSession(Reflection.getOrCreateKotlinClass(finishActivity.class), invalidateOptionsMenu$onSystemChangedTypeCameraTimeoutFaceInference.onUserClosedCameraManually_2);
        unregisterActivityLifecycleCallbacks.AcessoBioListener.onSystemClosedCameraTimeoutSession(Reflection.getOrCreateKotlinClass(getRequestedOrientation.class), invalidateOptionsMenu$AcessoBioListener.onUserClosedCameraManually_2);
        unregisterActivityLifecycleCallbacks.AcessoBioListener.onSystemClosedCameraTimeoutSession(Reflection.getOrCreateKotlinClass(createPendingResult.class), invalidateOptionsMenu$onUserClosedCameraManually.onSystemClosedCameraTimeoutSession);
        unregisterActivityLifecycleCallbacks.AcessoBioListener.onSystemClosedCameraTimeoutSession(Reflection.getOrCreateKotlinClass(isLaunchedFromBubble.class), invalidateOptionsMenu$AskPermissionActivity.onSystemClosedCameraTimeoutSession);
        unregisterActivityLifecycleCallbacks.AcessoBioListener.onSystemClosedCameraTimeoutSession(Reflection.getOrCreateKotlinClass(getTaskId.class), invalidateOptionsMenu$CameraXBaseActivity.AcessoBioListener);
        unregisterActivityLifecycleCallbacks.AcessoBioListener.onSystemClosedCameraTimeoutSession(Reflection.getOrCreateKotlinClass(finishFromChild.class), invalidateOptionsMenu$onRequestPermissionsResult.AcessoBioListener);
        unregisterActivityLifecycleCallbacks.AcessoBioListener.onSystemClosedCameraTimeoutSession(Reflection.getOrCreateKotlinClass(getLocalClassName.class), invalidateOptionsMenu$start$default.AcessoBioListener);
        unregisterActivityLifecycleCallbacks.AcessoBioListener.onSystemClosedCameraTimeoutSession(Reflection.getOrCreateKotlinClass(finishAndRemoveTask.class), invalidateOptionsMenu$start.onErrorAcessoBio);
        unregisterActivityLifecycleCallbacks.AcessoBioListener.onSystemClosedCameraTimeoutSession(Reflection.getOrCreateKotlinClass(finish.class), invalidateOptionsMenu$onStop.onSystemChangedTypeCameraTimeoutFaceInference);
    }
}
