package io.unico.sdk.capture

/** A message about the screen lock ([TransitionDispatcher]). */
interface LockMessage
