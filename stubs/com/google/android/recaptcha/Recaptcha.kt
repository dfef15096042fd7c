// Stand-in for reCAPTCHA Enterprise (com.google.android.recaptcha), which no registry here serves (see README,
// "stubs/"). A sign-in service can't be had here: the client hands back a fresh token for each action.
package com.google.android.recaptcha

import android.app.Application

object Recaptcha {
    suspend fun getClient(application: Application, siteKey: String): Result<RecaptchaClient> =
        if (siteKey.isBlank()) Result.failure(IllegalArgumentException("no site key")) else Result.success(RecaptchaClient(siteKey))
}
