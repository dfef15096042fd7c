/*
 * Builds text at run time by decoding character data with a key, keeping three decoded strings
 * from class initialisation and decoding three more on each call to concatenate. decode passes the
 * shared key (mixed with a constant), the input characters and an offset to CipherState.prepare,
 * then rewrites every character after a four-character header through a method loaded by
 * reflection. It hands the result back through a one-element array. Reflected methods are looked
 * up once and kept in ReflectionCache.methodCache under fixed integer ids. Because decode reads
 * key, resetKey has to run before any decode call, and the init block does this first.
 */
package io.unico.sdk.capture

import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import java.lang.reflect.Method

internal class BioMaskStrings {
    companion object {
        private var tempCounter = 0
        private var tempCounterNext = 1
        private var stateIndex: Int = 1
        /**
         * Read by every decode call and written only by resetKey, so its value must be set before
         * the first decode.
         */
        private var key: Long = 0
        /**
         * Non-null and assigned only in the init block below; each of the three holds the interned
         * result of one decode call.
         */
        private var firstValue: String
        private var secondValue: String
        private var thirdValue: String
        private var stateCounter: Int = 0

        init {
            // This must come first, because each decode call in this block reads key.
            resetKey()
            // Each offset handed to decode here is computed from a platform call at run time
            // instead of being written as a literal.
            val keyRepeatShift = ViewConfiguration.getKeyRepeatDelay() shr 16
            val out = arrayOfNulls<Any>(1)
            decode("", keyRepeatShift, out)
            // Interning makes equal decoded results share one String instance.
            firstValue = (out[0] as String).intern()
            val packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0)
            val groupSign = packedPositionForGroup.compareTo(0L)
            val out1 = arrayOfNulls<Any>(1)
            decode("", groupSign, out1)
            secondValue = (out1[0] as String).intern()
            val size = View.MeasureSpec.getSize(0)
            val out2 = arrayOfNulls<Any>(1)
            decode("", size, out2)
            thirdValue = (out2[0] as String).intern()
            val i2 = stateIndex + 55
            stateCounter = i2 % 128
            if (i2 % 2 != 0) {
                throw NullPointerException()
            }
        }

        /**
         * The result is always head, first, middle, second, tail, third in that order. A null
         * argument is appended as the text "null" by Kotlin string concatenation.
         */
        @JvmStatic
        fun concatenate(
            first: String?,
            second: String?,
            third: String?
        ): String {
            val normalizeMetaState = KeyEvent.normalizeMetaState(0)
            val out = arrayOfNulls<Any>(1)
            decode("", normalizeMetaState, out)
            val head = (out[0] as String).intern()
            val indexOf = TextUtils.indexOf("", "")
            val out1 = arrayOfNulls<Any>(1)
            decode("", indexOf, out1)
            val middle = (out1[0] as String).intern()
            val tidShift = android.os.Process.myTid() shr 22
            val out2 = arrayOfNulls<Any>(1)
            decode("", tidShift, out2)
            // For example, with decoded pieces H, M and T and arguments "a", "b" and "c", the
            // result is "HaMbTc".
            val joined = head + first + middle + second + (out2[0] as String).intern() + third
            val i1 = stateCounter + 73
            stateIndex = i1 % 128
            return joined
        }

        @JvmStatic
        fun resetKey() {
            key = -1641980526702741621
        }

        // Decodes an obfuscated string; the first four chars of the expanded data are a header and are dropped
        private fun decode(
            encoded: String,
            offset: Int, result: Array<Any?>
        ) {
            val i1 = tempCounter + 75
            tempCounterNext = i1 % 128
            if (i1 % 2 == 0) {
                throw ArithmeticException("/ by zero")
            }
            // The result goes into result[0] instead of being returned, and callers cast that slot
            // to String.
            val chars: CharArray = encoded.toCharArray()
            val state = MaskClose()
            // The array prepare returns starts with a four-character header whose characters are
            // reused below as a repeating mask.
            val data = io.unico.sdk.capture.CipherState.prepare(key xor 0x27afa5817d7ba9bL, chars, offset)
            state.index = 4
            val i2 = tempCounter + 9
            tempCounterNext = i2 % 128

            while (true) {
                val index = state.index
                if (index >= data.size) {
                    break
                }
                val i4 = tempCounter + 21
                tempCounterNext = i4 % 128
                state.position = index - 4
                // Each body character is XORed with a header character chosen by index % 4. For
                // example, at index 9 data[9] is combined with data[1], and the position passed on
                // is 5.
                val mixed = (data[index].code xor data[index % 4].code).toLong()
                val position = (index - 4).toLong()
                val keyValue = key
                val methodCache = ReflectionCache.methodCache
                val charValue = try {
                    // The method is loaded once; later calls fetch it from the cache under the
                    // same id.
                    var method = methodCache.get(308283771)
                    if (method == null) {
                        val cls = ReflectionCache.loadClass(
                            (ViewConfiguration.getKeyRepeatTimeout() shr 16).toChar(),
                            TextUtils.indexOf("", "", 0) + 68,
                            207 - ((android.os.Process.getThreadPriority(0) + 20) shr 6)
                        ) as Class<*>
                        val longType = Long::class.javaPrimitiveType
                        method = cls.getMethod("", longType, longType, longType)
                        methodCache.put(308283771, method)
                    }
                    (method as Method).invoke(null, mixed, position, keyValue) as Char
                } catch (th: Throwable) {
                    // Reflection wraps a thrown exception, so the cause is rethrown and callers
                    // see the original exception type.
                    throw th.cause ?: th
                }
                data[index] = charValue
                try {
                    var method = methodCache.get(220702380)
                    if (method == null) {
                        val packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0)
                        method = (ReflectionCache.loadClass(
                            (43017 - packedPositionForChild.compareTo(0L)).toChar(),
                            90 - TextUtils.indexOf("", ""),
                            72 - TextUtils.indexOf("", '0', 0)
                        ) as Class<*>).getMethod("", Any::class.java, Any::class.java)
                        methodCache.put(220702380, method)
                    }
                    (method as Method).invoke(null, state, state)
                } catch (th: Throwable) {
                    throw th.cause ?: th
                }
            }

            // Drops the header. If data holds exactly four characters, the result is an empty
            // string.
            result[0] = String(data, 4, data.size - 4)
        }
    }
}
