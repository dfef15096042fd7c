/*
 * Encrypts and decrypts strings with AES in CBC mode with PKCS7 padding, carrying the cipher text
 * as Base64 text. The constructor builds a key and IV from the app key once, and both methods
 * reuse that single Cipher, re-initialising it on each call. Text from encrypt is meant to
 * round-trip through decrypt using the same app key.
 */
package crypto2

import java.io.ByteArrayOutputStream
import java.io.IOException
import java.security.InvalidAlgorithmParameterException
import java.security.InvalidKeyException
import java.security.Security
import javax.crypto.BadPaddingException
import javax.crypto.Cipher
import javax.crypto.IllegalBlockSizeException
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec
import org.bouncycastle.jce.provider.BouncyCastleProvider
import org.bouncycastle.util.encoders.Base64Encoder

internal class AesCipher(appKey: String) {
    private val cipher: Cipher

    private val key: SecretKeySpec
    private val iv: IvParameterSpec

    init {
        // Registers BouncyCastle, which supplies the "PKCS7Padding" transformation name; a
        // repeated call returns -1 and adds nothing.
        Security.addProvider(BouncyCastleProvider())

        // Key and IV are both taken from the first 16 characters of the app key
        val privateKey = appKey.substring(0, 16)
        // Trimmed first, so leading whitespace in the app key makes the IV differ from the key.
        val IV = appKey.trim().substring(0, 16)

        cipher = Cipher.getInstance("AES/CBC/PKCS7Padding")

        // Sixteen ASCII characters give a 16-byte AES-128 key; multi-byte characters change the
        // length.
        key = SecretKeySpec(privateKey.toByteArray(Charsets.UTF_8), "AES")
        iv = IvParameterSpec(IV.toByteArray(Charsets.UTF_8))
    }

    @Throws(
            InvalidAlgorithmParameterException::class,
            InvalidKeyException::class,
            BadPaddingException::class,
            IllegalBlockSizeException::class
    )
    fun decrypt(data: String): String {
        // Re-initialised per call because the Cipher is shared, so calls from different threads
        // must not interleave.
        cipher.init(Cipher.DECRYPT_MODE, key, iv)

        val from = data.toByteArray(Charsets.UTF_8)
        val base64Decoder = Base64Encoder()
        val to = ByteArrayOutputStream(from.size / 4 * 3)

        try {
            base64Decoder.decode(from, 0, from.size, to)
        } catch (e: IOException) {
            throw RuntimeException("exception decoding base64 string: $e")
        }

        // Unpads with PKCS7; wrong key or corrupted data usually surfaces here as
        // BadPaddingException.
        val output = cipher.doFinal(to.toByteArray())

        // The trim drops the spaces added by encrypt, along with any leading or trailing
        // whitespace of the original text.
        return String(output, Charsets.UTF_8).trim()
    }

    fun encrypt(data: String): String {
        cipher.init(Cipher.ENCRYPT_MODE, key, iv)
        // Space-pad the plain text to the next multiple of the block size
        val input = data.padEnd(data.length + 16 - data.length % 16).toByteArray(Charsets.UTF_8)
        val raw = cipher.doFinal(input)

        val base64Encoder = Base64Encoder()
        // Capacity for Base64 output, for example 32 cipher bytes give (34 / 3) * 4 = 44
        // characters.
        val buffer = ByteArrayOutputStream((raw.size + 2) / 3 * 4)

        try {
            base64Encoder.encode(raw, 0, raw.size, buffer)
        } catch (e: IOException) {
            throw RuntimeException("exception encoding base64 string: $e")
        }

        return String(buffer.toByteArray(), Charsets.UTF_8)
    }
}
