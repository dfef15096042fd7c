/*
 * Registers factories with ServiceRegistry for location lookup, geocoding and a chain of three
 * loaders, where each loader's factory resolves the type registered before it. The chain runs from
 * LocationManager and Geocoder into LocationAddressProvider (as ConfigLoader), then into
 * DelegatingSecurityResultSource (as StateLoader), then into SecurityConfigSource. Each provider
 * looks up its dependency only when invoked. If resolve returns null, it throws
 * IllegalStateException with the dependency's qualified class name followed by a suffix its own
 * decode routine builds. So inject must run before any of these types is resolved.
 */
package io.unico.sdk.security

import io.unico.sdk.capture.ServiceRegistry

import android.content.Context
import android.graphics.Color
import android.graphics.ImageFormat
import android.location.Geocoder
import android.location.LocationManager
import android.os.Process
import android.os.SystemClock
import android.text.AndroidCharacter
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import java.util.Locale

internal class SecurityModule(
    private val context: Context
) : SecurityInjector3 {
    /**
     * Dependencies are looked up only inside each provider's invoke, so the registration order
     * here matters less than registering all five before the first resolve.
     */
    override fun inject() {
        ServiceRegistry.register(LocationManager::class) {
            locationManager()
        }

        // The Geocoder takes the device's default locale as it is when the factory runs, not when
        // inject runs.
        ServiceRegistry.register(Geocoder::class) {
            Geocoder(context, Locale.getDefault())
        }

        ServiceRegistry.register(
            ConfigLoader::class,
            ConfigLoaderProvider
        )
        ServiceRegistry.register(
            StateLoader::class,
            StateLoaderProvider
        )
        ServiceRegistry.register(
            SecurityConfigSource::class,
            SecurityResultProvider
        )
    }

    /**
     * The !! throws NullPointerException if getSystemService returns null, and the cast throws
     * ClassCastException if it returns another type.
     */
    private fun locationManager(): LocationManager {
        // Color.red(0) is 0, so procMask is char 0. uptimeMillis compared with 0 is 1 on a running
        // device, so length is 9 - 1 = 8. A touch slop below 256 shifted right by 8 gives offset
        // 0.
        val name = decodeName(
            Color.red(0).toChar(),
            9 - SystemClock.uptimeMillis().compareTo(0L),
            ViewConfiguration.getTouchSlop() shr 8
        )
        return context.getSystemService(name.intern())!! as LocationManager
    }

    companion object {
        // Encoded characters of the system service name
        private val ENCODED_NAME: CharArray = charArrayOf()

        // 0xdb778fd2453c4aae as a signed Long
        private const val NAME_MASK = -0x2488702dbac3b552L
        private const val NAME_KEY = 8024650581557711125L

        /**
         * Reads length chars of ENCODED_NAME starting at offset. Each one is XORed with NAME_MASK,
         * then with its position times (NAME_MASK xor NAME_KEY), then with procMask.
         */
        private fun decodeName(procMask: Char, length: Int, offset: Int): String {
            return buildString {
                repeat(length) {
                    // Converting toInt and then toChar keeps only the low 16 bits, so the upper
                    // bits of the 64-bit mask never reach the result.
                    val masked = (ENCODED_NAME[offset + it].code.toLong() xor NAME_MASK).toInt().toChar().code.toLong()
                    val decoded = masked xor (it * (NAME_MASK xor NAME_KEY)) xor procMask.code.toLong()
                    append(decoded.toInt().toChar())
                }
            }
        }
    }

    private object ConfigLoaderProvider : () -> ConfigLoader {
        private const val SHIFT_KEY = -101670978
        private const val SHIFT_MASK = 0x3d0aa26af9f09f04L

        /**
         * Fails fast when either dependency is unregistered, and builds the ConfigLoader only once
         * both resolve.
         */
        override fun invoke(): ConfigLoader {
            val locationManager =
                ServiceRegistry.resolve(LocationManager::class)
                    ?: throw IllegalStateException(
                        LocationManager::class.qualifiedName + decode(
                            21 - (ViewConfiguration.getMaximumFlingVelocity() shr 16),
                            "",
                            76 - AndroidCharacter.getMirror('0').code,
                            false,
                            277 - (KeyEvent.getMaxKeyCode() shr 16)
                        )
                    )

            val geocoder =
                ServiceRegistry.resolve(Geocoder::class)
                    ?: throw IllegalStateException(
                        Geocoder::class.qualifiedName + decode(
                            (ViewConfiguration.getScrollBarSize() shr 8) + 21,
                            "",
                            29 - SystemClock.currentThreadTimeMillis().compareTo(-1L),
                            false,
                            View.resolveSizeAndState(0, 0, 0) + 277
                        )
                    )

            return LocationAddressProvider(locationManager, geocoder)
        }

        // Shifts each character, then optionally rotates and reverses the result
        private fun decode(rotation: Int, encoded: String, length: Int, reverse: Boolean, shift: Int): String {
            val source = encoded.toCharArray()
            var chars = CharArray(length)
            for (index in 0 until length) {
                // Each char is shifted up by shift, then the low 32 bits of SHIFT_KEY xor
                // SHIFT_MASK are subtracted. The first length chars of encoded are consumed.
                chars[index] = ((source[index] + shift).code - (SHIFT_KEY.toLong() xor SHIFT_MASK).toInt()).toChar()
            }
            // This rotates left by rotation places; for example, with length 5 and rotation 2,
            // "abcde" becomes "cdeab". A rotation larger than length would make arraycopy throw.
            if (rotation > 0) {
                val copy = chars.copyOf()
                System.arraycopy(copy, 0, chars, length - rotation, rotation)
                System.arraycopy(copy, rotation, chars, 0, length - rotation)
            }
            if (reverse) {
                // Reversal is applied after rotation, so swapping the two steps gives a different
                // string.
                chars = chars.reversedArray()
            }
            return String(chars)
        }
    }

    private object StateLoaderProvider : () -> StateLoader {
        private const val LONG_KEY = -5028295008518163497L
        private const val INT_KEY = -1352158249
        private const val CHAR_KEY = '\uc0be'

        // 0xba37e854af67b3d7 as a signed Long
        private const val MASK = -0x45c817ab50984c29L

        override fun invoke(): StateLoader = create()

        /**
         * Resolves ConfigLoader and wraps it; the StateLoader handed out is the
         * DelegatingSecurityResultSource built on it.
         */
        private fun create(): StateLoader {
            val configLoader =
                ServiceRegistry.resolve(ConfigLoader::class)
                    ?: throw IllegalStateException(
                        ConfigLoader::class.qualifiedName + decode(
                            SystemClock.elapsedRealtimeNanos().compareTo(0L) - 1,
                            "",
                            (14606 - Process.getElapsedCpuTime().compareTo(0L)).toChar(),
                            "\u0000\u0000\u0000\u0000",
                            ""
                        )
                    )

            return DelegatingSecurityResultSource(configLoader)
        }

        // XORs the input with a keystream derived from the key and seed characters
        private fun decode(step: Int, encoded: String, mask: Char, seed: String, key: String): String {
            val first = key.toCharArray()
            val second = seed.toCharArray()
            val input = encoded.toCharArray()
            // key and seed are indexed modulo 4, so each is treated as a four-char state. Both are
            // copied first, so the caller's strings stay unchanged.
            first[0] = (first[0].code xor mask.code).toChar()
            second[2] = second[2] + step
            val output = CharArray(input.size)
            for (index in input.indices) {
                val next = (index + 2) % 4
                val target = (index + 3) % 4
                // The current key char times 32718 plus a carry from seed, taken modulo 65535,
                // becomes the keystream char. For example, key char 1 with carry 2 gives (32718 +
                // 2) % 65535 = 32720.
                val product = first[index % 4].code * 32718
                val carry = second[next]
                val mixed = ((product + carry.code) % 65535).toChar()
                second[target] = ((first[target].code * 32718 + carry.code) / 65535).toChar()
                first[target] = mixed
                // Each input char is XORed with the keystream char and three constant-derived
                // terms; only the low 16 bits survive the final toChar.
                output[index] = (input[index].code.toLong() xor mixed.code.toLong() xor (LONG_KEY xor MASK)
                        xor (INT_KEY.toLong() xor MASK).toInt().toLong()
                        xor (CHAR_KEY.code.toLong() xor MASK).toInt().toChar().code.toLong()).toInt().toChar()
            }
            return String(output)
        }
    }

    private object SecurityResultProvider : () -> SecurityConfigSource {
        private const val OFFSET_KEY = -52355254
        private const val LENGTH_KEY = 1319115151
        private const val CHAR_KEY = -500423346

        // 0x947ab9fe4ea019fc as a signed Long
        private const val MASK = -0x6b854601b15fe604L

        private val ENCODED_BYTES: ByteArray? = byteArrayOf()
        private val ENCODED_SHORTS: ShortArray? = null

        override fun invoke(): SecurityConfigSource = create()

        /**
         * Resolves StateLoader, which in turn depends on ConfigLoader, and returns it wrapped in
         * SecurityConfigSource.
         */
        private fun create(): SecurityConfigSource {
            val source =
                ServiceRegistry.resolve(StateLoader::class)
                    ?: throw IllegalStateException(
                        StateLoader::class.qualifiedName + decode(
                            (ViewConfiguration.getDoubleTapTimeout() shr 16).toByte(),
                            1304361398 - ImageFormat.getBitsPerPixel(0),
                            (-20 - (ViewConfiguration.getPressedStateDuration() shr 16)).toShort(),
                            1400095598 - (Process.myPid() shr 22),
                            -87 - TextUtils.getOffsetAfter("", 0)
                        )
                    )

            return SecurityConfigSource(source)
        }

        // Each character is the previous one plus a masked value read backwards from the encoded data
        private fun decode(mask: Byte, offset: Int, shift: Short, first: Int, lengthSeed: Int): String {
            val dest = StringBuilder()
            // A computed length of exactly -1 switches to packed mode, where the real length is
            // read from the encoded data itself.
            var length = lengthSeed + (LENGTH_KEY.toLong() xor MASK).toInt()
            val packed = length == -1
            if (packed) {
                // Byte data takes precedence whenever ENCODED_BYTES is non-null; the short array
                // is read only otherwise.
                length = if (ENCODED_BYTES != null) {
                    ((ENCODED_BYTES[(OFFSET_KEY.toLong() xor MASK).toInt() + offset].toLong() xor MASK).toInt().toByte()
                            + (LENGTH_KEY.toLong() xor MASK).toInt()).toByte().toInt()
                } else {
                    ((ENCODED_SHORTS!![(OFFSET_KEY.toLong() xor MASK).toInt() + offset].toLong() xor MASK).toInt().toShort()
                            + (LENGTH_KEY.toLong() xor MASK).toInt()).toShort().toInt()
                }
            }
            // A length of zero or less yields an empty string without touching the encoded data.
            if (length > 0) {
                // The index starts at the far end of the span and decreases, so the data is
                // consumed backwards. Packed mode starts one place later.
                var index = offset + length - 2 + (OFFSET_KEY.toLong() xor MASK).toInt() + (if (packed) 1 else 0)
                // The first char comes from the first argument rather than the data, so the data
                // supplies only length - 1 deltas.
                var previous = (first + (CHAR_KEY.toLong() xor MASK).toInt()).toChar()
                dest.append(previous)
                val useBytes = ENCODED_BYTES != null
                repeat(length - 1) {
                    val current = if (useBytes) {
                        // With byte data, the value plus shift is wrapped to a byte, XORed with
                        // mask and added to the previous char. For example, 'A' (65) plus a result
                        // of 3 gives 'D'.
                        val value = (ENCODED_BYTES!![index--].toLong() xor MASK).toInt().toByte()
                        (previous.code + ((value + shift).toByte().toInt() xor mask.toInt())).toChar()
                    } else {
                        val value = (ENCODED_SHORTS!![index--].toLong() xor MASK).toInt().toShort()
                        (previous.code + ((value + shift).toShort().toInt() xor mask.toInt())).toChar()
                    }
                    dest.append(current)
                    previous = current
                }
            }

            return dest.toString()
        }
    }
}
