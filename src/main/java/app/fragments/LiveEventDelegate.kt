package app.fragments

import androidx.lifecycle.MutableLiveData
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * Property delegate for an event stream: the MutableLiveData is created on first read and the
 * same instance is handed out afterwards.
 */
class LiveEventDelegate<T> : ReadOnlyProperty<Any?, MutableLiveData<T>> {
    private val liveData by lazy { MutableLiveData<T>() }

    override fun getValue(thisRef: Any?, property: KProperty<*>): MutableLiveData<T> = liveData
}
