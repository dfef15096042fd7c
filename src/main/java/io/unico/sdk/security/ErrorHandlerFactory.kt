/*
 * Supplies an ErrorHandlerProvider. invoke calls errorHandlerProvider, which resolves an
 * ErrorHandlerService from ServiceRegistry and wraps it in ResultAdapter. When no service is
 * registered, it appends a string from decode to the service class name and throws
 * IllegalStateException. decode makes a 16-round Feistel-style pass over pairs of ints, using
 * round keys taken from the keys table, which initKeys fills from the init block before any
 * decode. It calls CipherState helpers for key order and for the round function.
 */
package io.unico.sdk.security

import io.unico.sdk.capture.ServiceRegistry

import kotlin.jvm.internal.Lambda
import android.view.ViewConfiguration

internal object ErrorHandlerFactory : Lambda<ErrorHandlerProvider>(0), () -> ErrorHandlerProvider {

    private var seed = 0
    private var sequence = 1
    private var seedIndex = 1
    private var keys: IntArray? = null
    private var sequenceIndex = 0

    init {
        initKeys()
        // From seedIndex 1, next is 74. Because 74 is even, the compared value is 98, so the
        // branch is skipped.
        val next = seedIndex + 73
        sequenceIndex = next % 128
        if ((if (next % 2 != 0) 77 else 98) != 98) {
            9 / 0
        }
    }

    private fun errorHandlerProvider(): ErrorHandlerProvider {
        val instance = ServiceRegistry.resolve(ErrorHandlerService::class)
        if (instance != null) {
            return ResultAdapter(instance as ErrorHandlerService)
        }
        // No registered service: fail with its class name and a decoded message
        val type = ErrorHandlerService::class.java
        val builder = StringBuilder()
        builder.append(type.name)
        val data = intArrayOf()
        val globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
        // A positive global-action key timeout gives a sign of 1, so length is 28.
        val length = 29 - (if (globalActionKeyTimeout < 0L) -1 else if (globalActionKeyTimeout == 0L) 0 else 1)
        val result = arrayOfNulls<Any>(1)
        decode(data, length, result)
        val message = builder.append(result[0] as String).toString()
        throw IllegalStateException(message)
    }

    /**
     * Feistel-style decryption of [data]; the first [length] characters are stored in result[0].
     */
    private fun decode(data: IntArray, length: Int, result: Array<Any?>) {
        val cipher = BlockCipher()
        val buffer = CharArray(4)
        val output = CharArray(data.size * 2)
        // Each stored key is XORed with the constant and cut to 32 bits. keyTable supplies only
        // the count, while the values copied into roundKeys come from a second decoded copy, so
        // reverseKey never touches keys itself.
        var keyTable = keys
        if (keyTable != null) {
            val next = sequence + 11
            seed = next % 128
            next % 2
            val count = keyTable.size
            val decodedKeys = IntArray(count)
            for (i in 0 until count) {
                decodedKeys[i] = (keyTable[i].toLong() xor 0x55c1e6c018d6b5b2L).toInt()
            }
            keyTable = decodedKeys
        }
        val keyCount = keyTable!!.size
        val roundKeys = IntArray(keyCount)
        var sourceKeys = keys
        if (sourceKeys != null) {
            val next = sequence + 3
            seed = next % 128
            next % 2
            val count = sourceKeys.size
            val decodedKeys = IntArray(count)
            for (i in 0 until count) {
                decodedKeys[i] = (sourceKeys[i].toLong() xor 0x55c1e6c018d6b5b2L).toInt()
            }
            sourceKeys = decodedKeys
        }
        System.arraycopy(sourceKeys, 0, roundKeys, 0, keyCount)
        cipher.index = 0
        while (true) {
            var index = cipher.index
            if (index >= data.size) {
                break
            }
            val next = seed + 17
            sequence = next % 128
            next % 2
            // One block uses two ints: the high and low 16 bits of data[index] form left, and
            // those of data[index + 1] form right. data must therefore have an even size.
            val blockVal = data[index]
            val first = (blockVal shr 16).toChar()
            buffer[0] = first
            val second = blockVal.toChar()
            buffer[1] = second
            val third = (data[index + 1] shr 16).toChar()
            buffer[2] = third
            index++
            val fourth = data[index].toChar()
            buffer[3] = fourth
            cipher.left = (first.code shl 16) + second.code
            cipher.right = (third.code shl 16) + fourth.code
            // reverseKey is applied to roundKeys once before and once after the 16 rounds of each
            // block.
            io.unico.sdk.security.CipherState.reverseKey(roundKeys)
            // Each round XORs left with roundKeys[round], then sets left to roundFunction(left)
            // XOR right and moves the old left into right. Rounds use keys 0..15 and the final
            // step uses keys 16 and 17, so the table needs at least 18 entries.
            for (round in 0 until 16) {
                cipher.left = cipher.left xor roundKeys[round]
                val mixed = io.unico.sdk.security.CipherState.roundFunction(cipher.left) xor cipher.right
                val previousLeft = cipher.left
                cipher.left = mixed
                cipher.right = previousLeft
            }
            val left = cipher.left
            val right = cipher.right
            // After the last round the halves are swapped back, each XORed with one of the last
            // two keys.
            val newRight = left xor roundKeys[16]
            cipher.right = newRight
            val newLeft = right xor roundKeys[17]
            cipher.left = newLeft
            buffer[0] = (newLeft ushr 16).toChar()
            buffer[1] = newLeft.toChar()
            buffer[2] = (newRight ushr 16).toChar()
            buffer[3] = newRight.toChar()
            io.unico.sdk.security.CipherState.reverseKey(roundKeys)
            val idx = cipher.index
            // cipher.index counts ints, so the block at int index idx writes chars idx*2 to
            // idx*2+3. For example, idx 2 fills output[4..7], and the index then moves to 4.
            output[idx * 2] = buffer[0]
            output[idx * 2 + 1] = buffer[1]
            output[idx * 2 + 2] = buffer[2]
            output[idx * 2 + 3] = buffer[3]
            cipher.index = idx + 2
            val step = seed + 87
            sequence = step % 128
            step % 2
        }
        // output holds two chars per int, and only the first length chars form the result, so
        // length must not exceed data.size * 2.
        result[0] = String(output, 0, length)
    }

    /**
     * Sets the encoded key table used by [decode].
     */
    @JvmStatic
    fun initKeys() {
        keys = intArrayOf()
    }

    override fun invoke(): ErrorHandlerProvider {
        // seedIndex is only read here and stays 1, so next is 64 on every call and sequenceIndex
        // becomes 64. The even value leads to the else branch, which returns the provider.
        val next = seedIndex + 63
        sequenceIndex = next % 128
        val provider: ErrorHandlerProvider
        if ((if (next % 2 != 0) 0 else 1) != 1) {
            provider = errorHandlerProvider()
            84 / 0
        } else {
            provider = errorHandlerProvider()
        }
        return provider
    }
}
