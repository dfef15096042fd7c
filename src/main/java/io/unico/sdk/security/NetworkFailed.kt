/*
 * Supplies a DeviceIdProvider through a no-argument function. invoke returns createProvider's
 * ViewModelStringHandler, which wraps the DeviceIdSource found in ServiceRegistry. Without a
 * source, createProvider throws IllegalStateException whose message is the DeviceIdSource class
 * name followed by text from decode. decode runs a 16-round Feistel structure over pairs of ints,
 * using a de-keyed working copy of keyTable and the CipherState helpers. init calls initKeys
 * before creating INSTANCE, so keyTable is set before any invoke.
 */
package io.unico.sdk.security

import kotlin.jvm.internal.Lambda

import io.unico.sdk.capture.BlockCipherState

import io.unico.sdk.capture.ServiceRegistry

import android.text.TextUtils
import kotlin.jvm.functions.Function0

/**
 * Used through INSTANCE as a () -> Any? whose result is the DeviceIdProvider.
 */
internal class NetworkFailed : Lambda<Any?>(0), Function0<Any?> {

    override fun invoke(): Any? {
        val next = invokeState + 29
        invokeCounter = next % 128
        val parity = next % 2
        val provider = createProvider()
        val after = invokeState + 59
        invokeCounter = after % 128
        val afterParity = after % 2
        return provider
    }

    companion object {
        /**
         * Each keyTable entry is XORed with this key and truncated to Int before decode uses it.
         */
        private const val XOR_KEY = 0x55c1e6c018d6b5b2L

        private var decodeCounterA = 0
        private var decodeCounterB = 1
        private var invokeCounter = 0
        private var keyTable: IntArray? = null
        private var invokeState = 1

        @JvmField
        val INSTANCE: NetworkFailed

        init {
            initKeys()
            INSTANCE = NetworkFailed()
            val next = invokeCounter + 117
            invokeState = next % 128
            val parity = next % 2
        }

        @JvmStatic
        fun initKeys() {
            keyTable = intArrayOf()
        }

        /**
         * This method returns only when a DeviceIdSource is registered; otherwise it always throws
         * IllegalStateException.
         */
        private fun createProvider(): DeviceIdProvider {
            val source = ServiceRegistry.resolve(DeviceIdSource::class)
            if (source != null) {
                return ViewModelStringHandler(source as DeviceIdSource)
            }
            val sourceClass = DeviceIdSource::class.java
            val builder = StringBuilder()
            // Here the message begins with the fully qualified class name, unlike the simple name
            // used in the sibling factories.
            builder.append(sourceClass.name)
            val encoded = intArrayOf()
            val length = TextUtils.getTrimmedLength("") + 28
            val out = arrayOfNulls<Any>(1)
            decode(encoded, length, out)
            val message = builder.append(out[0] as String).toString()
            throw IllegalStateException(message)
        }

        // Decodes the encoded blocks in data with the key table and stores the first length chars in out[0].
        private fun decode(data: IntArray, length: Int, out: Array<Any?>) {
            val state = BlockCipherState()
            val block = CharArray(4)
            // Each input int yields two 16-bit chars, so chars has room for data.size * 2.
            val chars = CharArray(data.size * 2)
            // This de-keyed copy is used only for its size, which sets how many subkeys are copied
            // into working.
            var keys = keyTable
            if (keys != null) {
                val step = decodeCounterB + 83
                decodeCounterA = step % 128
                val stepParity = step % 2
                val size = keys.size
                val decoded = IntArray(size)
                var index = 0
                while (index < size) {
                    val roundStep = decodeCounterB + 103
                    decodeCounterA = roundStep % 128
                    if (roundStep % 2 != 0) {
                        decoded[index] = (keys[index].toLong() % 6179473876453864882L).toInt()
                        index = index shl 1
                        continue
                    }
                    decoded[index] = (keys[index].toLong() xor XOR_KEY).toInt()
                    index++
                }
                keys = decoded
            }
            val size = keys!!.size
            val working = IntArray(size)
            // working receives a second de-keyed copy, so the rounds use the de-keyed subkeys;
            // since they read working[0..17], keyTable needs at least 18 entries when data is
            // non-empty.
            var source = keyTable
            if (source != null) {
                val sourceSize = source.size
                val decoded = IntArray(sourceSize)
                val step = decodeCounterB + 15
                decodeCounterA = step % 128
                val stepParity = step % 2
                for (index in 0 until sourceSize) {
                    decoded[index] = (source[index].toLong() xor XOR_KEY).toInt()
                }
                source = decoded
            }
            System.arraycopy(source, 0, working, 0, size)
            state.position = 0
            // Each pass handles one block of two ints, so data must have an even size or the read
            // of position + 1 overruns.
            while (true) {
                var position = state.position
                if (position >= data.size) {
                    break
                }
                val step = decodeCounterB + 29
                decodeCounterA = step % 128
                val stepParity = step % 2
                val first = data[position]
                val high0 = (first shr 16).toChar()
                block[0] = high0
                val low0 = first.toChar()
                block[1] = low0
                val high1 = (data[position + 1] shr 16).toChar()
                block[2] = high1
                // Only the local position advances here; state.position still marks the block
                // start that is used when the chars are written below.
                position++
                val low1 = data[position].toChar()
                block[3] = low1
                // Splitting each int into high and low chars and joining them again gives left =
                // data[position] and right = data[position + 1].
                state.left = (high0.code shl 16) + low0.code
                state.right = (high1.code shl 16) + low1.code
                // reverseKey is applied to working once before the rounds and once after them, for
                // every block.
                io.unico.sdk.security.CipherState.reverseKey(working)
                // Each round XORs left with its subkey, then sets left to roundFunction(left) XOR
                // right and moves the old left into right.
                for (round in 0 until 16) {
                    state.left = state.left xor working[round]
                    val mixed = io.unico.sdk.security.CipherState.roundFunction(state.left) xor state.right
                    val previousLeft = state.left
                    state.left = mixed
                    state.right = previousLeft
                }
                val left = state.left
                val right = state.right
                // After the last round the halves are swapped back and XORed with working[16] and
                // working[17].
                val newRight = left xor working[16]
                state.right = newRight
                val newLeft = right xor working[17]
                state.left = newLeft
                block[0] = (newLeft ushr 16).toChar()
                block[1] = newLeft.toChar()
                block[2] = (newRight ushr 16).toChar()
                block[3] = newRight.toChar()
                io.unico.sdk.security.CipherState.reverseKey(working)
                // written is the block's starting int index, and with two chars per int the block
                // fills chars[written * 2] through chars[written * 2 + 3]; for example, the second
                // block (written = 2) fills chars[4..7].
                val written = state.position
                chars[written * 2] = block[0]
                chars[written * 2 + 1] = block[1]
                chars[written * 2 + 2] = block[2]
                chars[written * 2 + 3] = block[3]
                state.position = written + 2
            }
            // Only the first length chars are kept, so length must not exceed data.size * 2.
            out[0] = String(chars, 0, length)
        }
    }
}
