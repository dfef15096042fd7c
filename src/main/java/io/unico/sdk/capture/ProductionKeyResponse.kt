/*
 * Holds a deserialized production key and renders it as text, with equality and hashing delegated
 * to that key. toString gets its text prefix from decode, a 16-round routine over two-char blocks
 * whose round function and cursor step are static methods found by reflection and cached in
 * ReflectionCache.methodCache under integer keys. Each round updates the second char from the
 * first, then the first from the updated second, mixing in the companion char keys.
 */
package io.unico.sdk.capture

import android.media.AudioTrack
import android.os.Process
import android.os.SystemClock
import android.text.AndroidCharacter
import android.text.TextUtils
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import com.google.gson.annotations.SerializedName
import java.lang.reflect.Method

class ProductionKeyResponse {
    /**
     * The setter is private, so only this class or deserialization through the annotated name can
     * assign it; reading it before assignment throws, and so do equals, hashCode and toString.
     */
    @SerializedName("productionKeyMobile")
    lateinit var productionKeyMobile: ProductionKeyMobile
        private set

    override fun equals(other: Any?): Boolean =
        if (this === other) true
        else if (other !is ProductionKeyResponse) false
        else productionKeyMobile == other.productionKeyMobile

    override fun hashCode(): Int = productionKeyMobile.hashCode()

    override fun toString(): String {
        // decode returns its result through this one-slot array, and slot 0 holds the decoded
        // String afterwards.
        val decoded = arrayOfNulls<Any?>(1)
        // The number of chars to keep is computed at runtime from a Gravity call plus 53.
        decode("", Gravity.getAbsoluteGravity(0, 0) + 53, decoded)
        // The decoded text is interned and joined with the key's own string form.
        return (decoded[0] as String).intern() + productionKeyMobile + ""
    }

    companion object {
        /**
         * Companion char keys mixed into the rounds: B and D feed the update of the second char,
         * and C and A feed the update of the first; this code only reads them.
         */
        private var charKeyA = '\u1dcc'
        private var charKeyB = '\u82a7'
        private var charKeyC = '\ud689'
        private var charKeyD = '\u3428'

        /**
         * Deciphers [encoded] two chars at a time in 16 rounds, resolving the round
         * primitives reflectively, and stores the first [length] chars in out[0].
         */
        private fun decode(encoded: String, length: Int, out: Array<Any?>) {
            val input = encoded.toCharArray()
            val cursor = DecodeCursor()
            val output = CharArray(input.size)
            cursor.index = 0
            val block = CharArray(2)
            // The loop ends only when the reflective cursor step below changes cursor.index, and
            // each pass handles the chars at index and index+1.
            while (cursor.index < input.size) {
                var position = cursor.index
                block[0] = input[position]
                position++
                block[1] = input[position]
                // The running sum starts at 58224 and drops by 40503 each round, so after 16
                // rounds it is 58224 - 16*40503 = -589824, which stays within Int range.
                var sum = 58224
                repeat(16) {
                    val right = block[1]
                    val left = block[0]
                    val mixedLeft = (left.code + sum) xor
                        ((left.code shl 4) + (charKeyB.code.toLong() xor 0x67d93d96a7bbf2dL).toInt().toChar().code)
                    val shiftedLeft = left.code ushr 5
                    val newRight: Char = try {
                        val args = arrayOf<Any?>(right.code, mixedLeft, shiftedLeft, charKeyD.code)
                        val methodCache = ReflectionCache.methodCache
                        // Both round updates share cache key -1041015389, so whichever branch
                        // loads the method first also serves the other; the class-load arguments
                        // come from runtime system calls.
                        var method = methodCache[-1041015389]
                        if (method == null) {
                            val threadTime = SystemClock.currentThreadTimeMillis()
                            val minVolume = AudioTrack.getMinVolume()
                            val threadTimeSign = if (threadTime < -1L) -1 else if (threadTime == -1L) 0 else 1
                            val volumeSign = if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1
                            val cipherClass = ReflectionCache.loadClass(
                                (1 - threadTimeSign).toChar(),
                                68 - volumeSign,
                                (Process.myPid() shr 22) + 207,
                            ) as Class<*>
                            val intType = Int::class.javaPrimitiveType
                            method = cipherClass.getMethod("", intType, intType, intType, intType)
                            methodCache[-1041015389] = method
                        }
                        (method as Method).invoke(null, *args) as Char
                    } catch (e: Throwable) {
                        // Method.invoke wraps anything the target throws, so the cause is rethrown
                        // to surface the original exception.
                        throw e.cause ?: e
                    }
                    // The second char must be written before the first is updated, because the
                    // first char's update is computed from this new value.
                    block[1] = newRight
                    val currentLeft = block[0]
                    val mixedRight = (newRight.code + sum) xor
                        ((newRight.code shl 4) + (charKeyC.code.toLong() xor 0x67d93d96a7bbf2dL).toInt().toChar().code)
                    val shiftedRight = newRight.code ushr 5
                    val newLeft: Char = try {
                        val args = arrayOf<Any?>(currentLeft.code, mixedRight, shiftedRight, charKeyA.code)
                        val methodCache = ReflectionCache.methodCache
                        var method = methodCache[-1041015389]
                        if (method == null) {
                            val cipherClass = ReflectionCache.loadClass(
                                (ViewConfiguration.getMinimumFlingVelocity() shr 16).toChar(),
                                TextUtils.getOffsetAfter("", 0) + 68,
                                AndroidCharacter.getMirror('0').code + 159,
                            ) as Class<*>
                            val intType = Int::class.javaPrimitiveType
                            method = cipherClass.getMethod("", intType, intType, intType, intType)
                            methodCache[-1041015389] = method
                        }
                        (method as Method).invoke(null, *args) as Char
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    block[0] = newLeft
                    sum -= 40503
                }
                val offset = cursor.index
                // Results are stored at the block's own offset before the cursor moves, so the
                // output keeps the input's order.
                output[offset] = block[0]
                output[offset + 1] = block[1]
                // Moves the cursor on to the next block.
                try {
                    val args = arrayOf<Any?>(cursor, cursor)
                    val methodCache = ReflectionCache.methodCache
                    var method = methodCache[704718405]
                    if (method == null) {
                        method = (ReflectionCache.loadClass(
                            ((Process.getThreadPriority(0) + 20) shr 6).toChar(),
                            KeyEvent.normalizeMetaState(0) + 68,
                            207 - View.getDefaultSize(0, 0),
                        ) as Class<*>).getMethod("", Any::class.java, Any::class.java)
                        methodCache[704718405] = method
                    }
                    (method as Method).invoke(null, *args)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            // Only the first length chars are kept, and the String constructor throws if length
            // exceeds the output size.
            out[0] = String(output, 0, length)
        }
    }
}
