/*
 * Hosts a capture screen: it shows a tinted loading view, starts a timeout timer, reads a
 * configuration string from the launching intent and hands it to a CaptureSession. Results come
 * back through lambdas that launch stores in the companion object, so launch must run before the
 * activity is created; reading an unset lateinit callback throws
 * UninitializedPropertyAccessException. Control moves from launch, which stores the callbacks and
 * writes the extras, to onCreate, which sets up the timer, colours and session. It ends in
 * handleResult, finishWithSession or the timeout lambda, each of which reports once and finishes.
 * The companion also holds the key material and reflective helpers that turn encoded data into the
 * intent extra names.
 */
package io.unico.sdk.capture

import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.ImageFormat
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.SystemClock
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import androidx.appcompat.app.AppCompatActivity
import com.privora.acessobio_android.R
import com.jalvolia.sdk.JalvoLiaSessionResult
import java.lang.reflect.Method

internal class JalvoLiaActivity : AppCompatActivity() {
    /**
     * Created in bindCaptureViews; every exit path stops it so the timeout lambda cannot fire
     * after a result has been reported.
     */
    private var helper: SessionTimeout? = null
    /**
     * Holds the session started by startCapture for the life of the activity.
     */
    private var results: CaptureSession? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_jalvolia)
        // The timer must exist before the configuration is read, because finishWithSession stops
        // it when the extra is missing.
        bindCaptureViews()
        showLoading()

        // A missing bundle, missing key or empty value all give null here, and the activity then
        // ends with failure code 11 without starting a session.
        val src = readExtraString(
            decodeString("", Drawable.resolveOpacity(0, 0), KeyEvent.getDeadChar(0, 0).toChar(), "", "").intern()
        ) ?: run {
            finishWithSession()
            return
        }
        startCapture(src)
    }

    override fun onDestroy() {
        super.onDestroy()
        helper?.stop()
        // Runs on every destroy, including after a result or timeout, so the close callback always
        // follows the result callback.
        sessionStart.invoke()
    }

    private fun bindCaptureViews() {
        // On timeout, the timeout callback runs before the activity closes; the result callback is
        // not invoked on this path.
        helper = SessionTimeoutTimer {
            onTimeoutCallback.invoke()
            finishActivity(1002)
            finish()
        }

        // The timeout extra is given in seconds.
        val timeoutSeconds = intent.getLongExtra(
            decodeString(
                "",
                269996212 - (ViewConfiguration.getMaximumFlingVelocity() shr 16),
                (1 - SystemClock.uptimeMillis().compareTo(0L)).toChar(),
                "",
                ""
            ).intern(),
            60L
        )
        // Converts seconds to milliseconds; the default of 60 seconds gives 60000 ms.
        helper?.setTimeout(timeoutSeconds * 1000)
    }

    private fun showLoading() {
        val parent = findViewById<RelativeLayout>(R.id.unico_loading_capture)
        // Each colour falls back to its second argument when the intent has no extras or no value
        // under the decoded key.
        parent.setBackgroundColor(
            readIntExtra(
                decodeString(
                    "",
                    -1225902726 - View.MeasureSpec.getSize(0),
                    ((ViewConfiguration.getScrollBarFadeDuration() shr 16) + 25765).toChar(),
                    "",
                    ""
                ).intern(),
                R.color.jalvoliaColorBackground
            )
        )

        val progressBar = findViewById<ProgressBar>(R.id.unico_progressBar_capture)
        progressBar.indeterminateTintList = ColorStateList.valueOf(
            readIntExtra(
                decodeString(
                    "",
                    View.resolveSizeAndState(0, 0, 0),
                    (31990 - TextUtils.indexOf("", '0', 0)).toChar(),
                    "",
                    ""
                ).intern(),
                R.color.jalvoliaColorProgressBarCapture
            )
        )
    }

    private fun readExtraString(name: String): String? {
        val extras = intent.extras ?: return null
        val value = extras.getString(name)
        // Empty strings are folded into null so the caller has a single "no configuration" case.
        return if (value.isNullOrEmpty()) null else value
    }

    private fun startCapture(configJson: String) {
        // The first lambda receives a finished session result; the second closes the screen with
        // the generic failure.
        results = CaptureSession(configJson, this,
            { result ->
                handleResult(result)
            },
            {
                finishWithSession()
            }
        )
    }

    private fun handleResult(result: JalvoLiaSessionResult) {
        // The timer is stopped first so a late timeout cannot report a second outcome after this
        // result.
        helper?.stop()
        // CaptureResultMapper converts the library result into the CaptureResult given to the
        // stored callback.
        onResultCallback.invoke(CaptureResultMapper().map(result))
        finish()
    }

    private fun finishWithSession() {
        helper?.stop()
        // Code 11 is the only failure code this class reports itself, used both for a missing
        // configuration and for the session's failure callback.
        onResultCallback.invoke(
            CaptureResult.Failure(11)
        )
        finish()
    }

    private fun readIntExtra(name: String, default: Int): Int {
        val extras = intent.extras ?: return default
        // Bundle.getInt returns the default when the key is absent or holds a non-int value.
        return extras.getInt(name, default)
    }

    companion object {
        private const val KEY_MASK = -0x7139dbf4574b523cL

        /**
         * These three fields start as placeholders; initDecodeKeys fills them and decodeString
         * mixes them into every output character.
         */
        private var decodeKeyLong = 0L
        private var decodeKeyChar = '\u0000'
        private var decodeKeyInt = 0

        /**
         * Companion-level storage is shared by all instances, so each call to launch replaces the
         * callbacks of any earlier launch.
         */
        private lateinit var onResultCallback: (CaptureResult) -> Unit
        private lateinit var onTimeoutCallback: () -> Unit
        private lateinit var sessionStart: () -> Unit

        /**
         * Companion initializers run in source order, so this block must stay above the decoded
         * properties below; if moved, decodeString would run while the key fields still hold their
         * initial values.
         */
        init {
            initDecodeKeys()
        }

        private val TIMEOUT_EXTRA = decodeString(
            "",
            SystemClock.elapsedRealtimeNanos().compareTo(0L) + 269996211,
            TextUtils.getOffsetAfter("", 0).toChar(),
            "",
            ""
        ).intern()
        private val PROGRESS_COLOR_EXTRA = decodeString(
            "",
            Color.red(0),
            (SystemClock.elapsedRealtime().compareTo(0L) + 31990).toChar(),
            "",
            ""
        ).intern()
        private val BACKGROUND_COLOR_EXTRA = decodeString(
            "",
            -1225902727 - TextUtils.indexOf("", '0'),
            ((ViewConfiguration.getTouchSlop() shr 8) + 25765).toChar(),
            "",
            ""
        ).intern()
        private val CONFIG_EXTRA = decodeString(
            "",
            ExpandableListView.getPackedPositionForChild(0, 0).compareTo(0L) + 1,
            View.getDefaultSize(0, 0).toChar(),
            "",
            ""
        ).intern()

        /**
         * Seed passed to CipherState.prepare and to the per-character step in decodeExtraKey.
         */
        private val extraKeySeed = -7885198163567324339L

        @JvmStatic
        fun initDecodeKeys() {
            decodeKeyLong = -8158794042441421372L
            decodeKeyChar = '\uadc4'
            decodeKeyInt = 1948436399
        }

        /**
         * Stores the three callbacks first, then starts the activity with four extras: the
         * configuration JSON, the timeout in seconds, and the two colour ints.
         */
        fun launch(context: Context, config: JalvoLiaConfig, strings: JalvoLiaStrings) {
            onResultCallback = strings.onResult
            onTimeoutCallback = strings.onTimeout
            sessionStart = strings.onClose
            val intent = Intent(context, JalvoLiaActivity::class.java).apply {
                putExtra(
                    decodeExtraKey("", 1 - SystemClock.currentThreadTimeMillis().compareTo(-1L)).intern(),
                    config.configJson
                )
                putExtra(
                    decodeExtraKey("", ImageFormat.getBitsPerPixel(0) + 1).intern(),
                    config.timeout
                )
                putExtra(
                    decodeExtraKey("", Color.red(0)).intern(),
                    config.backgroundColor
                )
                putExtra(
                    decodeExtraKey("", 1 - ViewConfiguration.getGlobalActionKeyTimeout().compareTo(0L)).intern(),
                    config.progressBarColor
                )
            }
            context.startActivity(intent)
        }

        // Decodes an obfuscated string; the cipher steps are resolved reflectively and cached.
        private fun decodeString(data: String, shift: Int, mask: Char, key: String, table: String): String {
            val tableChars = table.toCharArray()
            val keyChars = key.toCharArray()
            val dataChars = data.toCharArray()
            val cursor = CipherCursor()
            val keyState = keyChars.copyOf()
            val tableState = tableChars.copyOf()
            keyState[0] = (keyState[0].code xor mask.code).toChar()
            tableState[2] = (tableState[2].code + shift).toChar()
            val output = CharArray(dataChars.size)
            cursor.index = 0
            while (cursor.index < dataChars.size) {
                val tableIndex = try {
                    // Each reflective Method is looked up once under a fixed integer id and reused
                    // from ReflectionCache.methodCache on later characters and later calls.
                    var method = ReflectionCache.methodCache[-1824025794]
                    if (method == null) {
                        val fraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
                        method = (ReflectionCache.loadClass(
                            (43018 - (if (fraction > 0.0f) 1 else if (fraction == 0.0f) 0 else -1)).toChar(),
                            91 - ViewConfiguration.getZoomControlsTimeout().compareTo(0L),
                            72 - ExpandableListView.getPackedPositionForChild(0, 0).compareTo(0L)
                        ) as Class<*>).getMethod("", Any::class.java)
                        ReflectionCache.methodCache[-1824025794] = method
                    }
                    (method as Method).invoke(null, cursor) as Int
                } catch (e: Throwable) {
                    // Reflection wraps callee exceptions in InvocationTargetException; rethrowing
                    // the cause surfaces the original exception to the caller.
                    throw e.cause ?: e
                }
                val keyIndex = try {
                    var method = ReflectionCache.methodCache[-979517245]
                    if (method == null) {
                        method = (ReflectionCache.loadClass(
                            (-1 - TextUtils.lastIndexOf("", '0', 0, 0)).toChar(),
                            67 - TextUtils.indexOf("", '0', 0),
                            436 - Color.argb(0, 0, 0, 0)
                        ) as Class<*>).getMethod("", Any::class.java)
                        ReflectionCache.methodCache[-979517245] = method
                    }
                    (method as Method).invoke(null, cursor) as Int
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // Indexing with cursor.index % 4 reads key slots 0 to 3 in turn, so the key string
                // needs at least four characters.
                val keyMix = keyState[cursor.index % 4].code * 32718
                val tableChar = tableState[tableIndex]
                try {
                    var method = ReflectionCache.methodCache[-1939484447]
                    if (method == null) {
                        method = (ReflectionCache.loadClass(
                            (TextUtils.indexOf("", '0') + 43019).toChar(),
                            View.MeasureSpec.makeMeasureSpec(0, 0) + 90,
                            -16777143 - Color.rgb(0, 0, 0)
                        ) as Class<*>).getMethod(
                            "",
                            Any::class.java,
                            Int::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType
                        )
                        ReflectionCache.methodCache[-1939484447] = method
                    }
                    (method as Method).invoke(null, cursor, keyMix, tableChar.code)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                val indexMix = keyState[keyIndex].code * 32718
                val nextTableChar = tableState[tableIndex]
                val replacement = try {
                    var method = ReflectionCache.methodCache[1146979569]
                    if (method == null) {
                        method = (ReflectionCache.loadClass(
                            (ViewConfiguration.getKeyRepeatDelay() shr 16).toChar(),
                            68 - (ViewConfiguration.getFadingEdgeLength() shr 16),
                            TextUtils.indexOf("", '0', 0) + 437
                        ) as Class<*>).getMethod("", Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
                        ReflectionCache.methodCache[1146979569] = method
                    }
                    (method as Method).invoke(null, indexMix, nextTableChar.code) as Char
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // The table and key states are rewritten on every step, so each output character
                // depends on all earlier ones and the loop cannot be reordered or parallelised.
                tableState[keyIndex] = replacement
                val current = cursor.value
                keyState[keyIndex] = current
                val position = cursor.index
                // The int and char key terms are narrowed to 32 and 16 bits before being widened
                // again, and the final toInt().toChar() keeps only the low 16 bits; for example,
                // 0x10041 becomes 0x0041.
                output[position] = (current.code.toLong()
                        xor dataChars[position].code.toLong()
                        xor (decodeKeyLong xor KEY_MASK)
                        xor (decodeKeyInt.toLong() xor KEY_MASK).toInt().toLong()
                        xor (decodeKeyChar.code.toLong() xor KEY_MASK).toInt().toChar().code.toLong())
                    .toInt().toChar()
                // The index advances only here, after the output slot for the current position has
                // been written.
                cursor.index = position + 1
            }
            return String(output)
        }

        // Decodes an obfuscated intent extra key; the first four characters of the expanded buffer are skipped.
        private fun decodeExtraKey(data: String, offset: Int): String {
            val chars = data.toCharArray()
            val state = KeyStreamCursor()
            // The prepared buffer carries four leading characters that serve as a rolling key and
            // are not part of the result.
            val buffer = io.unico.sdk.capture.CipherState.prepare(extraKeySeed xor 0x27afa5817d7ba9bL, chars, offset)
            state.position = 4
            while (state.position < buffer.size) {
                val position = state.position
                val relative = position - 4
                state.offset = relative
                // Each character is XORed with one of the four leading characters, chosen by
                // position % 4, before the reflective step decodes it.
                val mixed = (buffer[position].code xor buffer[position % 4].code).toLong()
                val decoded = try {
                    var method = ReflectionCache.methodCache[308283771]
                    if (method == null) {
                        method = (ReflectionCache.loadClass(
                            (ViewConfiguration.getMaximumFlingVelocity() shr 16).toChar(),
                            68 - ExpandableListView.getPackedPositionForGroup(0).compareTo(0L),
                            207 - ExpandableListView.getPackedPositionForGroup(0).compareTo(0L)
                        ) as Class<*>).getMethod(
                            "",
                            Long::class.javaPrimitiveType,
                            Long::class.javaPrimitiveType,
                            Long::class.javaPrimitiveType
                        )
                        ReflectionCache.methodCache[308283771] = method
                    }
                    (method as Method).invoke(null, mixed, relative.toLong(), extraKeySeed) as Char
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                buffer[position] = decoded
                // The loop never increments state.position itself, so it ends only if this call
                // advances the cursor.
                try {
                    var method = ReflectionCache.methodCache[220702380]
                    if (method == null) {
                        method = (ReflectionCache.loadClass(
                            (TextUtils.indexOf("", '0', 0, 0) + 43019).toChar(),
                            90 - (ViewConfiguration.getPressedStateDuration() shr 16),
                            TextUtils.indexOf("", '0', 0) + 74
                        ) as Class<*>).getMethod("", Any::class.java, Any::class.java)
                        ReflectionCache.methodCache[220702380] = method
                    }
                    (method as Method).invoke(null, state, state)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            // Drops the four key characters; for example, a buffer of 10 characters yields a
            // 6-character key.
            return String(buffer, 4, buffer.size - 4)
        }
    }
}
