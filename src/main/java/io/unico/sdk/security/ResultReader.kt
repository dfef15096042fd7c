/*
 * Reads the string for SecurityStrings.ResultKey from the MessageFormatter it was built with.
 */
package io.unico.sdk.security

class ResultReader(private val formatter: MessageFormatter) {

    fun readValue(): String {
        val key = SecurityStrings.ResultKey

        val value = formatter.read(key)

        return value
    }
}
