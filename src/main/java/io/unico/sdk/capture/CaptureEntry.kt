/*
 * Holds a nullable id, label and text and gives them value equality, a field-based hash, a Map
 * form and a string form. The map keys and the toString prefixes come from the companion's decode,
 * which runs 16 Feistel-style rounds over pairs of chars. For part of each round, and to step
 * through the input, decode calls methods resolved by reflection and cached in
 * ReflectionCache.methodCache. equals, hashCode, asMap and toString also update the companion
 * counters nextSlot and slotSeed, which every instance shares and which % 128 keeps in 0..127.
 */
package io.unico.sdk.capture

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.media.AudioTrack
import android.text.AndroidCharacter
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import java.lang.reflect.Method

/**
 * Three nullable fields that are compared, hashed and exported together; nothing checks them on
 * construction, so any of them may be null.
 */
class CaptureEntry(
    private val id: Int?,
    private  val label: String?,
    private val text: String?
) {
    /**
     * Checks reference identity, then type, then id, label and text in that order, and stops at
     * the first check that settles the result.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            nextSlot = (slotSeed + 109) % 128

            return true
        }

        if (other !is CaptureEntry) {
            val slot = nextSlot + 87
            slotSeed = slot % 128
            return slot % 2 == 0
        }

        // Kotlin's != on Int? compares values, so two null ids count as equal here.
        if (id != other.id) {
            return false
        }

        if (label != other.label) {
            val slot = nextSlot + 35
            slotSeed = slot % 128
            return slot % 2 == 0
        }

        if (text == other.text) {
            return true
        }

        nextSlot = (slotSeed + 23) % 128
        return false
    }

    /**
     * Folds the fields in the order id, label, text with multiplier 31; for example id 1 with
     * label and text null gives (1*31+0)*31+0 = 961.
     */
    override fun hashCode(): Int {
        var seed = slotSeed
        nextSlot = (seed + 89) % 128

        val hashId: Int
        if (id != null) {
            hashId = id.hashCode()
        } else {
            seed += 11
            nextSlot = seed % 128
            hashId = if (seed % 2 != 0) 1 else 0
        }

        val hashLabel: Int
        if (label == null) {
            hashLabel = 0
        } else {
            hashLabel = label.hashCode()
            nextSlot = (slotSeed + 1) % 128
        }

        // partial already carries both factors of 31, so text is added last without a multiplier.
        val partial = (hashId * 31 + hashLabel) * 31

        var hashText = 0
        if (text == null) {
            slotSeed = (nextSlot + 123) % 128
        } else {
            hashText = text.hashCode()
        }

        return partial + hashText
    }

    /**
     * Builds a read-only map under three keys produced by decode, with lengths 4, 5 and 7 when
     * getKeyRepeatDelay is below 65536; each key is interned, so equal keys share one String
     * instance.
     */
    fun asMap(): Map<String, Any?> {
        slotSeed = (nextSlot + 41) % 128

        val idKeyHolder = arrayOfNulls<Any>(1)
        decode("", View.MeasureSpec.getMode(0) + 4, idKeyHolder)
        val idKey = (idKeyHolder[0] as String).intern()

        val labelKeyHolder = arrayOfNulls<Any>(1)
        decode("", 5 - (ViewConfiguration.getKeyRepeatDelay() shr 16), labelKeyHolder)
        val labelKey = (labelKeyHolder[0] as String).intern()

        val textKeyHolder = arrayOfNulls<Any>(1)
        // Color.rgb(0, 0, 0) is opaque black, 0xFF000000 or -16777216 as an Int, so the length
        // works out to 7.
        decode("", -16777209 - Color.rgb(0, 0, 0), textKeyHolder)
        val textKey = (textKeyHolder[0] as String).intern()

        // mapOf with several pairs keeps the insertion order id, label, text, and null values stay
        // in the map as entries.
        val map = mapOf(
            idKey to id,
            labelKey to label,
            textKey to text
        )

        nextSlot = (slotSeed + 47) % 128

        return map
    }

    /**
     * Joins three decoded prefixes with id, label and text and closes with ')';
     * StringBuilder.append writes a null field as the text null.
     */
    override fun toString(): String {
        val builder = StringBuilder()

        val maxVolume = AudioTrack.getMaxVolume()
        // AudioTrack.getMaxVolume returns 1.0f, so the sign term is 1 and the prefix length is 14.
        val idPrefixLength = (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1) + 13
        val idPrefixHolder = arrayOfNulls<Any>(1)
        decode("", idPrefixLength, idPrefixHolder)
        builder.append((idPrefixHolder[0] as String).intern()).append(id)

        val labelPrefixHolder = arrayOfNulls<Any>(1)
        decode("", 8 - (ViewConfiguration.getKeyRepeatDelay() shr 16), labelPrefixHolder)
        builder.append((labelPrefixHolder[0] as String).intern()).append(label)

        val textPrefixHolder = arrayOfNulls<Any>(1)
        decode("", 9 - TextUtils.lastIndexOf("", '0', 0, 0), textPrefixHolder)
        val result = builder.append((textPrefixHolder[0] as String).intern()).append(text).append(')').toString()

        val slot = nextSlot + 61
        slotSeed = slot % 128
        if (slot % 2 == 0) {
            throw NullPointerException()
        }

        return result
    }

    companion object {
        /**
         * decode writes this counter on every call and in every round, and % 128 keeps it in
         * 0..127.
         */
        private var decodeCounter = 0
        private var decodeSeed = 1

        // Round keys of the string cipher, in the order they are used.
        private var roundKey0 = '\u4e5c'
        private var roundKey1 = '\ue5d6'
        private var roundKey2 = '\u371b'
        private var roundKey3 = '\u59f2'

        /**
         * Shared by all instances; the members of the outer class each read one of these two
         * counters and write the other, modulo 128.
         */
        private var nextSlot = 0
        private var slotSeed = 1

        /**
         * Deciphers [encoded] two chars at a time over 16 rounds and stores the first
         * [length] chars of the result as a String in out[0].
         */
        private fun decode(encoded: String?, length: Int, out: Array<Any?>) {
            val seed = decodeSeed + 93
            decodeCounter = seed % 128

            // encoded must not be null; a null argument ends in NullPointerException after only
            // decodeCounter has changed.
            val chars: CharArray
            if (encoded != null) {
                chars = encoded.toCharArray()
                val step = decodeSeed + 3
                decodeCounter = step % 128
            } else {
                throw NullPointerException()
            }

            val state = DecodeState()
            val result = CharArray(chars.size)
            state.index = 0
            val block = CharArray(2)

            // Each pass reads chars at index and index + 1, so the input needs an even length; an
            // odd length ends in ArrayIndexOutOfBoundsException.
            while (state.index < chars.size) {
                block[0] = chars[state.index]
                block[1] = chars[state.index + 1]

                // sum starts at 58224 and drops by 40503 each round, so it reaches 58224 -
                // 16*40503 = -589824 after the last round.
                var sum = 58224
                var round = 0
                while (round < 16) {
                    val right = block[1]
                    val left = block[0]
                    // roundKey0 is XORed with the 64-bit constant and then cut to Int and then
                    // Char, so only the low 16 bits of that result take part.
                    val mixedLeft = (left.code + sum) xor
                            ((left.code shl 4) + (roundKey0.code.toLong() xor 0x67d93d96a7bbf2dL).toInt().toChar().code)
                    val shiftedLeft = left.code ushr 5
                    val keyForRight = roundKey1

                    // The round function is looked up under a fixed cache key and resolved by
                    // reflection only on a miss, then stored, so later rounds and later calls
                    // reuse the same Method.
                    val methodCache = ReflectionCache.methodCache
                    val newRight: Char
                    try {
                        var method: Any? = methodCache[-1041015389]
                        if (method == null) {
                            val firstArg = (ExpandableListView.getPackedPositionChild(0L) + 1).toChar()
                            val secondArg = 68 - (ViewConfiguration.getScrollBarSize() shr 8)
                            val minVolume = AudioTrack.getMinVolume()
                            val resolved = ReflectionCache.resolveClass(
                                firstArg, secondArg,
                                (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1) + 207
                            ) as Class<*>
                            val intType = Int::class.javaPrimitiveType
                            method = resolved.getMethod("", intType, intType, intType, intType)
                            methodCache[-1041015389] = method
                        }
                        // The null receiver means the resolved method must be static; it takes the
                        // old right half, both mixed values and the key as Ints, and its Char
                        // result becomes the new right half.
                        newRight = (method as Method).invoke(
                            null, right.code, mixedLeft, shiftedLeft, keyForRight.code
                        ) as Char
                    } catch (e: Throwable) {
                        // Reflection wraps exceptions from the target in
                        // InvocationTargetException; rethrowing the cause surfaces the original
                        // exception.
                        throw e.cause ?: e
                    }
                    block[1] = newRight

                    // The second half-round mirrors the first, using the new right half with
                    // roundKey2 and roundKey3, and looks up the same cache key, so one Method
                    // serves both halves.
                    val oldLeft = block[0]
                    val mixedRight = (newRight.code + sum) xor
                            ((newRight.code shl 4) + (roundKey2.code.toLong() xor 0x67d93d96a7bbf2dL).toInt().toChar().code)
                    val shiftedRight = newRight.code ushr 5
                    val keyForLeft = roundKey3

                    val newLeft: Char
                    try {
                        var method: Any? = methodCache[-1041015389]
                        if (method == null) {
                            val resolved = ReflectionCache.resolveClass(
                                TextUtils.indexOf("", "").toChar(),
                                68 - View.MeasureSpec.makeMeasureSpec(0, 0),
                                AndroidCharacter.getMirror('0').code + 159
                            ) as Class<*>
                            val intType = Int::class.javaPrimitiveType
                            method = resolved.getMethod("", intType, intType, intType, intType)
                            methodCache[-1041015389] = method
                        }
                        newLeft = (method as Method).invoke(
                            null, oldLeft.code, mixedRight, shiftedRight, keyForLeft.code
                        ) as Char
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    block[0] = newLeft

                    sum -= 40503
                    round++
                    val step = decodeSeed + 89
                    decodeCounter = step % 128
                }

                // The pair is written to result only after all 16 rounds, at the same positions it
                // was read from.
                result[state.index] = block[0]
                result[state.index + 1] = block[1]

                // Moves the decode position on to the next pair.
                try {
                    val methodCache = ReflectionCache.methodCache
                    var method: Any? = methodCache[704718405]
                    if (method == null) {
                        method = (ReflectionCache.resolveClass(
                            Drawable.resolveOpacity(0, 0).toChar(),
                            (ViewConfiguration.getFadingEdgeLength() shr 16) + 68,
                            MotionEvent.axisFromString("") + 208
                        ) as Class<*>).getMethod("", Any::class.java, Any::class.java)
                        methodCache[704718405] = method
                    }
                    (method as Method).invoke(null, state, state)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }

            // length must lie between 0 and result.size, or the String constructor throws
            // StringIndexOutOfBoundsException.
            out[0] = String(result, 0, length)
        }
    }

} // class CaptureEntry
