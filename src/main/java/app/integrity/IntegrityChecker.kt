package app.integrity

import guard.CrashGuard
import model.NativeBridge

object IntegrityChecker {
    @JvmField
    var initialized:Boolean = false
    @JvmField
    var enabled:Boolean = false

    /**
     * Returns true only when the native prediction gives a label other than "none". A disabled
     * guard and the shown error paths return false.
     */
    fun isFlagged(hash:String):Boolean {
        if (CrashGuard.isDisabled(this)) {
            return false
        }
        val disabled:Boolean
        try {
            disabled = CrashGuard.isDisabled(this)
        } catch (th:Throwable) {
            CrashGuard.handleThrowable(th, this)
            return false
        }
        var result:String? = null
        if (!disabled) {
            try {
                // The model gets an all-zero vector of 30 floats, so only the hash varies between
                // calls.
                val array = FloatArray(30)
                for (i in 0..29) {
                    array[i] = 0f
                }
                val prediction = NativeBridge.predict(
                    NativeBridge.Feature.MTML_INTEGRITY_DETECT,
                    arrayOf(array),
                    arrayOf(hash)
                )
                // A null prediction or a null first entry is treated as "none", which gives false.
                if (prediction != null) {
                    result = prediction[0]
                    if (result == null) {
                        result = "none"
                    }
                } else result = "none"
            } catch (th:Throwable) {
                try {
                    CrashGuard.handleThrowable(th, this)
                } catch (th2:Throwable) {
                    CrashGuard.handleThrowable(th2, this)
                    return false
                }
            }
        }
        try {
            return "none" != result
        } catch (th:Throwable) {
            CrashGuard.handleThrowable(th, this)
        }
        return false
    }
}
