/*
 * Holds nine private capture settings, seven Booleans and two Strings, and exposes them as a keyed
 * map and as a text form. fieldMap and toString never hold key or label text directly: each one
 * builds it at run time by passing computed numbers and a seed char to decodeWithKey or
 * decodeFromTable, then interns the String those write into a one-slot out array. Both decoders
 * sit in the private companion and perform their per-character steps through methods found by
 * reflection and kept in ReflectionCache.methodCache. Apart from that shared cache, each decode
 * call is self-contained, so fieldMap and toString can be called in any order.
 */
package io.unico.sdk.capture

import android.graphics.Color
import android.graphics.ImageFormat
import android.graphics.PointF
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
 * Because every property is private, callers read the values only through fieldMap or toString,
 * while the generated equals and hashCode still compare all nine.
 */
data class CaptureOptions(
    private val flagA: Boolean,
    private val flagB: Boolean,
    private val flagC: Boolean,
    private val flagD: Boolean,
    private val labelA: String,
    private val labelB: String,
    private val flagE: Boolean,
    private val flagF: Boolean,
    private val flagG: Boolean,
) {
    /**
     * Builds one key per property and pairs them in declaration order; if two keys came out equal,
     * mapOf would keep only the later pair.
     */
    fun fieldMap(): Map<String, Any> {
        val minVolume = AudioTrack.getMinVolume()
        // The nested if turns the float into its sign, -1, 0 or 1, and that sign is added to a
        // fixed base to form the shift; the same sign idiom recurs below for other library values.
        val i2 = (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1) + 1090385599
        val c = (55576 - Color.blue(0)).toChar()
        val out = arrayOfNulls<Any>(1)
        // decodeWithKey returns nothing, so the result is read back from out[0]; the cast on the
        // next line expects a String to have been stored there.
        decodeWithKey("", i2, c, "", "", out)
        // Interning makes equal keys from repeated calls share one String instance.
        val key0 = (out[0] as String).intern()

        val resolveOpacity = Drawable.resolveOpacity(0, 0)
        val length = PointF.length(0.0f, 0.0f)
        // PointF.length(0f, 0f) is 0, so its sign is 0 and i3, the number of characters to decode,
        // is 10.
        val i3 = 10 - (if (length > 0.0f) 1 else if (length == 0.0f) 0 else -1)
        // shr 8 drops the low eight bits of the touch slop before it is subtracted from the base
        // to give the seed char.
        val c1 = (23433 - (ViewConfiguration.getTouchSlop() shr 8)).toChar()
        val out2 = arrayOfNulls<Any>(1)
        decodeFromTable(resolveOpacity, i3, c1, out2)
        val key1 = (out2[0] as String).intern()

        val i4 = View.resolveSizeAndState(0, 0, 0) + 10
        val i5 = 11 - TextUtils.indexOf("", "")
        val maxVolume = AudioTrack.getMaxVolume()
        val c2 = (1 - (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1)).toChar()
        val out3 = arrayOfNulls<Any>(1)
        decodeFromTable(i4, i5, c2, out3)
        val key2 = (out3[0] as String).intern()

        // Color.rgb(0, 0, 0) is the opaque black int -16777216, so the offset works out to
        // -16777195 + 16777216 = 21.
        val i6 = -16777195 - Color.rgb(0, 0, 0)
        val i7 = 11 - MotionEvent.axisFromString("")
        val c3 = Gravity.getAbsoluteGravity(0, 0).toChar()
        val out4 = arrayOfNulls<Any>(1)
        decodeFromTable(i6, i7, c3, out4)
        val key3 = (out4[0] as String).intern()

        val packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0)
        // The comparison chain gives the sign of the packed position, which is subtracted from the
        // base to form the shift.
        val i8 = 1923716202 - (if (packedPositionForChild < 0L) -1 else if (packedPositionForChild == 0L) 0 else 1)
        val c4 = Gravity.getAbsoluteGravity(0, 0).toChar()
        val out5 = arrayOfNulls<Any>(1)
        decodeWithKey("", i8, c4, "", "", out5)
        val key4 = (out5[0] as String).intern()

        val i9 = 33 - (ViewConfiguration.getScrollBarSize() shr 8)
        val i10 = 12 - (ViewConfiguration.getMinimumFlingVelocity() shr 16)
        // toByte keeps only the low eight bits of the modifier mask before 9055 is added.
        val c5 = (KeyEvent.getModifierMetaStateMask().toByte() + 9055).toChar()
        val out6 = arrayOfNulls<Any>(1)
        decodeFromTable(i9, i10, c5, out6)
        val key5 = (out6[0] as String).intern()

        val i11 = 45 - (ViewConfiguration.getJumpTapTimeout() shr 16)
        val i12 = (ViewConfiguration.getDoubleTapTimeout() shr 16) + 15
        val c6 = ExpandableListView.getPackedPositionGroup(0L).toChar()
        val out7 = arrayOfNulls<Any>(1)
        decodeFromTable(i11, i12, c6, out7)
        val key6 = (out7[0] as String).intern()

        val indexOf = TextUtils.indexOf("", "", 0)
        val c7 = Color.argb(0, 0, 0, 0).toChar()
        val out8 = arrayOfNulls<Any>(1)
        decodeWithKey("", indexOf, c7, "", "", out8)
        val key7 = (out8[0] as String).intern()

        val alpha = Color.alpha(0)
        val packedPositionForChild1 = ExpandableListView.getPackedPositionForChild(0, 0)
        val c8 = (-1 - (if (packedPositionForChild1 < 0L) -1 else if (packedPositionForChild1 == 0L) 0 else 1)).toChar()
        val out9 = arrayOfNulls<Any>(1)
        decodeWithKey("", alpha, c8, "", "", out9)
        val key8 = (out9[0] as String).intern()

        // Each key is paired with the property decoded for it in the block of the same order
        // above.
        return mapOf(
            key0 to flagA,
            key1 to flagB,
            key2 to flagC,
            key3 to flagD,
            key4 to labelA,
            key5 to labelB,
            key6 to flagE,
            key7 to flagF,
            key8 to flagG
        )
    }

    /**
     * Alternates a decoded label with the value of each property in declaration order and ends
     * with a closing parenthesis, so the labels come from the decoders instead of the data class
     * default text.
     */
    override fun toString(): String {
        val builder = StringBuilder()
        val i = 60 - (ViewConfiguration.getScrollDefaultDelay() shr 16)
        val i1 = KeyEvent.getDeadChar(0, 0) + 21
        val c = (55647 - (ViewConfiguration.getScrollBarSize() shr 8)).toChar()
        val out = arrayOfNulls<Any>(1)
        decodeFromTable(i, i1, c, out)
        // append returns the same builder, so builder1 through builder8 all name one
        // StringBuilder.
        val builder1 = builder.append((out[0] as String).intern()).append(flagA)

        val i2 = Drawable.resolveOpacity(0, 0) + 81
        val i3 = Color.green(0) + 13
        val minVolume = AudioTrack.getMinVolume()
        val c1 = ((if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1) + 59358).toChar()
        val out1 = arrayOfNulls<Any>(1)
        decodeFromTable(i2, i3, c1, out1)
        val builder2 = builder1.append((out1[0] as String).intern()).append(flagB)

        // Thread priorities lie from -20 to 19, so adding 20 gives 0 to 39, and shr 6 turns any of
        // these into a shift of 0.
        val i4 = (android.os.Process.getThreadPriority(0) + 20) shr 6
        val c2 = (32226 - ExpandableListView.getPackedPositionGroup(0L)).toChar()
        val out2 = arrayOfNulls<Any>(1)
        decodeWithKey("", i4, c2, "", "", out2)
        val builder3 = builder2.append((out2[0] as String).intern()).append(flagC)

        // MeasureSpec.getSize(0) is 0, so the shift is -348013766; a negative shift is simply
        // added to the third table char.
        val i5 = View.MeasureSpec.getSize(0) - 348013766
        val c3 = (15582 - TextUtils.indexOf("", '0', 0, 0)).toChar()
        val out3 = arrayOfNulls<Any>(1)
        decodeWithKey("", i5, c3, "", "", out3)
        val builder4 = builder3.append((out3[0] as String).intern()).append(flagD)

        val i6 = ViewConfiguration.getFadingEdgeLength() shr 16
        val c4 = Drawable.resolveOpacity(0, 0).toChar()
        val out4 = arrayOfNulls<Any>(1)
        decodeWithKey("", i6, c4, "", "", out4)
        val builder5 = builder4.append((out4[0] as String).intern()).append(labelA)

        val minVolume1 = AudioTrack.getMinVolume()
        val i7 = 1914527367 - (if (minVolume1 > 0.0f) 1 else if (minVolume1 == 0.0f) 0 else -1)
        val c5 = (Color.green(0) + 14445).toChar()
        val out5 = arrayOfNulls<Any>(1)
        decodeWithKey("", i7, c5, "", "", out5)
        val builder6 = builder5.append((out5[0] as String).intern()).append(labelB)

        val complexToFloat = TypedValue.complexToFloat(0)
        val i8 = if (complexToFloat > 0.0f) 1 else if (complexToFloat == 0.0f) 0 else -1
        val c6 = (45256 - View.combineMeasuredStates(0, 0)).toChar()
        val out6 = arrayOfNulls<Any>(1)
        decodeWithKey("", i8, c6, "", "", out6)
        val builder7 = builder6.append((out6[0] as String).intern()).append(flagE)

        val i9 = 94 - (ViewConfiguration.getTouchSlop() shr 8)
        val i10 = (ViewConfiguration.getScrollDefaultDelay() shr 16) + 15
        val minVolume2 = AudioTrack.getMinVolume()
        val c7 = (45603 - (if (minVolume2 > 0.0f) 1 else if (minVolume2 == 0.0f) 0 else -1)).toChar()
        val out7 = arrayOfNulls<Any>(1)
        decodeFromTable(i9, i10, c7, out7)
        val builder8 = builder7.append((out7[0] as String).intern()).append(flagF)

        val i11 = Color.rgb(0, 0, 0) + 16777325
        val i12 = (ViewConfiguration.getScrollDefaultDelay() shr 16) + 15
        val minVolume3 = AudioTrack.getMinVolume()
        val c8 = (if (minVolume3 > 0.0f) 1 else if (minVolume3 == 0.0f) 0 else -1).toChar()
        val out8 = arrayOfNulls<Any>(1)
        decodeFromTable(i11, i12, c8, out8)
        // The last label is followed by flagG and the ')' that closes the text.
        return builder8.append((out8[0] as String).intern()).append(flagG).append(')').toString()
    }

    private companion object {
        /**
         * These three masks are each XORed with MASK in decodeWithKey to form the value mixed into
         * every output char.
         */
        private val maskLong = 9079889016746613321L
        private val maskChar = '\uadc4'
        private val maskInt = -1464554044
        /**
         * Source characters for decodeFromTable, read at index offset plus position.
         */
        private val encodedChars = charArrayOf()
        /**
         * Passed unchanged, together with each expanded char and its position, to the second step
         * of decodeFromTable.
         */
        private val decodeKey = -797488005350748785L

        // 0x8ec6240ba8b4adc4 as a signed long
        private const val MASK = -0x7139dbf4574b523cL

        // Decodes source with a key and a state table; the per-character steps are looked up reflectively.
        private fun decodeWithKey(source: String, shift: Int, seed: Char, keyText: String, tableText: String, out: Array<Any?>) {
            // The text is copied into fresh arrays, so the seed and shift changes below modify
            // only these local copies.
            val tableChars = tableText.toCharArray()
            val keyChars = keyText.toCharArray()
            val sourceChars = source.toCharArray()
            val cipher = CipherState()
            val length = keyChars.size
            val key = CharArray(length)
            val length1 = tableChars.size
            val table = CharArray(length1)
            System.arraycopy(keyChars, 0, key, 0, length)
            System.arraycopy(tableChars, 0, table, 0, length1)
            // Mixing the seed into the first key char and the shift into the third table char lets
            // the same source text decode differently per call.
            key[0] = (key[0].code xor seed.code).toChar()
            table[2] = table[2] + shift
            val length2 = sourceChars.size
            val result = CharArray(length2)
            // cipher.index is both the loop cursor and state that the reflected step methods
            // receive along with cipher.
            cipher.index = 0
            while (cipher.index < length2) {
                // Each step method is resolved once through resolveClass and getMethod and stored
                // under a fixed int key, so later iterations and later calls skip the lookup.
                val methodCache = ReflectionCache.methodCache
                val first = try {
                    val args = arrayOf<Any?>(cipher)
                    var method = methodCache[-1824025794]
                    if (method == null) {
                        method = (ReflectionCache.resolveClass((43018 - TextUtils.getCapsMode("", 0, 0)).toChar(),
                            (android.os.Process.myPid() shr 22) + 90,
                            73 - (ViewConfiguration.getEdgeSlop() shr 16)) as Class<*>).getMethod("", Any::class.java)
                        methodCache[-1824025794] = method
                    }
                    (method as Method).invoke(null, *args) as Int
                } catch (e: Throwable) {
                    // Method.invoke wraps exceptions thrown by the target in
                    // InvocationTargetException; rethrowing the cause surfaces the target's own
                    // exception, and a throwable with no cause, such as a lookup failure, is
                    // rethrown as is.
                    throw e.cause ?: e
                }
                val second = try {
                    val args = arrayOf<Any?>(cipher)
                    var method = methodCache[-979517245]
                    if (method == null) {
                        method = (ReflectionCache.resolveClass((android.os.Process.myPid() shr 22).toChar(),
                            TextUtils.indexOf("", "", 0) + 68,
                            (ViewConfiguration.getScrollDefaultDelay() shr 16) + 436) as Class<*>).getMethod("", Any::class.java)
                        methodCache[-979517245] = method
                    }
                    (method as Method).invoke(null, *args) as Int
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // index % 4 cycles through the first four key chars; the chosen char, scaled by
                // 32718, goes with table[first] to the third step, which updates cipher.
                val i4 = key[cipher.index % 4].code * 32718
                val c1 = table[first]
                try {
                    val args = arrayOf<Any?>(cipher, i4, c1.code)
                    var method = methodCache[-1939484447]
                    if (method == null) {
                        val resolved = ReflectionCache.resolveClass((43018 - View.MeasureSpec.getSize(0)).toChar(),
                            -16777126 - Color.rgb(0, 0, 0),
                            73 - Drawable.resolveOpacity(0, 0)) as Class<*>
                        method = resolved.getMethod("", Any::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
                        methodCache[-1939484447] = method
                    }
                    (method as Method).invoke(null, *args)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // second picks the slot that changes this round: table[second] receives the char
                // from the fourth step and key[second] receives cipher.value set by the earlier
                // steps.
                val i5 = key[second].code * 32718
                val c2 = table[first]
                val charValue = try {
                    val args = arrayOf<Any?>(i5, c2.code)
                    var method = methodCache[1146979569]
                    if (method == null) {
                        val resolved = ReflectionCache.resolveClass(TextUtils.getOffsetAfter("", 0).toChar(),
                            68 - ExpandableListView.getPackedPositionType(0L),
                            436 - Color.alpha(0)) as Class<*>
                        method = resolved.getMethod("", Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
                        methodCache[1146979569] = method
                    }
                    (method as Method).invoke(null, *args) as Char
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                table[second] = charValue
                key[second] = cipher.value
                val c3 = key[second]
                val index = cipher.index
                // The output char is the key char XOR the source char XOR the three unmasked
                // values; the int mask is narrowed to Int and the char mask to Char before
                // widening back, so only their low bits take part, and the final toInt().toChar()
                // keeps the low 16 bits.
                result[index] = ((c3.code xor sourceChars[index].code).toLong()
                        xor (maskLong xor MASK)
                        xor (maskInt.toLong() xor MASK).toInt().toLong()
                        xor (maskChar.code.toLong() xor MASK).toInt().toChar().code.toLong()).toInt().toChar()
                // The index advances only after result[index] is written, keeping each output char
                // aligned with its source char.
                cipher.index = index + 1
            }
            // Writes the result into out[0] instead of returning it, as the callers read it.
            out[0] = String(result)
        }

        // Decodes length characters of encodedChars starting at offset; the steps are looked up reflectively.
        private fun decodeFromTable(offset: Int, length: Int, key: Char, out: Array<Any?>) {
            // Runs two passes over the characters, one decoding each into a long and one narrowing
            // those longs to chars; in both loops counter.index moves forward only through the
            // reflected step called with counter, so the loops rely on that call to end.
            val counter = CipherIndex()
            val values = LongArray(length)
            counter.index = 0
            while (counter.index < length) {
                val position = counter.index
                // offset + position must lie inside encodedChars, or the array access throws
                // ArrayIndexOutOfBoundsException.
                val encoded = encodedChars[offset + position]
                val methodCache = ReflectionCache.methodCache
                val expanded = try {
                    val args = arrayOf<Any?>(encoded.code)
                    var method = methodCache[690106213]
                    if (method == null) {
                        method = (ReflectionCache.resolveClass((ViewConfiguration.getWindowTouchSlop() shr 8).toChar(),
                            68 - (android.os.Process.myPid() shr 22),
                            436 - Color.argb(0, 0, 0, 0)) as Class<*>).getMethod("", Int::class.javaPrimitiveType)
                        methodCache[690106213] = method
                    }
                    (method as Method).invoke(null, *args) as Long
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // Passing the position along with decodeKey and the seed char lets the same stored
                // char decode to different values at different positions or seeds.
                val l = counter.index.toLong()
                val decoded = try {
                    val args = arrayOf<Any?>(expanded, l, decodeKey, key.code)
                    var method = methodCache[1806816163]
                    if (method == null) {
                        val resolved = ReflectionCache.resolveClass(Color.green(0).toChar(),
                            ImageFormat.getBitsPerPixel(0) + 69,
                            436 - (KeyEvent.getMaxKeyCode() shr 16)) as Class<*>
                        method = resolved.getMethod("", Long::class.javaPrimitiveType, Long::class.javaPrimitiveType,
                            Long::class.javaPrimitiveType, Int::class.javaPrimitiveType)
                        methodCache[1806816163] = method
                    }
                    (method as Method).invoke(null, *args) as Long
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // position was read before the step call, so values stays aligned even though the
                // step has already moved counter.
                values[position] = decoded
                try {
                    val args = arrayOf<Any?>(counter, counter)
                    var method = methodCache[-1897531230]
                    if (method == null) {
                        method = (ReflectionCache.resolveClass((43018 - Drawable.resolveOpacity(0, 0)).toChar(),
                            90 - TextUtils.getCapsMode("", 0, 0),
                            KeyEvent.getDeadChar(0, 0) + 73) as Class<*>).getMethod("", Any::class.java, Any::class.java)
                        methodCache[-1897531230] = method
                    }
                    (method as Method).invoke(null, *args)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            val chars = CharArray(length)
            // The counter is reset so the second pass starts again at the first decoded value.
            counter.index = 0
            while (counter.index < length) {
                val position = counter.index
                // toInt().toChar() keeps only the low 16 bits of each decoded long.
                chars[position] = values[position].toInt().toChar()
                try {
                    val args = arrayOf<Any?>(counter, counter)
                    val methodCache = ReflectionCache.methodCache
                    var method = methodCache[-1897531230]
                    if (method == null) {
                        // elapsedRealtime counts time since boot, so its sign is normally 1 and
                        // the first argument becomes 43018, the same char the first pass uses for
                        // this cache key.
                        val elapsedRealtime = SystemClock.elapsedRealtime()
                        method = (ReflectionCache.resolveClass(((if (elapsedRealtime < 0L) -1 else if (elapsedRealtime == 0L) 0 else 1) + 43017).toChar(),
                            90 - (ViewConfiguration.getTapTimeout() shr 16),
                            ExpandableListView.getPackedPositionType(0L) + 73) as Class<*>).getMethod("", Any::class.java, Any::class.java)
                        methodCache[-1897531230] = method
                    }
                    (method as Method).invoke(null, *args)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            // The decoded chars are written to out[0] as a new String for the caller to read.
            out[0] = String(chars)
        }
    }
}
