/*
 * Requests a session from an endpoint and maps the reply into SessionParams. send sets up the
 * injected RequestBuilder with the configured API key, a method name produced by the companion's
 * decode, the caller's headers and the endpoint, then builds a SessionResponse and copies four of
 * its session values. The companion must set the shared cipherKey before any decoding. decode
 * passes each character through two static methods found by reflection and cached in
 * ReflectionCache, and applies a fixed mask between them.
 */
package io.unico.sdk.capture

import android.os.Process
import android.os.SystemClock
import android.text.TextUtils
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import java.lang.reflect.Method

internal class SessionRequester(
    private val builder: RequestBuilder,
    private val config: SdkConfig
) : SessionService {

    override suspend fun send(
        endpoint: String,
        headers: Map<String, String>
    ): SessionParams {
        return try {
            // The chain ends in build, which parses the reply as SessionResponse; any failure
            // along the way lands in the catch below.
            val result = builder.apiKey(config.apiKey())
                .method(decode("", 43261 - TextUtils.getOffsetBefore("", 0)).intern())
                .headers(headers)
                .endpoint(Endpoint(endpoint))
                .build(SessionResponse::class.java)

            // The arguments are positional: endpoint, transaction id, then the facescan and logger
            // flags read from the session headers.
            SessionParams(
                result.onGetSession().onGetEndpoint(),
                result.onGetSession().onGetTransactionId(),
                result.onGetSession().onGetHeaders().onGetFacescan(),
                result.onGetSession().onGetHeaders().onGetLogger(),
            )
        } catch (e: Exception) {
            // Any Exception yields empty strings and false flags, so callers see a failed request
            // the same way as an empty session.
            SessionParams("", "", false, false)
        }
    }

    companion object {
        // Mask combined with every decoded character value
        private var cipherKey = 0L
        private val label: String

        /**
         * initCipherKey must run before label is decoded, because decode reads cipherKey when it
         * masks each value.
         */
        init {
            initCipherKey()
            label = decode("", 43260 - TextUtils.indexOf("", '0')).intern()
        }

        @JvmStatic
        fun initCipherKey() {
            cipherKey = -2582673927764972861L
        }

        // Decodes an encoded string through reflectively resolved cipher steps
        private fun decode(encoded: String, key: Int): String {
            // decode relies on the reflected second call to advance state.index, since nothing
            // else in either loop changes it.
            val chars = encoded.toCharArray()
            val state = CipherState()
            state.key = key
            val length = chars.size
            val values = LongArray(length)
            state.index = 0
            while (state.index < chars.size) {
                val index = state.index
                val char = chars[index]
                val cache = ReflectionCache.methods
                val value = try {
                    val args = arrayOf<Any?>(char.code, state, state)
                    // Methods are cached by integer key, so loadClass and getMethod run only on
                    // the first miss. The second loop reuses the same key as this step's second
                    // call.
                    var method = cache[-326547833]
                    if (method == null) {
                        method = (ReflectionCache.loadClass(
                            ((ViewConfiguration.getKeyRepeatDelay() shr 16) + 43018).toChar(),
                            TextUtils.indexOf("", "") + 90,
                            73 - View.resolveSize(0, 0)
                        ) as Class<*>).getMethod("", Int::class.javaPrimitiveType, Any::class.java, Any::class.java)
                        cache[-326547833] = method
                    }
                    (method as Method).invoke(null, *args) as Long
                } catch (e: Throwable) {
                    // Unwraps the reflection wrapper so the invoked method's own exception
                    // propagates, and falls back to the caught one when there is no cause.
                    throw e.cause ?: e
                }
                // The mask is fixed once cipherKey is set, so every value is XORed with the same
                // 64-bit constant.
                values[index] = value xor (cipherKey xor 0x306d9873b0f795e0L)
                try {
                    val args = arrayOf<Any?>(state, state)
                    var method = cache[714703773]
                    if (method == null) {
                        method = (ReflectionCache.loadClass(
                            ((Process.getThreadPriority(0) + 20) shr 6).toChar(),
                            TextUtils.lastIndexOf("", '0', 0, 0) + 69,
                            ExpandableListView.getPackedPositionForChild(0, 0).compareTo(0L) + 437
                        ) as Class<*>).getMethod("", Any::class.java, Any::class.java)
                        cache[714703773] = method
                    }
                    (method as Method).invoke(null, *args)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            val result = CharArray(length)
            // Resets the index, which the first loop left at the end of the input.
            state.index = 0
            while (state.index < chars.size) {
                val index = state.index
                // Only the low 16 bits survive. For example, 0x10041 becomes the Int 0x10041, and
                // toChar keeps 0x0041, which is 'A'.
                result[index] = values[index].toInt().toChar()
                try {
                    val args = arrayOf<Any?>(state, state)
                    val cache = ReflectionCache.methods
                    var method = cache[714703773]
                    if (method == null) {
                        method = (ReflectionCache.loadClass(
                            (ViewConfiguration.getFadingEdgeLength() shr 16).toChar(),
                            SystemClock.elapsedRealtimeNanos().compareTo(0L) + 67,
                            Process.getElapsedCpuTime().compareTo(0L) + 435
                        ) as Class<*>).getMethod("", Any::class.java, Any::class.java)
                        cache[714703773] = method
                    }
                    (method as Method).invoke(null, *args)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            return String(result)
        }
    }
}
