/*
 * Wraps one nullable string with value-based equality and hashing, and exposes it as a one-entry
 * map and as a text form whose key and prefix come from a private decoder. Each public member
 * updates shared companion counters modulo 128, and those counters also pick branches inside the
 * decoder. The decoder builds a translated character table and an integer key through reflectively
 * looked-up methods cached in ReflectionCache.methods, then turns encoded input into a string.
 * Callers pass a one-slot array and read the decoded string from out[0] after decode returns.
 */
package io.unico.sdk.capture

import android.graphics.Color
import android.graphics.ImageFormat
import android.graphics.PointF
import android.os.SystemClock
import android.text.AndroidCharacter
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import java.lang.reflect.Method

/**
 * Holds a single nullable string; equals and hashCode depend on nothing else.
 */
class SingleEntryPayload(
    private val value: String?
) {
    override fun equals(other: Any?): Boolean {
        // Steps the counter from callStateMirror by 55 and wraps it into 0..127, so a mirror of 1
        // gives 56.
        val next = callStateMirror + 55
        var state = next % 128
        callState = state
        if (next % 2 != 0) {
            throw NullPointerException()
        }
        // The identity check returns early without comparing values.
        if (this === other) {
            state += 119
            callStateMirror = state % 128
            return true
        }
        // Any other type, including null, is unequal.
        if (other !is SingleEntryPayload) {
            state += 105
            callStateMirror = state % 128
            return false
        }
        // Kotlin == on String? treats two null values as equal and null against a non-null value
        // as unequal.
        return value == other.value
    }

    /**
     * Hashes a null value to 0 and otherwise uses the string's own hash, so instances that are
     * equal under equals share a hash.
     */
    override fun hashCode(): Int {
        // With callState at 0 this stores 15 in callStateMirror.
        val next = callState + 15
        var state = next % 128
        callStateMirror = state
        val current = value
        var result = 0
        if (current == null) {
            state += 75
            callState = state % 128
        } else {
            result = current.hashCode()
        }
        return result
    }

    /**
     * Returns a one-entry map from a decoded key to the held value; both branches decode the same
     * empty byte input and differ only in how the offset is derived.
     */
    fun toMap(): Map<String, Any?> {
        val next = callState + 25
        callStateMirror = next % 128
        val entry: Pair<String, String?>
        // The parity of the stepped counter decides which offset formula is used.
        if (next % 2 == 0) {
            // Offset is the edge slop plus 219.
            val offset = ViewConfiguration.getEdgeSlop() + 114 + 105
            val out = arrayOfNulls<Any>(1)
            decode(null, offset, null, "", out)
            // intern returns the canonical instance for the decoded key.
            val key = (out[0] as String).intern()
            entry = Pair(key, value)
        } else {
            // Offset is the edge slop shifted right by 16, plus 127.
            val offset = (ViewConfiguration.getEdgeSlop() shr 16) + 127
            val out = arrayOfNulls<Any>(1)
            decode(null, offset, null, "", out)
            val key = (out[0] as String).intern()
            entry = Pair(key, value)
        }
        return mapOf(entry)
    }

    /**
     * Builds a decoded prefix, then the value, then a closing parenthesis; a null value is
     * appended as the text "null".
     */
    override fun toString(): String {
        val builder = StringBuilder()
        // A packed position of 0 has group 0, so the offset here is 127.
        val offset = 127 - ExpandableListView.getPackedPositionGroup(0L)
        val out = arrayOfNulls<Any>(1)
        decode(null, offset, null, "", out)
        val text = builder.append((out[0] as String).intern()).append(value).append(')').toString()
        // The counter step runs after the text is built and has no effect on the returned string.
        val next = callState + 15
        callStateMirror = next % 128
        return text
    }

    companion object {
        // Counters that steer the opaque branches of the decoder and the members above.
        private var decodeState = 0
        private var decodeStateMirror = 1
        private var callState = 0
        private var callStateMirror = 1

        /**
         * Source table for decode; when non-null, each character is translated before use and the
         * stored array itself is left unchanged.
         */
        private var alphabet: CharArray? = charArrayOf()
        /**
         * Seed passed to a reflective method that yields the key subtracted from every decoded
         * character.
         */
        private var keySeed = -947164356
        /**
         * With decodeFromBytes true the byte input is used; otherwise decodeFromChars chooses
         * between the char input and the index array.
         */
        private var decodeFromBytes = true
        private var decodeFromChars = true

        /**
         * Decodes an encoded string into out[0], reading the encoded symbols from
         * [indices], [chars] or [bytes] depending on the configured flags.
         */
        @JvmStatic
        private fun decode(
            indices: IntArray?,
            offset: Int,
            chars: String?,
            bytes: String?,
            out: Array<Any?>
        ) {
            // Steps the decoder counter from its mirror before any input is read.
            val entry = decodeStateMirror + 85
            decodeState = entry % 128
            val byteInput: ByteArray? = if (bytes != null) (bytes as java.lang.String).getBytes("") else null
            val charInput: CharArray?
            if (chars != null) {
                val next = decodeState + 119
                decodeStateMirror = next % 128
                if (next % 2 == 0) {
                    chars.toCharArray()
                    throw NullPointerException()
                }
                charInput = chars.toCharArray()
            } else {
                charInput = null
            }
            // Carries the loop position and length; the char and byte loops hand it to a
            // reflective step method on each pass.
            val state = DecodeState()
            val original = alphabet
            var table = original
            // Maps every alphabet character through a reflectively loaded Int-to-Char method into
            // a fresh array used as the lookup table.
            if (original != null) {
                val next = decodeStateMirror + 33
                decodeState = next % 128
                val length = original.size
                val mapped = CharArray(length)
                var index = 0
                while (index < length) {
                    val step = decodeState + 9
                    decodeStateMirror = step % 128
                    if (step % 2 == 0) {
                        val source = original[index]
                        mapped[index] = try {
                            val args = arrayOf<Any?>(source.code)
                            val cache = ReflectionCache.methods
                            // Methods are cached under fixed integer keys, so each lookup and
                            // class load happens only once per key.
                            var method: Any? = cache[-1493233087]
                            if (method == null) {
                                method = (ReflectionCache.loadClass(
                                    (48 - AndroidCharacter.getMirror('0').code).toChar(),
                                    View.MeasureSpec.getSize(0) + 68,
                                    TextUtils.getOffsetBefore("", 0) + 207
                                ) as Class<*>).getMethod("", Int::class.javaPrimitiveType)
                                cache[-1493233087] = method
                            }
                            (method as Method).invoke(null, *args) as Char
                        } catch (e: Throwable) {
                            // Unwraps the invocation wrapper so callers see the underlying
                            // exception rather than a reflection error.
                            throw e.cause ?: e
                        }
                        index /= 0
                        continue
                    }
                    val source = original[index]
                    mapped[index] = try {
                        val args = arrayOf<Any?>(source.code)
                        val cache = ReflectionCache.methods
                        var method: Any? = cache[-1493233087]
                        if (method == null) {
                            val pointLength = PointF.length(0.0f, 0.0f)
                            val first = (if (pointLength > 0.0f) 1 else if (pointLength == 0.0f) 0 else -1).toChar()
                            val second = 116 - AndroidCharacter.getMirror('0').code
                            val scrollFriction = ViewConfiguration.getScrollFriction()
                            method = (ReflectionCache.loadClass(
                                first,
                                second,
                                (if (scrollFriction > 0.0f) 1 else if (scrollFriction == 0.0f) 0 else -1) + 206
                            ) as Class<*>).getMethod("", Int::class.javaPrimitiveType)
                            cache[-1493233087] = method
                        }
                        (method as Method).invoke(null, *args) as Char
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    index++
                }
                table = mapped
            }
            // Derives the integer key from keySeed through a cached reflective Int-to-Int method.
            val seed = keySeed
            val key = try {
                val args = arrayOf<Any?>(seed)
                val cache = ReflectionCache.methods
                var method: Any? = cache[690284959]
                if (method == null) {
                    val first = ((android.os.Process.getThreadPriority(0) + 20) shr 6).toChar()
                    val uptimeMillis = SystemClock.uptimeMillis()
                    val complexToFloat = TypedValue.complexToFloat(0)
                    method = (ReflectionCache.loadClass(
                        first,
                        69 - (if (uptimeMillis < 0L) -1 else if (uptimeMillis == 0L) 0 else 1),
                        436 - (if (complexToFloat > 0.0f) 1 else if (complexToFloat == 0.0f) 0 else -1)
                    ) as Class<*>).getMethod("", Int::class.javaPrimitiveType)
                    cache[690284959] = method
                }
                (method as Method).invoke(null, *args) as Int
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            // Chooses the input source from the two flags; the byte path is the fallthrough when
            // decodeFromBytes is set.
            if (!decodeFromBytes) {
                if (!decodeFromChars) {
                    // Index path: the input is read back to front, so for length 3, position 0
                    // reads indices[2] and position 2 reads indices[0]; each index minus offset
                    // selects a table character, and the key is subtracted from it.
                    state.length = indices!!.size
                    val result = CharArray(state.length)
                    var position = 0
                    while (true) {
                        state.index = position
                        position = state.index
                        var last = state.length
                        // Once position reaches the length, the filled array becomes the result.
                        if (position >= last) {
                            out[0] = String(result)
                            return
                        }
                        last--
                        result[position] = (table!![indices[last - position] - offset].code - key).toChar()
                        position++
                    }
                }
                // Char path: reversed like the index path, with each input character code minus
                // offset used as the table index.
                state.length = charInput!!.size
                val result = CharArray(state.length)
                state.index = 0
                val next = decodeStateMirror + 43
                decodeState = next % 128
                while (true) {
                    val position = state.index
                    var last = state.length
                    // Nothing in this loop advances state.index itself, so it ends only when the
                    // invoked step method moves the index up to the length.
                    if (position < last) {
                        last--
                        result[position] = (table!![charInput[last - position].code - offset].code - key).toChar()
                        try {
                            val args = arrayOfNulls<Any>(2)
                            args[1] = state
                            args[0] = state
                            val cache = ReflectionCache.methods
                            var method: Any? = cache[-1050237786]
                            if (method == null) {
                                val first = (43018 - ExpandableListView.getPackedPositionType(0L)).toChar()
                                val complexToFraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
                                method = (ReflectionCache.loadClass(
                                    first,
                                    90 - (if (complexToFraction > 0.0f) 1 else if (complexToFraction == 0.0f) 0 else -1),
                                    View.combineMeasuredStates(0, 0) + 73
                                ) as Class<*>).getMethod("", Any::class.java, Any::class.java)
                                cache[-1050237786] = method
                            }
                            (method as Method).invoke(null, *args)
                            continue
                        } catch (e: Throwable) {
                            // Reflection failures surface as their cause, as in the table step.
                            throw e.cause ?: e
                        }
                    }
                    out[0] = String(result)
                    return
                }
            }
            // Byte path: reversed like the others, but the signed byte value is added to the
            // offset, so a byte of -3 with offset 127 selects table index 124.
            state.length = byteInput!!.size
            val result = CharArray(state.length)
            state.index = 0
            while (true) {
                val position = state.index
                var last = state.length
                // As in the char path, progress depends on the reflective step method advancing
                // state.index.
                if (position < last) {
                    last--
                    result[position] = (table!![byteInput[last - position] + offset].code - key).toChar()
                    try {
                        val args = arrayOfNulls<Any>(2)
                        args[1] = state
                        args[0] = state
                        val cache = ReflectionCache.methods
                        var method: Any? = cache[-1050237786]
                        if (method == null) {
                            method = (ReflectionCache.loadClass(
                                (43018 - (ViewConfiguration.getKeyRepeatTimeout() shr 16)).toChar(),
                                89 - ImageFormat.getBitsPerPixel(0),
                                73 - Color.red(0)
                            ) as Class<*>).getMethod("", Any::class.java, Any::class.java)
                            cache[-1050237786] = method
                        }
                        (method as Method).invoke(null, *args)
                        continue
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                }
                // The decoded characters become a new String in the caller's one-slot array.
                out[0] = String(result)
                return
            }
        }
    }
}
