/*
 * Creates a fresh ResponseMapper on each invoke, keeping no state between calls.
 */
package io.unico.sdk.security

internal object ResponseMapperProvider : Function0<ResponseMapper> {
    override fun invoke(): ResponseMapper = ResponseMapper()
}
