/*
 * Decrypts byte arrays into UTF-8 text with a javax.crypto Cipher, choosing key bytes and an
 * initialization vector from the DecryptionKey value. The transformation and key algorithm names
 * are not literals: decodeString builds them character by character through reflectively resolved
 * static helpers that share a StringDecoderState, and it xors each result with scrambleKey. The
 * companion init sets scrambleKey first and then builds both names, and decryptBytes rebuilds them
 * on every call. Static counters kept modulo 128 are updated along the way and shared by every
 * instance.
 */
package io.unico.sdk.capture

import android.text.TextUtils
import android.util.TypedValue
import android.view.ViewConfiguration
import android.widget.ExpandableListView

import java.io.UnsupportedEncodingException
import java.lang.reflect.Method
import java.nio.charset.StandardCharsets
import java.security.InvalidAlgorithmParameterException
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException

import javax.crypto.BadPaddingException
import javax.crypto.Cipher
import javax.crypto.IllegalBlockSizeException
import javax.crypto.NoSuchPaddingException
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * Instances hold no state of their own; every mutable field lives in the companion, so all decrypt
 * calls read and write the same counters.
 */
class CipherDecryptor : Decryptor {

    @Throws(
        NoSuchAlgorithmException::class,
        NoSuchPaddingException::class,
        InvalidKeyException::class,
        InvalidAlgorithmParameterException::class,
        IllegalBlockSizeException::class,
        BadPaddingException::class,
        UnsupportedEncodingException::class
    )
    /**
     * Both branches pass an empty initialization vector, and the key material comes from
     * keyBytes(). Exceptions from Cipher setup propagate as declared, while any failure inside
     * doFinal yields null instead.
     */
    override fun decrypt(bs: ByteArray, key: DecryptionKey): String? {
        val iv = ByteArray(0)
        val otherIv = ByteArray(0)
        val result = when (key) {
            DecryptionKey.PRIMARY -> {
                val decrypted = decryptBytes(
                    bs,
                    key.keyBytes(),
                    iv
                )
                // Counters wrap in the range 0..127; for example callState 10 gives 133, so
                // callCounter becomes 5.
                val counter = callState + 123
                callCounter = counter % 128
                val parity = counter % 2
                decrypted
            }
            DecryptionKey.SECONDARY -> decryptBytes(
                bs,
                key.keyBytes(),
                otherIv
            )
        }
        // callCounter and callState feed each other, so their values depend on the order in which
        // class init, decryptBytes and decrypt have run.
        val counter = callCounter + 111
        callState = counter % 128
        if ((if (counter % 2 != 0) 0 else 1) != 1) {
            val trap = 94 / 0
        }
        return result
    }

    companion object {

        // Counters driving opaque branch checks.
        private var decodeCounter: Int = 0
        private var decodeIncrement: Int = 1
        private var callCounter: Int = 1
        private var scrambleKey: Long = 0L

        /**
         * Set once during companion init from decodeString output and interned, like
         * KEY_ALGORITHM.
         */
        private val CIPHER_TRANSFORMATION: String

        private val KEY_ALGORITHM: String

        private var callState: Int = 0

        init {
            // Must run before any decodeString call, because every decoded value is xored with
            // scrambleKey.
            initScrambleKey()
            // decodeString answers through this one-slot array; the slot is cast to String, so a
            // decode that left it null would throw here.
            val transformationHolder = arrayOfNulls<Any>(1)
            decodeString("", TextUtils.getTrimmedLength("") + 5051, transformationHolder)
            CIPHER_TRANSFORMATION = (transformationHolder[0] as String).intern()
            val algorithmHolder = arrayOfNulls<Any>(1)
            decodeString("", (ViewConfiguration.getPressedStateDuration() shr 16) + 48589, algorithmHolder)
            KEY_ALGORITHM = (algorithmHolder[0] as String).intern()
            val counter = callCounter + 37
            callState = counter % 128
            val parity = counter % 2
        }

        // Decodes an obfuscated string through reflectively resolved helpers; the result is stored in out[0].
        private fun decodeString(encoded: String?, seed: Int, out: Array<Any?>) {
            // A null input skips the char-array conversion and then fails at the CharArray cast
            // below.
            val source: Any?
            if ((if (encoded != null) 35 else 3) != 3) {
                val counter = decodeIncrement + 31
                decodeCounter = counter % 128
                if ((if (counter % 2 != 0) 0 else 1) != 0) {
                    source = encoded!!.toCharArray()
                } else {
                    source = encoded!!.toCharArray()
                    val trap = 18 / 0
                }
            } else {
                source = encoded
            }
            val chars = source as CharArray
            // The state carries the seed and the current index and is the only other argument
            // passed to the helpers. Neither loop advances state.index itself, so each loop ends
            // only if the second helper moves it forward.
            val state = StringDecoderState()
            state.seed = seed
            val length = chars.size
            val decoded = LongArray(length)
            state.index = 0
            while (state.index < chars.size) {
                val index = state.index
                val code = chars[index]
                val methods = ReflectionCache.methods
                val value: Long
                try {
                    val args = arrayOfNulls<Any>(3)
                    args[2] = state
                    args[1] = state
                    args[0] = code.code
                    // Each helper Method is looked up by its integer key in
                    // ReflectionCache.methods and stored there after the first resolution. Its
                    // class is resolved from three values computed from platform settings.
                    var method = methods[-326547833]
                    if (method == null) {
                        val fraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
                        val keyTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
                        val resolved = (ReflectionCache.resolveClass(
                            ((if (fraction > 0.0f) 1 else if (fraction == 0.0f) 0 else -1) + 43018).toChar(),
                            (if (keyTimeout < 0L) -1 else if (keyTimeout == 0L) 0 else 1) + 89,
                            (ViewConfiguration.getKeyRepeatTimeout() shr 16) + 73
                        ) as Class<*>).getMethod("", Int::class.javaPrimitiveType, Any::class.java, Any::class.java)
                        methods[-326547833] = resolved
                        method = resolved
                    }
                    // The first helper maps the character code plus the state to a Long.
                    value = (method as Method).invoke(null, *args) as Long
                } catch (e: Throwable) {
                    // Reflection wraps anything the helper throws, so the cause is rethrown to
                    // surface the helper's own exception.
                    throw e.cause ?: e
                }
                // Unmasks the helper's result with scrambleKey combined with a fixed constant.
                decoded[index] = value xor (scrambleKey xor 0x306d9873b0f795e0L)
                // The second helper takes only the state and its return value is ignored; it runs
                // once per character.
                try {
                    val args = arrayOfNulls<Any>(2)
                    args[1] = state
                    args[0] = state
                    var method = methods[714703773]
                    if (method == null) {
                        val zero = TextUtils.indexOf("", "", 0).toChar()
                        val zoomTimeout = ViewConfiguration.getZoomControlsTimeout()
                        val resolved = (ReflectionCache.resolveClass(
                            zero,
                            (if (zoomTimeout < 0L) -1 else if (zoomTimeout == 0L) 0 else 1) + 67,
                            436 - (ViewConfiguration.getMinimumFlingVelocity() shr 16)
                        ) as Class<*>).getMethod("", Any::class.java, Any::class.java)
                        methods[714703773] = resolved
                        method = resolved
                    }
                    (method as Method).invoke(null, *args)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            // The second pass walks the same indices again, starting from index 0.
            val result = CharArray(length)
            state.index = 0
            val counter = decodeIncrement + 73
            decodeCounter = counter % 128
            val parity = counter % 2
            while (true) {
                val index = state.index
                if ((if (index < chars.size) 0 else 1) != 0) {
                    val text = String(result)
                    val exitCounter = decodeIncrement + 77
                    decodeCounter = exitCounter % 128
                    if ((if (exitCounter % 2 == 0) 55 else 89) != 55) {
                        val trap = 47 / 0
                        out[0] = text
                        return
                    }
                    // The text is delivered through out[0]; the function itself returns nothing.
                    out[0] = text
                    return
                }
                // Narrowing to Int and then Char keeps only the low 16 bits; for example a decoded
                // value of 0x10041 becomes 0x0041, the character 'A'.
                result[index] = decoded[index].toInt().toChar()
                try {
                    val args = arrayOfNulls<Any>(2)
                    args[1] = state
                    args[0] = state
                    val methods = ReflectionCache.methods
                    // Shares cache key 714703773 with the first loop, so the lookup below runs
                    // only if that entry is still missing.
                    var method = methods[714703773]
                    if (method == null) {
                        val resolved = (ReflectionCache.resolveClass(
                            (ViewConfiguration.getMaximumFlingVelocity() shr 16).toChar(),
                            68 - (ViewConfiguration.getPressedStateDuration() shr 16),
                            TextUtils.indexOf("", "", 0, 0) + 436
                        ) as Class<*>).getMethod("", Any::class.java, Any::class.java)
                        methods[714703773] = resolved
                        method = resolved
                    }
                    (method as Method).invoke(null, *args)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
        }

        @JvmStatic
        fun initScrambleKey() {
            scrambleKey = 6444324884544612187L
        }

        /**
         * Decodes the transformation and algorithm names anew and builds a fresh Cipher on each
         * call. Errors from getInstance and init are not caught here.
         */
        private fun decryptBytes(bs: ByteArray, keyBytes: ByteArray, iv: ByteArray): String? {
            val transformationHolder = arrayOfNulls<Any>(1)
            decodeString("", 5050 - ExpandableListView.getPackedPositionChild(0L), transformationHolder)
            val cipher = Cipher.getInstance((transformationHolder[0] as String).intern())
            val algorithmHolder = arrayOfNulls<Any>(1)
            decodeString("", (ViewConfiguration.getScrollBarSize() shr 8) + 48589, algorithmHolder)
            val algorithm = (algorithmHolder[0] as String).intern()
            // Mode 2 is Cipher.DECRYPT_MODE; the key bytes and the given IV are wrapped as they
            // are.
            cipher.init(2, SecretKeySpec(keyBytes, algorithm), IvParameterSpec(iv))
            var str: String? = null
            try {
                // Any exception from doFinal, such as bad padding from a wrong key, returns null
                // because str is still unset at that point.
                val bytes = cipher.doFinal(bs)
                val charset = StandardCharsets.UTF_8
                str = String(bytes, charset)
            } catch (e: Exception) {
                return str
            }
            // This counter update runs only when decryption succeeded.
            val counter = callState + 33
            callCounter = counter % 128
            val parity = counter % 2
            return str
        }
    }
}
