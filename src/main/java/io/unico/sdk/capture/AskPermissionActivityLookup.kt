/*
 * Resolves a PermissionComponent from ServiceRegistry when the object is invoked as a
 * zero-argument function. invoke delegates to resolveActionBar, which looks up
 * PrimaryPermissionDependency first and then SecondaryPermissionDependency, and wraps both in a
 * PermissionComponentImpl. When either lookup returns null, the missing type's simple name is
 * joined with text produced by decode and thrown as an IllegalStateException. decode reads xorKey,
 * which the init block sets through initXorKey before any call. The counters and toggles are
 * shared object state that invoke and decode update on every call.
 */
package io.unico.sdk.capture

import kotlin.jvm.internal.Lambda
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.telephony.cdma.CdmaCellLocation
import android.text.AndroidCharacter
import android.text.TextUtils
import android.view.MotionEvent
import java.lang.reflect.Method

internal object AskPermissionActivityLookup : Lambda<Any>(0), Function0<Any> {
    /**
     * Each counter and toggle is reduced modulo 128 whenever it is updated, so after any update it
     * stays between 0 and 127.
     */
    private var decodeToggle: Int = 0
    private var decodeCounter: Int = 1
    private var invokeCounter: Int = 0
    private var xorKey: Long = 0
    private var invokeToggle: Int = 0

    /**
     * initXorKey runs here so that xorKey holds its value before invoke can reach decode.
     */
    init {
        invokeToggle = 1
        initXorKey()
        val step = invokeCounter + 15
        invokeToggle = step % 128
        val parity = step % 2
    }

    @JvmStatic
    fun initXorKey() {
        xorKey = 8419357161952745893L
    }

    /**
     * Both dependencies are required. The primary one is checked first, so when both are missing
     * the exception names only PrimaryPermissionDependency.
     */
    private fun resolveActionBar(): PermissionComponent {
        val dependency = ServiceRegistry.resolve(PrimaryPermissionDependency::class)
        if (dependency != null) {
            val first = dependency as PrimaryPermissionDependency
            val secondDependency = ServiceRegistry.resolve(SecondaryPermissionDependency::class)
            if (secondDependency != null) {
                val second = secondDependency as SecondaryPermissionDependency
                return PermissionComponentImpl(first, second)
            }
            val builder = StringBuilder().append(SecondaryPermissionDependency::class.simpleName)
            // Color.blue(0) is 0, so decode receives key 0 on this path.
            val blue = Color.blue(0)
            val output = arrayOfNulls<Any>(1)
            decode("", blue, output)
            val message = builder.append(output[0] as String).toString()
            throw IllegalStateException(message)
        }
        val builder = StringBuilder().append(PrimaryPermissionDependency::class.simpleName)
        val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
        // Converting 0 quarter-seconds gives 0.0 degrees, so sign is 0 and this path also passes
        // key 0.
        val sign = if (degrees > 0.0) 1 else if (degrees == 0.0) 0 else -1
        val output = arrayOfNulls<Any>(1)
        decode("", sign, output)
        val message = builder.append(output[0] as String).toString()
        throw IllegalStateException(message)
    }

    override fun invoke(): Any {
        val step = invokeCounter + 21
        invokeToggle = step % 128
        val parity = step % 2

        val result = resolveActionBar()

        val next = invokeToggle + 97
        invokeCounter = next % 128
        if (next % 2 != 0) {
            throw NullPointerException()
        }
        return result
    }

    // Decodes a protected string and stores it in output[0].
    private fun decode(encoded: String?, key: Int, output: Array<Any?>) {
        val chars: CharArray?
        if (encoded != null) {
            val step = decodeCounter + 119
            decodeToggle = step % 128
            if (step % 2 != 0) {
                encoded.toCharArray()
                throw NullPointerException()
            }
            chars = encoded.toCharArray()
        } else {
            chars = null
        }
        // The prepared array carries a four-character header. Decoding starts at index 4, and the
        // header is dropped from the returned string.
        val state = CharDecodeState()
        val decoded = io.unico.sdk.capture.CipherState.prepare(xorKey xor 0x27afa5817d7ba9bL, chars, key)
        state.index = 4
        while (true) {
            val index = state.index
            // The loop never advances state.index itself. It ends only when the reflective state
            // call below moves the index past decoded.size.
            if (index >= decoded.size) {
                break
            }
            val step = decodeToggle + 123
            decodeCounter = step % 128
            val parity = step % 2
            state.keyIndex = index - 4
            // Each payload character is XORed with the header character at index % 4, and its
            // position is counted from the end of the header. For example, index 6 pairs with
            // decoded[2] and passes position 2.
            val mixed = (decoded[index].code xor decoded[index % 4].code).toLong()
            val position = (index - 4).toLong()
            val currentKey = xorKey
            val decodedChar = try {
                val args = arrayOf<Any?>(mixed, position, currentKey)
                val cache = ReflectionCache.methodCache
                // The reflected Method is resolved once and stored in ReflectionCache.methodCache
                // under this fixed key, so later characters reuse it.
                var method = cache[308283771]
                if (method == null) {
                    val type = ReflectionCache.resolveClass(
                        (48 - AndroidCharacter.getMirror('0').code).toChar(),
                        68 - Color.blue(0),
                        MotionEvent.axisFromString("") + 208
                    ) as Class<*>
                    method = type.getMethod(
                        "",
                        Long::class.javaPrimitiveType,
                        Long::class.javaPrimitiveType,
                        Long::class.javaPrimitiveType
                    )
                    cache[308283771] = method
                }
                (method as Method).invoke(null, *args) as Char
            } catch (e: Throwable) {
                // Rethrows the underlying cause rather than the reflection wrapper, so callers see
                // the original exception.
                throw e.cause ?: e
            }
            // The decoded character is written back in place before the state call, so that call
            // and later iterations see the new value.
            decoded[index] = decodedChar
            try {
                val args = arrayOf<Any?>(state, state)
                val cache = ReflectionCache.methodCache
                var method = cache[220702380]
                if (method == null) {
                    method = (ReflectionCache.resolveClass(
                        (43018 - TextUtils.indexOf("", "", 0, 0)).toChar(),
                        89 - MotionEvent.axisFromString(""),
                        73 - Drawable.resolveOpacity(0, 0)
                    ) as Class<*>).getMethod("", Any::class.java, Any::class.java)
                    cache[220702380] = method
                }
                (method as Method).invoke(null, *args)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }
        // Copies only the characters after the four-character header into output[0].
        output[0] = String(decoded, 4, decoded.size - 4)
    }
}
