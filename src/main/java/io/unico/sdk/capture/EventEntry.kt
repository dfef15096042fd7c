package io.unico.sdk.capture

/** A capture event recorded under its key. */
class EventEntry(val key: EventKey, val value: Any?)
