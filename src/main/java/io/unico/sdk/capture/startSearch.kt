/*
 * Holds two nullable values, text and extra, and gives them value-style equality, hashing, a
 * string form and a two-entry map view. The map keys and the string-form labels are not literals.
 * Each is produced at call time by the companion builder AcessoBioListener, which writes its
 * string into slot 0 of a one-element array; the caller then casts that slot to String and interns
 * it. The builder resolves its per-character helpers through ReflectionCache and caches each one
 * under an integer key. Every public method also moves the companion counters, so calls on any
 * instance change the same static state.
 */
package io.unico.sdk.capture

import android.graphics.Color
import android.graphics.ImageFormat
import android.media.AudioTrack
import android.text.AndroidCharacter
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import java.lang.reflect.Method

/**
 * Equality, hash and string form depend only on text and extra. Both are private, and nothing in
 * the class assigns them after initialization.
 */
class startSearch {
    /**
     * Checked first in equals and multiplied by 31 in hashCode. A null text hashes as 0.
     */
    private var text: String? = null
    /**
     * Compared with == in equals, so its own equals decides. It is added to the hash without a
     * multiplier, and null counts as 0.
     */
    private var extra: Any? = null

    /**
     * Pairs the first generated key with text and the second with extra, in that order. If both
     * keys came out equal, mapOf would keep only the extra pair.
     */
    fun onSystemClosedCameraTimeoutSession(): Map<String, Any?> {
        // counterA becomes (counterB + 1) mod 128. For example, counterB 127 gives 0.
        val c = counterB + 1
        counterA = c % 128
        val lastState = c % 2
        // getMirror returns '0' unchanged because it has no mirrored form, so d is 48 - 48 = 0 and
        // is passed as the delta.
        val d = AndroidCharacter.getMirror('0').code - 48
        // Any fling velocity below 65536 shifts right to 0, which leaves the seed at char code
        // 13141.
        val a = ((ViewConfiguration.getMaximumFlingVelocity() shr 16) + 13141).toChar()
        val androidEntitlementsGetsub = arrayOfNulls<Any>(1)
        // The builder returns nothing; its string arrives in slot 0 of the array, which the next
        // line reads.
        AcessoBioListener("", d, a, "", "\u0000\u0000\u0000\u0000", androidEntitlementsGetsub)
        val str = (androidEntitlementsGetsub[0] as String).intern()
        val text = this.text
        val first = str to text
        // keyCodeFromString yields 0 for a string that names no key code, so the delta here is
        // 718666536 and the seed below is 38769.
        val aInt = 718666536 - KeyEvent.keyCodeFromString("")
        val a2 = (KeyEvent.keyCodeFromString("") + 38769).toChar()
        val androidEntitlementsGetsub2 = arrayOfNulls<Any>(1)
        AcessoBioListener("", aInt, a2, "", "\u0000\u0000\u0000\u0000", androidEntitlementsGetsub2)
        val str2 = (androidEntitlementsGetsub2[0] as String).intern()
        val extra = this.extra
        val second = str2 to extra
        val map = mapOf<String, Any?>(first, second)
        val c3 = counterB + 33
        counterA = c3 % 128
        if (c3 % 2 == 0) {
            throw NullPointerException()
        }
        return map
    }

    override fun toString(): String {
        val stringBuilder = StringBuilder()
        val i = -1699743763 + View.resolveSizeAndState(0, 0, 0)
        val a = (android.os.Process.myTid() shr 22).toChar()
        val androidEntitlementsGetsub = arrayOfNulls<Any>(1)
        AcessoBioListener("", i, a, "", "\u0000\u0000\u0000\u0000", androidEntitlementsGetsub)
        val str = (androidEntitlementsGetsub[0] as String).intern()
        val append = stringBuilder.append(str).append(this.text)
        val packed = ExpandableListView.getPackedPositionForChild(0, 0)
        // Turns the sign of the packed position into -1, 0 or 1 and adds 1, so the delta is 0, 1
        // or 2. A positive packed value gives 2.
        val b = (if (packed < 0L) -1 else (if (packed == 0L) 0 else 1)) + 1
        // Fade durations below 65536 shift to 0, so the seed is char 0.
        val a2 = (ViewConfiguration.getScrollBarFadeDuration() shr 16).toChar()
        val androidEntitlementsGetsub2 = arrayOfNulls<Any>(1)
        AcessoBioListener("", b, a2, "", "\u0000\u0000\u0000\u0000", androidEntitlementsGetsub2)
        val str2 = (androidEntitlementsGetsub2[0] as String).intern()
        // StringBuilder.append(Any?) writes a null field as the text null. The result ends with a
        // closing parenthesis.
        val append3 = append.append(str2).append(this.extra).append(')').toString()
        val c2 = counterB + 25
        counterA = c2 % 128
        val parity = c2 % 2
        return append3
    }

    /**
     * Checks identity before type, and text before extra, so a differing text returns false
     * without comparing extra. counterB is updated on every call.
     */
    override fun equals(other: Any?): Boolean {
        val i = counterA + 47
        var i2 = i % 128
        counterB = i2
        val parity = i % 2
        if (this === other) {
            i2 += 13
            counterA = i2 % 128
            return i2 % 2 != 0
        }
        // Any object that is not a startSearch, including null, is unequal.
        if (other !is startSearch) {
            return false
        }
        // != on nullable strings is structural, so two null texts count as equal.
        if (this.text != other.text) {
            val i3 = counterB + 21
            counterA = i3 % 128
            val parity3 = i3 % 2
            return false
        }
        return this.extra == other.extra
    }

    /**
     * Computes hash(text) * 31 + hash(extra), with null parts as 0. For example, a text hashing to
     * 2 with a null extra gives 62.
     */
    override fun hashCode(): Int {
        val i = counterB + 49
        counterA = i % 128
        if (i % 2 == 0) {
            throw NullPointerException()
        }
        val value = this.text
        var extraHash = 0
        val textHash: Int
        if (value != null) {
            textHash = value.hashCode()
            val step = counterA + 63
            counterB = step % 128
            val parity = step % 2
        } else {
            textHash = 0
        }
        val hashCode = textHash * 31
        val extra = this.extra
        if (extra != null) {
            extraHash = extra.hashCode()
            val step = counterA + 7
            counterB = step % 128
            val parity = step % 2
        }
        // Int overflow wraps silently, and the result still agrees with equals because it uses the
        // same two fields.
        return hashCode + extraHash
    }

    /**
     * These counters and constants are shared by every instance. Instance methods write counterA
     * and counterB, while the builder writes stateB from stateA.
     */
    companion object {

        private var stateA: Int = 0
        private var stateB: Int = 1
        private var counterA: Int = 1
        /**
         * This value and the two constants below are each XORed with mask, and are used only in
         * the final output XOR of the builder.
         */
        private val onErrorAcessoBio = -8158794042441421372L
        private val onSystemChangedTypeCameraTimeoutFaceInference = -1464554044
        private val onSystemClosedCameraTimeoutSession = '\u454c'
        private var counterB: Int = 0
        /**
         * The unsigned literal is reinterpreted as a signed Long with the same 64 bits.
         */
        private val mask = 0x8EC6240BA8B4ADC4UL.toLong()

        // Builds a string from the given character data into out[0]; the mixing steps are resolved reflectively.
        private fun AcessoBioListener(input: String?, delta: Int, seed: Char, keyText: String?, tableText: String?, out: Array<Any?>) {
            // input, keyText and tableText must all be non-null, or the !! checks below throw
            // NullPointerException.
            val table: CharArray?
            if (tableText != null) {
                val step = stateA + 87
                stateB = step % 128
                val parity = step % 2
                table = tableText.toCharArray()
            } else {
                table = null
            }
            val keyChars = keyText?.toCharArray()
            val inputChars = input?.toCharArray()
            // One cursor is shared by the loop and every reflective helper. Its index selects the
            // output position, and its current char is read back after the helpers run.
            val paints = DecodeCursor()
            val length = keyChars!!.size
            val keyCopy = CharArray(length)
            val length1 = table!!.size
            val tableCopy = CharArray(length1)
            // Working on copies means the seed and delta changes below never touch the caller's
            // strings.
            System.arraycopy(keyChars, 0, keyCopy, 0, length)
            System.arraycopy(table, 0, tableCopy, 0, length1)
            // Only key char 0 is XORed with the seed, and only table char 2 is shifted by delta,
            // truncated to 16 bits by toChar.
            keyCopy[0] = (keyCopy[0].code xor seed.code).toChar()
            tableCopy[2] = (tableCopy[2].code + delta.toChar().code).toChar()
            val length2 = inputChars!!.size
            val output = CharArray(length2)
            paints.index = 0
            // Produces one output char for each input char, and stops once paints.index reaches
            // the input length.
            while (paints.index < length2) {
                // Each helper is resolved lazily. The code looks up its integer key in
                // ReflectionCache.methods; on a miss it loads a class through
                // ReflectionCache.loadClass, gets the method and stores it, so later passes skip
                // the lookup.
                val dpToPx = ReflectionCache.methods
                val firstIndex = try {
                    val args = arrayOf<Any?>(paints)
                    var method: Any? = dpToPx.get(-1824025794)
                    if (method == null) {
                        method = (ReflectionCache.loadClass(
                            (43018 - (ViewConfiguration.getWindowTouchSlop() shr 8)).toChar(),
                            90 - View.MeasureSpec.getMode(0),
                            73 - Color.argb(0, 0, 0, 0)
                        ) as Class<*>).getMethod("", Any::class.java)
                        dpToPx.put(-1824025794, method)
                    }
                    (method as Method).invoke(null, *args) as Int
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
                val secondIndex = try {
                    val args = arrayOf<Any?>(paints)
                    var method: Any? = dpToPx.get(-979517245)
                    if (method == null) {
                        method = (ReflectionCache.loadClass(
                            (ViewConfiguration.getMinimumFlingVelocity() shr 16).toChar(),
                            67 - ImageFormat.getBitsPerPixel(0),
                            436 - (android.os.Process.myTid() shr 22)
                        ) as Class<*>).getMethod("", Any::class.java)
                        dpToPx.put(-979517245, method)
                    }
                    (method as Method).invoke(null, *args) as Int
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
                // The key char is picked by index mod 4, so key positions cycle 0, 1, 2, 3, 0 and
                // so on. The key copy therefore needs at least four chars.
                val product = keyCopy[paints.index % 4].code * 32718
                // firstIndex and secondIndex come from the helpers and must fall inside the table
                // and key copies, or the array access throws.
                val tableChar = tableCopy[firstIndex]
                try {
                    // This helper's return value is ignored; the call matters only for its effect
                    // on the cursor.
                    val args = arrayOf<Any?>(paints, product, tableChar.code)
                    var method: Any? = dpToPx.get(-1939484447)
                    if (method == null) {
                        val classKey = ((ViewConfiguration.getPressedStateDuration() shr 16) + 43018).toChar()
                        val minVolume = AudioTrack.getMinVolume()
                        val cls = ReflectionCache.loadClass(
                            classKey,
                            (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1) + 90,
                            73 - (ViewConfiguration.getMaximumFlingVelocity() shr 16)
                        ) as Class<*>
                        method = cls.getMethod("", Any::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
                        dpToPx.put(-1939484447, method)
                    }
                    (method as Method).invoke(null, *args)
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
                val product2 = keyCopy[secondIndex].code * 32718
                val tableChar2 = tableCopy[firstIndex]
                // The returned char is written back into the table at secondIndex, so later passes
                // see the updated table.
                val charValue = try {
                    val args = arrayOf<Any?>(product2, tableChar2.code)
                    var method: Any? = dpToPx.get(1146979569)
                    if (method == null) {
                        val cls = ReflectionCache.loadClass(
                            View.resolveSizeAndState(0, 0, 0).toChar(),
                            67 - TextUtils.lastIndexOf("", '0', 0),
                            ImageFormat.getBitsPerPixel(0) + 437
                        ) as Class<*>
                        method = cls.getMethod("", Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
                        dpToPx.put(1146979569, method)
                    }
                    (method as Method).invoke(null, *args) as Char
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
                tableCopy[secondIndex] = charValue
                // Nothing in this method assigns paints.current, so the key char stored here is
                // whatever the helpers left in the cursor.
                keyCopy[secondIndex] = paints.current
                val keyChar = keyCopy[secondIndex]
                val index = paints.index
                // The key char XOR the input char is combined with the three masked constants.
                // toInt() keeps only the low 32 bits of the second and third terms, and the final
                // toInt().toChar() keeps the low 16 bits of the whole value.
                output[index] = ((keyChar.code xor inputChars[index].code).toLong() xor
                        (onErrorAcessoBio xor mask) xor
                        (onSystemChangedTypeCameraTimeoutFaceInference.toLong() xor mask).toInt().toLong() xor
                        (onSystemClosedCameraTimeoutSession.code.toLong() xor mask).toInt().toChar().code.toLong()).toInt().toChar()
                // The index is advanced here, after every helper has run for this position.
                paints.index = index + 1
                val step = stateA + 53
                stateB = step % 128
                val parity = step % 2
            }
            // The builder's only result is a new String over the output array, placed in slot 0.
            out[0] = String(output)
        }

    }
}
