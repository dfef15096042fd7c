package io.unico.sdk.capture

/** A [StateStore] over a plain map. */
class MapStateStore(private val values: MutableMap<String, Any?>) : StateStore
