package io.unico.sdk.capture

/** The name and description of a logged capture event. */
class EventDetail(val name: String, val description: String)
