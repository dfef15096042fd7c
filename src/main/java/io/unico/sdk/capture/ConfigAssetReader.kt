/*
 * Loads a JSON configuration file from the app's assets, parses it with Gson and copies six fields
 * into the config object, putting an empty string in place of any missing section or field. Bad
 * input is reported to the error listener with a ConfigErrors code, and loadConfig then returns
 * null instead of throwing. The name is checked first, then the asset is read and parsed, then the
 * fields are mapped. The companion object fills static state the first time the class is used:
 * initTables fills charTable and tableKey, and decode then builds keyA, keyB and keyC from them.
 * decode reads both of those fields, so initTables must run before it.
 */
package io.unico.sdk.capture

import android.content.Context
import android.graphics.Color
import android.graphics.PointF
import android.graphics.drawable.Drawable
import android.media.AudioTrack
import android.os.Process
import android.os.SystemClock
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.privora.acessobio_android.onboarding.models.AcessoBioConfig
import com.privora.acessobio_android.onboarding.models.AcessoBioConfigJson
import com.google.gson.Gson
import com.google.gson.JsonElement
import java.lang.reflect.Method
import java.nio.charset.StandardCharsets

/**
 * The listener gets one callback for each failed load, and that callback comes before the null
 * return. Callers should treat null as "already reported", not as a reason to report again.
 */
public class ConfigAssetReader(private val errorListener: ConfigErrorListener) {

    /**
     * The steps are checkInput, then readJson, then the field mapping. A false from checkInput or
     * a null from readJson ends the call with null. For example, an asset whose JSON has no
     * clientInfo object still gives a config, with mobileSdkAppId and packageName both set to "".
     */
    public fun loadConfig(context: Context, filename: String): AcessoBioConfig? {
        if (checkInput(filename)) {
            val json = readJson(context, filename)
            if (json != null) {
                val gson = Gson()
                // readJson has already turned the text into a JsonElement inside its own try, so a
                // syntax error never gets this far. This call only maps the tree onto the typed
                // classes.
                val configJson = gson.fromJson(json, AcessoBioConfigJson::class.java)
                // Each safe-call chain turns a missing section or a null value into "". The config
                // therefore always holds six non-null strings, even when all six are empty.
                val projectNumber = configJson.projectInfo?.projectNumber ?: ""
                val projectId = configJson.projectInfo?.projectId ?: ""
                val mobileSdkAppId = configJson.clientInfo?.mobilesdkAppId ?: ""
                val packageName = configJson.clientInfo?.androidClientInfo?.packageName ?: ""
                val hostInfo = configJson.hostInfo?.hostInfo ?: ""
                val hostKey = configJson.hostInfo?.hostKey ?: ""
                return AcessoBioConfig(
                    projectNumber,
                    projectId,
                    mobileSdkAppId,
                    packageName,
                    hostInfo,
                    hostKey
                )
            }
            // readJson has already reported READ_FAILED before it returned null, so nothing more
            // is reported here.
            return null
        }
        // checkInput has already reported EMPTY_FILE_NAME.
        return null
    }

    /**
     * Only a zero-length name is rejected, so a name made only of spaces passes. A name that
     * points to no asset is caught later, in readJson. The flowState and flowSeed updates touch
     * only the shared companion counters and have no effect on the result.
     */
    private fun checkInput(filename: String): Boolean {
        val check = flowSeed + 101
        flowState = check % 128
        if (check % 2 == 0) {
            throw NullPointerException()
        }
        if (filename != "") {
            val next = flowSeed + 67
            flowState = next % 128
            next % 2
            return true
        }
        // The listener is told about the problem before false is returned, so loadConfig can
        // return null without adding its own report.
        errorListener.onErrorAcessoBio(ConfigErrors.EMPTY_FILE_NAME)
        return false
    }

    /**
     * Reads the whole asset into a buffer sized by available(), decodes it as UTF-8 and parses it
     * into a generic Gson tree. Any Exception in these steps ends in READ_FAILED and null. That
     * covers a missing asset, an I/O error or malformed JSON.
     */
    private fun readJson(context: Context, filename: String): JsonElement? {
        val element = try {
            val stream = context.assets.open(filename)
            val bytes = ByteArray(stream.available())
            stream.read(bytes)
            stream.close()
            val json = String(bytes, StandardCharsets.UTF_8)
            // The text is parsed into a JsonElement inside this try so that syntax errors are
            // caught here and reported as READ_FAILED. Parsing straight into the typed class would
            // not catch them.
            Gson().fromJson(json, JsonElement::class.java)
        } catch (e: Exception) {
            errorListener.onErrorAcessoBio(ConfigErrors.READ_FAILED)
            // This return leaves readJson at once, so the counter update below runs only after a
            // successful parse.
            return null
        }
        if (element == null || !element.isJsonObject) {
            errorListener.onErrorAcessoBio(ConfigErrors.READ_FAILED)
            return null
        }
        val next = flowSeed + 93
        flowState = next % 128
        next % 2
        return element
    }

    /**
     * These fields are static, so every ConfigAssetReader instance shares them. decodeRound,
     * decodeStep, flowSeed and flowState are counters kept modulo 128. They pick branches in
     * decode and checkInput and are never reset by those methods.
     */
    public companion object {
        private var decodeRound: Int = 0
        private var decodeStep: Int = 1
        private var flowSeed: Int = 0
        private var charTable: CharArray = charArrayOf()
        private var tableKey: Long = 0
        private val keyA: String
        private val keyB: String
        private val keyC: String
        private var flowState: Int = 0

        /**
         * The order is fixed. initTables must fill charTable and tableKey before the first decode
         * reads them. The three decodes then run one after another, each into its own single-slot
         * array. The count, offset and key for each call come from expressions over platform
         * calls.
         */
        init {
            flowState = 1
            initTables()
            // decode gives back nothing itself. It writes the built string into slot 0 of this
            // array, which is why a fresh one-element array is passed each time.
            val outputA = arrayOfNulls<Any>(1)
            decode(
                5 - SystemClock.currentThreadTimeMillis().compareTo(-1L),
                PointF.length(0.0f, 0.0f).compareTo(0.0f),
                (32619 - SystemClock.elapsedRealtime().compareTo(0L)).toChar(),
                outputA
            )
            // The cast requires decode to have finished and stored a String. If decode threw
            // first, the exception escapes class initialisation and the keys are never set.
            keyA = (outputA[0] as String).intern()
            val outputB = arrayOfNulls<Any>(1)
            decode(
                9 - SystemClock.currentThreadTimeMillis().compareTo(-1L),
                TextUtils.getOffsetBefore("", 0) + 4,
                ExpandableListView.getPackedPositionGroup(0L).toChar(),
                outputB
            )
            keyB = (outputB[0] as String).intern()
            val outputC = arrayOfNulls<Any>(1)
            decode(
                9 - (ViewConfiguration.getMaximumDrawingCacheSize() shr 24),
                12 - (ViewConfiguration.getScrollDefaultDelay() shr 16),
                (1 - ViewConfiguration.getGlobalActionKeyTimeout().compareTo(0L)).toChar(),
                outputC
            )
            keyC = (outputC[0] as String).intern()
            val check = flowSeed + 125
            flowState = check % 128
            if (check % 2 == 0) {
                throw NullPointerException()
            }
        }

        @JvmStatic
        public fun initTables() {
            charTable = charArrayOf(
                '\u2af2', '\u1372', '\u59c5', '\u863d', '\u559a', '\u6c04', '\u26b3', '\uf94d',
                '\ub3c9', '\u4a64', '\u0c01', '\uc6a4', '\u559a', '\u6c04', '\u26b3', '\uf94d', '\ub3c9', '\u4a66',
                '\u0c0a', '\uc6bb', '\u9955'
            )
            tableKey = 4211136053159881835L
        }

        // Rebuilds a string from charTable; the per-character transforms are resolved
        // reflectively and cached in ReflectionCache.methodCache.
        private fun decode(count: Int, offset: Int, key: Char, out: Array<Any?>) {
            // The loop index lives in this holder, not in a local variable. Nothing in the loops
            // changes cursor.index except the reflective "i" call, which gets the holder as both
            // arguments. So each loop ends only if that call moves the index forward.
            val cursor = IndexHolder()
            // One Long is kept per output character. A count of zero skips both loops and gives an
            // empty string.
            val values = LongArray(count)
            cursor.index = 0
            while (cursor.index < count) {
                val position = cursor.index
                // The parity of decodeRound + 15 picks the branch, and decodeStep keeps the sum
                // modulo 128. For example, decodeRound 0 gives 15, which is odd, so the else
                // branch runs. decodeRound 1 gives 16, which is even, so this branch runs.
                val roundCheck = decodeRound + 15
                decodeStep = roundCheck % 128
                if (roundCheck % 2 == 0) {
                    // This branch reads charTable at offset times position. Every product must be
                    // below 21, or the read throws ArrayIndexOutOfBoundsException.
                    val tableChar = charTable[offset * position]
                    val methodCache = ReflectionCache.methodCache
                    val charValue = try {
                        val args = arrayOf<Any?>(tableChar.code)
                        // Each Method is cached in ReflectionCache.methodCache under a fixed int
                        // key, so the class load and getMethod lookup happen only once per key.
                        // Both branches use the same keys, so whichever branch runs first fills
                        // the cache for the other.
                        var method = methodCache[690106213]
                        if (method == null) {
                            val loaderChar = (ViewConfiguration.getScrollBarFadeDuration() shr 16).toChar()
                            val loaderLength = Process.getGidForName("") + 69
                            val fraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
                            method = (ReflectionCache.loadClass(loaderChar, loaderLength, 436 - fraction.compareTo(0.0f)) as Class<*>)
                                .getMethod("f", Int::class.javaPrimitiveType)
                            methodCache[690106213] = method
                        }
                        (method as Method).invoke(null, *args) as Long
                    } catch (e: Throwable) {
                        // Method.invoke wraps exceptions from the called method. Rethrowing the
                        // cause lets the caller see the original exception, and the throwable
                        // itself is rethrown when there is no cause.
                        throw e.cause ?: e
                    }
                    val index = cursor.index.toLong()
                    val currentKey = tableKey
                    val transformed = try {
                        // The arguments are filled to match the parameters of h, which are three
                        // longs and then an int. They are the value from f, the current index,
                        // tableKey and the char code of key.
                        val args = arrayOfNulls<Any>(4)
                        args[3] = key.code
                        args[2] = currentKey
                        args[1] = index
                        args[0] = charValue
                        var method = methodCache[1806816163]
                        if (method == null) {
                            val loaderChar = Color.blue(0).toChar()
                            val loaderClass = ReflectionCache.loadClass(
                                loaderChar,
                                SystemClock.elapsedRealtime().compareTo(0L) + 67,
                                436 - (ViewConfiguration.getPressedStateDuration() shr 16)
                            ) as Class<*>
                            val longType = Long::class.javaPrimitiveType
                            method = loaderClass.getMethod("h", longType, longType, longType, Int::class.javaPrimitiveType)
                            methodCache[1806816163] = method
                        }
                        (method as Method).invoke(null, *args) as Long
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    // The result is stored at the position captured before the "i" call, because
                    // that call may change cursor.index.
                    values[position] = transformed
                    try {
                        val args = arrayOf<Any?>(cursor, cursor)
                        var method = methodCache[-1897531230]
                        if (method == null) {
                            val loaderChar = (43018 - (ViewConfiguration.getScrollDefaultDelay() shr 16)).toChar()
                            val loaderLength = KeyEvent.keyCodeFromString("") + 90
                            val friction = ViewConfiguration.getScrollFriction()
                            method = (ReflectionCache.loadClass(loaderChar, loaderLength, 74 - friction.compareTo(0.0f)) as Class<*>)
                                .getMethod("i", Any::class.java, Any::class.java)
                            methodCache[-1897531230] = method
                        }
                        (method as Method).invoke(null, *args)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                } else {
                    // This branch reads a contiguous run of the table starting at offset. For
                    // example, offset 4 with count 5 reads entries 4 through 8.
                    val tableChar = charTable[offset + position]
                    val methodCache = ReflectionCache.methodCache
                    val charValue = try {
                        val args = arrayOf<Any?>(tableChar.code)
                        var method = methodCache[690106213]
                        if (method == null) {
                            val loaderChar = (-16777216 - Color.rgb(0, 0, 0)).toChar()
                            val minVolume = AudioTrack.getMinVolume()
                            method = (ReflectionCache.loadClass(
                                loaderChar,
                                68 - minVolume.compareTo(0.0f),
                                (ViewConfiguration.getFadingEdgeLength() shr 16) + 436
                            ) as Class<*>).getMethod("f", Int::class.javaPrimitiveType)
                            methodCache[690106213] = method
                        }
                        (method as Method).invoke(null, *args) as Long
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    // This follows the same f, h, i sequence as the branch above. Only the table
                    // indexing and the loadClass arguments differ, and both build the same three
                    // cache keys.
                    val index = cursor.index.toLong()
                    val currentKey = tableKey
                    val transformed = try {
                        val args = arrayOfNulls<Any>(4)
                        args[3] = key.code
                        args[2] = currentKey
                        args[1] = index
                        args[0] = charValue
                        var method = methodCache[1806816163]
                        if (method == null) {
                            val loaderClass = ReflectionCache.loadClass(
                                KeyEvent.keyCodeFromString("").toChar(),
                                68 - KeyEvent.normalizeMetaState(0),
                                436 - ExpandableListView.getPackedPositionType(0L)
                            ) as Class<*>
                            val longType = Long::class.javaPrimitiveType
                            method = loaderClass.getMethod("h", longType, longType, longType, Int::class.javaPrimitiveType)
                            methodCache[1806816163] = method
                        }
                        (method as Method).invoke(null, *args) as Long
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    values[position] = transformed
                    try {
                        val args = arrayOf<Any?>(cursor, cursor)
                        var method = methodCache[-1897531230]
                        if (method == null) {
                            method = (ReflectionCache.loadClass(
                                (TextUtils.lastIndexOf("", '0', 0, 0) + 43019).toChar(),
                                TextUtils.lastIndexOf("", '0', 0) + 91,
                                TextUtils.indexOf("", '0') + 74
                            ) as Class<*>).getMethod("i", Any::class.java, Any::class.java)
                            methodCache[-1897531230] = method
                        }
                        (method as Method).invoke(null, *args)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                }
            }
            // The second pass narrows each Long to a Char through Int, keeping the low 16 bits.
            // For example, 65601 becomes 65601 as an Int, and then 65, which is 'A'.
            val chars = CharArray(count)
            cursor.index = 0
            while (cursor.index < count) {
                val position = cursor.index
                // Here decodeRound is fed from decodeStep, so the two counters drive each other
                // across the passes and across calls to decode.
                val stepCheck = decodeStep + 25
                decodeRound = stepCheck % 128
                if (stepCheck % 2 != 0) {
                    chars[position] = values[position].toInt().toChar()
                    try {
                        val args = arrayOf<Any?>(cursor, cursor)
                        val methodCache = ReflectionCache.methodCache
                        var method = methodCache[-1897531230]
                        if (method == null) {
                            val packedPosition = ExpandableListView.getPackedPositionForGroup(0)
                            val maxVolume = AudioTrack.getMaxVolume()
                            val length = PointF.length(0.0f, 0.0f)
                            method = (ReflectionCache.loadClass(
                                (43018 - packedPosition.compareTo(0L)).toChar(),
                                91 - maxVolume.compareTo(0.0f),
                                length.compareTo(0.0f) + 73
                            ) as Class<*>).getMethod("i", Any::class.java, Any::class.java)
                            methodCache[-1897531230] = method
                        }
                        (method as Method).invoke(null, *args)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    // Always throws ArithmeticException.
                    83 / 0
                } else {
                    // The character is stored first. The "i" call then moves the cursor on to the
                    // next position.
                    chars[position] = values[position].toInt().toChar()
                    try {
                        val args = arrayOf<Any?>(cursor, cursor)
                        val methodCache = ReflectionCache.methodCache
                        var method = methodCache[-1897531230]
                        if (method == null) {
                            val loaderChar = (43018 - Drawable.resolveOpacity(0, 0)).toChar()
                            val maxVolume = AudioTrack.getMaxVolume()
                            val minVolume = AudioTrack.getMinVolume()
                            method = (ReflectionCache.loadClass(
                                loaderChar,
                                91 - maxVolume.compareTo(0.0f),
                                minVolume.compareTo(0.0f) + 73
                            ) as Class<*>).getMethod("i", Any::class.java, Any::class.java)
                            methodCache[-1897531230] = method
                        }
                        (method as Method).invoke(null, *args)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                }
            }
            // The string is built from all count characters once both passes are done.
            val decoded = String(chars)
            val finalCheck = decodeStep + 49
            decodeRound = finalCheck % 128
            if (finalCheck % 2 != 0) {
                throw NullPointerException()
            }
            // The result is written last, so out[0] stays null if any earlier step threw.
            out[0] = decoded
        }
    }
}
