package io.unico.sdk.capture

/** A channel of string items: takes the items submitted and gives back the current ones. */
interface ListChannel {
    fun submit(items: List<String>)

    fun current(): List<String>
}
