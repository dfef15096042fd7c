/*
 * Wraps one nullable string and exposes it as a one-entry map, a labelled string, and value-based
 * equality and hashing. The map key and the label come from the companion's decode, which reads
 * its source in reverse and maps each code through a key-derived table. toMap, equals, hashCode
 * and toString each advance the shared counters callPhase and callStep. The parity of those
 * counters can make toMap, hashCode or toString throw instead of returning.
 */
package io.unico.sdk.security

import android.graphics.Color
import android.view.ViewConfiguration
import kotlin.math.sign

class SingleValueReport(
    private val value: String?,
) {
    fun toMap(): Map<String, Any?> {
        val step = callPhase + 63
        callStep = step % 128
        // Color.alpha(0) is 0, so the offset is 127; a null value is kept as a null entry under
        // this key.
        val key = decode(null, 127 - Color.alpha(0), null, "").intern()
        val map = mapOf(key to value)
        val nextStep = callPhase + 97
        callStep = nextStep % 128
        // An odd callPhase + 97 throws NullPointerException; an even sum returns the map.
        if (nextStep % 2 != 0) {
            throw NullPointerException()
        }
        return map
    }

    /**
     * The same reference, or equal values, means equal. Values compare by string content, and two
     * null values count as equal.
     */
    override fun equals(other: Any?): Boolean {
        val step = callStep + 1
        var phase = step % 128
        callPhase = phase
        if (this !== other) {
            if (other !is SingleValueReport) {
                return false
            }
            if (value != other.value) {
                val current = callPhase
                val firstStep = current + 115
                callStep = firstStep % 128
                val secondStep = current + 3
                callStep = secondStep % 128
                return false
            }
            return true
        }
        phase += 55
        callStep = phase % 128
        return true
    }

    override fun hashCode(): Int {
        val step = callPhase + 19
        callStep = step % 128
        if (step % 2 != 0) {
            throw ArithmeticException("/ by zero")
        }
        // Uses the value's own hash, or 0 for null, so equal reports hash alike.
        val hash = value?.hashCode() ?: 0
        val nextStep = callStep + 91
        callPhase = nextStep % 128
        return hash
    }

    override fun toString(): String {
        val builder = StringBuilder()
        val timeout = ViewConfiguration.getGlobalActionKeyTimeout()
        // The offset is 128 minus the timeout's sign, which gives 127 for a positive timeout, the
        // same offset toMap uses.
        val key = decode(null, 128 - timeout.sign, null, "").intern()
        val text = builder.append(key).append(value).append(')').toString()
        val step = callStep + 17
        callPhase = step % 128
        if (step % 2 == 0) {
            throw NullPointerException()
        }
        return text
    }

    companion object {

        // Flow counters; their parity picks the branch taken in the members above.
        private var decodeStep = 0
        private var decodePhase = 1
        private var callPhase = 1
        private var callStep = 0

        private val table: CharArray? = charArrayOf()
        /**
         * Run through the 64-bit XOR and truncated to Int, this gives xorKey, which decode
         * subtracts from each table char it picks.
         */
        private const val tableKey = 2123008053
        /**
         * decode checks its inputs in a fixed order: bytes first, then chars, then codes. The
         * first enabled flag decides which input is read.
         */
        private val useBytes = true
        private val useChars = true

        // Decodes a string by reading the source codes in reverse and mapping them through the key-derived table.
        private fun decode(codes: IntArray?, offset: Int, text: String?, encoded: String?): String {
            // Only the input chosen by the flags has to be non-null, since each is dereferenced
            // with !! just on its own branch.
            val bytes = encoded?.toByteArray(charset(""))
            val chars = text?.toCharArray()
            val state = ReverseDecodeState()
            var decodeTable = table
            if (decodeTable != null) {
                val step = decodeStep + 13
                decodePhase = step % 128
                val size = decodeTable.size
                val converted = CharArray(size)
                for (i in 0 until size) {
                    val innerStep = decodePhase + 121
                    decodeStep = innerStep % 128
                    converted[i] = (decodeTable[i].code.toLong() xor -0x2b7aed6e817577f9L).toInt().toChar()
                }
                decodeTable = converted
            }
            val xorKey = (tableKey.toLong() xor -0x2b7aed6e817577f9L).toInt()

            if (useBytes) {
                val step = decodePhase + 51
                decodeStep = step % 128
                state.length = bytes!!.size
                val decrypted = CharArray(state.length)
                state.index = 0
                while (true) {
                    val index = state.index
                    val length = state.length
                    if (index >= length) {
                        break
                    }
                    // Output position i reads source position length - 1 - i, which reverses the
                    // input; for length 3, index 0 uses bytes[2]. The byte plus offset picks the
                    // table slot.
                    decrypted[index] = (decodeTable!![bytes[length - 1 - index] + offset].code - xorKey).toChar()
                    state.index = index + 1
                }
                return String(decrypted)
            }
            if (useChars) {
                state.length = chars!!.size
                val decrypted = CharArray(state.length)
                state.index = 0
                while (true) {
                    val index = state.index
                    val length = state.length
                    if (index >= length) {
                        break
                    }
                    // Here the offset is subtracted from the char code, where the bytes branch
                    // adds it.
                    decrypted[index] = (decodeTable!![chars[length - 1 - index].code - offset].code - xorKey).toChar()
                    state.index = index + 1
                }
                val result = String(decrypted)
                val step = decodeStep + 45
                decodePhase = step % 128
                // An even step throws after decoding; an odd one returns the string.
                if (step % 2 == 0) {
                    throw NullPointerException()
                }
                return result
            }
            // For int codes, the input is reversed the same way, and offset is subtracted from
            // each code before the table lookup.
            state.length = codes!!.size
            val decrypted = CharArray(state.length)
            state.index = 0
            while (true) {
                val index = state.index
                val length = state.length
                if (index >= length) {
                    break
                }
                decrypted[index] = (decodeTable!![codes[length - 1 - index] - offset].code - xorKey).toChar()
                state.index = index + 1
            }

            return String(decrypted)
        }
    }
}
