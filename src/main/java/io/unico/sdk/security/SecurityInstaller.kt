/*
 * Sends a request through the RequestBuilder chain, scoped to sdkId, and adds one header whose
 * name and comparison pattern are decoded at runtime by the companion's decrypt. Any failure
 * except cancellation turns the result into false. The companion's key fields must be set by
 * initKeys before decrypt runs, and its init block does that first.
 */
package io.unico.sdk.security

import android.graphics.drawable.Drawable
import android.os.Process
import android.text.TextUtils
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import java.lang.reflect.Type
import java.util.concurrent.CancellationException
import mathutil.ModMath
import textutil.TextMatch

internal class SecurityInstaller(
    private val requestBuilder: RequestBuilder,
    private val sdkId: String,
) : RemoteService {

    override suspend fun sendRequest(path: String, simulator: RequestParams, type: Type) = try {
        // The chain runs route, device, headers, build and execute in that order, and execute's
        // result for the given type is what the call returns.
        requestBuilder
            .route(sdkId)
            .device(simulator.deviceInfo)
            .headers(simulator.headers.sdkEntry())
            .build(path)
            .execute(type)
    } catch (e: CancellationException) {
        // Rethrowing keeps coroutine cancellation working, since the generic catch below would
        // otherwise swallow it.
        throw e
    } catch (e: Exception) {
        false
    }

    /**
     * Mutates the receiver map in place and returns it; the header value is the text of a Boolean,
     * so it is either true or false.
     */
    private fun MutableMap<String, String>.sdkEntry() = apply {
        val keyOut = arrayOfNulls<Any>(1)
        decrypt(ViewConfiguration.getTouchSlop() shr 8, "", ((Process.myPid() shr 22) + 58622).toChar(),
            "\u0000\u0000\u0000\u0000", "", keyOut)
        val key = (keyOut[0] as String).intern()
        val expectedOut = arrayOfNulls<Any>(1)
        decrypt(ViewConfiguration.getScrollBarFadeDuration() shr 16, "", (58853 - TextUtils.indexOf("", '0', 0)).toChar(),
            "\u0000\u0000\u0000\u0000", "", expectedOut)
        put(key, "${TextMatch.matches(sdkId, (expectedOut[0] as String).intern(), false)}")
    }

    private companion object {
        // 0xba37e854af67b3d7 as a signed long
        private const val KEY_MASK = -0x45c817ab50984c29L

        /**
         * decrypt reads keyChar, keyInt and keyLong, so they must be assigned before any decoding.
         */
        private var keyChar: Char = '\u0000'

        private var keyInt: Int = 0

        private var keyLong: Long = 0L

        private val decodedA: String

        private val decodedB: String

        @JvmStatic
        fun initKeys() {
            keyLong = -5028295008518163497L
            keyChar = '\ub3d7'
            keyInt = -1268833683
        }

        // Decodes an obfuscated string and stores the result in out[0].
        private fun decrypt(offset: Int, encoded: String, seed: Char, stateSource: String, keySource: String, out: Array<Any?>) {
            val keyStream = keySource.toCharArray().copyOf()
            val stateStream = stateSource.toCharArray().copyOf()
            val data = encoded.toCharArray()
            // The seed is mixed into the first key char and the offset into the third state char
            // before the loop.
            keyStream[0] = (keyStream[0].code xor seed.code).toChar()
            stateStream[2] = (stateStream[2].code + offset).toChar()
            val result = CharArray(data.size)
            for (index in data.indices) {
                // Index 0 reads state slot 2 and writes slot 3; index 1 reads slot 3 and writes
                // slot 0.
                val ahead = (index + 2) % 4
                val back = (index + 3) % 4
                val stateChar = stateStream[ahead]
                // next is (key char × 32718 + state char) mod 65535, and it is XORed with the
                // input char.
                val next = ((keyStream[index % 4].code * 32718 + stateChar.code) % 65535).toChar()
                stateStream[back] = ModMath.mulAddMod(keyStream[back], 32718, stateChar, 65535).toChar()
                keyStream[back] = next
                result[index] = (((data[index].code xor next.code).toLong()
                        xor (keyLong xor KEY_MASK)
                        xor (keyInt.toLong() xor KEY_MASK).toInt().toLong()
                        xor (keyChar.code.toLong() xor KEY_MASK).toInt().toChar().code.toLong()).toInt()).toChar()
            }
            out[0] = String(result)
        }

        init {
            // This must run before the decrypt calls so they see the assigned keys.
            initKeys()
            val outA = arrayOfNulls<Any>(1)
            decrypt(ViewConfiguration.getEdgeSlop() shr 16, "", (TextUtils.getOffsetBefore("", 0) + 58854).toChar(),
                "\u0000\u0000\u0000\u0000", "", outA)
            decodedA = (outA[0] as String).intern()
            val outB = arrayOfNulls<Any>(1)
            decrypt(Drawable.resolveOpacity(0, 0), "", (ExpandableListView.getPackedPositionGroup(0L) + 58622).toChar(),
                "\u0000\u0000\u0000\u0000", "", outB)
            decodedB = (outB[0] as String).intern()
        }
    }
}
