package io.unico.sdk.capture

/** The analysis handler over a session analyzer. */
class AnalysisHandlerImpl(val analyzer: SessionAnalyzer) : AnalysisHandler
