/*
 * Looks up the registered DefaultCaptureComponent and returns it as a CaptureComponent each time
 * the object is invoked. When the registry has none, it throws an exception whose text is built at
 * runtime. That text is stored as int arrays and turned into a String by decode. decode prepares a
 * key array from keyTable and runs each pair of ints through sixteen rounds of a block routine.
 * Several steps call static methods found by reflection; each Method is loaded once and kept in
 * ReflectionCache.methodCache under a fixed int key. keyTable must be filled by initKeyTable,
 * which the object initializer does, before decode runs.
 */
package io.unico.sdk.capture

import android.graphics.Color
import android.media.AudioTrack
import android.os.Process
import android.os.SystemClock
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import java.lang.reflect.Method
import kotlin.jvm.internal.Lambda

internal object CaptureComponentLookup : Lambda<CaptureComponent>(0), Function0<CaptureComponent> {

    /**
     * Step counters shared by decode and invoke; every update stores a sum modulo 128, so they
     * stay within 0..127.
     */
    private var decodeStep = 0

    private var decodeState = 1

    /**
     * Stays null until initKeyTable runs, and decode dereferences it with !!, so decoding before
     * that ends in NullPointerException.
     */
    private var keyTable: IntArray? = null

    /**
     * Counters advanced by invoke and resolve, kept within 0..127 by the same modulo.
     */
    private var lookupState = 1

    private var lookupStep = 0

    init {
        // Runs first so keyTable is set before any invoke can reach decode.
        initKeyTable()
        val step = lookupState + 65
        lookupStep = step % 128
        val parity = step % 2
    }

    // Key schedule used by decode.
    @JvmStatic
    fun initKeyTable() {
        // Eighteen entries: decode uses indices 0 to 15 as round keys and 16 and 17 in the final
        // step of each block.
        keyTable = intArrayOf(
            0,
            0,
            0,
            0,
            0,
            0,
            0,
            0,
            0,
            0,
            0,
            0,
            0,
            0,
            0,
            0,
            0,
            0
        )
    }

    // Decodes an encrypted string of the given length into out[0].
    private fun decode(encoded: IntArray, length: Int, out: Array<Any?>) {
        // state carries the two block halves and the block index and is handed to the reflective
        // helpers; block holds one block's four chars, and decoded has room for two chars per
        // encoded int.
        val state = CipherState()
        val block = CharArray(4)
        val decoded = CharArray(encoded.size * 2)
        var sourceKeys = keyTable
        if ((if (sourceKeys != null) 0 else 1) == 0) {
            val step = decodeState + 119
            decodeStep = step % 128
            val size: Int
            val mappedKeys: IntArray
            var index: Int
            // The parity of the updated counter picks whether mapping starts at index 0 or 1;
            // starting at 1 leaves mappedKeys[0] at 0.
            if (step % 2 != 0) {
                size = sourceKeys!!.size
                mappedKeys = IntArray(size)
                index = 1
            } else {
                size = sourceKeys!!.size
                mappedKeys = IntArray(size)
                index = 0
            }
            while (index < size) {
                val key = sourceKeys[index]
                val mapped: Int
                try {
                    val args = arrayOf<Any?>(key)
                    val cache = ReflectionCache.methodCache
                    // Cached under a fixed key, so the class lookup and getMethod run only on the
                    // first miss.
                    var method = cache[689957258]
                    if (method == null) {
                        val minVolume = AudioTrack.getMinVolume()
                        val classKey = (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1).toChar()
                        val classOffset = (ViewConfiguration.getScrollBarFadeDuration() shr 16) + 68
                        val uptimeMillis = SystemClock.uptimeMillis()
                        method = (ReflectionCache.loadClass(
                            classKey, classOffset,
                            (if (uptimeMillis < 0L) -1 else if (uptimeMillis == 0L) 0 else 1) + 435
                        ) as Class<*>)
                            .getMethod("a", Int::class.javaPrimitiveType)
                        cache[689957258] = method
                    }
                    // Called as a static method with the key as its only argument; the Int it
                    // returns becomes that key's mapped value.
                    mapped = (method as Method).invoke(null, *args) as Int
                } catch (e: Throwable) {
                    // Method.invoke wraps what the target throws in InvocationTargetException, so
                    // rethrowing the cause surfaces the helper's own exception; failures without a
                    // cause are rethrown as they are.
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
                mappedKeys[index] = mapped
                index++
            }
            sourceKeys = mappedKeys
        }
        // keys takes its length from sourceKeys, and the arraycopy below reads that many entries
        // from copiedKeys; both are derived from keyTable, so the sizes match.
        val size = sourceKeys!!.size
        val keys = IntArray(size)
        var copiedKeys = keyTable
        // keyTable is mapped a second time through the same cached method a; when index reaches
        // the table size, copiedKeys is switched to the mapped array.
        if ((if (copiedKeys != null) 1 else 0) == 1) {
            val copiedSize = copiedKeys!!.size
            val mappedKeys = IntArray(copiedSize)
            var index = 0
            while (true) {
                if ((if (index < copiedSize) 53 else 69) != 53) {
                    val step = decodeStep + 103
                    decodeState = step % 128
                    val parity = step % 2
                    copiedKeys = mappedKeys
                    break
                }
                val key = copiedKeys!![index]
                val mapped: Int
                try {
                    val args = arrayOf<Any?>(key)
                    val cache = ReflectionCache.methodCache
                    var method = cache[689957258]
                    if (method == null) {
                        val loaded = (ReflectionCache.loadClass(
                            View.resolveSizeAndState(0, 0, 0).toChar(),
                            (ViewConfiguration.getWindowTouchSlop() shr 8) + 68,
                            ((Process.getThreadPriority(0) + 20) shr 6) + 436
                        ) as Class<*>)
                            .getMethod("a", Int::class.javaPrimitiveType)
                        cache[689957258] = loaded
                        method = loaded
                    }
                    mapped = (method as Method).invoke(null, *args) as Int
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
                mappedKeys[index] = mapped
                index++
            }
        }
        // keys is a fresh array, so whatever reverseKey does to it stays inside this call and
        // never reaches keyTable.
        System.arraycopy(copiedKeys, 0, keys, 0, size)
        // Each pass reads encoded[state.index] and encoded[state.index + 1], so an odd-length
        // array would read past its end on the last block.
        state.index = 0
        outer@ while (true) {
            var position = state.index
            if (position < encoded.size) {
                val step = decodeState + 61
                decodeStep = step % 128
                val parity = step % 2
                val first = encoded[position]
                // Each int splits into two chars, its upper and its lower 16 bits; for example
                // 0x00410042 gives 'A' then 'B'.
                val high = (first shr 16).toChar()
                block[0] = high
                val low = first.toChar()
                block[1] = low
                val nextHigh = (encoded[position + 1] shr 16).toChar()
                block[2] = nextHigh
                position++
                val nextLow = encoded[position].toChar()
                block[3] = nextLow
                // Rejoining the chars rebuilds the two source ints as the left and right halves.
                state.left = (high.code shl 16) + low.code
                state.right = (nextHigh.code shl 16) + nextLow.code
                // Applied once before the rounds and once after the final step, so each block
                // starts from keys as the previous block left them.
                io.unico.sdk.security.CipherState.reverseKey(keys)
                var round = 0
                while (true) {
                    // Sixteen rounds run first; once round reaches 16, this branch finishes the
                    // block.
                    if ((if (round < 16) 81 else 96) != 81) {
                        val left = state.left
                        val right = state.right
                        // Final step: the halves are swapped and XORed with keys[16] and keys[17],
                        // then split back into four chars.
                        val swappedRight = left xor keys[16]
                        state.right = swappedRight
                        val swappedLeft = right xor keys[17]
                        state.left = swappedLeft
                        block[0] = (swappedLeft ushr 16).toChar()
                        block[1] = swappedLeft.toChar()
                        block[2] = (swappedRight ushr 16).toChar()
                        block[3] = swappedRight.toChar()
                        io.unico.sdk.security.CipherState.reverseKey(keys)
                        // Output goes to decoded starting at state.index * 2, two chars per
                        // encoded int.
                        val offset = state.index
                        decoded[offset * 2] = block[0]
                        decoded[offset * 2 + 1] = block[1]
                        decoded[offset * 2 + 2] = block[2]
                        decoded[offset * 2 + 3] = block[3]
                        // Method b receives state twice; the outer loop then rereads state.index,
                        // so the next block's position comes from state after this call.
                        try {
                            val args = arrayOfNulls<Any>(2)
                            args[1] = state
                            args[0] = state
                            val cache = ReflectionCache.methodCache
                            var method = cache[-1232811109]
                            if (method == null) {
                                val globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
                                method = (ReflectionCache.loadClass(
                                    ((if (globalActionKeyTimeout < 0L) -1 else if (globalActionKeyTimeout == 0L) 0 else 1) + 43017).toChar(),
                                    89 - TextUtils.lastIndexOf("", '0', 0),
                                    73 - (KeyEvent.getMaxKeyCode() shr 16)
                                ) as Class<*>)
                                    .getMethod("b", Any::class.java, Any::class.java)
                                cache[-1232811109] = method
                            }
                            (method as Method).invoke(null, *args)
                        } catch (e: Throwable) {
                            val cause = e.cause
                            if (cause != null) {
                                throw cause
                            }
                            throw e
                        }
                        val nextStep = decodeState + 9
                        decodeStep = nextStep % 128
                        val nextParity = nextStep % 2
                        continue@outer
                    }
                    // One round: left is XORed with the round key and passed through
                    // roundFunction, and method d combines that value with state to give the new
                    // right half.
                    state.left = state.left xor keys[round]
                    val mixed = io.unico.sdk.security.CipherState.roundFunction(state.left)
                    val result: Int
                    try {
                        val args = arrayOfNulls<Any>(4)
                        args[3] = state
                        args[2] = state
                        args[1] = mixed
                        args[0] = state
                        val cache = ReflectionCache.methodCache
                        var method = cache[-2079943880]
                        if (method == null) {
                            method = (ReflectionCache.loadClass(
                                (43017 - TextUtils.indexOf("", '0', 0)).toChar(),
                                90 - Color.blue(0),
                                73 - View.getDefaultSize(0, 0)
                            ) as Class<*>)
                                .getMethod("d", Any::class.java, Int::class.javaPrimitiveType, Any::class.java, Any::class.java)
                            cache[-2079943880] = method
                        }
                        result = (method as Method).invoke(null, *args) as Int
                    } catch (e: Throwable) {
                        val cause = e.cause
                        if (cause != null) {
                            throw cause
                        }
                        throw e
                    }
                    // The old right half becomes left, so the halves swap every round.
                    state.left = state.right
                    state.right = result
                    round++
                }
            }
            // Reached once state.index is no longer below encoded.size; length must not exceed
            // decoded.size, or the String constructor throws.
            out[0] = String(decoded, 0, length)
            return
        }
    }

    private fun resolve(): CaptureComponent {
        // The registry is queried on every call; nothing is cached here, so each invoke repeats
        // the lookup.
        val found = ServiceRegistry.find(DefaultCaptureComponent::class)
        // A non-null result is cast to DefaultCaptureComponent and returned, and the cast throws
        // if the registry holds another type; a null result goes on to the exception built below.
        if ((if (found != null) 13 else 72) == 13) {
            if (found != null) {
                val component = found as DefaultCaptureComponent
                val step = lookupState + 27
                var next = step % 128
                lookupStep = next
                if ((if (step % 2 != 0) 6 else 41) == 6) {
                    val unreachable = 49 / 0
                }
                next += 97
                lookupState = next % 128
                val parity = next % 2
                return component
            }
            val encoded = intArrayOf(
                508600018, 2011815332, 75008867, -1248134701, 1836715776, -712651131, -1336903713, -683995671,
                793557027, 839639961, 1063140417, -1020758089, -661898802, -1862672157, -1279328079, 477311058,
                -299712165, 244029426, -2122939924, -2003564793, -1231884508, 1271505403, 880717113, -1743655003,
                -871063332, -967517676, 556243631, 1785812373, 1965065972, -494774431, -1285927046, -552086545,
                -569019995, -1194780900, -765825074, 163777127, -1527685118, -1700504003, -173373989, -914304867,
                -554670041, -318711873, 64724943, -649763441
            )
            val length = TextUtils.indexOf("", '0') + 88
            val out = arrayOfNulls<Any>(1)
            decode(encoded, length, out)
            val message = (out[0] as String).intern()
            throw NullPointerException(message)
        }
        // The message is the class's fully qualified name followed by the decoded suffix.
        val type = DefaultCaptureComponent::class.java
        val builder = StringBuilder()
        builder.append(type.name)
        val encoded = intArrayOf(
            281420810, 1697261173, 1836715776, -712651131, 1283517121, -685426262, 607911875, 781022542,
            -3087906, 1500829535, 1131979338, 456693816, -285920492, -1308358296
        )
        // Color.rgb(0, 0, 0) is opaque black, 0xFF000000 or -16777216 as an Int, so length is 28,
        // exactly the chars that fourteen encoded ints produce.
        val length = Color.rgb(0, 0, 0) + 16777244
        val out = arrayOfNulls<Any>(1)
        decode(encoded, length, out)
        val message = builder.append(out[0] as String).toString()
        // Reaches the caller of invoke as an IllegalStateException.
        throw IllegalStateException(message)
    }

    override fun invoke(): CaptureComponent {
        // The counter updates before and after the lookup do not affect which component is
        // returned.
        val step = lookupStep + 107
        lookupState = step % 128
        val parity = step % 2
        val component = resolve()
        val nextStep = lookupState + 101
        lookupStep = nextStep % 128
        val nextParity = nextStep % 2
        return component
    }
}
