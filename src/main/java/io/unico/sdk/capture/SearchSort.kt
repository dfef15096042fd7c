package io.unico.sdk.capture

/** The sort order of a [SearchRequest]. */
internal interface SearchSort
