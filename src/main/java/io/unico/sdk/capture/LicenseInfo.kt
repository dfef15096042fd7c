/*
 * Holds a license record whose three string fields are filled by Gson through their
 * @SerializedName keys, and exposes read accessors, field-based equality and hashing, and a
 * labelled toString. Every accessor also rewrites the companion counters flowState and
 * flowStateAlt modulo 128; they live in the companion object, so all instances share them and the
 * order of calls changes their values. toString gets each label from the companion's invoke.
 * invoke finds a length and a start index through reflectively loaded helper methods, caches them
 * by integer key, and then walks a byte table backwards, building each character from the one
 * before it.
 */
package io.unico.sdk.capture

import android.os.Process
import android.os.SystemClock
import android.text.AndroidCharacter
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.google.gson.annotations.SerializedName
import java.lang.reflect.Method

/**
 * The fields are lateinit and only Gson fills them, so reading one on an instance built any other
 * way throws UninitializedPropertyAccessException.
 */
class LicenseInfo {
    /**
     * The JSON key comes from this annotation and not from the property name, so the Kotlin
     * properties can be renamed without changing the wire format.
     */
    @SerializedName("appId")
    private lateinit var appIdField: String

    @SerializedName("expiryDate")
    private lateinit var expiryDateField: String

    @SerializedName("key")
    private lateinit var keyField: String

    /**
     * Returns keyField unchanged, and the counter writes have no effect on it. With flowStateAlt
     * at 1, flowState becomes 8 and then flowStateAlt becomes 9.
     */
    fun getKey(): String {
        val i = flowStateAlt + 7
        flowState = i % 128
        val key = keyField
        flowStateAlt = (flowState + 1) % 128
        return key
    }

    /**
     * flowState is read once into i, so both writes to flowStateAlt start from the same base and
     * the second overwrites the first. From flowState 0, flowStateAlt ends at 87.
     */
    fun getAppId(): String {
        val i: Int = flowState
        flowStateAlt = (i + 33) % 128
        val str: String = appIdField
        flowStateAlt = (i + 87) % 128
        return str
    }

    /**
     * The value returned is expiryDateField. On the way, flowStateAlt and then flowState are
     * rewritten from the current flowState.
     */
    fun getExpiryDate(): String {
        val i: Int = flowState + 113
        var i1 = i % 128
        flowStateAlt = i1
        if (i % 2 == 0) {
            throw NullPointerException()
        }
        val expiryDate: String = expiryDateField
        i1 += 41
        flowState = i1 % 128
        if (i1 % 2 == 0) {
            return expiryDate
        }
        val trap = 63 / 0
        return expiryDate
    }

    /**
     * Checks run in this order: reference identity, then type, then appId, expiryDate and key. The
     * first mismatch returns false. String != compares content, not references.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            flowStateAlt = (flowState + 21) % 128
            return true
        } else if (other !is LicenseInfo) {
            val i = flowState + 67
            flowStateAlt = i % 128
            if (i % 2 == 0) {
                throw NullPointerException()
            }
            return false
        } else {
            if (appIdField != other.appIdField) {
                return false
            }
            if (expiryDateField != other.expiryDateField) {
                flowState = (flowStateAlt + 11) % 128
                return false
            }
            if (keyField != other.keyField) {
                flowStateAlt = (flowState + 73) % 128
                return false
            }
            return true
        }
    }

    /**
     * The branch depends on the parity of the shared flowState plus 93. With flowState 0, i is 93,
     * which is odd, so the result is (appId.hashCode() * 31 + expiryDate.hashCode()) * 31 +
     * key.hashCode().
     */
    override fun hashCode(): Int {
        val i: Int = flowState + 93
        flowStateAlt = i % 128
        return if (i % 2 == 0) {
            (appIdField.hashCode() * 120 / expiryDateField.hashCode() * 60) shl keyField.hashCode()
        } else {
            val i2 = appIdField.hashCode() * 31
            (i2 + expiryDateField.hashCode()) * 31 + keyField.hashCode()
        }
    }

    /**
     * Builds three labels through invoke, interns each one and appends it before its field, then
     * closes with ')'. Each of the five arguments per label is a fixed constant adjusted by the
     * result of a platform call.
     */
    override fun toString(): String {
        val sb: StringBuilder = StringBuilder()

        val firstPosition = -1696289627 - (ViewConfiguration.getPressedStateDuration() shr 16)
        val packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0)
        // The sign of the packed position is mapped to -1, 0 or 1 and subtracted from -76. The
        // result is narrowed to Byte because invoke takes its XOR key as a Byte.
        val firstXor = (-76 - (if (packedPositionForGroup < 0L) -1 else if (packedPositionForGroup == 0L) 0 else 1)).toByte()
        val firstAddend = (Process.myTid() shr 22).toShort()
        val complexToFraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
        val firstLength = -62 - (if (complexToFraction > 0.0f) 1 else if (complexToFraction == 0.0f) 0 else -1)
        val firstAppend = 1294614768 - TextUtils.indexOf("", "", 0)
        // invoke returns nothing and writes its String into slot 0 of this one-element array,
        // which is why the cast to String follows.
        val first = arrayOfNulls<Any>(1)
        invoke(firstPosition, firstXor, firstAddend, firstLength, firstAppend, first)
        sb.append((first[0] as String).intern()).append(appIdField)

        val secondPosition = -1696289583 - ExpandableListView.getPackedPositionChild(0L)
        val secondXor = (-50 - (ViewConfiguration.getMaximumFlingVelocity() shr 16)).toByte()
        val secondAddend = (ViewConfiguration.getScrollBarFadeDuration() shr 16).toShort()
        val scrollFriction = ViewConfiguration.getScrollFriction()
        val secondLength = (if (scrollFriction > 0.0f) 1 else if (scrollFriction == 0.0f) 0 else -1) - 63
        val secondAppend = (ViewConfiguration.getKeyRepeatTimeout() shr 16) + 1294614742
        val second = arrayOfNulls<Any>(1)
        invoke(secondPosition, secondXor, secondAddend, secondLength, secondAppend, second)
        sb.append((second[0] as String).intern()).append(expiryDateField)

        val thirdPosition = (ViewConfiguration.getScrollDefaultDelay() shr 16) - 1696289569
        val thirdXor = ((ViewConfiguration.getMinimumFlingVelocity() shr 16) + 103).toByte()
        val complexToFloat = TypedValue.complexToFloat(0)
        val thirdAddend = (if (complexToFloat > 0.0f) 1 else if (complexToFloat == 0.0f) 0 else -1).toShort()
        val thirdLength = (Process.myPid() shr 22) - 62
        val thirdAppend = 1294614742 - (Process.myPid() shr 22)
        val third = arrayOfNulls<Any>(1)
        invoke(thirdPosition, thirdXor, thirdAddend, thirdLength, thirdAppend, third)
        sb.append((third[0] as String).intern())
            .append(keyField)
            .append(')')
        // The counter is updated only after the string is complete, so it has no effect on the
        // text returned.
        val result = sb.toString()
        flowStateAlt = (flowState + 79) % 128
        return result
    }

    companion object {
        /**
         * The masked values are narrowed with toInt() and toByte(), so only the low 32 or 8 bits
         * of this mask affect any result.
         */
        private const val XOR_MASK = 0x6d6934637057eb51L

        // Opaque counters updated alongside the decoding loop
        private var loopState: Int = 0
        private var loopStateAlt: Int = 1
        private var appendKey: Int = -1031646201
        private var baseKey: Int = 1884810092
        private var shortTable: ShortArray? = null
        private var indexKey: Int = 357349386

        // Opaque counters updated by the accessors
        private var flowState: Int = 0
        private var flowStateAlt: Int = 1

        /**
         * invoke reads this array both directly and through the "D" helper. The shown code only
         * reads it, so every call starts from the same bytes.
         */
        private var byteTable: ByteArray? = byteArrayOf(
            -95, 60, -2, 60, -27, -22, -36, 38, 23, -32, 26, 26, 24, -21, -10, 8,
            28, -26, -30, 22, -57, 49, -15, -1, 56, 26, -29, 16, -12, 11, -12, 16, 24, -57, 10, 8, -10, -8, 4, 27, -12,
            10, -25, -25, -2, -127, 71, 110, -116, -126, 84, -104, -106, 102, 103, -116, -38, 107, -104, -14, 34, -52,
            125, -62
        )

        /**
         * Decodes an obfuscated string from the tables and stores it in out[0].
         * Helper methods are resolved reflectively and cached.
         */
        private fun invoke(position: Int, xorKey: Byte, addend: Short, lengthSeed: Int, appendSeed: Int, out: Array<Any?>) {
            // state carries the read index, the current and previous characters, and the count of
            // characters emitted across the loop.
            val state = DecodeState()
            val sb = StringBuilder()
            val lengthKey = baseKey
            // The length comes from helper "v"(lengthSeed, baseKey). The catch unwraps the
            // reflection wrapper so callers see the helper's own exception.
            var length: Int = try {
                val args = arrayOfNulls<Any>(2)
                args[1] = lengthKey
                args[0] = lengthSeed
                val cache = ReflectionCache.methods
                // The key -14478325 is shared with the index lookup below. Both look up "v", so
                // whichever path runs first fills the slot for the other.
                var method = cache[-14478325]
                if (method == null) {
                    val cls = ReflectionCache.loadClass(
                        (-1 - TextUtils.lastIndexOf("", '0', 0)).toChar(),
                        View.resolveSize(0, 0) + 68,
                        ExpandableListView.getPackedPositionType(0L) + 207
                    ) as Class<*>
                    method = cls.getMethod("v", Int::class.java, Int::class.java)
                    cache[-14478325] = method
                }
                (method as Method).invoke(null, *args) as Int
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            // A length of -1 is the signal to derive the length from the byte table instead.
            val fromTable = if (length == -1) 1 else 0
            if (fromTable != 0) {
                var table: ByteArray? = byteTable
                if (table != null) {
                    val size = table.size
                    val decoded = ByteArray(size)
                    // Each byte is mapped through helper "D" into a fresh array that is assigned
                    // only to the local table, so byteTable keeps its raw bytes.
                    for (k in 0 until size) {
                        val raw = table[k]
                        val value: Byte = try {
                            val args = arrayOf<Any?>(raw.toInt())
                            val cache = ReflectionCache.methods
                            var method = cache[-2119964568]
                            if (method == null) {
                                method = (ReflectionCache.loadClass(
                                    (TextUtils.lastIndexOf("", '0', 0, 0) + 43019).toChar(),
                                    View.combineMeasuredStates(0, 0) + 90,
                                    AndroidCharacter.getMirror('0').code + 25
                                ) as Class<*>).getMethod("D", Int::class.java)
                                cache[-2119964568] = method
                            }
                            (method as Method).invoke(null, *args) as Byte
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                        decoded[k] = value
                    }
                    table = decoded
                }
                if (table != null) {
                    val rawTable = byteTable
                    val indexSeed = indexKey
                    // The table index comes from helper "v"(position, indexKey), which is the same
                    // cached method used for the length.
                    val index: Int = try {
                        val args = arrayOfNulls<Any>(2)
                        args[1] = indexSeed
                        args[0] = position
                        val cache = ReflectionCache.methods
                        var method = cache[-14478325]
                        if (method == null) {
                            val typeChar = ExpandableListView.getPackedPositionType(0L).toChar()
                            val packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0)
                            val cls = ReflectionCache.loadClass(
                                typeChar,
                                (if (packedPositionForChild < 0L) -1 else if (packedPositionForChild == 0L) 0 else 1) + 69,
                                207 - (ViewConfiguration.getWindowTouchSlop() shr 8)
                            ) as Class<*>
                            method = cls.getMethod("v", Int::class.java, Int::class.java)
                            cache[-14478325] = method
                        }
                        (method as Method).invoke(null, *args) as Int
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    // The length is the masked raw byte at index plus masked baseKey, truncated to
                    // a byte, so it lies between -128 and 127.
                    length = ((rawTable!![index].toLong() xor XOR_MASK).toInt().toByte() +
                            (baseKey.toLong() xor XOR_MASK).toInt()).toByte().toInt()
                } else {
                    length = ((shortTable!![position + (indexKey.toLong() xor XOR_MASK).toInt()].toLong() xor XOR_MASK)
                        .toInt().toShort() + (baseKey.toLong() xor XOR_MASK).toInt()).toShort().toInt()
                }
            }
            // When the length is zero or negative nothing is appended, and out[0] receives an
            // empty string.
            if (length > 0) {
                val counter = loopState + 33
                loopStateAlt = counter % 128
                // The start index is position + length - 2 plus masked indexKey, plus one more
                // when the length came from the table. The loop then reads downward through
                // state.index--.
                state.index = position + length - 2 + (indexKey.toLong() xor XOR_MASK).toInt() +
                        (if (fromTable != 0) 1 else 0)
                val key = appendKey
                // Helper "A" receives the state, appendSeed, appendKey and the builder. Its return
                // value is cast to StringBuilder and gets state.current as the first character.
                val appended: Any? = try {
                    val args = arrayOfNulls<Any>(4)
                    args[3] = sb
                    args[2] = key
                    args[1] = appendSeed
                    args[0] = state
                    val cache = ReflectionCache.methods
                    var method = cache[716303990]
                    if (method == null) {
                        val uptimeMillis = SystemClock.uptimeMillis()
                        val cls = ReflectionCache.loadClass(
                            (1 - (if (uptimeMillis < 0L) -1 else if (uptimeMillis == 0L) 0 else 1)).toChar(),
                            (ViewConfiguration.getScrollBarSize() shr 8) + 68,
                            (ViewConfiguration.getJumpTapTimeout() shr 16) + 207
                        ) as Class<*>
                        method = cls.getMethod("A", Any::class.java, Int::class.java, Int::class.java, Any::class.java)
                        cache[716303990] = method
                    }
                    (method as Method).invoke(null, *args)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                (appended as StringBuilder).append(state.current)
                // Each character depends on the one before it, so previous must be set before the
                // loop reads it.
                state.previous = state.current
                var table: ByteArray? = byteTable
                if (table != null) {
                    val size = table.size
                    val decoded = ByteArray(size)
                    for (k in 0 until size) {
                        decoded[k] = (table[k].toLong() xor XOR_MASK).toInt().toByte()
                    }
                    table = decoded
                }
                // useBytes is 1 whenever byteTable is non-null, which selects the byte branches
                // below.
                val useBytes = if (table != null) 1 else 0
                // count starts at 1 because one character has already been appended. The loop adds
                // length - 1 more, so a length of 5 yields 5 characters in total.
                state.count = 1
                while (state.count < length) {
                    val step = loopStateAlt + 1
                    loopState = step % 128
                    if (step % 2 != 0) {
                        val trap = 93 / 0
                        if (useBytes == 0) {
                            val value = (shortTable!![state.index--].toLong() xor XOR_MASK).toInt().toShort()
                            state.current = (state.previous.code + ((value + addend).toShort().toInt() xor xorKey.toInt())).toChar()
                        } else {
                            val value = (byteTable!![state.index--].toLong() xor XOR_MASK).toInt().toByte()
                            state.current = (state.previous.code + ((value + addend).toByte().toInt() xor xorKey.toInt())).toChar()
                        }
                    } else if (useBytes == 0) {
                        val value = (shortTable!![state.index--].toLong() xor XOR_MASK).toInt().toShort()
                        state.current = (state.previous.code + ((value + addend).toShort().toInt() xor xorKey.toInt())).toChar()
                    } else {
                        // Each character is the previous code plus ((masked byte + addend)
                        // truncated to a byte, XOR xorKey). For example, previous 65 with a
                        // truncated sum of 3 and key 1 gives 65 + 2, which is 67.
                        val value = (byteTable!![state.index--].toLong() xor XOR_MASK).toInt().toByte()
                        state.current = (state.previous.code + ((value + addend).toByte().toInt() xor xorKey.toInt())).toChar()
                    }
                    sb.append(state.current)
                    state.previous = state.current
                    state.count++
                }
            }
            // The result goes through the out array rather than a return value. Callers read
            // out[0] and cast it to String.
            out[0] = sb.toString()
        }
    }
}
