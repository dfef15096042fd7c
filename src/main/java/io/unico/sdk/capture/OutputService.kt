package io.unico.sdk.capture

/** The output service registered in [ServiceRegistry] ([OutputServiceAdapterProvider]). */
interface OutputService
