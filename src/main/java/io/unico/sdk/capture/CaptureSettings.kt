/*
 * Holds two strings and two flags as a read-only value type. Equality and hashing cover all four
 * fields. toString joins four labels with the field values and a closing parenthesis, and the
 * companion's decode routine builds each label from shared tables and key fields. decode gets a
 * length from a helper loaded by reflection and walks a table backwards, making each character
 * from the previous one. It returns its text through a one-element array.
 */
package io.unico.sdk.capture


import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.SystemClock
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import java.lang.reflect.Method

/**
 * All four values are fixed at construction, and equals and hashCode both use every one of them,
 * so instances built from equal values compare equal and hash alike.
 */
class CaptureSettings(private val prefix: String, private val suffix: String, private val flagA: Boolean, private val flagB: Boolean) {
    fun getPrefix(): String {
        return this.prefix
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        // This type check also rejects null, because null is never a CaptureSettings.
        if (other !is CaptureSettings) {
            return false
        }
        if (this.prefix != other.prefix) {
            return false
        }
        if (this.suffix != other.suffix) {
            return false
        }
        if (this.flagA != other.flagA) {
            return false
        }
        if (this.flagB != other.flagB) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        // Fields are folded in declaration order with multiplier 31, each flag counting as 1 or 0,
        // and Int overflow wraps silently; e.g. both string hashes 0, flagA true, flagB false:
        // 0*31=0, (0+0)*31=0, (0+1)*31=31, 31+0=31.
        var result = this.prefix.hashCode() * 31
        result = (result + this.suffix.hashCode()) * 31
        result = (result + (if (this.flagA) 1 else 0)) * 31
        return result + (if (this.flagB) 1 else 0)
    }

    fun getSuffix(): String {
        return this.suffix
    }

    fun getFlagB(): Boolean {
        return this.flagB
    }

    // The field labels are stored encoded and rebuilt on every call.
    override fun toString(): String {
        val builder = StringBuilder()
        // Each of the five decode arguments is a fixed number adjusted by a platform call on
        // constant input, and the four labels differ only in these arguments.
        val firstOffset = View.MeasureSpec.getMode(0) + 645145472
        val firstXor = ExpandableListView.getPackedPositionGroup(0L).toByte()
        val firstAdd = (124 - KeyEvent.keyCodeFromString("")).toShort()
        val firstLength = -84 - Gravity.getAbsoluteGravity(0, 0)
        val firstAppend = -47461114 - Drawable.resolveOpacity(0, 0)
        val firstLabel = arrayOfNulls<Any>(1)
        decode(firstOffset, firstXor, firstAdd, firstLength, firstAppend, firstLabel)
        // decode leaves its text in slot 0 of the array, and intern returns the pooled copy of
        // that text, which is appended ahead of prefix.
        val withPrefix = builder.append((firstLabel[0] as String).intern()).append(this.prefix)

        val uptimeMillis = SystemClock.uptimeMillis()
        // The sign of uptimeMillis, reduced to -1, 0 or 1, adjusts the second offset.
        val secondOffset = 645145494 - (if (uptimeMillis < 0L) -1 else if (uptimeMillis == 0L) 0 else 1)
        val secondXor = TextUtils.indexOf("", "", 0, 0).toByte()
        val secondAdd = (Color.argb(0, 0, 0, 0) - 6).toShort()
        val complexToFloat = TypedValue.complexToFloat(0)
        val secondLength = (if (complexToFloat > 0.0f) 1 else if (complexToFloat == 0.0f) 0 else -1) - 84
        val secondAppend = -47461135 - TextUtils.getOffsetAfter("", 0)
        val secondLabel = arrayOfNulls<Any>(1)
        decode(secondOffset, secondXor, secondAdd, secondLength, secondAppend, secondLabel)
        val withSuffix = withPrefix.append((secondLabel[0] as String).intern()).append(this.suffix)

        val thirdOffset = 645145506 - (KeyEvent.getMaxKeyCode() shr 16)
        val thirdXor = TextUtils.indexOf("", "", 0, 0).toByte()
        val thirdAdd = (53 - KeyEvent.keyCodeFromString("")).toShort()
        val thirdLength = -84 - TextUtils.getTrimmedLength("")
        val thirdAppend = (ViewConfiguration.getLongPressTimeout() shr 16) - 47461135
        val thirdLabel = arrayOfNulls<Any>(1)
        decode(thirdOffset, thirdXor, thirdAdd, thirdLength, thirdAppend, thirdLabel)
        val withFlagA = withSuffix.append((thirdLabel[0] as String).intern()).append(this.flagA)

        val scrollFriction = ViewConfiguration.getScrollFriction()
        val fourthOffset = 645145528 - (if (scrollFriction > 0.0f) 1 else if (scrollFriction == 0.0f) 0 else -1)
        val fourthXor = (ViewConfiguration.getMinimumFlingVelocity() shr 16).toByte()
        val fourthAdd = ((android.os.Process.myTid() shr 22) + 107).toShort()
        val fourthLength = TextUtils.getOffsetBefore("", 0) - 84
        val complexToFloat1 = TypedValue.complexToFloat(0)
        val fourthAppend = (if (complexToFloat1 > 0.0f) 1 else if (complexToFloat1 == 0.0f) 0 else -1) - 47461135
        val fourthLabel = arrayOfNulls<Any>(1)
        decode(fourthOffset, fourthXor, fourthAdd, fourthLength, fourthAppend, fourthLabel)
        // The fourth label precedes flagB, and a closing parenthesis ends the text.
        return withFlagA.append((fourthLabel[0] as String).intern()).append(this.flagB).append(')').toString()
    }

    companion object {
        /**
         * Table entries and key fields are widened to Long, XORed with this mask, then narrowed,
         * so narrowing to Byte or Short keeps only the mask's low bits.
         */
        private const val XOR_MASK = 0x6d6934637057eb51L

        /**
         * Read only on the paths where the byte table is null.
         */
        private var encodedShorts: ShortArray? = null
        /**
         * These keys are companion state shared by every decode call; each is either passed raw to
         * a reflective helper or XORed with XOR_MASK before use as an index shift or additive
         * term.
         */
        private var offsetKey = -1445185583
        private var appendKey = 1921243242
        private var lengthKey = 1884809986
        /**
         * Shared source table for decode; entries are XORed with XOR_MASK as they are read.
         */
        private var encodedBytes: ByteArray? = byteArrayOf(-109, 2, -36, 47, -47, 46, -127, 111, -46, -37, 40, -58, -45, 47, 40, -37, -36, -48,
                41, -46, -23, -21, -98, 104, -77, -90, 72, 82, 80, 82, 64, -96, 13, -85, -109, -57, -119, -21, -98, -119,
                -116, -6, -104, -99, -113, -23, -67, -3, -119, -104, -102, -110, -97, 70, -18, -111, 14, -16, -36, -23, 63,
                -53, -59, -54, -37, -7, -62, -40, -55, -61, -50, -62, -115, -40)

        // Rebuilds an encoded string from the tables above, using helper methods that are
        // loaded by reflection and cached; the result is stored in result[0].
        private fun decode(offset: Int, xorKey: Byte, addKey: Short, lengthSeed: Int, appendSeed: Int, result: Array<Any?>) {
            // state carries index, current and previous character, and count between decode and
            // helper A, which receives it as its first argument.
            val state = DecodeState()
            val builder = StringBuilder()
            val lengthKeyValue = lengthKey
            // The length comes from helper v of a class loaded by reflection, given lengthSeed and
            // lengthKey; the class and method are looked up once and cached in methodCache under a
            // fixed key.
            var length = try {
                val args = arrayOfNulls<Any>(2)
                args[1] = lengthKeyValue
                args[0] = lengthSeed
                val cache = ReflectionCache.methodCache
                var method = cache[-14478325]
                if (method == null) {
                    val cls = ReflectionCache.loadClass(Color.red(0).toChar(),
                            68 - (ViewConfiguration.getMaximumFlingVelocity() shr 16),
                            206 - TextUtils.lastIndexOf("", '0', 0, 0)) as Class<*>
                    method = cls.getMethod("v", Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
                    cache[-14478325] = method
                }
                (method as Method).invoke(null, *args) as Int
            } catch (e: Throwable) {
                // Reflection wraps exceptions thrown by the target, so the underlying cause is
                // rethrown when present, otherwise the wrapper itself.
                throw e.cause ?: e
            }
            // A length of -1 selects table mode, where the length is read from a table entry
            // instead of being used as returned.
            val tableMode = length == -1
            if (tableMode) {
                var bytes = encodedBytes
                if (bytes != null) {
                    val size = bytes.size
                    val decoded = ByteArray(size)
                    // Every byte of the table is passed through helper D, which is also resolved
                    // once and cached.
                    for (index in 0 until size) {
                        val value = bytes[index]
                        val decodedByte = try {
                            val args = arrayOf<Any?>(value.toInt())
                            val cache = ReflectionCache.methodCache
                            var method = cache[-2119964568]
                            if (method == null) {
                                val c = (Color.rgb(0, 0, 0) + 16820234).toChar()
                                val complexToFloat = TypedValue.complexToFloat(0)
                                method = (ReflectionCache.loadClass(c,
                                        90 - (if (complexToFloat > 0.0f) 1 else if (complexToFloat == 0.0f) 0 else -1),
                                        -16777143 - Color.rgb(0, 0, 0)) as Class<*>).getMethod("D", Int::class.javaPrimitiveType)
                                cache[-2119964568] = method
                            }
                            (method as Method).invoke(null, *args) as Byte
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                        decoded[index] = decodedByte
                    }
                    bytes = decoded
                }
                if (bytes != null) {
                    val table = encodedBytes
                    val offsetKeyValue = offsetKey
                    // The table index comes from v applied to offset and offsetKey; this uses the
                    // same cache key as the first lookup, so whichever call runs first stores the
                    // method.
                    val tableIndex = try {
                        val args = arrayOfNulls<Any>(2)
                        args[1] = offsetKeyValue
                        args[0] = offset
                        val cache = ReflectionCache.methodCache
                        var method = cache[-14478325]
                        if (method == null) {
                            val cls = ReflectionCache.loadClass(TextUtils.getCapsMode("", 0, 0).toChar(),
                                    67 - TextUtils.lastIndexOf("", '0'), 207 - View.getDefaultSize(0, 0)) as Class<*>
                            method = cls.getMethod("v", Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
                            cache[-14478325] = method
                        }
                        (method as Method).invoke(null, *args) as Int
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    // The entry is unmasked to a byte, the unmasked lengthKey is added, and the
                    // sum is narrowed back to a byte, so length falls in -128..127.
                    length = ((table!![tableIndex].toLong() xor XOR_MASK).toInt().toByte()
                            + (lengthKey.toLong() xor XOR_MASK).toInt()).toByte().toInt()
                } else {
                    // Without a byte table, the short table is indexed directly by offset plus the
                    // unmasked offsetKey.
                    length = ((encodedShorts!![offset
                            + (offsetKey.toLong() xor XOR_MASK).toInt()].toLong() xor XOR_MASK).toInt().toShort()
                            + (lengthKey.toLong() xor XOR_MASK).toInt()).toShort().toInt()
                }
            }
            // A zero or negative length skips decoding, so slot 0 receives an empty string.
            if (length > 0) {
                // Start index is offset + length - 2 + unmasked offsetKey, plus 1 in table mode;
                // e.g. offset 10, length 5 and unmasked key 0 give 13, or 14 in table mode.
                val start = offset + length - 2 + (offsetKey.toLong() xor XOR_MASK).toInt()
                val shift = if (tableMode) 1 else 0
                state.index = start + shift
                val appendKeyValue = appendKey
                // Helper A receives state, appendSeed, appendKey and builder; the object it
                // returns is cast to StringBuilder and then takes state.current as the first
                // character.
                val target = try {
                    val args = arrayOfNulls<Any>(4)
                    args[3] = builder
                    args[2] = appendKeyValue
                    args[1] = appendSeed
                    args[0] = state
                    val cache = ReflectionCache.methodCache
                    var method = cache[716303990]
                    if (method == null) {
                        val cls = ReflectionCache.loadClass(ExpandableListView.getPackedPositionType(0L).toChar(),
                                TextUtils.indexOf("", '0') + 69, 207 - (ViewConfiguration.getEdgeSlop() shr 16)) as Class<*>
                        method = cls.getMethod("A", Any::class.java, Int::class.javaPrimitiveType,
                                Int::class.javaPrimitiveType, Any::class.java)
                        cache[716303990] = method
                    }
                    (method as Method).invoke(null, *args)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                (target as StringBuilder).append(state.current)
                // previous always holds the last appended character, because each later character
                // is built as an offset from it.
                state.previous = state.current
                var bytes = encodedBytes
                if (bytes != null) {
                    val size = bytes.size
                    val decoded = ByteArray(size)
                    for (index in 0 until size) {
                        decoded[index] = (bytes[index].toLong() xor XOR_MASK).toInt().toByte()
                    }
                    bytes = decoded
                }
                // The loop chooses the byte or short table by whether encodedBytes was non-null.
                val hasBytes = bytes != null
                // count starts at 1 because one character is already appended, so the loop adds
                // length - 1 more.
                state.count = 1
                while (state.count < length) {
                    if (hasBytes) {
                        // Each step reads one entry and moves index down, so the table is consumed
                        // backwards; the entry is unmasked, addKey is added with byte wraparound,
                        // the sum is XORed with xorKey and added to the previous code, e.g.
                        // previous 'A' (65), unmasked entry 3, addKey 0 and xorKey 0 give 68, 'D'.
                        val value = (encodedBytes!![state.index--].toLong() xor XOR_MASK).toInt().toByte()
                        state.current = (state.previous.code
                                + ((value + addKey).toByte().toInt() xor xorKey.toInt())).toChar()
                    } else {
                        // The short path does the same steps with 16-bit wraparound in place of
                        // 8-bit.
                        val value = (encodedShorts!![state.index--].toLong() xor XOR_MASK).toInt().toShort()
                        state.current = (state.previous.code
                                + ((value + addKey).toShort().toInt() xor xorKey.toInt())).toChar()
                    }
                    builder.append(state.current)
                    state.previous = state.current
                    state.count++
                }
            }
            // The caller reads the text from slot 0, so it is written here on every path,
            // including the empty one.
            result[0] = builder.toString()
        }
    }
}
