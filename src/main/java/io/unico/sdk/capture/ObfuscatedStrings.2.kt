/*
 * Builds constant strings when the classes load, by running encoded input through four decoders: a
 * keyed per-character mixer in the outer companion, a pairwise grid substitution for Slot, a
 * two-character round-based decoder for Ticket, and a backward-reading chained decoder for Window.
 * Each nested subclass has a private constructor and one instance made in its companion init. Its
 * constructor arguments call that companion's decoder and pass the interned results up as
 * nameValue and valueText, except that Ticket takes its valueText from emptyValue(). Most per-step
 * arithmetic goes to static methods looked up by reflection through ReflectionCache and kept in
 * ReflectionCache.methodCache under fixed integer keys, so only the first call for a key pays for
 * the lookup. Every companion fills its key or table fields before running a decoder that reads
 * them, and many paths move small counters such as checkState and toggleState through values
 * modulo 128, shared between the getters and the decoders.
 */
@file:Suppress("DIVISION_BY_ZERO", "UNUSED_EXPRESSION", "UNUSED_VARIABLE", "unused", "KotlinConstantConditions")

package io.unico.sdk.capture

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.media.AudioTrack
import android.os.SystemClock
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import java.lang.reflect.Method

/**
 * Base of the three nested subclasses; the constructor parameters only seed the backing fields of
 * the two properties below, whose getters return them unchanged while stepping the shared
 * counters.
 */
sealed class ObfuscatedStrings(
    nameValue: String,
    valueText: String,
) {
    /**
     * Reads checkState, adds 93 and stores the sum modulo 128 in toggleState, then adds 37 more
     * and stores that modulo 128 too, so each read that returns moves toggleState. With checkState
     * 0 the steps are 93 and 37, both odd, so the plain branches run and the stored field comes
     * back as is.
     */
    val nameValue: String = nameValue
        get() {
            var localCheck = checkState
            val step = localCheck + 93
            toggleState = step % 128
            val text: String
            if (step % 2 != 0) {
                text = field
            } else {
                text = field
                60 / 0
            }
            localCheck += 37
            toggleState = localCheck % 128
            if (localCheck % 2 == 0) {
                throw NullPointerException()
            }
            return text
        }

    /**
     * Advances toggleState by 85 into checkState and that by 53 back into toggleState, each modulo
     * 128. From toggleState 1 the steps are 86 and 139, so checkState becomes 86, toggleState 11,
     * and the odd 139 returns the field at once.
     */
    val valueText: String = valueText
        get() {
            val step = toggleState + 85
            checkState = step % 128
            val updated = checkState
            val text = field
            val next = updated + 53
            toggleState = next % 128
            if (next % 2 != 0) {
                return text
            }
            34 / 0
            return text
        }

    /**
     * Both strings come from decodePairs, each given its own byte shift and output length; the
     * result arrives through a one-element array and is interned before reaching the base
     * constructor.
     */
    class Slot private constructor() : ObfuscatedStrings(
        run {
            val shift = (106 - (android.os.Process.myPid() shr 22)).toByte()
            /**
             * View.getDefaultSize returns the given size for an unspecified measure spec, so with
             * zero size and spec this subtracts 0 and the length is 11.
             */
            val length = 11 - View.getDefaultSize(0, 0)
            val out = arrayOfNulls<Any>(1)
            decodePairs("", shift, length, out)
            (out[0] as String).intern()
        },
        run {
            // Drawable.resolveOpacity returns its first argument when both are equal, so the shift
            // here is 8.
            val shift = (8 - Drawable.resolveOpacity(0, 0)).toByte()
            val uptimeMillis = SystemClock.uptimeMillis()
            // The sign of the uptime is added to 46, so any positive uptime gives a length of 47,
            // an odd length whose last character decodePairs handles on its own.
            val length = (if (uptimeMillis < 0L) -1 else if (uptimeMillis == 0L) 0 else 1) + 46
            val out = arrayOfNulls<Any>(1)
            decodePairs("", shift, length, out)
            (out[0] as String).intern()
        },
    ) {
        companion object {
            /**
             * Counters moved through values 0 to 127 by decodePairs and the init block; their
             * parity picks branches.
             */
            private var slotCounter = 0
            private var slotCounterNext = 1
            /**
             * Fed to the reflected method whose result gives the grid width; set by initTable.
             */
            private var gridKey = '\u0000'
            private var slotCheck = 0
            /**
             * The substitution table that decodePairs indexes as row * width + column; set by
             * initTable.
             */
            private var grid: CharArray? = null
            private var slotToggle = 0
            val instance: Slot

            /**
             * initTable has to run before Slot() because the constructor arguments call
             * decodePairs, which reads grid and gridKey.
             */
            init {
                slotToggle = 1
                initTable()
                instance = Slot()
                val step = slotCheck + 69
                slotToggle = step % 128
                if (step % 2 == 0) {
                    80 / 0
                }
            }

            /**
             * Resets grid and gridKey; decodePairs never writes grid back, so repeated calls see
             * the same table.
             */
            fun initTable() {
                grid = charArrayOf()
                gridKey = '\u3ce7'
            }

            // Decodes character pairs through a substitution grid, then removes the fixed XOR mask.
            private fun decodePairs(source: String, shift: Byte, length: Int, out: Array<Any?>) {
                // Entry check on slotCounter: from 0 the step is 5, odd, so decoding proceeds; an
                // even step throws NullPointerException before any work.
                val step = slotCounter + 5
                slotCounterNext = step % 128
                if (step % 2 == 0) {
                    throw NullPointerException()
                }
                val chars = source.toCharArray()
                // GridState carries the current pair position, its two characters and their rows
                // and columns. This method assigns only position, the two characters and, in the
                // same-row case, the columns, so the rows and columns it reads come from the state
                // after the reflected calls that receive it.
                val state = GridState()
                var table = grid
                if (table != null) {
                    val tableStep = slotCounter + 5
                    slotCounterNext = tableStep % 128
                    val tableLength = table.size
                    val decodedTable = CharArray(tableLength)
                    // Each grid character goes through the reflected method cached under
                    // 690225377, and the decoded copy replaces the local table only, leaving grid
                    // itself unchanged for the next call.
                    for (index in 0 until tableLength) {
                        val c = table[index]
                        val decodedChar = try {
                            val args = arrayOf<Any?>(c.code)
                            val cache = ReflectionCache.methodCache
                            // On a cache miss the class is loaded from three codes built out of
                            // platform calls, the method is resolved with a single int parameter,
                            // and the result is stored so later characters skip the lookup.
                            var method = cache[690225377]
                            if (method == null) {
                                val fraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
                                method = (ReflectionCache.loadClass(
                                    (if (fraction > 0.0f) 1 else if (fraction == 0.0f) 0 else -1).toChar(),
                                    68 - (ViewConfiguration.getLongPressTimeout() shr 16),
                                    TextUtils.indexOf("", "", 0, 0) + 436,
                                ) as Class<*>).getMethod("", Int::class.javaPrimitiveType)
                                cache[690225377] = method
                            }
                            (method as Method).invoke(null, *args) as Char
                        } catch (e: Throwable) {
                            // Reflection wraps exceptions thrown by the invoked method, so the
                            // cause is rethrown when there is one, letting callers see the
                            // original failure; otherwise the caught throwable itself goes up.
                            throw e.cause ?: e
                        }
                        decodedTable[index] = decodedChar
                    }
                    table = decodedTable
                }
                val keyChar = gridKey
                // The key character goes through the same cached method, and the code of the
                // returned character is used as the row width, so a table index is row * width +
                // column.
                val width = try {
                    val args = arrayOf<Any?>(keyChar.code)
                    val cache = ReflectionCache.methodCache
                    var method = cache[690225377]
                    if (method == null) {
                        val c = KeyEvent.keyCodeFromString("").toChar()
                        val fraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
                        method = (ReflectionCache.loadClass(
                            c,
                            68 - (if (fraction > 0.0f) 1 else if (fraction == 0.0f) 0 else -1),
                            436 - (ViewConfiguration.getMaximumFlingVelocity() shr 16),
                        ) as Class<*>).getMethod("", Int::class.javaPrimitiveType)
                        cache[690225377] = method
                    }
                    (method as Method).invoke(null, *args) as Char
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // For an odd length the last character has no partner: it only has the shift
                // removed, and pairing stops one short. With length 47, limit is 46 and result[46]
                // is chars[46] minus shift, while positions 0 to 45 are decoded as 23 pairs.
                val result = CharArray(length)
                val limit: Int
                if (length % 2 == 0) {
                    limit = length
                } else {
                    val oddStep = slotCounter + 11
                    slotCounterNext = oddStep % 128
                    val updated = slotCounterNext
                    limit = length - 1
                    result[limit] = (chars[limit].code - shift).toChar()
                    val nextStep = updated + 107
                    slotCounter = nextStep % 128
                }
                // A length of 0 or 1 leaves limit below 2, so no pair is read and only the final
                // mask step runs.
                if (limit > 1) {
                    state.position = 0
                    while (true) {
                        var position = state.position
                        if (position >= limit) {
                            break
                        }
                        val loopStep = slotCounterNext + 119
                        slotCounter = loopStep % 128
                        val first = chars[position]
                        state.first = first
                        val second = chars[position + 1]
                        state.second = second
                        // A pair of identical characters bypasses the grid: each one only has the
                        // shift removed, and the local position is incremented so the second lands
                        // one slot after the first.
                        if (first == second) {
                            result[position] = (first.code - shift).toChar()
                            position++
                            result[position] = (second.code - shift).toChar()
                        } else {
                            // The reflected method cached under 418068620 receives the state and
                            // width in a fixed interleaving and returns a column that is compared
                            // with state.secondColumn to choose among the same-column, same-row
                            // and rectangle cases.
                            val column = try {
                                val args = arrayOf<Any?>(
                                    state, state, width.code, state, state, width.code, state,
                                    state, width.code, state, state, width.code, state,
                                )
                                val cache = ReflectionCache.methodCache
                                var method = cache[418068620]
                                if (method == null) {
                                    val scrollFriction = ViewConfiguration.getScrollFriction()
                                    val hiddenClass = ReflectionCache.loadClass(
                                        ((if (scrollFriction > 0.0f) 1 else if (scrollFriction == 0.0f) 0 else -1) - 1).toChar(),
                                        68 - View.resolveSizeAndState(0, 0, 0),
                                        207 - TextUtils.getTrimmedLength(""),
                                    ) as Class<*>
                                    val intType = Int::class.javaPrimitiveType
                                    method = hiddenClass.getMethod(
                                        "",
                                        Any::class.java, Any::class.java, intType, Any::class.java,
                                        Any::class.java, intType, Any::class.java, Any::class.java,
                                        intType, Any::class.java, Any::class.java, intType, Any::class.java,
                                    )
                                    cache[418068620] = method
                                }
                                (method as Method).invoke(null, *args) as Int
                            } catch (e: Throwable) {
                                throw e.cause ?: e
                            }
                            val secondColumn = state.secondColumn
                            if (column == secondColumn) {
                                // Same column: the first output comes from the reflected method
                                // cached under -933664832, while the second is read directly at
                                // secondRow * width + secondColumn; with width 5, row 2 and column
                                // 3 that index is 13.
                                val tableIndex = try {
                                    val args = arrayOf<Any?>(
                                        state, state, width.code, width.code, state, state,
                                        width.code, width.code, state, width.code, state,
                                    )
                                    val cache = ReflectionCache.methodCache
                                    var method = cache[-933664832]
                                    if (method == null) {
                                        val hiddenClass = ReflectionCache.loadClass(
                                            (ViewConfiguration.getScrollDefaultDelay() shr 16).toChar(),
                                            68 - Color.argb(0, 0, 0, 0),
                                            View.resolveSize(0, 0) + 436,
                                        ) as Class<*>
                                        val intType = Int::class.javaPrimitiveType
                                        method = hiddenClass.getMethod(
                                            "",
                                            Any::class.java, Any::class.java, intType, intType,
                                            Any::class.java, Any::class.java, intType, intType,
                                            Any::class.java, intType, Any::class.java,
                                        )
                                        cache[-933664832] = method
                                    }
                                    (method as Method).invoke(null, *args) as Int
                                } catch (e: Throwable) {
                                    throw e.cause ?: e
                                }
                                val secondIndex = state.secondRow * width.code + state.secondColumn
                                val pairPosition = state.position
                                result[pairPosition] = table!![tableIndex]
                                result[pairPosition + 1] = table[secondIndex]
                            } else {
                                val firstRow = state.firstRow
                                val secondRow = state.secondRow
                                // Same row: both columns move one step left with wraparound,
                                // adding width - 1 before the modulo so the value never goes
                                // negative. With width 5, column 0 becomes 4 and column 3 becomes
                                // 2.
                                if (firstRow == secondRow) {
                                    state.firstColumn = (state.firstColumn + width.code - 1) % width.code
                                    val firstColumn = state.firstColumn
                                    state.secondColumn = (secondColumn + width.code - 1) % width.code
                                    val newSecondColumn = state.secondColumn
                                    val pairPosition = state.position
                                    result[pairPosition] = table!![firstRow * width.code + firstColumn]
                                    result[pairPosition + 1] = table[secondRow * width.code + newSecondColumn]
                                    val rowStep = slotCounterNext + 61
                                    slotCounter = rowStep % 128
                                } else {
                                    // Different row and column: each character keeps its own row
                                    // but takes the other's column, so the outputs are
                                    // table[firstRow * width + secondColumn] and table[secondRow *
                                    // width + firstColumn].
                                    val secondIndex = secondRow * width.code + state.firstColumn
                                    val pairPosition = state.position
                                    result[pairPosition] = table!![firstRow * width.code + secondColumn]
                                    result[pairPosition + 1] = table[secondIndex]
                                }
                            }
                        }
                        // Advancing by 2 goes through state.position; the local position
                        // incremented in the equal-pair branch is discarded.
                        state.position += 2
                    }
                }
                // Every one of the length characters, including an odd trailing one, is XORed with
                // the same 16-bit mask as the last step, after all substitution and shifting.
                for (index in 0 until length) {
                    result[index] = (result[index].code xor 0x359a).toChar()
                }
                // The string goes back through out, and the caller casts and interns it.
                out[0] = String(result)
            }
        }
    }

    class Ticket private constructor() : ObfuscatedStrings(
        run {
            /**
             * getJumpTapTimeout shifted right by 16 is 0 for any timeout under 65536 ms, making
             * the requested length 11.
             */
            val length = (ViewConfiguration.getJumpTapTimeout() shr 16) + 11
            val out = arrayOfNulls<Any>(1)
            decodeBlocks("", length, out)
            (out[0] as String).intern()
        },
        ObfuscatedStrings.emptyValue(),
    ) {
        companion object {
            /**
             * Counters moved modulo 128 by decodeBlocks; the four key parts that follow feed the
             * per-round mixing and are set by initKeys.
             */
            private var ticketCounter = 0
            private var ticketCounterNext = 1
            private var keyPartFour = '\u0000'
            private var keyPartTwo = '\u0000'
            private var keyPartOne = '\u0000'
            private var keyPartThree = '\u0000'
            private var ticketToggle = 1
            private var ticketCheck = 0
            val instance: Ticket

            /**
             * initKeys runs before Ticket() because constructing it calls decodeBlocks, which
             * reads all four key parts.
             */
            init {
                initKeys()
                instance = Ticket()
                val step = ticketToggle + 85
                ticketCheck = step % 128
            }

            // Decodes two characters at a time with sixteen reversed block-cipher rounds.
            private fun decodeBlocks(source: String, length: Int, out: Array<Any?>) {
                // From ticketCounter 0 the step is 67, odd, so decoding goes ahead.
                val step = ticketCounter + 67
                ticketCounterNext = step % 128
                if (step % 2 == 0) {
                    69 / 0
                }
                val chars = source.toCharArray()
                val cursor = BlockCursor()
                // The work buffer matches the source length; only the first length characters
                // become the output, so length must not exceed the source size, or the String
                // constructor throws IndexOutOfBoundsException.
                val result = CharArray(chars.size)
                cursor.index = 0
                val block = CharArray(2)
                // Two source characters form one block, so the source length has to be even; an
                // odd length would read one past the end for the second character.
                while (true) {
                    var position = cursor.index
                    if (position >= chars.size) {
                        break
                    }
                    val blockStep = ticketCounterNext + 47
                    ticketCounter = blockStep % 128
                    block[0] = chars[position]
                    position++
                    block[1] = chars[position]
                    // The running sum starts at 58224 and falls by 40503 after each of the 16
                    // rounds, ending at -589824 with no overflow; after round one it is 17721 and
                    // after round two -22782.
                    var sum = 58224
                    var round = 0
                    while (round < 16) {
                        val right = block[1]
                        val left = block[0]
                        // The left half mixes with the sum and with its own value shifted left by
                        // 4 plus a key term. That key term takes keyPartOne's code as a Long, XORs
                        // a constant, and keeps only the low 16 bits by converting to Int and then
                        // Char.
                        val leftMix = (left.code + sum) xor
                            ((left.code shl 4) + (keyPartOne.code.toLong() xor 0x67d93d96a7bbf2dL).toInt().toChar().code)
                        val leftShift = left.code ushr 5
                        val partTwo = keyPartTwo
                        // The new right half comes from the reflected method cached under
                        // -1041015389, given the old right half, the mix, the left half shifted
                        // right by 5 and keyPartTwo's code.
                        val newRight = try {
                            val args = arrayOf<Any?>(right.code, leftMix, leftShift, partTwo.code)
                            val cache = ReflectionCache.methodCache
                            var method = cache[-1041015389]
                            if (method == null) {
                                val uptimeMillis = SystemClock.uptimeMillis()
                                val hiddenClass = ReflectionCache.loadClass(
                                    (1 - (if (uptimeMillis < 0L) -1 else if (uptimeMillis == 0L) 0 else 1)).toChar(),
                                    Gravity.getAbsoluteGravity(0, 0) + 68,
                                    207 - View.MeasureSpec.getSize(0),
                                ) as Class<*>
                                val intType = Int::class.javaPrimitiveType
                                method = hiddenClass.getMethod("", intType, intType, intType, intType)
                                cache[-1041015389] = method
                            }
                            (method as Method).invoke(null, *args) as Char
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                        block[1] = newRight
                        val currentLeft = block[0]
                        // The left-half update has the same shape but mixes the right half just
                        // stored, with keyPartThree and keyPartFour, so the right half must be
                        // replaced first; swapping the two updates would change every block.
                        val rightMix = (newRight.code + sum) xor
                            ((newRight.code shl 4) + (keyPartThree.code.toLong() xor 0x67d93d96a7bbf2dL).toInt().toChar().code)
                        val rightShift = newRight.code ushr 5
                        val partFour = keyPartFour
                        val newLeft = try {
                            val args = arrayOf<Any?>(currentLeft.code, rightMix, rightShift, partFour.code)
                            val cache = ReflectionCache.methodCache
                            var method = cache[-1041015389]
                            if (method == null) {
                                val hiddenClass = ReflectionCache.loadClass(
                                    TextUtils.getTrimmedLength("").toChar(),
                                    68 - ((android.os.Process.getThreadPriority(0) + 20) shr 6),
                                    MotionEvent.axisFromString("") + 208,
                                ) as Class<*>
                                val intType = Int::class.javaPrimitiveType
                                method = hiddenClass.getMethod("", intType, intType, intType, intType)
                                cache[-1041015389] = method
                            }
                            (method as Method).invoke(null, *args) as Char
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                        block[0] = newLeft
                        // One sum value serves both halves of a round; it only changes after the
                        // left half is written.
                        sum -= 40503
                        round++
                        val roundStep = ticketCounterNext + 33
                        ticketCounter = roundStep % 128
                    }
                    // The finished block is written at the cursor position, then the reflected
                    // method cached under 704718405 receives the cursor twice; nothing else in the
                    // loop changes cursor.index, so the loop ends only because that call moves it
                    // forward.
                    val blockPosition = cursor.index
                    result[blockPosition] = block[0]
                    result[blockPosition + 1] = block[1]
                    try {
                        val args = arrayOf<Any?>(cursor, cursor)
                        val cache = ReflectionCache.methodCache
                        var method = cache[704718405]
                        if (method == null) {
                            val threadTime = SystemClock.currentThreadTimeMillis()
                            val c = (1 - (if (threadTime < -1L) -1 else if (threadTime == -1L) 0 else 1)).toChar()
                            val classCode = 68 - ExpandableListView.getPackedPositionGroup(0L)
                            val uptimeMillis = SystemClock.uptimeMillis()
                            method = (ReflectionCache.loadClass(
                                c,
                                classCode,
                                (if (uptimeMillis < 0L) -1 else if (uptimeMillis == 0L) 0 else 1) + 206,
                            ) as Class<*>).getMethod("", Any::class.java, Any::class.java)
                            cache[704718405] = method
                        }
                        (method as Method).invoke(null, *args)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    val nextStep = ticketCounterNext + 119
                    ticketCounter = nextStep % 128
                }
                // Trimming to length drops any characters past the requested count.
                out[0] = String(result, 0, length)
            }

            /**
             * Sets the four key parts that decodeBlocks reads in every round.
             */
            fun initKeys() {
                keyPartFour = '\uec76'
                keyPartOne = '\ub810'
                keyPartThree = '\u86e5'
                keyPartTwo = '\uc4d3'
            }
        }
    }

    /**
     * Both strings come from decodeChain, each given an offset, a short shift, a negative length
     * code, a byte mask and a seed code, all built from large constants nudged by platform values.
     */
    class Window private constructor() : ObfuscatedStrings(
        run {
            val offset = TextUtils.indexOf("", '0', 0, 0) + 1742970534
            val shift = View.getDefaultSize(0, 0).toShort()
            val elapsedCpuTime = android.os.Process.getElapsedCpuTime()
            /**
             * Any positive elapsed CPU time makes the length code -10.
             */
            val lengthCode = (if (elapsedCpuTime < 0L) -1 else if (elapsedCpuTime == 0L) 0 else 1) - 11
            val mask = (ViewConfiguration.getPressedStateDuration() shr 16).toByte()
            val seedCode = (ViewConfiguration.getTapTimeout() shr 16) + 1128231104
            val out = arrayOfNulls<Any>(1)
            decodeChain(offset, shift, lengthCode, mask, seedCode, out)
            (out[0] as String).intern()
        },
        run {
            val scrollFriction = ViewConfiguration.getScrollFriction()
            // A positive scroll friction makes the offset 1742970549, and the length code below
            // then also comes to -10.
            val offset = 1742970550 - (if (scrollFriction > 0.0f) 1 else if (scrollFriction == 0.0f) 0 else -1)
            val shift = (ViewConfiguration.getWindowTouchSlop() shr 8).toShort()
            val scrollFrictionAgain = ViewConfiguration.getScrollFriction()
            val lengthCode = -9 - (if (scrollFrictionAgain > 0.0f) 1 else if (scrollFrictionAgain == 0.0f) 0 else -1)
            val mask = (ViewConfiguration.getJumpTapTimeout() shr 16).toByte()
            val elapsedCpuTime = android.os.Process.getElapsedCpuTime()
            val seedCode = (if (elapsedCpuTime < 0L) -1 else if (elapsedCpuTime == 0L) 0 else 1) + 1128231103
            val out = arrayOfNulls<Any>(1)
            decodeChain(offset, shift, lengthCode, mask, seedCode, out)
            (out[0] as String).intern()
        },
    ) {
        companion object {
            /**
             * Counters moved modulo 128 by decodeChain; their parity picks between table paths.
             */
            private var windowCounter = 0
            private var windowCounterNext = 1
            /**
             * Tables read backwards by decodeChain, with offsetKey, indexKey and chainSeed as the
             * adjusting keys; all are set by initChain.
             */
            private var encodedBytes: ByteArray? = null
            private var chainSeed = 0
            private var encodedShorts: ShortArray? = null
            private var offsetKey = 0
            private var indexKey = 0
            private var windowToggle = 1
            private var windowCheck = 0
            val instance: Window

            /**
             * initChain has to run before Window() because both constructor arguments call
             * decodeChain, which reads the keys and tables.
             */
            init {
                initChain()
                instance = Window()
                val step = windowToggle + 55
                windowCheck = step % 128
                if (step % 2 != 0) {
                    throw NullPointerException()
                }
            }

            // Each decoded character is the previous one plus a masked value read backwards from the tables.
            private fun decodeChain(offset: Int, shift: Short, lengthCode: Int, mask: Byte, seedCode: Int, out: Array<Any?>) {
                // ChainState holds the read offset, loop index and the previous and current
                // characters; builder collects the output.
                val chain = ChainState()
                val builder = StringBuilder()
                val keyValue = offsetKey
                // count comes from the reflected method cached under -14478325, applied to
                // lengthCode and offsetKey; a result of -1 is the only value that can send
                // decoding to the table lookup below.
                var count = try {
                    val args = arrayOf<Any?>(lengthCode, keyValue)
                    val cache = ReflectionCache.methodCache
                    var method = cache[-14478325]
                    if (method == null) {
                        val packedPosition = ExpandableListView.getPackedPositionForGroup(0)
                        val hiddenClass = ReflectionCache.loadClass(
                            (if (packedPosition < 0L) -1 else if (packedPosition == 0L) 0 else 1).toChar(),
                            (ViewConfiguration.getKeyRepeatDelay() shr 16) + 68,
                            207 - (ViewConfiguration.getScrollBarFadeDuration() shr 16),
                        ) as Class<*>
                        val intType = Int::class.javaPrimitiveType
                        method = hiddenClass.getMethod("", intType, intType)
                        cache[-14478325] = method
                    }
                    (method as Method).invoke(null, *args) as Int
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // With count -1 and windowCounter 0, tableStep is 119, odd, so useTable is 1; any
                // other count sets useTable to 0 and keeps the first result.
                val lengthFound = if (count == -1) 0 else 1
                val useTable: Int
                if (lengthFound != 1) {
                    val tableStep = windowCounter + 119
                    windowCounterNext = tableStep % 128
                    useTable = if (tableStep % 2 == 0) 0 else 1
                } else {
                    useTable = 0
                }
                // With useTable set, count is re-read from a table: from the byte table when the
                // bytes are present, otherwise from encodedShorts at offset plus the adjusted
                // indexKey.
                if (useTable != 0) {
                    val step = windowCounter + 91
                    windowCounterNext = step % 128
                    // Each table byte passes through the reflected method cached under -2119964568
                    // into a new array, and whether that copy exists decides which branch below
                    // reads count.
                    var bytes = encodedBytes
                    if (bytes != null) {
                        val length = bytes.size
                        val decoded = ByteArray(length)
                        for (index in 0 until length) {
                            val b = bytes[index]
                            val decodedByte = try {
                                val args = arrayOf<Any?>(b.toInt())
                                val cache = ReflectionCache.methodCache
                                var method = cache[-2119964568]
                                if (method == null) {
                                    method = (ReflectionCache.loadClass(
                                        (43018 - TextUtils.getTrimmedLength("")).toChar(),
                                        TextUtils.getOffsetBefore("", 0) + 90,
                                        73 - (ViewConfiguration.getMaximumDrawingCacheSize() shr 24),
                                    ) as Class<*>).getMethod("", Int::class.javaPrimitiveType)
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
                        val readStep = windowCounterNext + 97
                        windowCounter = readStep % 128
                        val value: Int
                        // The parity of readStep picks one of two ways to turn a table byte into
                        // count; both take the index from the reflected method applied to offset
                        // and indexKey.
                        if (readStep % 2 != 0) {
                            val table = encodedBytes
                            val key = indexKey
                            val tableIndex = try {
                                val args = arrayOf<Any?>(offset, key)
                                val cache = ReflectionCache.methodCache
                                var method = cache[-14478325]
                                if (method == null) {
                                    val hiddenClass = ReflectionCache.loadClass(
                                        (-1 - TextUtils.lastIndexOf("", '0', 0, 0)).toChar(),
                                        68 - (ViewConfiguration.getDoubleTapTimeout() shr 16),
                                        207 - ExpandableListView.getPackedPositionGroup(0L),
                                    ) as Class<*>
                                    val intType = Int::class.javaPrimitiveType
                                    method = hiddenClass.getMethod("", intType, intType)
                                    cache[-14478325] = method
                                }
                                (method as Method).invoke(null, *args) as Int
                            } catch (e: Throwable) {
                                throw e.cause ?: e
                            }
                            value = (table!![tableIndex] / 7883890224379980625L).toInt().toByte().toInt() ushr
                                (offsetKey - 7883890224379980625L).toInt()
                        } else {
                            val table = encodedBytes
                            val key = indexKey
                            val tableIndex = try {
                                val args = arrayOf<Any?>(offset, key)
                                val cache = ReflectionCache.methodCache
                                var method = cache[-14478325]
                                if (method == null) {
                                    val threadTime = SystemClock.currentThreadTimeMillis()
                                    val hiddenClass = ReflectionCache.loadClass(
                                        (1 - (if (threadTime < -1L) -1 else if (threadTime == -1L) 0 else 1)).toChar(),
                                        View.combineMeasuredStates(0, 0) + 68,
                                        -16777009 - Color.rgb(0, 0, 0),
                                    ) as Class<*>
                                    val intType = Int::class.javaPrimitiveType
                                    method = hiddenClass.getMethod("", intType, intType)
                                    cache[-14478325] = method
                                }
                                (method as Method).invoke(null, *args) as Int
                            } catch (e: Throwable) {
                                throw e.cause ?: e
                            }
                            // The XOR result is cut to its low 8 bits as a signed byte before
                            // offsetKey's adjusted value is added.
                            value = (table!![tableIndex].toLong() xor 0x6d6934637057eb51L).toInt().toByte() +
                                (offsetKey.toLong() xor 0x6d6934637057eb51L).toInt()
                        }
                        // Narrowing to a byte keeps count within -128 to 127; for example 200
                        // becomes -56, which skips decoding.
                        count = value.toByte().toInt()
                    } else {
                        count = ((encodedShorts!![offset + (indexKey.toLong() xor 0x6d6934637057eb51L).toInt()].toLong() xor
                            0x6d6934637057eb51L).toInt().toShort() +
                            (offsetKey.toLong() xor 0x6d6934637057eb51L).toInt()).toShort().toInt()
                    }
                }
                // A count of zero or less appends nothing, so the output is the empty string.
                if (count > 0) {
                    // Reading starts at offset + count - 2 plus the adjusted indexKey, one further
                    // when the table path was used, and walks backwards. The first character comes
                    // from the reflected call, so count - 1 table reads follow: with count 3 and a
                    // start of S, entries S and S - 1 are read.
                    chain.offset = offset + count - 2 +
                        (indexKey.toLong() xor 0x6d6934637057eb51L).toInt() +
                        (if (useTable != 0) 1 else 0)
                    val seedValue = chainSeed
                    // The reflected method cached under 716303990 gets the chain, seedCode,
                    // chainSeed and the builder and returns a StringBuilder; chain.current is not
                    // set here before it is appended, so the first character depends on that call.
                    val appended = try {
                        val args = arrayOf<Any?>(chain, seedCode, seedValue, builder)
                        val cache = ReflectionCache.methodCache
                        var method = cache[716303990]
                        if (method == null) {
                            val hiddenClass = ReflectionCache.loadClass(
                                (android.os.Process.getGidForName("") + 1).toChar(),
                                TextUtils.indexOf("", '0', 0, 0) + 69,
                                (ViewConfiguration.getMaximumFlingVelocity() shr 16) + 207,
                            ) as Class<*>
                            val intType = Int::class.javaPrimitiveType
                            method = hiddenClass.getMethod("", Any::class.java, intType, intType, Any::class.java)
                            cache[716303990] = method
                        }
                        (method as Method).invoke(null, *args)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    (appended as StringBuilder).append(chain.current)
                    // Each step adds to the previous character, so previous must be updated after
                    // every append.
                    chain.previous = chain.current
                    // XORing each byte with the constant and keeping the low 8 bits builds a copy
                    // whose presence alone picks between byte and short reads in the loop.
                    var chainBytes = encodedBytes
                    if (chainBytes != null) {
                        val copyStep = windowCounterNext + 43
                        windowCounter = copyStep % 128
                        val length: Int
                        val decoded: ByteArray
                        if (copyStep % 2 != 0) {
                            length = chainBytes.size
                            decoded = ByteArray(length)
                        } else {
                            length = chainBytes.size
                            decoded = ByteArray(length)
                        }
                        for (index in 0 until length) {
                            decoded[index] = (chainBytes[index].toLong() xor 0x6d6934637057eb51L).toInt().toByte()
                        }
                        val doneStep = windowCounter + 47
                        windowCounterNext = doneStep % 128
                        chainBytes = decoded
                    }
                    val hasBytes = if (chainBytes != null) 1 else 0
                    chain.index = 1
                    while (chain.index < count) {
                        if (hasBytes != 0) {
                            val b = (encodedBytes!![chain.offset--].toLong() xor 0x6d6934637057eb51L).toInt().toByte()
                            // A character is the previous one plus the entry plus shift, narrowed
                            // to a byte and XORed with the sign-extended mask, all truncated to 16
                            // bits. With previous 'a' (97), entry plus shift of 3 and mask 0 the
                            // result is 100, 'd'.
                            chain.current = (chain.previous.code + ((b + shift).toByte().toInt() xor mask.toInt())).toChar()
                        } else {
                            // The short path narrows to 16 bits instead, so a step before masking
                            // can range over -32768 to 32767 rather than -128 to 127.
                            val s = (encodedShorts!![chain.offset--].toLong() xor 0x6d6934637057eb51L).toInt().toShort()
                            chain.current = (chain.previous.code + ((s + shift).toShort().toInt() xor mask.toInt())).toChar()
                        }
                        builder.append(chain.current)
                        chain.previous = chain.current
                        chain.index++
                    }
                }
                // The built text goes back through out; the caller casts and interns it.
                out[0] = builder.toString()
            }

            /**
             * Sets the three keys and makes encodedBytes non-null, which steers decodeChain to the
             * byte-reading paths, those that do not touch encodedShorts.
             */
            fun initChain() {
                indexKey = -397702646
                offsetKey = 1884810072
                chainSeed = -862493470
                encodedBytes = byteArrayOf()
            }
        }
    }

    /**
     * Shared state of the base class: the key mask for decodeKeyed, the strings it produces, the
     * text behind emptyValue(), and the counters that the property getters also step.
     */
    companion object {
        private var flowCounter = 0
        private var flowCounterNext = 1
        private var keyMask = 0L
        private var checkState = 0
        /**
         * Five strings decoded once in the init block below and held for the life of the class.
         */
        private var firstDecoded: String
        private var secondDecoded: String
        private var thirdDecoded: String
        private var fourthDecoded: String
        private var fifthDecoded: String
        private val emptyValueText: String
        private var toggleState = 0

        /**
         * toggleState is set and initKey runs before any decodeKeyed call, because every decode
         * XORs with keyMask; each key passed in is a constant adjusted by a platform value.
         */
        init {
            toggleState = 1
            initKey()
            val firstKey = TextUtils.lastIndexOf("", '0', 0) + 39342
            val firstOut = arrayOfNulls<Any>(1)
            decodeKeyed("", firstKey, firstOut)
            firstDecoded = (firstOut[0] as String).intern()
            // Only the low 8 bits of the modifier mask are kept before the subtraction.
            val secondKey = 4480 - KeyEvent.getModifierMetaStateMask().toByte()
            val secondOut = arrayOfNulls<Any>(1)
            decodeKeyed("", secondKey, secondOut)
            secondDecoded = (secondOut[0] as String).intern()
            val thirdKey = (ViewConfiguration.getWindowTouchSlop() shr 8) + 7459
            val thirdOut = arrayOfNulls<Any>(1)
            decodeKeyed("", thirdKey, thirdOut)
            thirdDecoded = (thirdOut[0] as String).intern()
            val fourthKey = (ViewConfiguration.getEdgeSlop() shr 16) + 28927
            val fourthOut = arrayOfNulls<Any>(1)
            decodeKeyed("", fourthKey, fourthOut)
            fourthDecoded = (fourthOut[0] as String).intern()
            val minVolume = AudioTrack.getMinVolume()
            val fifthKey = (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1) + 28297
            val fifthOut = arrayOfNulls<Any>(1)
            decodeKeyed("", fifthKey, fifthOut)
            fifthDecoded = (fifthOut[0] as String).intern()
            // emptyValueText is fixed here and is what emptyValue() returns.
            emptyValueText = String(byteArrayOf(), s80.a_2.b)
            val step = checkState + 41
            toggleState = step % 128
            if (step % 2 == 0) {
                69 / 0
            }
        }

        /**
         * Must run before decodeKeyed, which XORs every mixed value with keyMask.
         */
        fun initKey() {
            keyMask = -8647649645705643996L
        }

        /**
         * With toggleState 41, as the init block leaves it when checkState is 0, the step is 162:
         * checkState becomes 34 and the even branch returns the text.
         */
        fun emptyValue(): String {
            val step = toggleState + 121
            checkState = step % 128
            val text: String
            if (step % 2 == 0) {
                text = emptyValueText
            } else {
                text = emptyValueText
                61 / 0
            }
            return text
        }

        // Mixes each character with the key through a hidden method, then XORs the result with the key mask.
        private fun decodeKeyed(source: String, key: Int, out: Array<Any?>) {
            // DecodeState carries the key and the running index; the first loop fills mixed, the
            // second turns mixed into characters.
            val chars = source.toCharArray()
            val state = DecodeState()
            state.key = key
            val length = chars.size
            val mixed = LongArray(length)
            state.index = 0
            while (true) {
                // state.index is not advanced in this loop except through the reflected method
                // cached under 714703773, so termination depends on that call moving it.
                val index = state.index
                if (index >= chars.size) {
                    break
                }
                val step = flowCounter + 103
                flowCounterNext = step % 128
                val c = chars[index]
                // Each character's code, with the state twice, goes to the reflected method cached
                // under -326547833, which returns a Long.
                val mixedValue = try {
                    val args = arrayOf<Any?>(c.code, state, state)
                    val cache = ReflectionCache.methodCache
                    var method = cache[-326547833]
                    if (method == null) {
                        method = (ReflectionCache.loadClass(
                            (43018 - (ViewConfiguration.getKeyRepeatTimeout() shr 16)).toChar(),
                            (ViewConfiguration.getTouchSlop() shr 8) + 90,
                            73 - (ViewConfiguration.getEdgeSlop() shr 16),
                        ) as Class<*>).getMethod("", Int::class.javaPrimitiveType, Any::class.java, Any::class.java)
                        cache[-326547833] = method
                    }
                    (method as Method).invoke(null, *args) as Long
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // The effective mask, keyMask XOR the constant, is the same for every character,
                // so mixed values differ only by what the reflected method returns.
                mixed[index] = mixedValue xor (keyMask xor 0x306d9873b0f795e0L)
                try {
                    val args = arrayOf<Any?>(state, state)
                    val cache = ReflectionCache.methodCache
                    var method = cache[714703773]
                    if (method == null) {
                        val c1 = (ViewConfiguration.getPressedStateDuration() shr 16).toChar()
                        val classCode = Color.argb(0, 0, 0, 0) + 68
                        val uptimeMillis = SystemClock.uptimeMillis()
                        method = (ReflectionCache.loadClass(
                            c1,
                            classCode,
                            437 - (if (uptimeMillis < 0L) -1 else if (uptimeMillis == 0L) 0 else 1),
                        ) as Class<*>).getMethod("", Any::class.java, Any::class.java)
                        cache[714703773] = method
                    }
                    (method as Method).invoke(null, *args)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            // One output character per source character.
            val result = CharArray(length)
            state.index = 0
            val phaseStep = flowCounter + 77
            flowCounterNext = phaseStep % 128
            while (true) {
                val index = state.index
                if (index >= chars.size) {
                    // Once the index reaches the end, the filled array becomes the result and the
                    // method returns from inside the loop.
                    out[0] = String(result)
                    return
                }
                val loopStep = flowCounter + 109
                flowCounterNext = loopStep % 128
                // The parity of loopStep picks between two branches that both store the character
                // and advance the index through the cached method.
                if (loopStep % 2 != 0) {
                    // Only the low 16 bits of each mixed Long survive: 0x10041 becomes 65601 as an
                    // Int and then 'A' (65) as a Char.
                    result[index] = mixed[index].toInt().toChar()
                    try {
                        val args = arrayOf<Any?>(state, state)
                        val cache = ReflectionCache.methodCache
                        var method = cache[714703773]
                        if (method == null) {
                            val c = (-1 - KeyEvent.getModifierMetaStateMask().toByte()).toChar()
                            val classCode = TextUtils.indexOf("", '0') + 69
                            val packedPosition = ExpandableListView.getPackedPositionForGroup(0)
                            method = (ReflectionCache.loadClass(
                                c,
                                classCode,
                                436 - (if (packedPosition < 0L) -1 else if (packedPosition == 0L) 0 else 1),
                            ) as Class<*>).getMethod("", Any::class.java, Any::class.java)
                            cache[714703773] = method
                        }
                        (method as Method).invoke(null, *args)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    continue
                }
                result[index] = mixed[index].toInt().toChar()
                try {
                    val args = arrayOf<Any?>(state, state)
                    val cache = ReflectionCache.methodCache
                    var method = cache[714703773]
                    if (method == null) {
                        val c = TextUtils.getOffsetBefore("", 0).toChar()
                        val fraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
                        method = (ReflectionCache.loadClass(
                            c,
                            (if (fraction > 0.0f) 1 else if (fraction == 0.0f) 0 else -1) + 68,
                            436 - ExpandableListView.getPackedPositionGroup(0L),
                        ) as Class<*>).getMethod("", Any::class.java, Any::class.java)
                        cache[714703773] = method
                    }
                    (method as Method).invoke(null, *args)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                49 / 0
            }
        }
    }
}
