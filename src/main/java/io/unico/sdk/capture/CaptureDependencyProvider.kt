/*
 * Gives callers the CaptureDependency registered in ServiceRegistry through requireReady.
 * requireReady returns that instance, or throws an IllegalStateException whose message is the
 * class's simple name followed by text from decrypt. decrypt uses the same scheme as
 * CacheDirLoader's: CipherState.prepare receives the masked cipherKey, the input characters and a
 * seed. Each character after a four-character header is then replaced through two reflectively
 * loaded methods cached in ReflectionCache.methodCache. The counters are mutable state shared by
 * every call and are kept in 0..127.
 */
package io.unico.sdk.capture

import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.view.ViewConfiguration
import java.lang.reflect.Method

object CaptureDependencyProvider {
    // Counters driving the string decoder's control flow
    private var cipherCountA: Int = 0
    private var cipherCountB: Int = 1
    private var cipherKey: Long = 0L
    // Counters driving the control flow of the other members
    private var flowCountA: Int = 0
    private var flowCountB: Int = 0

    init {
        flowCountB = 1
        // Must precede any decrypt call, because cipherKey stays 0 until initKey runs.
        initKey()
        val check = flowCountA + 123
        flowCountB = check % 128
        val checkParity = check % 2
    }

    @JvmStatic
    fun initKey() {
        cipherKey = 5557128881657620866L
    }

    @JvmStatic
    fun requireReady(): CaptureDependency {
        val entry = flowCountB + 93
        flowCountA = entry % 128
        val found: Any?
        if (entry % 2 != 0) {
            found = ServiceRegistry.find(CaptureDependency::class)
            val trap = 70 / 0
        } else {
            found = ServiceRegistry.find(CaptureDependency::class)
        }
        // The lookup is by KClass; null means no CaptureDependency was registered.
        if (found == null) {
            val builder = StringBuilder().append(CaptureDependency::class.simpleName)
            val globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
            // The seed is the sign of the global-action key timeout: -1 if negative, 0 if zero, 1
            // if positive, so a timeout of 500 gives 1.
            val seed = if (globalActionKeyTimeout < 0L) -1 else if (globalActionKeyTimeout == 0L) 0 else 1
            val decoded = arrayOfNulls<Any>(1)
            decrypt("", seed, decoded)
            val message = builder.append(decoded[0] as String).toString()
            throw IllegalStateException(message)
        }
        // If the registry returns an object that is not a CaptureDependency, this cast throws
        // ClassCastException.
        val ready = found as CaptureDependency
        val step = flowCountA + 125
        flowCountB = step % 128
        val stepCount = flowCountB
        val stepParity = step % 2
        val exit = stepCount + 93
        flowCountA = exit % 128
        if (exit % 2 != 0) {
            val trap = 35 / 0
        }
        return ready
    }

    // Decodes an obfuscated string and stores it in out[0]
    private fun decrypt(s: String?, seed: Int, out: Array<Any?>) {
        val start = cipherCountB + 75
        cipherCountA = start % 128
        if (start % 2 != 0) {
            throw NullPointerException()
        }
        val chars: CharArray? = if (s != null) s.toCharArray() else null
        val state = CipherState()
        val decoded = io.unico.sdk.capture.CipherState.prepare(cipherKey xor 0x27afa5817d7ba9bL, chars, seed)
        // The first four characters from prepare are a header that is kept as is and left out of
        // the result, so processing begins at index 4.
        state.index = 4
        while (true) {
            val index = state.index
            if (index < decoded.size) {
                val step = cipherCountA + 11
                cipherCountB = step % 128
                val stepParity = step % 2
                val offset = index - 4
                state.offset = offset
                // Each character is combined with the header character at index % 4; for example,
                // index 7 pairs with decoded[3].
                val mixed = (decoded[index].code xor decoded[index % 4].code).toLong()
                val position = offset.toLong()
                val key = cipherKey
                val methodCache: MutableMap<Int, Any>
                val decodedChar: Char
                try {
                    val args = arrayOfNulls<Any>(3)
                    args[2] = key
                    args[1] = position
                    args[0] = mixed
                    methodCache = ReflectionCache.methodCache
                    // The Method is looked up once under a fixed key and reused afterwards, so
                    // class loading and getMethod happen only on the first character.
                    var method: Any? = methodCache[308283771]
                    if (method == null) {
                        val cls = ReflectionCache.loadClass(
                            TextUtils.getOffsetBefore("", 0).toChar(),
                            68 - TextUtils.getCapsMode("", 0, 0),
                            Color.red(0) + 207
                        ) as Class<*>
                        val parameterTypes = arrayOfNulls<Class<*>>(3)
                        val longType = java.lang.Long.TYPE
                        parameterTypes[0] = longType
                        parameterTypes[1] = longType
                        parameterTypes[2] = longType
                        method = cls.getMethod("", *parameterTypes)
                        methodCache[308283771] = method
                    }
                    decodedChar = (method as Method).invoke(null, *args) as Char
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
                decoded[index] = decodedChar
                try {
                    val args = arrayOfNulls<Any>(2)
                    args[1] = state
                    // Both arguments are the same state object; the loop reads state.index again
                    // at the top, so progress depends on this call updating it.
                    args[0] = state
                    var method: Any? = methodCache[220702380]
                    if (method == null) {
                        method = (ReflectionCache.loadClass(
                            (android.os.Process.getGidForName("") + 43019).toChar(),
                            (ViewConfiguration.getScrollDefaultDelay() shr 16) + 90,
                            View.getDefaultSize(0, 0) + 73
                        ) as Class<*>).getMethod("", Any::class.java, Any::class.java)
                        methodCache[220702380] = method
                    }
                    (method as Method).invoke(null, *args)
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
                val tail = cipherCountA + 111
                cipherCountB = tail % 128
                val tailParity = tail % 2
                continue
            }
            // If prepare returns only the header, so the size is 4, the result is the empty
            // string.
            val result = String(decoded, 4, decoded.size - 4)
            val end = cipherCountA + 35
            cipherCountB = end % 128
            val endParity = end % 2
            out[0] = result
            return
        }
    }
}
