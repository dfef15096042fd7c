/*
 * Resolves the Android Application or Context from a Koin scope and turns any lookup failure into
 * MissingAndroidContextException.
 */
package koin.android

import android.app.Application
import android.content.Context
import org.koin.core.scope.Scope
import org.koin.android.error.MissingAndroidContextException

/**
 * Any resolution failure becomes MissingAndroidContextException with a setup hint; the original exception is dropped.
 */
fun Scope.getApplication() : Application {
    try {
        return get()
    } catch (e : Exception) {
        throw MissingAndroidContextException("Can't resolve Application instance. Please use androidContext() function in your KoinApplication configuration.")
    }
}

/**
 * Succeeds for either branch of declareAndroidContext, while getApplication succeeds only when an
 * Application was declared.
 */
fun Scope.getContext() : Context {
    try {
        return get<Context>()
    } catch (e : Exception) {
        throw MissingAndroidContextException("Can't resolve Context instance. Please use androidContext() function in your KoinApplication configuration.")
    }
}
