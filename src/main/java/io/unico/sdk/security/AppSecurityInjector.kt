/*
 * Registers, in the shared ServiceRegistry, a provider for each of six types that form a
 * dependency chain: ApplicationInfo read from the package manager, an EventFormatter built on it,
 * a MessageFormatter built on that, and three consumers of the MessageFormatter. Each provider
 * object resolves its single dependency from the registry inside create, at invoke time, so it
 * sees whatever has been registered by then. When that lookup returns null, the provider decodes
 * an error suffix from its own key fields and throws IllegalStateException prefixed with the
 * missing type's simple name. Each provider's keys live in mutable object state that its init
 * block sets once.
 */
package io.unico.sdk.security

import io.unico.sdk.capture.ServiceRegistry

import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.graphics.ImageFormat
import android.os.Process
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import app.camera.CameraUtils
import app.common.EnumLabels

/**
 * Fulfils SecurityInjector3 by wiring the providers below into ServiceRegistry; the Context is
 * held only for the ApplicationInfo lambda.
 */
internal class AppSecurityInjector(private val context: Context) :
    SecurityInjector3 {

    override fun inject() {
        val serviceRegistry = ServiceRegistry

        // Registration order does not set the dependency chain, because each provider looks up its
        // dependency inside create and not when it is registered.
        serviceRegistry.register(EventFormatter::class, EventFormatterProvider)
        serviceRegistry.register(MessageFormatter::class, MessageFormatterProvider)
        serviceRegistry.register(ResultReader::class, ResultReaderProvider)
        serviceRegistry.register(SecurityReportProvider::class, SecurityReportFactory)
        serviceRegistry.register(SecurityConfigHolder::class, SecurityConfigProvider)
        // The lambda captures context and queries the package manager each time it is invoked;
        // GET_META_DATA makes the returned ApplicationInfo carry its metaData bundle.
        serviceRegistry.register(ApplicationInfo::class) {
            context.packageManager.getApplicationInfo(
                context.packageName,
                PackageManager.GET_META_DATA
            )
        }
    }

    /**
     * Supplies an AppMetadataSource wrapping the resolved ApplicationInfo, the first link that the
     * other providers build on.
     */
    private object EventFormatterProvider : () -> Any? {
        private var guardLow = 0
        private var guardHigh = 1
        private var cipherKey = 0L
        /**
         * flowSeed is only read and never written in this object, so every parity test built from
         * it has a fixed outcome; flowState only records the sums.
         */
        private var flowSeed = 0
        private var flowState = 1

        init {
            loadKey()
            // With flowSeed at 0 the step is 75, which is odd, so init returns normally once
            // loadKey has set cipherKey.
            val step = flowSeed + 75
            flowState = step % 128
            if (step % 2 == 0) {
                throw NullPointerException()
            }
        }

        fun loadKey() {
            cipherKey = 6427993812369696109L
        }

        private fun create(): EventFormatter {
            // ApplicationInfo has to be resolvable when this runs; otherwise the fallback below
            // builds the exception text and throws.
            val applicationInfo = ServiceRegistry.resolve(ApplicationInfo::class)
            if (applicationInfo != null) {
                return AppMetadataSource(applicationInfo)
            }
            // The sign of the elapsed CPU time, as -1, 0 or 1, becomes the seed passed to decode.
            val cpuTime = Process.getElapsedCpuTime()
            val sign = if (cpuTime < 0L) -1 else if (cpuTime == 0L) 0 else 1
            val message = arrayOfNulls<Any>(1)
            decode("", sign, message)
            // On this path the exception always leaves create, so callers never get a null
            // formatter.
            throw IllegalStateException("${ApplicationInfo::class.simpleName}${message[0] as String}")
        }

        // Decodes the text of the missing-dependency error.
        private fun decode(encoded: String?, seed: Int, result: Array<Any?>) {
            var chars: CharArray? = null
            if (encoded != null) {
                // guardHigh is never written in this object, so step is 70, which is even, and the
                // first branch converts encoded to chars.
                val step = guardHigh + 69
                guardLow = step % 128
                if (step % 2 == 0) {
                    chars = encoded.toCharArray()
                } else {
                    chars = encoded.toCharArray()
                    val trap = 1 / 0
                }
            }
            // The working key is cipherKey xor mask; both operands are fixed, so every call uses
            // the same key.
            val mask = 0x9c1d8449b7f74e80uL.toLong()
            val state = KeyStreamState()
            // CipherState.prepare builds the working buffer from the key, the chars and the seed;
            // the loop below treats the first four chars of that buffer as a header.
            val buffer = io.unico.sdk.capture.CipherState.prepare(cipherKey xor mask, chars, seed)
            state.index = 4
            while (true) {
                var index = state.index
                if (index >= buffer.size) {
                    break
                }
                val step = guardHigh + 23
                guardLow = step % 128
                // offset counts from the end of the header. At index 6 the offset is 2, so the
                // char is first xored with header char buffer[2], then xored with 2 times the key,
                // and the result is truncated to a char.
                val offset = index - 4
                state.offset = offset
                val mixed = (buffer[index].code xor buffer[index % 4].code).toLong()
                buffer[index] = (offset * (cipherKey xor mask) xor mixed).toInt().toChar()
                index++
                state.index = index
            }
            // The header is dropped, so a buffer of n chars yields a string of n - 4 chars.
            result[0] = String(buffer, 4, buffer.size - 4)
        }

        override fun invoke(): Any? {
            // flowSeed 0 gives step 33, which is odd, so invoke skips the first branch and returns
            // the result of create.
            val step = flowSeed + 33
            flowState = step % 128
            if (step % 2 == 0) {
                create()
                throw NullPointerException()
            }
            val formatter = create()
            val next = flowSeed + 61
            flowState = next % 128
            return formatter
        }
    }

    /**
     * Supplies a DefaultMessageFormatter over the resolved EventFormatter. It therefore depends on
     * EventFormatterProvider, and the three providers that follow depend on it.
     */
    private object MessageFormatterProvider : () -> Any? {
        private var guardLow = 0
        private var guardHigh = 1
        private var flowSeed = 1
        private var cipherKey = 0
        private var flowState = 0

        init {
            loadKey()
            // flowSeed is 1 and never written, so step is 106, which is even, and init finishes
            // normally.
            val step = flowSeed + 105
            flowState = step % 128
            if (step % 2 != 0) {
                throw NullPointerException()
            }
        }

        fun loadKey() {
            cipherKey = -101671032
        }

        private fun create(): MessageFormatter {
            val eventFormatter = ServiceRegistry.resolve(EventFormatter::class)
            if (eventFormatter != null) {
                return DefaultMessageFormatter(eventFormatter)
            }
            // rotation, length and shift come from platform calls with fixed arguments combined
            // with constants; decode uses them as the rotation count, the output length and the
            // per-char shift.
            val rotation = ExpandableListView.getPackedPositionChild(0L) + 27
            val length = 27 - TextUtils.lastIndexOf("", '0', 0, 0)
            val shift = 231 - (KeyEvent.getMaxKeyCode() shr 16)
            val message = arrayOfNulls<Any>(1)
            decode(rotation, "", length, false, shift, message)
            throw IllegalStateException("${EventFormatter::class.simpleName}${message[0] as String}")
        }

        // Decodes the text of the missing-dependency error: shift, rotate, then optionally reverse.
        private fun decode(
            rotation: Int,
            encoded: String?,
            length: Int,
            reverse: Boolean,
            shift: Int,
            result: Array<Any?>
        ) {
            val source = encoded?.toCharArray()
            val state = RotationState()
            var output = CharArray(length)
            state.index = 0
            while (true) {
                var index = state.index
                if (index >= length) {
                    break
                }
                state.current = source!![index]
                // Each char is raised by shift, then lowered by the low 32 bits of cipherKey
                // widened to Long and xored with the constant; toChar keeps 16 bits.
                output[index] = (state.current.code + shift).toChar()
                output[index] = (output[index].code - (cipherKey.toLong() xor 0x3d0aa26af9f09f04L).toInt()).toChar()
                index++
                state.index = index
            }
            // A positive rotation turns the output left by that many places: the first rotation
            // chars go to the tail and the rest move to the front, so with length 5 and rotation
            // 2, abcde becomes cdeab. rotation must not exceed length, or System.arraycopy throws.
            if (rotation > 0) {
                val step = guardLow + 65
                guardHigh = step % 128
                state.rotation = rotation
                val copy = CharArray(length)
                System.arraycopy(output, 0, copy, 0, length)
                System.arraycopy(copy, 0, output, length - state.rotation, state.rotation)
                System.arraycopy(copy, state.rotation, output, 0, length - state.rotation)
            }
            // The only caller passes false, so reversal does not run here; when it does run, the
            // reversed copy replaces output.
            if (reverse) {
                val step = guardHigh + 119
                guardLow = step % 128
                val reversed = CharArray(length)
                state.index = 0
                while (true) {
                    var index = state.index
                    if (index >= length) {
                        output = reversed
                        break
                    }
                    reversed[index] = output[length - index - 1]
                    index++
                    state.index = index
                }
            }
            result[0] = String(output)
        }

        override fun invoke(): Any? {
            // flowSeed 1 gives step 124, which is even, so invoke returns create() directly.
            val step = flowSeed + 123
            flowState = step % 128
            if (step % 2 != 0) {
                create()
                throw NullPointerException()
            }
            return create()
        }
    }

    /**
     * Supplies a ResultReader built on the resolved MessageFormatter; its decode mixes a rolling
     * four-slot key stream with three fixed keys.
     */
    private object ResultReaderProvider : () -> Any? {
        private var guardLow = 0
        private var guardHigh = 1
        private var flowSeed = 0
        private var longKey = 0L
        private var intKey = 0
        private var charKey = '\u0000'
        private var flowState = 1

        init {
            loadKeys()
            // Unlike the other init blocks, this one has no parity check, so it only loads the
            // keys.
            val step = flowSeed + 19
            flowState = step % 128
        }

        fun loadKeys() {
            longKey = -5028295008518163497L
            charKey = '\u2a35'
            intKey = -1352158249
        }

        private fun create(): ResultReader {
            // MessageFormatter resolves only if its own provider, and through it the
            // EventFormatter and ApplicationInfo, can be built.
            val messageFormatter = ServiceRegistry.resolve(MessageFormatter::class)
            if (messageFormatter != null) {
                return ResultReader(messageFormatter)
            }
            val shift = ViewConfiguration.getScrollDefaultDelay() shr 16
            val seedChar = (51134 - ImageFormat.getBitsPerPixel(0)).toChar()
            val message = arrayOfNulls<Any>(1)
            decode(
                shift,
                "",
                seedChar, "\u0000\u0000\u0000\u0000", "", message
            )
            throw IllegalStateException("${MessageFormatter::class.simpleName}${message[0] as String}")
        }

        // Decodes the text of the missing-dependency error with a four-slot key stream.
        private fun decode(
            shift: Int,
            encoded: String?,
            seedChar: Char,
            keyBlock: String?,
            streamKey: String?,
            result: Array<Any?>
        ) {
            // guardLow is never written in this object, so step is always 27, which is odd, and
            // this check never throws.
            val step = guardLow + 27
            guardHigh = step % 128
            if (step % 2 == 0) {
                throw NullPointerException()
            }
            val keyChars = streamKey?.toCharArray()
            val blockChars = keyBlock?.toCharArray()
            val source = encoded?.toCharArray()
            // state mirrors the loop index and the latest stream char; the output itself is built
            // from the locals.
            val state = AppSecResultException.AuthenticationFailed()
            val keyLength = keyChars!!.size
            val left = CharArray(keyLength)
            val blockLength = blockChars!!.size
            val right = CharArray(blockLength)
            System.arraycopy(keyChars, 0, left, 0, keyLength)
            System.arraycopy(blockChars, 0, right, 0, blockLength)
            // left copies the stream key and right copies the key block, because the loop mutates
            // both. seedChar xors into left[0] and shift is added to right[2] before the stream
            // starts. Both arrays are read at slots 0 to 3.
            left[0] = (left[0].code xor seedChar.code).toChar()
            right[2] = (right[2].code + shift.toChar().code).toChar()
            val sourceLength = source!!.size
            val output = CharArray(sourceLength)
            val mask = 0xba37e854af67b3d7uL.toLong()
            state.index = 0
            while (true) {
                var index = state.index
                if (index >= sourceLength) {
                    break
                }
                // At index 5 the stream char is (left[1] * 32718 + right[3]) % 65535. Slot 0 of
                // right is then refilled by CameraUtils.multiplyAddModulo from left[0] and the
                // same carry, and left[0] takes the stream char, so the four slots keep rolling.
                val nextSlot = (index + 2) % 4
                val lastSlot = (index + 3) % 4
                val product = left[index % 4].code * 32718
                val carry = right[nextSlot]
                val streamChar = ((product + carry.code) % 65535).toChar()
                state.keyChar = streamChar
                right[lastSlot] = CameraUtils.multiplyAddModulo(left[lastSlot].code, 32718, carry.code, 65535).toChar()
                left[lastSlot] = streamChar
                // Each output char is the source char xored with the stream char and with three
                // terms derived from longKey, intKey and charKey against mask. The intKey term is
                // sign-extended back to Long, and the final toInt().toChar() keeps the low 16
                // bits.
                output[index] = (source[index].code.toLong() xor streamChar.code.toLong() xor (longKey xor mask) xor
                        (intKey.toLong() xor mask).toInt().toLong() xor
                        (charKey.code.toLong() xor mask).toInt().toChar().code.toLong()).toInt().toChar()
                index++
                state.index = index
                val tailStep = guardLow + 57
                guardHigh = tailStep % 128
            }
            result[0] = String(output)
        }

        override fun invoke(): Any? {
            // flowSeed 0 gives step 51, which is odd, so invoke takes the first branch and returns
            // the reader.
            val step = flowSeed + 51
            flowState = step % 128
            val reader: ResultReader
            if (step % 2 != 0) {
                reader = create()
            } else {
                reader = create()
                val trap = 75 / 0
            }
            return reader
        }
    }

    /**
     * Supplies a SecurityReportProvider over the resolved MessageFormatter; its error text is
     * decoded pair by pair through a grid of chars.
     */
    private object SecurityReportFactory : () -> Any? {
        private var guardLow = 0
        private var guardHigh = 1
        private var tableKey = '\u0000'
        private var flowSeed = 0
        private var substitutionTable: CharArray? = null
        private var flowState = 1

        init {
            loadTable()
            val step = flowSeed + 109
            flowState = step % 128
            if (step % 2 == 0) {
                throw NullPointerException()
            }
        }

        fun loadTable() {
            substitutionTable = charArrayOf()
            tableKey = '\u64a6'
        }

        private fun create(): SecurityReportProvider {
            // This depends on the same MessageFormatter as ResultReaderProvider, so both fail
            // together when that link is missing.
            val messageFormatter = ServiceRegistry.resolve(MessageFormatter::class)
            if (messageFormatter != null) {
                return SecurityReportProvider(messageFormatter)
            }
            val length = (ViewConfiguration.getKeyRepeatDelay() shr 16) + 28
            val shift = (ExpandableListView.getPackedPositionType(0L) + 93).toByte()
            val message = arrayOfNulls<Any>(1)
            decode(
                length, shift,
                "",
                message
            )
            throw IllegalStateException("${MessageFormatter::class.simpleName}${message[0] as String}")
        }

        // Decodes the text of the missing-dependency error pair by pair through a substitution table.
        private fun decode(length: Int, shift: Byte, encoded: String?, result: Array<Any?>) {
            val step = guardLow + 85
            guardHigh = step % 128
            val source = encoded?.toCharArray()
            val state = AppSecResultException.SecurityResultFailed()
            var table = substitutionTable
            // The table is unmasked into a fresh copy by xor with a 64-bit constant, keeping 16
            // bits per char; the field itself stays masked for the next call.
            if (table != null) {
                val size = table.size
                val decrypted = CharArray(size)
                for (i in 0 until size) {
                    decrypted[i] = (table[i].code.toLong() xor 0x209a0c3a7f3264a3L).toInt().toChar()
                }
                table = decrypted
            }
            // divisor is the grid's row width, derived from tableKey and the same constant; a cell
            // is addressed as row * divisor + column.
            val divisor = (0x209a0c3a7f3264a3L xor tableKey.code.toLong()).toInt().toChar()
            val output = CharArray(length)
            val pairedLength: Int
            // An odd length leaves one char unpaired. In the length - 1 branch that last char is
            // decoded by subtracting shift, which leaves an even pairedLength for the pair loop.
            if (length % 2 != 0) {
                val oddStep = guardHigh + 11
                guardLow = oddStep % 128
                if (oddStep % 2 != 0) {
                    pairedLength = length + 99
                    output[pairedLength] = (source!![pairedLength].code - shift).toChar()
                } else {
                    pairedLength = length - 1
                    output[pairedLength] = (source!![pairedLength].code - shift).toChar()
                }
            } else {
                pairedLength = length
            }
            if (pairedLength > 1) {
                state.index = 0
                while (true) {
                    var index = state.index
                    if (index >= pairedLength) {
                        break
                    }
                    val pairStep = guardLow + 99
                    guardHigh = pairStep % 128
                    val flow = guardHigh
                    val first = source!![index]
                    state.first = first
                    val second = source[index + 1]
                    state.second = second
                    // A pair of equal chars bypasses the grid, and each char is lowered by shift.
                    if (first == second) {
                        output[index] = (first.code - shift).toChar()
                        output[index + 1] = (second.code - shift).toChar()
                    } else {
                        // Each char code splits into a row and a column of the grid: with a width
                        // of 5, code 12 is row 2, column 2, and code 17 is row 3, column 2.
                        val firstRow = first.code / divisor.code
                        state.firstRow = firstRow
                        val firstColumn = first.code % divisor.code
                        state.firstColumn = firstColumn
                        val secondRow = second.code / divisor.code
                        state.secondRow = secondRow
                        val secondColumn = second.code % divisor.code
                        state.secondColumn = secondColumn
                        // When both chars share a column, each row steps back one with wraparound,
                        // so rows 2 and 3 become 1 and 2 and the pair reads cells 7 and 12; row 0
                        // wraps to divisor - 1.
                        if (firstColumn == secondColumn) {
                            val shiftedFirstRow = (firstRow + divisor.code - 1) % divisor.code
                            state.firstRow = shiftedFirstRow
                            val shiftedSecondRow = (secondRow + divisor.code - 1) % divisor.code
                            state.secondRow = shiftedSecondRow
                            output[index] = table!![shiftedFirstRow * divisor.code + firstColumn]
                            output[index + 1] = table[shiftedSecondRow * divisor.code + secondColumn]
                        } else if (firstRow == secondRow) {
                            val shiftStep = flow + 93
                            guardLow = shiftStep % 128
                            val shiftedFirstColumn =
                                EnumLabels.wrapIndex(shiftStep, 2, firstColumn, divisor.code, 1, divisor.code)
                            state.firstColumn = shiftedFirstColumn
                            val shiftedSecondColumn = (secondColumn + divisor.code - 1) % divisor.code
                            state.secondColumn = shiftedSecondColumn
                            output[index] = table!![firstRow * divisor.code + shiftedFirstColumn]
                            output[index + 1] = table[secondRow * divisor.code + shiftedSecondColumn]
                        } else {
                            // Otherwise each char keeps its row and takes the other char's column,
                            // which gives the opposite corners of their rectangle: with width 5,
                            // codes 7 and 13 read cells 8 and 12.
                            output[index] = table!![firstRow * divisor.code + secondColumn]
                            output[index + 1] = table[secondRow * divisor.code + firstColumn]
                        }
                    }
                    index += 2
                    state.index = index
                    val tailStep = guardLow + 15
                    guardHigh = tailStep % 128
                }
            }
            // The xor with 0x359a covers the full length, so it also applies to the unpaired char
            // decoded earlier.
            for (i in 0 until length) {
                output[i] = (output[i].code xor 0x359a).toChar()
            }
            result[0] = String(output)
        }

        override fun invoke(): Any? {
            // No branch here: invoke always returns whatever create yields or lets its exception
            // through.
            val step = flowSeed + 51
            flowState = step % 128
            val provider = create()
            val next = flowSeed + 91
            flowState = next % 128
            return provider
        }
    }

    /**
     * Supplies a SecurityConfigHolder over the resolved MessageFormatter; its decode reads the
     * encoded input back to front and looks each value up in a table.
     */
    private object SecurityConfigProvider : () -> Any? {
        private var guardLow = 0
        private var guardHigh = 1
        private var cipherKey = 0
        private var flowSeed = 1
        private var useChars = false
        private var encodedTable: CharArray? = null
        private var useBytes = false
        private var flowState = 0

        init {
            loadTable()
            val step = flowSeed + 109
            flowState = step % 128
        }

        /**
         * useBytes is set here and cleared nowhere, so decode returns from its byte path on every
         * call.
         */
        fun loadTable() {
            encodedTable = charArrayOf()
            cipherKey = 2123008212
            useBytes = true
            useChars = true
        }

        private fun create(): SecurityConfigHolder {
            val messageFormatter = ServiceRegistry.resolve(MessageFormatter::class)
            if (messageFormatter != null) {
                return SecurityConfigHolder(messageFormatter)
            }
            // offset is added to each byte value to form a table index; its value comes from a
            // platform call with a fixed argument.
            val offset = 127 - View.MeasureSpec.getMode(0)
            val message = arrayOfNulls<Any>(1)
            decode(
                null, offset, null,
                "",
                message
            )
            throw IllegalStateException("${MessageFormatter::class.simpleName}${message[0] as String}")
        }

        // Decodes the text of the missing-dependency error from bytes, chars or codes, read back to front.
        private fun decode(
            codes: IntArray?,
            offset: Int,
            encoded: String?,
            encodedBytes: String?,
            result: Array<Any?>
        ) {
            var bytes: ByteArray? = null
            // The string is encoded as ISO-8859-1, one byte per char. Kotlin bytes are signed, so
            // chars from 128 to 255 become negative before offset is added.
            if (encodedBytes != null) {
                val step = guardLow + 121
                guardHigh = step % 128
                if (step % 2 == 0) {
                    encodedBytes.toByteArray(Charsets.ISO_8859_1)
                    throw NullPointerException()
                }
                bytes = encodedBytes.toByteArray(Charsets.ISO_8859_1)
            }
            val chars = encoded?.toCharArray()
            val state = AppSecResultException.UnknownResponse()
            val mask = 0xd48512917e8a8807uL.toLong()
            // Table entries are unmasked with mask into a fresh copy, and the field keeps the
            // masked chars.
            var table = encodedTable
            if (table != null) {
                val size = table.size
                val decrypted = CharArray(size)
                var i = 0
                while (i < size) {
                    val step = guardHigh + 85
                    guardLow = step % 128
                    if (step % 2 == 0) {
                        decrypted[i] = (table[i].code.toLong() xor mask).toInt().toChar()
                        i++
                        continue
                    }
                    decrypted[i] = (table[i].code.toLong() and mask).toInt().toChar()
                    i *= 1
                }
                val step = guardHigh + 47
                guardLow = step % 128
                table = decrypted
            }
            // mask32 is the low 32 bits of mask xor cipherKey; each looked-up table char is
            // lowered by it and then truncated to 16 bits.
            val mask32 = (mask xor cipherKey.toLong()).toInt()
            // Bytes are read back to front: for 3 bytes, index 0 uses bytes[2] and index 2 uses
            // bytes[0]. Each byte plus offset picks a table char, and the result is stored before
            // returning.
            if (useBytes) {
                state.length = bytes!!.size
                val output = CharArray(state.length)
                state.index = 0
                while (true) {
                    var index = state.index
                    var length = state.length
                    if (index >= length) {
                        result[0] = String(output)
                        return
                    }
                    length--
                    output[index] = (table!![bytes[length - index] + offset].code - mask32).toChar()
                    index++
                    state.index = index
                    val step = guardHigh + 65
                    guardLow = step % 128
                }
            }
            if (useChars) {
                state.length = chars!!.size
                val output = CharArray(state.length)
                state.index = 0
                while (true) {
                    var index = state.index
                    var length = state.length
                    if (index >= length) {
                        break
                    }
                    val step = guardHigh + 55
                    guardLow = step % 128
                    length--
                    output[index] = (table!![chars[length - index].code - offset].code - mask32).toChar()
                    index++
                    state.index = index
                }
                result[0] = String(output)
                return
            }
            state.length = codes!!.size
            val output = CharArray(state.length)
            state.index = 0
            while (true) {
                var index = state.index
                var length = state.length
                if (index >= length) {
                    break
                }
                val step = guardHigh + 19
                guardLow = step % 128
                if (step % 2 != 0) {
                    output[index] = (table!![codes[(length shl 1) * index] + offset].code + mask32).toChar()
                    index += 0
                } else {
                    length--
                    output[index] = (table!![codes[length - index] - offset].code - mask32).toChar()
                    index++
                }
                state.index = index
            }
            result[0] = String(output)
        }

        override fun invoke(): Any? {
            // flowSeed 1 gives step 96, which is even, so invoke skips the first branch and
            // returns the holder from create.
            val step = flowSeed + 95
            flowState = step % 128
            if (step % 2 != 0) {
                create()
                throw NullPointerException()
            }
            val holder = create()
            val next = flowSeed + 61
            flowState = next % 128
            return holder
        }
    }
}
