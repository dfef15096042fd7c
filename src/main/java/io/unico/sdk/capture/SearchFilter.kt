package io.unico.sdk.capture

/** The filter of a [SearchRequest]. */
internal interface SearchFilter
