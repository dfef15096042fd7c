/*
 * StringPair holds two strings, compares and hashes them by value, and builds its text form from
 * two fragments produced by the companion's decode routine, the two fields and a final character.
 * Each of equals, hashCode, toString and decode writes to counters in the companion, which all
 * instances share, and some branches depend on the parity of sums of those counters. decode turns
 * a key table into a lookup table through a method it loads by reflection. It then reads one of
 * three sources from last element to first and maps each element through that table into the
 * result string. Methods found by reflection are stored in ReflectionCache under integer keys, so
 * each lookup happens once.
 */
package io.unico.sdk.capture

import android.graphics.Color
import android.graphics.PointF
import android.os.SystemClock
import android.telephony.cdma.CdmaCellLocation
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import java.lang.reflect.Method

/**
 * Both fields are fixed at construction, so equality and hash depend only on the two strings.
 */
class StringPair(private val primary: String, private val secondary: String) {

    /**
     * Identity returns true, a non-StringPair returns false, then primary and secondary are
     * compared in that order and the first mismatch returns false.
     */
    override fun equals(other: Any?): Boolean {
        return if (this === other) {
            sequenceDefault = (sequenceStart + 15) % 128
            sequenceStart = (sequenceDefault + 57) % 128
            true
        } else if (other !is StringPair) {
            sequenceStart = (sequenceDefault + 13) % 128
            false
        } else if (primary != other.primary) {
            val step = sequenceDefault + 65
            sequenceStart = step % 128
            if (step % 2 == 0) {
                throw NullPointerException()
            }
            false
        } else if (secondary != other.secondary) {
            val step = sequenceStart + 25
            sequenceDefault = step % 128
            if (step % 2 != 0) {
                throw NullPointerException()
            }
            false
        } else {
            true
        }
    }

    /**
     * Which formula runs depends on the parity of sequenceStart + 125. With sequenceStart at its
     * initial 1, step is 126, which is even, so the 31-based combination is used.
     */
    override fun hashCode(): Int {
        val step = sequenceStart + 125
        sequenceDefault = step % 128
        val result = if (step % 2 != 0) {
            primary.hashCode() * 22 shl secondary.hashCode()
        } else {
            // For example, primary hash 2 and secondary hash 3 give 31 * 2 + 3 = 65.
            31 * primary.hashCode() + secondary.hashCode()
        }
        sequenceDefault = (sequenceStart + 71) % 128
        return result
    }

    /**
     * Each fragment is decoded from the empty byte source with its own key and then interned. The
     * first key is 127 + Color.alpha(0) = 127. The second is 127 plus the window touch slop
     * shifted right by 8, which adds 0 when the slop is under 256.
     */
    override fun toString(): String {
        val text = ((('\u007f'.code) + Color.alpha(0)).let { 
            val stringArr: Array<Any?> = arrayOfNulls(1)
            
            // decode returns nothing and writes its string into slot 0 of the one-element array,
            // which the next line reads.
            decode(null,it, null,"",stringArr)
            stringArr[0] as String
        }.intern() + primary)  +  (('\u007f'.code) + (ViewConfiguration.getWindowTouchSlop() shr 8)).let {
            val stringArr: Array<Any?> = arrayOfNulls(1)
            
            decode(null,it, null,"",stringArr)
            stringArr[0] as String
        }.intern() + secondary + 41.toChar() 
        sequenceDefault = (sequenceStart + 117) % 128
        return text
    }



    /**
     * Every counter update is taken modulo 128, so the counters stay within 0 to 127.
     */
    companion object {

        // Control-flow counters
        private var sequenceState = 1
        private var sequenceStart = 1

        private var sequenceDefault = 0
        /**
         * Starts empty, and decode transforms it into the lookup table. A source value plus the
         * key must index inside this table.
         */
        private var keyChars = charArrayOf()

        /**
         * Passed through a reflected method, whose result is subtracted from every looked-up char.
         */
        private var keyOffset: Int = -947164268
        
        /**
         * Picks the source decode reads: bytes when this is true, otherwise chars when
         * useCharSource is true, otherwise ints.
         */
        private var useByteSource = true
        
        private var useCharSource = true
        
        private var seedBase = 0
        
        // Decodes an obfuscated string from one of the given sources into result[0]
        @JvmStatic
        private fun decode(
            intsSource: IntArray?, key: Int, stringCharSource: String?, bytesSource: String?,
            result: Array<Any?>
        ) {
            // Only the source chosen by the flags is dereferenced, so the caller must supply that
            // one as non-null.
            var byteSource: ByteArray? = null

            if (bytesSource != null) {
                sequenceState = (seedBase + 43) % 128

                byteSource = bytesSource.toByteArray(charset(""))
            }

            val charSource = if (stringCharSource != null) stringCharSource.toCharArray() else null

            // Holds the size and the read index for the decode loops. In the byte and char
            // branches, only the reflected call touches it inside the loop.
            val keyMember = ByteCharKeyJobRunner()
            var tempStorageRef = keyChars

            // Maps each key char through a dynamically loaded method
            val transformed = CharArray(tempStorageRef.size)
            // seedBase is never changed here, so step stays at seedBase + 75 for every pass. With
            // seedBase 0 this is 75, which is odd, so position goes up by one each time and the
            // second lookup branch is taken.
            var position = 0
            while (position < tempStorageRef.size) {
                val step = seedBase + 75
                sequenceState = step % 128
                val source = tempStorageRef[position]
                val mapped = try {
                    val cache = ReflectionCache.cache
                    // The method is loaded only on the first miss and stored under the same key,
                    // so later calls skip class loading.
                    var method = cache[-1493233087]
                    if (method == null) {
                        method = if (step % 2 == 0) {
                            (ReflectionCache.loadClass(
                                (ExpandableListView.getPackedPositionChild(0L) + 1).toChar(),
                                TextUtils.getOffsetBefore("", 0) + 68,
                                206 - KeyEvent.getModifierMetaStateMask().toByte()
                            ) as Class<*>).getMethod("", Int::class.javaPrimitiveType)
                        } else {
                            // Zero quarter-seconds converts to 0.0 degrees, so the sign term is 0
                            // and the second argument is 68.
                            val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                            (ReflectionCache.loadClass(
                                TextUtils.getTrimmedLength("").toChar(),
                                68 - (if (degrees > 0.0) 1 else if (degrees == 0.0) 0 else -1),
                                (ViewConfiguration.getScrollBarFadeDuration() shr 16) + 207
                            ) as Class<*>).getMethod("", Int::class.javaPrimitiveType)
                        }
                        cache[-1493233087] = method
                    }
                    (method as Method).invoke(null, source.code) as Char
                } catch (e: Throwable) {
                    // Reflection wraps exceptions thrown by the target, so the cause is rethrown
                    // when present and the original exception otherwise.
                    throw e.cause ?: e
                }
                transformed[position] = mapped
                if (step % 2 == 0) {
                    position--
                } else {
                    position++
                }
            }
            // The mapped chars replace the key table for the lookups that follow.
            tempStorageRef = transformed

            var key2XorMask = keyOffset

            // The mask is computed once per decode call and applies to every output char.
            key2XorMask = try {
                val cache = ReflectionCache.cache
                var method = cache[690284959]
                if (method == null) {
                    method = (ReflectionCache.loadClass(
                        (ViewConfiguration.getScrollBarSize() shr 8).toChar(),
                        68 - (ViewConfiguration.getMinimumFlingVelocity() shr 16),
                        TextUtils.indexOf("", '0', 0, 0) + 437
                    ) as Class<*>).getMethod("", Int::class.javaPrimitiveType)
                    cache[690284959] = method
                }
                (method as Method).invoke(null, key2XorMask) as Int
            } catch (e: Throwable) {
                throw e.cause ?: e
            }

            // The byte branch takes precedence over the char and int sources whenever the flag is
            // set.
            if (useByteSource) {
                sequenceState = (seedBase + 97) % 128

                val destChars = CharArray(byteSource!!.size)

                keyMember.size = byteSource.size
                keyMember.index = 0
                while (keyMember.index < keyMember.size) {
                    sequenceState = (seedBase + 27) % 128
                    // The source is read in reverse. For size 3, index 0 reads element 2 and index
                    // 2 reads element 0. The element plus the key selects a table char, and the
                    // mask is subtracted from it.
                    destChars[keyMember.index] =
                        (tempStorageRef[byteSource[(keyMember.size - 1) - (keyMember.index)] + key].code - key2XorMask).toChar()
                    try {
                        val cache = ReflectionCache.cache
                        var method = cache[-1050237786]
                        if (method == null) {
                            val fraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
                            method = (ReflectionCache.loadClass(
                                ((if (fraction > 0.0f) 1 else if (fraction == 0.0f) 0 else -1) + 43018).toChar(),
                                View.getDefaultSize(0, 0) + 90,
                                TextUtils.getOffsetAfter("", 0) + 73
                            ) as Class<*>).getMethod("", Any::class.java, Any::class.java)
                            cache[-1050237786] = method
                        }
                        (method as Method).invoke(null, keyMember, keyMember)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                }
                // Output length always equals the source length.
                result[0] = destChars.concatToString()
            } else {
                if (useCharSource) {
                    val destChars = CharArray(charSource!!.size)

                    keyMember.size = charSource.size
                    keyMember.index = 0
                    while (keyMember.index < keyMember.size) {
                        sequenceState = (seedBase + 57) % 128
                        destChars[keyMember.index] =
                            (tempStorageRef[charSource[(keyMember.size - 1) - (keyMember.index)].code - key].code - key2XorMask).toChar()
                        try {
                            val cache = ReflectionCache.cache
                            var method = cache[-1050237786]
                            if (method == null) {
                                val length = PointF.length(0.0f, 0.0f)
                                val elapsedRealtime = SystemClock.elapsedRealtime()
                                method = (ReflectionCache.loadClass(
                                    (43018 - (if (length > 0.0f) 1 else if (length == 0.0f) 0 else -1)).toChar(),
                                    (if (elapsedRealtime < 0L) -1 else if (elapsedRealtime == 0L) 0 else 1) + 89,
                                    android.os.Process.getGidForName("") + 74
                                ) as Class<*>).getMethod("", Any::class.java, Any::class.java)
                                cache[-1050237786] = method
                            }
                            (method as Method).invoke(null, keyMember, keyMember)
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                    }
                    result[0] = destChars.concatToString()
                } else {
                    // The int source is read only when both flags are false. Here the key is
                    // subtracted, as in the char branch.
                    val destChars = CharArray(intsSource!!.size)

                    keyMember.size = intsSource.size
                    keyMember.index = 0
                    while (keyMember.index < keyMember.size) {
                        destChars[keyMember.index] =
                            (tempStorageRef[intsSource[(keyMember.size - 1) - (keyMember.index)] - key].code - key2XorMask).toChar()
                        // This loop advances the index itself, with no reflected call.
                        keyMember.index++
                    }
                    result[0] = destChars.concatToString()
                }
            }
        }

    }
}
