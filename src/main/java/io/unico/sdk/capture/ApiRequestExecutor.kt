/*
 * Sends a request through the permission checker's builder chain and returns its result, or false
 * on failure. Before sending, it adds one header whose value says whether valueKeyName equals a
 * decoded string. Header names and comparison strings are stored as int arrays and decoded at
 * runtime by decrypt. decrypt runs a 16-round block routine over a key table filled by
 * initKeyTable, and part of each round is done by methods found by reflection and kept in
 * ReflectionCache.methodCache. The companion init must fill keyTable before any decrypt call,
 * because decrypt reads it with !!.
 */
package io.unico.sdk.capture

import android.graphics.Color
import android.os.SystemClock
import android.text.TextUtils
import android.view.View
import android.view.ViewConfiguration
import java.lang.reflect.Method
import java.lang.reflect.Type
import java.util.concurrent.CancellationException
import kotlin.math.sign

class ApiRequestExecutor(
    private val permissionChecker: PermissionChecker,
    private val valueKeyName: String,
) : ReflectiveCipher {

    /**
     * Steps run in this order: name, content, headers (with the added entry), key, then
     * request(type). Any failure other than cancellation returns Boolean false, not null, so
     * callers must check for false as well as for the request's own result.
     */
    override suspend fun execute(
        encKeyBase64: String,
        requestEvent: RequestEvent,
        type: Type
    ): Any? {
        // Coroutine cancellation propagates; any other Exception ends as false.
        return try {
            permissionChecker.withName(valueKeyName)
                .withContent(requestEvent.content())
                .withHeaders(mapPut(requestEvent.headers()))
                .withKey(encKeyBase64)
                .request(type)
        } catch ( e : CancellationException ) {
            throw e
        } catch ( e : Exception ) {
            false
        }
    }

    /**
     * The map passed in is changed in place, and the same instance is returned.
     */
    private fun mapPut(mp: MutableMap<String, String>): MutableMap<String, String> {
        // makeMeasureSpec(0, 0) is 0, so 14 of the 16 chars that the 8 ints decode to are kept.
        val key = decrypt(
            intArrayOf(-822847843, -964059393, -1700897197, 1115383366, -472225346, -1918148306, -967069325, -994629227),
            View.MeasureSpec.makeMeasureSpec(0, 0) + 14
        ).intern()
        // While the pressed-state duration is below 65536 the length is 4, which is the whole
        // block that two ints give.
        val expected = decrypt(
            intArrayOf(1198290813, -99885453),
            (ViewConfiguration.getPressedStateDuration() shr 16) + 4
        ).intern()
        // The comparison is case-sensitive, and the header value is the text "true" or "false".
        mp[key] = valueKeyName.equals(expected, ignoreCase = false).toString()
        return mp
    }

    companion object {
        /**
         * Holds 18 entries: decrypt uses indices 0 to 15 in the rounds and 16 and 17 after them.
         */
        private var keyTable: IntArray? = null
        private val valueKey: String
        private val nameKey: String

        /**
         * initKeyTable must run first; otherwise the decrypt calls below throw
         * NullPointerException on keyTable!!.
         */
        init {
            initKeyTable()
            // Color.green(0) is 0, so the length is 4.
            valueKey = decrypt(intArrayOf(1198290813, -99885453), Color.green(0) + 4).intern()
            nameKey = decrypt(
                intArrayOf(-822847843, -964059393, -1700897197, 1115383366, -472225346, -1918148306, -967069325, -994629227),
                (ViewConfiguration.getMaximumFlingVelocity() shr 16) + 14
            ).intern()
        }

        @JvmStatic
        fun initKeyTable() {
            keyTable = intArrayOf(
                656358982, 474711223, -441350523, -797220148, 87257153, 321293357, 2081536263,
                301934935, -1158840357, 26591578, 1206236215, 376580396, 217907052, 1422425643, 562049945, -1536879187,
                -1569297996, 1698615911
            )
        }

        // Decodes a string stored as enciphered int blocks, using the key table and runtime-loaded round helpers.
        private fun decrypt(data: IntArray, length: Int): String {
            val state = CipherState()
            val block = CharArray(4)
            // Each int gives two chars. data must have an even size, because data[index + 1] is
            // read, and length must not exceed data.size * 2.
            val output = CharArray(data.size * 2)
            val source = keyTable!!
            // keyTable itself is never modified; each call builds a new copy in which every entry
            // has passed through the reflective method "a".
            val keys = IntArray(source.size)
            for (i in source.indices) {
                keys[i] = try {
                    // On a cache miss the method is resolved once and stored under this id, so
                    // later calls skip the lookup.
                    var method = ReflectionCache.methodCache[689957258]
                    if (method == null) {
                        method = (ReflectionCache.loadClass(
                            (TextUtils.lastIndexOf("", '0', 0, 0) + 1).toChar(),
                            68 - Color.alpha(0),
                            (ViewConfiguration.getPressedStateDuration() shr 16) + 436
                        ) as Class<*>).getMethod("a", Int::class.javaPrimitiveType)
                        ReflectionCache.methodCache[689957258] = method
                    }
                    (method as Method).invoke(null, source[i]) as Int
                } catch (e: Throwable) {
                    // Unwraps InvocationTargetException so that the helper's own exception reaches
                    // the caller.
                    throw e.cause ?: e
                }
            }
            state.index = 0
            // Nothing in this loop changes state.index except what the call to "b" may do, so
            // ending the loop depends on that call.
            while (state.index < data.size) {
                val index = state.index
                val first = data[index]
                block[0] = (first shr 16).toChar()
                block[1] = first.toChar()
                block[2] = (data[index + 1] shr 16).toChar()
                block[3] = data[index + 1].toChar()
                // This rebuilds the original int; for example 0x00010002 splits into chars 1 and
                // 2, and (1 shl 16) + 2 gives 0x10002 again.
                state.left = (block[0].code shl 16) + block[1].code
                state.right = (block[2].code shl 16) + block[3].code
                // Paired with the call after the rounds, so every block goes through both calls.
                io.unico.sdk.security.CipherState.reverseKey(keys)
                for (round in 0 until 16) {
                    state.left = state.left xor keys[round]
                    val mixed = io.unico.sdk.security.CipherState.roundFunction(state.left)
                    val next = try {
                        var method = ReflectionCache.methodCache[-2079943880]
                        if (method == null) {
                            val uptimeMillis = SystemClock.uptimeMillis()
                            method = (ReflectionCache.loadClass(
                                ((ViewConfiguration.getLongPressTimeout() shr 16) + 43018).toChar(),
                                -16777126 - Color.rgb(0, 0, 0),
                                74 - uptimeMillis.sign
                            ) as Class<*>).getMethod(
                                "d",
                                Any::class.java,
                                Int::class.javaPrimitiveType,
                                Any::class.java,
                                Any::class.java
                            )
                            ReflectionCache.methodCache[-2079943880] = method
                        }
                        (method as Method).invoke(null, state, mixed, state, state) as Int
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    state.left = state.right
                    // The halves swap each round: the old right becomes left and the result of "d"
                    // becomes the new right.
                    state.right = next
                }
                val left = state.left
                val right = state.right
                // After the rounds, the last two keys are applied crosswise: keys[16] to the old
                // left and keys[17] to the old right.
                val newRight = left xor keys[16]
                state.right = newRight
                val newLeft = right xor keys[17]
                state.left = newLeft
                block[0] = (newLeft ushr 16).toChar()
                block[1] = newLeft.toChar()
                block[2] = (newRight ushr 16).toChar()
                block[3] = newRight.toChar()
                io.unico.sdk.security.CipherState.reverseKey(keys)
                val position = state.index
                // The write offset is index * 2, so a step of two ints per block places each
                // four-char block directly after the previous one.
                output[position * 2] = block[0]
                output[position * 2 + 1] = block[1]
                output[position * 2 + 2] = block[2]
                output[position * 2 + 3] = block[3]
                try {
                    var method = ReflectionCache.methodCache[-1232811109]
                    if (method == null) {
                        val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
                        method = (ReflectionCache.loadClass(
                            ((ViewConfiguration.getScrollBarSize() shr 8) + 43018).toChar(),
                            90 - TextUtils.indexOf("", "", 0, 0),
                            74 - zoomControlsTimeout.sign
                        ) as Class<*>).getMethod("b", Any::class.java, Any::class.java)
                        ReflectionCache.methodCache[-1232811109] = method
                    }
                    (method as Method).invoke(null, state, state)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            // The length cut drops trailing chars from the last block; a length above output.size
            // throws.
            return String(output, 0, length)
        }
    }
}
