package io.unico.sdk.capture

/** Carries the logger plugin's events. */
class EventLoop
