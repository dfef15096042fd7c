/*
 * Holds an integer code and a text description as an immutable value with destructuring, copy,
 * equality, hashing and text rendering. Each accessor and override also steps two companion
 * counters, sessionCounter and counterValue, by fixed offsets modulo 128. Because the counters are
 * shared by every instance, the order of calls on any instance decides which parity branch a later
 * call takes. toString builds its text around two fillDecoded calls. fillDecoded transforms
 * characters through reflectively found methods cached in ReflectionHelper.cache and writes its
 * string into a one-slot array.
 */
package com.privora.acessobio_android.services.dto

import android.graphics.Color
import android.graphics.PointF
import android.os.Process
import android.os.SystemClock
import android.text.AndroidCharacter
import android.text.TextUtils
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.ViewConfiguration
import io.unico.sdk.capture.MaskState
import io.unico.sdk.capture.ReflectionHelper
import java.lang.reflect.Method

class ErrorBio(private val code: Int, private val description: String) {
    /**
     * Stores (counterValue + 123) % 128 in sessionCounter, then adds 3 and stores the result in
     * counterValue. For example, counterValue 0 gives 123 and then 126, and code is returned.
     */
    operator fun component1(): Int {
        val i = counterValue + 123
        var i1 = i % 128
        sessionCounter = i1
        if (i % 2 == 0) {
            throw NullPointerException()
        }
        val result = code
        i1 += 3
        counterValue = i1 % 128
        if (i1 % 2 != 0) {
            throw NullPointerException()
        }
        return result
    }

    /**
     * Counters are chained: with sessionCounter 1, counterValue becomes 90 and sessionCounter
     * becomes (90 + 111) % 128 = 73.
     */
    operator fun component2(): String {
        val i = sessionCounter + 89
        val i1 = i % 128
        counterValue = i1
        val result = description
        sessionCounter = (i1 + 111) % 128
        return result
    }

    // Default values advance the counters the same way the generated copy$default does.
    fun copy(
        code: Int = this.code.also { counterValue = (sessionCounter + 13) % 128 },
        description: String = this.description.also { sessionCounter = (counterValue + 13) % 128 }
    ): ErrorBio {
        // The new instance gets the chosen values and this one is left unchanged. The defaults
        // above have already moved both counters before this point.
        val errorBio = ErrorBio(code, description)
        sessionCounter = (counterValue + 79) % 128
        return errorBio
    }

    /**
     * Both branches return the same code, so the parity of counterValue + 33 changes only the
     * counter update. For example, counterValue 96 gives sessionCounter 1.
     */
    fun getCode(): Int {
        val i = counterValue + 33
        sessionCounter = i % 128
        val result: Int
        if (i % 2 == 0) {
            result = code
            69 / 0
        } else {
            result = code
        }
        return result
    }

    /**
     * With sessionCounter 73, i is 96 and counterValue becomes 96. sessionCounter then becomes (96
     * + 41) % 128 = 9.
     */
    fun getDescription(): String {
        val i = sessionCounter + 23
        var i1 = i % 128
        counterValue = i1
        if (i % 2 != 0) {
            throw NullPointerException()
        }
        val result = description
        i1 += 41
        sessionCounter = i1 % 128
        return result
    }

    /**
     * Identity returns true at once. Otherwise the type is checked, then code, then description
     * with ==, which compares String contents. Only the code-mismatch and full-match paths move
     * counterValue.
     */
    override fun equals(anyOther: Any?): Boolean {
        val i = counterValue + 123
        var i1 = i % 128
        sessionCounter = i1
        if ((this !== anyOther)) {
            if (anyOther !is ErrorBio) {
                return false
            }
            val errorBio = anyOther
            if (code != errorBio.code) {
                i1 += 121
                counterValue = i1 % 128
                return false
            }
            if (description == errorBio.description) {
                counterValue = (sessionCounter + 121) % 128
                return true
            }
            return false
        }

        return true
    }

    /**
     * The usual 31-based combination: code 2 with a description hash of 5 gives 2 * 31 + 5 = 67.
     * Equal instances therefore hash equally, which is consistent with equals.
     */
    override fun hashCode(): Int {
        sessionCounter = (counterValue + 83) % 128
        val result = code * 31
        val iHashCode: Int = description.hashCode() + result
        val i4 = sessionCounter + 83
        counterValue = i4 % 128
        if (i4 % 2 != 0) {
            throw NullPointerException()
        }
        return iHashCode
    }

    /**
     * The result is the first fillDecoded text, then code, then the second fillDecoded text, then
     * description and a closing parenthesis.
     */
    override fun toString(): String {
        val sb = StringBuilder()
        val f = 5 - (ViewConfiguration.getJumpTapTimeout() shr 16)
        val ex = -16777202 - Color.rgb(0, 0, 0)
        val l = 116 - KeyEvent.normalizeMetaState(0)
        val decode: Array<Any?> = arrayOfNulls<Any>(1)
        // body is true here, so the characters come back reversed. The one-element array acts as
        // the out parameter that fillDecoded fills.
        fillDecoded(
            "",
            f,
            ex,
            l,
            true,
            decode
        )
        val append: StringBuilder =
            sb.append((decode[0] as kotlin.String).intern()).append(code)
        val remaining: Long = SystemClock.elapsedRealtimeNanos()
        // Reduces elapsedRealtimeNanos to its sign (-1, 0 or 1). That sign becomes the rotation
        // count for the second text, so any positive uptime rotates it by one place.
        val comparison: Int =
            if (remaining < 0) -1 else if (remaining == 0L) 0 else 1
        val keyRepeat = (ViewConfiguration.getKeyRepeatTimeout() shr 16) + 14
        val i = 164 - AndroidCharacter.getMirror('0').code
        val decode2: Array<Any?> = arrayOfNulls<Any>(1)
        fillDecoded(
            "",
            comparison,
            keyRepeat,
            i,
            false,
            decode2
        )
        // The second text is appended directly after code without reversal, because body is false
        // in this call.
        val append2: StringBuilder = append.append((decode2[0] as kotlin.String).intern())
        val result: String =
            append2.append(description).append(')').toString()
        sessionCounter = (counterValue + 17) % 128
        return result
    }

    companion object {
        /**
         * Companion state shared by all instances: decodeCounter and value change only inside
         * fillDecoded. seed is passed as the second argument to the first reflective method on
         * every character.
         */
        private var decodeCounter = 0
        private var value = 1
        private var seed = 684662625
        private var sessionCounter = 1
        private var counterValue = 0

        // Builds a string from the encoded characters through reflective helpers and stores it in decoded[0].
        private fun fillDecoded(
            offsetStr: kotlin.String?,
            decodeBase64: Int,
            seed: Int,
            rotate: Int,
            body: Boolean,
            decoded: Array<Any?>
        ) {
            // Parameters are used as follows: decodeBase64 is a rotation count, seed is the output
            // length, and rotate is an offset added to each input character.
            decodeCounter = (value + 115) % 128
            // offsetStr must be non-null and hold at least seed characters, or the !! and indexing
            // in the loop fail.
            val charArray: CharArray? = offsetStr?.toCharArray()
            val maskState = MaskState()
            var numArr = CharArray(seed)
            maskState.index = 0
            // The body never increments maskState.index itself, so the loop advances only if the
            // second reflective call changes it.
            while ((maskState.index < seed)) {
                val index = maskState.index
                maskState.value = charArray!![index].code
                // Adds the offset to the character code, so 'A' (65) with rotate 3 becomes 68.
                val num =
                    (rotate + maskState.value).toChar()
                numArr[index] = num
                val i2 = this.seed
                val charCache = ReflectionHelper.cache
                val charValue: Char
                try {
                    val objArr = arrayOfNulls<Any>(2)
                    objArr[1] = i2
                    objArr[0] = num.code
                    // The Method is found by reflection once and stored in the shared cache under
                    // a fixed key. Later characters and later calls reuse it.
                    var objCompute = charCache[116924779]
                    if ((objCompute == null)) {
                        val cls =
                            ReflectionHelper.findClass(
                                (Process.myTid() shr 22).toChar(),
                                68 - (ViewConfiguration.getTouchSlop() shr 8),
                                TextUtils.indexOf("", '0', 0) + 437
                            ) as Class<*>
                        objCompute =
                            cls.getMethod("", Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
                        charCache[116924779] = objCompute
                    }
                    // Invoked with a null receiver, passing the shifted character code and the
                    // companion seed. The Char it returns replaces the shifted character.
                    charValue = (objCompute as Method).invoke(null, *objArr) as Char
                } catch (e: Throwable) {
                    // Reflection wraps exceptions thrown by the target, so the cause is rethrown
                    // when present and the original error otherwise.
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
                numArr[index] = charValue
                try {
                    val objArr3 =
                        arrayOfNulls<Any>(2)
                    objArr3[1] = maskState
                    objArr3[0] = maskState
                    // The same key is read in the reversal loop, so whichever loop resolves it
                    // first saves the lookup for the other.
                    var objCompute2 = charCache[-2138604629]
                    if ((objCompute2 == null)) {
                        objCompute2 = (ReflectionHelper.findClass(
                            (AndroidCharacter.getMirror('0').code + 42970).toChar(),
                            (ViewConfiguration.getLongPressTimeout() shr 16) + 90,
                            (ViewConfiguration.getPressedStateDuration() shr 16) + 73
                        ) as Class<*>).getMethod(
                            "", Any::class.java, Any::class.java
                        )
                        charCache[-2138604629] = objCompute2
                    }
                    (objCompute2 as Method).invoke(null, *objArr3)
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
            }
            // Rotates left by decodeBase64 places, which requires it to be no larger than seed.
            // With seed 5 and rotation 2, "abcde" becomes "cdeab".
            if (decodeBase64 > 0) {
                value = (decodeCounter + 47) % 128
                maskState.rotate = decodeBase64
                val numArr2 = CharArray(seed)
                System.arraycopy(numArr, 0, numArr2, 0, seed)
                System.arraycopy(
                    numArr2,
                    0,
                    numArr,
                    seed - maskState.rotate,
                    maskState.rotate
                )
                System.arraycopy(
                    numArr2,
                    maskState.rotate,
                    numArr,
                    0,
                    seed - maskState.rotate
                )
            }
            // Reverses the array; for example "cdeab" becomes "baedc". Only the index-advancing
            // call runs per element here.
            if ((body)) {
                val numArr4 = CharArray(seed)
                maskState.index = 0
                while ((maskState.index < seed)) {
                    val index = maskState.index
                    numArr4[index] = numArr[(seed - index) - 1]
                    try {
                        val objArr4 = arrayOfNulls<Any>(2)
                        objArr4[1] = maskState
                        objArr4[0] = maskState
                        val charCache = ReflectionHelper.cache
                        // Shares its cache key with the earlier lookup and differs only in how its
                        // lookup arguments are computed.
                        var objCompute3 = charCache[-2138604629]
                        if ((objCompute3 == null)) {
                            val scrollFriction = ViewConfiguration.getScrollFriction()
                            val c =
                                ((if (scrollFriction > 0.0f) 1 else if (scrollFriction == 0.0f) 0 else -1) + 43017).toChar()
                            val axis = MotionEvent.axisFromString("") + 91
                            val length = PointF.length(0.0f, 0.0f)
                            objCompute3 = (ReflectionHelper.findClass(
                                c,
                                axis,
                                (if (length > 0.0f) 1 else if (length == 0.0f) 0 else -1) + 73
                            ) as Class<*>).getMethod(
                                "", Any::class.java, Any::class.java
                            )
                            charCache[-2138604629] = objCompute3
                        }
                        (objCompute3 as Method).invoke(null, *objArr4)
                    } catch (e: Throwable) {
                        val cause = e.cause
                        if (cause != null) {
                            throw cause
                        }
                        throw e
                    }
                }
                decodeCounter = (value + 31) % 128
                numArr = numArr4
            }
            // A zero seed yields an empty string, since both loops and copies then do nothing.
            decoded[0] = String(numArr)
        }
    }
}
