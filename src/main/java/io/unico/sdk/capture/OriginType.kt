/*
 * Holds three strings that Gson fills from the JSON names appId, expiryDate and key, and gives the
 * object value equality over all three. toString builds its text by calling the companion's decode
 * routine once per field to get a label, appending each label before its field and closing with
 * ')'. decode keeps a key buffer and a state buffer for each call and gets its per-character steps
 * as reflected static methods, which it stores in a shared integer-keyed cache so later passes
 * reuse the stored Method instead of looking it up again.
 */
package io.unico.sdk.capture

import android.graphics.Color
import android.os.SystemClock
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.google.gson.annotations.SerializedName
import java.lang.reflect.Method

/**
 * The annotations tie each private field to its JSON name, so the Kotlin property names can change
 * without breaking parsing.
 */
class OriginType(@SerializedName(value = "appId") private val appIdField: String,
    @SerializedName(value = "expiryDate") private val expiryDateField: String,
    @SerializedName(value = "key") private val keyField: String) {

    fun getAppId(): String = appIdField
    fun getExpiryDate(): String = expiryDateField
    fun getKey(): String = keyField

    override fun toString(): String {
        val builder = StringBuilder()
        val appIdLabel = arrayOfNulls<Any>(1)
        decode("", ExpandableListView.getPackedPositionGroup(0L), (ViewConfiguration.getTouchSlop() shr 8).toChar(),
            "", "\u0000\u0000\u0000\u0000", appIdLabel)
        // decode returns nothing and writes its output into slot 0 of the one-element array, so
        // this cast relies on decode having finished normally; any exception from a reflected step
        // aborts toString.
        builder.append((appIdLabel[0] as String).intern()).append(appIdField)
        val expiryDateLabel = arrayOfNulls<Any>(1)
        decode("", 384587786 - KeyEvent.normalizeMetaState(0), (41759 - TextUtils.lastIndexOf("", '0', 0, 0)).toChar(),
            "", "\u0000\u0000\u0000\u0000", expiryDateLabel)
        builder.append((expiryDateLabel[0] as String).intern()).append(expiryDateField)
        val keyLabel = arrayOfNulls<Any>(1)
        decode("", ViewConfiguration.getJumpTapTimeout() shr 16, ((KeyEvent.getMaxKeyCode() shr 16) + 40094).toChar(),
            "", "\u0000\u0000\u0000\u0000", keyLabel)
        builder.append((keyLabel[0] as String).intern())
        return builder.append(keyField).append(')').toString()
    }

    /**
     * Compares appId, then expiryDate, then key, and stops at the first field that differs.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        } else if (other !is OriginType) {
            return false
        } else {
            if (this.appIdField != other.appIdField) {
                return false
            } else if (this.expiryDateField != other.expiryDateField) {
                return false
            } else {
                return this.keyField == other.keyField
            }
        }
    }

    override fun hashCode(): Int {
        // Uses the same three fields as equals, so equal objects hash the same; for field hashes
        // 1, 2 and 3 this gives (1*31+2)*31+3 = 1026.
        return (this.appIdField.hashCode() * 31 + this.expiryDateField.hashCode()) * 31 + this.keyField.hashCode()
    }

    companion object {
        // 0x8ec6240ba8b4adc4 as a signed long
        private const val KEY_MASK = -0x7139dbf4574b523cL

        private const val KEY_CHAR = '\u122c'

        private const val KEY_INT = -1464554044

        private const val KEY_LONG = -8158794042441421372L

        // Decodes an obfuscated string and stores it in result[0]
        private fun decode(cipherText: String, shift: Int, seed: Char, keyText: String, stateText: String,
                           result: Array<Any?>) {
            // The key and state chars are copied into fresh arrays that the loop then changes in
            // place.
            val stateSource = stateText.toCharArray()
            val keySource = keyText.toCharArray()
            val cipherChars = cipherText.toCharArray()
            val state = CipherState()
            val keyChars = CharArray(keySource.size)
            val stateChars = CharArray(stateSource.size)
            System.arraycopy(keySource, 0, keyChars, 0, keySource.size)
            System.arraycopy(stateSource, 0, stateChars, 0, stateSource.size)
            keyChars[0] = (keyChars[0].code xor seed.code).toChar()
            // shift is narrowed to a 16-bit char before it is added, so only its low 16 bits
            // count; for example 0x10005 adds 5.
            stateChars[2] = (stateChars[2].code + shift.toChar().code).toChar()
            val plainChars = CharArray(cipherChars.size)
            state.index = 0
            // There is one pass per input char. state.index is both the loop counter and a field
            // of the object that is passed to each reflected method.
            while (state.index < cipherChars.size) {
                val methodCache: MutableMap<Int, Any>
                val stateIndex: Int
                try {
                    val args = arrayOf<Any?>(state)
                    methodCache = ReflectionCache.methodCache
                    // If the lookup misses, the class is loaded, the method is found and the
                    // result is cached under this key. This happens for each of the four steps.
                    var method = methodCache[-1824025794]
                    if (method == null) {
                        val loaderChar = (43018 - View.resolveSize(0, 0)).toChar()
                        val loaderInt = 90 - (ViewConfiguration.getScrollDefaultDelay() shr 16)
                        val threadTime = SystemClock.currentThreadTimeMillis()
                        // The sign of the thread CPU time (-1, 0 or 1) is added to 72, so a
                        // positive time gives 73 as the third argument.
                        method = (ReflectionCache.loadClass(loaderChar, loaderInt,
                            (if (threadTime < -1L) -1 else if (threadTime == -1L) 0 else 1) + 72) as Class<*>)
                            .getMethod("", Any::class.java)
                        methodCache[-1824025794] = method
                    }
                    stateIndex = (method as Method).invoke(null, *args) as Int
                } catch (e: Throwable) {
                    // Reflection wraps an error thrown inside the called method, so the cause is
                    // rethrown to let callers see the original exception.
                    throw e.cause ?: e
                }
                val keyIndex: Int
                try {
                    val args = arrayOf<Any?>(state)
                    var method = methodCache[-979517245]
                    if (method == null) {
                        method = (ReflectionCache.loadClass(TextUtils.indexOf("", "", 0).toChar(),
                            68 - (ViewConfiguration.getMaximumFlingVelocity() shr 16),
                            (ViewConfiguration.getWindowTouchSlop() shr 8) + 436) as Class<*>)
                            .getMethod("", Any::class.java)
                        methodCache[-979517245] = method
                    }
                    keyIndex = (method as Method).invoke(null, *args) as Int
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // Index modulo 4 cycles through the first four key chars; at index 6 this reads
                // keyChars[2].
                val keyProduct = keyChars[state.index % 4].code * 32718
                val stateChar = stateChars[stateIndex]
                try {
                    val args = arrayOf<Any?>(state, keyProduct, stateChar.code)
                    var method = methodCache[-1939484447]
                    if (method == null) {
                        val loaderChar = ((ViewConfiguration.getJumpTapTimeout() shr 16) + 43018).toChar()
                        val loaderInt = 90 - Color.green(0)
                        val threadTime = SystemClock.currentThreadTimeMillis()
                        val loadedClass = ReflectionCache.loadClass(loaderChar, loaderInt,
                            (if (threadTime < -1L) -1 else if (threadTime == -1L) 0 else 1) + 72) as Class<*>
                        method = loadedClass.getMethod("", Any::class.java, Int::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType)
                        methodCache[-1939484447] = method
                    }
                    (method as Method).invoke(null, *args)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                val keyProduct2 = keyChars[keyIndex].code * 32718
                val stateChar2 = stateChars[stateIndex]
                val mixedChar: Char
                try {
                    val args = arrayOf<Any?>(keyProduct2, stateChar2.code)
                    var method = methodCache[1146979569]
                    if (method == null) {
                        val loaderChar = Color.argb(0, 0, 0, 0).toChar()
                        val loaderInt = 68 - (ViewConfiguration.getDoubleTapTimeout() shr 16)
                        val packedPosition = ExpandableListView.getPackedPositionForChild(0, 0)
                        val loadedClass = ReflectionCache.loadClass(loaderChar, loaderInt,
                            435 - (if (packedPosition < 0L) -1 else if (packedPosition == 0L) 0 else 1)) as Class<*>
                        method = loadedClass.getMethod("", Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
                        methodCache[1146979569] = method
                    }
                    // The result comes back boxed and is cast to Char before it is stored in the
                    // state buffer at keyIndex.
                    mixedChar = (method as Method).invoke(null, *args) as Char
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // The state buffer is written first, and only then is keyChars[keyIndex] replaced
                // with state.nextChar, which is read after all four steps.
                stateChars[keyIndex] = mixedChar
                val nextChar = state.nextChar
                keyChars[keyIndex] = nextChar
                val position = state.index
                // The output char is nextChar XOR the input char, further XORed with the three
                // constants. Each constant is first XORed with KEY_MASK and narrowed, and the
                // final value is cut to 16 bits.
                plainChars[position] = ((nextChar.code xor cipherChars[position].code).toLong()
                        xor (KEY_LONG xor KEY_MASK)
                        xor (KEY_INT.toLong() xor KEY_MASK).toInt().toLong()
                        xor (KEY_CHAR.code.toLong() xor KEY_MASK).toInt().toChar().code.toLong()).toInt().toChar()
                state.index = position + 1
            }
            // Written only after every char is processed, so result[0] is never left partly
            // filled.
            result[0] = String(plainChars)
        }
    }
}
