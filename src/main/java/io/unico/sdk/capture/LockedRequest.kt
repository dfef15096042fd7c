package io.unico.sdk.capture

/** A request to show the activity when the screen is locked ([TransitionDispatcher]). */
interface LockedRequest
