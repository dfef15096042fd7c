/*
 * Holds four values as a record with value equality over all of them, and builds its text form
 * from labels produced at run time. Each label comes from buildSegment, which maps every char
 * through a reflectively loaded method, then rotates and may reverse the result. The reflected
 * methods are looked up once and kept in ReflectionCache.
 */
package io.unico.sdk.capture

import java.lang.reflect.Method

class setContentView (
    private val part1: String,
    private val part2Value: String,
    private val number: Long,
    private val label: String
) {

    fun AcessoBioListener() = part1
    fun onSystemChangedTypeCameraTimeoutFaceInference() = label

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is setContentView) return false

        if (part1 != other.part1) return false
        if (part2Value != other.part2Value) return false
        if (number != other.number) return false
        if (label != other.label) return false

        return true
    }

    /**
     * Combines the same four fields that equals compares, using the 31 multiplier, so equal
     * objects always get equal hashes.
     */
    override fun hashCode(): Int {
        var result = part1.hashCode()
        result = 31 * result + part2Value.hashCode()
        result = 31 * result + number.hashCode()
        result = 31 * result + label.hashCode()
        return result
    }

    override fun toString(): String {
        return buildString {
            append("".buildSegment(17, 21, 273, false).intern()).append(part1)
            append("".buildSegment(10, 12, 266, false).intern()).append(part2Value)
            append("".buildSegment(18, 21, 272, false).intern()).append(number)
            append("".buildSegment(8, 10, 262, true).intern()).append(label).append(')')
        }
    }

    // Decodes an obfuscated label: shifts and transforms each char, then rotates left and optionally reverses.
    private fun String.buildSegment(shift: Int, length: Int, offset: Int, reverse: Boolean): String {
        val source = toCharArray()
        val state = DecodeCursor()
        var chars = CharArray(length)
        state.index = 0
        while (state.index < length) {
            val index = state.index
            state.onSystemChangedTypeCameraTimeoutFaceInference = source[index]
            // Each output char is the source char's code plus offset, then passed through
            // transformChar.
            chars[index] = (offset + state.onSystemChangedTypeCameraTimeoutFaceInference.code).toChar()
            chars[index] = transformChar(chars[index])
            advanceIndex(state)
        }
        if (shift > 0) {
            state.onErrorAcessoBio = shift
            val copy = CharArray(length)
            System.arraycopy(chars, 0, copy, 0, length)
            // Rotates left by shift using a copy: with length 5 and shift 2, abcde becomes cdeab,
            // since the first two chars move to the end.
            System.arraycopy(copy, 0, chars, length - state.onErrorAcessoBio, state.onErrorAcessoBio)
            System.arraycopy(copy, state.onErrorAcessoBio, chars, 0, length - state.onErrorAcessoBio)
        }
        // Reversal runs after rotation, so swapping these two steps would change the output.
        if (reverse) {
            val reversed = CharArray(length)
            state.index = 0
            while (state.index < length) {
                val index = state.index
                reversed[index] = chars[length - index - 1]
                advanceIndex(state)
            }
            chars = reversed
        }
        return String(chars)
    }

    private fun transformChar(value: Char): Char = unwrapping {
        val cache = ReflectionCache.methods
        // The Method is resolved once under a fixed cache key and reused afterwards; it is static,
        // takes the char code and CHAR_KEY as two ints, and its result is cast to Char.
        var method = cache[116924779]
        if (method == null) {
            method = (ReflectionCache.loadClass(0.toChar(), 68, 436) as Class<*>)
                .getMethod("", Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
            cache[116924779] = method
        }
        (method as Method).invoke(null, value.code, CHAR_KEY) as Char
    }

    /**
     * The while loops in buildSegment only end if this reflected call moves state.index forward;
     * it receives the cursor as both of its arguments.
     */
    private fun advanceIndex(state: DecodeCursor) {
        unwrapping {
            val cache = ReflectionCache.methods
            var method = cache[-2138604629]
            if (method == null) {
                method = (ReflectionCache.loadClass(43018.toChar(), 90, 73) as Class<*>)
                    .getMethod("", Any::class.java, Any::class.java)
                cache[-2138604629] = method
            }
            (method as Method).invoke(null, state, state)
        }
    }

    // Rethrows the cause of a failure when there is one.
    private inline fun <T> unwrapping(block: () -> T): T =
        try {
            // Method.invoke wraps exceptions thrown by the called method in
            // InvocationTargetException, so throwing the cause surfaces the original exception; a
            // throwable with no cause is rethrown unchanged.
            block()
        } catch (e: Throwable) {
            throw e.cause ?: e
        }

    companion object {
        private const val CHAR_KEY = 684662727
    }
}
