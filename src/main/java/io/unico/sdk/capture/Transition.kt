package io.unico.sdk.capture

/** A transition to postpone ([TransitionDispatcher]). */
interface Transition
