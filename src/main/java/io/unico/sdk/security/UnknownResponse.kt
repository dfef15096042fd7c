/*
 * Yields a new DeviceResultMapper on every invoke, through the singleton INSTANCE used as a
 * no-argument function.
 */
package io.unico.sdk.security

import kotlin.jvm.internal.Lambda

import kotlin.jvm.functions.Function0

internal class UnknownResponse : Lambda<Any?>(0), Function0<Any?> {

    override fun invoke(): Any? {
        return createMapper()
    }

    companion object {
        @JvmField
        val INSTANCE = UnknownResponse()

        private fun createMapper(): DeviceResultMapper {
            return DeviceResultMapper()
        }
    }
}
