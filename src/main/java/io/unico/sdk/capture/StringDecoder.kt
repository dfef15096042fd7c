/*
 * Sends a two-string request to a remote endpoint and wraps the reply in an ApiResult. send
 * fetches a token, builds the request from the endpoint, a path, two headers and a RequestPayload
 * body, then runs it and expects an ApiResponse. The path and header names come from decode, which
 * rebuilds strings from shared companion state: a character table, a key, two flags and counters.
 * The first companion init block calls resetDecoder before the deprecated properties are computed,
 * so their decode calls see the table and flags that resetDecoder sets.
 */
package io.unico.sdk.capture

import android.graphics.drawable.Drawable
import android.media.AudioTrack
import android.text.AndroidCharacter
import android.text.TextUtils
import android.view.Gravity
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import java.lang.reflect.Method

class StringDecoder(
    private val requestBuilder: RequestBuilder,
    private val tokenProvider: TokenProvider,
    private val endpointProvider: EndpointProvider
) : RemoteDataSource {

    /**
     * Only RequestException is turned into a Failure here; anything else thrown by the token
     * fetch, decode or the request leaves send unhandled.
     */
    override suspend fun send(first: String, second: String): ApiResult<ApiResponse> {
        return try {
            // The token is fetched before any decode call or request building, so a failing fetch
            // stops the request from being built.
            val token = tokenProvider.fetchToken().value()
            // Each decode result is element 0 of the returned array, cast to String and interned;
            // the second header pair pairs a decoded name with the fetched token.
            val response = requestBuilder.baseUrl(endpointProvider.endpoint())
                .path(
                    (decode(null, 127 - (ViewConfiguration.getMaximumFlingVelocity() shr 16), null, "")[0] as String)
                        .intern()
                )
                .headers(
                    mapOf(
                        Pair(
                            (decode(null, KeyEvent.getDeadChar(0, 0) + 127, null, "")[0] as String).intern(),
                            (decode(null, 126 - TextUtils.lastIndexOf("", '0'), null, "")[0] as String).intern()
                        ),
                        Pair(
                            (decode(null, 127 - Drawable.resolveOpacity(0, 0), null, "")[0] as String).intern(),
                            token
                        )
                    )
                )
                .body(RequestPayload(first, second))
                .execute(ApiResponse::class.java)
            // A null response becomes a Failure holding a default ApiError, so the caller gets no
            // message in that case.
            if (response != null) {
                ApiResult.Success(response)
            } else {
                ApiResult.Failure(ApiError())
            }
        } catch (e: RequestException) {
            // A null exception message is replaced by an empty string, so ApiError always receives
            // a non-null message.
            ApiResult.Failure(ApiError(message = e.message ?: ""))
        }
    }

    /**
     * Companion fields are shared by every StringDecoder instance, and decode both reads and
     * writes them.
     */
    companion object {
        private var primaryCounter = 0
        private var secondaryCounter = 1
        /**
         * Source for decode's lookup table; when it is null, decode skips the per-character
         * mapping and uses it unmapped.
         */
        private var decodedChars: CharArray? = null
        private var selfieFlag = true
        private var backFlag = true
        /**
         * Passed to a reflected method to get the rotation that decode subtracts from every output
         * character.
         */
        private var keyValue = -947164176
        private var stateCounter = 0
        private var seedCounter = 0

        /**
         * This block runs before the property initializers below it, because companion
         * initializers run in textual order.
         */
        init {
            stateCounter = 1
            resetDecoder()
        }

        /**
         * Restores the table, key and both flags to their starting values; JvmStatic exposes it as
         * a static method to Java callers.
         */
        @JvmStatic
        fun resetDecoder() {
            decodedChars = charArrayOf()
            keyValue = -947164176
            backFlag = true
            selfieFlag = true
        }

        @Deprecated("")
        private val start =
            (decode(null, 127 + ExpandableListView.getPackedPositionGroup(0L), null, "")[0] as String).intern()

        @Deprecated("")
        private val cameraXBase =
            (decode(null, 127 - (ViewConfiguration.getFadingEdgeLength() shr 16), null, "")[0] as String).intern()

        @Deprecated("")
        private val startDefault =
            (decode(null, 128 + MotionEvent.axisFromString(""), null, "")[0] as String).intern()

        @Deprecated("")
        private val closedSession =
            (decode(null, 127 + (ViewConfiguration.getScrollDefaultDelay() shr 16), null, "")[0] as String).intern()

        /**
         * Runs after the four properties above, so stateCounter ends as (0 + 3) % 128 = 3,
         * replacing the 1 set earlier.
         */
        init {
            val next = seedCounter + 3
            stateCounter = next % 128
        }

        // Rebuilds a string by walking the encoded input backwards through the cipher table,
        // shifted by the offset and by the transformed key.
        private fun decode(
            key: IntArray?,
            offset: Int,
            text: String?,
            extra: String?,
        ): Array<Any?> {
            // With secondaryCounter at its start value 1, entry is 14, primaryCounter becomes 14
            // and the even check passes; an odd entry throws NullPointerException.
            val entry = secondaryCounter + 13
            primaryCounter = entry % 128
            if (entry % 2 != 0) {
                throw NullPointerException()
            }
            // extra is read only in the final branch, text only when backFlag is false and
            // selfieFlag is true, and key only when both flags are false.
            val byteArray = extra?.toByteArray(charset(""))
            val charsArray = text?.toCharArray()
            val state = DecodeState()

            val source = decodedChars
            var table: CharArray? = source
            // Each table character is passed through a reflected method that is looked up once,
            // stored in ReflectionCache under a fixed key and reused on later calls.
            if (source != null) {
                val length = source.size
                val mapped = CharArray(length)
                var position = 0
                while (position < length) {
                    val charValue: Char
                    try {
                        val args = arrayOf<Any?>(source[position].code)
                        val cache = ReflectionCache.methodCache
                        var method: Any? = cache[-1493233087]
                        if (method == null) {
                            method = (ReflectionCache.loadClass(
                                View.MeasureSpec.makeMeasureSpec(0, 0).toChar(),
                                (ViewConfiguration.getPressedStateDuration() shr 16) + 68,
                                Gravity.getAbsoluteGravity(0, 0) + 207
                            ) as Class<*>).getMethod("", Int::class.javaPrimitiveType)
                            cache[-1493233087] = method
                        }
                        charValue = (method as Method).invoke(null, *args) as Char
                    } catch (e: Throwable) {
                        // Reflection wraps thrown exceptions, so rethrowing the cause surfaces the
                        // underlying error to the caller.
                        throw e.cause ?: e
                    }
                    mapped[position] = charValue
                    position++
                }
                val exit = secondaryCounter + 11
                primaryCounter = exit % 128
                table = mapped
            }

            // The rotation is computed once per call and applies to every character of the result.
            val rot: Int
            try {
                val args = arrayOf<Any?>(keyValue)
                val cache = ReflectionCache.methodCache
                var method: Any? = cache[690284959]
                if (method == null) {
                    method = (ReflectionCache.loadClass(
                        (KeyEvent.getMaxKeyCode() shr 16).toChar(),
                        68 - TextUtils.indexOf("", ""),
                        (ViewConfiguration.getDoubleTapTimeout() shr 16) + 436
                    ) as Class<*>).getMethod("", Int::class.javaPrimitiveType)
                    cache[690284959] = method
                }
                rot = (method as Method).invoke(null, *args) as Int
            } catch (e: Throwable) {
                throw e.cause ?: e
            }

            // backFlag is true after resetDecoder, so by default decode takes the byte branch at
            // the bottom.
            if (!backFlag) {
                if (selfieFlag) {
                    state.length = charsArray!!.size
                    val chars1 = CharArray(state.length)
                    state.index = 0
                    while (state.index < state.length) {
                        val index = state.index
                        // Output index i reads input from the end: for length 3, i = 0 reads
                        // element 2; the char code minus offset indexes the table, and rot is
                        // subtracted from the table char.
                        chars1[index] =
                            (table!![charsArray[state.length - 1 - index].code - offset].code - rot).toChar()
                        // This loop has no increment of its own; only the reflected call receives
                        // state, twice.
                        try {
                            val args = arrayOf<Any?>(state, state)
                            val cache = ReflectionCache.methodCache
                            var method: Any? = cache[-1050237786]
                            if (method == null) {
                                val maxVolume = AudioTrack.getMaxVolume()
                                method = (ReflectionCache.loadClass(
                                    ((if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1) + 43017).toChar(),
                                    AndroidCharacter.getMirror('0').code + 42,
                                    View.getDefaultSize(0, 0) + 73
                                ) as Class<*>).getMethod("", Any::class.java, Any::class.java)
                                cache[-1050237786] = method
                            }
                            (method as Method).invoke(null, *args)
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                    }
                    val decoded = String(chars1)
                    val exit = secondaryCounter + 81
                    primaryCounter = exit % 128
                    if (exit % 2 != 0) {
                        throw NullPointerException()
                    }
                    return arrayOf<Any?>(decoded)
                }

                // In this branch the raw key values, not char codes, minus offset index the table,
                // and the loop advances state.index itself.
                state.length = key!!.size
                val chars1 = CharArray(state.length)
                state.index = 0
                val loopEntry = secondaryCounter + 69
                primaryCounter = loopEntry % 128
                while (state.index < state.length) {
                    val index = state.index
                    chars1[index] = (table!![key[state.length - 1 - index] - offset].code - rot).toChar()
                    state.index = index + 1
                }
                return arrayOf<Any?>(String(chars1))
            }

            // Here offset is added rather than subtracted, and Kotlin bytes are signed: a byte of
            // -2 with offset 127 indexes table position 125.
            state.length = byteArray!!.size
            val chars1 = CharArray(state.length)
            state.index = 0
            while (state.index < state.length) {
                // The counters are updated before and after each character, so their values after
                // decode depend on the input length.
                val before = primaryCounter + 41
                secondaryCounter = before % 128
                val index = state.index
                chars1[index] = (table!![byteArray[state.length - 1 - index] + offset].code - rot).toChar()
                try {
                    val args = arrayOf<Any?>(state, state)
                    val cache = ReflectionCache.methodCache
                    var method: Any? = cache[-1050237786]
                    if (method == null) {
                        method = (ReflectionCache.loadClass(
                            (43018 - TextUtils.indexOf("", "", 0, 0)).toChar(),
                            (ViewConfiguration.getJumpTapTimeout() shr 16) + 90,
                            TextUtils.indexOf("", '0', 0) + 74
                        ) as Class<*>).getMethod("", Any::class.java, Any::class.java)
                        cache[-1050237786] = method
                    }
                    (method as Method).invoke(null, *args)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                val after = primaryCounter + 77
                secondaryCounter = after % 128
            }
            // The string is returned in a one-element array; each caller takes element 0 and casts
            // it.
            return arrayOf<Any?>(String(chars1))
        }
    }
}
