/*
 * Resolves a CameraComponent from ServiceRegistry when the object is invoked as a zero-argument
 * function. invoke calls resolveCameraComponent, which wraps a CameraComponentDependency in a
 * CameraComponent. When the registry returns null, it throws an IllegalStateException whose
 * message joins the type's simple name with text produced by decode. decode depends on offsetKey,
 * lengthKey, appendKey and encodedBytes, which initKeys sets from the init block before any call.
 * decode first obtains a character count through a reflective call, and derives it from the
 * encoded table when that call returns -1. It then emits that many characters, each built from the
 * previous character plus a keyed table value.
 */
package io.unico.sdk.capture

import kotlin.jvm.internal.Lambda
import android.graphics.Color
import android.os.SystemClock
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import java.lang.reflect.Method

internal object CameraXBaseActivityLookup : Lambda<Any>(0), Function0<Any> {
    /**
     * Table entries and keys are XORed with MASK before use. The following toInt().toByte() or
     * toShort() keeps only the low 8 or 16 bits of the result.
     */
    private const val MASK = 0x6d6934637057eb51L

    private var decodeToggle: Int = 0
    private var decodeCounter: Int = 1
    /**
     * offsetKey, lengthKey and appendKey are stored in masked form and are XORed with MASK again
     * wherever they take part in index or count arithmetic.
     */
    private var appendKey: Int = 0
    private var invokeCounter: Int = 0
    private var lengthKey: Int = 0
    private var offsetKey: Int = 0
    private var encodedBytes: ByteArray? = null
    private var encodedShorts: ShortArray? = null
    private var invokeToggle: Int = 0

    init {
        invokeToggle = 1
        initKeys()
        val step = invokeCounter + 51
        invokeToggle = step % 128
        if (step % 2 == 0) {
            throw NullPointerException()
        }
    }

    @JvmStatic
    fun initKeys() {
        offsetKey = -288631303
        lengthKey = 1884810049
        appendKey = 1740100780
        encodedBytes = byteArrayOf()
    }

    /**
     * A single dependency is enough here. The null branch never returns normally and always ends
     * in an IllegalStateException.
     */
    private fun resolveCameraComponent(): CameraComponent {
        val dependency = ServiceRegistry.resolve(CameraComponentDependency::class)
        if (dependency != null) {
            return CameraComponent(dependency as CameraComponentDependency)
        }
        val builder = StringBuilder().append(CameraComponentDependency::class.simpleName)
        val uptimeMillis = SystemClock.uptimeMillis()
        val start = 1633927618 - uptimeMillis.compareTo(0L)
        // Color.green(0) and Color.blue(0) are both 0, so byteKey is 6 and length is 12.
        val byteKey = (Color.green(0) + 6).toByte()
        val childPosition = ExpandableListView.getPackedPositionForChild(0, 0)
        val shortKey = (childPosition.compareTo(0L) + 108).toShort()
        val length = Color.blue(0) + 12
        val groupPosition = ExpandableListView.getPackedPositionForGroup(0)
        val offset = groupPosition.compareTo(0L) - 400572381
        val output = arrayOfNulls<Any>(1)
        decode(start, byteKey, shortKey, length, offset, output)
        val message = builder.append(output[0] as String).toString()
        throw IllegalStateException(message)
    }

    override fun invoke(): Any {
        val step = invokeCounter + 23
        invokeToggle = step % 128
        if (step % 2 == 0) {
            resolveCameraComponent()
            throw NullPointerException()
        }
        val component = resolveCameraComponent()
        val next = invokeToggle + 125
        invokeCounter = next % 128
        val parity = next % 2
        return component
    }

    // Decodes a protected string and stores it in output[0].
    private fun decode(start: Int, byteKey: Byte, shortKey: Short, length: Int, offset: Int, output: Array<Any?>) {
        val state = DecodeState()
        val builder = StringBuilder()
        val currentLengthKey = lengthKey
        // The character count comes from a cached reflective call on length and lengthKey. The
        // value -1 switches to reading the count from the encoded table.
        var count = try {
            val args = arrayOf<Any?>(length, currentLengthKey)
            val cache = ReflectionCache.methodCache
            var method = cache[-14478325]
            if (method == null) {
                val type = ReflectionCache.resolveClass(
                    (ViewConfiguration.getScrollDefaultDelay() shr 16).toChar(),
                    Color.blue(0) + 68,
                    207 - ExpandableListView.getPackedPositionGroup(0L)
                ) as Class<*>
                method = type.getMethod("", Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
                cache[-14478325] = method
            }
            (method as Method).invoke(null, *args) as Int
        } catch (e: Throwable) {
            throw e.cause ?: e
        }
        // wrapped also adds one to the starting index computed below, so the table-derived path
        // starts one element further along.
        val wrapped = if (count == -1) 1 else 0
        if (wrapped != 0) {
            var bytes = encodedBytes
            if (bytes != null) {
                val size = bytes.size
                val decodedBytes = ByteArray(size)
                // Each byte is converted through a cached reflective call into a fresh array held
                // only in the local bytes. encodedBytes itself stays unchanged, and it is
                // encodedBytes that is indexed below.
                for (i in 0 until size) {
                    val step = decodeCounter + 11
                    decodeToggle = step % 128
                    val parity = step % 2
                    val value = bytes[i]
                    val decodedByte = try {
                        val args = arrayOf<Any?>(value.toInt())
                        val cache = ReflectionCache.methodCache
                        var method = cache[-2119964568]
                        if (method == null) {
                            val uptimeMillis = SystemClock.uptimeMillis()
                            val keyTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
                            method = (ReflectionCache.resolveClass(
                                (uptimeMillis.compareTo(0L) + 43017).toChar(),
                                keyTimeout.compareTo(0L) + 89,
                                ((android.os.Process.getThreadPriority(0) + 20) shr 6) + 73
                            ) as Class<*>).getMethod("", Int::class.javaPrimitiveType)
                            cache[-2119964568] = method
                        }
                        (method as Method).invoke(null, *args) as Byte
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    decodedBytes[i] = decodedByte
                }
                bytes = decodedBytes
            }
            if (bytes != null) {
                val table = encodedBytes
                val currentOffsetKey = offsetKey
                val tableIndex = try {
                    val args = arrayOf<Any?>(start, currentOffsetKey)
                    val cache = ReflectionCache.methodCache
                    var method = cache[-14478325]
                    if (method == null) {
                        val type = ReflectionCache.resolveClass(
                            TextUtils.getCapsMode("", 0, 0).toChar(),
                            68 - KeyEvent.getDeadChar(0, 0),
                            207 - (ViewConfiguration.getWindowTouchSlop() shr 8)
                        ) as Class<*>
                        method = type.getMethod("", Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
                        cache[-14478325] = method
                    }
                    (method as Method).invoke(null, *args) as Int
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // The count is the masked table byte plus the masked lengthKey, truncated to a
                // byte. It therefore lies in -128..127, and any value of zero or below produces an
                // empty string.
                count = ((table!![tableIndex].toLong() xor MASK).toInt().toByte() +
                        (lengthKey.toLong() xor MASK).toInt()).toByte().toInt()
            } else {
                // This path does the same work with 16-bit values from encodedShorts, offsetting
                // start by the unmasked offsetKey.
                count = ((encodedShorts!![start + (offsetKey.toLong() xor MASK).toInt()].toLong() xor MASK).toInt().toShort() +
                        (lengthKey.toLong() xor MASK).toInt()).toShort().toInt()
            }
        }
        if (count > 0) {
            // Characters are read backwards from this index. For example, with count 3 and wrapped
            // set, the index is start + 3 - 2 + k + 1 = start + 2 + k, where k is offsetKey XOR
            // MASK.
            state.index = start + count - 2 + (offsetKey.toLong() xor MASK).toInt() + (if (wrapped != 0) 1 else 0)
            val currentAppendKey = appendKey
            val appended = try {
                // The reflective call receives the state, offset, appendKey and builder, and
                // returns the StringBuilder. The first output character is whatever state.current
                // holds after the call.
                val args = arrayOf<Any?>(state, offset, currentAppendKey, builder)
                val cache = ReflectionCache.methodCache
                var method = cache[716303990]
                if (method == null) {
                    val type = ReflectionCache.resolveClass(
                        (KeyEvent.getModifierMetaStateMask().toByte() + 1).toChar(),
                        View.combineMeasuredStates(0, 0) + 68,
                        (ViewConfiguration.getDoubleTapTimeout() shr 16) + 207
                    ) as Class<*>
                    method = type.getMethod(
                        "",
                        Any::class.java,
                        Int::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType,
                        Any::class.java
                    )
                    cache[716303990] = method
                }
                (method as Method).invoke(null, *args)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            (appended as StringBuilder).append(state.current)
            state.previous = state.current
            // XORs a copy of the table with MASK into the local bytes. Only whether bytes is null
            // affects the loop, because the loop reads encodedBytes directly.
            var bytes = encodedBytes
            if (bytes != null) {
                val step = decodeToggle + 1
                decodeCounter = step % 128
                val size = bytes.size
                val decodedBytes = ByteArray(size)
                for (i in 0 until size) {
                    val next = decodeCounter + 21
                    decodeToggle = next % 128
                    val parity = next % 2
                    decodedBytes[i] = (bytes[i].toLong() xor MASK).toInt().toByte()
                }
                bytes = decodedBytes
            }
            val hasBytes = bytes != null
            state.position = 1
            // Positions 1 up to count - 1 add the remaining characters, so count 3 yields the
            // first character plus two more, read from state.index and state.index - 1.
            while (state.position < count) {
                if (hasBytes) {
                    val step = decodeToggle + 73
                    decodeCounter = step % 128
                    val parity = step % 2
                    val value = (encodedBytes!![state.index--].toLong() xor MASK).toInt().toByte()
                    // The next character is the previous one plus the table value, which is
                    // shifted by shortKey, truncated to a byte and XORed with byteKey. Each
                    // character therefore depends on every character before it.
                    state.current = (state.previous.code + ((value + shortKey).toByte().toInt() xor byteKey.toInt())).toChar()
                } else {
                    val value = (encodedShorts!![state.index--].toLong() xor MASK).toInt().toShort()
                    state.current = (state.previous.code + ((value + shortKey).toShort().toInt() xor byteKey.toInt())).toChar()
                }
                builder.append(state.current)
                state.previous = state.current
                state.position++
            }
        }
        // When count is zero or negative, builder stays empty and output[0] is an empty string.
        output[0] = builder.toString()
    }
}
