/*
 * Supplies a ViewModelProvider. invoke calls viewModelProvider, which resolves a ViewModelService
 * from ServiceRegistry and wraps it in MapRequestSource. When none is registered, it throws
 * IllegalStateException with the service's simple name followed by text from decode. decode
 * reverses a TEA-like cipher over pairs of characters, using four 16-bit keys that initKeys sets
 * from the init block before any decode.
 */
package io.unico.sdk.security

import io.unico.sdk.capture.ServiceRegistry

import kotlin.jvm.internal.Lambda
import android.view.ViewConfiguration

internal object ViewModelFactory : Lambda<ViewModelProvider>(0), () -> ViewModelProvider {

    private var seed = 0
    private var sequence = 1
    private var seedIndex = 1
    private var keyB = Char.MIN_VALUE
    private var keyA = Char.MIN_VALUE
    private var keyC = Char.MIN_VALUE
    private var keyD = Char.MIN_VALUE
    private var sequenceIndex = 0

    init {
        initKeys()
        // From seedIndex 1, next is 50 and sequenceIndex becomes 50. The even value gives 56, so
        // no exception is thrown.
        val next = seedIndex + 49
        sequenceIndex = next % 128
        if ((if (next % 2 != 0) 44 else 56) == 44) {
            throw NullPointerException()
        }
    }

    private fun viewModelProvider(): ViewModelProvider {
        val instance = ServiceRegistry.resolve(ViewModelService::class)
        if (instance != null) {
            return MapRequestSource(instance as ViewModelService)
        }
        // No registered service: fail with its class name and a decoded message
        val builder = StringBuilder().append(ViewModelService::class.simpleName)
        val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
        // A positive zoom-controls timeout adds 1, so length is 28.
        val length = (if (zoomControlsTimeout < 0L) -1 else if (zoomControlsTimeout == 0L) 0 else 1) + 27
        val result = arrayOfNulls<Any>(1)
        decode("",
            length, result)
        val message = builder.append(result[0] as String).toString()
        throw IllegalStateException(message)
    }

    /**
     * Sets the character keys used by [decode].
     */
    @JvmStatic
    fun initKeys() {
        keyA = '\uc8cc'
        keyB = '\uadcb'
        keyC = '\ue623'
        keyD = '\u546f'
    }

    override fun invoke(): ViewModelProvider {
        // On the first call, sequenceIndex 50 plus 89 is 139, so seedIndex becomes 11. step is
        // then 92, which is even and gives 57, so the provider is returned.
        val next = sequenceIndex + 89
        seedIndex = next % 128
        next % 2
        val provider = viewModelProvider()
        val step = seedIndex + 81
        sequenceIndex = step % 128
        if ((if (step % 2 != 0) 65 else 57) == 65) {
            throw NullPointerException()
        }
        return provider
    }

    /**
     * Decrypts [encryptedInput] two characters at a time with 16 TEA-style rounds
     * and stores the first [length] characters in result[0].
     */
    private fun decode(encryptedInput: String?, length: Int, result: Array<Any?>) {
        // seed is never assigned in this object, so next is 125, which is odd, and the later
        // branches run: a null input stays null, and any other input becomes a char array.
        val next = seed + 125
        sequence = next % 128
        val source: Any?
        if (next % 2 == 0) {
            42 / 0
            source = if ((if (encryptedInput != null) 53 else 74) == 74) encryptedInput else encryptedInput!!.toCharArray()
        } else if (encryptedInput == null) {
            source = encryptedInput
        } else {
            source = encryptedInput.toCharArray()
        }
        val chars = source as CharArray
        val state = PairDecodeState()
        val decoded = CharArray(chars.size)
        state.index = 0
        val pair = CharArray(2)
        while (true) {
            var index = state.index
            if (index >= chars.size) {
                break
            }
            // step is always 53 here, which is odd, so each pair is read from index and index + 1.
            // An input of odd length would read past its end.
            val step = seed + 53
            sequence = step % 128
            val branch = if (step % 2 == 0) 20 else 93
            var sum = 58224
            if (branch != 93) {
                pair[0] = chars[index]
                pair[1] = chars[index shl 0]
            } else {
                pair[0] = chars[index]
                index++
                pair[1] = chars[index]
            }
            // Each round undoes one TEA-style round. First, the second char is reduced by the XOR
            // of (first + sum), (first shl 4) + keyB and (first ushr 5) + keyD. Then the first
            // char is reduced using the new second char with keyC and keyA. Each key is the stored
            // char XORed with the constant and cut to 16 bits, and every result is cut to a Char.
            for (round in 0 until 16) {
                val second = pair[1]
                val first = pair[0]
                val newSecond = (second.code - ((first.code + sum) xor
                        ((first.code shl 4) + (keyB.code.toLong() xor 0xed5e2099c2cc9d88UL.toLong()).toInt().toChar().code) xor
                        ((first.code ushr 5) + (keyD.code.toLong() xor 0xed5e2099c2cc9d88UL.toLong()).toInt().toChar().code))).toChar()
                pair[1] = newSecond
                val mixed = (newSecond.code + sum) xor
                        ((newSecond.code shl 4) + (keyC.code.toLong() xor 0xed5e2099c2cc9d88UL.toLong()).toInt().toChar().code)
                pair[0] = (first.code -
                        (((newSecond.code ushr 5) + (keyA.code.toLong() xor 0xed5e2099c2cc9d88UL.toLong()).toInt().toChar().code) xor mixed)).toChar()
                // sum starts at 58224 and drops by 40503 per round, so round 0 uses 58224, round 1
                // uses 17721 and round 2 uses -22782. sum is held as an Int and is not wrapped to
                // 16 bits.
                sum -= 40503
            }
            // Each pair fills two output slots and advances the index by 2. The result keeps the
            // first length chars, so length must not exceed the input size.
            val position = state.index
            decoded[position] = pair[0]
            decoded[position + 1] = pair[1]
            state.index = position + 2
        }
        result[0] = String(decoded, 0, length)
    }
}
