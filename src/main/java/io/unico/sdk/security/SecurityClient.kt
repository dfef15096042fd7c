/*
 * Gives callers a suspend fetch backed by a SecurityService3 taken from ServiceRegistry.
 * Construction registers a SecuritySetup made from the context, and the service is resolved lazily
 * on the first fetch, so registration always comes before lookup. A failed lookup throws
 * IllegalStateException whose message is the service class name followed by a suffix built by the
 * companion's decrypt.
 */
package io.unico.sdk.security

import io.unico.sdk.capture.ServiceRegistry

import android.content.Context
import android.view.KeyEvent

class SecurityClient constructor(
    context: Context
) {

    init {
        val setup = SecuritySetup.create(context)

        ServiceRegistry.register(listOf(setup))
    }

    /**
     * Kotlin's lazy keeps no value when its initializer throws, so after a failed lookup the next
     * fetch tries to resolve again.
     */
    private val service by lazy { lookupService() }

    private fun lookupService(): SecurityService3 {
        val instance = ServiceRegistry.resolve(SecurityService3::class)
        if (instance != null) {
            return instance as SecurityService3
        }
        val builder = StringBuilder()
        builder.append(SecurityService3::class.java.name)
        // decrypt returns only the first length characters of its output, which holds 2 characters
        // per int, 28 for these 14 ints.
        val message = builder.append(decrypt(intArrayOf(-545256821, 1355244184, -468366498, 1354286090, -662735582, 630604922, 2127174908, 1837937431, -350734168, 129106440, -2075581756, -162670457, 2078039871, -766337025), KeyEvent.keyCodeFromString("") + 28)).toString()
        throw IllegalStateException(message)
    }

    suspend fun fetch(headers: Map<String, String>): ResultHolder {
        return service.request(headers)
    }

    companion object {
        private val `data`: IntArray = intArrayOf(-1261532113, -1936079411, 1663321192, 579132878, 2027883128, -412710572, 1444046771, 1612325834, -1604348090, 202636238, -1536655623, -262919403, 1030662413, -772384893, -1423929461, -1805026356, -2026575954, -1180874292)

        // Decodes an obfuscated string with a 16-round Feistel network keyed by data.
        private fun decrypt(encoded: IntArray, length: Int) : String {
            val model = CipherState()
            val cursor = CharArray(4)
            val decoded = CharArray(encoded.size * 2)
            // The working key has 18 entries, each a data entry xored with MASK2; entries 0 to 15
            // feed the rounds and 16 and 17 the final step.
            val schedule = IntArray(data.size) { data[it] xor MASK2 }
            model.counter = 0
            // Each pass takes two ints as one 64-bit block, so encoded needs an even size or
            // encoded[block + 1] goes out of bounds.
            while (model.counter < encoded.size) {
                val block = model.counter
                val o = encoded[block]
                cursor[0] = (o shr 16).toChar()
                cursor[1] = o.toChar()
                cursor[2] = (encoded[block + 1] shr 16).toChar()
                cursor[3] = encoded[block + 1].toChar()
                model.left = (cursor[0].code shl 16) + cursor[1].code
                model.right = (cursor[2].code shl 16) + cursor[3].code
                // reverseKey runs on the schedule before the rounds and again after them, once
                // each for every block.
                io.unico.sdk.security.CipherState.reverseKey(schedule)
                for (i in 0 until 16) {
                    model.left = model.left xor schedule[i]
                    val nextLeft: Int = io.unico.sdk.security.CipherState.roundFunction(model.left) xor model.right
                    model.right = model.left
                    model.left = nextLeft
                }
                // After round 16 the halves swap back and take the last two schedule entries.
                val oldLeft = model.left
                val oldRight = model.right
                model.right = oldLeft xor schedule[16]
                model.left = oldRight xor schedule[17]
                cursor[0] = (model.left ushr 16).toChar()
                cursor[1] = model.left.toChar()
                cursor[2] = (model.right ushr 16).toChar()
                cursor[3] = model.right.toChar()
                io.unico.sdk.security.CipherState.reverseKey(schedule)
                // Two ints become four chars starting at index counter * 2, so 14 ints fill all 28
                // slots of decoded.
                val tmp2: Int = model.counter
                decoded[tmp2 * 2] = cursor[0]
                decoded[tmp2 * 2 + 1] = cursor[1]
                decoded[tmp2 * 2 + 2] = cursor[2]
                decoded[tmp2 * 2 + 3] = cursor[3]
                model.counter = tmp2 + 2
            }
            // A length larger than encoded.size * 2 throws.
            return String(decoded, 0, length)
        }

        private val MASK2  = 0x18d6b5b2
    }

}
