/*
 * Turns a nested map into one text, with render as the entry point. valueOfMap and renderIterable
 * each write a fixed opening text, their elements with fixed separators, and a fixed closing text.
 * appendValue writes each element and calls back into them for nested maps and iterables. The
 * fixed texts come from the two companion decoders, which share only constant keys.
 */
package io.unico.sdk.security

import android.media.AudioTrack
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.view.ViewConfiguration

import kotlin.math.sign

class ValueStringifier : ValueRenderer {
    /**
     * A null map gives null. Any non-null value that is not a Map throws ClassCastException at
     * this cast, and a key that is not a String fails later in valueOfMap.
     */
    override fun render(value: Any?): Any? = renderMap(value as Map<String, Any?>?)
    private fun renderMap(map: Map<String, Any?>?): String? = map?.let(::valueOfMap)

    /**
     * For each entry this writes the key, a fixed text and the rendered value. An empty map yields
     * only the opening and closing texts.
     */
    private fun <V> valueOfMap(map: Map<String, V>): String = buildString {
        append(
            decodeShifted(
                (ViewConfiguration.getDoubleTapTimeout() shr 16) + 1,
                "",
                android.os.Process.getElapsedCpuTime().sign,
                false,
                153 - (ViewConfiguration.getEdgeSlop() shr 16)
            ).intern()
        )
        val iterator = map.entries.iterator()
        var index = 0
        while(iterator.hasNext()) {
            val entry = iterator.next()
            // Keys must be Strings; any other key type throws ClassCastException here.
            val key = entry.key as String
            append("$key")
            append(
                decodeShifted(
                    2 - (ViewConfiguration.getScrollDefaultDelay() shr 16),
                    "",
                    1 - TextUtils.lastIndexOf("", '0', 0, 0),
                    false,
                    77 - android.os.Process.getElapsedCpuTime().sign
                ).intern()
            )
            appendValue(this, entry.value)
            // The separator goes only between entries: for three entries it follows the first and
            // second, never the last.
            if (index < map.size - 1) {
                append(decodeXor("", -TextUtils.lastIndexOf("", '0', 0, 0)).intern())
            }
            index++
        }
        append(
            decodeShifted(
                TextUtils.indexOf("", "", 0) + 1,
                "",
                1 - TextUtils.getOffsetBefore("", 0),
                true,
                (ViewConfiguration.getDoubleTapTimeout() shr 16) + 155
            ).intern()
        )
    }

    private fun <T> renderIterable(iterable: Iterable<T>): String = buildString {
        append(decodeXor("", 1 - TextUtils.getOffsetAfter("", 0)).intern())
        val iter = iterable.iterator()
        var index = 0
        while (iter.hasNext()) {
            val item = iter.next()
            appendValue(this, item)
            // count() is taken on each pass, so no separator follows the last element.
            if (index < iterable.count() - 1) {
                append(decodeXor("", ((android.os.Process.getThreadPriority(0) + 20) shr 6) + 1).intern())
            }
            index++
        }
        val complexToFloat = TypedValue.complexToFloat(0)
        append(
            decodeShifted(
                1 - (if (complexToFloat > 0f) 1 else if (complexToFloat == 0f) 0 else -1),
                "",
                1 - Gravity.getAbsoluteGravity(0, 0),
                false,
                123 - KeyEvent.keyCodeFromString("")
            ).intern()
        )
    }

    /**
     * Branch order matters: a Map is matched before Iterable, so maps are written as key and value
     * pairs. Numbers and booleans use StringBuilder's own formatting.
     */
    private fun <V> appendValue(builder: StringBuilder, value: V) {
        when (value) {
            is Number -> builder.append(value)
            is Boolean -> builder.append(value)
            is Char -> builder.append("$value")
            is String -> {
                val target = decodeXor("", 1 - ((android.os.Process.getThreadPriority(0) + 20) shr 6)).intern()
                val replacement = decodeShifted(
                    -android.os.Process.getGidForName(""),
                    "",
                    2 - TextUtils.getOffsetAfter("", 0),
                    true,
                    ((android.os.Process.getThreadPriority(0) + 20) shr 6) + 93
                ).intern()
                // Every match of target in a string value is swapped for replacement before the
                // value is written.
                builder.append("${value.replace(target, replacement)}")
            }
            is Map<*, *> -> builder.append(valueOfMap(value as Map<String, V>))
            is Iterable<*> -> builder.append(renderIterable(value))
            is Enum<*> -> builder.append("${value.name}")
            else -> {
                // Any other value, null included, is written as a fixed text.
                val maxVolume = AudioTrack.getMaxVolume()
                builder.append(decodeXor("", if (maxVolume > 0f) 1 else if (maxVolume == 0f) 0 else -1).intern())
            }
        }
    }

    companion object {
        private const val XOR_SEED = 7082642398377128877L
        private const val SHIFT_SEED = -101671142

        /**
         * decodeXor uses XOR_KEY both as the cipher key and as the factor in its per-index mask.
         */
        private val XOR_KEY = XOR_SEED xor 0x9c1d8449b7f74e80uL.toLong()

        // Shifts each character, then optionally rotates and reverses the result.
        private fun decodeShifted(rotation: Int, data: String, length: Int, reverse: Boolean, offset: Int): String {
            val chars = data.toCharArray()
            val key = (SHIFT_SEED.toLong() xor 0x3d0aa26af9f09f04L).toInt()
            var result = CharArray(length)
            for (index in 0 until length) {
                // Each output character is the input code plus offset minus key, cut to 16 bits by
                // toChar.
                result[index] = ((chars[index].code + offset).toChar().code - key).toChar()
            }
            // Rotation moves the first rotation characters to the end: with length 5 and rotation
            // 2, abcde becomes cdeab. A rotation of zero or less leaves the order unchanged.
            if (rotation > 0) {
                val copy = CharArray(length)
                System.arraycopy(result, 0, copy, 0, length)
                System.arraycopy(copy, 0, result, length - rotation, rotation)
                System.arraycopy(copy, rotation, result, 0, length - rotation)
            }
            // Reversal runs after rotation, so the same example ends as baedc.
            if (reverse) {
                val reversed = CharArray(length)
                for (index in 0 until length) {
                    reversed[index] = result[length - index - 1]
                }
                result = reversed
            }
            return String(result)
        }

        // Runs the keyed cipher, then xors every character after the first four with them.
        private fun decodeXor(data: String, seed: Int): String {
            // The first four characters of the prepared buffer act only as the mask below, so the
            // result is four characters shorter than the buffer.
            val decoded = io.unico.sdk.capture.CipherState.prepare(XOR_KEY, data.toCharArray(), seed)
            for (index in 4 until decoded.size) {
                // For index 6 the character is xored with mask character 2 and with 2 * XOR_KEY,
                // of which only the low 16 bits survive toInt and toChar.
                decoded[index] = ((decoded[index].code xor decoded[index % 4].code).toLong()
                        xor ((index - 4) * XOR_KEY)).toInt().toChar()
            }
            return String(decoded, 4, decoded.size - 4)
        }
    }
}
