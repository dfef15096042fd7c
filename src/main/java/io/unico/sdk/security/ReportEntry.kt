package io.unico.sdk.security

/** One entry of a security report: its values by key. */
class ReportEntry(private val values: Map<String, Any?>) {
    fun toMap(): Map<String, Any?> = values
}
