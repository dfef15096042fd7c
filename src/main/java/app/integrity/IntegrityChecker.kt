/*
 * Decides whether a hash string is flagged by running ModelManager's MTML_INTEGRITY_DETECT task on
 * the hash plus a 30-slot vector of zeros. Any prediction other than "none" counts as flagged.
 * Every path guarded by CrashShieldHandler, whether the object is already marked as crashing or a
 * Throwable is caught, answers false.
 */
package app.integrity

import com.facebook.appevents.ml.ModelManager
import com.facebook.internal.instrument.crashshield.CrashShieldHandler

object IntegrityChecker {
    @JvmField
    var initialized:Boolean = false
    @JvmField
    var enabled:Boolean = false

    fun isFlagged(hash:String):Boolean {
        // Returns false at once while CrashShieldHandler marks this object as crashing, so a
        // checker that has failed before does not call the model again.
        if (CrashShieldHandler.isObjectCrashing(this)) {
            return false
        }
        val disabled:Boolean
        try {
            disabled = CrashShieldHandler.isObjectCrashing(this)
        } catch (th:Throwable) {
            CrashShieldHandler.handleThrowable(th, this)
            return false
        }
        var result:String? = null
        if (!disabled) {
            try {
                // The dense features are all zeros, so the hash string is the only input that
                // changes from one call to the next.
                val array = FloatArray(30)
                for (i in 0..29) {
                    array[i] = 0f
                }
                val prediction = ModelManager.predict(
                    ModelManager.Task.MTML_INTEGRITY_DETECT,
                    arrayOf(array),
                    arrayOf(hash)
                )
                // A null prediction array and a null first entry both become "none", which reads
                // as not flagged.
                if (prediction != null) {
                    result = prediction[0]
                    if (result == null) {
                        result = "none"
                    }
                } else result = "none"
            } catch (th:Throwable) {
                try {
                    CrashShieldHandler.handleThrowable(th, this)
                    return false
                } catch (th2:Throwable) {
                    CrashShieldHandler.handleThrowable(th2, this)
                    return false
                }
            }
        }
        try {
            // Any label other than the literal "none" makes this true.
            return "none" != result
        } catch (th:Throwable) {
            CrashShieldHandler.handleThrowable(th, this)
        }
        return false
    }
}
