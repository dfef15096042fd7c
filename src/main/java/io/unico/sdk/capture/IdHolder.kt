/*
 * IdHolder wraps one serialized "id" string and bases equality and hashing on it, while toString
 * puts a prefix built by decode in front of the id. Every equals, hashCode and toString call
 * updates counters held in the companion object, so all instances share them, and on some counter
 * parities equals and hashCode throw NullPointerException. decode first maps the key table through
 * lookupChar and the seed through lookupInt. It then builds its result from the byte, int or char
 * input that the two flags select. Each reflective Method is resolved once and kept in
 * ReflectionCache.methodCache.
 */
package io.unico.sdk.capture

import android.graphics.Color
import android.telephony.cdma.CdmaCellLocation
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.google.gson.annotations.SerializedName
import java.lang.reflect.Method

/**
 * Gson reads and writes the id under the key "id", and it is the only per-instance state.
 */
class IdHolder(
    @field:SerializedName("id")
    private val id: String
) {
    override fun equals(other: Any?): Boolean {
        // The parity of askCounter + 123 decides whether the call throws; with askCounter at its
        // start value of 1, i is 124, so it does not throw and cameraCounter becomes 124.
        val i = askCounter + 123
        var i1 = i % 128
        cameraCounter = i1
        if (i % 2 != 0) {
            throw NullPointerException()
        }
        // Identity returns the parity of the updated counter instead of a fixed true; from 124, i1
        // becomes 127, which is odd, so the result is true.
        if (this === other) {
            i1 += 3
            askCounter = i1 % 128
            return i1 % 2 != 0
        }
        if (other !is IdHolder) return false

        // Instances of IdHolder with equal id strings are equal.
        if (id == other.id) return true

        cameraCounter = (askCounter + 97) % 128
        return false
    }

    override fun hashCode(): Int {
        // With cameraCounter at its start value of 0, i is 105, which is odd, so the hash is
        // returned; an even sum computes the hash and then throws.
        val i = cameraCounter + 105
        askCounter = i % 128
        if (i % 2 == 0) {
            id.hashCode()
            throw NullPointerException()
        }
        return id.hashCode()
    }

    override fun toString(): String {
        val sb = StringBuilder()
        // Zero quarter-seconds convert to 0.0 degrees, so the sign expression gives 0 and offset
        // is 127.
        val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
        val offset = (if (degrees > 0.0) 1 else if (degrees == 0.0) 0 else -1) + 127
        val out = arrayOfNulls<Any>(1)
        // decode writes its String into out[0], and the next line reads it back and casts it.
        decode(null, offset, null, "", out)
        val result = sb.append((out[0] as String).intern())
            .append(id)
            .append(')')
            .toString()
        cameraCounter = (askCounter + 47) % 128
        return result
    }

    companion object {
        private var stringVal = 0
        private var dateType = 1
        /**
         * These counters and the two below are shared mutable state, updated modulo 128 on each
         * call.
         */
        private var askCounter = 1
        private var cameraCounter = 0
        private var table = charArrayOf()
        /**
         * The seed is passed through lookupInt, and the result is subtracted from each looked-up
         * char code.
         */
        private var seed = -947164231
        /**
         * The two flags pick the decode branch: bytes when useZOrderRule is true, int codes when
         * useDefaultRedactionTransformation is false, otherwise chars.
         */
        private var useZOrderRule = true
        private var useDefaultRedactionTransformation = true

        /**
         * Decodes an obfuscated string from one of the given sources through the key table and
         * stores the result in out[0].
         */
        private fun decode(codes: IntArray?, offset: Int, chars: String?, bytes: String?, out: Array<Any?>) {
            stringVal = (dateType + 27) % 128
            val byteData = bytes?.toByteArray(Charsets.ISO_8859_1)
            val charData = if (chars != null) {
                stringVal = (dateType + 73) % 128
                chars.toCharArray()
            } else {
                null
            }
            val info = Cursor()

            dateType = (stringVal + 45) % 128
            val tempDevice = CharArray(table.size)
            for (i in table.indices) {
                dateType = (stringVal + 115) % 128
                tempDevice[i] = lookupChar(table[i])
            }

            // curDvcPower is computed once and used for every output character.
            val curDvcPower = lookupInt(seed)

            if (useZOrderRule) {
                // Storing the length in the cursor gives the loop its bound, and the loop walks
                // the input from its last element to its first.
                val result = CharArray(byteData!!.size.also { info.length = it })
                info.mCurViewIndex = 0
                // This loop has no increment of its own, so it ends only because spot_token
                // advances info.mCurViewIndex.
                while (info.mCurViewIndex < info.length) {
                    val index = info.mCurViewIndex
                    result[index] =
                        (tempDevice[byteData[info.length - 1 - index] + offset].code - curDvcPower).toChar()
                    spot_token(info) {
                        ReflectionCache.loadClass(
                            ((ViewConfiguration.getPressedStateDuration() shr 16) + 43018).toChar(),
                            90 - KeyEvent.keyCodeFromString(""),
                            ExpandableListView.getPackedPositionChild(0L) + 74
                        )
                    }
                }
                out[0] = String(result)
                return
            }

            if (!useDefaultRedactionTransformation) {
                // The int-code branch subtracts offset, where the byte branch adds it.
                val result = CharArray(codes!!.size.also { info.length = it })
                info.mCurViewIndex = 0
                while (info.mCurViewIndex < info.length) {
                    val index = info.mCurViewIndex
                    result[index] =
                        (tempDevice[codes[info.length - 1 - index] - offset].code - curDvcPower).toChar()
                    // Only this branch advances the index directly, without spot_token.
                    info.mCurViewIndex = index + 1
                }
                out[0] = String(result)
                return
            }

            val result = CharArray(charData!!.size.also { info.length = it })
            info.mCurViewIndex = 0
            while (info.mCurViewIndex < info.length) {
                val index = info.mCurViewIndex
                val step = stringVal + 25
                dateType = step % 128
                // On an even step, the char goes through a different formula, and the loop
                // continues without running the reversed mapping below.
                if (step % 2 == 0) {
                    result[index] =
                        (tempDevice[charData[(info.length ushr 1) * index].code shl offset].code % curDvcPower).toChar()
                    spot_token(info) {
                        ReflectionCache.loadClass(
                            ((ViewConfiguration.getJumpTapTimeout() shr 16) + 43018).toChar(),
                            KeyEvent.normalizeMetaState(0) + 90,
                            73 - (ViewConfiguration.getDoubleTapTimeout() shr 16)
                        )
                    }
                    continue
                }
                result[index] =
                    (tempDevice[charData[info.length - 1 - index].code - offset].code - curDvcPower).toChar()
                spot_token(info) {
                    ReflectionCache.loadClass(
                        (43017 - TextUtils.indexOf("", '0')).toChar(),
                        View.getDefaultSize(0, 0) + 90,
                        Color.alpha(0) + 73
                    )
                }
            }
            out[0] = String(result)
        }

        private fun lookupChar(value: Char): Char {
            try {
                // The cache key identifies this lookup, so the class load and getMethod run only
                // while the entry is missing.
                var method = ReflectionCache.methodCache[-1493233087]
                if (method == null) {
                    method = (ReflectionCache.loadClass(
                        (-1 - TextUtils.indexOf("", '0', 0, 0)).toChar(),
                        (ViewConfiguration.getKeyRepeatTimeout() shr 16) + 68,
                        207 - (ViewConfiguration.getTouchSlop() shr 8)
                    ) as Class<*>).getMethod("", Int::class.javaPrimitiveType)
                    ReflectionCache.methodCache[-1493233087] = method
                }
                // The resolved method is static, so it is invoked with a null receiver and
                // receives the char's code as an Int.
                return (method as Method).invoke(null, value.code) as Char
            } catch (e: Throwable) {
                // Reflection wraps exceptions thrown inside the invoked method, so the cause is
                // rethrown when one exists.
                throw e.cause ?: e
            }
        }

        private fun lookupInt(value: Int): Int {
            try {
                var method = ReflectionCache.methodCache[690284959]
                if (method == null) {
                    method = (ReflectionCache.loadClass(
                        (TextUtils.lastIndexOf("", '0', 0, 0) + 1).toChar(),
                        (ViewConfiguration.getLongPressTimeout() shr 16) + 68,
                        436 - (ViewConfiguration.getKeyRepeatDelay() shr 16)
                    ) as Class<*>).getMethod("", Int::class.javaPrimitiveType)
                    ReflectionCache.methodCache[690284959] = method
                }
                return (method as Method).invoke(null, value) as Int
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }

        // Advances the cursor through a method resolved at runtime; the class is only looked up on first use.
        private fun spot_token(info: Cursor, findClass: () -> Any) {
            try {
                var method = ReflectionCache.methodCache[-1050237786]
                if (method == null) {
                    // The resolved method takes two Object parameters, and the cursor is passed as
                    // both of them.
                    method = (findClass() as Class<*>).getMethod("", Any::class.java, Any::class.java)
                    ReflectionCache.methodCache[-1050237786] = method
                }
                (method as Method).invoke(null, info, info)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }
    }
}
