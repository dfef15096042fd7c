package io.unico.sdk.capture

/** What CameraResolver.resolve and CameraResultProvider.fetch hand back. */
class CameraResult
