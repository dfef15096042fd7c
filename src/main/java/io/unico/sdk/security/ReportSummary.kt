package io.unico.sdk.security

/** The summary part of a sectioned security report: its values by key. */
class ReportSummary(private val values: Map<String, Any?>) {
    fun toMap(): Map<String, Any?> = values
}
