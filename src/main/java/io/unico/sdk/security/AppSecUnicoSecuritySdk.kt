package io.unico.sdk.security

import io.unico.sdk.haven.UnicoHavenSDK
import runtime.LambdaBase

internal object AppSecUnicoSecuritySdk : LambdaBase(0), Function0<Any> {

    @JvmStatic
    private fun provide(): UnicoHavenSDK {
        return UnicoHavenSDK()
    }

    override fun invoke(): Any {
        return provide()
    }
}
