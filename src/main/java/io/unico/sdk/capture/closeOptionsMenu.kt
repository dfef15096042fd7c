/*
 * Turns one optional onPanelClosed value and three optional lists of takeKeyEvents into either a
 * string-keyed map or a readable string. Every key and label is stored only as an int array. Each
 * one is recovered at run time by the companion's block decryptor, which writes the text into a
 * one-slot out array; the caller then interns it. Helper methods used by the decryptor are found
 * by reflection once and kept in ReflectionCache.methods under fixed integer ids, so later calls
 * reuse them.
 */
package io.unico.sdk.capture


import android.graphics.Color
import android.media.AudioTrack
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import java.lang.reflect.Method

/**
 * As a data class, equals, hashCode and copy use all four constructor fields, while the generated
 * toString is replaced below.
 */
data class closeOptionsMenu(
    private val onUserClosedCameraManually_2: onPanelClosed?,
    private val onSystemClosedCameraTimeoutSession: List<takeKeyEvents>?,
    private val onSystemChangedTypeCameraTimeoutFaceInference: List<takeKeyEvents>?,
    private val AcessoBioListener: List<takeKeyEvents>?
) {

    /**
     * Builds a four-entry map with decrypted keys. The first value is the panel field's own
     * onSystemChangedTypeCameraTimeoutFaceInference() result, or null when that field is null.
     * Each list field becomes a list of maps, which is empty when the list is null.
     */
    fun onSystemChangedTypeCameraTimeoutFaceInference(): Map<String, Any?> {
        val panelKey = arrayOfNulls<Any>(1)
        onUserClosedCameraManually(
            intArrayOf(-1919824022, -1858937474, -799405419, -2009796714, -2145840485, 1311697487, -307974372, -680632811),
            13 - KeyEvent.normalizeMetaState(0),
            panelKey
        )
        val panelEntry = (panelKey[0] as String).intern() to onUserClosedCameraManually_2?.onSystemChangedTypeCameraTimeoutFaceInference()

        val firstKey = arrayOfNulls<Any>(1)
        // Four ints decrypt to eight chars. TextUtils.indexOf finds no '0' in an empty string and
        // returns -1, so 5 of those chars form the key.
        onUserClosedCameraManually(
            intArrayOf(1046953011, 1284218214, -1797551179, -1085343106),
            TextUtils.indexOf("", '0') + 6,
            firstKey
        )
        val firstEntry = (firstKey[0] as String).intern() to onSystemChangedTypeCameraTimeoutFaceInference(onSystemClosedCameraTimeoutSession)

        val secondKey = arrayOfNulls<Any>(1)
        // Shifting the scroll delay right by 16 gives 0 for any delay below 65536, so the length
        // is 4, exactly the chars that two ints yield.
        onUserClosedCameraManually(
            intArrayOf(1006440508, -1991882422),
            4 - (ViewConfiguration.getScrollDefaultDelay() shr 16),
            secondKey
        )
        val secondEntry = (secondKey[0] as String).intern() to onSystemChangedTypeCameraTimeoutFaceInference(onSystemChangedTypeCameraTimeoutFaceInference)

        val thirdKey = arrayOfNulls<Any>(1)
        onUserClosedCameraManually(
            intArrayOf(1223642963, -112286418),
            Color.green(0) + 3,
            thirdKey
        )
        val thirdEntry = (thirdKey[0] as String).intern() to onSystemChangedTypeCameraTimeoutFaceInference(AcessoBioListener)

        // mapOf keeps the later pair if two decrypted keys are equal, so the result would then
        // hold fewer than four entries.
        return mapOf(panelEntry, firstEntry, secondEntry, thirdEntry)
    }

    /**
     * Alternates decrypted label text with each field's own string form, in constructor order, and
     * closes with a ')'. Null fields and lists print as "null".
     */
    override fun toString(): String = buildString {
        val first = arrayOfNulls<Any>(1)
        onUserClosedCameraManually(
            intArrayOf(288927556, 251591807, -1592326720, 641876258, -1718727074, 1433027521, -487418082, -1443517363,
                -1388061306, -196954895, 957519709, -1973018023, 1084630106, 1261200355, 211128438, 1660216010),
            29 - (ViewConfiguration.getKeyRepeatDelay() shr 16),
            first
        )
        append((first[0] as String).intern())
        append(onUserClosedCameraManually_2)

        val second = arrayOfNulls<Any>(1)
        onUserClosedCameraManually(
            intArrayOf(1800120789, -1148850044, 1172811998, 1466255414),
            7 - TextUtils.lastIndexOf("", '0', 0, 0),
            second
        )
        append((second[0] as String).intern())
        append(onSystemClosedCameraTimeoutSession)

        val third = arrayOfNulls<Any>(1)
        // The sign of the maximum volume is folded to 1, 0 or -1 before it is subtracted from 8 to
        // give the label length.
        val maxVolume = AudioTrack.getMaxVolume()
        onUserClosedCameraManually(
            intArrayOf(1107328838, -1641615706, -1221445678, 1242156803),
            8 - (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1),
            third
        )
        append((third[0] as String).intern())
        append(onSystemChangedTypeCameraTimeoutFaceInference)

        val fourth = arrayOfNulls<Any>(1)
        onUserClosedCameraManually(
            intArrayOf(-1141252567, -77477046, 2011757199, -1612428122),
            6 - View.MeasureSpec.getSize(0),
            fourth
        )
        append((fourth[0] as String).intern())
        append(AcessoBioListener)
        append(')')
    }

    companion object {
        // Key words for the string cipher; placeholder values.
        private val onErrorAcessoBio: IntArray? = intArrayOf(
            0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0
        )

        /**
         * Decrypts [encrypted] with the block cipher and stores the first [length] chars as a String in out[0].
         */
        @JvmStatic
        private fun onUserClosedCameraManually(encrypted: IntArray, length: Int, out: Array<Any?>) {
            // The view object carries the loop state: onSystemClosedCameraTimeoutSession is the
            // current position in encrypted, onErrorAcessoBio is the left half and
            // onSystemChangedTypeCameraTimeoutFaceInference is the right half of the block.
            val view = BioMaskView()
            val block = CharArray(4)
            // Each int yields two chars, so the output can hold twice as many chars as there are
            // ints. The length passed in must not exceed that, or the String constructor at the
            // end throws.
            val chars = CharArray(encrypted.size * 2)

            var keyWords = onErrorAcessoBio
            if (keyWords != null) {
                val converted = IntArray(keyWords.size)
                for (index in keyWords.indices) {
                    val keyWord = keyWords[index]
                    // Each key word is passed through static method "a" of a class loaded by
                    // reflection. The converted array, not the stored one, becomes the key.
                    converted[index] = try {
                        val cache = ReflectionCache.methods
                        var method = cache[689957258]
                        if (method == null) {
                            val minVolume = AudioTrack.getMinVolume()
                            // The class is loaded and the method resolved only when the cache has
                            // no entry for this id; the result is stored so later words skip the
                            // lookup.
                            method = (ReflectionCache.loadClass(
                                (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1).toChar(),
                                67 - TextUtils.lastIndexOf("", '0', 0, 0),
                                436 - (ViewConfiguration.getScrollDefaultDelay() shr 16)
                            ) as Class<*>).getMethod("a", Int::class.javaPrimitiveType)
                            cache[689957258] = method
                        }
                        (method as Method).invoke(null, keyWord) as Int
                    } catch (e: Throwable) {
                        // Reflection wraps exceptions thrown by the target in an
                        // InvocationTargetException, so the cause is rethrown to surface the real
                        // error.
                        throw e.cause ?: e
                    }
                }
                keyWords = converted
            }

            // The schedule must have at least 18 words, because the rounds read indices 0 to 15
            // and the final whitening reads 16 and 17.
            val keySchedule = IntArray(keyWords!!.size)
            var scheduleSource = onErrorAcessoBio
            if (scheduleSource != null) {
                val converted = IntArray(scheduleSource.size)
                for (index in scheduleSource.indices) {
                    val keyWord = scheduleSource[index]
                    // Uses the same cache id as the first pass, so the method resolved there is
                    // normally reused here.
                    converted[index] = try {
                        val cache = ReflectionCache.methods
                        var method = cache[689957258]
                        if (method == null) {
                            val fraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
                            method = (ReflectionCache.loadClass(
                                TextUtils.indexOf("", "", 0).toChar(),
                                (if (fraction > 0.0f) 1 else if (fraction == 0.0f) 0 else -1) + 68,
                                TextUtils.indexOf("", '0') + 437
                            ) as Class<*>).getMethod("a", Int::class.javaPrimitiveType)
                            cache[689957258] = method
                        }
                        (method as Method).invoke(null, keyWord) as Int
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                }
                scheduleSource = converted
            }
            // Copies the converted words into keySchedule, the array the rounds read from and pass
            // to BioMaskView.AcessoBioListener.
            System.arraycopy(scheduleSource, 0, keySchedule, 0, keyWords.size)

            view.onSystemClosedCameraTimeoutSession = 0
            while (view.onSystemClosedCameraTimeoutSession < encrypted.size) {
                var position = view.onSystemClosedCameraTimeoutSession
                val high = encrypted[position]
                // Each int is split into its high and low 16-bit chars and later recombined
                // unchanged. For example, 0x12345678 becomes 0x1234 and 0x5678, then 0x12345678
                // again. So the left half is encrypted[position] and the right half is
                // encrypted[position + 1].
                block[0] = (high shr 16).toChar()
                block[1] = high.toChar()
                block[2] = (encrypted[position + 1] shr 16).toChar()
                position++
                block[3] = encrypted[position].toChar()
                view.onErrorAcessoBio = (block[0].code shl 16) + block[1].code
                view.onSystemChangedTypeCameraTimeoutFaceInference = (block[2].code shl 16) + block[3].code
                // The helper is called with the schedule once before the rounds and once after the
                // block is written out.
                BioMaskView.AcessoBioListener(keySchedule)

                // Sixteen Feistel-style rounds run. Each round XORs the left half with that
                // round's key word and derives a value from it. The reflective method "d" then
                // turns that value into the new right half, while the old right half moves to the
                // left.
                for (round in 0 until 16) {
                    view.onErrorAcessoBio = view.onErrorAcessoBio xor keySchedule[round]
                    val mixed = BioMaskView.onSystemClosedCameraTimeoutSession(view.onErrorAcessoBio)
                    val swapped = try {
                        val cache = ReflectionCache.methods
                        var method = cache[-2079943880]
                        if (method == null) {
                            method = (ReflectionCache.loadClass(
                                (Color.green(0) + 43018).toChar(),
                                (ViewConfiguration.getScrollDefaultDelay() shr 16) + 90,
                                73 - View.MeasureSpec.getMode(0)
                            ) as Class<*>).getMethod(
                                "d",
                                Any::class.java,
                                Int::class.javaPrimitiveType,
                                Any::class.java,
                                Any::class.java
                            )
                            cache[-2079943880] = method
                        }
                        (method as Method).invoke(null, view, mixed, view, view) as Int
                    } catch (e: Throwable) {
                        // Unwraps reflective failures so callers see the target's own exception.
                        throw e.cause ?: e
                    }
                    view.onErrorAcessoBio = view.onSystemChangedTypeCameraTimeoutFaceInference
                    view.onSystemChangedTypeCameraTimeoutFaceInference = swapped
                }

                val left = view.onErrorAcessoBio
                val right = view.onSystemChangedTypeCameraTimeoutFaceInference
                // After the rounds, the halves are swapped back and whitened with the last two
                // schedule words: right becomes left XOR word 16, and left becomes right XOR word
                // 17.
                val newRight = left xor keySchedule[16]
                view.onSystemChangedTypeCameraTimeoutFaceInference = newRight
                val newLeft = right xor keySchedule[17]
                view.onErrorAcessoBio = newLeft
                // Only the low 16 bits survive toChar, so ushr and shr give the same chars here.
                block[0] = (newLeft ushr 16).toChar()
                block[1] = newLeft.toChar()
                block[2] = (newRight ushr 16).toChar()
                block[3] = newRight.toChar()
                BioMaskView.AcessoBioListener(keySchedule)

                val index = view.onSystemClosedCameraTimeoutSession
                // Two input ints produce four chars, so position p writes slots 2p to 2p+3. This
                // stays in bounds because the position is always even when an encrypted array of
                // even size is read this way.
                chars[index * 2] = block[0]
                chars[index * 2 + 1] = block[1]
                chars[index * 2 + 2] = block[2]
                chars[index * 2 + 3] = block[3]

                // Advances the block position held by the view.
                try {
                    val cache = ReflectionCache.methods
                    var method = cache[-1232811109]
                    if (method == null) {
                        method = (ReflectionCache.loadClass(
                            (43018 - (ViewConfiguration.getKeyRepeatTimeout() shr 16)).toChar(),
                            90 - (ViewConfiguration.getPressedStateDuration() shr 16),
                            TextUtils.indexOf("", "") + 73
                        ) as Class<*>).getMethod("b", Any::class.java, Any::class.java)
                        cache[-1232811109] = method
                    }
                    (method as Method).invoke(null, view, view)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }

            // Only the first length chars are kept, which drops any trailing chars the last block
            // produced beyond the real text.
            out[0] = String(chars, 0, length)
        }

        @JvmStatic
        private fun onSystemChangedTypeCameraTimeoutFaceInference(list: List<takeKeyEvents>?): List<Map<String, Any?>> {
            // Calls onUserClosedCameraManually on each event in list order. A null list produces
            // an empty list rather than null.
            val maps = ArrayList<Map<String, Any?>>()
            if (list != null) {
                for (event in list) {
                    maps.add(event.onUserClosedCameraManually())
                }
            }
            // Returns a read-only copy, so callers cannot change the working ArrayList.
            return maps.toList()
        }
    }
}
