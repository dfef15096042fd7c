package io.unico.sdk.capture

/** The activity's task stack, to navigate up in ([TransitionDispatcher]). */
interface TaskStack
