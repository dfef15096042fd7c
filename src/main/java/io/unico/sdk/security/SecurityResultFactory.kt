/*
 * Supplies a SecurityResultProvider. invoke calls securityResultProvider, which resolves a
 * ConfigStore2 from ServiceRegistry and wraps it in ConfigValueProvider. When nothing is
 * registered, it throws IllegalStateException with the store's class name followed by a string
 * from decode. decode uses the same block scheme as ErrorHandlerFactory: keys XORed with a
 * constant, 16 Feistel-style rounds per pair of ints using CipherState helpers, and a result cut
 * to a given length. initKeys fills the key table from the init block, before any decode.
 */
package io.unico.sdk.security

import io.unico.sdk.capture.ServiceRegistry

import kotlin.jvm.internal.Lambda
import android.view.ViewConfiguration

internal object SecurityResultFactory : Lambda<SecurityResultProvider>(0), () -> SecurityResultProvider {

    private var seed = 0
    private var sequence = 1
    private var seedIndex = 0
    private var keys: IntArray? = null
    private var sequenceIndex = 1

    init {
        initKeys()
        // seedIndex starts at 0 and is never written in this object, so next is 15 and
        // sequenceIndex becomes 15.
        val next = seedIndex + 15
        sequenceIndex = next % 128
        next % 2
    }

    /**
     * Sets the encoded key table used by [decode].
     */
    @JvmStatic
    fun initKeys() {
        keys = intArrayOf()
    }

    /**
     * Feistel-style decryption of [data]; the first [length] characters are stored in result[0].
     */
    private fun decode(data: IntArray, length: Int, result: Array<Any?>) {
        val cipher = BlockCipher()
        val block = CharArray(4)
        val output = CharArray(data.size * 2)
        // The key table is decoded twice. keyTable supplies only the count, and the second copy
        // supplies the values placed in roundKeys, so reverseKey works on a separate array and
        // never on keys.
        var keyTable = keys
        if (keyTable != null) {
            val count = keyTable.size
            val decodedKeys = IntArray(count)
            val next = seed + 99
            sequence = next % 128
            next % 2
            var i = 0
            while (i < count) {
                decodedKeys[i] = (keyTable[i].toLong() xor 0x55c1e6c018d6b5b2L).toInt()
                i++
                val step = seed + 55
                sequence = step % 128
                step % 2
            }
            keyTable = decodedKeys
        }
        val keyCount = keyTable!!.size
        val roundKeys = IntArray(keyCount)
        var sourceKeys = keys
        if (sourceKeys != null) {
            val next = seed + 35
            sequence = next % 128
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
        val next = sequence + 99
        seed = next % 128
        next % 2
        while (true) {
            var index = cipher.index
            if (index >= data.size) {
                break
            }
            // The upper and lower halves of data[index] become left, and those of data[index + 1]
            // become right. A data array of odd size would read past its end.
            val word = data[index]
            val first = (word shr 16).toChar()
            block[0] = first
            val second = word.toChar()
            block[1] = second
            val third = (data[index + 1] shr 16).toChar()
            block[2] = third
            index++
            val fourth = data[index].toChar()
            block[3] = fourth
            cipher.left = (first.code shl 16) + second.code
            cipher.right = (third.code shl 16) + fourth.code
            // roundKeys goes through reverseKey before and after the 16 rounds of every block.
            io.unico.sdk.security.CipherState.reverseKey(roundKeys)
            for (round in 0 until 16) {
                val step = seed + 83
                sequence = step % 128
                step % 2
                // Round i XORs left with roundKeys[i], replaces left with roundFunction(left) XOR
                // right, and moves the old left into right.
                cipher.left = cipher.left xor roundKeys[round]
                val mixed = io.unico.sdk.security.CipherState.roundFunction(cipher.left) xor cipher.right
                val previousLeft = cipher.left
                cipher.left = mixed
                cipher.right = previousLeft
            }
            val left = cipher.left
            val right = cipher.right
            // The last swap is undone while XORing with keys 16 and 17, so at least 18 round keys
            // are required.
            val newRight = left xor roundKeys[16]
            cipher.right = newRight
            val newLeft = right xor roundKeys[17]
            cipher.left = newLeft
            block[0] = (newLeft ushr 16).toChar()
            block[1] = newLeft.toChar()
            block[2] = (newRight ushr 16).toChar()
            block[3] = newRight.toChar()
            io.unico.sdk.security.CipherState.reverseKey(roundKeys)
            // The block at int index 0 fills output[0..3], and the block at index 2 fills
            // output[4..7]. output holds data.size * 2 chars, and String keeps only the first
            // length of them.
            val position = cipher.index
            output[position * 2] = block[0]
            output[position * 2 + 1] = block[1]
            output[position * 2 + 2] = block[2]
            output[position * 2 + 3] = block[3]
            cipher.index = position + 2
        }
        result[0] = String(output, 0, length)
    }

    private fun securityResultProvider(): SecurityResultProvider {
        val instance = ServiceRegistry.resolve(ConfigStore2::class)
        if (instance != null) {
            return ConfigValueProvider(instance as ConfigStore2)
        }
        // No registered service: fail with its class name and a decoded message
        val type = ConfigStore2::class.java
        val builder = StringBuilder()
        builder.append(type.name)
        val data = intArrayOf()
        // Shifting the tap timeout right by 16 gives 0 for any timeout below 65536, so length is
        // then 28.
        val length = (ViewConfiguration.getTapTimeout() shr 16) + 28
        val result = arrayOfNulls<Any>(1)
        decode(data, length, result)
        val message = builder.append(result[0] as String).toString()
        throw IllegalStateException(message)
    }

    override fun invoke(): SecurityResultProvider {
        // With seedIndex fixed at 0, next is 85, which is odd, so the first check is skipped. step
        // is 69, also odd, giving 99, so the provider is returned on every call.
        val next = seedIndex + 85
        sequenceIndex = next % 128
        if ((if (next % 2 == 0) 1 else 0) != 0) {
            securityResultProvider()
            throw NullPointerException()
        }
        val provider = securityResultProvider()
        val step = seedIndex + 69
        sequenceIndex = step % 128
        if ((if (step % 2 == 0) 37 else 99) != 99) {
            throw NullPointerException()
        }
        return provider
    }
}
