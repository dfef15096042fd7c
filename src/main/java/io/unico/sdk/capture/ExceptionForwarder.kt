/*
 * Installs itself as the process-wide default uncaught exception handler while keeping the handler
 * it replaced, so crashes still reach that handler afterwards. Crashes accepted by
 * CrashReporter.shouldReport are first passed to each CrashHandler in list order. Nothing is
 * forwarded until register is called. The companion builds the tag string once, when the class
 * loads, by running decode over key and table seeds. decode reaches its helper methods through
 * reflection, and the resolved methods are cached in ReflectionCache.methodCache.
 */
package io.unico.sdk.capture

import android.graphics.Color
import android.os.Process
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import java.lang.reflect.Method

class ExceptionForwarder(
    private val reporter: CrashReporter,
    private val handlers: List<CrashHandler>,
) : Thread.UncaughtExceptionHandler {

    /**
     * Stays null until register runs, and also stays null if no default handler existed then; in
     * that case crashes are not chained any further.
     */
    private var previousHandler: Thread.UncaughtExceptionHandler? = null

    fun register() {
        // The old handler must be read before this instance is installed; otherwise the default
        // lookup would already return this instance.
        previousHandler = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler(this)
        // Handlers are told about registration only after installation has finished.
        for (h in handlers) h.onRegistered()
    }

    override fun uncaughtException(t: Thread, e: Throwable) {
        // Exceptions rejected by the filter skip the crash handlers but are still passed to the
        // previous handler below.
        if (CrashReporter.shouldReport(e)) {
            e.message
            for (h in handlers) h.onUncaughtException(t, e)
        }
        // Delegation runs whether or not the filter matched.
        previousHandler?.uncaughtException(t, e)
    }

    companion object {
        private const val XOR_KEY = -0x7139dbf4574b523cL

        /**
         * These three keys stay zero until initKeys runs; decode reads them when it computes each
         * output char.
         */
        private var longKey = 0L
        private var intKey = 0
        private var charKey = '\u0000'
        private val tag: String

        /**
         * initKeys has to run before decode because decode reads the keys on every character.
         */
        init {
            initKeys()
            val result = arrayOfNulls<Any>(1)
            decode(
                "",
                -1566621493 - (ViewConfiguration.getFadingEdgeLength() shr 16),
                (40093 - (ViewConfiguration.getPressedStateDuration() shr 16)).toChar(),
                "",
                "\u0000\u0000\u0000\u0000",
                result,
            )
            // decode stores its result in slot 0 of the array; the string is interned so every
            // read of tag shares one instance.
            tag = (result[0] as String).intern()
        }

        @JvmStatic
        fun initKeys() {
            longKey = -8158794042441421372L
            charKey = '\uadc4'
            intKey = 50177033
        }

        // Rethrows the cause of a reflective failure when there is one.
        private inline fun <T> unwrapping(block: () -> T): T =
            try {
                block()
            } catch (e: Throwable) {
                // Method.invoke wraps an exception thrown by the helper, and the helper's own
                // throwable is its cause. Rethrowing the cause surfaces that throwable, and
                // exceptions with no cause are rethrown unchanged.
                throw e.cause ?: e
            }

        /** Rebuilds a string from the given seeds through reflective helpers and stores it in [out]. */
        private fun decode(
            input: String?,
            offset: Int,
            seed: Char,
            keyText: String?,
            tableText: String?,
            out: Array<Any?>,
        ) {
            // A null input, keyText or tableText fails with NullPointerException at the !! checks
            // below.
            val table = tableText?.toCharArray()
            val key = keyText?.toCharArray()
            val data = input?.toCharArray()
            val state = DecoderState()
            val keyCopy = key!!.copyOf()
            val tableCopy = table!!.copyOf()
            // Only the first key char and the third table char are perturbed. The table therefore
            // needs at least three chars, and the key needs four because it is indexed by
            // state.index % 4.
            keyCopy[0] = (keyCopy[0].code xor seed.code).toChar()
            tableCopy[2] = (tableCopy[2].code + offset).toChar()
            // Exactly one output char is produced for each input char.
            val result = CharArray(data!!.size)
            state.index = 0
            while (state.index < result.size) {
                // Each helper Method is resolved on first use under a fixed integer key and then
                // reused on later iterations and later calls.
                val cache = ReflectionCache.methodCache
                val tableIndex = unwrapping {
                    var method = cache[-1824025794]
                    if (method == null) {
                        val first = (43018 - TextUtils.getOffsetAfter("", 0)).toChar()
                        val packed = ExpandableListView.getPackedPositionForGroup(0)
                        method = (ReflectionCache.resolve(
                            first,
                            (if (packed < 0L) -1 else if (packed == 0L) 0 else 1) + 90,
                            Color.rgb(0, 0, 0) + 16777289,
                        ) as Class<*>).getMethod("", Any::class.java)
                        cache[-1824025794] = method
                    }
                    (method as Method).invoke(null, state) as Int
                }
                val swapIndex = unwrapping {
                    var method = cache[-979517245]
                    if (method == null) {
                        val fraction = TypedValue.complexToFloat(0)
                        method = (ReflectionCache.resolve(
                            (if (fraction > 0f) 1 else if (fraction == 0f) 0 else -1).toChar(),
                            TextUtils.getCapsMode("", 0, 0) + 68,
                            436 - (Process.myPid() shr 22),
                        ) as Class<*>).getMethod("", Any::class.java)
                        cache[-979517245] = method
                    }
                    (method as Method).invoke(null, state) as Int
                }
                // The factor 32718 multiplies the key char that the loop position selects modulo
                // 4.
                val product = keyCopy[state.index % 4].code * 32718
                val tableChar = tableCopy[tableIndex]
                // This call is made only for its effect on state, and its return value is ignored;
                // state.value is read after the swap below.
                unwrapping {
                    var method = cache[-1939484447]
                    if (method == null) {
                        val type = ReflectionCache.resolve(
                            (TextUtils.indexOf("", "", 0) + 43018).toChar(),
                            89 - TextUtils.lastIndexOf("", '0'),
                            Color.alpha(0) + 73,
                        ) as Class<*>
                        method = type.getMethod("", Any::class.java, Int::class.java, Int::class.java)
                        cache[-1939484447] = method
                    }
                    (method as Method).invoke(null, state, product, tableChar.code)
                }
                val swapProduct = keyCopy[swapIndex].code * 32718
                val swapChar = tableCopy[tableIndex]
                val mixed = unwrapping {
                    var method = cache[1146979569]
                    if (method == null) {
                        val friction = ViewConfiguration.getScrollFriction()
                        val type = ReflectionCache.resolve(
                            (1 - (if (friction > 0f) 1 else if (friction == 0f) 0 else -1)).toChar(),
                            (ViewConfiguration.getJumpTapTimeout() shr 16) + 68,
                            (KeyEvent.getMaxKeyCode() shr 16) + 436,
                        ) as Class<*>
                        method = type.getMethod("", Int::class.java, Int::class.java)
                        cache[1146979569] = method
                    }
                    (method as Method).invoke(null, swapProduct, swapChar.code) as Char
                }
                // Writing back into both copies makes later iterations see the updated key and
                // table, so each char depends on every char before it. swapIndex must lie inside
                // both arrays.
                tableCopy[swapIndex] = mixed
                val swapped = state.value
                keyCopy[swapIndex] = swapped
                val position = state.index
                // Each key is XORed with XOR_KEY. The intKey term is cut to 32 bits and the
                // charKey term to 16 bits before widening. The final toInt().toChar() keeps only
                // the low 16 bits of the combined value.
                result[position] = ((swapped.code xor data[position].code).toLong() xor
                    (longKey xor XOR_KEY) xor
                    (intKey.toLong() xor XOR_KEY).toInt().toLong() xor
                    (charKey.code.toLong() xor XOR_KEY).toInt().toChar().code.toLong()).toInt().toChar()
                // The position is advanced through state, not a local, so the helpers that read
                // state see the current index.
                state.index = position + 1
            }
            out[0] = String(result)
        }
    }
}
