package io.unico.sdk.capture

/** Creates the capture builder for the given [BuilderParams] (DefaultBuilderFactory hands its work here). */
interface BuilderCreator {
    fun create(id: BuilderParams): IAcessoBioBuilder
}
