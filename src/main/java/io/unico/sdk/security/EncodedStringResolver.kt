/*
 * Passes a string to the injected mapper and returns the mapper's result unchanged.
 */
package io.unico.sdk.security

class EncodedStringResolver(
        private val mapper: NonNullStringMapper
){
    fun resolve(str: String): String {
        return mapper.map(str)
    }

}
