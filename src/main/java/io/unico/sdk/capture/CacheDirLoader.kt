/*
 * Supplies the DirNameResolver registered in ServiceRegistry and serves as the initializer of a
 * Kotlin lazy property. invoke calls locate, which looks the resolver up by class and returns it.
 * If none is found, locate throws an IllegalStateException whose message is the class's simple
 * name plus a string built by decrypt. decrypt gets a character array from CipherState.prepare,
 * then rewrites each character after a four-character header through two reflectively loaded
 * methods whose Method objects are cached in ReflectionCache.methodCache. Every member also
 * advances the shared counters, which the modulo keeps in 0..127.
 */
package io.unico.sdk.capture

import kotlin.jvm.internal.Lambda
import android.graphics.Color
import android.view.KeyEvent
import android.view.ViewConfiguration
import java.lang.reflect.Method

/**
 * Extending Lambda with arity 0 and implementing () -> DirNameResolver lets this single instance
 * be passed straight to lazy().
 */
internal object CacheDirLoader : Lambda<DirNameResolver>(0), () -> DirNameResolver {
    // Counters driving the string decoder's control flow
    private var cipherCountA: Int = 0
    private var cipherCountB: Int = 1
    /**
     * Stays 0 until initKey runs; decrypt reads it masked for prepare and raw as the third
     * reflective argument.
     */
    private var cipherKey: Long = 0L
    // Counters driving the control flow of the other members
    private var flowCountA: Int = 1
    private var flowCountB: Int = 0

    init {
        // Runs first in the object, so cipherKey is set before decrypt can read it.
        initKey()
        val check = flowCountA + 109
        flowCountB = check % 128
        if (check % 2 != 0) {
            throw NullPointerException()
        }
    }

    // Decodes an obfuscated string and stores it in out[0]
    private fun decrypt(s: String?, seed: Int, out: Array<Any?>) {
        val chars: CharArray?
        if (s != null) {
            val step = cipherCountB + 35
            cipherCountA = step % 128
            val stepParity = step % 2
            chars = s.toCharArray()
        } else {
            chars = null
        }
        val state = CipherState()
        val decoded = io.unico.sdk.capture.CipherState.prepare(cipherKey xor 0x27afa5817d7ba9bL, chars, seed)
        // The first four characters from prepare form a header that is never rewritten and is
        // dropped from the result, so work starts at index 4.
        state.index = 4
        while (true) {
            val index = state.index
            if (index >= decoded.size) {
                // A decoded array of 10 characters yields the 6 characters at indices 4 through 9;
                // an array of exactly 4 yields the empty string.
                val result = String(decoded, 4, decoded.size - 4)
                val end = cipherCountB + 33
                cipherCountA = end % 128
                if (end % 2 != 0) {
                    throw NullPointerException()
                }
                out[0] = result
                return
            }
            val step = cipherCountB + 73
            cipherCountA = step % 128
            val stepParity = step % 2
            val offset = index - 4
            state.offset = offset
            // Each character is combined with one header character chosen by index % 4, so index 6
            // pairs with decoded[2].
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
                // Cached under a fixed key, so loadClass and getMethod run only the first time;
                // later characters and calls reuse the Method.
                var method: Any? = methodCache[308283771]
                if (method == null) {
                    val cls = ReflectionCache.loadClass(
                        (ViewConfiguration.getEdgeSlop() shr 16).toChar(),
                        (ViewConfiguration.getTouchSlop() shr 8) + 68,
                        207 - KeyEvent.keyCodeFromString("")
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
                // Nothing else in this loop changes state.index, so the loop moves forward and
                // ends only through this call updating the state it receives.
                args[0] = state
                var method: Any? = methodCache[220702380]
                if (method == null) {
                    method = (ReflectionCache.loadClass(
                        (-16734198 - Color.rgb(0, 0, 0)).toChar(),
                        90 - Color.blue(0),
                        73 - (ViewConfiguration.getScrollDefaultDelay() shr 16)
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
        }
    }

    @JvmStatic
    fun initKey() {
        cipherKey = -5029155810717250149L
    }

    private fun locate(): DirNameResolver {
        val entry = flowCountA + 77
        flowCountB = entry % 128
        val entryParity = entry % 2
        // A null result means no DirNameResolver has been registered.
        val found = ServiceRegistry.find(DirNameResolver::class)
        if (found != null) {
            val current = flowCountA
            val check = current + 63
            flowCountB = check % 128
            if (check % 2 != 0) {
                val trap = 49 / 0
            }
            val dir = found as DirNameResolver
            val exit = current + 1
            flowCountB = exit % 128
            val exitParity = exit % 2
            return dir
        }
        val builder = StringBuilder().append(DirNameResolver::class.simpleName)
        val deadChar = KeyEvent.getDeadChar(0, 0)
        val decoded = arrayOfNulls<Any>(1)
        // The seed comes from KeyEvent.getDeadChar(0, 0), and the decoded text is appended after
        // the simple class name.
        decrypt("", deadChar, decoded)
        val message = builder.append(decoded[0] as String).toString()
        throw IllegalStateException(message)
    }

    override fun invoke(): DirNameResolver {
        val entry = flowCountB + 79
        flowCountA = entry % 128
        val entryParity = entry % 2
        if (entryParity == 0) {
            locate()
            throw NullPointerException()
        }
        // The resolver from locate is returned unchanged; the surrounding arithmetic only moves
        // the counters.
        val dir = locate()
        val exit = flowCountA + 95
        flowCountB = exit % 128
        if (exit % 2 != 0) {
            throw NullPointerException()
        }
        return dir
    }
}
