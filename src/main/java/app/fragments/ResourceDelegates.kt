package app.fragments

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.MutableLiveData
import app.home.Resource

object ResourceDelegates {
    /**
     * Creates a lazy holder that constructs a new, empty [MutableLiveData] on first access.
     *
     * Usage: `val myData by liveDataDelegate()`
     */
    @JvmStatic
    fun <T> liveDataDelegate(): Lazy<MutableLiveData<Resource<T>>> =
        lazy {
            // The instance is created on first read. Each delegate holds its own separate
            // instance.
            MutableLiveData()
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

    /** The same holder as [initialStateDelegate], under the names other view models use. */
    @JvmStatic
    fun <T> initialState(): Lazy<MutableState<Resource<T>>> = initialStateDelegate()

    @JvmStatic
    fun <T> initialUIState(): Lazy<MutableState<Resource<T>>> = initialStateDelegate()

    @JvmStatic
    fun <T> getInitialStateDelegate(): Lazy<MutableState<Resource<T>>> = initialStateDelegate()

    /**
     * A holder whose data type the caller gives when reading it, by a cast of the state.
     */
    @JvmStatic
    fun lazyState(): Lazy<MutableState<Resource<Any?>>> = initialStateDelegate()
}

/** Top-level form of [ResourceDelegates.liveDataDelegate]. */
fun <T> liveDataDelegate(): Lazy<MutableLiveData<Resource<T>>> = ResourceDelegates.liveDataDelegate()

/** Top-level form of [ResourceDelegates.initialStateDelegate]. */
fun <T> initialStateDelegate(): Lazy<MutableState<Resource<T>>> = ResourceDelegates.initialStateDelegate()
