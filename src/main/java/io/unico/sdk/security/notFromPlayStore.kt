/*
 * Builds a RankingResult from a SecurityInfo, mixing its fields with values from app.openstatement
 * and setAppSignature. When the info has no name, decode rebuilds a fallback name from the encoded
 * character table, and that name is interned. decode takes a slice of the table as key characters,
 * can chain them with input bytes, then rotates, reverses and shifts them before writing the
 * string into a one-element holder.
 */
package io.unico.sdk.security


object notFromPlayStore {
    private var encoded: CharArray? = CharArray(0)

    @JvmStatic
    fun values(ek: SecurityInfo): RankingResult {
        var appName: String? = ek.getSecurityResult()
        if (appName == null) {
            val holder = arrayOfNulls<Any>(1)
            decode("", true, IntArray(0), holder)
            // decode leaves its result in holder[0], and intern returns the pooled instance of
            // that string.
            appName = (holder[0] as String).intern()
        }
        val appVersion = ek.valueOf()
        val buildNumber = app.openstatement.UnicoSecuritySDK()
        val hasSigningCert = ek.getViewModel()
        val signingCertHash = ek.values()
        val minOsVersion = app.openstatement.AppSecResultException()
        val installedTimestamp = ek.`_access$getViewModel`()
        val playIntegrityToken = ek.getDeviceId()
        val playIntegrityNonce = ek.`AppSecResultException$AuthenticationFailed`()
        return RankingResult(
            appName,
            appVersion,
            buildNumber,
            setAppSignature.values,
            hasSigningCert,
            signingCertHash,
            minOsVersion,
            installedTimestamp,
            playIntegrityToken,
            playIntegrityNonce
        )
    }

    /**
     * Rebuilds a string from [encoded] as described by [keySequence] and stores it in resultHolder[0].
     */
    private fun decode(input: String?, obfuscate: Boolean, keySequence: IntArray, resultHolder: Array<Any?>) {
        val byteArray = input?.toByteArray(Charsets.ISO_8859_1)
        val keyIndex = keySequence[0]
        val keyModulus = keySequence[1]
        val chainLength = keySequence[2]
        val shuffleSeed = keySequence[3]
        val stored = encoded
        val chars = if (stored != null) {
            CharArray(stored.size) { idx ->
                (stored[idx].code.toLong() xor (0xc8b7f46697853addUL.toLong())).toInt().toChar()
            }
        } else stored
        // secretKey is the keyModulus chars that start at keyIndex, and that range must lie inside
        // the table or copyInto throws.
        val secretKey = CharArray(keyModulus).also {
            chars!!.copyInto(it, 0, keyIndex, keyModulus + keyIndex)
        }
        var output = if (byteArray != null) {
            CharArray(keyModulus).also { buffer ->
                var chainValue = 0.toChar()
                for (idx in 0 until keyModulus) {
                    // Each output char depends on the one before it: with key codes 10 and 15 and
                    // bytes 1 and 0, the outputs are 10*2+1-0=21 and then 15*2-21=9.
                    chainValue = if (byteArray[idx].toInt() == 1) {
                        (secretKey[idx].code * 2 + 1 - chainValue.code).toChar()
                    } else {
                        (secretKey[idx].code * 2 - chainValue.code).toChar()
                    }
                    buffer[idx] = chainValue
                }
            }
        } else secretKey
        // Rotates left by shuffleSeed, so with keyModulus 5 and shuffleSeed 2, "abcde" becomes
        // "cdeab".
        if (shuffleSeed > 0) {
            val buffer = CharArray(keyModulus)
            System.arraycopy(output, 0, buffer, 0, keyModulus); System.arraycopy(buffer, 0, output, keyModulus - shuffleSeed, shuffleSeed); System.arraycopy(buffer, shuffleSeed, output, 0, keyModulus - shuffleSeed)
        }
        if (obfuscate) output = output.reversedArray()
        if (chainLength > 0) {
            // Lowers every char code by keySequence[2], and a code that drops below zero wraps
            // around when converted back to Char.
            output = CharArray(keyModulus) { idx ->
                (output[idx].code - keySequence[2]).toChar()
            }
        }
        resultHolder[0] = String(output)
    }
}
