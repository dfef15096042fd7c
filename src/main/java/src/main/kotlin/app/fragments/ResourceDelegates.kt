package app.fragments

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.y_2
import app.home.Resource

object ResourceDelegates {
    /**
     * Creates a lazy holder that constructs a new, empty [y_2] on first access.
     *
     * Usage: `val myData by liveDataDelegate()`
     */
    @JvmStatic
    fun <T> liveDataDelegate(): Lazy<y_2<T>> =
        lazy {
            // The instance is created on first read. Each delegate holds its own separate
            // instance.
            y_2()
        }

    /**
     * Creates a lazy holder for a Resource kept in a MutableState.
     * The initial value is a default [Resource].
     *
     * Usage: `val myState by initialStateDelegate<String>()`
     */
    @JvmStatic
    fun <T> initialStateDelegate(): Lazy<MutableState<Resource<T>>> =
        lazy {
            // Each delegate gets its own state, created on first access.
            mutableStateOf(Resource())
        }
}
