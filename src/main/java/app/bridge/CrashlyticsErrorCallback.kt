package app.bridge

import com.google.firebase.crashlytics.FirebaseCrashlytics

/**
 * The ErrorCallback: records each reported error as a non-fatal in Crashlytics.
 */
class CrashlyticsErrorCallback : ErrorCallback {
    override fun onError(error: Throwable) {
        FirebaseCrashlytics.getInstance().recordException(error)
    }
}
