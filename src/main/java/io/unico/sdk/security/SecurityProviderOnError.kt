/*
 * Supplies a ConfigStore on demand: invoke() returns what create() builds, a ConfigStoreAdapter
 * around the NameStore found in ServiceRegistry. When no NameStore is registered, create() throws
 * IllegalStateException instead, with a message made of the NameStore simple name followed by text
 * that decodeString rebuilds. The companion's init block calls initKeys() to fill the key fields,
 * builds the shared INSTANCE and sets flowSeed. invoke() reads flowSeed to pick its branch, and
 * decodeString reads the key fields that initKeys() sets.
 */
package io.unico.sdk.security

import io.unico.sdk.capture.ServiceRegistry

import kotlin.jvm.internal.Lambda
import android.graphics.ImageFormat
import android.view.ViewConfiguration

/**
 * Implements the Kotlin () -> Any? function type, so an instance can be passed wherever a
 * no-argument provider is expected.
 */
internal class SecurityProviderOnError : Lambda<Any?>(0), () -> Any? {

    override fun invoke(): Any? {
        // The init block leaves flowSeed at 59, and no other code here writes it, so step is 174
        // and even: every call skips the throwing branch and returns create()'s result.
        val step = flowSeed + 115
        flowStep = step % 128
        if (step % 2 != 0) {
            create()
            throw NullPointerException()
        }
        return create()
    }

    companion object {
        // Branch state shared by the decoder
        private var decodeStep = 0
        private var decodeSeed = 1

        // Branch state shared by the static initializer and invoke()
        private var flowStep = 0
        private var keyChar: Char = '\u0000'
        private var keyInt: Int = 0
        private var keyLong: Long = 0

        @JvmField
        val INSTANCE: SecurityProviderOnError

        private var flowSeed = 0

        /**
         * The property initializers above run first, in declaration order, so flowStep is still 0
         * here: step is 59, which is odd, so flowSeed becomes 59 and nothing is thrown.
         */
        init {
            flowSeed = 1
            initKeys()
            INSTANCE = SecurityProviderOnError()
            val step = flowStep + 59
            flowSeed = step % 128
            if (step % 2 == 0) {
                throw NullPointerException()
            }
        }

        @JvmStatic
        fun initKeys() {
            keyLong = -5028295008518163497L
            keyChar = '\u6e1d'
            keyInt = -1352158249
        }

        private fun create(): ConfigStore {
            // A non-null lookup result is cast to NameStore with an unchecked as, so a registry
            // entry of another type fails with ClassCastException.
            val found = ServiceRegistry.resolve(NameStore::class)
            if (found != null) {
                val store = found as NameStore
                return ConfigStoreAdapter(store)
            }
            val builder = StringBuilder().append(NameStore::class.simpleName)
            val shift = ImageFormat.getBitsPerPixel(0) + 1
            val mask = (39616 - (ViewConfiguration.getPressedStateDuration() shr 16)).toChar()
            val out = arrayOfNulls<Any>(1)
            decodeString(shift, "", mask, "\u0000\u0000\u0000\u0000", "", out)
            val message = builder.append(out[0] as String).toString()
            throw IllegalStateException(message)
        }

        // Decodes the obfuscated text in data into out[0] using the key, the seed and the mixing constants.
        private fun decodeString(shift: Int, data: String?, mask: Char, seed: String?, key: String?, out: Array<Any?>) {
            // key, seed and data must be non-null because of the !! below. key and seed need at
            // least four chars, since the state is indexed modulo 4 and feedChars[2] is set before
            // the loop.
            val keyChars = key?.toCharArray()
            val seedChars: CharArray?
            if (seed != null) {
                // On the first call decodeSeed is 1, so step is 92 and even, and the seed is
                // copied without throwing; the data check that follows then sees 139, which is
                // odd, and also does not throw.
                val step = decodeSeed + 91
                decodeStep = step % 128
                if (step % 2 != 0) {
                    seedChars = seed.toCharArray()
                    throw ArithmeticException("/ by zero")
                } else {
                    seedChars = seed.toCharArray()
                }
            } else {
                seedChars = null
            }
            val dataChars: CharArray?
            if (data != null) {
                val step = decodeStep + 47
                decodeSeed = step % 128
                if (step % 2 == 0) {
                    data.toCharArray()
                    throw NullPointerException()
                }
                dataChars = data.toCharArray()
            } else {
                dataChars = null
            }
            val state = AppSecResultException.AuthenticationFailed()
            val length = keyChars!!.size
            val workChars = CharArray(length)
            val seedLength = seedChars!!.size
            val feedChars = CharArray(seedLength)
            // workChars and feedChars are rewritten on every step, so they start as copies of the
            // key and the seed.
            System.arraycopy(keyChars, 0, workChars, 0, length)
            System.arraycopy(seedChars, 0, feedChars, 0, seedLength)
            // The caller's mask and shift change only the first key char and the third seed char,
            // and they do so before any output char is produced.
            workChars[0] = (workChars[0].code xor mask.code).toChar()
            feedChars[2] = (feedChars[2].code + shift).toChar()
            val dataLength = dataChars!!.size
            val result = CharArray(dataLength)
            val salt = 0xBA37E854AF67B3D7UL.toLong()
            state.index = 0
            while (true) {
                val index = state.index
                if (index >= dataLength) {
                    break
                }
                // For index 0, next is 2 and target is 3; for index 1, next is 3 and target is 0,
                // so the four state slots are used in turn. Example: workChars[0] = 2 and
                // feedChars[2] = 5 give mixed = (65436 + 5) % 65535 = 65441.
                val next = (index + 2) % 4
                val target = (index + 3) % 4
                val product = workChars[index % 4].code * 32718
                val feedChar = feedChars[next]
                val mixed = ((product + feedChar.code) % 65535).toChar()
                state.cipherChar = mixed
                // This line must read the old workChars[target] before the next line overwrites
                // it; swapping the two statements would change every later output char.
                feedChars[target] = ((workChars[target].code * 32718 + feedChar.code) % 65535).toChar()
                workChars[target] = mixed
                // The data char is xored with mixed and with the low 32 bits of keyLong, keyInt
                // and keyChar, each first xored with salt. The keyChar term is narrowed to 16 bits
                // first, and the final toChar() keeps only the low 16 bits of the whole result.
                result[index] = (dataChars[index].code
                    xor mixed.code
                    xor (keyLong xor salt).toInt()
                    xor (keyInt.toLong() xor salt).toInt()
                    xor (keyChar.code.toLong() xor salt).toInt().toChar().code).toChar()
                state.index = index + 1
            }
            out[0] = String(result)
        }
    }
}
