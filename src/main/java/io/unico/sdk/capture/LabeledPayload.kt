/*
 * Holds an integer code, a string label and a nullable payload as one value, compared and hashed
 * over all three fields. Every accessor, equals, hashCode and toString also advance two counters
 * in the companion object, nextSeq and seqState, each kept in the range 0 to 127 by a mod 128
 * step, and this state is shared by all instances. toString builds its text from three prefix
 * pieces produced by decode. decode runs each pair of characters through sixteen rounds of a
 * function loaded by reflection and cached in ReflectionCache.methodCache. The fields are fixed at
 * construction, so equal instances stay equal.
 */
package io.unico.sdk.capture

import android.graphics.Color
import android.graphics.PointF
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.View
import android.view.ViewConfiguration
import java.lang.reflect.Method

/**
 * The three constructor values are private and read only through the code, label and payload
 * getters below; none can change after construction.
 */
class LabeledPayload(
    private val codeField: Int,
    private val labelField: String,
    private val payloadField: Any?
) {
    /**
     * Compares by identity first, then requires another LabeledPayload with the same code, label
     * and payload, checked in that order so the cheap integer test runs before the string and
     * payload comparisons.
     */
    override fun equals(other: Any?): Boolean {
        var seq = nextSeq
        val step = seq + 105
        var state = step % 128
        seqState = state
        if (step % 2 == 0) {
            throw NullPointerException()
        }
        if (this !== other) {
            if (other !is LabeledPayload) {
                seq += 57
                seqState = seq % 128
                return false
            }
            if (codeField == other.codeField) {
                if (labelField != other.labelField) {
                    nextSeq = (seqState + 115) % 128
                    return false
                }
                // Payloads are compared with equals, and two null payloads count as equal.
                if (payloadField != other.payloadField) {
                    nextSeq = (seqState + 49) % 128
                    return false
                }
                return true
            }
            state += 69
            nextSeq = state % 128
            return false
        }
        return true
    }

    /**
     * Combines the label hash and the code with the factor 31, then adds the payload hash, using 0
     * for a null payload; for code 1, label "a" (hash 97) and a null payload this gives (97 + 31)
     * * 31 = 3968.
     */
    override fun hashCode(): Int {
        nextSeq = (seqState + 43) % 128
        val result = (labelField.hashCode() + codeField * 31) * 31
        val value = this.payloadField
        val payloadHash: Int
        if (value != null) {
            payloadHash = value.hashCode()
        } else {
            nextSeq = (seqState + 111) % 128
            payloadHash = 0
        }
        return result + payloadHash
    }

    /**
     * Returns the payload unchanged; reading it also advances seqState and then nextSeq.
     */
    val payload: Any?
        get() {
            val step = nextSeq + 113
            val state = step % 128
            seqState = state
            val value = this.payloadField
            nextSeq = (state + 75) % 128
            return value
        }

    /**
     * Returns codeField after storing the advanced counter in seqState.
     */
    val code: Int
        get() {
            val step = nextSeq + 23
            seqState = step % 128
            val value: Int
            if (step % 2 != 0) {
                value = this.codeField
            } else {
                value = this.codeField
                val trap = 89 / 0
            }
            return value
        }

    /**
     * Unlike the other getters, this one starts from seqState and writes nextSeq before seqState.
     */
    val label: String
        get() {
            val step = seqState + 91
            val state = step % 128
            nextSeq = state
            val value = this.labelField
            val next = state + 95
            seqState = next % 128
            if (next % 2 == 0) {
                throw NullPointerException()
            }
            return value
        }

    /**
     * Joins three decoded prefixes with the code, label and payload, and closes the text with ')';
     * the payload goes through StringBuilder.append, so a null payload appears as "null".
     */
    override fun toString(): String {
        val builder = StringBuilder()
        // TextUtils.getTrimmedLength of an empty string is 0, so the first prefix length is 14.
        val firstLength = 14 - TextUtils.getTrimmedLength("")
        val first = arrayOfNulls<Any>(1)
        decode("", firstLength, first)
        // intern returns the canonical String instance for each decoded piece.
        val withCode = builder.append((first[0] as String).intern()).append(codeField)
        // resolveSizeAndState with a zero size and an unspecified measure spec returns 0, giving
        // length 10.
        val secondLength = View.resolveSizeAndState(0, 0, 0) + 10
        val second = arrayOfNulls<Any>(1)
        decode("", secondLength, second)
        val withLabel = withCode.append((second[0] as String).intern()).append(labelField)
        // The tap timeout shifted right by 16 is 0 for any timeout under 65536 ms, so this length
        // is then 7.
        val thirdLength = 7 - (ViewConfiguration.getTapTimeout() shr 16)
        val third = arrayOfNulls<Any>(1)
        decode("", thirdLength, third)
        val text = withLabel.append((third[0] as String).intern()).append(payloadField).append(')').toString()
        val step = nextSeq + 85
        seqState = step % 128
        if (step % 2 == 0) {
            throw NullPointerException()
        }
        return text
    }

    companion object {
        /**
         * decodeSeq and decodeState are the counters of the decode routine, separate from nextSeq
         * and seqState used by the instance members.
         */
        private var decodeSeq: Int = 0

        private var decodeState: Int = 1

        /**
         * nextSeq and seqState are shared by every instance through the companion object.
         */
        private var nextSeq: Int = 0

        private var seqState: Int = 1

        /**
         * keyA to keyD are the four key characters of the round function; keyA and keyD are passed
         * to it directly, while keyB and keyC enter the mixing terms after an xor with a long
         * constant and truncation to a char.
         */
        private val keyA: Char = '\ue413'

        private val keyB: Char = '\u5746'

        private val keyC: Char = '\u7e42'

        private val keyD: Char = '\ua569'

        // Decodes an obfuscated string pair by pair through reflectively loaded round functions;
        // the first [length] chars of the result are stored in out[0].
        private fun decode(encoded: String?, length: Int, out: Array<Any?>) {
            val step = decodeSeq + 33
            decodeState = step % 128
            val source: Any?
            if (step % 2 == 0) {
                val trap = 19 / 0
                source = if (encoded == null) encoded else encoded.toCharArray()
            } else {
                source = if (encoded == null) encoded else encoded.toCharArray()
            }
            // encoded must be non-null; a null value reaches this cast as null and fails it.
            val chars = source as CharArray
            // The position of the cursor marks the pair being processed and the place in decoded
            // where its result is written.
            val cursor = CipherCursor()
            val decoded = CharArray(chars.size)
            cursor.position = 0
            val pair = CharArray(2)
            decodeState = (decodeSeq + 103) % 128
            // Each pass handles one pair of characters; the outer loop re-reads cursor.position
            // and finishes once it reaches the input length.
            outer@ while (true) {
                var index = cursor.position
                if (index < chars.size) {
                    val pick = decodeSeq + 73
                    var state = pick % 128
                    decodeState = state
                    var round: Int
                    if (pick % 2 != 0) {
                        pair[0] = chars[index]
                        index++
                        pair[1] = chars[index]
                        round = 0
                    } else {
                        pair[0] = chars[index]
                        index += 0
                        pair[0] = chars[index]
                        round = 1
                    }
                    state += 67
                    decodeSeq = state % 128
                    // sum starts at 58224 and drops by 40503 after each round, so it is 17721
                    // after the first round and -22782 after the second; Int arithmetic lets it go
                    // negative.
                    var sum = 58224
                    while (true) {
                        // After sixteen rounds, the finished pair is written at the cursor
                        // position, and the cursor is handed to a second reflective method before
                        // the outer loop continues.
                        if (round >= 16) {
                            val position = cursor.position
                            decoded[position] = pair[0]
                            decoded[position + 1] = pair[1]
                            try {
                                val args = arrayOfNulls<Any>(2)
                                args[1] = cursor
                                args[0] = cursor
                                // Methods are looked up once per integer key and then reused from
                                // ReflectionCache.methodCache.
                                val cache: MutableMap<Int, Any> = ReflectionCache.methodCache
                                var method = cache[704718405]
                                if (method == null) {
                                    method = (ReflectionCache.loadClass(
                                        View.MeasureSpec.makeMeasureSpec(0, 0).toChar(),
                                        68 - (android.os.Process.myTid() shr 22),
                                        Color.green(0) + 207
                                    ) as Class<*>).getMethod("", Any::class.java, Any::class.java)
                                    cache[704718405] = method
                                }
                                (method as Method).invoke(null, *args)
                                continue@outer
                            } catch (e: Throwable) {
                                // Reflection wraps failures of the called method in
                                // InvocationTargetException, so the underlying cause is rethrown
                                // when present.
                                val cause = e.cause
                                if (cause != null) {
                                    throw cause
                                }
                                throw e
                            }
                        }
                        decodeState = (decodeSeq + 35) % 128
                        val right = pair[1]
                        val left = pair[0]
                        // The first half-round mixes the left char with sum and with a
                        // left-shifted copy of itself. It passes this term, the left char shifted
                        // right by 5, and keyD to the round method together with the right char,
                        // and the result becomes the new right char.
                        val mixedLeft = (left.code + sum) xor
                            ((left.code shl 4) + (keyC.code.toLong() xor 0x67d93d96a7bbf2dL).toInt().toChar().code)
                        val shiftedLeft = left.code ushr 5
                        val keyRight = keyD
                        val newRight: Char
                        val cache: MutableMap<Int, Any>
                        try {
                            val args = arrayOfNulls<Any>(4)
                            args[3] = keyRight.code
                            args[2] = shiftedLeft
                            args[1] = mixedLeft
                            args[0] = right.code
                            cache = ReflectionCache.methodCache
                            var method = cache[-1041015389]
                            if (method == null) {
                                val flag = Drawable.resolveOpacity(0, 0).toChar()
                                val scrollFriction = ViewConfiguration.getScrollFriction()
                                val roundClass = ReflectionCache.loadClass(
                                    flag,
                                    69 - (if (scrollFriction > 0.0f) 1 else if (scrollFriction == 0.0f) 0 else -1),
                                    207 - View.combineMeasuredStates(0, 0)
                                ) as Class<*>
                                val types = arrayOfNulls<Class<*>>(4)
                                val intType = Int::class.java
                                types[0] = intType
                                types[1] = intType
                                types[2] = intType
                                types[3] = intType
                                // The round method takes four int arguments, and its result is
                                // cast to Char.
                                method = roundClass.getMethod("", *types)
                                cache[-1041015389] = method
                            }
                            newRight = (method as Method).invoke(null, *args) as Char
                        } catch (e: Throwable) {
                            val cause = e.cause
                            if (cause != null) {
                                throw cause
                            }
                            throw e
                        }
                        // The new right char is stored before the second half-round, so the left
                        // side is updated from it rather than from the old value.
                        pair[1] = newRight
                        val nextLeft = pair[0]
                        val mixedRight = (newRight.code + sum) xor
                            ((newRight.code shl 4) + (keyB.code.toLong() xor 0x67d93d96a7bbf2dL).toInt().toChar().code)
                        val shiftedRight = newRight.code ushr 5
                        val keyLeft = keyA
                        val newLeft: Char
                        try {
                            val args = arrayOfNulls<Any>(4)
                            args[3] = keyLeft.code
                            args[2] = shiftedRight
                            args[1] = mixedRight
                            args[0] = nextLeft.code
                            // The second half-round uses the same cache key, so the method found
                            // for the first half is normally taken from the cache.
                            var method = cache[-1041015389]
                            if (method == null) {
                                val pointLength = PointF.length(0.0f, 0.0f)
                                val roundClass = ReflectionCache.loadClass(
                                    (if (pointLength > 0.0f) 1 else if (pointLength == 0.0f) 0 else -1).toChar(),
                                    68 - View.combineMeasuredStates(0, 0),
                                    207 - (android.os.Process.myPid() shr 22)
                                ) as Class<*>
                                val types = arrayOfNulls<Class<*>>(4)
                                val intType = Int::class.java
                                types[0] = intType
                                types[1] = intType
                                types[2] = intType
                                types[3] = intType
                                method = roundClass.getMethod("", *types)
                                cache[-1041015389] = method
                            }
                            newLeft = (method as Method).invoke(null, *args) as Char
                        } catch (e: Throwable) {
                            val cause = e.cause
                            if (cause != null) {
                                throw cause
                            }
                            throw e
                        }
                        pair[0] = newLeft
                        // After both halves, sum is reduced and the round counter advances for the
                        // next round.
                        sum -= 40503
                        round++
                    }
                }
                // Only the first length chars of decoded become the result, so the length chosen
                // by the caller decides how much of the output is kept.
                out[0] = String(decoded, 0, length)
                return
            }
        }
    }
}
