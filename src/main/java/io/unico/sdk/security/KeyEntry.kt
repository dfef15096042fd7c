/*
 * Holds a name and value pair whose equality compares both strings. Its text form is a decoded
 * prefix, the name, a decoded separator, then the value, which is passed with ')' to a helper. The
 * decoded pieces come from decodeString, which rebuilds characters from a masked byte table by
 * running sums and hands the text back through a one-slot array. Many paths through the public
 * methods also advance the shared counters, and the modulo keeps each counter in 0..127.
 */
package io.unico.sdk.security

import android.graphics.Color
import android.media.AudioTrack
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import helpers.StringBuilders

/**
 * The constructor is private, so instances can only be built from inside this class, and both
 * fields are plain strings.
 */
class KeyEntry private constructor(private var keyName: String, private var keyValue: String) {
    override fun equals(other: Any?): Boolean {
        // A match on the same reference returns true before any field is read.
        if (this === other) {
            val sameStep = counterMirror + 17
            counter = sameStep % 128
            return true
        }
        if (other !is KeyEntry) {
            val typeStep = counter + 63
            counterMirror = typeStep % 128
            return false
        }
        // The name is compared before the value, and a name mismatch returns without touching the
        // counters.
        if (this.keyName != other.keyName) {
            return false
        }
        if (this.keyValue != other.keyValue) {
            val valueStep = counter + 101
            counterMirror = valueStep % 128
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        val step = counterMirror + 119
        counter = step % 128
        // The formula depends on the parity of the step. For example, with counterMirror at 1 the
        // step is 120, which is even, so the result is the keyValue hash plus 31 times the keyName
        // hash.
        return if (step % 2 == 0) {
            this.keyValue.hashCode() + this.keyName.hashCode() * 31
        } else {
            (this.keyName.hashCode() + 5) shr this.keyValue.hashCode()
        }
    }

    override fun toString(): String {
        val builder = StringBuilder()
        // Each decodeString argument mixes a constant with a platform call made on empty or zero
        // input.
        val prefixXorKey = TextUtils.getOffsetBefore("", 0).toByte()
        val prefixOffset = -1206352571 - TextUtils.indexOf("", '0', 0, 0)
        val prefixShift = View.combineMeasuredStates(0, 0).toShort()
        val prefixFirstChar = 1491450172 + (ViewConfiguration.getScrollBarSize() shr 8)
        val prefixLengthSeed = -128 - ExpandableListView.getPackedPositionChild(0L)
        val prefixResult = arrayOfNulls<Any>(1)
        decodeString(prefixXorKey, prefixOffset, prefixShift, prefixFirstChar, prefixLengthSeed, prefixResult)
        // The decoded prefix is interned before the name is appended after it.
        val withName = builder.append((prefixResult[0] as String).intern()).append(keyName)
        val separatorXorKey = TextUtils.getOffsetAfter("", 0).toByte()
        val separatorOffset = -1206352550 - KeyEvent.getDeadChar(0, 0)
        val separatorShift = Color.red(0).toShort()
        val maxVolume = AudioTrack.getMaxVolume()
        // The sign of the maximum track volume, taken as 1, 0 or -1, is subtracted from the
        // constant.
        val separatorFirstChar = 1491450149 - (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1)
        val packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0)
        // The sign of the packed child position is turned into -1, 0 or 1 and subtracted from
        // -128.
        val separatorLengthSeed = -128 - (if (packedPositionForChild < 0L) -1 else if (packedPositionForChild == 0L) 0 else 1)
        val separatorResult = arrayOfNulls<Any>(1)
        decodeString(separatorXorKey, separatorOffset, separatorShift, separatorFirstChar, separatorLengthSeed, separatorResult)
        // The builder, now holding the prefix, the name and the separator, is passed with keyValue
        // and ')' to StringBuilders.appendToString, and its return value is the final text.
        val text = StringBuilders.appendToString(withName.append((separatorResult[0] as String).intern()), keyValue, ')')
        val step = counter + 63
        counterMirror = step % 128
        return text
    }

    companion object {
        // XOR mask applied to the encoded tables and keys
        private const val CIPHER_MASK = -0x6b854601b15fe604L

        /**
         * These counters belong to decodeString; they advance by fixed steps and are reduced
         * modulo 128.
         */
        private var decodeCounter = 0
        private var decodeCounterMirror = 1
        private var counter = 0
        private var counterMirror = 1
        /**
         * This short table is read only when the byte table is null.
         */
        private val container: ShortArray? = null
        /**
         * The low 32 bits of each key, after XOR with CIPHER_MASK, adjust the length, the table
         * offset and the first character in decodeString.
         */
        private var lengthKey = 1319115138
        private var offsetKey = 155673414
        private var charKey = -373661964
        /**
         * decodeString reads this masked table backwards, one byte for each character after the
         * first.
         */
        private val cipherBytes: ByteArray? = byteArrayOf(106, 38, 12, -14, -3, -64, 83, -23, 9, -47, 44, -15, 2, -4, 4, -33, 23, 17, -17, -31, 118, 55, -1, 1, -4, -15, -71, 8)

        // Decodes a string from the encoded tables and stores it in result[0]
        private fun decodeString(xorKey: Byte, offset: Int, shift: Short, firstChar: Int, lengthSeed: Int, result: Array<Any?>) {
            val callback = DeviceIdCallback()
            val builder = StringBuilder()
            // A result of -1 means the caller gives no length, so the length is read from the
            // table instead.
            var length = lengthSeed + (lengthKey.toLong() xor CIPHER_MASK).toInt()
            val readLength: Int
            if (length == -1) {
                readLength = 1
            } else {
                val skipStep = decodeCounterMirror + 11
                decodeCounter = skipStep % 128
                readLength = 0
            }
            if (readLength != 0) {
                val lengthStep = decodeCounter + 39
                decodeCounterMirror = lengthStep % 128
                var bytes: ByteArray?
                if (lengthStep % 2 == 0) {
                    bytes = cipherBytes
                    // deliberately throws ArithmeticException
                    7 / 0
                } else {
                    bytes = cipherBytes
                }
                if (bytes != null) {
                    val copy = ByteArray(bytes.size)
                    for (index in bytes.indices) {
                        copy[index] = (bytes[index].toLong() xor CIPHER_MASK).toInt().toByte()
                    }
                    bytes = copy
                }
                // The length is the table entry at offset plus the unmasked offsetKey; that entry
                // is unmasked, the unmasked lengthKey is added, and the sum is truncated to a
                // byte.
                length = if (bytes != null) {
                    ((cipherBytes!![offset + (offsetKey.toLong() xor CIPHER_MASK).toInt()].toLong() xor CIPHER_MASK).toInt().toByte()
                            + (lengthKey.toLong() xor CIPHER_MASK).toInt()).toByte().toInt()
                } else {
                    ((container!![offset + (offsetKey.toLong() xor CIPHER_MASK).toInt()].toLong() xor CIPHER_MASK).toInt().toShort()
                            + (lengthKey.toLong() xor CIPHER_MASK).toInt()).toShort().toInt()
                }
            }
            if (length > 0) {
                val startStep = decodeCounterMirror + 65
                decodeCounter = startStep % 128
                // Reading starts at the entry for the last character and walks down. When the
                // length came from the table, the start moves up by one so the length entry is
                // never read as a character. For example, with a length of 3 that was read from
                // the table, the reads hit offset plus key plus 2, then plus 1.
                callback.index = offset + length - 2 + (offsetKey.toLong() xor CIPHER_MASK).toInt() + (if (readLength != 0) 1 else 0)
                // The first character is not read from the table; it is firstChar plus the
                // unmasked charKey.
                callback.current = (firstChar + (charKey.toLong() xor CIPHER_MASK).toInt()).toChar()
                builder.append(callback.current)
                callback.previous = callback.current
                var bytes: ByteArray? = cipherBytes
                if (bytes != null) {
                    val copy = ByteArray(bytes.size)
                    var index = 0
                    while (index < bytes.size) {
                        val copyStep = decodeCounterMirror + 53
                        var mirrored = copyStep % 128
                        decodeCounter = mirrored
                        if (copyStep % 2 == 0) {
                            copy[index] = (bytes[index].toLong() xor CIPHER_MASK).toInt().toByte()
                            index++
                        } else {
                            copy[index] = (bytes[index].toLong() or CIPHER_MASK).toInt().toByte()
                            // deliberately throws ArithmeticException
                            index /= 0
                        }
                        mirrored += 81
                        decodeCounterMirror = mirrored % 128
                    }
                    bytes = copy
                }
                // The byte table is chosen when it is present; otherwise the short container is
                // used.
                val fromBytes = if (bytes != null) 1 else 0
                callback.position = 1
                // Each later character is the previous one plus the table entry after shift is
                // added, truncation is applied and the result is XORed with xorKey. For example, a
                // previous 'a' (97) with a term of 1 gives 'b'.
                while (callback.position < length) {
                    val charStep = decodeCounterMirror + 17
                    decodeCounter = charStep % 128
                    if (charStep % 2 != 0) {
                        throw NullPointerException()
                    }
                    if (fromBytes != 0) {
                        // The post-decrement reads the current entry and then steps the index down
                        // for the next character.
                        val decoded = (cipherBytes!![callback.index--].toLong() xor CIPHER_MASK).toInt().toByte()
                        callback.current = (callback.previous.code + ((decoded + shift).toByte().toInt() xor xorKey.toInt())).toChar()
                    } else {
                        val decoded = (container!![callback.index--].toLong() xor CIPHER_MASK).toInt().toShort()
                        callback.current = (callback.previous.code + ((decoded + shift).toShort().toInt() xor xorKey.toInt())).toChar()
                    }
                    builder.append(callback.current)
                    callback.previous = callback.current
                    callback.position++
                }
            }
            val decodedText = builder.toString()
            val endStep = decodeCounter + 121
            decodeCounterMirror = endStep % 128
            if (endStep % 2 == 0) {
                throw NullPointerException()
            }
            // The text goes back through the caller's one-slot array rather than through a return
            // value.
            result[0] = decodedText
        }
    }

}
