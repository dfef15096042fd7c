/*
 * Registers nineteen singletons with ServiceRegistry, each keyed by the Kotlin class of a type,
 * when inject is called on the single INSTANCE. One of them,
 * invalidateOptionsMenu$AcessoBioListener.onUserClosedCameraManually_2, is a lambda whose invoke
 * resolves isChangingConfigurations from the same registry. That type therefore has to be
 * registered before the lambda is invoked.
 */
package io.unico.sdk.capture;

import kotlin.jvm.internal.Reflection;

import org.jetbrains.annotations.NotNull;

public final class invalidateOptionsMenu implements Injectable {

    @NotNull
    public static final invalidateOptionsMenu INSTANCE = new invalidateOptionsMenu();

    /**
     * The private constructor leaves INSTANCE as the only instance.
     */
    private invalidateOptionsMenu() {
    }

    @Override
    public void inject() {
        // Each entry pairs a type key with a static field of a nested holder class; reading that
        // field runs the holder's static initializer the first time, so inject also builds those
        // singletons.
        ServiceRegistry.register(Reflection.getOrCreateKotlinClass(isDestroyed.class), invalidateOptionsMenu$onSystemClosedCameraTimeoutSession.onSystemClosedCameraTimeoutSession);
        ServiceRegistry.register(Reflection.getOrCreateKotlinClass(recreate.class), invalidateOptionsMenu$SelfieXActivity.onUserClosedCameraManually_2);
        ServiceRegistry.register(Reflection.getOrCreateKotlinClass(onActivityReenter.class), invalidateOptionsMenu$setCameraBioManager.onSystemClosedCameraTimeoutSession);
        ServiceRegistry.register(Reflection.getOrCreateKotlinClass(releaseInstance.class), invalidateOptionsMenu$onBackPressed.onErrorAcessoBio);
        ServiceRegistry.register(Reflection.getOrCreateKotlinClass(finishActivityFromChild.class), invalidateOptionsMenu$setAnalizy.onSystemChangedTypeCameraTimeoutFaceInference);
        ServiceRegistry.register(Reflection.getOrCreateKotlinClass(isTaskRoot.class), invalidateOptionsMenu$callSuccess.onSystemClosedCameraTimeoutSession);
        ServiceRegistry.register(Reflection.getOrCreateKotlinClass(getComponentName.class), invalidateOptionsMenu$insertTvStatus.onSystemClosedCameraTimeoutSession);
        ServiceRegistry.register(Reflection.getOrCreateKotlinClass(finishAfterTransition.class), invalidateOptionsMenu$getHeightPixels.onErrorAcessoBio);
        ServiceRegistry.register(Reflection.getOrCreateKotlinClass(finishAffinity.class), invalidateOptionsMenu$dpToPx.AcessoBioListener);
        ServiceRegistry.register(Reflection.getOrCreateKotlinClass(setRequestedOrientation.class), invalidateOptionsMenu$onErrorAcessoBio.onUserClosedCameraManually_2);
        ServiceRegistry.register(Reflection.getOrCreateKotlinClass(finishActivity.class), invalidateOptionsMenu$onSystemChangedTypeCameraTimeoutFaceInference.onUserClosedCameraManually_2);
        // Maps getRequestedOrientation to the lambda whose invoke builds a getMediaController from
        // the registered isChangingConfigurations.
        ServiceRegistry.register(Reflection.getOrCreateKotlinClass(getRequestedOrientation.class), invalidateOptionsMenu$AcessoBioListener.onUserClosedCameraManually_2);
        ServiceRegistry.register(Reflection.getOrCreateKotlinClass(createPendingResult.class), invalidateOptionsMenu$onUserClosedCameraManually.onSystemClosedCameraTimeoutSession);
        ServiceRegistry.register(Reflection.getOrCreateKotlinClass(isLaunchedFromBubble.class), invalidateOptionsMenu$AskPermissionActivity.onSystemClosedCameraTimeoutSession);
        ServiceRegistry.register(Reflection.getOrCreateKotlinClass(getTaskId.class), invalidateOptionsMenu$CameraXBaseActivity.AcessoBioListener);
        ServiceRegistry.register(Reflection.getOrCreateKotlinClass(finishFromChild.class), invalidateOptionsMenu$onRequestPermissionsResult.AcessoBioListener);
        ServiceRegistry.register(Reflection.getOrCreateKotlinClass(getLocalClassName.class), invalidateOptionsMenu$start$default.AcessoBioListener);
        ServiceRegistry.register(Reflection.getOrCreateKotlinClass(finishAndRemoveTask.class), invalidateOptionsMenu$start.onErrorAcessoBio);
        ServiceRegistry.register(Reflection.getOrCreateKotlinClass(finish.class), invalidateOptionsMenu$onStop.onSystemChangedTypeCameraTimeoutFaceInference);
    }
}
