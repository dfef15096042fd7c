/*
 * Registers four factories with ServiceRegistry so that each service is built from the one
 * registered before it. The chain is a DeviceInfoSource2, a SessionFactory that combines it with
 * the injected Context, a ConnectionProvider built on the session factory, and a SecurityWrapper
 * built on the connection provider. Each dependent factory resolves its dependency from the
 * registry when it is invoked. If that dependency is absent, it throws IllegalStateException whose
 * message is the missing type's qualified name followed by text from its private decode routine.
 * Every decode routine keeps its counters in object or companion state, so they are shared across
 * all calls.
 */
package io.unico.sdk.security

import io.unico.sdk.capture.CipherCursor

import io.unico.sdk.capture.ServiceRegistry

import android.content.Context
import android.graphics.Color
import android.telephony.cdma.CdmaCellLocation
import android.text.TextUtils
import android.view.ViewConfiguration

/**
 * The Context is kept only so SessionFactoryProvider, which receives this instance, can read it
 * when it builds the collector.
 */
class SecurityInjector2 // context를 생성자로 주입받는다.
    (private val context: Context) :
    SecurityInjector3 {
    // Only factories are registered here and nothing is built. Each dependency must be registered
    // before its dependent factory is invoked, and the order DeviceInfoSource2, SessionFactory,
    // ConnectionProvider, SecurityWrapper follows that chain.
    override fun inject() {
        // DeviceInfoSource 등록
        ServiceRegistry.register(DeviceInfoSource2::class, DeviceInfoSourceFactory)

        // SessionFactory 등록 (DeviceInfoSource에 의존)
        ServiceRegistry.register(SessionFactory::class, SessionFactoryProvider(this))

        // ConnectionProvider 등록
        ServiceRegistry.register(ConnectionProvider::class, ConnectionProviderFactory)

        // SecurityWrapper 등록
        ServiceRegistry.register(SecurityWrapper::class, SecurityWrapperFactory)
    }

    // This factory has no state and no dependency lookup, so it has no failure path; each
    // invocation returns a new DeviceInfoSource2.Default.
    private object DeviceInfoSourceFactory : () -> DeviceInfoSource2 {
        private fun create(): DeviceInfoSource2 {
            return DeviceInfoSource2.Default()
        }

        override fun invoke(): DeviceInfoSource2 {
            return create()
        }
    }

    // It takes the injector rather than a Context and reads the injector's private context field
    // only when create runs.
    private class SessionFactoryProvider(private val injector: SecurityInjector2) : () -> SessionFactory {
        private fun create(): SessionFactory {
            val context = injector.context
            // A null result means no DeviceInfoSource2 is available, which leads to the exception
            // path below; a registered value of another type would instead fail at the cast with
            // ClassCastException.
            val source = ServiceRegistry.resolve(DeviceInfoSource2::class)
            if (source != null) {
                return SecurityInfoCollector2(
                    context,
                    source as DeviceInfoSource2
                )
            }
            // 등록되지 않은 의존성에 대한 오류 메시지를 만든다.
            val type = DeviceInfoSource2::class
            // The message is built as the qualified type name followed by whatever decode writes
            // into out[0].
            val builder = StringBuilder()
            builder.append(type.qualifiedName)
            val params = intArrayOf()
            val out = arrayOfNulls<Any>(1)
            decode("",
                false, params, out)
            val message = builder.append(out[0] as String).toString()
            throw IllegalStateException(message)
        }

        override fun invoke(): SessionFactory {
            val turn = invokeSeed + 73
            invokeState = turn % 128
            if (turn % 2 == 0) {
                create()
                throw NullPointerException()
            }
            return create()
        }

        /**
         * These counters and the table belong to the companion, so every SessionFactoryProvider
         * instance shares them, and decode reduces each one modulo 128.
         */
        companion object {
            private var stepCounter = 0
            private var turnCounter = 1
            private var invokeState = 1
            private var invokeSeed = 0
            private var cipherTable: CharArray? = charArrayOf()
            /**
             * Each table char is XORed with this 64-bit value and then narrowed to Int and to
             * Char, so only the mask's low 16 bits affect the result.
             */
            private val TABLE_MASK = 0xc8b7f46697853addUL.toLong()

            // 암호화된 문자열을 복호화한다.
            private fun decode(text: String?, reverse: Boolean, params: IntArray, out: Array<Any?>) {
                // params must hold at least four entries, read as start, length, shift and
                // rotation. The steps are: unmask the table, copy a segment, derive chars from the
                // text flags, rotate, optionally reverse, and subtract the shift. The final string
                // goes into out[0].
                val entry = turnCounter + 9
                stepCounter = entry % 128
                // ISO_8859_1 gives one byte per char. Each byte acts as a per-position flag, and a
                // value of 1 selects the alternate formulas below.
                val bytes = text?.toByteArray(Charsets.ISO_8859_1)
                val cursor = CipherCursor()
                val start = params[0]
                val length = params[1]
                val shift = params[2]
                val rotation = params[3]
                var table = cipherTable
                if (table != null) {
                    val size = table.size
                    val unmasked = CharArray(size)
                    for (i in 0 until size) {
                        unmasked[i] = (table[i].code.toLong() xor TABLE_MASK).toInt().toChar()
                    }
                    table = unmasked
                }
                val segment = CharArray(length)
                // The table must have at least start + length chars, and a null table makes
                // arraycopy throw NullPointerException.
                System.arraycopy(table, start, segment, 0, length)
                var result: CharArray
                if (bytes != null) {
                    result = CharArray(length)
                    cursor.index = 0
                    var previous = '\u0000'
                    while (true) {
                        var index = cursor.index
                        if (index >= length) {
                            break
                        }
                        if (bytes[index].toInt() != 1) {
                            // Each char is twice the segment char minus the previous output. For
                            // example, segment 'B' (66) after previous 'A' (65) gives 132 - 65 =
                            // 67, 'C'. Because previous starts at zero, the first char is just
                            // twice its segment char.
                            result[index] = (segment[index].code * 2 - previous.code).toChar()
                        } else {
                            val turn = stepCounter + 61
                            turnCounter = turn % 128
                            // The formula is picked by the parity of the shared counter, so the
                            // same input can decode differently depending on earlier calls.
                            if (turn % 2 == 0) {
                                // Dividing by 1 changes nothing, so this is the segment char
                                // modulo 4 plus the previous output. For example, segment 66 after
                                // previous 65 gives 2 + 65 = 67.
                                result[index] = (segment[index].code % 4 / 1 + previous.code).toChar()
                            } else {
                                // For segment 66 after previous 65, this gives 132 + 1 - 65 = 68,
                                // 'D'.
                                result[index] = (segment[index].code * 2 + 1 - previous.code).toChar()
                            }
                        }
                        // Each output feeds the next position, so a wrong char at one position
                        // changes every later one.
                        previous = result[index]
                        index++
                        cursor.index = index
                    }
                } else {
                    // Without text there are no flags, and the table segment passes through
                    // unchanged.
                    result = segment
                }
                if (rotation > 0) {
                    val turn = turnCounter + 115
                    stepCounter = turn % 128
                    if (turn % 2 != 0) {
                        val copy = CharArray(length)
                        System.arraycopy(result, 1, copy, 0, length)
                        System.arraycopy(copy, 1, result, length - rotation, rotation)
                        System.arraycopy(copy, rotation, result, 0, length + rotation)
                    } else {
                        // 왼쪽으로 rotation만큼 회전한다.
                        val copy = CharArray(length)
                        // This rotates left by rotation, which must not exceed length. For length
                        // 5 and rotation 2, "abcde" becomes "cdeab": the first two chars go to the
                        // end and the rest move to the front.
                        System.arraycopy(result, 0, copy, 0, length)
                        System.arraycopy(copy, 0, result, length - rotation, rotation)
                        System.arraycopy(copy, rotation, result, 0, length - rotation)
                    }
                }
                // This reverses in place through a second array, so "abc" becomes "cba".
                if (reverse) {
                    val reversed = CharArray(length)
                    cursor.index = 0
                    while (true) {
                        var index = cursor.index
                        if (index >= length) {
                            break
                        }
                        reversed[index] = result[length - index - 1]
                        index++
                        cursor.index = index
                    }
                    result = reversed
                }
                if (shift > 0) {
                    cursor.index = 0
                    val turn = turnCounter + 123
                    stepCounter = turn % 128
                    while (true) {
                        var index = cursor.index
                        if (index >= length) {
                            break
                        }
                        // This is the same value as shift, subtracted from every char with Char
                        // arithmetic. For example, 'd' minus 3 is 'a'.
                        result[index] = result[index] - params[2]
                        index++
                        cursor.index = index
                    }
                }
                // out is a one-slot holder through which the caller receives the result.
                out[0] = String(result)
            }
        }
    }

    // Its table and key are set by initCipher, and its decode substitutes chars in pairs using a
    // square grid whose width is the unmasked key.
    private object ConnectionProviderFactory : () -> ConnectionProvider {
        private var stepCounter = 0
        private var turnCounter = 1
        private var cipherKey = '\u0000'
        private var invokeSeed = 1
        private var cipherTable: CharArray? = null
        private var invokeState = 0

        /**
         * initCipher must run before decode reads cipherTable and cipherKey, and running it in
         * init guarantees this on the object's first use.
         */
        init {
            initCipher()
            val turn = invokeSeed + 91
            invokeState = turn % 128
        }

        private fun create(): ConnectionProvider {
            // A null result leads to the exception path, and any non-SessionFactory value fails at
            // the cast.
            val collector = ServiceRegistry.resolve(SessionFactory::class)
            if (collector != null) {
                return DefaultSecurityInfoProvider(
                    collector as SessionFactory
                )
            }
            // 등록되지 않은 의존성에 대한 오류 메시지를 만든다.
            val builder = StringBuilder().append(SessionFactory::class.qualifiedName)
            // length sets the size of the decoded message, and offset is the amount decode
            // subtracts from unpaired or identical chars. Both are computed at runtime from
            // platform calls.
            val length = TextUtils.indexOf("", "", 0, 0) + 28
            val offset = (107 - (ViewConfiguration.getScrollBarFadeDuration() shr 16)).toByte()
            val out = arrayOfNulls<Any>(1)
            decode(length, offset,
                "",
                out)
            val message = builder.append(out[0] as String).toString()
            throw IllegalStateException(message)
        }

        fun initCipher() {
            cipherTable = charArrayOf()
            cipherKey = '\u64a6'
        }

        // 문자 쌍 단위로 암호화된 문자열을 복호화한다.
        private fun decode(length: Int, offset: Byte, text: String?, out: Array<Any?>) {
            val entry = stepCounter + 69
            var turn = entry % 128
            turnCounter = turn
            if (entry % 2 == 0) {
                throw NullPointerException()
            }
            val chars: CharArray?
            if (text == null) {
                chars = null
            } else {
                turn += 85
                stepCounter = turn % 128
                chars = text.toCharArray()
            }
            val state = AppSecResultException.SecurityResultFailed()
            var table = cipherTable
            if (table != null) {
                val size = table.size
                val unmasked = CharArray(size)
                for (i in 0 until size) {
                    // As in the other table, only the low 16 bits of this mask survive the
                    // narrowing to Char.
                    unmasked[i] = (table[i].code.toLong() xor 0x209a0c3a7f3264a3L).toInt().toChar()
                }
                table = unmasked
            }
            // The key is the grid width. A char code c sits at row c / key and column c % key, and
            // grid cell (row, column) is table index row * key + column.
            val key = (cipherKey.code.toLong() xor 0x209a0c3a7f3264a3L).toInt().toChar()
            val result = CharArray(length)
            val pairEnd: Int
            // With odd length the last char has no partner and is only shifted down by offset, so
            // 'd' (100) with offset 3 becomes 'a'. text must supply at least length chars.
            if (length % 2 != 0) {
                pairEnd = length - 1
                result[pairEnd] = (chars!![pairEnd].code - offset).toChar()
            } else {
                pairEnd = length
            }
            if (pairEnd > 1) {
                val pairTurn = turnCounter + 93
                stepCounter = pairTurn % 128
                state.index = 0
                while (true) {
                    var index = state.index
                    if (index >= pairEnd) {
                        break
                    }
                    val first = chars!![index]
                    state.firstChar = first
                    val second = chars[index + 1]
                    state.secondChar = second
                    // When both chars of a pair are equal, each is only shifted down by offset.
                    if (first == second) {
                        result[index] = (first.code - offset).toChar()
                        result[index + 1] = (second.code - offset).toChar()
                    } else {
                        val firstRow = first.code / key.code
                        state.firstRow = firstRow
                        val firstColumn = first.code % key.code
                        state.firstColumn = firstColumn
                        val secondRow = second.code / key.code
                        state.secondRow = secondRow
                        val secondColumn = second.code % key.code
                        state.secondColumn = secondColumn
                        // When the columns match, each row moves up one with wraparound. With key
                        // 5, row 0 becomes (0 + 4) % 5 = 4 and row 3 becomes 2.
                        if (firstColumn == secondColumn) {
                            val shiftedFirstRow = (firstRow + key.code - 1) % key.code
                            state.firstRow = shiftedFirstRow
                            val shiftedSecondRow = (secondRow + key.code - 1) % key.code
                            state.secondRow = shiftedSecondRow
                            result[index] = table!![shiftedFirstRow * key.code + firstColumn]
                            result[index + 1] = table[shiftedSecondRow * key.code + secondColumn]
                        } else if (firstRow == secondRow) {
                            val rowTurn = stepCounter + 23
                            turnCounter = rowTurn % 128
                            val shiftedFirstColumn = (firstColumn + key.code - 1) % key.code
                            state.firstColumn = shiftedFirstColumn
                            val shiftedSecondColumn = (secondColumn + key.code - 1) % key.code
                            state.secondColumn = shiftedSecondColumn
                            result[index] = table!![firstRow * key.code + shiftedFirstColumn]
                            result[index + 1] = table[secondRow * key.code + shiftedSecondColumn]
                        } else {
                            // In all other cases the columns are swapped. With key 5, codes 7 (row
                            // 1, column 2) and 13 (row 2, column 3) map to table[8] and table[12].
                            result[index] = table!![firstRow * key.code + secondColumn]
                            result[index + 1] = table[secondRow * key.code + firstColumn]
                        }
                    }
                    index += 2
                    state.index = index
                }
            }
            val finalTurn = turnCounter + 47
            stepCounter = finalTurn % 128
            // The XOR covers every position, including the unpaired last char, after substitution.
            for (i in 0 until length) {
                result[i] = (result[i].code xor 0x359a).toChar()
            }
            out[0] = String(result)
        }

        override fun invoke(): ConnectionProvider {
            val turn = invokeState + 75
            invokeSeed = turn % 128
            val provider: ConnectionProvider
            if (turn % 2 != 0) {
                provider = create()
            } else {
                provider = create()
                throw ArithmeticException("/ by zero")
            }
            return provider
        }
    }

    private object SecurityWrapperFactory : () -> SecurityWrapper {
        /**
         * Each of the three mask fields is XORed with this constant before use in decode.
         */
        private val STREAM_MASK = 0xba37e854af67b3d7UL.toLong()
        private var stepCounter = 0
        private var turnCounter = 1
        private var invokeSeed = 1
        private var streamMask = 0L
        private var charMask = '\u0000'
        private var intMask = 0
        private var invokeState = 0

        /**
         * initCipher fills the mask fields that decode later combines with STREAM_MASK.
         */
        init {
            initCipher()
            val turn = invokeSeed + 99
            invokeState = turn % 128
            if (turn % 2 != 0) {
                throw NullPointerException()
            }
        }

        // 두 키 배열로 만든 키 스트림으로 문자열을 복호화한다.
        private fun decode(offset: Int, text: String?, seed: Char, secondKey: String?, firstKey: String?, out: Array<Any?>) {
            // Both keys must be non-null and have at least four chars, since slots 0 to 3 are
            // read, and text must be non-null. The keys are copied so that updating the key state
            // leaves the caller's strings alone.
            val entry = turnCounter + 113
            stepCounter = entry % 128
            val first: CharArray?
            if (firstKey != null) {
                first = firstKey.toCharArray()
                val turn = stepCounter + 117
                turnCounter = turn % 128
            } else {
                first = null
            }
            val second: CharArray? = if (secondKey != null) secondKey.toCharArray() else null
            val input: CharArray?
            if (text != null) {
                input = text.toCharArray()
                val turn = stepCounter + 113
                turnCounter = turn % 128
            } else {
                input = null
            }
            val state = AppSecResultException.AuthenticationFailed()
            val firstLength = first!!.size
            val firstCopy = CharArray(firstLength)
            val secondLength = second!!.size
            val secondCopy = CharArray(secondLength)
            System.arraycopy(first, 0, firstCopy, 0, firstLength)
            System.arraycopy(second, 0, secondCopy, 0, secondLength)
            // seed alters slot 0 of the first key and offset alters slot 2 of the second key, each
            // once before the loop.
            firstCopy[0] = (firstCopy[0].code xor seed.code).toChar()
            secondCopy[2] = (secondCopy[2].code + offset.toChar().code).toChar()
            val inputLength = input!!.size
            val decoded = CharArray(inputLength)
            state.index = 0
            while (true) {
                var index = state.index
                if (index >= inputLength) {
                    break
                }
                val secondSlot = (index + 2) % 4
                val nextSlot = (index + 3) % 4
                // This cannot overflow Int: 65535 * 32718 + 65535 = 2,144,239,665. For example,
                // firstCopy[0] = 2 and secondCopy[2] = 5 give 65441, which is below 65535 and so
                // stays the same.
                val product = firstCopy[index % 4].code * 32718
                val secondValue = secondCopy[secondSlot]
                val keyChar = ((product + secondValue.code) % 65535).toChar()
                state.key = keyChar
                // Slot (index + 3) % 4 of both arrays is overwritten, so each key char depends on
                // the ones generated before it.
                secondCopy[nextSlot] = ((firstCopy[nextSlot].code * 32718 + secondValue.code) % 65535).toChar()
                firstCopy[nextSlot] = keyChar
                // Only keyChar varies by position, because the three masked fields give the same
                // value for every char. The int and char masks are narrowed before the XOR, and
                // the whole result is cut to its low 16 bits.
                decoded[index] = (input[index].code.toLong() xor keyChar.code.toLong() xor (streamMask xor STREAM_MASK)
                        xor (intMask.toLong() xor STREAM_MASK).toInt().toLong()
                        xor (charMask.code.toLong() xor STREAM_MASK).toInt().toChar().code.toLong()).toInt().toChar()
                index++
                state.index = index
                val turn = turnCounter + 95
                stepCounter = turn % 128
            }
            out[0] = String(decoded)
        }

        private fun create(): SecurityWrapper {
            val provider = ServiceRegistry.resolve(ConnectionProvider::class)
            if (provider != null) {
                return SecurityWrapper(provider as ConnectionProvider)
            }
            // 등록되지 않은 의존성에 대한 오류 메시지를 만든다.
            val builder = StringBuilder().append(ConnectionProvider::class.qualifiedName)
            val alpha = Color.alpha(0)
            val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
            // The seed is 65200 minus the sign of degrees, read as 1 for positive, 0 for zero and
            // -1 for negative, so it is 65199, 65200 or 65201.
            val seed = (65200 - (if (degrees > 0.0) 1 else if (degrees == 0.0) 0 else -1)).toChar()
            val out = arrayOfNulls<Any>(1)
            decode(alpha,
                "",
                seed, "\u0000\u0000\u0000\u0000", "", out)
            val message = builder.append(out[0] as String).toString()
            throw IllegalStateException(message)
        }

        /**
         * These values are read by decode only after being XORed with STREAM_MASK.
         */
        fun initCipher() {
            streamMask = -5028295008518163497L
            charMask = '\u610f'
            intMask = -1352158249
        }

        override fun invoke(): SecurityWrapper {
            val turn = invokeSeed + 39
            invokeState = turn % 128
            if (turn % 2 != 0) {
                create()
                throw NullPointerException()
            }
            return create()
        }
    }
}
