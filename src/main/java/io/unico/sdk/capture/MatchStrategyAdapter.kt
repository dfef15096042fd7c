package io.unico.sdk.capture

/** Hands a match strategy to the capture matcher. */
class MatchStrategyAdapter(val strategy: MatchStrategies.Standard)
