package io.unico.sdk.capture

/** Registers the camera controller with the service registry. */
object CameraModule : DependencyModule {
    override fun inject() {
        ServiceRegistry.register(CameraController::class) { CameraController() }
    }
}
