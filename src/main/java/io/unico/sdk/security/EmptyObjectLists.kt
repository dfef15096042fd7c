/*
 * Supplies an empty, read-only List<Any> through a top-level function.
 */
package io.unico.sdk.security


fun emptyObjectList(): List<Any> {
    return emptyList<Any>()
}
