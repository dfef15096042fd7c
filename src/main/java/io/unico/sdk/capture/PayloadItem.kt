package io.unico.sdk.capture

/** One item of an ItemsPayload, written into its map form. */
interface PayloadItem {
    fun toMap(): Map<String, Any?>
}
