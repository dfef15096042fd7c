package io.unico.sdk.capture

/** The assets an asset is resolved from ([TransitionDispatcher]). */
interface AssetsRef
