package io.unico.sdk.capture

/** The content of a [SourceData], wrapped by [toWrappedData]. */
class WrappedData(val content: Any?)
