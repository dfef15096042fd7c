/*
 * Yields a new RatingFailedState on every invoke, through the singleton INSTANCE used as a
 * no-argument function.
 */
package io.unico.sdk.security

import kotlin.jvm.internal.Lambda

import kotlin.jvm.functions.Function0

internal class SecurityResultFailed : Lambda<Any?>(0), Function0<Any?> {

    override fun invoke(): Any? {
        return createState()
    }

    companion object {
        @JvmField
        val INSTANCE = SecurityResultFailed()

        private fun createState(): RatingFailedState {
            return RatingFailedState()
        }
    }
}
