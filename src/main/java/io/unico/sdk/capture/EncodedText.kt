/*
 * Holds an optional PermissionRequest and a Boolean flag, with value-style equals and hashCode and
 * a toString that wraps both in text recovered at runtime by decode. The decode routine copies its
 * key and seed, perturbs them by mask and shift, then walks the input one char at a time. For each
 * char it calls four reflectively loaded static methods that share a CipherState to evolve the key
 * and seed, then XORs the char. Every public method also advances branchSeed and branchState, two
 * counters in the companion that all instances share.
 */
package io.unico.sdk.capture

import android.graphics.Color
import android.os.Process
import android.os.SystemClock
import android.telephony.cdma.CdmaCellLocation
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import java.lang.reflect.Method

class EncodedText {
    /**
     * Nullable; equals compares it with != and hashCode treats null as 0.
     */
    private var permissions: PermissionRequest? = null
    private var flag: Boolean = false

    override fun equals(other: Any?): Boolean {
        // Identity short-circuits first; any non-EncodedText, including null, falls through to
        // false after bumping branchState.
        if (this === other) {
            return true
        }
        if (other is EncodedText) {
            // Relies on PermissionRequest's own equals, so two distinct requests that compare
            // equal still match.
            if (permissions != other.permissions) {
                return false
            }
            if (flag != other.flag) {
                val next = branchSeed + 41
                branchState = next % 128
                if (next % 2 != 0) {
                    return false
                }
            }
            return true
        }
        val next = branchSeed + 119
        branchState = next % 128
        return false
    }

    override fun hashCode(): Int {
        // Computing the hash rewrites branchSeed, and also branchState when permissions is null,
        // but the returned value never depends on either counter.
        var next = (branchState + 49) % 128
        branchSeed = next
        val request = permissions
        val requestHash: Int
        if (request == null) {
            next += 23
            branchState = next % 128
            requestHash = 0
        } else {
            requestHash = request.hashCode()
        }
        // Standard 31-multiplier combine: null permissions with flag true gives 0*31+1 = 1, and a
        // request hashing to 2 with flag false gives 62.
        val result = requestHash * 31
        var flagValue = if (flag) 1 else 0
        if (flagValue != 0) {
            branchSeed = (branchState + 119) % 128
            flagValue = 1
        }
        return result + flagValue
    }

    fun getPermissions(): PermissionRequest? {
        // Each read moves both shared counters forward modulo 128.
        val next = branchSeed + 125
        branchState = next % 128
        val request = permissions
        val following = branchState + 97
        branchSeed = following % 128
        if (following % 2 != 0) {
            throw NullPointerException()
        }
        return request
    }

    override fun toString(): String {
        val builder = StringBuilder()
        // Color.argb with all components zero packs to 0, so firstShift equals the literal.
        val firstShift = -923807310 - Color.argb(0, 0, 0, 0)
        val firstMask = (Process.getGidForName("") + 1).toChar()
        val firstOut = arrayOfNulls<Any>(1)
        decode("", firstShift, firstMask, "", "\u0000\u0000\u0000\u0000", firstOut)
        // Each decoded fragment is interned, so repeated toString calls share one String instance
        // per distinct text.
        val prefixed = builder.append((firstOut[0] as String).intern())
            .append(permissions)
        val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
        // Zero quarter-seconds converts to 0.0 degrees, so this sign test yields 0 and the seed
        // char is not shifted.
        val secondShift = if (degrees > 0.0) 1 else if (degrees == 0.0) 0 else -1
        val secondMask = (ViewConfiguration.getTapTimeout() shr 16).toChar()
        val secondOut = arrayOfNulls<Any>(1)
        decode("", secondShift, secondMask, "", "\u0000\u0000\u0000\u0000", secondOut)
        // The result reads decoded prefix, request text, decoded middle, the flag, then a literal
        // closing parenthesis.
        val text = (prefixed.append((secondOut[0] as String).intern())).append(flag).append(')').toString()
        val next = branchState + 13
        branchSeed = next % 128
        return text
    }

    companion object {
        private const val XOR_MASK = -0x7139dbf4574b523cL

        private var decodeState = 0
        private var decodeSeed = 1
        private var xorKeyChar = '\u9b24'
        /**
         * branchSeed and branchState are shared by every EncodedText instance and stay in 0..127
         * because each write takes % 128.
         */
        private var branchSeed = 0
        /**
         * xorKeyLong, xorKeyInt and xorKeyChar are each XORed with XOR_MASK and narrowed before
         * being mixed into every output char in decode.
         */
        private var xorKeyLong = -8158794042441421372L
        private var branchState = 1
        private var xorKeyInt = -1464554044

        // Decodes an obfuscated string with reflectively loaded helpers and stores it in out[0]
        private fun decode(text: String?, shift: Int, mask: Char, key: String?, seed: String?, out: Array<Any?>) {
            // A null seed, key or text ends in a NullPointerException at the !! checks; key and
            // seed are copied into fresh arrays that the loop then mutates.
            val seedChars = seed?.toCharArray()
            val keyChars: CharArray?
            if (key == null) {
                keyChars = null
            } else {
                keyChars = key.toCharArray()
                val next = decodeSeed + 111
                decodeState = next % 128
            }
            val data = text?.toCharArray()
            val state = CipherState()
            val length = keyChars!!.size
            val keyCopy = CharArray(length)
            val seedLength = seedChars!!.size
            val seedCopy = CharArray(seedLength)
            System.arraycopy(keyChars, 0, keyCopy, 0, length)
            System.arraycopy(seedChars, 0, seedCopy, 0, seedLength)
            // Only the first key char is masked and only the third seed char is shifted, so the
            // seed must hold at least three chars.
            keyCopy[0] = (keyCopy[0].code xor mask.code).toChar()
            seedCopy[2] = (seedCopy[2].code + shift).toChar()
            val dataLength = data!!.size
            val result = CharArray(dataLength)
            state.index = 0
            val next = decodeSeed + 43
            decodeState = next % 128
            // One pass per input char; state.index is both the loop counter and the slot written
            // in result, and every helper below receives state.
            while (state.index < dataLength) {
                val cache = ReflectionCache.methodCache
                val first = try {
                    val args = arrayOf<Any?>(state)
                    // Each helper Method is looked up once under a fixed cache key and reused on
                    // later iterations and later decode calls.
                    var method = cache[-1824025794]
                    if (method == null) {
                        val nameChar = (43018 - ExpandableListView.getPackedPositionGroup(0L)).toChar()
                        val nameOffset = 90 - (ViewConfiguration.getScrollDefaultDelay() shr 16)
                        val threadTime = SystemClock.currentThreadTimeMillis()
                        method = (ReflectionCache.loadClass(nameChar, nameOffset,
                            74 - (if (threadTime < -1L) -1 else if (threadTime == -1L) 0 else 1)) as Class<*>)
                            .getMethod("", Any::class.java)
                        cache[-1824025794] = method
                    }
                    (method as Method).invoke(null, *args) as Int
                } catch (e: Throwable) {
                    // Reflection wraps the helper's own exception in InvocationTargetException;
                    // rethrowing the cause surfaces the original error instead.
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
                val second = try {
                    val args = arrayOf<Any?>(state)
                    var method = cache[-979517245]
                    if (method == null) {
                        method = (ReflectionCache.loadClass((ViewConfiguration.getKeyRepeatTimeout() shr 16).toChar(),
                            TextUtils.indexOf("", '0', 0) + 69, 436 - KeyEvent.getDeadChar(0, 0)) as Class<*>)
                            .getMethod("", Any::class.java)
                        cache[-979517245] = method
                    }
                    (method as Method).invoke(null, *args) as Int
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
                // Cycling on state.index % 4 means the key must hold at least four chars once the
                // text is longer than three.
                val scaledKey = keyCopy[state.index % 4].code * 32718
                // first and second serve as indices into seedCopy and keyCopy, so the helpers must
                // return values inside those arrays' bounds.
                val seedChar = seedCopy[first]
                try {
                    val args = arrayOfNulls<Any>(3)
                    args[2] = seedChar.code
                    args[1] = scaledKey
                    args[0] = state
                    var method = cache[-1939484447]
                    if (method == null) {
                        val target = ReflectionCache.loadClass((43018
                                - (ViewConfiguration.getPressedStateDuration() shr 16)).toChar(), 90 - Color.blue(0),
                            View.MeasureSpec.getMode(0) + 73) as Class<*>
                        method = target.getMethod("", Any::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
                        cache[-1939484447] = method
                    }
                    (method as Method).invoke(null, *args)
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
                val scaledSecond = keyCopy[second].code * 32718
                val secondSeedChar = seedCopy[first]
                val decoded = try {
                    val args = arrayOfNulls<Any>(2)
                    args[1] = secondSeedChar.code
                    args[0] = scaledSecond
                    var method = cache[1146979569]
                    if (method == null) {
                        val nameChar = TextUtils.indexOf("", "", 0, 0).toChar()
                        val cpuTime = Process.getElapsedCpuTime()
                        val packedPosition = ExpandableListView.getPackedPositionForGroup(0)
                        val target = ReflectionCache.loadClass(nameChar,
                            (if (cpuTime < 0L) -1 else if (cpuTime == 0L) 0 else 1) + 67,
                            436 - (if (packedPosition < 0L) -1 else if (packedPosition == 0L) 0 else 1)) as Class<*>
                        method = target.getMethod("", Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
                        cache[1146979569] = method
                    }
                    (method as Method).invoke(null, *args) as Char
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
                // The helper's char replaces a seed slot and state.value replaces a key slot, so
                // later chars decode against the evolved arrays.
                seedCopy[second] = decoded
                keyCopy[second] = state.value
                val current = keyCopy[second]
                val position = state.index
                // The input char is XORed with the evolved key char and the three folded companion
                // keys, then truncated to 16 bits as a Char.
                result[position] = ((current.code xor data[position].code).toLong()
                        xor (xorKeyLong xor XOR_MASK)
                        xor (xorKeyInt.toLong() xor XOR_MASK).toInt().toLong()
                        xor (xorKeyChar.code.toLong() xor XOR_MASK).toInt().toChar().code.toLong()).toInt().toChar()
                state.index = position + 1
            }
            // The whole decoded array becomes one String stored in out[0], which is where toString
            // picks it up.
            out[0] = String(result)
        }
    }
}
