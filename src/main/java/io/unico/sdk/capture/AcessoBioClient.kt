/*
 * Registers app context info when an instance is built, then lazily looks up an AcessoBioService
 * in ServiceRegistry and hands every process call to it. If the registry returns null, the
 * companion decodes an error message from an embedded byte table and throws i_2 with it. The
 * decoding uses three helper methods found by reflection and kept in ReflectionCache.methodCache
 * under fixed integer keys. A single StringDecodeState carries the read index, the previous and
 * current characters and a counter between helper A and the local loop.
 */
package io.unico.sdk.capture

import android.content.Context
import android.graphics.Color
import android.media.AudioTrack
import android.os.SystemClock
import android.telephony.cdma.CdmaCellLocation
import android.text.AndroidCharacter
import android.text.TextUtils
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import java.lang.reflect.Method
import kotlin.math.sign

/**
 * The init block runs before service can be read, because service is lazy, so registration always
 * comes before the first lookup.
 */
class AcessoBioClient(
    context: Context,
) {

    init {
        ServiceRegistry.register(listOf(AppContextInfo.forContext(context)))
    }

    /**
     * Runs on the first process call only. Kotlin's lazy stores nothing when the initializer
     * throws, so a failed lookup is tried again on the next call.
     */
    private val service: AcessoBioService by lazy {
        resolveService()
    }

    /**
     * The payload goes to the resolved service unchanged, and the call suspends for as long as the
     * service's process does.
     */
    suspend fun process(payload: Map<String, String>): AcessoBioResult = service.process(payload)

    private companion object {
        // MASK is xored with table entries and keys before use. The later toInt and toByte or
        // toShort truncations keep only its low bits.
        private const val MASK = 0x6d6934637057eb51L
        private const val INDEX_KEY = -287870161
        private const val LENGTH_KEY = 1884810031
        private const val SEED_KEY = -121110056
        // encodedBytes is non-null and encodedShorts is null, so every null test on the table in
        // decode picks the byte path.
        private val encodedBytes: ByteArray? = byteArrayOf(123, 27, 7, 71, 123, 7, 121, 120, 26, 103, 99, 124, 111, 16, 100, 125, 102, 61, 26, 80, 123, 27, 103, 103, 123, 103, 46, -87, 108, 17, 125, 103, 18, 63, -81, 125, 102, 29, 58, 80, 123, 27, 102, 126, 110, 120, 109, 21, 99, 98, 96, 46, -90, 21, 99, 98, 96, 46, -90, 111, -48, -94, 124, 126, 108, -35, -67, 105, 126, 110, 40, -90, 102, 104, -41, -72, 98, -35, -75, 104, 27, 103, 42, -94, 106, 43, -75, 108, 104, 105, 20, 103, 42, -67, 105, 126, 110, 126, -41, 34, 33, 32, 43, -17, 119, 33, -104, 97, 63, 46, 39, 59, 41, 44, 49, -37, -25, 112, 43, 39, -110, 115, 46, -17, 81, 81)
        private val encodedShorts: ShortArray? = null

        // Returns the registered instance cast to AcessoBioService. Otherwise it always ends by
        // throwing.
        private fun resolveService(): AcessoBioService {
            val instance = ServiceRegistry.resolve(AcessoBioService::class)
            if (instance != null) {
                return instance as AcessoBioService
            }
            // Starts with the b() value of the service's Kotlin class. q_2.d joins it with the
            // decoded message to build the exception argument.
            val builder = StringBuilder().append(AcessoBioService::class.simpleName)
            val uptime = SystemClock.uptimeMillis()
            val message = decode(
                1635739620 - uptime.sign,
                (48 - AndroidCharacter.getMirror('0').code).toByte(),
                (Color.alpha(0) - 117).toShort(),
                TextUtils.indexOf("", '0') - 97,
                (ViewConfiguration.getDoubleTapTimeout() shr 16) + 2002785687,
            )
            throw IllegalStateException(builder.append(message).toString())
        }

        /**
         * Rebuilds an encoded string from [encodedBytes] (or [encodedShorts]),
         * using helper methods that are resolved by reflection and cached.
         */
        private fun decode(offset: Int, xorKey: Byte, delta: Short, lengthSeed: Int, seed: Int): String {
            val state = StringDecodeState()
            val builder = StringBuilder()
            // The helper v(lengthSeed, LENGTH_KEY) gives the character count. A result of -1 means
            // the count must be read from the table instead.
            var length: Int = try {
                val cache = ReflectionCache.methodCache
                // The first use loads the class and method and stores them under this key. Later
                // calls, including the one at 117, reuse the cached Method.
                var method = cache[-14478325]
                if (method == null) {
                    val loaded = ReflectionCache.loadClass(
                        (TextUtils.indexOf("", '0', 0) + 1).toChar(),
                        (ViewConfiguration.getLongPressTimeout() shr 16) + 68,
                        207 - View.getDefaultSize(0, 0),
                    ) as Class<*>
                    method = loaded.getMethod("v", Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
                    cache[-14478325] = method
                }
                (method as Method).invoke(null, lengthSeed, LENGTH_KEY) as Int
            } catch (e: Throwable) {
                // Method.invoke wraps the helper's exception in InvocationTargetException.
                // Rethrowing its cause brings up the original, or the wrapper itself when there is
                // no cause.
                throw e.cause ?: e
            }
            // Set to 1 only when the length comes from the table, which moves the start index at
            // 141 one place later.
            var fromTable = 0
            if (length == -1) {
                fromTable = 1
                var mapped: ByteArray? = encodedBytes
                if (mapped != null) {
                    val source = mapped
                    val size = source.size
                    val converted = ByteArray(size)
                    // Each byte goes through helper D into a new array, and encodedBytes itself is
                    // never changed. Any exception from D stops the whole decode.
                    for (k in 0 until size) {
                        converted[k] = try {
                            val cache = ReflectionCache.methodCache
                            var method = cache[-2119964568]
                            if (method == null) {
                                val packedChild = ExpandableListView.getPackedPositionForChild(0, 0)
                                val packedGroup = ExpandableListView.getPackedPositionForGroup(0)
                                val loaded = ReflectionCache.loadClass(
                                    (43017 - packedChild.sign).toChar(),
                                    89 - TextUtils.lastIndexOf("", '0', 0),
                                    packedGroup.sign + 73,
                                ) as Class<*>
                                method = loaded.getMethod("D", Int::class.javaPrimitiveType)
                                cache[-2119964568] = method
                            }
                            (method as Method).invoke(null, source[k].toInt()) as Byte
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                    }
                    mapped = converted
                }
                if (mapped != null) {
                    val table = encodedBytes
                    // The table position of the length entry comes from v(offset, INDEX_KEY).
                    val position: Int = try {
                        val cache = ReflectionCache.methodCache
                        var method = cache[-14478325]
                        if (method == null) {
                            val timeout = ViewConfiguration.getGlobalActionKeyTimeout()
                            val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                            val loaded = ReflectionCache.loadClass(
                                (timeout.sign - 1).toChar(),
                                68 - TextUtils.getTrimmedLength(""),
                                207 - (if (degrees > 0.0) 1 else if (degrees == 0.0) 0 else -1),
                            ) as Class<*>
                            method = loaded.getMethod("v", Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
                            cache[-14478325] = method
                        }
                        (method as Method).invoke(null, offset, INDEX_KEY) as Int
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    // Adds the masked table byte to the masked LENGTH_KEY and truncates the sum to
                    // a signed byte, so the length falls between -128 and 127.
                    length = ((table!![position].toLong() xor MASK).toInt().toByte() +
                        (LENGTH_KEY.toLong() xor MASK).toInt()).toByte().toInt()
                } else {
                    length = ((encodedShorts!![offset + (INDEX_KEY.toLong() xor MASK).toInt()].toLong() xor MASK)
                        .toInt().toShort() + (LENGTH_KEY.toLong() xor MASK).toInt()).toShort().toInt()
                }
            }
            // A length of zero or less skips decoding, and an empty string is returned.
            if (length > 0) {
                // The index points at the last entry of this string's segment, because the loop
                // below reads the table backwards.
                state.index = offset + length - 2 + (INDEX_KEY.toLong() xor MASK).toInt() + fromTable
                // Helper A gets the shared state, seed, SEED_KEY and builder. Its result is cast
                // to StringBuilder, so any other return type throws ClassCastException.
                val prefix: Any? = try {
                    val cache = ReflectionCache.methodCache
                    var method = cache[716303990]
                    if (method == null) {
                        val minVolume = AudioTrack.getMinVolume()
                        val loaded = ReflectionCache.loadClass(
                            View.MeasureSpec.getSize(0).toChar(),
                            (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1) + 68,
                            207 - (ViewConfiguration.getMinimumFlingVelocity() shr 16),
                        ) as Class<*>
                        method = loaded.getMethod(
                            "A",
                            Any::class.java,
                            Int::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType,
                            Any::class.java,
                        )
                        cache[716303990] = method
                    }
                    (method as Method).invoke(null, state, seed, SEED_KEY, builder)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                (prefix as StringBuilder).append(state.current)
                // The first character becomes the base that the next character is built from.
                state.previous = state.current
                var table: ByteArray? = encodedBytes
                if (table != null) {
                    val size = table.size
                    val plain = ByteArray(size)
                    for (k in 0 until size) {
                        // This unmasked copy only sets useBytes. The loop reads encodedBytes
                        // directly and masks each entry again.
                        plain[k] = (table[k].toLong() xor MASK).toInt().toByte()
                    }
                    table = plain
                }
                val useBytes = table != null
                state.counter = 1
                // The counter starts at 1 because the first character is already appended, so the
                // loop adds length - 1 characters.
                while (state.counter < length) {
                    if (useBytes) {
                        val value = (encodedBytes!![state.index--].toLong() xor MASK).toInt().toByte()
                        // Each character is the previous code plus ((entry + delta) as a signed
                        // byte xor xorKey). For example, previous 'A' (65), a byte sum of 3 and
                        // xorKey 1 give 3 xor 1 = 2, which makes 'C' (67).
                        state.current = (state.previous.code + ((value + delta).toByte().toInt() xor xorKey.toInt())).toChar()
                    } else {
                        val value = (encodedShorts!![state.index--].toLong() xor MASK).toInt().toShort()
                        state.current = (state.previous.code + ((value + delta).toShort().toInt() xor xorKey.toInt())).toChar()
                    }
                    builder.append(state.current)
                    state.previous = state.current
                    state.counter++
                }
            }
            // Holds only the characters appended to builder. It is empty when length is not
            // positive.
            return builder.toString()
        }
    }
}
