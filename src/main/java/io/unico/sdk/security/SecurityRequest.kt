/*
 * Wraps a single id, which Gson serializes under its annotated name, and bases equality and
 * hashing on that id only. toString prefixes the id with a label that the companion's decode
 * builds by shifting, rotating and reversing chars. The companion's fields are shared by every
 * instance: the instance methods rewrite mark and counter, and decode rewrites state and
 * nextState.
 */
package io.unico.sdk.security

import android.text.TextUtils
import android.view.View
import com.google.gson.annotations.SerializedName

class SecurityRequest(
    @SerializedName("id") private val id: String
    ) {
    /**
     * Reference identity returns true at once; otherwise only another SecurityRequest with an
     * equal id is equal.
     */
    override fun equals(other: Any?): Boolean {
        val i = counter + 3
        mark = i % 128
        val j = i % 2
        return if (this === other) {
            counter = (mark + 83) % 128
            true
        } else if (other !is SecurityRequest) {
            false
        } else if (id != other.id) {
            counter = (mark + 107) % 128
            false
        } else {
            true
        }
    }

    override fun hashCode(): Int {
        val i = counter + 81
        mark = i % 128
        val parity = i % 2
        // Uses only the hash of id, so it agrees with equals.
        val hash = id.hashCode()
        val next = counter + 49
        mark = next % 128
        if (next % 2 != 0) {
            throw NullPointerException()
        }
        return hash
    }

    override fun toString(): String {
        val builder = StringBuilder()
        // MeasureSpec.getMode(0) is UNSPECIFIED, which is 0, so rotation is 8.
        // resolveSizeAndState(0, 0, 0) is 0, so length is 19.
        val rotation: Int = 8 - View.MeasureSpec.getMode(0)
        val length: Int = 19 - View.resolveSizeAndState(0, 0, 0)
        val offset: Int = 231 - TextUtils.getTrimmedLength("")
        val out = arrayOfNulls<Any>(1)
        decode(rotation, "", length, true, offset, out)
        val text = builder.append((out[0] as String).intern()).append(this.id).append(')').toString()
        val next = mark + 13
        counter = next % 128
        if (next % 2 == 0) {
            throw NullPointerException()
        }
        return text
    }


    companion object {
        private var nextState = 0
        private var state = 1

        private var mark = 0
        private var counter = 1
        private var key = -101671038

        // Shifts each char, then optionally rotates and reverses the result into out[0].
        private fun decode(rotation: Int, text: String?, length: Int, reverse: Boolean, offset: Int, out: Array<Any?>) {
            // A null text leaves chars null, so any positive length fails at the !! below.
            val chars = text?.toCharArray()
            var result = CharArray(length)
            var index = 0
            while (index < length) {
                // Each char is raised by offset and narrowed to a char, then lowered by the key
                // XORed with a 64-bit constant and narrowed again, so the arithmetic wraps modulo
                // 65536. text must hold at least length chars.
                result[index] = ((chars!![index].code + offset).toChar().code - (key.toLong() xor 0x3d0aa26af9f09f04L).toInt()).toChar()
                index++
            }
            if (rotation > 0) {
                val next = state + 25
                nextState = next % 128
                val parity = next % 2
                val copy = CharArray(length)
                System.arraycopy(result, 0, copy, 0, length)
                // Rotates left by rotation: the chars from rotation onward move to the front and
                // the first rotation chars go to the end. For example, 'abcde' with rotation 2
                // becomes 'cdeab'. rotation must not exceed length.
                System.arraycopy(copy, 0, result, length - rotation, rotation)
                System.arraycopy(copy, rotation, result, 0, length - rotation)
            }
            if (reverse) {
                val reversed = CharArray(length)
                index = 0
                while (index < length) {
                    val next = nextState + 11
                    state = next % 128
                    if (next % 2 == 0) {
                        reversed[index] = result[length * index % 1]
                        index %= 1
                    } else {
                        // Writes the chars back to front, so 'cdeab' becomes 'baedc'.
                        reversed[index] = result[length - index - 1]
                        index++
                    }
                }
                result = reversed
            }
            out[0] = String(result)
        }
    }
}
