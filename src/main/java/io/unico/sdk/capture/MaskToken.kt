/*
 * Pairs a String key with an arbitrary value, with accessors, equality and hashing over both
 * fields, and a toString that wraps them in decoded text. The companion's decode treats the input
 * ints as 64-bit blocks of two 32-bit halves. It runs sixteen rounds per block, each mixing the
 * halves with one subkey. A final swap then uses two more subkeys, and each block becomes four
 * output characters. The subkeys come from the companion's keys array, with every entry
 * transformed by a method loaded through reflection and cached in ReflectionCache.methodCache. The
 * counters in the companion are shared by all instances and are rewritten modulo 128 by nearly
 * every method.
 */
package io.unico.sdk.capture

import android.os.SystemClock
import android.telephony.cdma.CdmaCellLocation
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import java.lang.reflect.Method

internal class MaskToken(private val key: String, private val valueHolder: Any) {
    companion object {
        /**
         * Like stateIndex, tempSeed and counterNext, this lives in the companion, so every
         * instance and every decode call reads and writes the same values. Each update takes a
         * result modulo 128.
         */
        private var counter: Int = 0
        /**
         * The source schedule for decode. Each call reads it twice and never writes it.
         */
        private var keys: IntArray? = intArrayOf()
        private var stateIndex: Int = 1

        private var tempSeed: Int = 0

        private var counterNext: Int = 1

        // Decodes the packed blocks in `in` with the key schedule and stores the first `out` chars in sessionType[0]
        private fun decode(`in`: IntArray, out: Int, sessionType: Array<Any?>) {
            // The state object carries the block index and the two halves between this loop and
            // the reflective calls.
            val state = BioMaskClose()
            val subtype = CharArray(4)
            // Two characters per input int, because each int packs a high and a low 16-bit
            // character.
            val chars = CharArray(`in`.size * 2)

            var key = keys
            if (key != null) {
                val i1 = counterNext + 113
                tempSeed = i1 % 128
                val length: Int
                val result: IntArray
                if (i1 % 2 != 0) {
                    length = key.size
                    result = IntArray(length)
                } else {
                    length = key.size
                    result = IntArray(length)
                }
                // Every entry is passed through the same cached method. The transformed copy only
                // sets the subkey array's length below.
                for (id in 0 until length) {
                    val num = key[id]
                    val intValue = try {
                        val methodCache = ReflectionCache.methodCache
                        var method = methodCache.get(689957258)
                        if (method == null) {
                            method = (ReflectionCache.loadClass(
                                View.MeasureSpec.getMode(0).toChar(),
                                KeyEvent.getModifierMetaStateMask().toByte() + 69,
                                435 - TextUtils.indexOf("", '0')
                            ) as Class<*>).getMethod("", Int::class.javaPrimitiveType)
                            methodCache.put(689957258, method)
                        }
                        (method as Method).invoke(null, num) as Int
                    } catch (th: Throwable) {
                        throw th.cause ?: th
                    }
                    result[id] = intValue
                }
                val i2 = counterNext + 39
                tempSeed = i2 % 128
                key = result
            }

            // keys must be non-null here, otherwise key!! throws.
            val length = key!!.size
            val subkeys = IntArray(length)
            var source = keys
            if (source != null) {
                val decoded = IntArray(source.size)
                for (j in source.indices) {
                    val num1 = source[j]
                    val intValue = try {
                        val methodCache = ReflectionCache.methodCache
                        // This uses the same cache id as the first pass, so after that pass has
                        // run the method is reused and the lookup below is skipped.
                        var method = methodCache.get(689957258)
                        if (method == null) {
                            val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                            val c = (if (degrees > 0.0) 1 else if (degrees == 0.0) 0 else -1).toChar()
                            val i3 = (ViewConfiguration.getMaximumDrawingCacheSize() shr 24) + 68
                            val uptimeMillis = SystemClock.uptimeMillis()
                            method = (ReflectionCache.loadClass(
                                c,
                                i3,
                                uptimeMillis.compareTo(0L) + 435
                            ) as Class<*>).getMethod("", Int::class.javaPrimitiveType)
                            methodCache.put(689957258, method)
                        }
                        (method as Method).invoke(null, num1) as Int
                    } catch (th: Throwable) {
                        throw th.cause ?: th
                    }
                    decoded[j] = intValue
                }
                source = decoded
            }

            // The subkey contents come from this second transformed copy of keys.
            System.arraycopy(source, 0, subkeys, 0, length)

            state.index = 0

            while (true) {
                val index = state.index
                // out sets how many of the decoded characters are kept. For example, eight decoded
                // characters with out = 7 give a 7-character string.
                if (index >= `in`.size) {
                    sessionType[0] = String(chars, 0, out)
                    return
                }
                val i1 = tempSeed + 13
                counterNext = i1 % 128
                val word = `in`[index]
                // Each int is split into its high and low 16 bits. For example, 0x00410042 gives
                // the characters 0x41 and 0x42.
                val c = (word shr 16).toChar()
                subtype[0] = c
                val c1 = word.toChar()
                subtype[1] = c1
                val c2 = (`in`[index + 1] shr 16).toChar()
                subtype[2] = c2
                val c3 = `in`[index + 1].toChar()
                subtype[3] = c3

                // The four characters are repacked into two 32-bit halves for the rounds.
                state.left = (c.code shl 16) + c1.code
                state.right = (c2.code shl 16) + c3.code
                // CipherState.reverseKey is called on the subkeys once before the rounds and once
                // after them for every block, so each block starts from the array as the previous
                // block left it.
                io.unico.sdk.security.CipherState.reverseKey(subkeys)

                // Each round XORs the left half with subkeys[ordinal] and passes the result
                // through roundFunction. The reflective call's return value becomes the new right
                // half, and the old right half becomes the left.
                for (ordinal in 0 until 16) {
                    val i5 = tempSeed + 1
                    counterNext = i5 % 128
                    state.left = state.left xor subkeys[ordinal]
                    val mixed = io.unico.sdk.security.CipherState.roundFunction(state.left)
                    val intValue = try {
                        val methodCache = ReflectionCache.methodCache
                        var method = methodCache.get(-2079943880)
                        if (method == null) {
                            val c4 = ((ViewConfiguration.getDoubleTapTimeout() shr 16) + 43018).toChar()
                            val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
                            method = (ReflectionCache.loadClass(
                                c4,
                                91 - zoomControlsTimeout.compareTo(0L),
                                73 - (ViewConfiguration.getMinimumFlingVelocity() shr 16)
                            ) as Class<*>).getMethod(
                                "",
                                Any::class.java,
                                Int::class.javaPrimitiveType,
                                Any::class.java,
                                Any::class.java
                            )
                            methodCache.put(-2079943880, method)
                        }
                        (method as Method).invoke(null, state, mixed, state, state) as Int
                    } catch (th: Throwable) {
                        throw th.cause ?: th
                    }
                    state.left = state.right
                    state.right = intValue
                }

                val left = state.left
                val right = state.right
                // After the sixteen rounds the halves are swapped and combined with subkeys[16]
                // and subkeys[17], so the schedule needs at least 18 entries.
                val newRight = left xor subkeys[16]
                state.right = newRight
                val newLeft = right xor subkeys[17]
                state.left = newLeft
                subtype[0] = (newLeft ushr 16).toChar()
                subtype[1] = newLeft.toChar()
                subtype[2] = (newRight ushr 16).toChar()
                subtype[3] = newRight.toChar()
                io.unico.sdk.security.CipherState.reverseKey(subkeys)

                // Each block fills four characters starting at cursor * 2. For example, index 0
                // writes chars 0 to 3 and index 2 writes chars 4 to 7, so blocks only line up if
                // the index advances by two.
                val cursor = state.index
                chars[cursor * 2] = subtype[0]
                chars[cursor * 2 + 1] = subtype[1]
                chars[cursor * 2 + 2] = subtype[2]
                chars[cursor * 2 + 3] = subtype[3]
                try {
                    val methodCache = ReflectionCache.methodCache
                    var method = methodCache.get(-1232811109)
                    if (method == null) {
                        method = (ReflectionCache.loadClass(
                            (View.combineMeasuredStates(0, 0) + 43018).toChar(),
                            90 - (ViewConfiguration.getTouchSlop() shr 8),
                            (ViewConfiguration.getKeyRepeatTimeout() shr 16) + 73
                        ) as Class<*>).getMethod("", Any::class.java, Any::class.java)
                        methodCache.put(-1232811109, method)
                    }
                    (method as Method).invoke(null, state, state)
                } catch (th: Throwable) {
                    throw th.cause ?: th
                }
            }
        }

    }

    /**
     * Returns the stored value.
     */
    fun getValue(): Any {
        // Returns valueHolder after updating counter from stateIndex.
        val i = stateIndex + 71
        counter = i % 128
        val value: Any
        if (i % 2 != 0) {
            value = this.valueHolder
            15 / zeroDivisor()
        } else {
            value = this.valueHolder
        }
        return value
    }

    fun getKey(): String {
        // Updates stateIndex and counter as side effects before returning the key unchanged.
        val i = counter + 39
        var next = i % 128
        stateIndex = next
        if (i % 2 == 0) throw NullPointerException()
        val result = key
        next += 77
        counter = next % 128
        return result
    }

    override fun toString(): String {
        // The output is a decoded prefix, the key, a decoded separator, the value and a closing
        // ')'.
        val builder = StringBuilder()
        val prefixBlocks = intArrayOf()
        val elapsedRealtime = SystemClock.elapsedRealtime()
        // The character count passed to decode is computed from a platform value at run time.
        val prefixLength = elapsedRealtime.compareTo(0L) + 15
        val prefix = arrayOfNulls<Any>(1)
        decode(prefixBlocks, prefixLength, prefix)
        val result = builder.append((prefix[0] as String).intern()).append(key)
        val separatorBlocks = intArrayOf()
        val separatorLength = View.MeasureSpec.makeMeasureSpec(0, 0) + 7
        val separator = arrayOfNulls<Any>(1)
        decode(separatorBlocks, separatorLength, separator)
        val text = result.append((separator[0] as String).intern()).append(valueHolder).append(')').toString()
        val i2 = counter + 21
        stateIndex = i2 % 128
        return text
    }

    override fun equals(other: Any?): Boolean {
        var local = counter
        val i = local + 105
        stateIndex = i % 128
        if (i % 2 == 0) throw NullPointerException()
        // Comparing an instance with itself returns true without reading any fields.
        if (this !== other) {
            if (other !is MaskToken) {
                local += 15
                stateIndex = local % 128
                return local % 2 == 0
            }
            // Two tokens with equal key strings and equal value holders compare true, and a
            // differing key gives false.
            if (key == other.key) {
                if (valueHolder != other.valueHolder) {
                    val i1 = counter + 77
                    stateIndex = i1 % 128
                    return i1 % 2 == 0
                }
                return true
            }
            return false
        }
        local += 63
        stateIndex = local % 128
        return true
    }

    private fun zeroDivisor(): Int = 0

    override fun hashCode(): Int {
        val i = stateIndex + 35
        counter = i % 128
        // Hashes the same two fields that equals compares, with Int overflow wrapping. For
        // example, a value hash of 7 and a key hash of 2 give 7 + 62 = 69.
        val hash = valueHolder.hashCode() + key.hashCode().times(31)
        val i4 = counter + 17
        stateIndex = i4 % 128
        if (i4 % 2 == 0) throw NullPointerException()
        return hash
    }
}
