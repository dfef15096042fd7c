/*
 * Builds six name and value pairs from strings produced at run time and hands them to the injected
 * config. The companion holds two decoders. decodeChunk maps a character table and a row width
 * through reflectively resolved helpers, rebuilds the text two characters at a time, then XORs
 * every character with a fixed mask. decodeWide turns each table character into a long through a
 * chain of reflective calls and keeps its low 16 bits. Both decoders read the key fields that
 * onErrorAcessoBio assigns, so the companion init calls it before any decoding, and both share one
 * cache of resolved Method objects.
 */
package io.unico.sdk.capture

import android.graphics.Color
import android.graphics.ImageFormat
import android.graphics.PointF
import android.graphics.drawable.Drawable
import android.media.AudioTrack
import android.os.Process
import android.os.SystemClock
import android.telephony.cdma.CdmaCellLocation
import android.text.AndroidCharacter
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
 * The constructor is private, so instances can only be made from code inside this class; activity
 * defaults to a new SelfieXActivity when not given.
 */
internal class AcessoBio private constructor(
    private val config: getColor,
    private val activity: SelfieXActivity = SelfieXActivity()
) : setAutoCapture {

    /**
     * Returns whatever config.onErrorAcessoBio produces for the map built here, with s passed
     * unchanged as the value under nameA. Every other name and value except valueB comes straight
     * from a decoder call, so any exception raised inside a decoder or its reflective helpers
     * propagates out of this suspend function.
     */
    override suspend fun onUserClosedCameraManually(s: String): getSharedPreferences {
        // Each decoded string is interned, so equal decoded text shares one pooled String instance
        // with any other interned copy, including those the companion init stores.
        val nameA = decodeChunk(
            (95 - TextUtils.lastIndexOf("", '0', 0)).toByte(),
            "",
            View.resolveSizeAndState(0, 0, 0) + 7
        ).intern()

        // The two decoders order their parameters differently: decodeChunk takes (shift, source,
        // length) and decodeWide takes (offset into keyC, length, key character).
        val nameB = decodeWide(
            -1 - TextUtils.lastIndexOf("", '0', 0, 0),
            KeyEvent.normalizeMetaState(0) + 12,
            ((ViewConfiguration.getKeyRepeatDelay() shr 16) + 27067).toChar()
        ).intern()
        // valueB is the only value that goes through processMLImage; its input is a decoded prefix
        // joined with the string returned by SelfieXActivity.onErrorAcessoBio().
        val valueB = processMLImage.onUserClosedCameraManually(
            decodeWide(
                11 - KeyEvent.getModifierMetaStateMask().toByte(),
                KeyEvent.getModifierMetaStateMask().toByte() + 18,
                KeyEvent.keyCodeFromString("").toChar()
            ).intern() + SelfieXActivity.onErrorAcessoBio() + ""
        )

        // Only the sign of elapsedCpuTime is used, folded to -1, 0 or 1 before it adjusts the
        // offset; a positive CPU time gives 30 - 1 = 29.
        val elapsedCpuTime = Process.getElapsedCpuTime()
        val uptimeMillis = SystemClock.uptimeMillis()
        val nameC = decodeWide(
            30 - (if (elapsedCpuTime < 0L) -1 else if (elapsedCpuTime == 0L) 0 else 1),
            8 - View.MeasureSpec.makeMeasureSpec(0, 0),
            ((if (uptimeMillis < 0L) -1 else if (uptimeMillis == 0L) 0 else 1) + 12072).toChar()
        ).intern()
        val valueC = decodeChunk(
            (86 - (ViewConfiguration.getWindowTouchSlop() shr 8)).toByte(),
            "",
            Color.argb(0, 0, 0, 0) + 7
        ).intern()

        val nameD = decodeChunk(
            (View.resolveSize(0, 0) + 102).toByte(),
            "",
            12 - View.getDefaultSize(0, 0)
        ).intern()
        // As with the other Long readings here, only the sign of the zoom-controls timeout
        // matters.
        val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
        val valueD = decodeWide(
            37 - (ViewConfiguration.getFadingEdgeLength() shr 16),
            29 - (if (zoomControlsTimeout < 0L) -1 else if (zoomControlsTimeout == 0L) 0 else 1),
            (TextUtils.indexOf("", "", 0) + 18134).toChar()
        ).intern()

        val nameE = decodeWide(
            65 - Color.red(0),
            (ViewConfiguration.getScrollBarSize() shr 8) + 15,
            (Color.green(0) + 26560).toChar()
        ).intern()
        val valueE = decodeWide(
            View.MeasureSpec.getSize(0) + 80,
            (ViewConfiguration.getKeyRepeatDelay() shr 16) + 5,
            ((Process.getThreadPriority(0) + 20) shr 6).toChar()
        ).intern()

        // The degree value is compared as a Double and collapsed to its sign the same way before
        // being added to the shift byte.
        val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
        val nameF = decodeChunk(
            ((if (degrees > 0.0) 1 else if (degrees == 0.0) 0 else -1) + 115).toByte(),
            "",
            12 - (ViewConfiguration.getScrollDefaultDelay() shr 16)
        ).intern()
        // uptimeMillis is read again rather than reusing the earlier reading, and again only its
        // sign feeds the length argument.
        val uptimeMillisAgain = SystemClock.uptimeMillis()
        val valueF = decodeChunk(
            (13 - KeyEvent.normalizeMetaState(0)).toByte(),
            "",
            (if (uptimeMillisAgain < 0L) -1 else if (uptimeMillisAgain == 0L) 0 else 1) + 15
        ).intern()

        // mapOf keeps the last value for a repeated key, so if two decoded names came out equal,
        // the map would hold fewer than six entries and the earlier value would be lost.
        val result = config.onErrorAcessoBio(mapOf(
            nameA to s,
            nameB to valueB,
            nameC to valueC,
            nameD to valueD,
            nameE to valueE,
            nameF to valueF
        ))
        // callSuccess becomes (insertLogoUnico + 45) mod 128, which keeps it in 0..127; with
        // insertLogoUnico at 123 after init, this gives 168 mod 128 = 40.
        val step = insertLogoUnico + 45
        callSuccess = step % 128
        return result
    }

    /**
     * All state here is static, so every AcessoBio instance and both decoders see the same keys,
     * counters and decoded strings.
     */
    companion object onSystemChangedTypeCameraTimeoutFaceInference {
        /**
         * callIndex and callIndexNext feed each other inside the decoders, each new value being
         * (other + constant) mod 128; the parity of the intermediate step chooses starting
         * positions and branches in the loops.
         */
        private var callIndex = 0
        private var callIndexNext = 1
        /**
         * callSuccess and insertLogoUnico form a second pair updated the same way, once in init
         * and once per onUserClosedCameraManually call.
         */
        private var callSuccess = 0
        private var decodedA = ""
        private var decodedB = ""
        private var decodedC = ""
        private var decodedD = ""
        private var decodedE = ""
        private var decodedF = ""
        private var decodedG = ""
        private var decodedH = ""
        private var insertLogoUnico = 1
        /**
         * keyA is the table decodeChunk maps before lookup; a null keyA skips the mapping, and any
         * later lookup through table!! then throws NullPointerException.
         */
        private var keyA: CharArray? = null
        /**
         * keyB goes through the same helper as keyA's characters, and its code becomes the table
         * row width in decodeChunk.
         */
        private var keyB: Char = '\u0000'
        /**
         * keyC is lateinit and read by decodeWide, so reading it before onErrorAcessoBio assigns
         * it throws UninitializedPropertyAccessException.
         */
        private lateinit var keyC: CharArray
        /**
         * seedL is passed unchanged to the per-character helper in decodeWide as its third
         * argument.
         */
        private var seedL: Long = 0L

        init {
            // This call must come first: the decodes below read keyA, keyB, keyC and seedL, and
            // the property initializers above leave keyC unassigned.
            onErrorAcessoBio()
            // The eight decoded strings are computed once, when the companion is initialized, and
            // kept for as long as the class stays loaded.
            decodedA = decodeChunk(
                (ExpandableListView.getPackedPositionGroup(0L) + 96).toByte(),
                "",
                TextUtils.lastIndexOf("", '0', 0, 0) + 8
            ).intern()
            val fraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
            decodedB = decodeWide(
                if (fraction > 0.0f) 1 else if (fraction == 0.0f) 0 else -1,
                (ViewConfiguration.getKeyRepeatDelay() shr 16) + 12,
                (TextUtils.lastIndexOf("", '0') + 27068).toChar()
            ).intern()
            decodedC = decodeChunk(
                (86 - View.resolveSize(0, 0)).toByte(),
                "",
                6 - TextUtils.indexOf("", '0', 0)
            ).intern()
            val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
            decodedD = decodeWide(
                ExpandableListView.getPackedPositionType(0L) + 29,
                (if (zoomControlsTimeout < 0L) -1 else if (zoomControlsTimeout == 0L) 0 else 1) + 7,
                (12073 - (KeyEvent.getMaxKeyCode() shr 16)).toChar()
            ).intern()
            decodedE = decodeChunk(
                (MotionEvent.axisFromString("") + 103).toByte(),
                "",
                12 - (ViewConfiguration.getWindowTouchSlop() shr 8)
            ).intern()
            decodedF = decodeWide(
                TextUtils.getCapsMode("", 0, 0) + 65,
                15 - Gravity.getAbsoluteGravity(0, 0),
                (Drawable.resolveOpacity(0, 0) + 26560).toChar()
            ).intern()
            decodedG = decodeChunk(
                (13 - TextUtils.getCapsMode("", 0, 0)).toByte(),
                "",
                (ViewConfiguration.getFadingEdgeLength() shr 16) + 16
            ).intern()
            decodedH = decodeChunk(
                (115 - ExpandableListView.getPackedPositionType(0L)).toByte(),
                "",
                View.combineMeasuredStates(0, 0) + 12
            ).intern()
            // The decoders above never change callSuccess, so insertLogoUnico ends at (0 + 123)
            // mod 128 = 123.
            val step = callSuccess + 123
            insertLogoUnico = step % 128
        }

        /**
         * Assigns all four key fields that both decoders depend on. Calling it again later
         * replaces keyA and keyC with new empty arrays and restores keyB and seedL.
         */
        @JvmStatic
        fun onErrorAcessoBio() {
            keyA = CharArray(0)
            keyB = '\u3ce7'
            keyC = CharArray(0)
            seedL = -3727021540749328644L
        }

        // Decodes pairs of characters through the keyA table, whose row width is derived from keyB.
        @JvmStatic
        private fun decodeChunk(
            shift: Byte,
            s: String,
            length: Int
        ): String {
            // These counter updates keep callIndexNext in 0..127; they affect the output only
            // where the parity of step is tested below.
            var step = callIndex + 77
            callIndexNext = step % 128
            val chars = s.toCharArray()
            step = callIndex + 5
            callIndexNext = step % 128
            // cursor holds the pair position in AcessoBioListener, along with the row and column
            // fields read after each helper call; the same object is passed several times to those
            // helpers.
            val cursor = getApplication()
            var table = keyA
            // When keyA is set, each of its characters is replaced by the result of the cached
            // single-int helper, and that mapped copy becomes the lookup table; keyA itself is
            // left unchanged.
            if (table != null) {
                step = callIndex + 83
                callIndexNext = step % 128
                val tableSize = table.size
                val mapped = CharArray(tableSize)
                var index = if (step % 2 == 0) 1 else 0
                while (index < tableSize) {
                    val source = table[index]
                    val converted = try {
                        val args = arrayOf<Any?>(source.code)
                        // Resolved Method objects are cached in ReflectionCache.methods under an
                        // integer key, so loadClass and getMethod run only on the first use; later
                        // call sites with the same key reuse the cached method even though they
                        // compute different loadClass arguments.
                        val cache = ReflectionCache.methods
                        var method = cache[690225377]
                        if (method == null) {
                            val fillChar = Color.argb(0, 0, 0, 0).toChar()
                            val maxVolume = AudioTrack.getMaxVolume()
                            method = (ReflectionCache.loadClass(
                                fillChar,
                                69 - (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1),
                                (ViewConfiguration.getScrollBarSize() shr 8) + 436
                            ) as Class<*>).getMethod("", Int::class.javaPrimitiveType)
                            cache[690225377] = method
                        }
                        (method as Method).invoke(null, *args) as Char
                    } catch (e: Throwable) {
                        // Method.invoke wraps anything the target throws in
                        // InvocationTargetException. Rethrowing its cause lets callers see the
                        // original exception, and the fallback to e covers failures without a
                        // cause.
                        throw e.cause ?: e
                    }
                    mapped[index] = converted
                    index++
                    step = callIndex + 91
                    callIndexNext = step % 128
                }
                table = mapped
            }
            val keyValue = keyB
            // width is the row length of the table, taken as the code of keyB after it passes
            // through the same helper; every lookup below uses row * width + column.
            val width = try {
                val args = arrayOf<Any?>(keyValue.code)
                val cache = ReflectionCache.methods
                var method = cache[690225377]
                if (method == null) {
                    method = (ReflectionCache.loadClass(
                        Color.red(0).toChar(),
                        67 - MotionEvent.axisFromString(""),
                        ExpandableListView.getPackedPositionType(0L) + 436
                    ) as Class<*>).getMethod("", Int::class.javaPrimitiveType)
                    cache[690225377] = method
                }
                (method as Method).invoke(null, *args) as Char
            } catch (e: Throwable) {
                throw e.cause ?: e
            }.code

            // An odd length leaves one trailing character with no partner, so it is decoded alone
            // by subtracting shift; for length 7, pairEnd is 6 and only positions 0..5 are handled
            // as pairs.
            val decrypt = CharArray(length)
            val pairEnd: Int
            if (length % 2 != 0) {
                pairEnd = length - 1
                decrypt[pairEnd] = (chars[pairEnd].code - shift).toChar()
            } else {
                pairEnd = length
            }
            // The pair loop runs only when at least one full pair exists; for length 1, pairEnd is
            // 0 and the loop is skipped.
            if (pairEnd > 1) {
                step = callIndexNext + 85
                callIndex = step % 128
                cursor.AcessoBioListener = if (step % 2 != 0) 1 else 0
                while (cursor.AcessoBioListener < pairEnd) {
                    val pos = cursor.AcessoBioListener
                    val first = chars[pos]
                    cursor.onSystemChangedTypeCameraTimeoutFaceInference = first
                    val second = chars[pos + 1]
                    cursor.onUserClosedCameraManually = second
                    // Two equal characters are not looked up in the table; both are shifted back
                    // by subtracting shift, just like the lone trailing character.
                    if (first == second) {
                        decrypt[pos] = (first.code - shift).toChar()
                        decrypt[pos + 1] = (second.code - shift).toChar()
                    } else {
                        val cache = ReflectionCache.methods
                        // firstIndex comes from a 13-argument helper that receives cursor and
                        // width. Comparing it with the column in onRequestPermissionsResult
                        // chooses which of the three rebuild rules applies to this pair.
                        val firstIndex = try {
                            val args = arrayOf<Any?>(
                                cursor, cursor, width, cursor, cursor, width, cursor,
                                cursor, width, cursor, cursor, width, cursor
                            )
                            var method = cache[418068620]
                            if (method == null) {
                                val helperClass = ReflectionCache.loadClass(
                                    (Process.getGidForName("") + 1).toChar(),
                                    (ViewConfiguration.getMaximumFlingVelocity() shr 16) + 68,
                                    207 - TextUtils.getTrimmedLength("")
                                ) as Class<*>
                                val objectType = Any::class.java
                                val intType = Int::class.javaPrimitiveType
                                method = helperClass.getMethod(
                                    "",
                                    objectType, objectType, intType, objectType, objectType, intType, objectType,
                                    objectType, intType, objectType, objectType, intType, objectType
                                )
                                cache[418068620] = method
                            }
                            (method as Method).invoke(null, *args) as Int
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                        val columnB = cursor.onRequestPermissionsResult
                        // When firstIndex matches that column, a second helper gives the first
                        // output index, and the second is computed directly as onErrorAcessoBio *
                        // width + onRequestPermissionsResult.
                        if (firstIndex == columnB) {
                            step = callIndex + 63
                            callIndexNext = step % 128
                            val secondIndex = try {
                                val args = arrayOf<Any?>(
                                    cursor, cursor, width, width, cursor, cursor,
                                    width, width, cursor, width, cursor
                                )
                                var method = cache[-933664832]
                                if (method == null) {
                                    val fillChar = (-1 - TextUtils.indexOf("", '0', 0, 0)).toChar()
                                    val actionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
                                    val helperClass = ReflectionCache.loadClass(
                                        fillChar,
                                        (if (actionKeyTimeout < 0L) -1 else if (actionKeyTimeout == 0L) 0 else 1) + 67,
                                        ImageFormat.getBitsPerPixel(0) + 437
                                    ) as Class<*>
                                    val objectType = Any::class.java
                                    val intType = Int::class.javaPrimitiveType
                                    method = helperClass.getMethod(
                                        "",
                                        objectType, objectType, intType, intType, objectType, objectType,
                                        intType, intType, objectType, intType, objectType
                                    )
                                    cache[-933664832] = method
                                }
                                (method as Method).invoke(null, *args) as Int
                            } catch (e: Throwable) {
                                throw e.cause ?: e
                            }
                            val otherIndex = cursor.onErrorAcessoBio * width + cursor.onRequestPermissionsResult
                            val at = cursor.AcessoBioListener
                            decrypt[at] = table!![secondIndex]
                            decrypt[at + 1] = table[otherIndex]
                        } else {
                            val rowA = cursor.onSystemClosedCameraTimeoutSession
                            val rowB = cursor.onErrorAcessoBio
                            if (rowA == rowB) {
                                // On a shared row, both columns move one step left with
                                // wraparound. Adding width - 1 before the modulo keeps the result
                                // non-negative, so with width 5, column 0 becomes 4 and column 3
                                // becomes 2. The shifted columns are written back to cursor.
                                val columnA = ((cursor.`start$default`) + width - 1) % width
                                cursor.`start$default` = columnA
                                val shiftedB = (columnB + width - 1) % width
                                cursor.onRequestPermissionsResult = shiftedB
                                val at = cursor.AcessoBioListener
                                decrypt[at] = table!![rowA * width + columnA]
                                decrypt[at + 1] = table[rowB * width + shiftedB]
                            } else {
                                // On different rows, each output character keeps its own row but
                                // takes the other character's column, giving the opposite corners
                                // of the rectangle the pair spans.
                                val secondIndex = rowB * width + cursor.`start$default`
                                val at = cursor.AcessoBioListener
                                decrypt[at] = table!![rowA * width + columnB]
                                decrypt[at + 1] = table[secondIndex]
                            }
                        }
                    }
                    // The position advances by two because each iteration consumes a pair of input
                    // positions.
                    cursor.AcessoBioListener += 2
                }
            }
            // Every output position, including the lone odd one, is XORed with 0x359a as the final
            // step; for example, 0x3600 becomes 0x039a.
            for (i in 0 until length) {
                decrypt[i] = (decrypt[i].code xor 0x359a).toChar()
            }
            return String(decrypt)
        }

        // Decodes each character of keyC through reflectively resolved helpers seeded with seedL.
        @JvmStatic
        private fun decodeWide(
            offset: Int,
            length: Int,
            key: Char
        ): String {
            // cur holds the position in AcessoBioListener. Neither loop below increments it
            // directly, so each loop ends only because the (cur, cur) helper call moves
            // AcessoBioListener forward.
            val cur = setIntent()
            val encrypted = LongArray(length)
            cur.AcessoBioListener = 0
            var step = callIndex + 61
            callIndexNext = step % 128
            while (cur.AcessoBioListener < length) {
                val pos = cur.AcessoBioListener
                step = callIndex + 89
                callIndexNext = step % 128
                // The parity of step chooses whether keyC is indexed by offset + pos or by offset
                // shr pos, and which expressions locate the helper classes; both branches make the
                // same three cached calls in the same order.
                if (step % 2 != 0) {
                    val input = keyC[offset + pos]
                    val cache = ReflectionCache.methods
                    // The first helper turns the code of the keyC character into a long.
                    val value = try {
                        val args = arrayOf<Any?>(input.code)
                        var method = cache[690106213]
                        if (method == null) {
                            method = (ReflectionCache.loadClass(
                                (Process.myTid() shr 22).toChar(),
                                68 - (ViewConfiguration.getScrollDefaultDelay() shr 16),
                                436 - (ViewConfiguration.getTapTimeout() shr 16)
                            ) as Class<*>).getMethod("", Int::class.javaPrimitiveType)
                            cache[690106213] = method
                        }
                        (method as Method).invoke(null, *args) as Long
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    val position = cur.AcessoBioListener.toLong()
                    val seed = seedL
                    // The second helper combines that long with the position, seedL and the code
                    // of key, and its result is stored for this position.
                    encrypted[pos] = try {
                        val args = arrayOf<Any?>(value, position, seed, key.code)
                        var method = cache[1806816163]
                        if (method == null) {
                            val helperClass = ReflectionCache.loadClass(
                                TextUtils.getOffsetBefore("", 0).toChar(),
                                View.resolveSize(0, 0) + 68,
                                AndroidCharacter.getMirror('0').code + 388
                            ) as Class<*>
                            val longType = Long::class.javaPrimitiveType
                            method = helperClass.getMethod("", longType, longType, longType, Int::class.javaPrimitiveType)
                            cache[1806816163] = method
                        }
                        (method as Method).invoke(null, *args) as Long
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    // The return value of this call is ignored; only its effect on cur matters.
                    try {
                        val args = arrayOf<Any?>(cur, cur)
                        var method = cache[-1897531230]
                        if (method == null) {
                            method = (ReflectionCache.loadClass(
                                (Color.green(0) + 43018).toChar(),
                                (ViewConfiguration.getScrollBarSize() shr 8) + 90,
                                72 - TextUtils.indexOf("", '0')
                            ) as Class<*>).getMethod("", Any::class.java, Any::class.java)
                            cache[-1897531230] = method
                        }
                        (method as Method).invoke(null, *args)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                } else {
                    val input = keyC[offset shr pos]
                    val cache = ReflectionCache.methods
                    val value = try {
                        val args = arrayOf<Any?>(input.code)
                        var method = cache[690106213]
                        if (method == null) {
                            method = (ReflectionCache.loadClass(
                                (ViewConfiguration.getPressedStateDuration() shr 16).toChar(),
                                67 - TextUtils.indexOf("", '0', 0, 0),
                                Color.red(0) + 436
                            ) as Class<*>).getMethod("", Int::class.javaPrimitiveType)
                            cache[690106213] = method
                        }
                        (method as Method).invoke(null, *args) as Long
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    val position = cur.AcessoBioListener.toLong()
                    val seed = seedL
                    encrypted[pos] = try {
                        val args = arrayOf<Any?>(value, position, seed, key.code)
                        var method = cache[1806816163]
                        if (method == null) {
                            val helperClass = ReflectionCache.loadClass(
                                (-1 - ExpandableListView.getPackedPositionChild(0L)).toChar(),
                                68 - Color.argb(0, 0, 0, 0),
                                ExpandableListView.getPackedPositionChild(0L) + 437
                            ) as Class<*>
                            val longType = Long::class.javaPrimitiveType
                            method = helperClass.getMethod("", longType, longType, longType, Int::class.javaPrimitiveType)
                            cache[1806816163] = method
                        }
                        (method as Method).invoke(null, *args) as Long
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    try {
                        val args = arrayOf<Any?>(cur, cur)
                        var method = cache[-1897531230]
                        if (method == null) {
                            method = (ReflectionCache.loadClass(
                                (43018 - (ViewConfiguration.getMinimumFlingVelocity() shr 16)).toChar(),
                                90 - View.resolveSize(0, 0),
                                73 - KeyEvent.keyCodeFromString("")
                            ) as Class<*>).getMethod("", Any::class.java, Any::class.java)
                            cache[-1897531230] = method
                        }
                        (method as Method).invoke(null, *args)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                }
            }

            // The second pass turns each long into a char via toInt then toChar, keeping only the
            // low 16 bits; for example, 0x10041 becomes 0x0041.
            val result = CharArray(length)
            // The first pass exits with the position at or past length, so it must be reset to 0
            // before the second pass.
            cur.AcessoBioListener = 0
            while (cur.AcessoBioListener < length) {
                val pos = cur.AcessoBioListener
                // In this pass callIndex is derived from callIndexNext, the reverse of the first
                // pass, and again stays in 0..127.
                step = callIndexNext + 101
                callIndex = step % 128
                result[pos] = encrypted[pos].toInt().toChar()
                try {
                    val args = arrayOf<Any?>(cur, cur)
                    val cache = ReflectionCache.methods
                    var method = cache[-1897531230]
                    if (method == null) {
                        val fillChar = (TextUtils.indexOf("", "", 0, 0) + 43018).toChar()
                        val pointLength = PointF.length(0.0f, 0.0f)
                        method = (ReflectionCache.loadClass(
                            fillChar,
                            (if (pointLength > 0.0f) 1 else if (pointLength == 0.0f) 0 else -1) + 90,
                            73 - KeyEvent.getDeadChar(0, 0)
                        ) as Class<*>).getMethod("", Any::class.java, Any::class.java)
                        cache[-1897531230] = method
                    }
                    (method as Method).invoke(null, *args)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }

            return String(result)
        }
    }
}
