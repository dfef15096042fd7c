/*
 * Returns the SdkSecurityChecks instance registered in ServiceRegistry as the ConfigStore. When
 * none is registered, the exception message is the fully qualified class name followed by a string
 * from decrypt. decrypt works as a Feistel-style block decoder: it derives a working key from
 * keyData by XOR with a constant, then takes the cipher two ints at a time and runs 16 rounds that
 * use CipherState.roundFunction and workingKey. The counter fields are shared across calls and
 * kept in 0..127 by modulo 128.
 */
package io.unico.sdk.security

import io.unico.sdk.capture.ServiceRegistry

import android.media.AudioTrack

internal object ConfigStoreProvider : () -> ConfigStore {
    override fun invoke(): ConfigStore {
        val i = index + 107
        counter = i % 128
        val store = provide()
        val i2 = counter + 35
        index = i2 % 128
        if (i2 % 2 == 0) {
            throw NullPointerException()
        }
        return store
    }

    private fun initKeys() {
        keyData = intArrayOf()
    }

    // Decodes an obfuscated string by running 16 Feistel rounds over each pair of words.
    private fun decrypt(cipher: IntArray, length: Int, result: Array<Any?>) {
        val state = CipherState()
        val block = CharArray(4)
        val resultChars = CharArray(cipher.size * 2)

        // This first decoded copy becomes finalKey, and only its size is used, to size workingKey.
        var tempKey = keyData
        if (tempKey != null) {
            val i1 = stepCounter + 43
            stateCounter = i1 % 128
            val decoded = IntArray(tempKey.size)
            var k = 0
            while (k < tempKey.size) {
                val i4 = stateCounter + 7
                stepCounter = i4 % 128
                if (i4 % 2 == 0) {
                    decoded[k] = (tempKey[k] - 6179473876453864882L).toInt()
                    k = k ushr 1
                    continue
                }
                decoded[k] = tempKey[k] xor 0x55C1E6C018D6B5B2L.toInt()
                k++
            }
            tempKey = decoded
        }

        val finalKey = tempKey!!
        val workingKey = IntArray(finalKey.size)

        var sourceKey = keyData
        if (sourceKey != null) {
            val decoded = IntArray(sourceKey.size)
            var k = 0
            while (k < sourceKey.size) {
                val i2 = stepCounter + 123
                stateCounter = i2 % 128
                if (i2 % 2 != 0) {
                    decoded[k] = (sourceKey[k] % 6179473876453864882L).toInt()
                    k += 0
                } else {
                    decoded[k] = sourceKey[k] xor 0x55C1E6C018D6B5B2L.toInt()
                    k++
                }
            }
            sourceKey = decoded
        }
        // The rounds read workingKey[0..15] and then entries 16 and 17, so the key must hold at
        // least 18 ints.
        System.arraycopy(sourceKey, 0, workingKey, 0, workingKey.size)

        state.step = 0
        // The cipher is consumed in pairs of ints, one pair per 64-bit block.
        while (state.step < cipher.size) {
            val block0 = cipher[state.step]
            // Each int is split into its high and low 16 bits; for example, 0x00410042 gives chars
            // 0x0041 and 0x0042.
            block[0] = (block0 shr 16).toChar()
            block[1] = (block0).toChar()
            val block1 = cipher[state.step + 1]
            block[2] = (block1 shr 16).toChar()
            block[3] = (block1).toChar()
            
            state.left = (block[0].code shl 16) + (block[1].code)
            state.right = (block[2].code shl 16) + (block[3].code)

            // reverseKey is called once before and once after each block, so whatever it does to
            // workingKey is applied twice per block.
            io.unico.sdk.security.CipherState.reverseKey(workingKey)

            // In each round, left is XORed with the round key, right becomes roundFunction(left)
            // XOR right, and the halves swap.
            for (round in 0 until 16) {
                state.left = state.left xor workingKey[round]
                state.right = io.unico.sdk.security.CipherState.roundFunction(state.left) xor state.right
                val temp = state.left
                state.left = state.right
                state.right = temp
            }

            // Taking the halves crosswise here undoes the last round's swap, and then keys 16 and
            // 17 are XORed in.
            val finalLeft = state.left
            val finalRight = state.right
            state.right = finalLeft xor workingKey[16]
            state.left = finalRight xor workingKey[17]

            // ushr is used so that negative halves are not sign-extended into the high char.
            block[0] = (state.left ushr 16).toChar()
            block[1] = state.left.toChar()
            block[2] = (state.right ushr 16).toChar()
            block[3] = state.right.toChar()

            io.unico.sdk.security.CipherState.reverseKey(workingKey)

            // Each int yields two chars, so the pair that starts at step 2 fills chars 4 through
            // 7.
            val writePos = state.step * 2
            resultChars[writePos] = block[0]
            resultChars[writePos + 1] = block[1]
            resultChars[writePos + 2] = block[2]
            resultChars[writePos + 3] = block[3]

            state.step += 2
            val i5 = stateCounter + 113
            stepCounter = i5 % 128
        }

        // Only the first length chars form the result.
        result[0] = String(resultChars, 0, length)
    }


    private fun provide(): ConfigStore {
        val i = counter + 125
        index = i % 128
        val found = ServiceRegistry.resolve(SdkSecurityChecks::class)
        if (found != null) {
            // A local copy of index feeds both later updates of counter.
            var current = index
            val i3 = current + 23
            counter = i3 % 128
            if (i3 % 2 != 0) {
                throw NullPointerException()
            }
            val checks = found as SdkSecurityChecks
            current += 75
            counter = current % 128
            return checks
        }
        val builder = StringBuilder()
        // This class uses the fully qualified name, while ConfigSourceProvider uses the simple
        // name.
        builder.append(SdkSecurityChecks::class.java.name)
        val minVolume = AudioTrack.getMinVolume()
        // The sign of the minimum volume shifts the length: positive gives 29, zero gives 28,
        // negative gives 27.
        val length = (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1) + 28
        val result = arrayOfNulls<Any>(1)
        // An empty cipher is passed, so the block loop does not run.
        decrypt(intArrayOf(), length, result)
        throw IllegalStateException(builder.append(result[0] as String).toString())
    }
    private var counter = 0
    private var index = 0
    private var keyData: IntArray? = null
    private var stateCounter = 0
    private var stepCounter = 1
    init {
        initKeys()
        val i = counter + 97
        index = i % 128
        if (i % 2 == 0) {
            val i2 = 95 / 0
        }
    }

}
