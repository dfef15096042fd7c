package io.unico.sdk.capture

/** The camera's inference service, registered by [CameraSetup]. */
interface InferenceService
