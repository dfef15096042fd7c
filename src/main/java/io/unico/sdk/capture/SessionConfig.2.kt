/*
 * Holds the scores and labels of a capture session and turns them into a map or into text whose
 * keys and prefixes are not kept as literals but rebuilt on every call by two private decoders in
 * the companion. toMap and toString call decodeString or decodeInts once per key, and each call
 * writes its result into a one-element out array that the caller reads, casts and interns. Both
 * decoders first run their stored tables through helper methods looked up by reflection and kept
 * in ReflectionCache.methodCache, so each lookup happens once per cache key. The companion also
 * holds four small counters, shared by every instance, that the decoders and the equals, hashCode
 * and toString overrides step as they run.
 */
package io.unico.sdk.capture

import android.graphics.Color
import android.graphics.ImageFormat
import android.graphics.PointF
import android.graphics.drawable.Drawable
import android.media.AudioTrack
import android.os.SystemClock
import android.telephony.cdma.CdmaCellLocation
import android.text.AndroidCharacter
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import app.common.EnumLabels
import java.lang.reflect.Method

/**
 * Valores de configuração da sessão de captura.
 *
 * [toMap] expõe os valores sob chaves decodificadas em tempo de execução.
 */
internal data class SessionConfig(val scoreA: Double?, val scoreB: Double?, val scoreC: Double?, val scoreD: Double?, val labelA: String?, val labelB: String?, val labelC: String?, val labelD: String?, val labelE: String?, val labelF: String?, val labelG: String?) {
    /**
     * Companion state is static, so every instance and every call shares the decode tables, the
     * seed and the counters declared below.
     */
    companion object {
        /**
         * decodeStateA and decodeStateB are stepped by fixed offsets modulo 128 while decoding, so
         * they stay in 0..127; no decoded character is computed from them.
         */
        private var decodeStateA: Int
        private var decodeStateB: Int
        /**
         * stateFlag and stateIndex are stepped the same way, modulo 128, by toMap, equals,
         * hashCode and toString.
         */
        private var stateFlag: Int
        private var stateIndex: Int
        /**
         * decodeKey is the character grid for decodeString and decodeTable the integer key table
         * for decodeInts; decodeSeed, once mapped, becomes the row width of that grid.
         */
        private var decodeKey: CharArray
        private var decodeSeed: Char
        private var decodeTable: IntArray
        /**
         * Both counter pairs start from the same values, flag and state A at 1, index and state B
         * at 0.
         */
        init {
            stateIndex = 0
            stateFlag = 1
            decodeStateA = stateFlag
            decodeStateB = stateIndex
            decodeTable = IntArray(0)

            decodeKey = CharArray(0)
            decodeSeed = '\u3ce7'
        }

        /**
         * Decodifica uma string a partir de blocos de 32 bits com uma cifra de Feistel de 16 rodadas.
         */
        private fun decodeInts(encodedInts: IntArray, size: Int, out: Array<Any?>) {
            // block carries the read position in encodedInts (counter) and the two 32-bit halves
            // (valueB, valueC) of the block being decoded; it is handed to the reflective helpers
            // so they can read and change those fields.
            val block = BioMaskView()
            val blockChars = CharArray(4)
            // Each input int holds two 16-bit chars, so the buffer gets twice as many slots as
            // there are ints; two ints yield four chars.
            val result = CharArray(encodedInts.size * 2)
            var keys = decodeTable
            val base = decodeStateB
            decodeStateA = (base + 43) % 128
            val keysLength = keys.size
            // Every entry of decodeTable is passed through the same reflective int-to-int helper;
            // the mapped copy replaces keys, but only its size is used further on, to size
            // roundKeys.
            val loadedKeys = IntArray(keysLength)
            decodeStateA = (base + 95) % 128
            for (i in 0 until keysLength) {
                val value = keys[i]
                loadedKeys[i] = try {
                    val args = arrayOf<Any?>(value)
                    val cache = ReflectionCache.methodCache
                    // The Method is resolved once and stored under this fixed key, and every later
                    // call, in this loop or the next, reuses it. The three loadClass arguments are
                    // a constant shifted by the sign (-1, 0 or 1) of a platform value.
                    var method = cache[689957258]
                    if (method == null) {
                        val elapsedRealtime = SystemClock.elapsedRealtime()
                        val elapsedRealtime1 = SystemClock.elapsedRealtime()
                        val packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0)
                        method = (ReflectionCache.loadClass(
                            ((if (elapsedRealtime < 0L) -1 else if (elapsedRealtime == 0L) 0 else 1) - 1).toChar(),
                            69 - (if (elapsedRealtime1 < 0L) -1 else if (elapsedRealtime1 == 0L) 0 else 1),
                            (if (packedPositionForChild < 0L) -1 else if (packedPositionForChild == 0L) 0 else 1) + 437
                        ) as Class<*>).getMethod("", Int::class.javaPrimitiveType)
                        cache[689957258] = method
                    }
                    (method as Method).invoke(null, *args) as Int
                } catch (e: Throwable) {
                    // Method.invoke wraps a failure thrown by the helper in
                    // InvocationTargetException; rethrowing the cause surfaces that original
                    // exception, while a Throwable without a cause is rethrown as it is.
                    throw e.cause ?: e
                }
            }
            keys = loadedKeys
            val length = keys.size
            val roundKeys = IntArray(length)
            // decodeTable is mapped a second time with the same cached helper, and this mapped
            // copy is what supplies the round keys.
            var table = decodeTable
            val tableLength = table.size
            val loadedTable = IntArray(tableLength)
            for (i in 0 until tableLength) {
                decodeStateB = (decodeStateA + 119) % 128
                val value = table[i]
                loadedTable[i] = try {
                    val args = arrayOf<Any?>(value)
                    val cache = ReflectionCache.methodCache
                    var method = cache[689957258]
                    if (method == null) {
                        val deadChar = KeyEvent.getDeadChar(0, 0).toChar()
                        val elapsedCpuTime = android.os.Process.getElapsedCpuTime()
                        // Color.green(0) is 0, so the third argument here is always 436.
                        method = (ReflectionCache.loadClass(
                            deadChar,
                            69 - (if (elapsedCpuTime < 0L) -1 else if (elapsedCpuTime == 0L) 0 else 1),
                            436 - Color.green(0)
                        ) as Class<*>).getMethod("", Int::class.javaPrimitiveType)
                        cache[689957258] = method
                    }
                    (method as Method).invoke(null, *args) as Int
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            decodeStateB = (decodeStateA + 33) % 128
            table = loadedTable
            // The copy spans the full table, since length is the size of the mapped keys, which
            // equals decodeTable's size; the rounds read indexes 0 to 15 and the final step reads
            // 16 and 17, so at least 18 entries are needed.
            System.arraycopy(table, 0, roundKeys, 0, length)
            block.counter = 0
            // Each pass reads two ints, at pos and pos + 1, so encodedInts is expected to hold an
            // even count. Nothing in the loop body changes block.counter except possibly the last
            // reflective call.
            while (block.counter < encodedInts.size) {
                val pos = block.counter
                val word = encodedInts[pos]
                // The high and low 16 bits of each int become one char each, and valueB and valueC
                // join them again; for word 0x00120034, c is 0x0012, c1 is 0x0034 and valueB
                // rebuilds 0x00120034.
                val c = (word shr 16).toChar()
                blockChars[0] = c
                val c1 = word.toChar()
                blockChars[1] = c1
                val c2 = (encodedInts[pos + 1] shr 16).toChar()
                blockChars[2] = c2
                val c3 = encodedInts[pos + 1].toChar()
                blockChars[3] = c3
                block.valueB = (c.code shl 16) + c1.code
                block.valueC = (c2.code shl 16) + c3.code
                // The round keys are reversed before the rounds and reversed back after them, so
                // every block starts from the same key order no matter how many blocks came
                // before.
                BioMaskView.reverseKeys(roundKeys)
                var round = 0
                // Sixteen Feistel rounds: the left half is xored with the round key and mixed by
                // roundFunction, the helper returns the value that becomes the new right half, and
                // the old right half moves left.
                while (round < 16) {
                    block.valueB = block.valueB xor roundKeys[round]
                    val mixed = BioMaskView.roundFunction(block.valueB)
                    val next = try {
                        // The helper receives block three times together with the mixed value, so
                        // it can read the current right half from block when working out the new
                        // one.
                        val args = arrayOf<Any?>(block, mixed, block, block)
                        val cache = ReflectionCache.methodCache
                        var method = cache[-2079943880]
                        if (method == null) {
                            method = (ReflectionCache.loadClass(
                                (-16734198 - Color.rgb(0, 0, 0)).toChar(),
                                (android.os.Process.myTid() shr 22) + 90,
                                TextUtils.indexOf("", "", 0, 0) + 73
                            ) as Class<*>).getMethod("", Any::class.java, Int::class.javaPrimitiveType, Any::class.java, Any::class.java)
                            cache[-2079943880] = method
                        }
                        (method as Method).invoke(null, *args) as Int
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    block.valueB = block.valueC
                    block.valueC = next
                    round++
                    decodeStateA = (decodeStateB + 45) % 128
                }
                // After the last round the two halves are taken crossed over and each is xored
                // with one of the two keys that follow the sixteen round keys, index 16 for the
                // new right half and 17 for the new left half.
                val left = block.valueB
                val right = block.valueC
                val newRight = left xor roundKeys[16]
                block.valueC = newRight
                val newLeft = roundKeys[17] xor right
                block.valueB = newLeft
                blockChars[0] = (newLeft ushr 16).toChar()
                blockChars[1] = newLeft.toChar()
                blockChars[2] = (newRight ushr 16).toChar()
                blockChars[3] = newRight.toChar()
                BioMaskView.reverseKeys(roundKeys)
                val target = block.counter
                // The write position is counter * 2 because each input int yields two chars; a
                // block that starts at counter 2 fills result[4] to result[7].
                result[target * 2] = blockChars[0]
                result[target * 2 + 1] = blockChars[1]
                result[target * 2 + 2] = blockChars[2]
                result[target * 2 + 3] = blockChars[3]
                try {
                    // This helper gets block twice and is the only step left in the loop that can
                    // move block.counter to the next pair; if it does not advance the counter, the
                    // while loop repeats the same block.
                    val args = arrayOf<Any?>(block, block)
                    val cache = ReflectionCache.methodCache
                    var method = cache[-1232811109]
                    if (method == null) {
                        val globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
                        method = (ReflectionCache.loadClass(
                            ((if (globalActionKeyTimeout < 0L) -1 else if (globalActionKeyTimeout == 0L) 0 else 1) + 43017).toChar(),
                            TextUtils.indexOf("", "") + 90,
                            (KeyEvent.getMaxKeyCode() shr 16) + 73
                        ) as Class<*>).getMethod("", Any::class.java, Any::class.java)
                        cache[-1232811109] = method
                    }
                    (method as Method).invoke(null, *args)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            // Only the first size chars become the string, so chars past size, such as filler in
            // the last block, are left out.
            out[0] = String(result, 0, size)

        }

        /**
         * Decodifica uma string por pares de caracteres com uma tabela chaveada e aplica xor em cada caractere.
         */
        private fun decodeString(key: Byte, input: String?, offset: Int, out: Array<Any?>) {
            // A null input leaves chars null; the reads below use !!, so they throw as soon as any
            // char has to be read.
            val chars: CharArray?
            if (input != null) {
                decodeStateB = (decodeStateA + 53) % 128
                chars = input.toCharArray()
            } else {
                chars = null
            }
            // state holds the current pair (valueA, valueB), its position (counter) and the grid
            // rows and columns the helpers work out for that pair.
            val state = PairState()
            var table = decodeKey
            val tableLength = table.size
            // Each char of decodeKey is mapped through a reflective helper that takes its code and
            // returns a Char; the result is the grid that pairs are looked up in.
            val loadedTable = CharArray(tableLength)
            decodeStateA = (decodeStateB + 13) % 128
            for (i in 0 until tableLength) {
                val c = table[i]
                loadedTable[i] = try {
                    val args = arrayOf<Any?>(c.code)
                    val cache = ReflectionCache.methodCache
                    var method = cache[690225377]
                    if (method == null) {
                        method = (ReflectionCache.loadClass(
                            Color.red(0).toChar(),
                            68 - Drawable.resolveOpacity(0, 0),
                            435 - ImageFormat.getBitsPerPixel(0)
                        ) as Class<*>).getMethod("", Int::class.javaPrimitiveType)
                        cache[690225377] = method
                    }
                    (method as Method).invoke(null, *args) as Char
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            table = loadedTable
            // seed is decodeSeed run through the same cached char helper; its code is the grid
            // width, so the cell at row r and column c sits at table[r * seed + c].
            val seed = try {
                val args = arrayOf<Any?>(decodeSeed.code)
                val cache = ReflectionCache.methodCache
                var method = cache[690225377]
                if (method == null) {
                    method = (ReflectionCache.loadClass(
                        KeyEvent.getDeadChar(0, 0).toChar(),
                        (ViewConfiguration.getJumpTapTimeout() shr 16) + 68,
                        436 - TextUtils.getTrimmedLength("")
                    ) as Class<*>).getMethod("", Int::class.javaPrimitiveType)
                    cache[690225377] = method
                }
                (method as Method).invoke(null, *args) as Char
            } catch (e: Throwable) {
                throw e.cause ?: e
            }

            // receiver holds exactly offset chars, so input past offset is never read.
            val receiver = CharArray(offset)
            val stop: Int
            // With an odd offset the last char has no partner and is decoded alone by subtracting
            // key, and pairing stops one short; offset 5 gives stop 4, pairs (0,1) and (2,3), and
            // char 4 on its own.
            if (offset % 2 != 0) {
                stop = offset - 1
                receiver[stop] = (chars!![stop].code - key).toChar()
            } else {
                stop = offset
            }

            // With stop 0 or 1 no pair is processed and only the odd char, if any, goes on to the
            // xor step.
            if (stop > 1) {
                decodeStateA = (decodeStateB + 63) % 128
                state.counter = 0
                while (state.counter < stop) {
                    val pos = state.counter
                    val first = chars!![pos]
                    state.valueA = first
                    val second = chars[pos + 1]
                    state.valueB = second
                    // An equal pair uses the same key subtraction as the lone odd char and never
                    // touches the grid.
                    if (first == second) {
                        // pares iguais não sofrem troca
                        receiver[pos] = (first.code - key).toChar()
                        receiver[pos + 1] = (second.code - key).toChar()
                    } else {
                        val cache = ReflectionCache.methodCache
                        // The helper gets state and the seed code several times and returns a
                        // column that is compared with state.secondColumn; nothing else in this
                        // loop sets the rows or columns in state, so the branches below read what
                        // these helper calls leave there.
                        val column = try {
                            val args = arrayOf<Any?>(
                                state, state, seed.code, state, state, seed.code, state,
                                state, seed.code, state, state, seed.code, state
                            )
                            var method = cache[418068620]
                            if (method == null) {
                                val doubleTapChar = (ViewConfiguration.getDoubleTapTimeout() shr 16).toChar()
                                val minVolume = AudioTrack.getMinVolume()
                                val loaded = ReflectionCache.loadClass(
                                    doubleTapChar,
                                    68 - (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1),
                                    TextUtils.indexOf("", '0', 0, 0) + 208
                                ) as Class<*>
                                val intType = Int::class.javaPrimitiveType
                                val types = arrayOf<Class<*>?>(
                                    Any::class.java, Any::class.java, intType, Any::class.java, Any::class.java,
                                    intType, Any::class.java, Any::class.java, intType, Any::class.java,
                                    Any::class.java, intType, Any::class.java
                                )
                                method = loaded.getMethod("", *types)
                                cache[418068620] = method
                            }
                            (method as Method).invoke(null, *args) as Int
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                        val secondColumn = state.secondColumn
                        // Same column: the first char's cell index comes from a second helper, the
                        // second char's from secondRow * seed + secondColumn; with seed 5, row 3
                        // and column 1 that is table[16].
                        if (column == secondColumn) {
                            val index = try {
                                val args = arrayOf<Any?>(
                                    state, state, seed.code, seed.code, state, state,
                                    seed.code, seed.code, state, seed.code, state
                                )
                                var method = cache[-933664832]
                                if (method == null) {
                                    val loaded = ReflectionCache.loadClass(
                                        (48 - AndroidCharacter.getMirror('0').code).toChar(),
                                        68 - TextUtils.indexOf("", ""),
                                        436 - (ViewConfiguration.getScrollDefaultDelay() shr 16)
                                    ) as Class<*>
                                    val intType = Int::class.javaPrimitiveType
                                    val types = arrayOf<Class<*>?>(
                                        Any::class.java, Any::class.java, intType, intType, Any::class.java,
                                        Any::class.java, intType, intType, Any::class.java, intType,
                                        Any::class.java
                                    )
                                    method = loaded.getMethod("", *types)
                                    cache[-933664832] = method
                                }
                                (method as Method).invoke(null, *args) as Int
                            } catch (e: Throwable) {
                                throw e.cause ?: e
                            }
                            val secondIndex = state.secondRow * seed.code + state.secondColumn
                            val target = state.counter
                            receiver[target] = table[index]
                            receiver[target + 1] = table[secondIndex]
                        } else {
                            val firstRow = state.firstRow
                            val secondRow = state.secondRow
                            // Same row: both columns step one to the left with wraparound, and
                            // adding seed before subtracting 1 keeps the value from going
                            // negative; with seed 5, columns 0 and 3 become 4 and 2.
                            if (firstRow == secondRow) {
                                val firstColumn = (state.firstColumn + seed.code - 1) % seed.code
                                state.firstColumn = firstColumn
                                val nextSecondColumn = (secondColumn + seed.code - 1) % seed.code
                                state.secondColumn = nextSecondColumn
                                val target = state.counter
                                receiver[target] = table[firstRow * seed.code + firstColumn]
                                receiver[target + 1] = table[secondRow * seed.code + nextSecondColumn]
                            } else {
                                val secondIndex = secondRow * seed.code + state.firstColumn
                                val target = state.counter
                                receiver[target] = table[firstRow * seed.code + secondColumn]
                                receiver[target + 1] = table[secondIndex]
                            }
                        }
                    }
                    // Moves to the next pair, two chars on, whichever branch was taken.
                    state.counter += 2
                    decodeStateA = (decodeStateB + 93) % 128
                }
            }
            // Every one of the offset chars, the lone odd char included, is xored with the same
            // fixed mask after the pair step.
            for (i in 0 until offset) {
                receiver[i] = (receiver[i].code xor 0x359a).toChar()
            }
            // The decoded text goes back through the out array's single slot.
            out[0] = String(receiver)

        }

    }

    fun toMap(): Map<String, Any?> {
        stateFlag = (stateIndex + 97) % 128
        val out0 = arrayOfNulls<Any>(1)
        // Each key is decoded afresh on every call into its own out array and interned, so equal
        // keys from different calls share one String instance.
        decodeString((MotionEvent.axisFromString("") + 83).toByte(), "", (ViewConfiguration.getJumpTapTimeout() shr 16) + 3, out0)
        val entry0 = Pair<String, Any?>((out0[0] as String).intern(), scoreB)
        val packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0)
        // The key byte is a constant shifted by the sign of a platform value, the same pattern
        // used for the lengths passed next.
        val groupKey = (116 - (if (packedPositionForGroup < 0L) -1 else if (packedPositionForGroup == 0L) 0 else 1)).toByte()
        val complexToFraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
        val fractionLength = 3 - (if (complexToFraction > 0.0f) 1 else if (complexToFraction == 0.0f) 0 else -1)
        val out1 = arrayOfNulls<Any>(1)
        decodeString(groupKey, "", fractionLength, out1)
        val entry1 = Pair<String, Any?>((out1[0] as String).intern(), scoreA)
        val packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0)
        val childKey = ((if (packedPositionForChild < 0L) -1 else if (packedPositionForChild == 0L) 0 else 1) + 10).toByte()
        val out2 = arrayOfNulls<Any>(1)
        decodeString(childKey, "", android.os.Process.getGidForName("") + 5, out2)
        val entry2 = Pair<String, Any?>((out2[0] as String).intern(), labelA)
        val out3 = arrayOfNulls<Any>(1)
        decodeString((120 - Color.argb(0, 0, 0, 0)).toByte(), "", TextUtils.lastIndexOf("", '0', 0, 0) + 3, out3)
        val entry3 = Pair<String, Any?>((out3[0] as String).intern(), labelB)
        val out4 = arrayOfNulls<Any>(1)
        // Some keys come from decodeInts and others from decodeString; both report through out[0]
        // in the same way, so the caller reads them alike.
        decodeInts(intArrayOf(), 7 - KeyEvent.keyCodeFromString(""), out4)
        val entry4 = Pair<String, Any?>((out4[0] as String).intern(), labelC)
        val measureKey = (View.MeasureSpec.makeMeasureSpec(0, 0) + 64).toByte()
        val scrollFriction = ViewConfiguration.getScrollFriction()
        val out5 = arrayOfNulls<Any>(1)
        decodeString(measureKey, "", (if (scrollFriction > 0.0f) 1 else if (scrollFriction == 0.0f) 0 else -1) + 9, out5)
        val entry5 = Pair<String, Any?>((out5[0] as String).intern(), labelD)
        val out6 = arrayOfNulls<Any>(1)
        decodeString((31 - TextUtils.indexOf("", '0', 0, 0)).toByte(), "", 6 - ImageFormat.getBitsPerPixel(0), out6)
        val entry6 = Pair<String, Any?>((out6[0] as String).intern(), labelE)
        val convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
        val degreesKey = ((if (convertQuartSecToDecDegrees > 0.0) 1 else if (convertQuartSecToDecDegrees == 0.0) 0 else -1) + 108).toByte()
        val out7 = arrayOfNulls<Any>(1)
        decodeString(degreesKey, "", 7 - (ViewConfiguration.getPressedStateDuration() shr 16), out7)
        val entry7 = Pair<String, Any?>((out7[0] as String).intern(), labelF)
        val out8 = arrayOfNulls<Any>(1)
        decodeInts(intArrayOf(), AndroidCharacter.getMirror('0').code - 39, out8)
        val entry8 = Pair<String, Any?>((out8[0] as String).intern(), scoreD)
        val out9 = arrayOfNulls<Any>(1)
        decodeInts(intArrayOf(-1225848976, 840296470), 3 - TextUtils.lastIndexOf("", '0', 0), out9)
        val entry9 = Pair<String, Any?>((out9[0] as String).intern(), labelG)
        // mapOf keeps the order of the ten pairs when iterating; if two decoded keys came out
        // equal, the later value would replace the earlier one and the map would hold fewer
        // entries.
        val map = mapOf(entry0, entry1, entry2, entry3, entry4, entry5, entry6, entry7, entry8, entry9)
        stateFlag = (stateIndex + 83) % 128
        return map
    }

    override fun equals(other: Any?): Boolean {
        val current = stateIndex
        val check = current + 93
        stateFlag = check % 128
        if (check % 2 == 0) throw NullPointerException()
        if (this === other) {
            stateFlag = (current + 43) % 128
            return true
        }
        // Anything that is not a SessionConfig, null included, returns false; after that the
        // fields are compared in declaration order and the first mismatch returns.
        if (other !is SessionConfig) return false
        val that = other
        if (scoreA != that.scoreA) return false
        if (scoreB != that.scoreB) return false
        if (scoreC != that.scoreC) {
            val next = stateIndex + 41
            stateFlag = next % 128
            return next % 2 == 0
        }
        if (scoreD != that.scoreD) return false
        if (this.labelA != that.labelA) return false
        // A labelB mismatch also steps stateFlag before returning false.
        if (this.labelB != that.labelB) {
            stateFlag = (stateIndex + 27) % 128
            return false
        }
        if (this.labelC != that.labelC) return false
        // A labelD mismatch steps stateIndex from stateFlag twice, and only the second value
        // stays.
        if (this.labelD != that.labelD) {
            val flag = stateFlag
            stateIndex = (flag + 15) % 128
            stateIndex = (flag + 125) % 128
            return false
        }
        if (this.labelE != that.labelE) return false
        if (this.labelF != that.labelF) {
            stateFlag = (stateIndex + 123) % 128
            return false
        }
        // Reached only when every earlier field matched, so the result rests on labelG alone.
        return this.labelG == that.labelG
    }

    override fun hashCode(): Int {
        // Combines the fields in declaration order with the usual 31 * result + h chain, so
        // configs equal field by field get the same hash; a null scoreA adds 0 and also steps
        // stateIndex.
        var result = 0
        result = 31 * result + (this.scoreA?.hashCode() ?: run {
            stateIndex = (stateFlag + 77) % 128
            0
        })
        result = 31 * result + (this.scoreB?.hashCode() ?: run {
            stateFlag = (stateIndex + 41) % 128
            0
        })
        // A null scoreC adds 0 with no counter change.
        result = 31 * result + (this.scoreC?.hashCode() ?: 0)
        result = 31 * result + (this.scoreD?.hashCode() ?: run {
            stateIndex = (stateFlag + 55) % 128
            0
        })
        // Labels use String.hashCode, so equal text gives equal contributions whichever instance
        // holds it.
        result = 31 * result + (this.labelA?.hashCode() ?: 0)
        result = 31 * result + (this.labelB?.hashCode() ?: 0)
        result = 31 * result + (this.labelC?.hashCode() ?: 0)
        result = 31 * result + (this.labelD?.hashCode() ?: 0)
        result = 31 * result + (this.labelE?.hashCode() ?: run {
            stateFlag = (stateIndex + 57) % 128
            0
        })
        result = 31 * result + (this.labelF?.hashCode() ?: run {
            val check = stateIndex + 83
            stateFlag = check % 128
            if (check % 2 != 0) 0 else 1
        })
        result = 31 * result + (this.labelG?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        // Builds the text by appending a decoded prefix before each field in declaration order,
        // scoreA through labelF, each prefix interned like the keys in toMap.
        val builder = StringBuilder()
        val out0 = arrayOfNulls<Any>(1)
        decodeString((111 - (ViewConfiguration.getMaximumDrawingCacheSize() shr 24)).toByte(), "", 16 - (ViewConfiguration.getTouchSlop() shr 8), out0)
        builder.append((out0[0] as String).intern()).append(scoreA)
        val currentThreadTimeMillis = SystemClock.currentThreadTimeMillis()
        // The key byte uses the sign of the thread's CPU time compared with -1 rather than with 0.
        val threadKey = ((if (currentThreadTimeMillis < -1L) -1 else if (currentThreadTimeMillis == -1L) 0 else 1) + 101).toByte()
        val out1 = arrayOfNulls<Any>(1)
        decodeString(threadKey, "", 6 - Drawable.resolveOpacity(0, 0), out1)
        builder.append((out1[0] as String).intern()).append(scoreB)
        val out2 = arrayOfNulls<Any>(1)
        decodeInts(intArrayOf(), 6 - (ViewConfiguration.getPressedStateDuration() shr 16), out2)
        builder.append((out2[0] as String).intern()).append(scoreC)
        val length = PointF.length(0.0f, 0.0f)
        val lengthKey = (1 - (if (length > 0.0f) 1 else if (length == 0.0f) 0 else -1)).toByte()
        val out3 = arrayOfNulls<Any>(1)
        decodeString(lengthKey, "", 11 - ExpandableListView.getPackedPositionChild(0L), out3)
        builder.append((out3[0] as String).intern()).append(scoreD)
        val out4 = arrayOfNulls<Any>(1)
        decodeString((2 - MotionEvent.axisFromString("")).toByte(), "", 6 - ImageFormat.getBitsPerPixel(0), out4)
        builder.append((out4[0] as String).intern()).append(labelA)
        val out5 = arrayOfNulls<Any>(1)
        decodeInts(intArrayOf(), 5 - Color.red(0), out5)
        builder.append((out5[0] as String).intern()).append(labelB)
        val out6 = arrayOfNulls<Any>(1)
        decodeInts(intArrayOf(), (ViewConfiguration.getLongPressTimeout() shr 16) + 10, out6)
        builder.append((out6[0] as String).intern()).append(labelC)
        val out7 = arrayOfNulls<Any>(1)
        decodeInts(intArrayOf(), 13 - KeyEvent.getDeadChar(0, 0), out7)
        builder.append((out7[0] as String).intern()).append(labelD)
        val out8 = arrayOfNulls<Any>(1)
        decodeInts(intArrayOf(), TextUtils.indexOf("", '0', 0, 0) + 11, out8)
        builder.append((out8[0] as String).intern()).append(labelE)
        val length1 = PointF.length(0.0f, 0.0f)
        val lengthKey1 = (78 - (if (length1 > 0.0f) 1 else if (length1 == 0.0f) 0 else -1)).toByte()
        val out9 = arrayOfNulls<Any>(1)
        decodeString(lengthKey1, "", 10 - (ViewConfiguration.getLongPressTimeout() shr 16), out9)
        builder.append((out9[0] as String).intern()).append(labelF)
        val out10 = arrayOfNulls<Any>(1)
        decodeString((TextUtils.lastIndexOf("", '0', 0) + 107).toByte(), "", 6 - ExpandableListView.getPackedPositionChild(0L), out10)
        // labelG and the closing ')' go through EnumLabels.appendWithSuffix together with the
        // builder, and whatever it returns becomes the text.
        val text = EnumLabels.appendWithSuffix(builder.append((out10[0] as String).intern()), labelG, ')')
        val check = stateFlag + 111
        stateIndex = check % 128
        if (check % 2 != 0) throw NullPointerException()
        return text
    }
}
