/*
 * Fetches a ResultHolder in a fixed order: it reads the stored secret, transforms it with the text
 * resolver, maps that with the string resolver, and then sends the result with the key map.
 */
package io.unico.sdk.security

class SecurityService3(
        private val reader: SecurityReader,
        private val sender: RequestSender,
        private val resolver: TextResolver,
        private val gesture: EncodedStringResolver
){

    suspend fun fetchResult(apiKey: Map<String, String>): ResultHolder {
        val secret = reader.read()
        val resolved = resolver.resolve(secret)
        val encoded = gesture.resolve(resolved)

        val result = sender.send(encoded, apiKey)
        return result
    }

}
