/*
 * A Gson-mapped response model holding a date-time string, an optional endpoint value, a success
 * flag, a body object and an optional extra body, with onUserClosedCameraManually returning the
 * body. equals and hashCode both cover all five fields. toString builds each field label by
 * calling the companion decrypt routine with a per-field seed and reading the text back from a
 * one-element array. decrypt handles each character through two methods found by reflection and
 * cached in ReflectionCache.methods, and it keeps its loop index inside a maskAfar instance that
 * it passes to those methods.
 */
package io.unico.sdk.capture


import android.graphics.Color
import android.graphics.ImageFormat
import android.os.Process
import android.text.TextUtils
import android.view.KeyEvent
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.google.gson.annotations.SerializedName
import app.common.EnumLabels
import java.lang.reflect.Method

/**
 * Gson fills these fields by reflection, so the lateinit fields dateTime and _body stay unset
 * until a payload supplies "dateTime" and "body".
 */
class onPictureInPictureRequested {

    @SerializedName("dateTime")
    private lateinit var dateTime: String

    @SerializedName("endPointValidate")
    private var endPointValidate: String? = null

    @SerializedName("success")
    private var success: Boolean = false

    @SerializedName("body")
    private lateinit var _body: onMultiWindowModeChanged

    @SerializedName("extraBody")
    private var extraBody: String? = null

    /**
     * Throws UninitializedPropertyAccessException if the parsed payload had no "body".
     */
    fun onUserClosedCameraManually(): onMultiWindowModeChanged = _body


    companion object {
        // Decodes an obfuscated string; the per-character work is done by methods looked up reflectively
        @JvmStatic
        private fun decrypt(s: String?, seed: Int, out: Array<Any?>) {
            // A null input fails here with a NullPointerException before any reflective work
            // starts.
            val charArray = s!!.toCharArray()

            val chunkData = maskAfar()
            // The seed is stored on chunkData, which is the object handed to every reflective call
            // below.
            chunkData.onSystemClosedCameraTimeoutSession = seed

            // Holds the decoded value of each character
            val decryptedValues = LongArray(charArray.size)
            // The loop index lives in chunkData and the loop never increments it itself, so it
            // moves forward only when the reflected advance call changes this field.
            chunkData.onSystemChangedTypeCameraTimeoutFaceInference = 0
            while (chunkData.onSystemChangedTypeCameraTimeoutFaceInference < charArray.size) {
                val idx = chunkData.onSystemChangedTypeCameraTimeoutFaceInference
                val currentChar = charArray[idx].code
                val dpToPx = ReflectionCache.methods

                // Reflection call for decryption
                val decodedValue = try {
                    val methodArgs = arrayOfNulls<Any>(3)
                    methodArgs[2] = chunkData
                    methodArgs[1] = chunkData
                    methodArgs[0] = currentChar

                    // Cached in the dpToPx map, looked up by reflection on first use
                    val decryptionMethod = dpToPx.getOrPut(-326547833) {
                        val elapsedCpuTime = Process.getElapsedCpuTime()
                        (ReflectionCache.loadClass(
                            (43018 - ExpandableListView.getPackedPositionType(0L)).toChar(),
                            java.lang.Long.signum(elapsedCpuTime) + 89,
                            73 - ExpandableListView.getPackedPositionGroup(0L)
                        ) as Class<*>)
                            .getMethod("", Int::class.java, Any::class.java, Any::class.java)
                    }

                    (decryptionMethod as Method).invoke(null, *methodArgs) as Long
                } catch (e: Throwable) {
                    // Reflection wraps thrown exceptions, so the underlying cause is rethrown when
                    // one exists and the throwable itself is rethrown otherwise.
                    throw e.cause ?: e
                }
                // Each reflected result is XORed with the mutable companion key combined with a
                // fixed constant, so changing key changes every decoded character.
                decryptedValues[idx] = decodedValue xor (key xor 0x306d9873b0f795e0L)

                // Advances the index held in chunkData
                try {
                    val methodArgs = arrayOfNulls<Any>(2)
                    methodArgs[1] = chunkData
                    methodArgs[0] = chunkData

                    // This uses the same cache key as the second loop, so one Method lookup serves
                    // both passes.
                    val advanceMethod = dpToPx.getOrPut(714703773) {
                        (ReflectionCache.loadClass(
                            KeyEvent.getDeadChar(0, 0).toChar(),
                            KeyEvent.getDeadChar(0, 0) + 68,
                            TextUtils.indexOf("", '0', 0) + 437
                        ) as Class<*>)
                            .getMethod("", Any::class.java, Any::class.java)
                    }

                    (advanceMethod as Method).invoke(null, *methodArgs)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }

            // Create array to store transformed characters
            val res = CharArray(charArray.size)

            // The index must be reset here because the first pass leaves it equal to the input
            // length.
            chunkData.onSystemChangedTypeCameraTimeoutFaceInference = 0
            while (chunkData.onSystemChangedTypeCameraTimeoutFaceInference < charArray.size) {
                val idx = chunkData.onSystemChangedTypeCameraTimeoutFaceInference
                // Converting the long with toInt().toChar() keeps only its low 16 bits as the
                // output character.
                res[idx] = decryptedValues[idx].toInt().toChar()

                // Advances the index held in chunkData
                try {
                    val methodArgs = arrayOfNulls<Any>(2)
                    methodArgs[1] = chunkData
                    methodArgs[0] = chunkData

                    val dpToPx = ReflectionCache.methods
                    val advanceMethod = dpToPx.getOrPut(714703773) {
                        (ReflectionCache.loadClass(
                            (Process.myPid() shr 22).toChar(),
                            ImageFormat.getBitsPerPixel(0) + 69,
                            436 - (ViewConfiguration.getMinimumFlingVelocity() shr 16)
                        ) as Class<*>)
                            .getMethod("", Any::class.java, Any::class.java)
                    }

                    (advanceMethod as Method).invoke(null, *methodArgs)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }

            // The result is returned through the caller's array, so callers must pass an array of
            // at least one element.
            out[0] = String(res)
        }

        /**
         * This is a var, so it is shared mutable state that affects every later decrypt call.
         */
        private var key =
            388176529507391161L
    }


    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is onPictureInPictureRequested) return false
        // Comparing by value lets two parsed responses with equal fields count as equal. This
        // needs both lateinit fields to be set, or it throws.
        return dateTime == other.dateTime && endPointValidate == other.endPointValidate && success == other.success && _body == other._body && extraBody == other.extraBody
    }

    override fun hashCode(): Int {
        // The hash uses the usual 31-multiplier scheme, counts null optional fields as 0 and
        // success as 1 or 0, so it stays consistent with equals.
        var result = dateTime.hashCode()
        result = 31 * result + (endPointValidate?.hashCode() ?: 0)
        result = 31 * result + (if (success) 1 else 0)
        result = 31 * result + _body.hashCode()
        result = 31 * result + (extraBody?.hashCode() ?: 0)
        return result
    }


    override fun toString(): String {
        val builder = StringBuilder()

        val dateTimeLabel = arrayOfNulls<Any>(1)
        // Each label comes from decrypt with its own seed, and the interned result is placed right
        // before the matching field value.
        decrypt("", 47287 - Color.red(0), dateTimeLabel)
        builder.append((dateTimeLabel[0] as String).intern()).append(dateTime)

        val endPointLabel = arrayOfNulls<Any>(1)
        decrypt("", 12487 - (ViewConfiguration.getMinimumFlingVelocity() shr 16), endPointLabel)
        builder.append((endPointLabel[0] as String).intern()).append(endPointValidate)

        val successLabel = arrayOfNulls<Any>(1)
        decrypt("", TextUtils.indexOf("", "") + 19661, successLabel)
        builder.append((successLabel[0] as String).intern()).append(success)

        val bodyLabel = arrayOfNulls<Any>(1)
        decrypt("", (ViewConfiguration.getDoubleTapTimeout() shr 16) + 43987, bodyLabel)
        builder.append((bodyLabel[0] as String).intern()).append(_body)

        val extraBodyLabel = arrayOfNulls<Any>(1)
        decrypt("", TextUtils.getOffsetAfter("", 0) + 38891, extraBodyLabel)
        // The last label, the extraBody value and ')' are passed to EnumLabels.appendKeyedString,
        // and its result is returned as the whole string.
        return EnumLabels.appendKeyedString(
            builder.append((extraBodyLabel[0] as String).intern()), extraBody, ')'
        )
    }
}
