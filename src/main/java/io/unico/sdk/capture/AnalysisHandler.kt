package io.unico.sdk.capture

/** Hands the core's analyses on to the session analyzer. */
interface AnalysisHandler
