/*
 * Builds a FileRecord from the file information supplied by a FileInfoSource, filling in names
 * with strings produced by a companion decoder. record() reads type, start, size, checksum, md5
 * and fileName from the object returned by one fileInfo() call, then assembles the record with
 * three slots left null. The companion's counters and long key are shared by every instance, and
 * its init block sets the key before decoding the label, because decodeString reads cipherKey.
 * decodeString passes the key and a seed to CipherState.prepare, then rewrites every character
 * after the first four through methods looked up reflectively and cached in
 * ReflectionCache.methods.
 */
package io.unico.sdk.capture

import android.text.AndroidCharacter
import android.text.TextUtils
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import java.lang.reflect.Method

class SourceFileRecordProvider(private val source: FileInfoSource) :
    FileRecordProvider {
    override fun record(): FileRecord {
        // The counters are kept in 0..127 by the modulo; with recordCounterB at 0 this gives i =
        // 123 and recordCounterA = 123.
        val i = recordCounterB + 123
        recordCounterA = i % 128
        val info = source.fileInfo()
        val type = info.type()
        val url = info.start()
        val size = info.size()
        val checksum = info.checksum()
        val md5 = info.md5()
        val storedFileName = info.fileName()
        if (i % 2 == 0) throw ArithmeticException("/ by zero")

        // A null stored file name falls back to a decoded string; getMirror('0') returns '0'
        // itself, code 48, so the seed is 48 - 47 = 1.
        val fileName = storedFileName ?: run {
            val os = arrayOfNulls<Any>(1)
            decodeString("", AndroidCharacter.getMirror('0').code - 47, os)
            (os[0] as String).intern()
        }

        val os = arrayOfNulls<Any>(1)
        // The scroll default delay is far below 65536, so the shift yields 0 and the seed is 1.
        decodeString("", 1 - (ViewConfiguration.getScrollDefaultDelay() shr 16), os)
        val name = (os[0] as String).intern()
        // FileRecord takes its arguments by position, so the value from start() lands in the
        // eighth slot, and the sixth, ninth and tenth slots stay null.
        val record = FileRecord(name, fileName, md5, size, type, null, checksum, url, null, null)
        val i2 = recordCounterA + 91
        recordCounterB = i2 % 128
        return record
    }

    companion object {
        // Counters that drive the control-flow branches
        private var decodeCounter = 0
        private var decodeParity = 1
        private var recordCounterA = 1
        private var recordCounterB = 0
        private var cipherKey = 0L
        private val label: String

        /**
         * The key must be set first, since decodeString reads cipherKey; the maximum key code is
         * below 65536, so the label's seed is 1.
         */
        init {
            initCipherKey()
            val os = arrayOfNulls<Any>(1)
            decodeString("", (KeyEvent.getMaxKeyCode() shr 16) + 1, os)
            label = (os[0] as String).intern()
            val i1 = recordCounterA + 77
            recordCounterB = i1 % 128
        }

        @JvmStatic
        fun initCipherKey() {
            cipherKey = 7013014497996890624L
        }

        // Decodes an obfuscated string literal and stores the result in os[0]
        private fun decodeString(s: String?, seed: Int, os: Array<Any?>) {
            val chars: CharArray?
            if (s != null) {
                val i1 = decodeParity + 43
                decodeCounter = i1 % 128
                chars = s.toCharArray()
                if (i1 % 2 != 0) throw ArithmeticException("/ by zero")
            } else {
                chars = null
            }
            val state = DecodeState()
            // prepare receives the key masked with a fixed constant, the input characters
            // (possibly null) and the seed. It returns an array whose first four characters serve
            // as a repeating mask for the rest.
            val decoded = io.unico.sdk.capture.CipherState.prepare(cipherKey xor 0x27afa5817d7ba9bL, chars, seed)
            state.index = 4
            while (state.index < decoded.size) {
                val index = state.index
                val i1 = decodeCounter + 119
                decodeParity = i1 % 128
                val offset = index - 4
                state.offset = offset
                // Each character from index 4 on is combined with decoded[index % 4], so index 6
                // uses decoded[2], and its offset is index - 4, here 2.
                val l = (decoded[index].code xor decoded[index % 4].code).toLong()
                val l1 = offset.toLong()
                val key = cipherKey
                val methods = ReflectionCache.methods
                val charValue: Char = try {
                    val args = arrayOfNulls<Any>(3)
                    args[2] = key
                    args[1] = l1
                    args[0] = l
                    // The resolved Method is stored under a fixed key in ReflectionCache.methods,
                    // so later characters and later calls reuse it instead of looking the class up
                    // again.
                    var method = methods[308283771]
                    if (method == null) {
                        val clazz = ReflectionCache.loadClass(
                            View.MeasureSpec.getMode(0).toChar(),
                            67 - MotionEvent.axisFromString(""),
                            TextUtils.getOffsetBefore("", 0) + 207
                        ) as Class<*>
                        val longType = Long::class.javaPrimitiveType
                        method = clazz.getMethod("", longType, longType, longType)
                        methods[308283771] = method
                    }
                    (method as Method).invoke(null, *args) as Char
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) throw cause
                    throw e
                }
                decoded[index] = charValue
                // Nothing in this loop changes state.index, so advancing through the array depends
                // on this second reflected call, which receives the state object in both argument
                // positions.
                try {
                    val args = arrayOfNulls<Any>(2)
                    args[1] = state
                    args[0] = state
                    var method = methods[220702380]
                    if (method == null) {
                        method = (ReflectionCache.loadClass(
                            (43018 - (ViewConfiguration.getFadingEdgeLength() shr 16)).toChar(),
                            90 - (ViewConfiguration.getDoubleTapTimeout() shr 16),
                            View.resolveSizeAndState(0, 0, 0) + 73
                        ) as Class<*>).getMethod("", Any::class.java, Any::class.java)
                        methods[220702380] = method
                    }
                    (method as Method).invoke(null, *args)
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) throw cause
                    throw e
                }
            }
            // The four mask characters are dropped; for a 10-character array the result holds 6
            // characters.
            os[0] = String(decoded, 4, decoded.size - 4)
        }
    }
}
