package io.unico.sdk.capture

/** The capture SDK's component, looked up in the service registry. */
interface CaptureComponent
