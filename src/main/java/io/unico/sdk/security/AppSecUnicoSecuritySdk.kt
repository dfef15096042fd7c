/*
 * Creates a new UnicoHavenSDK on every invoke, with no registry lookup, and returns it as Any.
 */
package io.unico.sdk.security

import io.unico.sdk.haven.UnicoHavenSDK
import kotlin.jvm.internal.Lambda

internal object AppSecUnicoSecuritySdk : Lambda<Any>(0), Function0<Any> {

    @JvmStatic
    private fun provide(): UnicoHavenSDK {
        return UnicoHavenSDK()
    }

    override fun invoke(): Any {
        return provide()
    }
}
