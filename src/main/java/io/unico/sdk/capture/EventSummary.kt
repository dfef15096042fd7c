/*
 * Holds an integer code and three optional lists of EventEntry, and turns them into a map, a
 * string, an equality check and a hash. toMap and toString get each key or label from decode,
 * which takes an int array and a length, and pair it with a field. toMap converts each list
 * through toMapList, which calls toMap on every entry. decode builds round keys from keySchedule
 * through methods loaded by reflection and cached in ReflectionCache.methodCache, then runs a
 * 16-round loop over the encoded ints. The companion counters are shared by every instance and
 * updated across these calls.
 */
package io.unico.sdk.capture

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.SystemClock
import android.text.TextUtils
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import java.lang.reflect.Method
import kotlin.math.sign

/**
 * All four fields are nullable, and equals and hashCode compare them by value.
 */
class EventSummary(
    private val code: Int?,
    private val firstEvents: List<EventEntry>?,
    private val secondEvents: List<EventEntry>?,
    private val thirdEvents: List<EventEntry>?
) {
    /**
     * Builds a four-entry map whose keys come from decode. The values are code and the three
     * lists, each converted by toMapList, so a null list becomes an empty list rather than null.
     */
    fun toMap(): Map<String, Any?> {
        stateOdd = (stateEven + 1) % 128
        val decoded = arrayOfNulls<Any>(1)
        // decode writes its string into decoded[0], so the same one-slot array is reused for every
        // key. The second argument is how many chars are kept from a buffer of encoded.size * 2
        // chars, which is eight chars here.
        decode(intArrayOf(-1344563213, -1090292912, -188086767, -700826577), 6 - KeyEvent.keyCodeFromString(""), decoded)
        val codeEntry = (decoded[0] as String).intern() to code
        decode(intArrayOf(899020970, 634321386, 299073297, -1744242202), (ViewConfiguration.getScrollBarSize() shr 8) + 5, decoded)
        val firstEntry = (decoded[0] as String).intern() to toMapList(firstEvents)
        decode(intArrayOf(-358580431, 2011372954), ExpandableListView.getPackedPositionForChild(0, 0).sign + 5, decoded)
        val secondEntry = (decoded[0] as String).intern() to toMapList(secondEvents)
        decode(intArrayOf(-845705606, 1768854105), 3 - (ViewConfiguration.getDoubleTapTimeout() shr 16), decoded)
        val thirdEntry = (decoded[0] as String).intern() to toMapList(thirdEvents)
        // mapOf keeps the pairs in order, and if two decoded keys were equal, the later pair would
        // replace the earlier one.
        val map = mapOf<String, Any?>(codeEntry, firstEntry, secondEntry, thirdEntry)
        val counter = stateEven + 35
        stateOdd = counter % 128
        if (counter % 2 == 0) {
            throw NullPointerException()
        }
        return map
    }

    /**
     * Identity returns true at once. Otherwise the fields are compared in order and the check
     * stops at the first mismatch, with lists compared element by element through List.equals.
     */
    override fun equals(other: Any?): Boolean {
        var counter = stateOdd + 89
        stateEven = counter % 128
        if (counter % 2 != 0) {
            throw NullPointerException()
        }
        if (this === other) {
            counter = stateEven + 95
            stateOdd = counter % 128
            return true
        }
        // Null and any object that is not an EventSummary are unequal.
        if (other !is EventSummary) return false
        if (code != other.code) return false
        if (firstEvents != other.firstEvents) return false
        if (secondEvents != other.secondEvents) return false
        if (thirdEvents != other.thirdEvents) {
            counter = stateOdd + 73
            stateEven = counter % 128
            if (counter % 2 != 0) {
                throw NullPointerException()
            }
            return false
        }
        return true
    }

    /**
     * Combines the field hashes with multiplier 31 in field order. For example, code 2, an empty
     * first list (hash 1) and null second and third lists give ((62 + 1) * 31 + 0) * 31 + 0 =
     * 60543.
     */
    override fun hashCode(): Int {
        var counter = stateEven + 115
        stateOdd = counter % 128
        // A null code contributes 0 before the multiply.
        var result = (code?.hashCode() ?: 0) * 31
        val first = firstEvents
        val firstHash: Int
        if (first == null) {
            counter = stateOdd + 103
            stateEven = counter % 128
            firstHash = if (counter % 2 != 0) 1 else 0
        } else {
            firstHash = first.hashCode()
        }
        result = (result + firstHash) * 31
        val second = secondEvents
        val secondHash: Int
        if (second != null) {
            secondHash = second.hashCode()
        } else {
            counter = stateOdd + 51
            stateEven = counter % 128
            secondHash = 0
        }
        result = (result + secondHash) * 31
        return result + (thirdEvents?.hashCode() ?: 0)
    }

    /**
     * Appends four decoded labels, each followed by its field, then a closing ')'. Lists are
     * appended through their own toString, and a null field prints as "null".
     */
    override fun toString(): String {
        val builder = StringBuilder()
        val decoded = arrayOfNulls<Any>(1)
        // Ten ints give a twenty-char buffer, and outputLength must not exceed that, or the String
        // constructor at the end of decode throws.
        decode(
            intArrayOf(34377005, 2141230888, -370233815, -163195919, 1010065297, -743389684, 1631569244, 1559306273, 985856619, 786150729),
            SystemClock.elapsedRealtimeNanos().sign + 19,
            decoded
        )
        builder.append((decoded[0] as String).intern()).append(code)
        decode(intArrayOf(1033216081, -535592603, 309907280, -1021016979), View.MeasureSpec.getSize(0) + 8, decoded)
        builder.append((decoded[0] as String).intern()).append(firstEvents)
        decode(intArrayOf(-1252377522, -865643410, 1556860986, -225003851), 7 - (ViewConfiguration.getScrollDefaultDelay() shr 16), decoded)
        builder.append((decoded[0] as String).intern()).append(secondEvents)
        decode(intArrayOf(197378725, -1114064093, 237786735, 1272332812), 6 - ((android.os.Process.getThreadPriority(0) + 20) shr 6), decoded)
        val text = builder.append((decoded[0] as String).intern()).append(thirdEvents).append(')').toString()
        val counter = stateEven + 5
        stateOdd = counter % 128
        if (counter % 2 == 0) {
            26 / 0
        }
        return text
    }

    /**
     * These counters are plain static vars, so every instance and call shares and overwrites them.
     */
    private companion object {
        // Guard counters updated along the call paths and checked before returning
        private var stateEven = 0
        private var stateOdd = 1
        private var decodeStateEven = 0
        private var decodeStateOdd = 1

        /**
         * Eighteen entries: rounds use indexes 0 to 15, and indexes 16 and 17 whiten the halves
         * after the last round.
         */
        private val keySchedule = intArrayOf(-795750687, -1749192025, 2095742174, 1634608066, 1166868176, -2009481324,
            1793176883, 2146998209, 900714951, -504739223, 1231236202, 1320546266, -1610945427, 264891117, -1810900879,
            1102752619, 109910531, 36203671)

        /**
         * Converts the entries in order and returns a read-only copy made by toList. A null input
         * yields an empty list.
         */
        private fun toMapList(list: List<EventEntry>?): List<Map<String, Any?>> {
            val result = ArrayList<Map<String, Any?>>()
            if (list != null) {
                stateEven = (stateOdd + 79) % 128
                for (entry in list) {
                    stateOdd = (stateEven + 71) % 128
                    result.add(entry.toMap())
                }
            }
            return result.toList()
        }

        // Decodes an encrypted string block by block and stores the result in output[0]
        private fun decode(encoded: IntArray, outputLength: Int, output: Array<Any?>) {
            // state carries the two 32-bit halves and the block index that the reflected helpers
            // read and change.
            val state = CipherState()
            val block = CharArray(4)
            val chars = CharArray(encoded.size * 2)
            var keys = keySchedule
            val firstPass = IntArray(keys.size)
            for (index in keys.indices) {
                val value: Int
                try {
                    // The reflected method a(int) is looked up once and stored under a fixed id,
                    // so later calls skip class loading and getMethod.
                    val cache = ReflectionCache.methodCache
                    var method = cache[689957258]
                    if (method == null) {
                        val packed = ExpandableListView.getPackedPositionForGroup(0)
                        method = (ReflectionCache.loadClass(Color.blue(0).toChar(), Gravity.getAbsoluteGravity(0, 0) + 68, packed.sign + 436) as Class<*>)
                            .getMethod("a", Int::class.javaPrimitiveType)
                        cache[689957258] = method
                    }
                    value = (method as Method).invoke(null, keys[index]) as Int
                } catch (e: Throwable) {
                    // Method.invoke wraps a thrown exception in InvocationTargetException, so
                    // rethrowing the cause brings out the original error.
                    throw e.cause ?: e
                }
                firstPass[index] = value
            }
            keys = firstPass

            val length = keys.size
            val roundKeys = IntArray(length)
            var source = keySchedule
            var counter = decodeStateEven + 39
            decodeStateOdd = counter % 128
            val transformed = IntArray(source.size)
            for (index in source.indices) {
                counter = decodeStateEven + 31
                decodeStateOdd = counter % 128
                val value: Int
                try {
                    val cache = ReflectionCache.methodCache
                    var method = cache[689957258]
                    if (method == null) {
                        val packed = ExpandableListView.getPackedPositionForGroup(0)
                        method = (ReflectionCache.loadClass(TextUtils.getCapsMode("", 0, 0).toChar(), packed.sign + 68, (ViewConfiguration.getDoubleTapTimeout() shr 16) + 436) as Class<*>)
                            .getMethod("a", Int::class.javaPrimitiveType)
                        cache[689957258] = method
                    }
                    value = (method as Method).invoke(null, source[index]) as Int
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                transformed[index] = value
            }
            source = transformed
            // The transformed schedule becomes roundKeys and has the same eighteen entries as
            // keySchedule.
            System.arraycopy(source, 0, roundKeys, 0, length)

            state.index = 0
            // The loop handles one block of two ints per pass, reading encoded[position] and
            // encoded[position + 1].
            while (state.index < encoded.size) {
                var position = state.index
                val first = encoded[position]
                // Each int is split into a high and a low 16-bit char. For example, 0x00010002
                // gives chars 1 and 2.
                block[0] = (first shr 16).toChar()
                block[1] = first.toChar()
                block[2] = (encoded[position + 1] shr 16).toChar()
                position++
                block[3] = encoded[position].toChar()
                // Joins the chars back into 32-bit halves, so left equals encoded[position] and
                // right equals the next int.
                state.left = (block[0].code shl 16) + block[1].code
                state.right = (block[2].code shl 16) + block[3].code
                // reverseKey is applied to roundKeys here and again once the block's output halves
                // are formed.
                io.unico.sdk.security.CipherState.reverseKey(roundKeys)
                counter = decodeStateOdd + 81
                decodeStateEven = counter % 128
                // In each round, left is XORed with the round key and passed through
                // roundFunction, and the reflected d combines that result with state. Then left
                // takes the old right and right takes d's result.
                for (round in 0 until 16) {
                    counter = decodeStateEven + 85
                    decodeStateOdd = counter % 128
                    state.left = state.left xor roundKeys[round]
                    val mixed = io.unico.sdk.security.CipherState.roundFunction(state.left)
                    val value: Int
                    try {
                        val cache = ReflectionCache.methodCache
                        var method = cache[-2079943880]
                        if (method == null) {
                            method = (ReflectionCache.loadClass(
                                (43018 - (ViewConfiguration.getTapTimeout() shr 16)).toChar(),
                                90 - (ViewConfiguration.getMinimumFlingVelocity() shr 16),
                                73 - (ViewConfiguration.getDoubleTapTimeout() shr 16)
                            ) as Class<*>).getMethod("d", Any::class.java, Int::class.javaPrimitiveType, Any::class.java, Any::class.java)
                            cache[-2079943880] = method
                        }
                        value = (method as Method).invoke(null, state, mixed, state, state) as Int
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    state.left = state.right
                    state.right = value
                }
                val left = state.left
                val right = state.right
                // After the rounds, the halves are swapped and XORed with the last two keys, index
                // 16 for the new right and 17 for the new left.
                val newRight = left xor roundKeys[16]
                state.right = newRight
                val newLeft = right xor roundKeys[17]
                state.left = newLeft
                // ushr shifts the high half down without sign fill, and toChar keeps only the low
                // 16 bits of each value.
                block[0] = (newLeft ushr 16).toChar()
                block[1] = newLeft.toChar()
                block[2] = (newRight ushr 16).toChar()
                block[3] = newRight.toChar()
                io.unico.sdk.security.CipherState.reverseKey(roundKeys)
                val offset = state.index
                // A block starting at index i fills chars i*2 to i*2+3.
                chars[offset * 2] = block[0]
                chars[offset * 2 + 1] = block[1]
                chars[offset * 2 + 2] = block[2]
                chars[offset * 2 + 3] = block[3]
                // Nothing in this loop assigns state.index directly, so the while condition can
                // only advance through this call to b.
                try {
                    val cache = ReflectionCache.methodCache
                    var method = cache[-1232811109]
                    if (method == null) {
                        method = (ReflectionCache.loadClass(
                            (Color.argb(0, 0, 0, 0) + 43018).toChar(),
                            90 - (ViewConfiguration.getJumpTapTimeout() shr 16),
                            Drawable.resolveOpacity(0, 0) + 73
                        ) as Class<*>).getMethod("b", Any::class.java, Any::class.java)
                        cache[-1232811109] = method
                    }
                    (method as Method).invoke(null, state, state)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            // Keeps the first outputLength chars and drops any trailing ones.
            output[0] = String(chars, 0, outputLength)
        }
    }
}
