/*
 * Parses date strings with a pattern built at run time, and measures whole minutes from now to a
 * given date. The pattern comes from decode. decode turns each pair of encoded ints into four
 * characters by running 16 rounds with an 18-word key table, then keeps the first length
 * characters. The key transform and the round work go through methods looked up by reflection and
 * kept in ReflectionCache.methodCache, so each lookup runs once per cache key. The companion's
 * init fills keyTable before its first decode call.
 */
package io.unico.sdk.capture

import android.graphics.Color
import android.graphics.ImageFormat
import android.os.SystemClock
import android.text.TextUtils
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import java.lang.reflect.Method
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class PrepareCameraServiceResponse: DateCalculator {

    override fun parseDate(
        typeCameraClosed: String
    ): Date? {
        // Builds a 26-character pattern: getAbsoluteGravity(0, 0) yields 0, and the 14 encoded
        // ints give 28 output characters, of which decode keeps the first 26.
        return try {
            val pattern = decode(
                intArrayOf(
                    2109855784,
                    1368357634,
                    -909443271,
                    -1846329469,
                    -952252294,
                    -270787302,
                    861437309,
                    -385426043,
                    -1802177848,
                    -300831399,
                    596688326,
                    364392678,
                    1116262645,
                    -682124085
                ),
                26 - Gravity.getAbsoluteGravity(0, 0)
            ).intern()
            // Uses the device default locale, so any month or day names in the input must match
            // it. parse can succeed without reading to the end of the string, and a ParseException
            // yields null instead of propagating.
            SimpleDateFormat(pattern, Locale.getDefault()).parse(typeCameraClosed)
        } catch (e: ParseException) {
            null
        }
    }

    override fun minutesUntil(
        currentTime: Date
    ): Long {
        // Subtracts a one-minute margin from the gap, then truncates to seconds and to minutes
        // toward zero. A date 5 minutes ahead gives (300000 - 60000) / 1000 / 60 = 4, one 30
        // seconds ahead gives -30 / 60 = 0, and dates in the past give negative values.
        return (currentTime.time - (Date().time + 1 * 60 * 1000)) / 1000 / 60
    }

    companion object {
        private val DATE_PATTERN: String
        /**
         * Holds 18 words: decode uses the first 16 as per-round keys and entries 16 and 17 for the
         * final crossing of the halves.
         */
        private var keyTable: IntArray? = null
        init {
            // Must run before decode, which dereferences keyTable with !!; if these steps were
            // swapped, class initialization would throw.
            initKeyTable()
            // MeasureSpec.getMode(0) is 0, so this is the same 26-character decode of the same
            // ints as in parseDate.
            DATE_PATTERN = decode(
                intArrayOf(
                    2109855784,
                    1368357634,
                    -909443271,
                    -1846329469,
                    -952252294,
                    -270787302,
                    861437309,
                    -385426043,
                    -1802177848,
                    -300831399,
                    596688326,
                    364392678,
                    1116262645,
                    -682124085
                ),
                26 - View.MeasureSpec.getMode(0)
            ).intern()
        }

        @JvmStatic
        fun initKeyTable() {
            // Replaces any earlier table with a fresh array on each call.
            keyTable =
                intArrayOf(
                    -298932301,
                    1778501679,
                    -1054624499,
                    68571141,
                    1231415044,
                    -1565254015,
                    -234205763,
                    496526444,
                    -1357287427,
                    1230147145,
                    -2144525106,
                    1816801863,
                    423323918,
                    897201423,
                    -52518642,
                    1309639604,
                    541704185,
                    -1981739624
                )
        }

        // Decodes an encoded string with a 16-round Feistel scheme; key words and
        // round results come from reflectively loaded helper methods.
        private fun decode(encoded: IntArray, length: Int): String {
            // state carries left, right and index between rounds and is passed to the reflective
            // helpers.
            val state = BioMaskView()
            val block = CharArray(4)
            // Two characters per encoded int; length must not exceed this size, or String(output,
            // 0, length) throws.
            val output = CharArray(encoded.size * 2)
            // this transformed copy of the key is only used for its size
            var sizeKey = keyTable
            if (sizeKey != null) {
                val transformed = IntArray(sizeKey.size)
                for (index in sizeKey.indices) {
                    val word = sizeKey[index]
                    transformed[index] = try {
                        val cache = ReflectionCache.methodCache
                        // The reflective method is looked up once and stored under this key; later
                        // words and later decode calls reuse it.
                        var method = cache[689957258]
                        if (method == null) {
                            val threadTime = SystemClock.currentThreadTimeMillis()
                            method = (ReflectionCache.resolve(
                                (android.os.Process.myTid() shr 22).toChar(),
                                ImageFormat.getBitsPerPixel(0) + 69,
                                437 - (if (threadTime < -1L) -1 else if (threadTime == -1L) 0 else 1)
                            ) as Class<*>).getMethod("a", Int::class.javaPrimitiveType)
                            cache[689957258] = method
                        }
                        (method as Method).invoke(null, word) as Int
                    } catch (e: Throwable) {
                        // Unwraps the exception from the reflective call, so callers see the
                        // helper's own exception instead of the reflection wrapper.
                        throw e.cause ?: e
                    }
                }
                sizeKey = transformed
            }
            val size = sizeKey!!.size
            // Sized from one transformed copy but filled from the other; both hold one word per
            // keyTable entry, so the size is 18.
            val roundKeys = IntArray(size)
            var key = keyTable
            if (key != null) {
                val transformed = IntArray(key.size)
                for (index in key.indices) {
                    val word = key[index]
                    transformed[index] = try {
                        val cache = ReflectionCache.methodCache
                        // This is the same cache key as above, so after the first loop the lookup
                        // is found and resolve below does not run.
                        var method = cache[689957258]
                        if (method == null) {
                            val threadTime = SystemClock.currentThreadTimeMillis()
                            method = (ReflectionCache.resolve(
                                (ViewConfiguration.getFadingEdgeLength() shr 16).toChar(),
                                (if (threadTime < -1L) -1 else if (threadTime == -1L) 0 else 1) + 67,
                                View.combineMeasuredStates(0, 0) + 436
                            ) as Class<*>).getMethod("a", Int::class.javaPrimitiveType)
                            cache[689957258] = method
                        }
                        (method as Method).invoke(null, word) as Int
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                }
                key = transformed
            }
            // Copies into roundKeys, so keyTable itself is not the array handed to updateKey.
            System.arraycopy(key!!, 0, roundKeys, 0, size)
            state.index = 0
            while (true) {
                var position = state.index
                // Ends once index reaches the encoded size. Within this method index is written
                // only before the loop, so the loop advances only through changes the "b" call
                // makes to state.
                if (position >= encoded.size) {
                    return String(output, 0, length)
                }
                val first = encoded[position]
                block[0] = (first shr 16).toChar()
                block[1] = first.toChar()
                // Reads the following int too, so encoded must have an even number of entries;
                // otherwise this throws ArrayIndexOutOfBoundsException.
                block[2] = (encoded[position + 1] shr 16).toChar()
                position++
                block[3] = encoded[position].toChar()
                // Splitting into 16-bit chars and joining them again restores the original ints:
                // left equals encoded[position] and right equals encoded[position + 1].
                state.left = (block[0].code shl 16) + block[1].code
                state.right = (block[2].code shl 16) + block[3].code
                BioMaskView.updateKey(roundKeys)
                // Each round XORs left with that round's key and mixes the result. It combines
                // that through the reflective "d" call, then moves right into left and the new
                // value into right.
                for (round in 0 until 16) {
                    state.left = state.left xor roundKeys[round]
                    val mixed = BioMaskView.mixRound(state.left)
                    val next = try {
                        val cache = ReflectionCache.methodCache
                        var method = cache[-2079943880]
                        if (method == null) {
                            method = (ReflectionCache.resolve(
                                ((android.os.Process.myPid() shr 22) + 43018).toChar(),
                                90 - Color.red(0),
                                72 - TextUtils.lastIndexOf("", '0', 0)
                            ) as Class<*>).getMethod(
                                "d",
                                Any::class.java,
                                Int::class.javaPrimitiveType,
                                Any::class.java,
                                Any::class.java
                            )
                            cache[-2079943880] = method
                        }
                        (method as Method).invoke(null, state, mixed, state, state) as Int
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    state.left = state.right
                    state.right = next
                }
                val left = state.left
                val right = state.right
                // After the rounds, the halves are crossed and each is XORed with one of the last
                // two key words.
                val newRight = left xor roundKeys[16]
                state.right = newRight
                val newLeft = right xor roundKeys[17]
                state.left = newLeft
                block[0] = (newLeft ushr 16).toChar()
                block[1] = newLeft.toChar()
                block[2] = (newRight ushr 16).toChar()
                block[3] = newRight.toChar()
                BioMaskView.updateKey(roundKeys)
                // Each block writes four characters starting at twice its index, so a block at
                // index 2 fills output positions 4 to 7.
                val offset = state.index * 2
                output[offset] = block[0]
                output[offset + 1] = block[1]
                output[offset + 2] = block[2]
                output[offset + 3] = block[3]
                try {
                    val cache = ReflectionCache.methodCache
                    var method = cache[-1232811109]
                    if (method == null) {
                        val cpuTime = android.os.Process.getElapsedCpuTime()
                        method = (ReflectionCache.resolve(
                            ((if (cpuTime < 0L) -1 else if (cpuTime == 0L) 0 else 1) + 43017).toChar(),
                            KeyEvent.getModifierMetaStateMask().toByte() + 91,
                            KeyEvent.keyCodeFromString("") + 73
                        ) as Class<*>).getMethod("b", Any::class.java, Any::class.java)
                        cache[-1232811109] = method
                    }
                    (method as Method).invoke(null, state, state)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
        }
    }
}
