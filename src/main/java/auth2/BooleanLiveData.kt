package auth2

import androidx.lifecycle.y_2

class BooleanLiveData<T> : y_2<T>() {
    var valueSet = false
}
