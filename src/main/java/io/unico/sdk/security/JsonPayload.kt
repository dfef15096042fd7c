/*
 * Wraps a list, turns it into Gson JSON, and hands it out Base64-encoded with a decoded name in
 * keyPair; equality and hashing follow the list alone. Labels come from the companion's decrypt,
 * which unmasks the round keys in keys and runs a 16-round Feistel network over pairs of ints.
 * Every method moves the shared companion counters deviceCounter and valueCounter, each kept in
 * 0..127 by % 128. The companion init must run initKeys before its first decrypt, because decrypt
 * needs keys to be set.
 */
package io.unico.sdk.security

import android.os.Process
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import app.camera.CameraUtils
import com.google.gson.Gson

class JsonPayload(private val payload: List<Any>) {
    /**
     * Pairs a decoded name with the Base64 of a decoded prefix, the JSON of payload and a closing
     * brace; serialize runs inside this call, so it moves deviceCounter before this method reads
     * it.
     */
    fun keyPair(): Pair<String, String> {
        val scrollFriction = ViewConfiguration.getScrollFriction()
        val nameOut = arrayOfNulls<Any>(1)
        // The size follows the sign of the scroll friction: a positive friction gives 13 - 1 = 12
        // characters, and zero gives 13.
        decrypt(IntArray(0), 13 - (if (scrollFriction > 0.0f) 1 else if (scrollFriction == 0.0f) 0 else -1), nameOut)
        val name = (nameOut[0] as String).intern()
        val prefixOut = arrayOfNulls<Any>(1)
        // Shifting the pid right by 22 leaves 0 for any pid below 4194304, which makes the size
        // 17.
        decrypt(IntArray(0), 17 - (Process.myPid() shr 22), prefixOut)
        val encoded = PayloadCodec.encodeBase64((prefixOut[0] as String).intern() + serialize() + "}")
        val pair = Pair(name, encoded)
        // Starting from deviceCounter 1, 1 + 27 = 28 leaves valueCounter at 28; each method steps
        // one of the two shared counters in this way.
        val counter = deviceCounter + 27
        valueCounter = counter % 128
        if (counter % 2 != 0) {
            86 / 0
        }
        return pair
    }

    private fun serialize(): String {
        // Gson writes the list as a JSON array, so a list holding 1 and "a" becomes [1,"a"].
        val json: String = Gson().toJson(payload)
        val counter = valueCounter + 95
        deviceCounter = counter % 128
        return json
    }

    override fun equals(that: Any?): Boolean {
        val counter = deviceCounter + 103
        valueCounter = counter % 128
        // An identical reference is equal at once; any other object that is not a JsonPayload,
        // null included, is unequal.
        if (this === that) {
            return true
        }
        if (that !is JsonPayload) {
            val next = deviceCounter + 11
            valueCounter = next % 128
            return false
        }
        if (payload != that.payload) {
            val next = valueCounter + 97
            deviceCounter = next % 128
            return next % 2 == 0
        }
        return true
    }

    override fun hashCode(): Int {
        val counter = valueCounter + 45
        deviceCounter = counter % 128
        // The hash is the list's own hash, and the counter updates around it do not change the
        // value.
        val hash = payload.hashCode()
        val next = deviceCounter + 39
        valueCounter = next % 128
        return hash
    }

    override fun toString(): String {
        val builder = StringBuilder()
        val out = arrayOfNulls<Any>(1)
        // View.resolveSize(0, 0) returns 0 for an unspecified spec, so 33 characters are
        // requested.
        decrypt(IntArray(0), 33 - View.resolveSize(0, 0), out)
        // The decoded label, the list and ')' go to CameraUtils.appendListSimulator, and its
        // result is returned as the text.
        val text = CameraUtils.appendListSimulator(builder.append((out[0] as String).intern()), payload, ')')
        val counter = valueCounter + 63
        deviceCounter = counter % 128
        if (counter % 2 == 0) {
            38 / 0
        }
        return text
    }

    companion object {
        private var stepA: Int = 0
        private var stepB: Int = 1
        private var valueCounter: Int = 0
        /**
         * Holds the round keys in masked form; decrypt unmasks copies on each call, so the stored
         * array stays masked.
         */
        private var keys: IntArray? = null
        private var decodedKey: String
        private var deviceCounter: Int = 1

        init {
            deviceCounter = 1
            initKeys()
            val packedPosition = ExpandableListView.getPackedPositionForChild(0, 0)
            val out = arrayOfNulls<Any>(1)
            // compareTo reduces the packed position to -1, 0 or 1, so 12, 13 or 14 characters are
            // kept.
            decrypt(IntArray(0), packedPosition.compareTo(0L) + 13, out)
            decodedKey = (out[0] as String).intern()
            val counter = valueCounter + 67
            deviceCounter = counter % 128
            if (counter % 2 == 0) {
                throw NullPointerException()
            }
        }

        @JvmStatic
        fun initKeys() {
            keys = IntArray(0)
        }

        // Block-decrypts values with the unmasked round keys; the first size characters go to out[0].
        private fun decrypt(values: IntArray, size: Int, out: Array<Any?>) {
            val cipherCore = CipherCore()
            val charArray = CharArray(4)
            val charArray2 = CharArray(values.size * 2)
            // Only the length of this unmasked copy is used, and it sets the size of the working
            // key array.
            var firstKeys = keys
            if (firstKeys != null) {
                val keyCount = firstKeys.size
                val copy = IntArray(keyCount)
                for (i in 0 until keyCount) {
                    val counter = stepA + 53
                    stepB = counter % 128
                    // Each key is XORed with the 64-bit constant and then truncated to Int, so
                    // only the low 32 bits of the constant change it.
                    copy[i] = (firstKeys[i].toLong() xor 0x55c1e6c018d6b5b2L).toInt()
                }
                firstKeys = copy
            }
            // The !! throws NullPointerException while keys is null, which is why the companion
            // init calls initKeys first.
            val length = firstKeys!!.size
            val array = IntArray(length)
            var keySource = keys
            if (keySource != null) {
                val counter = stepB + 69
                stepA = counter % 128
                val sourceLength = keySource.size
                val copy = IntArray(sourceLength)
                for (i in 0 until sourceLength) {
                    copy[i] = (keySource[i].toLong() xor 0x55c1e6c018d6b5b2L).toInt()
                }
                val next = stepA + 43
                stepB = next % 128
                keySource = copy
            }
            System.arraycopy(keySource, 0, array, 0, length)
            cipherCore.index = 0
            // Each pass takes two ints from values and writes four chars, so values must hold an
            // even count; charArray2, sized values.size * 2, then fills exactly.
            while (true) {
                val index = cipherCore.index
                if (index >= values.size) {
                    // With an empty values no block runs, and the string is cut straight from
                    // charArray2 at size characters.
                    out[0] = String(charArray2, 0, size)
                    return
                }
                // Splitting each int into high and low 16-bit chars and joining them again
                // rebuilds the same int, so left starts as values[index] and right as values[index
                // + 1].
                val i: Int = values[index]
                charArray[0] = (i shr 16).toChar()
                charArray[1] = i.toChar()
                val i2: Int = values[index + 1]
                charArray[2] = (i2 shr 16).toChar()
                charArray[3] = i2.toChar()
                cipherCore.left = (charArray[0].code shl 16) + charArray[1].code
                cipherCore.right = (charArray[2].code shl 16) + charArray[3].code
                // A CipherState.reverseKey call on the same array comes before and after each
                // block, so each block starts from the key array as the previous call left it.
                io.unico.sdk.security.CipherState.reverseKey(array)
                // In each of the sixteen rounds, left is XORed with round key i3 and passed
                // through CipherState.roundFunction, the result is XORed into right, and then the
                // halves swap.
                for (i3 in 0..15) {
                    val counter = stepA + 43
                    stepB = counter % 128
                    cipherCore.left = cipherCore.left xor array[i3]
                    val round: Int = io.unico.sdk.security.CipherState.roundFunction(cipherCore.left) xor cipherCore.right
                    val i4: Int = cipherCore.left
                    cipherCore.left = round
                    cipherCore.right = i4
                }
                val i5: Int = cipherCore.left
                val i6: Int = cipherCore.right
                // After the rounds, keys 16 and 17 whiten the halves as they swap back, so the key
                // array must hold at least 18 entries.
                val i7: Int = i5 xor array[16]
                cipherCore.right = i7
                val i8: Int = i6 xor array[17]
                cipherCore.left = i8
                // The new left comes out first, high char then low char, and then the new right,
                // which gives four chars per block.
                charArray[0] = (i8 ushr 16).toChar()
                charArray[1] = i8.toChar()
                charArray[2] = (i7 ushr 16).toChar()
                charArray[3] = i7.toChar()
                io.unico.sdk.security.CipherState.reverseKey(array)
                val i9: Int = cipherCore.index
                charArray2[i9 * 2] = charArray[0]
                charArray2[i9 * 2 + 1] = charArray[1]
                charArray2[i9 * 2 + 2] = charArray[2]
                charArray2[i9 * 2 + 3] = charArray[3]
                cipherCore.index = i9 + 2
                val counter = stepB + 1
                stepA = counter % 128
            }
        }
    }
}
