package io.unico.sdk.capture

/** Told of the smart frame's state during a capture. */
interface SmartFrameListener
