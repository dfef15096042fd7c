/*
 * A MutableLiveData of any type with a hasBeenHandled flag that callers set and reset themselves.
 */
package auth2

import androidx.lifecycle.MutableLiveData

class BooleanLiveData<T> : MutableLiveData<T>() {
    var hasBeenHandled = false
}
