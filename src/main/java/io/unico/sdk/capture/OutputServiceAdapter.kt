package io.unico.sdk.capture

/** Adapts the registered [OutputService] ([OutputServiceAdapterProvider]). */
class OutputServiceAdapter(private val service: OutputService)
