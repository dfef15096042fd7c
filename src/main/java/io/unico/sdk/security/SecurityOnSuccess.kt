/*
 * Supplies a BoolValuesSupplier by wrapping the AuthStateSource registered in ServiceRegistry in a
 * BoolValuesAdapter. When none is registered, it throws IllegalStateException. The error message
 * is the simple class name followed by text from the private decode, whose key fields initKeys
 * sets during object initialization.
 */
package io.unico.sdk.security

import io.unico.sdk.capture.ServiceRegistry

import android.graphics.ImageFormat
import android.telephony.cdma.CdmaCellLocation
import math.ArithmeticHelper

internal object SecurityOnSuccess :
    Function0<BoolValuesSupplier> {
    fun initKeys() {
        keyLong = -4428940135966567276L
        keyChar = '\ub3d7'
        keyInt = -1352158249
    }

    // Obtém a instância registrada; se não existir, lança exceção com o nome da classe
    private fun resolveViewModel(): BoolValuesSupplier {
        val o = ServiceRegistry.resolve(AuthStateSource::class)
        if (o != null) {
            val source = o as AuthStateSource
            return BoolValuesAdapter(source)
        }
        val builder = StringBuilder().append(AuthStateSource::class.simpleName)
        // These values come from platform calls and reach decode as the offset added to the second
        // key and the seed XORed into the first.
        val i = ImageFormat.getBitsPerPixel(0) + 1
        val convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
        val seedChar = (1688 - (if (convertQuartSecToDecDegrees > 0.0) 1 else if (convertQuartSecToDecDegrees == 0.0) 0 else -1)).toChar()

        val decoded = decode(i, "", seedChar, "", "")
        throw IllegalStateException(builder.append(decoded[0] as String).toString())
    }

    override fun invoke(): BoolValuesSupplier {
        return resolveViewModel()
    }

    private val mask: Long = 0xba37e854af67b3d7uL.toLong()
    private var keyChar: Char = '\u0000'
    private var keyInt: Int = 0
    private var keyLong: Long = 0L

    // Decodifica uma string ofuscada
    private fun decode(
        num: Int,
        typed: String,
        keyChar2: Char,
        code: String,
        lang: String
    ): Array<Any> {
        val k1 = lang.toCharArray()
        val k2 = code.toCharArray()
        val encrypted = typed.toCharArray()
        val state = AppSecResultException.AuthenticationFailed()

        val keys1 = CharArray(k1.size)
        val keys2 = CharArray(k2.size)
        System.arraycopy(k1, 0, keys1, 0, k1.size)
        System.arraycopy(k2, 0, keys2, 0, k2.size)
        // Only the copies change, so the caller's arrays stay intact.
        keys1[0] = (keys1[0].code xor keyChar2.code).toChar()
        keys2[2] = keys2[2] + num
        val result = CharArray(encrypted.size)
        state.index = 0
        while (state.index < encrypted.size) {
            val a = (state.index + 2) % 4
            val b = (state.index + 3) % 4
            // Each step reads keys1 at index mod 4 and keys2 two slots ahead, then overwrites slot
            // (index + 3) mod 4 of both. Index 0 reads keys1[0] and keys2[2] and writes slot 3.
            val f1 = (keys1[state.index % 4].code * 32718 + keys2[a].code) % 65535
            state.lastChar = f1.toChar()
            keys2[b] = ArithmeticHelper.mulAddMod(keys1[b], 32718, keys2[a], 65535).toChar()
            keys1[b] = f1.toChar()
            // The three mask copies cancel to one, so the char is XORed with the step value and
            // with keyLong, keyInt, keyChar and mask combined.
            result[state.index] = ((((encrypted[state.index].code.toLong() xor state.lastChar.code.toLong()) xor (keyLong xor mask)) xor (keyInt.toLong() xor mask)) xor (keyChar.code.toLong() xor mask)).toInt().toChar()
            state.index++
        }
        return arrayOf(String(result))
    }

    /**
     * This block must stay below the field declarations. Initializers run in source order, so if
     * it came earlier, the zero defaults would overwrite the keys.
     */
    init {
        initKeys()
    }
}
