/*
 * Supplies a CaptureService by looking up CaptureSettings and then CaptureRepository through
 * ServiceRegistry and wrapping both in DefaultCaptureService. If either lookup returns null, it
 * builds a message and throws it. The message text comes from decodeString, which converts the
 * shared keyTable through a reflectively loaded method, runs each pair of ints through sixteen
 * Feistel-style rounds with a final key step, and writes four chars per pair. keyTable must be
 * filled by initKeyTable, which the init block does, before decodeString runs.
 */
package io.unico.sdk.capture


import android.graphics.Color
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import java.lang.reflect.Method
import kotlin.jvm.internal.Lambda

/**
 * Because the object is a Function0, any API that calls invoke() can use it to get a
 * CaptureService.
 */
internal object CaptureStringDecoder : Lambda<CaptureService>(0), Function0<CaptureService> {
    // Opaque counters, updated on every call
    private var decodeSeed: Int = 0
    /**
     * Each counter is only reassigned as some value modulo 128, so after its first update it stays
     * in 0..127.
     */
    private var decodeState: Int = 1
    /**
     * Stays null until initKeyTable runs. decodeString reads it twice and needs it non-null for
     * its keys!! size lookup.
     */
    private var keyTable: IntArray? = null
    private var invokeState: Int = 0
    private var invokeSeed: Int = 0

    /**
     * Runs once, on first access to the object, so keyTable is set before any decodeString call.
     */
    init {
        invokeSeed = 1
        initKeyTable()
        val step = invokeState + 99
        invokeSeed = step % 128
    }

    @JvmStatic
    fun initKeyTable() {
        // Holds 18 entries: indexes 0..15 are used one per round, and 16 and 17 are used in the
        // step after the last round.
        keyTable = intArrayOf(-845963601, 326392515, -1966442490, 581867909, 1705950368, 1158963148, -810986676,
            -1923481429, 1958768736, 594215388, 1171924521, -603972344, 1743914859, -2139845703, -1640434649,
            1316639017, -1631962768, 235865266)
    }

    /**
     * Settings are checked first, so when both are missing only CaptureSettings is reported.
     */
    private fun resolveTarget(): CaptureService {
        val settings = ServiceRegistry.resolve(CaptureSettings::class)
        if (settings != null) {
            val typedSettings = settings as CaptureSettings
            val repository = ServiceRegistry.resolve(CaptureRepository::class)
            if (repository != null) {
                return DefaultCaptureService(typedSettings, repository as CaptureRepository)
            }
            val builder = StringBuilder()
            builder.append(CaptureRepository::class.java.name)
            // Both failure branches decode the same array, so they share one message text and
            // differ only in the class passed to a_2.i.
            val encoded = intArrayOf(-1590384953, -984249778, -299849054, -1277078291, -1027663882, 1835003500,
                1135356229, -580482545, 1767957549, -487931187, -1206708563, 2047312770, -234605707, 2137245891)
            // getTrimmedLength("") is 0, so length is 28, which is exactly 14 ints times 2 chars.
            val length = 28 - TextUtils.getTrimmedLength("")
            val result = arrayOfNulls<Any>(1)
            decodeString(encoded, length, result)
            throw IllegalStateException(builder.append(result[0] as String).toString())
        }
        val builder = StringBuilder()
        builder.append(CaptureSettings::class.java.name)
        val encoded = intArrayOf(-1590384953, -984249778, -299849054, -1277078291, -1027663882, 1835003500,
            1135356229, -580482545, 1767957549, -487931187, -1206708563, 2047312770, -234605707, 2137245891)
        // getMode(0) is 0, so this also gives 28.
        val length = 28 - View.MeasureSpec.getMode(0)
        val result = arrayOfNulls<Any>(1)
        decodeString(encoded, length, result)
        throw IllegalStateException(builder.append(result[0] as String).toString())
    }

    override fun invoke(): CaptureService {
        val step = invokeSeed + 25
        invokeState = step % 128
        if (step % 2 != 0) {
            resolveTarget()
            throw NullPointerException()
        }
        return resolveTarget()
    }

    /**
     * Decodes an obfuscated string block by block; the text is stored in result[0].
     */
    private fun decodeString(encoded: IntArray, length: Int, result: Array<Any?>) {
        val state = BioMaskView()
        val block = CharArray(4)
        // Each int yields two chars, so length must not exceed encoded.size * 2.
        val output = CharArray(encoded.size * 2)
        var keys = keyTable
        // Each keyTable entry is passed through the cached method "a". keyTable itself is left
        // unchanged.
        if (keys != null) {
            val step = decodeSeed + 35
            decodeState = step % 128
            val size = keys.size
            val converted = IntArray(size)
            for (index in 0 until size) {
                val key = keys[index]
                val value = try {
                    val args = arrayOf<Any?>(key)
                    val cache = ReflectionCache.methodCache
                    // The method found on the first lookup is stored in methodCache under this
                    // fixed key and reused on later calls.
                    var method = cache[689957258]
                    if (method == null) {
                        // These calls give 0, 68 and 436 for loadClass, the same values the second
                        // loop computes.
                        val c = View.combineMeasuredStates(0, 0).toChar()
                        val offset = 67 - TextUtils.indexOf("", '0')
                        val complexToFloat = TypedValue.complexToFloat(0)
                        method = (ReflectionCache.loadClass(c, offset,
                            (if (complexToFloat > 0.0f) 1 else if (complexToFloat == 0.0f) 0 else -1) + 436) as Class<*>)
                            .getMethod("a", Int::class.javaPrimitiveType)
                        cache[689957258] = method
                    }
                    (method as Method).invoke(null, *args) as Int
                } catch (e: Throwable) {
                    // Reflection wraps exceptions thrown by the target, so the cause is rethrown
                    // when there is one.
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
                converted[index] = value
            }
            // From here on, only the size of keys is used.
            keys = converted
        }
        val size = keys!!.size
        val roundKeys = IntArray(size)
        // keyTable is converted a second time, and it is this result that is copied into
        // roundKeys.
        var table = keyTable
        if (table != null) {
            val tableSize = table.size
            val converted = IntArray(tableSize)
            var index = 0
            while (index < tableSize) {
                val key = table[index]
                val value = try {
                    val args = arrayOf<Any?>(key)
                    val cache = ReflectionCache.methodCache
                    var method = cache[689957258]
                    if (method == null) {
                        method = (ReflectionCache.loadClass(Color.red(0).toChar(),
                            (ViewConfiguration.getLongPressTimeout() shr 16) + 68,
                            436 - KeyEvent.getDeadChar(0, 0)) as Class<*>).getMethod("a", Int::class.javaPrimitiveType)
                        cache[689957258] = method
                    }
                    (method as Method).invoke(null, *args) as Int
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
                converted[index] = value
                index++
            }
            table = converted
        }
        // Both arrays come from keyTable, so size covers all 18 entries.
        System.arraycopy(table, 0, roundKeys, 0, size)
        state.position = 0
        // The loop ends only when state.position reaches encoded.size. Within this method,
        // state.position is changed only by the calls that receive state.
        outer@ while (true) {
            var position = state.position
            if (position < encoded.size) {
                val blockStep = decodeSeed + 97
                decodeState = blockStep % 128
                val word = encoded[position]
                // Two ints are split into four 16-bit chars. For example, 0x00410042 gives chars
                // 0x0041 and 0x0042.
                block[0] = (word shr 16).toChar()
                block[1] = word.toChar()
                block[2] = (encoded[position + 1] shr 16).toChar()
                // The local increment makes block[3] read encoded[position + 1], so that index
                // must exist.
                position++
                block[3] = encoded[position].toChar()
                // Shifting the chars back together rebuilds the original two ints as the left and
                // right halves.
                state.left = (block[0].code shl 16) + block[1].code
                state.right = (block[2].code shl 16) + block[3].code
                BioMaskView.applyKeys(roundKeys)
                val roundStep = decodeState + 87
                decodeSeed = roundStep % 128
                var round = 0
                while (true) {
                    // After round 15, the halves are swapped and XORed with roundKeys[16] and
                    // roundKeys[17]. The results are then split back into chars.
                    if (round >= 16) {
                        val left = state.left
                        val right = state.right
                        val newRight = left xor roundKeys[16]
                        state.right = newRight
                        val newLeft = right xor roundKeys[17]
                        state.left = newLeft
                        block[0] = (newLeft ushr 16).toChar()
                        block[1] = newLeft.toChar()
                        block[2] = (newRight ushr 16).toChar()
                        block[3] = newRight.toChar()
                        BioMaskView.applyKeys(roundKeys)
                        val outputIndex = state.position
                        // A block at position p fills output[2p..2p+3]. For example, p = 2 fills
                        // chars 4 to 7.
                        output[outputIndex * 2] = block[0]
                        output[outputIndex * 2 + 1] = block[1]
                        output[outputIndex * 2 + 2] = block[2]
                        output[outputIndex * 2 + 3] = block[3]
                        try {
                            val args = arrayOf<Any?>(state, state)
                            val cache = ReflectionCache.methodCache
                            var method = cache[-1232811109]
                            if (method == null) {
                                method = (ReflectionCache.loadClass((Color.red(0) + 43018).toChar(),
                                    KeyEvent.keyCodeFromString("") + 90,
                                    73 - (ViewConfiguration.getLongPressTimeout() shr 16)) as Class<*>)
                                    .getMethod("b", Any::class.java, Any::class.java)
                                cache[-1232811109] = method
                            }
                            (method as Method).invoke(null, *args)
                            // Goes back to the outer loop to read the next block at the current
                            // state.position.
                            continue@outer
                        } catch (e: Throwable) {
                            val cause = e.cause
                            if (cause != null) {
                                throw cause
                            }
                            throw e
                        }
                    }
                    // Each round XORs the left half with its key, passes it through roundFunction
                    // and method "d", then swaps the halves.
                    state.left = state.left xor roundKeys[round]
                    val mixed = BioMaskView.roundFunction(state.left)
                    val value = try {
                        val args = arrayOf<Any?>(state, mixed, state, state)
                        val cache = ReflectionCache.methodCache
                        var method = cache[-2079943880]
                        if (method == null) {
                            method = (ReflectionCache.loadClass((43018 - View.MeasureSpec.getMode(0)).toChar(),
                                90 - View.resolveSize(0, 0),
                                73 - (ViewConfiguration.getKeyRepeatTimeout() shr 16)) as Class<*>)
                                .getMethod("d", Any::class.java, Int::class.javaPrimitiveType, Any::class.java, Any::class.java)
                            cache[-2079943880] = method
                        }
                        (method as Method).invoke(null, *args) as Int
                    } catch (e: Throwable) {
                        val cause = e.cause
                        if (cause != null) {
                            throw cause
                        }
                        throw e
                    }
                    // After the swap, the old right half becomes left and the mixed value becomes
                    // right.
                    state.left = state.right
                    state.right = value
                    round++
                }
            }
            // Only the first length chars become the string. Any chars decoded after that are
            // dropped.
            val text = String(output, 0, length)
            val endStep = decodeSeed + 9
            decodeState = endStep % 128
            if (endStep % 2 == 0) {
                throw NullPointerException()
            }
            // The text is returned through result[0] because the method returns Unit.
            result[0] = text
            return
        }
    }
}
