/*
 * Adapts a Resource LiveData into a callback, always reading the current value from source rather
 * than the one passed to onChanged. For a BooleanLiveData source with singleEvent set, the
 * source's shared hasBeenHandled flag lets only the first change through until something resets
 * it; a null value never reaches onResult.
 */
package app.fragments

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import app.home.Resource
import auth2.BooleanLiveData

class LiveDataObserver(
    private val source: LiveData<Resource<Any>>,
    private val singleEvent: Boolean,
    private val onResult: (Resource<Any>) -> Unit
) : Observer<Resource<Any>> {

    override fun onChanged(value: Resource<Any>) {
        val value = if (source is BooleanLiveData<*>) {
            if (singleEvent) {
                // a single-event source hands out its value only once
                if (!source.hasBeenHandled) {
                    source.hasBeenHandled = true
                    source.value
                } else {
                    null
                }
            } else {
                source.value
            }
        } else {
            source.value
        } ?: return

        onResult(value)
    }
}
