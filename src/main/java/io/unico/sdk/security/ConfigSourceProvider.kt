/*
 * Returns the SdkSecurityChecks instance registered in ServiceRegistry as the ConfigSource, so
 * that class must be a ConfigSource subtype for the return to type-check. invoke calls provide,
 * which resolves the instance and casts it; when nothing is registered, provide builds an
 * IllegalStateException message from the class's simple name followed by a string that decrypt
 * writes into a one-slot array. The object shares counter, index, stepCounter and stateCounter
 * across calls, and each update keeps them in 0..127 by taking the value modulo 128. The init
 * block runs initKeys first, so the key fields are set before decrypt can read them.
 */
package io.unico.sdk.security

import io.unico.sdk.capture.CharCipherState

import io.unico.sdk.capture.ServiceRegistry

import android.os.Process
import android.text.TextUtils
import android.view.View

/**
 * Implementing the function type lets this object be passed wherever a () -> ConfigSource factory
 * is expected.
 */
internal object ConfigSourceProvider : () -> ConfigSource {
    override fun invoke(): ConfigSource {
        val i = counter + 1
        index = i % 128
        val source = provide()
        val i2 = index + 105
        counter = i2 % 128
        if (i2 % 2 == 0) {
            throw NullPointerException()
        }
        return source
    }

    
    private var counter = 1
    private var index = 0
    private var keyChars: CharArray? = null
    /**
     * Combined with the fixed constant in decrypt to form the per-position multiplier.
     */
    private var keySeed = 4243415692168253005L
    private var stateCounter = 0
    private var stepCounter = 1
    private fun initKeys() {
        keyChars = CharArray(0)
        keySeed = 4243415692168253005L
    }

    // Decodes an obfuscated string from the key table, starting at keyOffset.
    private fun decrypt(iv: Char, length: Int, keyOffset: Int, result: Array<Any?>) {
        val state = CharCipherState()
        val values = LongArray(length)
        state.position = 0
        while (state.position < values.size) {
            val i2 = stepCounter + 67
            val i3 = i2 % 128
            stateCounter = i3
            val idxAfter = state.position
            state.position = idxAfter + 1
            // Each value is the key char XOR the constant XOR (position times (constant XOR
            // keySeed)) XOR iv; at position 0 the product term is 0, so the first char depends
            // only on the key char, the constant and iv.
            values[idxAfter] = (keyChars!![keyOffset + idxAfter].code.toLong()
                .xor(0xDB778FD2453C4AAEUL.toLong())
                .xor((idxAfter.toLong() * (0xDB778FD2453C4AAEUL.toLong() xor keySeed))))
                .xor(iv.code.toLong())
            val i5 = i3 + 1
            stepCounter = i5 % 128
        }
        val chars = CharArray(length)
        state.position = 0
        while (state.position < values.size) {
            // toInt().toChar() keeps only the low 16 bits of each 64-bit value.
            chars[state.position] = values[state.position].toInt().toChar()
            state.position = state.position + 1
        }
        // The caller reads the decoded string back from slot 0.
        result[0] = String(chars)
    }

    private fun provide(): ConfigSource {
        val i = counter + 111
        index = i % 128
        if (i % 2 != 0) {
            ServiceRegistry.resolve(SdkSecurityChecks::class)
            throw NullPointerException()
        }
        val found = ServiceRegistry.resolve(SdkSecurityChecks::class)
        if (found != null) {
            val checks = found as SdkSecurityChecks
            val i1 = counter + 99
            index = i1 % 128
            if (i1 % 2 != 0) {
                val i2 = 81 / 0
            }
            return checks
        }
        val builder = StringBuilder().append(SdkSecurityChecks::class.simpleName)
        // indexOf finds nothing in an empty string and returns -1, so iv is char code 29863.
        val iv = (TextUtils.indexOf("", '0', 0) + 29864).toChar()
        // The shift gives 0 for any thread id below 4194304, so length is normally 28.
        val length = (Process.myTid() shr 22) + 28
        // getSize(0) is 0, so decoding starts at key index 103.
        val keyOffset = View.MeasureSpec.getSize(0) + 103
        val result = arrayOfNulls<Any>(1)
        decrypt(iv, length, keyOffset, result)
        throw IllegalStateException(builder.append(result[0] as String).toString())
    }
    init {
        initKeys()
        val i = counter + 117
        index = i % 128
        val i2 = i % 2
    }


}
