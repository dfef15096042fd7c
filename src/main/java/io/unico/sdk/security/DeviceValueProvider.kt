/*
 * Supplies a Double reading from a DeviceResult. The value getter decodes a lookup key into a
 * one-element array, passes the interned key to DeviceResult.lookup and widens the Int it gets
 * back. The companion holds decoding state shared by every instance: a character table, an offset,
 * two flags that choose the decode source, and counters that advance modulo 128. decode hands back
 * its text through out[0], so callers read that slot after the call.
 */
package io.unico.sdk.security

import android.view.View

class DeviceValueProvider(private val deviceResult: DeviceResult) : DebugCheck {

    override val value: Double?
        get() {
            // readCounter is never assigned, so counter is 37 and readIndex becomes 37. Because 37
            // is odd, branch is 49 and the first arm runs.
            val counter = readCounter + 37
            readIndex = counter % 128
            val branch = if (counter % 2 == 0) 0 else 49
            var result: Double? = null
            val reading: Int?
            if (branch != 0) {
                // View.getDefaultSize(0, 0) returns the size 0 for an unspecified spec, so offset
                // is 127 here; in the other arm, 89 ushr 0 stays 89.
                val offset = 127 - View.getDefaultSize(0, 0)
                val out = arrayOfNulls<Any>(1)
                decode(null, offset, null, "", out)
                reading = deviceResult.lookup((out[0] as String).intern())
                // A missing reading makes the getter return null rather than a number.
                if (reading == null) {
                    return result
                }
            } else {
                val offset = 89 ushr View.getDefaultSize(0, 0)
                val out = arrayOfNulls<Any>(1)
                decode(null, offset, null, "", out)
                reading = deviceResult.lookup((out[0] as String).intern())
                if (reading == null) {
                    return result
                }
            }
            // A non-null Int reading is widened, e.g. 42 becomes 42.0.
            result = reading.toDouble()
            // Since readCounter is still 0, readIndex ends at 17.
            val next = readCounter + 17
            readIndex = next % 128
            return result
        }

    companion object {
        /**
         * decodeRound and decodeStep feed each other in decode: each update adds a constant to one
         * and stores the result modulo 128 in the other, so both stay in 0..127.
         */
        private var decodeRound = 0
        private var decodeStep = 1
        private var readCounter = 0
        private var readIndex = 1
        /**
         * Each char of cipherTable is xored with a fixed 64-bit constant before use; the decoded
         * entries are then indexed by the encoded values adjusted by offset.
         */
        private var cipherTable: CharArray? = charArrayOf()
        /**
         * cipherOffset is xored with the same constant to form the mask that is subtracted from
         * each char looked up in the table.
         */
        private var cipherOffset = 2123008185
        /**
         * decodeFromBytes is checked before decodeFromChars; when both are false, decode reads
         * codes.
         */
        private var decodeFromBytes = true
        private var decodeFromChars = true

        /**
         * Decodes a reversed, table-indexed string into out[0], reading the indices from
         * the bytes of [encodedBytes], the chars of [encodedChars] or [codes].
         */
        private fun decode(codes: IntArray?, offset: Int, encodedChars: String?, encodedBytes: String?, out: Array<Any?>) {
            // The byte array is built only for a non-null encodedBytes, and the bytes path
            // dereferences it with !!, so that path needs it.
            @Suppress("PLATFORM_CLASS_MAPPED_TO_KOTLIN")
            val bytes: ByteArray? = if (encodedBytes != null) (encodedBytes as java.lang.String).getBytes("") else null
            var chars: CharArray? = null
            if (encodedChars != null) {
                val round = decodeStep + 109
                decodeRound = round % 128
                chars = encodedChars.toCharArray()
            }
            val state = ReverseDecodeState()
            var table = cipherTable
            if (table != null) {
                val round = decodeRound + 23
                decodeStep = round % 128
                val size: Int
                val decoded: CharArray
                var index: Int
                // With an odd round every table entry is decoded. With an even round, decoded[0]
                // stays the zero char. Starting from decodeRound 0, round is 23, which is odd.
                if (round % 2 != 0) {
                    size = table.size
                    decoded = CharArray(size)
                    index = 0
                } else {
                    size = table.size
                    decoded = CharArray(size)
                    index = 1
                }
                while (index < size) {
                    // -0x2b7aed6e817577f9L has the bit pattern 0xd48512917e8a8807
                    decoded[index] = (table[index].code.toLong() xor -0x2b7aed6e817577f9L).toInt().toChar()
                    index++
                }
                table = decoded
            }
            // mask is the low 32 bits of the constant xored with cipherOffset, and toChar keeps
            // only 16 bits of each table char minus mask.
            val mask = (-0x2b7aed6e817577f9L xor cipherOffset.toLong()).toInt()
            if (decodeFromBytes) {
                // Input is read back to front: output[position] takes bytes[size - 1 - position].
                // For size 3, position 0 reads bytes[2] and position 2 reads bytes[0].
                val size = bytes!!.size
                state.length = size
                val output = CharArray(size)
                state.position = 0
                while (true) {
                    var position = state.position
                    var last = state.length
                    if (position >= last) {
                        out[0] = String(output)
                        return
                    }
                    last--
                    output[position] = (table!![bytes[last - position] + offset].code - mask).toChar()
                    position++
                    state.position = position
                }
            }
            // This path also advances decodeStep from decodeRound once per character.
            if (decodeFromChars) {
                val size = chars!!.size
                state.length = size
                val output = CharArray(size)
                state.position = 0
                while (true) {
                    var position = state.position
                    var last = state.length
                    if (position >= last) {
                        break
                    }
                    val round = decodeRound + 87
                    decodeStep = round % 128
                    last--
                    output[position] = (table!![chars[last - position].code - offset].code - mask).toChar()
                    position++
                    state.position = position
                }
                out[0] = String(output)
                return
            }
            // Reached only with both flags false. codes is then reversed and offset exactly like
            // the chars path.
            val size = codes!!.size
            state.length = size
            val output = CharArray(size)
            state.position = 0
            while (true) {
                var position = state.position
                var last = state.length
                if (position >= last) {
                    break
                }
                last--
                output[position] = (table!![codes[last - position] - offset].code - mask).toChar()
                position++
                state.position = position
            }
            out[0] = String(output)
        }
    }
}
