/*
 * Holds a scale and an offset and exposes them as a two-entry map and as text, with the map keys
 * and text pieces stored as encoded integer arrays. decrypt turns each array back into a string
 * through sixteen rounds per word pair, using key words that expandKey passes one by one through a
 * reflectively loaded method. invokeStatic keeps each resolved Method in ReflectionCache by id, so
 * the class lookup runs once per id.
 */
package io.unico.sdk.capture

import android.graphics.drawable.Drawable
import android.os.Process
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.ViewConfiguration
import android.widget.ExpandableListView

import java.lang.reflect.Method

import kotlin.math.sign

data class SessionParams(
    val scale: Double?,
    private val offset: Long?,
) {

    /**
     * Each key is decoded and interned; the scale entry comes first, then the offset entry.
     */
    fun toMap(): Map<String, Any?> = mapOf(
        decrypt(
            intArrayOf(335276969, 1021813497, 566187220, -917293028),
            4 - TextUtils.indexOf("", '0', 0, 0),
        ).intern() to scale,
        decrypt(
            intArrayOf(286220499, -1881057184, -761095306, 549765926, -1060880113, 627351419),
            (ViewConfiguration.getScrollBarSize() shr 8) + 9,
        ).intern() to offset,
    )

    override fun toString(): String {
        val prefix = decrypt(
            intArrayOf(
                -945494372, -1559206151, 116774597, -421281273, 202035728, -1348900578, 335276969, 1021813497,
                162673180, 1397387272,
            ),
            TextUtils.lastIndexOf("", '0', 0, 0) + 19,
        ).intern()
        val scaleText = scale.toString()
        val separator = decrypt(
            intArrayOf(-575492779, -435029556, 1965060792, -1455754066, -1789259372, -339117286),
            ExpandableListView.getPackedPositionChild(0L) + 13,
        ).intern()
        // A null scale or offset shows as the text null.
        return prefix + scaleText + separator + offset + ")"
    }

    companion object {
        // Key words for decrypt; each word is passed through a reflectively loaded transform before use.
        private val keyWords = IntArray(18)

        // Looks up a static method in ReflectionCache by id (resolving it once) and invokes it,
        // rethrowing the underlying cause of any failure.
        private fun invokeStatic(id: Int, vararg args: Any?, resolve: () -> Method): Any? {
            // Reflective invoke wraps the target's own exception, so rethrowing the cause surfaces
            // that exception; failures without a cause are rethrown unchanged.
            try {
                val methods = ReflectionCache.methods
                var method: Any? = methods[id]
                // Resolution runs only on a miss, so later calls with this id skip the class load
                // and method lookup.
                if (method == null) {
                    method = resolve()
                    methods[id] = method
                }
                return (method as Method).invoke(null, *args)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }

        private fun expandKey(): IntArray {
            // A fresh array is filled on each call, so keyWords itself is never changed.
            val words = IntArray(keyWords.size)
            for (i in keyWords.indices) {
                words[i] = invokeStatic(689957258, keyWords[i]) {
                    (ReflectionCache.loadClass(
                        Drawable.resolveOpacity(0, 0).toChar(),
                        68 - (ViewConfiguration.getFadingEdgeLength() shr 16),
                        435 - TextUtils.indexOf("", '0'),
                    ) as Class<*>).getMethod("a", Int::class.javaPrimitiveType)
                } as Int
            }
            return words
        }

        // 16-round block decryption of two-word blocks; the result is cut to the given length.
        private fun decrypt(data: IntArray, length: Int): String {
            val state = CipherState()
            val block = CharArray(4)
            // Each input word yields two chars, so six words give twelve chars before the cut to
            // length.
            val out = CharArray(data.size * 2)
            val keyLength = expandKey().size
            val keys = IntArray(keyLength)
            // expandKey runs a second time here, so each key word is transformed twice per decrypt
            // call.
            System.arraycopy(expandKey(), 0, keys, 0, keyLength)
            state.index = 0
            // The body reads data[index + 1], so data must hold an even number of words;
            // state.index is not changed directly here, and the loop ends only if the last
            // reflective call moves it forward.
            while (state.index < data.size) {
                val index = state.index
                // Each 32-bit word is split into high and low 16-bit halves, then rejoined into
                // left and right.
                block[0] = (data[index] shr 16).toChar()
                block[1] = data[index].toChar()
                block[2] = (data[index + 1] shr 16).toChar()
                block[3] = data[index + 1].toChar()
                state.left = (block[0].code shl 16) + block[1].code
                state.right = (block[2].code shl 16) + block[3].code
                io.unico.sdk.security.CipherState.reverseKey(keys)
                // Each round mixes the left half with one key word, hands it with the state to the
                // loaded d method, and shifts the halves.
                for (round in 0 until 16) {
                    state.left = state.left xor keys[round]
                    val mixed = io.unico.sdk.security.CipherState.roundFunction(state.left)
                    val next = invokeStatic(-2079943880, state, mixed, state, state) {
                        (ReflectionCache.loadClass(
                            (Process.getElapsedCpuTime().sign + 43017).toChar(),
                            90 - (ViewConfiguration.getDoubleTapTimeout() shr 16),
                            (ViewConfiguration.getMaximumFlingVelocity() shr 16) + 73,
                        ) as Class<*>).getMethod(
                            "d",
                            Any::class.java,
                            Int::class.javaPrimitiveType,
                            Any::class.java,
                            Any::class.java,
                        )
                    } as Int
                    state.left = state.right
                    state.right = next
                }
                val left = state.left
                val right = state.right
                // After the rounds the halves trade places and are mixed with keys 16 and 17, the
                // last two of the eighteen words.
                val outRight = left xor keys[16]
                state.right = outRight
                val outLeft = right xor keys[17]
                state.left = outLeft
                block[0] = (outLeft ushr 16).toChar()
                block[1] = outLeft.toChar()
                block[2] = (outRight ushr 16).toChar()
                block[3] = outRight.toChar()
                io.unico.sdk.security.CipherState.reverseKey(keys)
                // Output starts at twice the word index, so the pair at word 2 fills chars 4
                // through 7.
                val position = state.index
                out[position * 2] = block[0]
                out[position * 2 + 1] = block[1]
                out[position * 2 + 2] = block[2]
                out[position * 2 + 3] = block[3]
                invokeStatic(-1232811109, state, state) {
                    val fraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
                    (ReflectionCache.loadClass(
                        ((ViewConfiguration.getTouchSlop() shr 8) + 43018).toChar(),
                        90 - KeyEvent.keyCodeFromString(""),
                        (if (fraction > 0.0f) 1 else if (fraction == 0.0f) 0 else -1) + 73,
                    ) as Class<*>).getMethod("b", Any::class.java, Any::class.java)
                }
            }
            // length must not exceed out's size, or the String constructor throws.
            return String(out, 0, length)
        }
    }
}
