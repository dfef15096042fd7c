package io.unico.sdk.capture

/** The model that CaptureData is. */
interface CaptureModel
