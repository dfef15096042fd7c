/*
 * ResultCamera holds a base64 payload and an encrypted payload, and its toString joins them with a
 * prefix and a separator that are built at run time, then closes the text with ')'. The
 * companion's decode produces those two pieces in four steps. It maps the shared alphabet char by
 * char through a cached reflective method, then walks the input two chars at a time against a grid
 * of that alphabet. It handles an odd last char on its own, XORs every output char with 0x359a and
 * writes the string into the caller's one-slot array. Both decode and toString change companion
 * counters as they run.
 */
package com.privora.acessobio_android.services.dto

import android.graphics.PointF
import android.graphics.drawable.Drawable
import android.os.SystemClock
import android.text.TextUtils
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import io.unico.sdk.capture.PairCipherState
import io.unico.sdk.capture.ReflectionCache
import java.lang.reflect.Method

/**
 * As a data class, equals, hashCode and copy come from base64 and encrypted, while toString is
 * replaced below.
 */
data class ResultCamera(
    val base64: String,
    val encrypted: String,
) {

    /**
     * Builds prefix + base64 + separator + encrypted + ')', calling decode once for each of the
     * two built pieces.
     */
    override fun toString(): String {
        val builder = StringBuilder()
        // The tap timeout shifted right by 16 is 0 for any timeout under 65536 ms, so the shift is
        // 70 in that case.
        val prefixShift = ((ViewConfiguration.getTapTimeout() shr 16) + 70).toByte()
        // Gives a length of 20 whenever the scroll delay is under 65536, by the same shift.
        val prefixLength = (ViewConfiguration.getScrollDefaultDelay() shr 16) + 20
        // decode returns nothing and writes into slot 0, so a one-slot array receives the result.
        val prefix = arrayOfNulls<Any>(1)
        decode(prefixShift, "", prefixLength, prefix)
        builder.append((prefix[0] as String).intern()).append(base64)
        // A pid below 4194304 shifted right by 22 gives 0, which makes this shift 55.
        val separatorShift = (55 - (android.os.Process.myPid() shr 22)).toByte()
        // An empty string contains no '0', so indexOf gives -1 and the separator length is 12.
        val separatorLength = 11 - TextUtils.indexOf("", '0', 0, 0)
        val separator = arrayOfNulls<Any>(1)
        decode(separatorShift, "", separatorLength, separator)
        val text = builder.append((separator[0] as String).intern()).append(encrypted).append(')').toString()
        // With scratchSeed at its starting value 1, this sets scratchIndex to 120.
        scratchIndex = (scratchSeed + 119) % 128
        return text
    }

    companion object {
        /**
         * cursorSeed and cursorIndex are updated inside decode, and each update takes % 128, which
         * keeps them in 0..127.
         */
        private var cursorSeed = 0
        private var cursorIndex: Int = 1
        private var scratchIndex: Int = 0
        private var scratchSeed: Int = 1
        /**
         * Source alphabet for decode, empty at start; each call maps it through the reflective
         * method into a fresh array and leaves this field unchanged.
         */
        private var encodedChars: CharArray = charArrayOf()
        /**
         * Not used directly: its code is passed through the same reflective method as the alphabet
         * to get the grid width.
         */
        private var keyChar: Char = '\u3ce7'

        // Decodes a pair-substitution encoded string over a dynamically mapped alphabet and stores it in out[0]
        private fun decode(shift: Byte, encoded: String?, length: Int, out: Array<Any?>) {
            // The input is nullable, but it is read with !! on every path that touches a char, so
            // any call with a length above zero needs a non-null input.
            val input = encoded?.toCharArray()
            // Carries the pair position and the pair's chars into the reflective calls, and
            // firstRow, secondRow, firstColumn and secondColumn are read from it after those
            // calls.
            val state = PairCipherState()
            var alphabet = encodedChars

            // mapped has the same size as the alphabet, so every grid index below stays within the
            // mapped alphabet.
            val mapped = CharArray(alphabet.size)
            var position = 0
            while (position < alphabet.size) {
                val step = cursorSeed + 33
                cursorIndex = step % 128
                // Both branches look up cache slot 690225377 and pass the current char's code, but
                // each builds its own arguments for loadClass.
                if (step % 2 == 0) {
                    val current = alphabet[position]
                    val mappedChar = try {
                        val methods = ReflectionCache.methods
                        // The reflected Method is stored under a fixed numeric key, so the class
                        // lookup runs only while the slot is still empty.
                        var method = methods[690225377]
                        if (method == null) {
                            val metaChar = KeyEvent.normalizeMetaState(0).toChar()
                            val threadTime = SystemClock.currentThreadTimeMillis()
                            method = (ReflectionCache.loadClass(
                                metaChar,
                                (if (threadTime < -1L) -1 else if (threadTime == -1L) 0 else 1) + 67,
                                436 - (ViewConfiguration.getKeyRepeatDelay() shr 16)
                            ) as Class<*>).getMethod("", Int::class.javaPrimitiveType)
                            methods[690225377] = method
                        }
                        (method as Method).invoke(null, current.code) as Char
                    } catch (e: Throwable) {
                        // Invoke wraps exceptions thrown by the target, so the cause is rethrown
                        // to surface the reflected method's own failure.
                        throw e.cause ?: e
                    }
                    mapped[position] = mappedChar
                    position /= 1
                    continue
                }
                val current = alphabet[position]
                val mappedChar = try {
                    val methods = ReflectionCache.methods
                    var method = methods[690225377]
                    if (method == null) {
                        method = (ReflectionCache.loadClass(
                            View.MeasureSpec.getSize(0).toChar(),
                            68 - TextUtils.indexOf("", "", 0),
                            TextUtils.indexOf("", "", 0, 0) + 436
                        ) as Class<*>).getMethod("", Int::class.javaPrimitiveType)
                        methods[690225377] = method
                    }
                    (method as Method).invoke(null, current.code) as Char
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                mapped[position] = mappedChar
                position++
            }
            // From here on, grid lookups read the mapped alphabet, not encodedChars.
            alphabet = mapped

            // Grid width of the substitution table
            val width: Char = try {
                // Uses the same cached method as the alphabet mapping, applied to keyChar, and the
                // resulting char code serves as the row length of the grid.
                val methods = ReflectionCache.methods
                var method = methods[690225377]
                if (method == null) {
                    val zoomTimeout = ViewConfiguration.getZoomControlsTimeout()
                    method = (ReflectionCache.loadClass(
                        (1 - (if (zoomTimeout < 0L) -1 else if (zoomTimeout == 0L) 0 else 1)).toChar(),
                        (ViewConfiguration.getFadingEdgeLength() shr 16) + 68,
                        MotionEvent.axisFromString("") + 437
                    ) as Class<*>).getMethod("", Int::class.javaPrimitiveType)
                    methods[690225377] = method
                }
                (method as Method).invoke(null, keyChar.code) as Char
            } catch (e: Throwable) {
                throw e.cause ?: e
            }

            // decoded has exactly length chars, so input must hold at least length chars.
            val decoded = CharArray(length)
            val pairEnd: Int

            // Pairs need an even count. With length 21, pairEnd is 20 and only input[20] is
            // handled alone.
            if (length % 2 == 0) {
                pairEnd = length
            } else {
                cursorIndex = (cursorSeed + 11) % 128
                pairEnd = length - 1
                // A lone trailing char is not looked up in the grid and is simply lowered by
                // shift.
                decoded[pairEnd] = (input!![pairEnd].code - shift).toChar()
                cursorSeed = (cursorIndex + 51) % 128
            }

            // The pair loop runs only when at least one full pair exists.
            if (pairEnd > 1) {
                cursorIndex = (cursorSeed + 63) % 128
                state.index = 0

                while (state.index < pairEnd) {
                    val index = state.index
                    val first = input!![index]
                    state.first = first

                    val second = input[index + 1]
                    state.second = second

                    // Two identical chars cannot form a grid pair, so each is just lowered by
                    // shift, like the odd tail.
                    if (first != second) {
                        val methods = ReflectionCache.methods
                        // The reflective result is compared with state.secondColumn to choose
                        // which of the three grid rules applies.
                        val columnMatch = try {
                            val args = arrayOf<Any?>(
                                state, state, width.code, state, state, width.code, state,
                                state, width.code, state, state, width.code, state
                            )
                            var method = methods[418068620]
                            if (method == null) {
                                val zeroLength = PointF.length(0.0f, 0.0f)
                                val loadedClass = ReflectionCache.loadClass(
                                    (if (zeroLength > 0.0f) 1 else if (zeroLength == 0.0f) 0 else -1).toChar(),
                                    KeyEvent.normalizeMetaState(0) + 68,
                                    207 - KeyEvent.normalizeMetaState(0)
                                ) as Class<*>
                                val objectType = Any::class.java
                                val intType = Int::class.javaPrimitiveType
                                method = loadedClass.getMethod(
                                    "", objectType, objectType, intType, objectType, objectType, intType,
                                    objectType, objectType, intType, objectType, objectType, intType, objectType
                                )
                                methods[418068620] = method
                            }
                            (method as Method).invoke(null, *args) as Int
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }

                        val secondColumn = state.secondColumn
                        // On a match, the first output index comes from a second reflective call,
                        // and the second output index is worked out directly from its row and
                        // column.
                        if (columnMatch == secondColumn) {
                            val firstIndex = try {
                                val args = arrayOf<Any?>(
                                    state, state, width.code, width.code, state, state,
                                    width.code, width.code, state, width.code, state
                                )
                                var method = methods[-933664832]
                                if (method == null) {
                                    val opacityChar = Drawable.resolveOpacity(0, 0).toChar()
                                    val classIndex = 68 - TextUtils.getOffsetBefore("", 0)
                                    val elapsed = SystemClock.elapsedRealtime()
                                    val loadedClass = ReflectionCache.loadClass(
                                        opacityChar,
                                        classIndex,
                                        (if (elapsed < 0L) -1 else if (elapsed == 0L) 0 else 1) + 435
                                    ) as Class<*>
                                    val objectType = Any::class.java
                                    val intType = Int::class.javaPrimitiveType
                                    method = loadedClass.getMethod(
                                        "", objectType, objectType, intType, intType, objectType, objectType,
                                        intType, intType, objectType, intType, objectType
                                    )
                                    methods[-933664832] = method
                                }
                                (method as Method).invoke(null, *args) as Int
                            } catch (e: Throwable) {
                                throw e.cause ?: e
                            }
                            // A row-major index: with width 5, row 2 and column 3 give 2*5+3 = 13.
                            val secondIndex = state.secondRow * width.code + state.secondColumn
                            val target = state.index
                            decoded[target] = alphabet[firstIndex]
                            decoded[target + 1] = alphabet[secondIndex]
                        } else {
                            val firstRow = state.firstRow
                            val secondRow = state.secondRow
                            // Both chars in the same row: each column moves one place left and
                            // wraps around. Adding width-1 before % avoids a negative index, so
                            // with width 5, column 0 becomes (0+4)%5 = 4.
                            if (firstRow == secondRow) {
                                val firstColumn = (state.firstColumn + width.code - 1) % width.code
                                // The shifted columns are written back into state as well as used
                                // for the lookup.
                                state.firstColumn = firstColumn
                                val shiftedSecondColumn = (secondColumn + width.code - 1) % width.code
                                state.secondColumn = shiftedSecondColumn
                                val target = state.index
                                decoded[target] = alphabet[firstRow * width.code + firstColumn]
                                decoded[target + 1] = alphabet[secondRow * width.code + shiftedSecondColumn]
                            } else {
                                // Different rows and columns: each char keeps its own row and
                                // takes the other char's column, which swaps the corners of their
                                // rectangle.
                                val secondIndex = secondRow * width.code + state.firstColumn
                                val target = state.index
                                decoded[target] = alphabet[firstRow * width.code + secondColumn]
                                decoded[target + 1] = alphabet[secondIndex]
                            }
                        }
                    } else {
                        decoded[index] = (first.code - shift).toChar()
                        decoded[index + 1] = (second.code - shift).toChar()
                    }
                    // Moves to the next pair, and the loop stops at pairEnd, so the odd tail
                    // written earlier is left alone.
                    state.index += 2
                }
            }

            // Runs over all positions, including the odd tail and the equal-pair chars, after the
            // pair pass is done.
            for (k in 0 until length) {
                decoded[k] = (decoded[k].code xor 0x359a).toChar()
            }
            // The caller reads the result back from out[0] and casts it to String.
            out[0] = String(decoded)
        }
    }
}
