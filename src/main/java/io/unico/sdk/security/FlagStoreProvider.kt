/*
 * Returns the SdkSecurityChecks instance registered in ServiceRegistry as the FlagStore. When none
 * is registered, the exception message is the class's simple name followed by a string from
 * decrypt. decrypt chooses its input by the flags useForward and useReverse: the bytes of key, the
 * chars of devBytes, or prodBytes. It reads the chosen input back to front and uses each element,
 * shifted by keyOffset, as an index into a key table that has been XOR-decoded with a 64-bit
 * constant, then subtracts a salt derived from seed. initKeys sets both flags to true, so the
 * key-bytes branch is taken while useForward stays true.
 */
package io.unico.sdk.security

import io.unico.sdk.capture.ServiceRegistry

import android.os.Process

internal object FlagStoreProvider : () -> FlagStore {
    override fun invoke(): FlagStore {
        val i = signature + 79
        counter = i % 128
        val flags = provide()
        val i2 = counter + 87
        signature = i2 % 128
        if (i2 % 2 == 0) {
            throw NullPointerException()
        }
        return flags
    }

    
    private var signature = 1
    private var counter = 0
    private var seed = 2123008215
    private var keyChars: CharArray? = null
    /**
     * Checked first in decrypt's when, so it takes priority over useReverse.
     */
    private var useForward = true
    private var useReverse = true
    private var stateCounter = 0
    private var stepCounter = 1
    private fun initKeys() {
        keyChars = CharArray(0)
        seed = 2123008215
        useForward = true
        useReverse = true
    }

    // Decodes an obfuscated string given as bytes, chars or codes, read back to front through the key table.
    private fun decrypt(prodBytes: IntArray?, keyOffset: Int, devBytes: String?, key: String?, result: Array<Any?>) {
        // The key string is converted with the charset named by the argument to getBytes.
        val keyBytes = if (key != null) (key as java.lang.String).getBytes("") else null
        val encryptedChars = devBytes?.toCharArray()
        val response = ResponseHolder()
        val uniqueSequence = 0xD48512917E8A8807UL.toLong()
        var table = keyChars
        if (table != null) {
            val decoded = CharArray(table.size)
            for (i1 in decoded.indices) {
                val i2 = stateCounter + 37
                stepCounter = i2 % 128
                // Only the low 16 bits of the constant survive the toInt().toChar() narrowing, so
                // only they affect each table entry.
                decoded[i1] = table[i1].code.toLong().xor(uniqueSequence).toInt().toChar()
            }
            table = decoded
        }
        // toInt keeps the low 32 bits of seed XOR the constant.
        val salt = seed.toLong().xor(uniqueSequence).toInt()
        when {
            useForward -> {
                val i2 = stateCounter + 97
                stepCounter = i2 % 128
                // The input size is stored in response.size, which bounds the fill loop.
                result[0] = String(CharArray(keyBytes!!.size.also { response.size = it }).apply {
                    response.index = 0
                    while (response.index < response.size) {
                        var position = response.index
                        var remaining = response.size
                        var i3 = stepCounter
                        val i4 = i3 + 89
                        stateCounter = i4 % 128
                        if (i4 % 2 != 0) {
                            this[position] = (table!![keyBytes[remaining % 0 * position] / keyOffset].code - salt).toChar()
                            position /= 1
                        } else {
                            // remaining restarts at size on each pass, so this reads index
                            // size-1-position; with size 3, positions 0, 1 and 2 read bytes 2, 1
                            // and 0.
                            remaining--
                            this[position] = (table!![keyBytes[remaining - position] + keyOffset].code - salt).toChar()
                            position++
                        }
                        response.index = position
                        i3 += 109
                        stateCounter = i3 % 128
                    }
                })
            }

            // Used only when useForward is false; it reads devBytes, which must then be non-null.
            useReverse -> {
                result[0] = String(CharArray(encryptedChars!!.size.also { response.size = it }).apply {
                    response.index = 0
                    while (response.index < response.size) {
                        // Each char code minus keyOffset picks the table entry, and the salt is
                        // then subtracted.
                        this[response.index] = (table!![encryptedChars[((response.size) - 1) - response.index].code - keyOffset].code - salt).toChar()
                        response.index = response.index + 1
                    }
                })
            }

            else -> {
                // Reached only when both flags are false; prodBytes must then be non-null.
                result[0] = String(CharArray(prodBytes!!.size.also { response.size = it }).apply {
                    response.index = 0
                    while (response.index < response.size) {
                        this[response.index] = (table!![prodBytes[((response.size) - 1) - response.index] - keyOffset].code - salt).toChar()
                        response.index = response.index + 1
                    }
                })
            }
        }
    }


    private fun provide(): FlagStore {
        val i = counter + 11
        signature = i % 128
        if (i % 2 == 0) {
            ServiceRegistry.resolve(SdkSecurityChecks::class)
            throw NullPointerException()
        }
        val found = ServiceRegistry.resolve(SdkSecurityChecks::class)
        if (found != null) {
            val checks = found as SdkSecurityChecks
            val i1 = signature + 119
            counter = i1 % 128
            return checks
        }
        val builder = StringBuilder().append(SdkSecurityChecks::class.simpleName)
        val elapsedCpuTime = Process.getElapsedCpuTime()
        // The sign of the elapsed CPU time sets the offset: positive gives 127, zero gives 128.
        val keyOffset = 128 - (if (elapsedCpuTime < 0L) -1 else if (elapsedCpuTime == 0L) 0 else 1)
        val result = arrayOfNulls<Any>(1)
        // Only key is supplied, as an empty string, so only the forward branch has input.
        decrypt(null, keyOffset, null, "", result)
        throw IllegalStateException(builder.append(result[0] as String).toString())
    }


    init {
        initKeys()
        val i = signature + 75
        counter = i % 128
        val i2 = i % 2
    }

}
