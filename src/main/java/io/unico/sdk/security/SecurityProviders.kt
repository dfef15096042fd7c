/*
 * Builds security-related providers on demand: each of four private factories implements Function0
 * and, when invoked, looks up its dependency in ServiceRegistry and wraps it in a provider object.
 * When the lookup yields null, the factory appends a decoded suffix to the dependency's class name
 * and throws IllegalStateException with that text. Each factory keeps its own mutable counters and
 * decoding data in its companion object, filled by an init function before the singleton instance
 * is created. The counters are advanced modulo 128 on each pass, and their parity picks between
 * alternative branches in invoke and in the decoders.
 */
package io.unico.sdk.security

import io.unico.sdk.capture.ServiceRegistry

import a2.j0_2
import android.text.TextUtils
import android.view.KeyEvent
import android.view.ViewConfiguration

/**
 * Only the nested factories carry behaviour; each one's companion init runs the first time that
 * factory class is touched.
 */
internal class SecurityProviders {

    // Supplies a TokenProvider built from the registered UnicoSdkConfig.
    private class TokenProviderFactory : Function0<Any> {

        /**
         * Companion state is shared by every call on this factory and is updated without
         * synchronization.
         */
        companion object {
            /**
             * counterA and counterB are advanced modulo 128 inside the decode loops; stateA and
             * stateB are advanced in init and invoke.
             */
            private var counterA = 0
            private var counterB = 1
            private lateinit var dataChars: CharArray
            private var keyLong: Long = 0
            private var stateB = 0
            private var stateA = 1
            val instance: TokenProviderFactory

            /**
             * initData must run before any decode so that dataChars and keyLong are set; stateA
             * then becomes (0 + 37) % 128 = 37.
             */
            init {
                initData()
                instance = TokenProviderFactory()
                stateA = (stateB + 37) % 128
            }

            /**
             * Returns a TokenProvider around the resolved UnicoSdkConfig; any other outcome ends
             * in IllegalStateException.
             */
            private fun buildProvider(): ViewModelProviders {
                val config = ServiceRegistry.resolve(UnicoSdkConfig::class)
                if (config != null) {
                    return TokenProvider(config as UnicoSdkConfig)
                }
                // The error message starts with the simple class name, and the decoded text is
                // appended after it.
                val builder = StringBuilder().append(UnicoSdkConfig::class.simpleName)
                // The decoder's char, length and offset are computed at run time from platform
                // calls rather than written as literals.
                val c = (57624 - TextUtils.getCapsMode("", 0, 0)).toChar()
                val length = 27 - TextUtils.lastIndexOf("", '0', 0)
                val scrollFriction = ViewConfiguration.getScrollFriction()
                // The offset is 86 minus the sign of the scroll friction, so a positive friction
                // gives 85 and a zero friction gives 86.
                val offset = 86 - (if (scrollFriction > 0f) 1 else if (scrollFriction == 0f) 0 else -1)
                val result = arrayOfNulls<Any>(1)
                decodeString(c, length, offset, result)
                throw IllegalStateException(builder.append(result[0] as String).toString())
            }

            // Decodes an obfuscated string into result[0].
            private fun decodeString(c: Char, length: Int, offset: Int, result: Array<Any?>) {
                // The loop index lives in a CursorHolder field and is copied back after every
                // step, so the holder always holds the next position.
                val cursor = CursorHolder()
                val decoded = LongArray(length)
                cursor.index = 0
                while (true) {
                    var index = cursor.index
                    if (index >= length) {
                        break
                    }
                    val i2 = counterA + 67
                    counterB = i2 % 128
                    // Each source char is XORed with a constant and cut to 16 bits, then XORed
                    // with index times (constant XOR keyLong) and with c; only the low 16 bits
                    // survive the later char conversion.
                    decoded[index] = (dataChars[offset + index].code.toLong() xor 0xdb778fd2453c4aaeUL.toLong()).toInt().toChar().code.toLong() xor
                            (index * (0xdb778fd2453c4aaeUL.toLong() xor keyLong)) xor c.code.toLong()
                    index++
                    cursor.index = index
                }
                // The second pass narrows each long to a char; both parity branches store the same
                // value.
                val chars = CharArray(length)
                cursor.index = 0
                while (true) {
                    var index = cursor.index
                    if (index >= length) {
                        break
                    }
                    val i2 = counterB + 109
                    counterA = i2 % 128
                    if (i2 % 2 == 0) {
                        chars[index] = decoded[index].toInt().toChar()
                        index++
                    } else {
                        chars[index] = decoded[index].toInt().toChar()
                        index /= 1
                    }
                    cursor.index = index
                }
                // The result goes out through the one-element array rather than a return value.
                result[0] = String(chars)
            }

            /**
             * Called from the companion init; it resets the source chars and the key that
             * decodeString reads.
             */
            fun initData() {
                dataChars = charArrayOf()
                keyLong = -7519552001748094036L
            }
        }

        /**
         * After init, stateB is 0, so i is 47 (odd), stateA becomes 47, and the call returns
         * buildProvider's result directly.
         */
        override fun invoke(): Any {
            val i = stateB + 47
            stateA = i % 128
            if (i % 2 == 0) {
                buildProvider()
                throw NullPointerException()
            }
            return buildProvider()
        }
    }

    // Supplies a ResultProvider built from the registered SdkEnabledSource.
    private class ResultProviderFactory : Function0<Any> {

        /**
         * Same layout as the TokenProviderFactory companion, but the key is the only decoding
         * data.
         */
        companion object {
            private var counterA = 0
            private var counterB = 1
            private var stateA = 1
            private var keyLong: Long = 0
            private var stateB = 0
            val instance: ResultProviderFactory

            /**
             * With stateA at 1, i is 122, which is even, so init completes and stateB becomes 122.
             */
            init {
                initKey()
                instance = ResultProviderFactory()
                val i = stateA + 121
                stateB = i % 128
                if (i % 2 != 0) {
                    throw NullPointerException()
                }
            }

            /**
             * Returns a ResultProvider wrapping the resolved SdkEnabledSource, or throws
             * IllegalStateException when none is registered.
             */
            private fun buildProvider(): SecurityCheckD {
                val source = ServiceRegistry.resolve(SdkEnabledSource::class)
                if (source != null) {
                    return ResultProvider(source as SdkEnabledSource)
                }
                val builder = StringBuilder().append(SdkEnabledSource::class.simpleName)
                // The key is 379 offset by the key code that KeyEvent returns for an empty name.
                val key = KeyEvent.keyCodeFromString("") + 379
                val result = arrayOfNulls<Any>(1)
                decodeWithKey("", key, result)
                throw IllegalStateException(builder.append(result[0] as String).toString())
            }

            // Decodes an obfuscated string with the given key into result[0].
            private fun decodeWithKey(str: String?, key: Int, result: Array<Any?>) {
                // A counter parity check runs first; when i is odd, decoding goes ahead.
                val i = counterA + 9
                counterB = i % 128
                if (i % 2 == 0) {
                    throw NullPointerException()
                }
                // The input string is dereferenced with !!, so a null str raises
                // NullPointerException here.
                val chars = str!!.toCharArray()
                val cursor = KeyedCursor()
                cursor.key = key
                val length = chars.size
                val decoded = LongArray(length)
                cursor.position = 0
                while (true) {
                    var index = cursor.position
                    if (index >= chars.size) {
                        break
                    }
                    // Each char is XORed with index times the cursor key and with keyLong XOR a
                    // constant; toInt().toChar() later keeps only the low 16 bits.
                    decoded[index] = chars[index].code.toLong() xor (index.toLong() * cursor.key) xor
                            (keyLong xor 0xb408a8956c60d538UL.toLong())
                    index++
                    cursor.position = index
                }
                val decodedChars = CharArray(length)
                cursor.position = 0
                while (true) {
                    var index = cursor.position
                    if (index >= chars.size) {
                        break
                    }
                    // The odd-parity branch stores the char and moves to the next index.
                    val i3 = counterA + 39
                    counterB = i3 % 128
                    if (i3 % 2 == 0) {
                        decodedChars[index] = decoded[index].toInt().toChar()
                        index = index shr 1
                    } else {
                        decodedChars[index] = decoded[index].toInt().toChar()
                        index++
                    }
                    cursor.position = index
                }
                val decodedString = String(decodedChars)
                // A final parity check decides whether the string is published in result[0] or the
                // method ends with ArithmeticException.
                val i1 = counterA + 71
                counterB = i1 % 128
                if (i1 % 2 != 0) {
                    result[0] = decodedString
                    return
                }
                throw ArithmeticException("/ by zero")
            }

            /**
             * Called from the companion init to set the key that decodeWithKey folds into every
             * char.
             */
            fun initKey() {
                keyLong = -690053953815381292L
            }
        }

        /**
         * Right after init, stateB is 122: i is 135, so stateA becomes 7, then i2 is 60, which is
         * even, so the provider is returned and stateB becomes 60.
         */
        override fun invoke(): Any {
            val i = stateB + 13
            stateA = i % 128
            val provider = buildProvider()
            val i2 = stateA + 53
            stateB = i2 % 128
            if (i2 % 2 != 0) {
                throw NullPointerException()
            }
            return provider
        }
    }

    // Supplies a BoolSupplierAdapter built from the registered BoolSource.
    private class BoolSupplierFactory : Function0<Any> {

        companion object {
            private var counterA = 0
            private var counterB = 1
            /**
             * Nullable, so decodeInfo skips the unmasking step when it is null.
             */
            private var dataChars: CharArray? = null
            private var stateB = 0
            private var stateA = 1
            val instance: BoolSupplierFactory

            /**
             * With stateB at 0, i is 95, which is odd, so init completes and stateA becomes 95.
             */
            init {
                initChars()
                instance = BoolSupplierFactory()
                val i = stateB + 95
                stateA = i % 128
                if (i % 2 == 0) {
                    throw ArithmeticException("/ by zero")
                }
            }

            /**
             * Returns a BoolSupplierAdapter over the resolved BoolSource; otherwise throws
             * IllegalStateException whose message begins with the fully qualified class name.
             */
            private fun buildProvider(): BoolSupplier {
                val source = ServiceRegistry.resolve(BoolSource::class)
                if (source != null) {
                    return BoolSupplierAdapter(source as BoolSource)
                }
                val builder = StringBuilder()
                builder.append(BoolSource::class.java.name)
                val key = intArrayOf()
                val result = arrayOfNulls<Any>(1)
                // A null str makes decodeInfo skip its byte-driven step, and true turns on the
                // reversal step.
                decodeInfo(null, true, key, result)
                throw IllegalStateException(builder.append(result[0] as String).toString())
            }

            /**
             * Called from the companion init to set the char table that decodeInfo slices.
             */
            fun initChars() {
                dataChars = charArrayOf()
            }

            // Decodes an obfuscated string described by key into result[0].
            private fun decodeInfo(str: String?, reverse: Boolean, key: IntArray, result: Array<Any?>) {
                // Entry parity check: when i is even the method throws, so decoding proceeds only
                // when i is odd.
                val i = counterB + 13
                counterA = i % 128
                if (i % 2 != 0) {
                    throw ArithmeticException("/ by zero")
                }
                // str is read as ISO-8859-1 bytes, so each char maps to one byte; a null str
                // leaves bytes null.
                val bytes = str?.toByteArray(Charsets.ISO_8859_1)
                val state = DeviceInfoState()
                // The key array packs four parameters in order: start offset into the table,
                // output length, shift amount and rotation count.
                val start = key[0]
                val length = key[1]
                val shift = key[2]
                val rotation = key[3]
                // The XOR unmasking is written into a new array, so dataChars itself stays
                // unchanged between calls.
                var chars = dataChars
                if (chars != null) {
                    val size = chars.size
                    val unmasked = CharArray(size)
                    for (j in 0 until size) {
                        unmasked[j] = (chars[j].code.toLong() xor 0xc8b7f46697853addUL.toLong()).toInt().toChar()
                    }
                    chars = unmasked
                }
                var out = CharArray(length)
                // Copies length chars starting at start; start + length must lie within the table
                // or arraycopy throws.
                System.arraycopy(chars, start, out, 0, length)
                // Each output char depends on the one before: a byte equal to 1 gives out*2 + 1 -
                // previous, any other byte gives out*2 - previous, starting from previous = 0. For
                // example, out 'a' (97) with byte 0 gives 194.
                if (bytes != null) {
                    val i5 = counterA + 109
                    counterB = i5 % 128
                    val decoded = CharArray(length)
                    state.index = 0
                    var previous = '\u0000'
                    while (true) {
                        var index = state.index
                        if (index >= length) {
                            break
                        }
                        val i7 = counterA + 3
                        var i8 = i7 % 128
                        counterB = i8
                        if (bytes[index].toInt() == 1) {
                            decoded[index] = (out[index].code * 2 + 1 - previous.code).toChar()
                        } else {
                            decoded[index] = (out[index].code * 2 - previous.code).toChar()
                            i8 += 69
                            counterA = i8 % 128
                        }
                        previous = decoded[index]
                        index++
                        state.index = index
                    }
                    val i7 = counterA + 97
                    counterB = i7 % 128
                    out = decoded
                }
                // Rotation is handed to j0_2.i with the buffers, the length and the rotation
                // count.
                if (rotation > 0) {
                    val rotated = CharArray(length)
                    j0_2.i(out, 0, rotated, 0, length, length, rotation, rotated, 0, out, rotation, rotated, rotation, out, 0)
                }
                // The even-parity branch writes out[length - index - 1], filling a new array in
                // reverse order.
                if (reverse) {
                    val reversed = CharArray(length)
                    state.index = 0
                    while (true) {
                        var index = state.index
                        if (index >= length) {
                            break
                        }
                        val i5 = counterB + 49
                        counterA = i5 % 128
                        if (i5 % 2 != 0) {
                            reversed[index] = out[length / index / 1]
                            index %= 1
                        } else {
                            reversed[index] = out[length - index - 1]
                            index++
                        }
                        state.index = index
                    }
                    out = reversed
                }
                // Each char is lowered by key[2], the same value as shift; for example, with shift
                // 3, 'd' becomes 'a'.
                if (shift > 0) {
                    state.index = 0
                    while (true) {
                        var index = state.index
                        if (index >= length) {
                            break
                        }
                        out[index] = (out[index].code - key[2]).toChar()
                        index++
                        state.index = index
                    }
                }
                // Publishes the string built from out through result[0].
                result[0] = String(out)
            }
        }

        override fun invoke(): Any {
            val i = stateB + 41
            stateA = i % 128
            if (i % 2 == 0) {
                buildProvider()
                throw NullPointerException()
            }
            val supplier = buildProvider()
            val i1 = stateB + 1
            stateA = i1 % 128
            return supplier
        }
    }

    // Supplies a BooleanProvider built from the registered SecurityStateSource.
    private class BooleanProviderFactory : Function0<Any> {

        companion object {
            private var counterA = 0
            private var counterB = 1
            private var stateA = 1
            /**
             * Nullable key table; decodeBlocks unmasks a copy of it with a fixed XOR whenever it
             * is present.
             */
            private var table: IntArray? = null
            private var stateB = 0
            val instance: BooleanProviderFactory

            /**
             * stateB becomes (1 + 65) % 128 = 66.
             */
            init {
                initTable()
                instance = BooleanProviderFactory()
                stateB = (stateA + 65) % 128
            }

            /**
             * Returns a BooleanProvider over the resolved SecurityStateSource, or throws
             * IllegalStateException when the registry has none.
             */
            private fun buildProvider(): SecurityCheckB {
                val source = ServiceRegistry.resolve(SecurityStateSource::class)
                if (source != null) {
                    return BooleanProvider(source as SecurityStateSource)
                }
                val builder = StringBuilder()
                builder.append(SecurityStateSource::class.java.name)
                val blocks = intArrayOf()
                // Shifting the touch slop right by 8 removes it for any slop under 256, which
                // leaves a length of 28.
                val length = 28 - (ViewConfiguration.getWindowTouchSlop() shr 8)
                val result = arrayOfNulls<Any>(1)
                decodeBlocks(blocks, length, result)
                throw IllegalStateException(builder.append(result[0] as String).toString())
            }

            // Decodes obfuscated cipher blocks into a string of the given length in result[0].
            private fun decodeBlocks(blocks: IntArray, length: Int, result: Array<Any?>) {
                val state = CipherState()
                val block = CharArray(4)
                // Every int holds two 16-bit chars, so the output has room for twice as many chars
                // as there are ints.
                val out = CharArray(blocks.size * 2)
                var keys = table
                if (keys != null) {
                    val i1 = counterA + 23
                    counterB = i1 % 128
                    val size = keys.size
                    val unmasked = IntArray(size)
                    for (j in 0 until size) {
                        unmasked[j] = (keys[j].toLong() xor 0x55c1e6c018d6b5b2L).toInt()
                    }
                    keys = unmasked
                }
                // The key count comes from the unmasked copy and is also the size of the working
                // schedule.
                val keyCount = keys!!.size
                val schedule = IntArray(keyCount)
                // A second unmasked copy fills the schedule, so changes made to the schedule
                // during decoding never reach table.
                var keyCopy = table
                if (keyCopy != null) {
                    val i1 = counterB + 115
                    counterA = i1 % 128
                    val size = keyCopy.size
                    val unmasked = IntArray(size)
                    for (j in 0 until size) {
                        unmasked[j] = (keyCopy[j].toLong() xor 0x55c1e6c018d6b5b2L).toInt()
                    }
                    val i2 = counterB + 79
                    counterA = i2 % 128
                    keyCopy = unmasked
                }
                System.arraycopy(keyCopy, 0, schedule, 0, keyCount)
                state.index = 0
                while (true) {
                    var index = state.index
                    if (index >= blocks.size) {
                        break
                    }
                    // Two consecutive ints form one 64-bit block: their high and low halves become
                    // four chars, which are joined into left and right 32-bit halves.
                    val word = blocks[index]
                    block[0] = (word shr 16).toChar()
                    block[1] = word.toChar()
                    block[2] = (blocks[index + 1] shr 16).toChar()
                    index++
                    block[3] = blocks[index].toChar()
                    state.left = (block[0].code shl 16) + block[1].code
                    state.right = (block[2].code shl 16) + block[3].code
                    // reverseKey is called before the rounds and again after them, so a schedule
                    // that it reverses in place is back in its starting order for the next block.
                    io.unico.sdk.security.CipherState.reverseKey(schedule)
                    // Sixteen rounds: left is XORed with schedule[round], passed through
                    // roundFunction and XORed into right, and then the two halves swap.
                    for (round in 0 until 16) {
                        val i3 = counterA + 79
                        counterB = i3 % 128
                        state.left = state.left xor schedule[round]
                        val mixed = io.unico.sdk.security.CipherState.roundFunction(state.left) xor state.right
                        val left = state.left
                        state.left = mixed
                        state.right = left
                    }
                    // After the rounds, schedule[16] and schedule[17] are XORed into the swapped
                    // halves, so the schedule needs at least 18 entries.
                    val left = state.left
                    val right = state.right
                    val newRight = left xor schedule[16]
                    state.right = newRight
                    val newLeft = right xor schedule[17]
                    state.left = newLeft
                    block[0] = (newLeft ushr 16).toChar()
                    block[1] = newLeft.toChar()
                    block[2] = (newRight ushr 16).toChar()
                    block[3] = newRight.toChar()
                    io.unico.sdk.security.CipherState.reverseKey(schedule)
                    // position is the block's first int index; its four chars fill out from
                    // position * 2, and the index then moves ahead by two ints.
                    val position = state.index
                    out[position * 2] = block[0]
                    out[position * 2 + 1] = block[1]
                    out[position * 2 + 2] = block[2]
                    out[position * 2 + 3] = block[3]
                    state.index = position + 2
                }
                // Only the first length chars are kept, so trailing chars from the last block are
                // dropped.
                result[0] = String(out, 0, length)
            }

            /**
             * Called from the companion init to set the table that decodeBlocks unmasks.
             */
            fun initTable() {
                table = intArrayOf()
            }
        }

        /**
         * Right after init, stateA is 1, so i is 110, which is even: the provider is built and
         * returned, and stateA becomes (110 + 31) % 128 = 13.
         */
        override fun invoke(): Any {
            val i = stateA + 109
            stateB = i % 128
            val provider: SecurityCheckB
            if (i % 2 == 0) {
                provider = buildProvider()
            } else {
                provider = buildProvider()
                throw ArithmeticException("/ by zero")
            }
            val i1 = stateB + 31
            stateA = i1 % 128
            return provider
        }
    }
}
