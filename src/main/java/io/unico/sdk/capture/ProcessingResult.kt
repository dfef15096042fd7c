package io.unico.sdk.capture

/** The result a [MapProcessor] gives, loaded by a DefaultResultLoader. */
interface ProcessingResult : LoadedResult
