/*
 * Holds a request's current configuration, signing data and liveness data. Gson fills them through
 * the @SerializedName backing fields, and the read-only properties return them. Each getter, plus
 * equals, hashCode and toString, also updates the companion's shared counters modulo 128, and some
 * of these branch on their parity. toString builds its text from three labels made by
 * decodeString, placed between the fields' own strings. decodeString maps the key characters,
 * copies a slice, optionally transforms it character by character through cached reflected
 * methods, then optionally reverses it and subtracts a shift.
 */
package io.unico.sdk.capture

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import arrays.ArrayRotation
import com.google.gson.annotations.SerializedName
import java.lang.reflect.Method

class CaptureRequest {
    /**
     * Gson sets this from the "currentCfg" key. Because it is lateinit, reading it before
     * deserialization, whether directly or through the getter, equals, hashCode or toString,
     * throws UninitializedPropertyAccessException.
     */
    @SerializedName("currentCfg")
    private lateinit var _currentCfg: CurrentConfig

    val currentCfg: CurrentConfig
        get() {
            // Reads errorIndex but writes stateIndex, so successive getters interleave the two
            // counters. The % 128 keeps each counter in 0..127.
            val index = errorIndex
            val i = index + 93
            stateIndex = i % 128
            val i1 = i % 2
            val config = _currentCfg
            val i2 = index + 63
            stateIndex = i2 % 128
            if ((if (i2 % 2 == 0) 30 else 10) != 10) {
                val i3 = 36 / 0
            }
            return config
        }

    @SerializedName("signData")
    private lateinit var _signData: SignData

    val signData: SignData
        get() {
            // Copies stateIndex and advances errorIndex from it, then after reading the field adds
            // 123 more. For example, stateIndex 5 gives errorIndex 32, then 128 % 128 = 0.
            var state = stateIndex
            val i = state + 27
            errorIndex = i % 128
            if ((if (i % 2 != 0) 14 else 84) == 14) {
                throw NullPointerException()
            }
            val data = _signData
            state += 123
            errorIndex = state % 128
            val i1 = state % 2
            return data
        }

    @SerializedName("livenessData")
    private lateinit var _liveness: LivenessData

    val liveness: LivenessData
        get() {
            // i1 captures errorIndex right after it is set, so the new stateIndex is ((old + 73) %
            // 128 + 87) % 128. From stateIndex 1 that is 74, then 161 % 128 = 33.
            val i = stateIndex + 73
            errorIndex = i % 128
            val i1 = errorIndex
            val i2 = i % 2
            val data = _liveness
            val i3 = i1 + 87
            stateIndex = i3 % 128
            val i4 = i3 % 2
            return data
        }

    override fun equals(other: Any?): Boolean {
        // Identical references return before any lateinit field is read. Otherwise the fields are
        // compared in the order config, sign data, liveness, and the method returns at the first
        // mismatch.
        if (this === other) {
            return true
        }
        if ((if (other as? CaptureRequest == null) 17 else 1) != 1) {
            val i = errorIndex + 115
            stateIndex = i % 128
            return (if (i % 2 == 0) 0 else 1) != 1
        }
        val cr = other as CaptureRequest
        if (_currentCfg != cr._currentCfg) {
            val i = stateIndex + 41
            errorIndex = i % 128
            return (if (i % 2 != 0) 0 else 1) != 1
        }
        if (_signData != cr._signData) {
            val i = stateIndex + 105
            errorIndex = i % 128
            val i1 = i % 2
            return false
        }
        return _liveness == cr._liveness
    }

    override fun hashCode(): Int {
        val i = stateIndex + 33
        errorIndex = i % 128
        val hash: Int
        // The branch follows the parity of stateIndex + 33. With the initial stateIndex 1 that sum
        // is 34, so the 31-multiplier formula runs. For config hash 1, sign hash 2 and liveness
        // hash 3 it gives (2 + 31) * 31 + 3 = 1026.
        if ((if (i % 2 != 0) 0 else 1) != 1) {
            val i2 = _currentCfg.hashCode() % 57
            hash = (_signData.hashCode() + i2) * 88
        } else {
            val i2 = _currentCfg.hashCode() * 31
            hash = (_signData.hashCode() + i2) * 31
        }
        return _liveness.hashCode() + hash
    }

    override fun toString(): String {
        // Each label comes from decodeString with an empty parameter array and a mask argument.
        // decodeString writes its String into this one-slot array, and the result is then
        // interned.
        val params = intArrayOf()
        val out = arrayOfNulls<Any>(1)
        decodeString(true, params, "", out)
        val intern = (out[0] as String).intern()
        val config = _currentCfg.toString()
        val params2 = intArrayOf()
        val out2 = arrayOfNulls<Any>(1)
        decodeString(true, params2, null, out2)
        val intern2 = (out2[0] as String).intern()
        val sign = _signData.toString()
        val params3 = intArrayOf()
        val out3 = arrayOfNulls<Any>(1)
        decodeString(true, params3, "", out3)
        // _liveness is appended through its toString, and the trailing empty string adds nothing.
        val s = intern + config + intern2 + sign + (out3[0] as String).intern() + _liveness + ""
        val i7 = stateIndex + 3
        errorIndex = i7 % 128
        val i8 = i7 % 2
        return s
    }

    companion object {
        // Counters driving the opaque branch predicates.
        private var opStateA = 0
        private var opStateB = 1
        /**
         * These live in the companion object, so calls on any CaptureRequest instance move the
         * same shared counters.
         */
        private var errorIndex = 0
        private var stateIndex = 1
        /**
         * When null, decodeString skips the per-character mapping of the key.
         */
        private var keyChars: CharArray? = charArrayOf()

        // Decodes an obfuscated string literal into out[0].
        private fun decodeString(reverse: Boolean, params: IntArray, mask: String?, out: Array<Any?>) {
            // The mask is converted to bytes once. A null mask skips the masking loop entirely.
            val maskBytes = mask?.toByteArray(charset(""))
            val state = DecodeState()
            var i = 0
            // params carries offset, length, shift and rotation at indices 0 to 3, and the rest of
            // the method reads them from these locals.
            val offset = params[0]
            val length = params[1]
            val shift = params[2]
            val rotation = params[3]
            var chars = keyChars
            if (chars != null) {
                val size = chars.size
                val mapped = CharArray(size)
                while (i < size) {
                    val c = chars[i]
                    val charValue: Char = try {
                        val args = arrayOf<Any?>(c.code)
                        val cache = ReflectionCache.methodCache
                        // Each reflected Method is looked up once and kept in
                        // ReflectionCache.methodCache under a fixed int key, so later calls skip
                        // class loading and getMethod.
                        var method = cache[-2120024150]
                        if (method == null) {
                            method = (ReflectionCache.loadClass(
                                ((ViewConfiguration.getMaximumDrawingCacheSize() shr 24) + 43018).toChar(),
                                90 - (ViewConfiguration.getPressedStateDuration() shr 16),
                                KeyEvent.normalizeMetaState(0) + 73
                            ) as Class<*>).getMethod("", Int::class.javaPrimitiveType)
                            cache[-2120024150] = method
                        }
                        (method as Method).invoke(null, *args) as Char
                    } catch (e: Throwable) {
                        // Reflection wraps an exception thrown by the target, so the cause is
                        // rethrown when present to surface the original error. Otherwise the
                        // Throwable itself propagates.
                        val cause = e.cause
                        if (cause != null) {
                            throw cause
                        }
                        throw e
                    }
                    mapped[i] = charValue
                    i++
                }
                chars = mapped
            }
            var result = CharArray(length)
            // Takes chars from offset for length entries as the working buffer. For example,
            // offset 2 and length 3 copies indices 2, 3 and 4.
            System.arraycopy(chars, offset, result, 0, length)
            if (maskBytes != null) {
                val masked = CharArray(length)
                state.index = 0
                var previous = '\u0000'
                while (true) {
                    val index = state.index
                    if (index < length) {
                        // A mask byte equal to 1 selects the else branch, and any other value
                        // selects this one. Both branches pass the current char and the previous
                        // output char, so each result feeds the next position.
                        if ((if (maskBytes[index].toInt() == 1) 0 else 1) != 0) {
                            val c1 = result[index]
                            val charValue: Char = try {
                                val args = arrayOfNulls<Any>(2)
                                args[1] = previous.code
                                args[0] = c1.code
                                val cache = ReflectionCache.methodCache
                                var method = cache[1967474200]
                                if (method == null) {
                                    val type = ReflectionCache.loadClass(
                                        View.getDefaultSize(0, 0).toChar(),
                                        67 - TextUtils.indexOf("", '0', 0),
                                        207 - Drawable.resolveOpacity(0, 0)
                                    ) as Class<*>
                                    val types = arrayOfNulls<Class<*>>(2)
                                    types[0] = Int::class.javaPrimitiveType
                                    types[1] = types[0]
                                    method = type.getMethod("", *types)
                                    cache[1967474200] = method
                                }
                                (method as Method).invoke(null, *args) as Char
                            } catch (e: Throwable) {
                                val cause = e.cause
                                if (cause != null) {
                                    throw cause
                                }
                                throw e
                            }
                            masked[index] = charValue
                        } else {
                            val c1 = result[index]
                            val charValue: Char = try {
                                val args = arrayOfNulls<Any>(2)
                                args[1] = previous.code
                                args[0] = c1.code
                                val cache = ReflectionCache.methodCache
                                var method = cache[-1986193037]
                                if (method == null) {
                                    val type = ReflectionCache.loadClass(
                                        (43018 - Color.blue(0)).toChar(),
                                        90 - (ViewConfiguration.getMinimumFlingVelocity() shr 16),
                                        (ViewConfiguration.getFadingEdgeLength() shr 16) + 73
                                    ) as Class<*>
                                    val types = arrayOfNulls<Class<*>>(2)
                                    types[0] = Int::class.javaPrimitiveType
                                    types[1] = types[0]
                                    method = type.getMethod("", *types)
                                    cache[-1986193037] = method
                                }
                                (method as Method).invoke(null, *args) as Char
                            } catch (e: Throwable) {
                                val cause = e.cause
                                if (cause != null) {
                                    throw cause
                                }
                                throw e
                            }
                            masked[index] = charValue
                        }
                        // The char just produced becomes the second argument for the next
                        // position.
                        previous = masked[state.index]
                        // The loop relies on this reflected call, given the same DecodeState
                        // object twice, to move state.index forward, since nothing else in the
                        // loop changes it. Once index reaches length, the masked buffer replaces
                        // result.
                        try {
                            val args = arrayOfNulls<Any>(2)
                            args[1] = state
                            args[0] = state
                            val cache = ReflectionCache.methodCache
                            var method = cache[-497736317]
                            if (method == null) {
                                method = (ReflectionCache.loadClass(
                                    (ViewConfiguration.getPressedStateDuration() shr 16).toChar(),
                                    Color.blue(0) + 68,
                                    436 - (ViewConfiguration.getDoubleTapTimeout() shr 16)
                                ) as Class<*>).getMethod("", Any::class.java, Any::class.java)
                                cache[-497736317] = method
                            }
                            (method as Method).invoke(null, *args)
                        } catch (e: Throwable) {
                            val cause = e.cause
                            if (cause != null) {
                                throw cause
                            }
                            throw e
                        }
                        continue
                    }
                    result = masked
                    break
                }
            }
            if ((if (rotation > 0) 4 else 73) != 73) {
                val rotated = CharArray(length)
                ArrayRotation.rotate(
                    result, 0, rotated, 0, length, length, rotation, rotated, 0,
                    result, rotation, rotated, rotation, result, 0
                )
            }
            val output: CharArray
            // Writes result back to front into a new array. With length 3, indices 0, 1 and 2
            // receive result[2], result[1] and result[0]. The opState arithmetic between steps
            // only updates the counters.
            if (reverse) {
                val i5 = opStateA + 29
                opStateB = i5 % 128
                val i6 = i5 % 2
                output = CharArray(length)
                var i7 = 0
                while (true) {
                    state.index = i7
                    i7 = state.index
                    if (i7 >= length) {
                        break
                    }
                    val i8 = opStateB + 13
                    opStateA = i8 % 128
                    val i9 = i8 % 2
                    output[i7] = result[length - i7 - 1]
                    i7++
                }
                val i8 = opStateA + 19
                opStateB = i8 % 128
                val i9 = i8 % 2
            } else {
                // Without reversal, output is the same array as result, so the shift below edits
                // that buffer in place.
                output = result
            }
            // A positive params[2] is subtracted from every char code. For example, shift 3 turns
            // 'd' (100) into 'a' (97). A zero or negative shift leaves the chars unchanged.
            if ((if (shift > 0) 1 else 0) != 0) {
                val i5 = opStateB + 111
                opStateA = i5 % 128
                val i6 = i5 % 2
                var i7 = 0
                while (true) {
                    state.index = i7
                    i7 = state.index
                    if ((if (i7 < length) 0 else 1) != 0) {
                        break
                    }
                    output[i7] = output[i7] - params[2]
                    i7++
                }
            }
            // The caller reads the resulting text back from out[0].
            out[0] = String(output)
        }
    }
}
