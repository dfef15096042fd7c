/*
 * Returns a new SecurityResultFactoryKt on each invoke, holding no state between calls.
 */
package io.unico.sdk.security

internal object SecurityResultProvider : () -> SecurityResultFactoryKt {
    override fun invoke(): SecurityResultFactoryKt = SecurityResultFactoryKt()
}
