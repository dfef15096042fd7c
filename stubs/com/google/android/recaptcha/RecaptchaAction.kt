// Stand-in for reCAPTCHA Enterprise (com.google.android.recaptcha), which no registry here serves (see README,
// "stubs/").
package com.google.android.recaptcha

class RecaptchaAction private constructor(val action: String) {
    companion object {
        val LOGIN = RecaptchaAction("login")
    }
}
