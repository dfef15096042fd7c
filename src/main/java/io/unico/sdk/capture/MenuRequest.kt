package io.unico.sdk.capture

/** A menu request ([TransitionDispatcher]). */
interface MenuRequest
