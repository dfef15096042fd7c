package io.unico.sdk.capture

/** The strategies a capture matcher can match by. */
object MatchStrategies {
    /** The standard strategy. */
    class Standard
}
