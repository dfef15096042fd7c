/*
 * Supplies a RequestBuilder on demand: create() looks up an EventChannel and a
 * SecurityRequestFactory in ServiceRegistry and combines them into a SecurityRequestBuilder. If
 * either lookup returns null, create() throws IllegalStateException with a message that starts
 * with the missing type's class name and continues with text from decodeWords. decodeWords
 * rebuilds that text from packed int words, using the keyWords that initKeys() sets in the
 * companion's init block.
 */
package io.unico.sdk.security

import io.unico.sdk.capture.ServiceRegistry

import kotlin.jvm.internal.Lambda
import android.graphics.Color
import android.view.ViewConfiguration

internal class SecurityProviderOnSuccess : Lambda<Any?>(0), () -> Any? {

    override fun invoke(): Any? {
        // No code here writes flowStep, so step is always 63, which is odd: the throwing branch is
        // skipped and each call leaves flowSeed at 61.
        val step = flowStep + 63
        flowSeed = step % 128
        if (step % 2 == 0) {
            create()
            throw NullPointerException()
        }
        val builder = create()
        val endStep = flowStep + 61
        flowSeed = endStep % 128
        return builder
    }

    companion object {
        // Branch state shared by the decoder
        private var decodeStep = 0
        private var decodeSeed = 1
        private var keyWords: IntArray? = null

        // Branch state shared by the static initializer and invoke()
        private var flowStep = 0

        @JvmField
        val INSTANCE: SecurityProviderOnSuccess

        private var flowSeed = 0

        init {
            flowSeed = 1
            initKeys()
            INSTANCE = SecurityProviderOnSuccess()
            // flowStep is still 0, so step is 75, which is odd, and the init block finishes
            // without throwing.
            val step = flowStep + 75
            flowSeed = step % 128
            if (step % 2 == 0) {
                throw ArithmeticException("/ by zero")
            }
        }

        @JvmStatic
        fun initKeys() {
            keyWords = intArrayOf()
        }

        // Decodes pairs of words with a 16-round Feistel network into a string of textLength chars in out[0].
        private fun decodeWords(words: IntArray, textLength: Int, out: Array<Any?>) {
            // state carries the pair index and the two 32-bit halves of the current block from
            // step to step.
            val state = RoundFunction()
            val block = CharArray(4)
            val resChars = CharArray(words.size * 2)

            // Only the size of this decoded copy is used, as keyLength; the values loaded into
            // expKey come from the second pass below.
            var keys = keyWords
            if (keys != null) {
                val size = keys.size
                val decoded = IntArray(size)
                val step = decodeSeed + 13
                decodeStep = step % 128
                for (k in 0 until size) {
                    // Each key word is xored with the low 32 bits of the 64-bit constant.
                    decoded[k] = (keys[k].toLong() xor 0x55C1E6C018D6B5B2L).toInt()
                }
                keys = decoded
            }
            val keyLength = keys!!.size
            val expKey = IntArray(keyLength)
            var source = keyWords
            if (source != null) {
                val size = source.size
                val decoded = IntArray(size)
                var k = 0
                // k advances only when step is even, and decodeSeed is not written inside this
                // loop, so every iteration takes the same branch.
                while (k < size) {
                    val step = decodeSeed + 5
                    decodeStep = step % 128
                    decoded[k] = (source[k].toLong() xor 0x55C1E6C018D6B5B2L).toInt()
                    if (step % 2 == 0) {
                        k++
                    }
                }
                source = decoded
            }
            // expKey needs at least 18 entries: the rounds read indices 0 to 15, and the final
            // step reads 16 and 17.
            System.arraycopy(source!!, 0, expKey, 0, keyLength)

            state.index = 0
            while (true) {
                val pos = state.index
                // words must hold an even count, since each step reads words[pos] and words[pos +
                // 1]. textLength trims the unused tail of resChars, which holds two chars per
                // word.
                if (pos >= words.size) {
                    val text = String(resChars, 0, textLength)
                    val step = decodeSeed + 81
                    decodeStep = step % 128
                    out[0] = text
                    return
                }
                val step = decodeStep + 13
                decodeSeed = step % 128
                val word = words[pos]
                // Each word splits into its high and low 16 bits, so one pair of words yields four
                // chars and two 32-bit halves.
                val c0 = (word shr 16).toChar()
                block[0] = c0
                val c1 = word.toChar()
                block[1] = c1
                val c2 = (words[pos + 1] shr 16).toChar()
                block[2] = c2
                val c3 = words[pos + 1].toChar()
                block[3] = c3
                state.left = (c0.code shl 16) + c1.code
                state.right = (c2.code shl 16) + c3.code
                // reverseKey runs on expKey once before each block's rounds and once after them.
                io.unico.sdk.security.CipherState.reverseKey(expKey)

                // Each round xors left with the round key, passes the result through
                // roundFunction, xors that into right, and then swaps the halves.
                for (r in 0 until 16) {
                    val roundStep = decodeStep + 9
                    decodeSeed = roundStep % 128
                    state.left = state.left xor expKey[r]
                    val t = io.unico.sdk.security.CipherState.roundFunction(state.left) xor state.right
                    val previous = state.left
                    state.left = t
                    state.right = previous
                }

                val left = state.left
                val right = state.right
                // The last swap is undone here while the halves are xored with expKey[16] and
                // expKey[17]. d, built from the old right half, becomes the first output word and
                // c the second.
                val c = left xor expKey[16]
                state.right = c
                val d = right xor expKey[17]
                state.left = d

                block[0] = (d ushr 16).toChar()
                block[1] = d.toChar()
                block[2] = (c ushr 16).toChar()
                block[3] = c.toChar()

                io.unico.sdk.security.CipherState.reverseKey(expKey)
                val index = state.index
                // index rises by 2 per pair, so the pair at pos k fills resChars from k*2 to
                // k*2+3. For example, with four words the second pair (index 2) fills slots 4 to 7
                // of an 8-char buffer.
                resChars[index * 2] = block[0]
                resChars[index * 2 + 1] = block[1]
                resChars[index * 2 + 2] = block[2]
                resChars[index * 2 + 3] = block[3]
                state.index = index + 2
                val endStep = decodeStep + 97
                decodeSeed = endStep % 128
            }
        }

        private fun create(): RequestBuilder {
            val found = ServiceRegistry.resolve(EventChannel::class)
            // The factory is looked up only after an EventChannel is found, so when both are
            // missing the message names EventChannel.
            if (found != null) {
                val bus = found as EventChannel
                val foundFactory = ServiceRegistry.resolve(SecurityRequestFactory::class)
                if (foundFactory != null) {
                    val factory = foundFactory as SecurityRequestFactory
                    return SecurityRequestBuilder(bus, factory)
                }
                val builder = StringBuilder()
                builder.append(SecurityRequestFactory::class.java.name)
                val words = intArrayOf()
                // The edge slop is far below 65536, so the shift yields 0 and textLength is 28.
                val textLength = 28 - (ViewConfiguration.getEdgeSlop() shr 16)
                val out = arrayOfNulls<Any>(1)
                decodeWords(words, textLength, out)
                val message = builder.append(out[0] as String).toString()
                throw IllegalStateException(message)
            }
            val builder = StringBuilder()
            builder.append(EventChannel::class.java.name)
            val words = intArrayOf()
            // Color.rgb(0, 0, 0) is 0xFF000000, which is -16777216 as an Int, so textLength here
            // is also 28.
            val textLength = Color.rgb(0, 0, 0) + 16777244
            val out = arrayOfNulls<Any>(1)
            decodeWords(words, textLength, out)
            val message = builder.append(out[0] as String).toString()
            throw IllegalStateException(message)
        }
    }
}
