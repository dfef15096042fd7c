package io.unico.sdk.capture

/** The input an InputMapper hands to its [InputConverter]. */
interface MapperInput
