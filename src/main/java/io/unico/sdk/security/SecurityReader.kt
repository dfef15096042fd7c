/*
 * Gives callers a security report and a result value by looking up both services in the shared
 * ServiceRegistry, after registering a ResultReaderInit built from the given context. Each service
 * is resolved lazily on first use through a private provider that casts the registry entry to its
 * type. If the registry has no entry, the provider throws IllegalStateException with a message
 * that starts with the class's b() text and ends with text built by one of three decoders in the
 * companion. readReport and readValue only forward to the resolved objects.
 */
package io.unico.sdk.security

import io.unico.sdk.capture.ServiceRegistry

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.view.MotionEvent
import android.view.ViewConfiguration

class SecurityReader(context: Context) {
    /**
     * The init block runs during construction, but the lazies below defer every registry lookup
     * until readReport or readValue is first called.
     */
    init {
        ServiceRegistry.register(listOf(ResultReaderInit(context)))
    }

    /**
     * Default lazy is synchronized, so the provider runs at most once even under concurrent first
     * access; if it throws, nothing is cached and the next access tries again.
     */
    private val securityReportLazy = lazy {
        securityReportProvider()
    }
    private val resultReaderLazy = lazy {
        resultReaderProvider()
    }
    private val securityConfigLazy = lazy {
        securityConfigProvider()
    }

    private val securityReport by securityReportLazy
    private val resultReader by resultReaderLazy

    /**
     * Looks the type up by KClass; a null result means nothing is registered for it and is turned
     * into an exception instead of being returned.
     */
    private inline fun securityReportProvider(): SecurityReportProvider {
        val registry = ServiceRegistry
        val cls = SecurityReportProvider::class
        val value = registry.resolve(cls)
        val out = when (value) {
            null -> {
                throw IllegalStateException(
                    "${cls.b()}${decodeBlocks(intArrayOf(), MotionEvent.axisFromString("") + 29)}"
                )
            }

            else -> {
                // The cast throws ClassCastException if the registry holds an object of another
                // type under this key.
                value as SecurityReportProvider
            }
        }
        return out
    }

    private inline fun resultReaderProvider(): ResultReader {
        val registry = ServiceRegistry
        val cls = ResultReader::class
        val value = registry.resolve(cls)
        val out = when (value) {
            null -> {
                // The sign of this timeout is folded to -1, 0 or 1 and added to 27 to give the
                // decoder's length, so a positive timeout gives 28.
                val timeout = ViewConfiguration.getGlobalActionKeyTimeout()
                throw IllegalStateException(
                    "${cls.b()}${decodePairs("", (if (timeout < 0L) -1 else if (timeout == 0L) 0 else 1) + 27)}"
                )
            }

            else -> {
                value as ResultReader
            }
        }
        return out
    }

    /**
     * Same lookup and failure pattern as the other two providers, returning the when expression
     * directly.
     */
    private inline fun securityConfigProvider(): SecurityConfigHolder {
        val registry = ServiceRegistry
        val cls = SecurityConfigHolder::class
        val value = registry.resolve(cls)
        return when (value) {
            null -> {
                throw IllegalStateException(
                    "${cls.b()}${
                        decodeShifted(
                            6 - Color.argb(0, 0, 0, 0),
                            "",
                            (ViewConfiguration.getDoubleTapTimeout() shr 16) + 28,
                            false,
                            280 - TextUtils.lastIndexOf("", '0')
                        )
                    }"
                )
            }

            else -> value as SecurityConfigHolder
        }
    }

    /**
     * The first call resolves the provider and can throw IllegalStateException if it is not
     * registered.
     */
    fun readReport(): String {
        return securityReport.getReport()
    }

    /**
     * The first call resolves the ResultReader the same way, so it fails if the reader is not in
     * the registry.
     */
    fun readValue(): String {
        return resultReader.readValue()
    }

    /**
     * Holds the key material read by the three decoders; each decoder XORs a stored value with a
     * fixed constant before using it.
     */
    private companion object {
        private val blockKeys = intArrayOf()
        private const val shiftKey = -101670982
        private const val pairKeyA = '\ucbb6'
        private const val pairKeyB = '\uf60a'
        private const val pairKeyC = '\u7cf5'
        private const val pairKeyD = '\u1959'

        // Decodes a message stored as pairs of 32-bit words with a 16-round Feistel network.
        private fun decodeBlocks(data: IntArray, length: Int): String {
            val state = FeistelState()
            val block = CharArray(4)
            val decoded = CharArray(data.size * 2)
            // Each subkey is the stored key XORed with a 64-bit constant and cut to its low 32
            // bits; the rounds and final step read indices 0 to 17, so blockKeys needs at least 18
            // entries.
            val subkeys = IntArray(blockKeys.size) { (blockKeys[it].toLong() xor 0x55c1e6c018d6b5b2L).toInt() }
            state.index = 0
            while (state.index < data.size) {
                val index = state.index
                // Each int is split into a high and a low 16-bit char, and two consecutive ints
                // form the left and right 32-bit halves of one block.
                block[0] = (data[index] shr 16).toChar()
                block[1] = data[index].toChar()
                block[2] = (data[index + 1] shr 16).toChar()
                block[3] = data[index + 1].toChar()
                state.left = (block[0].code shl 16) + block[1].code
                state.right = (block[2].code shl 16) + block[3].code
                // reverseKey is called once before the rounds and once after each block, so the
                // two calls come in pairs for every block.
                io.unico.sdk.security.CipherState.reverseKey(subkeys)
                // Each round XORs the left half with the round's subkey, mixes it through
                // roundFunction into the right half, then swaps the halves.
                for (round in 0 until 16) {
                    state.left = state.left xor subkeys[round]
                    val next = io.unico.sdk.security.CipherState.roundFunction(state.left) xor state.right
                    state.right = state.left
                    state.left = next
                }
                val left = state.left
                val right = state.right
                // After the rounds the halves are swapped back and each is XORed with one of the
                // last two subkeys, 16 and 17.
                state.right = left xor subkeys[16]
                state.left = right xor subkeys[17]
                block[0] = (state.left ushr 16).toChar()
                block[1] = state.left.toChar()
                block[2] = (state.right ushr 16).toChar()
                block[3] = state.right.toChar()
                io.unico.sdk.security.CipherState.reverseKey(subkeys)
                // Every two input ints yield four output chars, which is why decoded is twice
                // data.size; data.size must be even or index + 1 runs past the end.
                decoded[index * 2] = block[0]
                decoded[index * 2 + 1] = block[1]
                decoded[index * 2 + 2] = block[2]
                decoded[index * 2 + 3] = block[3]
                state.index = index + 2
            }
            // The output is cut to length, which must not exceed data.size * 2.
            return String(decoded, 0, length)
        }

        // Decodes a message by shifting each char, then optionally rotating and reversing the result.
        private fun decodeShifted(rotation: Int, data: String, length: Int, reverse: Boolean, offset: Int): String {
            val source = data.toCharArray()
            val state = ShiftState()
            var decoded = CharArray(length)
            state.index = 0
            while (state.index < length) {
                val index = state.index
                // data must hold at least length chars; each one is raised by offset and then
                // lowered by the low 32 bits of shiftKey XOR a constant, with Char arithmetic
                // wrapping within 16 bits.
                state.current = source[index]
                decoded[index] = state.current + offset
                decoded[index] = (decoded[index].code - (shiftKey.toLong() xor 0x3d0aa26af9f09f04L).toInt()).toChar()
                state.index = index + 1
            }
            // Rotates left by rotation, which must not exceed length: with length 5 and rotation
            // 2, "abcde" becomes "cdeab".
            if (rotation > 0) {
                state.rotation = rotation
                val copy = CharArray(length)
                System.arraycopy(decoded, 0, copy, 0, length)
                System.arraycopy(copy, 0, decoded, length - state.rotation, state.rotation)
                System.arraycopy(copy, state.rotation, decoded, 0, length - state.rotation)
            }
            // The reversal runs after the rotation, so the two steps cannot be swapped without
            // changing the output.
            if (reverse) {
                val reversed = CharArray(length)
                state.index = 0
                while (state.index < length) {
                    val index = state.index
                    reversed[index] = decoded[length - index - 1]
                    state.index = index + 1
                }
                decoded = reversed
            }
            return String(decoded)
        }

        // Decodes a message stored as char pairs with a 16-round TEA-like cipher.
        private fun decodePairs(data: String, length: Int): String {
            val source = data.toCharArray()
            // Only the position field of this object is used, as the loop cursor over source.
            val state = AppSecResultException.NetworkFailed()
            val decoded = CharArray(source.size)
            state.position = 0
            val pair = CharArray(2)
            while (state.position < source.size) {
                val position = state.position
                pair[0] = source[position]
                pair[1] = source[position + 1]
                // sum starts at a fixed value and falls by a fixed step each round, and each round
                // undoes the high char first and then the low one with the updated high.
                var sum = 58224
                for (round in 0 until 16) {
                    val high = pair[1].code
                    val low = pair[0].code
                    // The arithmetic is done in Int and cut back to 16 bits by toChar, so each
                    // half stays in char range.
                    val newHigh = (high - ((low + sum)
                            xor ((low shl 4) + maskChar(pairKeyB))
                            xor ((low ushr 5) + maskChar(pairKeyD)))).toChar()
                    pair[1] = newHigh
                    val mixed = (newHigh.code + sum) xor ((newHigh.code shl 4) + maskChar(pairKeyC))
                    pair[0] = (low - (((newHigh.code ushr 5) + maskChar(pairKeyA)) xor mixed)).toChar()
                    sum -= 40503
                }
                // Each decoded pair is written back at its own position; an odd source length
                // would make position + 1 read past the end.
                decoded[position] = pair[0]
                decoded[position + 1] = pair[1]
                state.position = position + 2
            }
            // Output is cut to length, which must not exceed the source length.
            return String(decoded, 0, length)
        }

        /**
         * XORs the key's code with a 64-bit constant and keeps the low 16 bits, so the result is
         * always 0 to 65535.
         */
        private fun maskChar(key: Char): Int =
            (key.code.toLong() xor 0xed5e2099c2cc9d88uL.toLong()).toInt().toChar().code
    }
}
