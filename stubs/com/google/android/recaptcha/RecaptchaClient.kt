// Stand-in for reCAPTCHA Enterprise (com.google.android.recaptcha), which no registry here serves (see README,
// "stubs/").
package com.google.android.recaptcha

import java.util.UUID

class RecaptchaClient internal constructor(private val siteKey: String) {
    suspend fun execute(action: RecaptchaAction): Result<String> =
        Result.success("${action.action}.${siteKey.hashCode().toUInt()}.${UUID.randomUUID()}")
}
