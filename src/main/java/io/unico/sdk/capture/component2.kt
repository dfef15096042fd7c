/*
 * Builds string-keyed maps from values the caller passes in, where every key and some constant
 * values are strings rebuilt at run time rather than written as literals. Each of the four public
 * @JvmStatic builders calls one of two private rebuilders once per key. It passes numeric
 * arguments computed from Android framework calls combined with integer literals, interns the
 * returned string, and pairs it with an input such as a data map, an id, or a value read from
 * component1 or DocumentCameraOpener. One rebuilder walks charTable and runs each char through
 * methods found by reflection and cached in ReflectionCache.methods. The other reads payload or
 * keyTable and unmasks one value per output char, each relative to the char before it. Both
 * rebuilders and all builders update the counter pairs held as plain vars on this object, so every
 * call changes state that later calls read.
 */
package io.unico.sdk.capture

import android.graphics.Color
import android.graphics.PointF
import android.graphics.drawable.Drawable
import android.media.AudioTrack
import android.os.Process
import android.os.SystemClock
import android.telephony.cdma.CdmaCellLocation
import android.text.AndroidCharacter
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import java.lang.reflect.Method
import Pair

object component2 {
    /**
     * Counter pair for the rebuilders: each is updated as the other plus a literal, modulo 128, so
     * both stay in 0..127, and the parity of the sum picks between the two branches at several
     * points.
     */
    private var rotationCounter = 0
    private var rotationParity = 1
    /**
     * Counter pair for the public builders: on entry three of them write stateB from stateA, and
     * every builder writes stateA from stateB on exit, so each call's values depend on the calls
     * made before it.
     */
    private var stateA = 1
    private var stateB = 0
    /**
     * Short table read by the second rebuilder only on the branches where its payload copy is
     * null; the !! there turns a null table into a NullPointerException.
     */
    private var keyTable: ShortArray? = null
    /**
     * Integer keys: keyOne and keyTwo go to a reflected two-int helper or are XOR-ed with a 64-bit
     * literal to form index and length corrections, and keyThree goes to the reflected helper that
     * produces the first char of a rebuilt string.
     */
    private var keyOne = 1884810019
    private var keyTwo = 1801652092
    private var keyThree = 595550948
    /**
     * Sources for the rebuilt strings: payload and keyTable feed the six-argument rebuilder, and
     * charTable feeds the four-argument one.
     */
    private var payload: ByteArray = byteArrayOf()
    private var charTable: CharArray = charArrayOf()
    /**
     * Long seed handed unchanged to the per-char mixing helper for every char the four-argument
     * rebuilder produces.
     */
    private var charSeed = -1796297226033720604L

    /**
     * Returns a four-entry map: data under one key, a nested four-entry map of the component's
     * three getter results plus arrayName2 under a second key, a pair whose key and value are both
     * rebuilt strings, and personClientId under a fourth key.
     */
    @JvmStatic
    fun AcessoBioListener(component: component1, data: Map<String, Any>, personClientId: String, arrayName2: String): Map<String, Any> {
        // Entry bookkeeping: with the initial stateA of 1, entry is 30, so stateB becomes 30.
        val entry = stateA + 29
        stateB = entry % 128
        val entryParity = entry % 2

        // One-element array used as an out-parameter: the rebuilder writes its string into slot 0,
        // which is then cast to String; a rebuilder that left the slot null would make the cast
        // throw.
        val dataKeyResult = arrayOfNulls<Any>(1)
        // Every argument is a framework call folded into a literal, and together they choose where
        // in the source data the key starts and how it is unmasked, so changing any expression
        // changes the rebuilt key.
        onSystemClosedCameraTimeoutSession(
            -456453160 - (Process.myTid() shr 22),
            (Process.getElapsedCpuTime().compareTo(0L) - 1).toByte(),
            ((Process.getThreadPriority(0) + 20) shr 6).toShort(),
            -116 - Process.getGidForName(""),
            -1395165516 - View.MeasureSpec.makeMeasureSpec(0, 0),
            dataKeyResult
        )
        // intern() makes equal keys share one String instance; the caller's data map is stored as
        // is, not copied.
        val dataEntry = Pair<String, Any>((dataKeyResult[0] as String).intern(), data)

        // Key under which the nested component map is placed; it is interned but paired only after
        // the nested map is built.
        val componentKeyResult = arrayOfNulls<Any>(1)
        onSystemClosedCameraTimeoutSession(
            -456453156 - TextUtils.indexOf("", "", 0),
            TextUtils.getCapsMode("", 0, 0).toByte(),
            (ViewConfiguration.getFadingEdgeLength() shr 16).toShort(),
            Gravity.getAbsoluteGravity(0, 0) - 115,
            KeyEvent.keyCodeFromString("") - 1395165522,
            componentKeyResult
        )
        // Kept as a bare string because its value, the nested map, does not exist yet.
        val componentKey = (componentKeyResult[0] as String).intern()

        // Each of the nested map's keys is rebuilt the same way, with only the argument
        // expressions differing.
        val firstResult = arrayOfNulls<Any>(1)
        onSystemClosedCameraTimeoutSession(
            -456453149 - KeyEvent.normalizeMetaState(0),
            (ViewConfiguration.getEdgeSlop() shr 16).toByte(),
            TextUtils.indexOf("", "").toShort(),
            TextUtils.indexOf("", '0', 0) - 114,
            (ViewConfiguration.getFadingEdgeLength() shr 16) - 1395165519,
            firstResult
        )
        // The value comes straight from component.onUserClosedCameraManually(), read at the moment
        // this builder runs.
        val firstEntry = Pair<String, Any>((firstResult[0] as String).intern(), component.onUserClosedCameraManually())

        val secondResult = arrayOfNulls<Any>(1)
        // This key comes from the char-table rebuilder, which takes a start offset, a length and a
        // char key instead of the six-argument form.
        onSystemChangedTypeCameraTimeoutFaceInference(
            TypedValue.complexToFloat(0).let { if (it > 0.0f) 1 else if (it == 0.0f) 0 else -1 } + 27,
            25 - AudioTrack.getMinVolume().let { if (it > 0.0f) 1 else if (it == 0.0f) 0 else -1 },
            (52412 - Drawable.resolveOpacity(0, 0)).toChar(),
            secondResult
        )
        // Second nested value, read from
        // component.onSystemChangedTypeCameraTimeoutFaceInference().
        val secondEntry = Pair<String, Any>((secondResult[0] as String).intern(), component.onSystemChangedTypeCameraTimeoutFaceInference())

        val thirdResult = arrayOfNulls<Any>(1)
        onSystemClosedCameraTimeoutSession(
            SystemClock.uptimeMillis().compareTo(0L) - 456453166,
            (ViewConfiguration.getPressedStateDuration() shr 16).toByte(),
            Color.alpha(0).toShort(),
            -115 - TextUtils.indexOf("", "", 0, 0),
            (ViewConfiguration.getKeyRepeatTimeout() shr 16) - 1395165516,
            thirdResult
        )
        // Third nested value, read from component.onSystemClosedCameraTimeoutSession().
        val thirdEntry = Pair<String, Any>((thirdResult[0] as String).intern(), component.onSystemClosedCameraTimeoutSession())

        val fourthResult = arrayOfNulls<Any>(1)
        onSystemChangedTypeCameraTimeoutFaceInference(
            53 - SystemClock.elapsedRealtimeNanos().compareTo(0L),
            9 - (ViewConfiguration.getPressedStateDuration() shr 16),
            Drawable.resolveOpacity(0, 0).toChar(),
            fourthResult
        )
        // The caller's arrayName2 completes the nested map.
        val fourthEntry = Pair<String, Any>((fourthResult[0] as String).intern(), arrayName2)

        // Kotlin's mapOf with several pairs keeps insertion order, and if two rebuilt keys were
        // equal the later pair would replace the earlier one.
        val componentMap = mapOf(firstEntry, secondEntry, thirdEntry, fourthEntry)
        // The nested map becomes the value of the key rebuilt above.
        val componentEntry = Pair<String, Any>(componentKey, componentMap)

        // Both halves of this pair are rebuilt strings, so the entry carries no caller data.
        val constantKeyResult = arrayOfNulls<Any>(1)
        onSystemChangedTypeCameraTimeoutFaceInference(
            4 - View.getDefaultSize(0, 0),
            (ViewConfiguration.getJumpTapTimeout() shr 16) + 3,
            (ViewConfiguration.getMinimumFlingVelocity() shr 16).toChar(),
            constantKeyResult
        )
        val constantKey = (constantKeyResult[0] as String).intern()

        // The value string of the constant pair, rebuilt with its own offset, length and char key.
        val constantValueResult = arrayOfNulls<Any>(1)
        onSystemChangedTypeCameraTimeoutFaceInference(
            -16777209 - Color.rgb(0, 0, 0),
            17 - (ViewConfiguration.getWindowTouchSlop() shr 8),
            (ViewConfiguration.getZoomControlsTimeout().compareTo(0L) + 4913).toChar(),
            constantValueResult
        )
        val constantEntry = Pair<String, Any>(constantKey, (constantValueResult[0] as String).intern())

        // Key for the caller's personClientId.
        val idKeyResult = arrayOfNulls<Any>(1)
        onSystemChangedTypeCameraTimeoutFaceInference(
            24 - TextUtils.indexOf("", ""),
            2 - TextUtils.lastIndexOf("", '0', 0),
            (CdmaCellLocation.convertQuartSecToDecDegrees(0).let { if (it > 0.0) 1 else if (it == 0.0) 0 else -1 } + 44101).toChar(),
            idKeyResult
        )
        val idEntry = Pair<String, Any>((idKeyResult[0] as String).intern(), personClientId)

        // Outer map order is data, nested component map, constant pair, client id.
        val result = mapOf(dataEntry, componentEntry, constantEntry, idEntry)
        // Exit bookkeeping: with stateB at 30, exit is 105, so stateA becomes 105 for the next
        // call.
        val exit = stateB + 75
        stateA = exit % 128
        val exitParity = exit % 2
        return result
    }

    /**
     * Rebuilds a string of [length] chars from the char table starting at [offset],
     * mixing each entry with [key] through reflectively loaded helpers.
     */
    private fun onSystemChangedTypeCameraTimeoutFaceInference(offset: Int, length: Int, key: Char, result: Array<Any?>) {
        // setIntent() supplies a cursor whose AcessoBioListener field is the loop index; neither
        // loop increments it directly, and each pass relies on the reflected method cached under
        // -1897531230, called with the cursor as both arguments, to move it forward.
        val cursor = setIntent()
        // One Long per output char; a length of 0 skips both loops and yields an empty string, and
        // a negative length makes the LongArray constructor throw NegativeArraySizeException.
        val decoded = LongArray(length)
        // The index must start at 0 because the cursor object is shared and may hold a value from
        // an earlier call.
        cursor.AcessoBioListener = 0
        // Rotation bookkeeping: for example, rotationCounter 0 gives start 19 and sets
        // rotationParity to 19.
        val start = rotationCounter + 19
        rotationParity = start % 128
        val startParity = start % 2
        // Two phases: the outer loop fills decoded, and once the index reaches length the inner
        // loop converts decoded into chars and returns.
        while (true) {
            val index = cursor.AcessoBioListener
            if (index >= length) {
                val chars = CharArray(length)
                // The second phase reuses the same cursor, so its index is reset before it runs.
                cursor.AcessoBioListener = 0
                while (true) {
                    val position = cursor.AcessoBioListener
                    if (position >= length) {
                        // The finished string goes into the out-slot and the method returns; this
                        // is the only normal way out of the loops.
                        result[0] = String(chars)
                        return
                    }
                    // The parity of rotationParity plus 27 selects the branch and also updates
                    // rotationCounter; both branches store the same char and call the same advance
                    // method.
                    val step = rotationParity + 27
                    rotationCounter = step % 128
                    if (step % 2 != 0) {
                        // toInt().toChar() keeps only the low 16 bits of each mixed Long.
                        chars[position] = decoded[position].toInt().toChar()
                        try {
                            val args = arrayOfNulls<Any>(2)
                            args[1] = cursor
                            args[0] = cursor
                            // On first use the method is found by loading a class through
                            // ReflectionCache.loadClass with three computed arguments and stored
                            // under its int key, so later calls skip the lookup.
                            val cache = ReflectionCache.methods
                            var method = cache[-1897531230]
                            if (method == null) {
                                method = (ReflectionCache.loadClass(
                                    (43018 - (ViewConfiguration.getWindowTouchSlop() shr 8)).toChar(),
                                    (ViewConfiguration.getDoubleTapTimeout() shr 16) + 90,
                                    SystemClock.elapsedRealtime().compareTo(0L) + 72
                                ) as Class<*>).getMethod("", Any::class.java, Any::class.java)
                                cache[-1897531230] = method
                            }
                            (method as Method).invoke(null, *args)
                        } catch (e: Throwable) {
                            // Method.invoke wraps the helper's exception in
                            // InvocationTargetException, so the cause is rethrown to let callers
                            // see the helper's own exception; other failures, such as a failed
                            // lookup, are rethrown as they are.
                            val cause = e.cause
                            if (cause != null) {
                                throw cause
                            }
                            throw e
                        }
                        throw NullPointerException()
                    }
                    chars[position] = decoded[position].toInt().toChar()
                    try {
                        val args = arrayOfNulls<Any>(2)
                        args[1] = cursor
                        args[0] = cursor
                        val cache = ReflectionCache.methods
                        var method = cache[-1897531230]
                        if (method == null) {
                            method = (ReflectionCache.loadClass(
                                (View.resolveSize(0, 0) + 43018).toChar(),
                                View.resolveSize(0, 0) + 90,
                                Color.alpha(0) + 73
                            ) as Class<*>).getMethod("", Any::class.java, Any::class.java)
                            cache[-1897531230] = method
                        }
                        (method as Method).invoke(null, *args)
                    } catch (e: Throwable) {
                        val cause = e.cause
                        if (cause != null) {
                            throw cause
                        }
                        throw e
                    }
                }
            }
            // Reads the table char for this position; offset plus length must stay within
            // charTable, or this throws ArrayIndexOutOfBoundsException.
            val tableChar = charTable[offset + index]
            // A reflected one-int helper, cached under 690106213, turns the char code into the
            // Long that gets mixed.
            val charValue = try {
                val args = arrayOf<Any?>(tableChar.code)
                val cache = ReflectionCache.methods
                var method = cache[690106213]
                if (method == null) {
                    method = (ReflectionCache.loadClass(
                        View.getDefaultSize(0, 0).toChar(),
                        Color.red(0) + 68,
                        435 - ExpandableListView.getPackedPositionChild(0L)
                    ) as Class<*>).getMethod("", Int::class.javaPrimitiveType)
                    cache[690106213] = method
                }
                (method as Method).invoke(null, *args) as Long
            } catch (e: Throwable) {
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }
            // The current index is passed as a Long so the mixing can differ by position within
            // the string.
            val position = cursor.AcessoBioListener.toLong()
            val seed = charSeed
            // The mixing helper receives the converted char, its position, charSeed and the
            // caller's char key, in that order.
            val mixed = try {
                val args = arrayOfNulls<Any>(4)
                args[3] = key.code
                args[2] = seed
                args[1] = position
                args[0] = charValue
                val cache = ReflectionCache.methods
                var method = cache[1806816163]
                if (method == null) {
                    val declaring = ReflectionCache.loadClass(
                        (ViewConfiguration.getScrollDefaultDelay() shr 16).toChar(),
                        (ViewConfiguration.getScrollBarFadeDuration() shr 16) + 68,
                        SystemClock.uptimeMillis().compareTo(0L) + 435
                    ) as Class<*>
                    // The parameter types must match the argument order exactly, three longs then
                    // an int, or getMethod cannot find the method.
                    val types = arrayOfNulls<Class<*>>(4)
                    val longType = Long::class.javaPrimitiveType
                    types[0] = longType
                    types[1] = longType
                    types[2] = longType
                    types[3] = Int::class.javaPrimitiveType
                    method = declaring.getMethod("", *types)
                    cache[1806816163] = method
                }
                (method as Method).invoke(null, *args) as Long
            } catch (e: Throwable) {
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }
            // The mixed value is stored at the index read before the calls, and only then is the
            // cursor advanced.
            decoded[index] = mixed
            try {
                val args = arrayOfNulls<Any>(2)
                args[1] = cursor
                args[0] = cursor
                val cache = ReflectionCache.methods
                var method = cache[-1897531230]
                if (method == null) {
                    method = (ReflectionCache.loadClass(
                        (43017 - TextUtils.lastIndexOf("", '0')).toChar(),
                        TextUtils.getOffsetBefore("", 0) + 90,
                        74 - Process.getElapsedCpuTime().compareTo(0L)
                    ) as Class<*>).getMethod("", Any::class.java, Any::class.java)
                    cache[-1897531230] = method
                }
                (method as Method).invoke(null, *args)
            } catch (e: Throwable) {
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }
        }
    }

    /**
     * Returns a four-entry map: data, a nested single-entry map holding
     * cameraOpeners.onSystemClosedCameraTimeoutSession(), a pair of two rebuilt strings, and
     * sessionId under its own key.
     */
    @JvmStatic
    fun onSystemClosedCameraTimeoutSession(cameraOpeners: DocumentCameraOpener, data: Map<String, Any>, sessionId: String): Map<String, Any> {
        // Entry bookkeeping: stateA 1 gives 44, so stateB becomes 44, and the exit step then gives
        // 115 for stateA.
        val entry = stateA + 43
        stateB = entry % 128
        val entryParity = entry % 2

        val dataKeyResult = arrayOfNulls<Any>(1)
        onSystemClosedCameraTimeoutSession(
            -456453160 - CdmaCellLocation.convertQuartSecToDecDegrees(0).let { if (it > 0.0) 1 else if (it == 0.0) 0 else -1 },
            ExpandableListView.getPackedPositionType(0L).toByte(),
            TextUtils.getTrimmedLength("").toShort(),
            -115 - (KeyEvent.getMaxKeyCode() shr 16),
            -1395165516 - PointF.length(0.0f, 0.0f).let { if (it > 0.0f) 1 else if (it == 0.0f) 0 else -1 },
            dataKeyResult
        )
        val dataEntry = Pair<String, Any>((dataKeyResult[0] as String).intern(), data)

        // Outer key for the nested opener map, rebuilt separately from the nested map's own inner
        // key.
        val openerKeyResult = arrayOfNulls<Any>(1)
        onSystemClosedCameraTimeoutSession(
            -456453156 - TypedValue.complexToFloat(0).let { if (it > 0.0f) 1 else if (it == 0.0f) 0 else -1 },
            View.MeasureSpec.getMode(0).toByte(),
            (ViewConfiguration.getTouchSlop() shr 8).toShort(),
            Gravity.getAbsoluteGravity(0, 0) - 115,
            ExpandableListView.getPackedPositionForGroup(0).compareTo(0L) - 1395165522,
            openerKeyResult
        )
        val openerKey = (openerKeyResult[0] as String).intern()

        val openerValueResult = arrayOfNulls<Any>(1)
        onSystemClosedCameraTimeoutSession(
            -456453165 - (ViewConfiguration.getScrollBarFadeDuration() shr 16),
            (1 - SystemClock.uptimeMillis().compareTo(0L)).toByte(),
            (Process.getGidForName("") + 1).toShort(),
            -115 - ExpandableListView.getPackedPositionForGroup(0).compareTo(0L),
            -1395165516 - Color.red(0),
            openerValueResult
        )
        // The opener's value is read once, at call time, and stored as the only entry of the
        // nested map.
        val openerEntry = Pair<String, Any>((openerValueResult[0] as String).intern(), cameraOpeners.onSystemClosedCameraTimeoutSession())
        val openerMap = mapOf(openerEntry)
        val openerMapEntry = Pair<String, Any>(openerKey, openerMap)

        // The constant pair is rebuilt with arguments built from different framework calls than in
        // AcessoBioListener.
        val constantKeyResult = arrayOfNulls<Any>(1)
        onSystemChangedTypeCameraTimeoutFaceInference(
            4 - (ViewConfiguration.getLongPressTimeout() shr 16),
            View.MeasureSpec.makeMeasureSpec(0, 0) + 3,
            (48 - AndroidCharacter.getMirror('0').code).toChar(),
            constantKeyResult
        )
        val constantKey = (constantKeyResult[0] as String).intern()

        val constantValueResult = arrayOfNulls<Any>(1)
        onSystemChangedTypeCameraTimeoutFaceInference(
            7 - AudioTrack.getMinVolume().let { if (it > 0.0f) 1 else if (it == 0.0f) 0 else -1 },
            17 - ExpandableListView.getPackedPositionType(0L),
            (4914 - (ViewConfiguration.getMinimumFlingVelocity() shr 16)).toChar(),
            constantValueResult
        )
        val constantEntry = Pair<String, Any>(constantKey, (constantValueResult[0] as String).intern())

        // Key paired with the caller's sessionId.
        val idKeyResult = arrayOfNulls<Any>(1)
        onSystemChangedTypeCameraTimeoutFaceInference(
            KeyEvent.getDeadChar(0, 0) + 24,
            Color.red(0) + 3,
            (44101 - (ViewConfiguration.getMinimumFlingVelocity() shr 16)).toChar(),
            idKeyResult
        )
        val idEntry = Pair<String, Any>((idKeyResult[0] as String).intern(), sessionId)

        // Outer map order is data, nested opener map, constant pair, session id.
        val result = mapOf(dataEntry, openerMapEntry, constantEntry, idEntry)
        val exit = stateB + 71
        stateA = exit % 128
        val exitParity = exit % 2
        return result
    }

    /**
     * Returns a flat three-entry map of the opener's value, sessionId and data; unlike the other
     * builders, its entry step reads stateB and writes stateA.
     */
    @JvmStatic
    fun onUserClosedCameraManually(cameraOpeners: DocumentCameraOpener, data: Map<String, Any>, sessionId: String): Map<String, Any> {
        // With stateB 0, entry is 33, so stateA becomes 33.
        val entry = stateB + 33
        stateA = entry % 128
        val entryParity = entry % 2

        val openerKeyResult = arrayOfNulls<Any>(1)
        onSystemClosedCameraTimeoutSession(
            -456453165 - TextUtils.getOffsetBefore("", 0),
            (1 - SystemClock.elapsedRealtime().compareTo(0L)).toByte(),
            Color.blue(0).toShort(),
            -115 - (ViewConfiguration.getScrollDefaultDelay() shr 16),
            View.resolveSizeAndState(0, 0, 0) - 1395165516,
            openerKeyResult
        )
        val openerEntry = Pair<String, Any>((openerKeyResult[0] as String).intern(), cameraOpeners.onSystemClosedCameraTimeoutSession())

        val idKeyResult = arrayOfNulls<Any>(1)
        onSystemChangedTypeCameraTimeoutFaceInference(
            Process.myTid() shr 22,
            4 - (ViewConfiguration.getTapTimeout() shr 16),
            TextUtils.getOffsetBefore("", 0).toChar(),
            idKeyResult
        )
        val idEntry = Pair<String, Any>((idKeyResult[0] as String).intern(), sessionId)

        val dataKeyResult = arrayOfNulls<Any>(1)
        onSystemClosedCameraTimeoutSession(
            (ViewConfiguration.getScrollBarSize() shr 8) - 456453160,
            CdmaCellLocation.convertQuartSecToDecDegrees(0).let { if (it > 0.0) 1 else if (it == 0.0) 0 else -1 }.toByte(),
            (ViewConfiguration.getLongPressTimeout() shr 16).toShort(),
            (ViewConfiguration.getFadingEdgeLength() shr 16) - 115,
            -1395165516 - ExpandableListView.getPackedPositionType(0L),
            dataKeyResult
        )
        val dataEntry = Pair<String, Any>((dataKeyResult[0] as String).intern(), data)

        // Entry order differs from the other builders: opener value first, then session id, then
        // data.
        val result = mapOf(openerEntry, idEntry, dataEntry)
        // Exit bookkeeping again writes stateA from stateB plus a literal, modulo 128.
        val exit = stateB + 89
        stateA = exit % 128
        if (exit % 2 == 0) {
            throw NullPointerException()
        }
        return result
    }

    /**
     * Overloads the six-argument private rebuilder's name, and Kotlin picks between them by
     * parameter types; returns a flat five-entry map of the component's three getter results,
     * sessionId and data, with no nested map.
     */
    @JvmStatic
    fun onSystemClosedCameraTimeoutSession(component: component1, data: Map<String, Any>, sessionId: String): Map<String, Any> {
        val entry = stateA + 35
        stateB = entry % 128
        val entryParity = entry % 2

        val firstResult = arrayOfNulls<Any>(1)
        onSystemClosedCameraTimeoutSession(
            SystemClock.uptimeMillis().compareTo(0L) - 456453150,
            (ViewConfiguration.getTapTimeout() shr 16).toByte(),
            (ViewConfiguration.getDoubleTapTimeout() shr 16).toShort(),
            -115 - TextUtils.getOffsetBefore("", 0),
            -1395165519 + (KeyEvent.getMaxKeyCode() shr 16),
            firstResult
        )
        // First value read from component.onUserClosedCameraManually().
        val firstEntry = Pair<String, Any>((firstResult[0] as String).intern(), component.onUserClosedCameraManually())

        val secondResult = arrayOfNulls<Any>(1)
        onSystemChangedTypeCameraTimeoutFaceInference(
            ExpandableListView.getPackedPositionChild(0L) + 28,
            26 - SystemClock.elapsedRealtimeNanos().compareTo(0L),
            (52412 - (ViewConfiguration.getJumpTapTimeout() shr 16)).toChar(),
            secondResult
        )
        val secondEntry = Pair<String, Any>((secondResult[0] as String).intern(), component.onSystemChangedTypeCameraTimeoutFaceInference())

        val idKeyResult = arrayOfNulls<Any>(1)
        // The session key comes from the char-table rebuilder, while the component-value keys come
        // from the six-argument one.
        onSystemChangedTypeCameraTimeoutFaceInference(
            ViewConfiguration.getTapTimeout() shr 16,
            TextUtils.indexOf("", '0', 0) + 5,
            (ViewConfiguration.getTouchSlop() shr 8).toChar(),
            idKeyResult
        )
        val idEntry = Pair<String, Any>((idKeyResult[0] as String).intern(), sessionId)

        val thirdResult = arrayOfNulls<Any>(1)
        onSystemClosedCameraTimeoutSession(
            ((Process.getThreadPriority(0) + 20) shr 6) - 456453165,
            (ViewConfiguration.getKeyRepeatTimeout() shr 16).toByte(),
            TypedValue.complexToFloat(0).let { if (it > 0.0f) 1 else if (it == 0.0f) 0 else -1 }.toShort(),
            -115 - (ViewConfiguration.getFadingEdgeLength() shr 16),
            -1395165516 - View.MeasureSpec.makeMeasureSpec(0, 0),
            thirdResult
        )
        val thirdEntry = Pair<String, Any>((thirdResult[0] as String).intern(), component.onSystemClosedCameraTimeoutSession())

        val dataKeyResult = arrayOfNulls<Any>(1)
        onSystemClosedCameraTimeoutSession(
            -456453159 - AudioTrack.getMaxVolume().let { if (it > 0.0f) 1 else if (it == 0.0f) 0 else -1 },
            (ViewConfiguration.getJumpTapTimeout() shr 16).toByte(),
            (1 - ViewConfiguration.getGlobalActionKeyTimeout().compareTo(0L)).toShort(),
            -114 - ViewConfiguration.getZoomControlsTimeout().compareTo(0L),
            View.MeasureSpec.getSize(0) - 1395165516,
            dataKeyResult
        )
        val dataEntry = Pair<String, Any>((dataKeyResult[0] as String).intern(), data)

        // Entry order is the three component values with the session id between the second and
        // third, then data last.
        val result = mapOf(firstEntry, secondEntry, idEntry, thirdEntry, dataEntry)
        // With stateB 36, from stateA 1 plus 35, exit is 101, so stateA becomes 101.
        val exit = stateB + 65
        stateA = exit % 128
        val exitParity = exit % 2
        return result
    }

    /**
     * Rebuilds a string from the byte payload (or the short table when no payload is present),
     * starting near [offset] and unmasking each value with [shift] and [mask].
     */
    private fun onSystemClosedCameraTimeoutSession(offset: Int, mask: Byte, shift: Short, lengthSeed: Int, seed: Int, result: Array<Any?>) {
        // getParent() supplies a state object whose fields carry the read position
        // (onErrorAcessoBio), the loop counter (onSystemClosedCameraTimeoutSession), the current
        // char (onSystemChangedTypeCameraTimeoutFaceInference) and the previous char
        // (onUserClosedCameraManually).
        val state = getParent()
        // Collects the output chars; if no char is appended, the result is an empty string.
        val builder = StringBuilder()
        val firstKey = keyOne
        // A reflected two-int helper, cached under -14478325, combines lengthSeed with keyOne, and
        // a result of -1 marks the length as not yet known.
        var length = try {
            val args = arrayOfNulls<Any>(2)
            args[1] = firstKey
            args[0] = lengthSeed
            val cache = ReflectionCache.methods
            var method = cache[-14478325]
            if (method == null) {
                val declaring = ReflectionCache.loadClass(
                    (MotionEvent.axisFromString("") + 1).toChar(),
                    TextUtils.indexOf("", "", 0) + 68,
                    208 - SystemClock.elapsedRealtime().compareTo(0L)
                ) as Class<*>
                val types = arrayOfNulls<Class<*>>(2)
                types[0] = Int::class.javaPrimitiveType
                types[1] = types[0]
                method = declaring.getMethod("", *types)
                cache[-14478325] = method
            }
            (method as Method).invoke(null, *args) as Int
        } catch (e: Throwable) {
            val cause = e.cause
            if (cause != null) {
                throw cause
            }
            throw e
        }
        val unresolved: Boolean
        // Both writes target rotationParity, so only the second remains: with rotationCounter 0
        // the first write gives 89 and the second 121.
        if (length == -1) {
            val base = rotationCounter
            val first = base + 89
            rotationParity = first % 128
            val firstParity = first % 2
            val second = base + 121
            rotationParity = second % 128
            val secondParity = second % 2
            unresolved = true
        } else {
            unresolved = false
        }
        // The length could not be resolved directly, so it is read from the payload or the short table
        if (unresolved) {
            // The step sum updates rotationParity, and stepMod is carried on to decide where the
            // copy loop starts.
            val step = rotationCounter + 23
            var stepMod = step % 128
            rotationParity = stepMod
            val stepParity = step % 2
            // The payload is copied byte by byte through a reflected one-int helper cached under
            // -2119964568.
            var bytes: ByteArray? = payload
            if (bytes != null) {
                stepMod += 81
                rotationCounter = stepMod % 128
                val size: Int
                val copy: ByteArray
                var index: Int
                if (stepMod % 2 != 0) {
                    size = bytes.size
                    copy = ByteArray(size)
                    index = 1
                } else {
                    size = bytes.size
                    copy = ByteArray(size)
                    index = 0
                }
                while (index < size) {
                    val source = bytes[index]
                    val byteValue = try {
                        val args = arrayOf<Any?>(source.toInt())
                        val cache = ReflectionCache.methods
                        var method = cache[-2119964568]
                        if (method == null) {
                            method = (ReflectionCache.loadClass(
                                ((ViewConfiguration.getMaximumFlingVelocity() shr 16) + 43018).toChar(),
                                ExpandableListView.getPackedPositionType(0L) + 90,
                                TextUtils.indexOf("", "") + 73
                            ) as Class<*>).getMethod("", Int::class.javaPrimitiveType)
                            cache[-2119964568] = method
                        }
                        (method as Method).invoke(null, *args) as Byte
                    } catch (e: Throwable) {
                        val cause = e.cause
                        if (cause != null) {
                            throw cause
                        }
                        throw e
                    }
                    copy[index] = byteValue
                    index++
                }
                bytes = copy
            }
            // With a byte source, the length comes from one payload byte at a position that the
            // reflected helper derives from offset and keyTwo.
            if (bytes != null) {
                val branch = rotationCounter + 37
                rotationParity = branch % 128
                val lengthByte: Int
                // The branch parity decides how the keyOne correction is applied: an unsigned
                // shift on even, an addition on odd.
                if (branch % 2 == 0) {
                    val source = payload
                    val secondKey = keyTwo
                    val position = try {
                        val args = arrayOfNulls<Any>(2)
                        args[1] = secondKey
                        args[0] = offset
                        val cache = ReflectionCache.methods
                        var method = cache[-14478325]
                        if (method == null) {
                            val declaring = ReflectionCache.loadClass(
                                (ViewConfiguration.getGlobalActionKeyTimeout().compareTo(0L) - 1).toChar(),
                                67 - KeyEvent.getModifierMetaStateMask().toByte(),
                                View.combineMeasuredStates(0, 0) + 207
                            ) as Class<*>
                            val types = arrayOfNulls<Class<*>>(2)
                            types[0] = Int::class.javaPrimitiveType
                            types[1] = types[0]
                            method = declaring.getMethod("", *types)
                            cache[-14478325] = method
                        }
                        (method as Method).invoke(null, *args) as Int
                    } catch (e: Throwable) {
                        val cause = e.cause
                        if (cause != null) {
                            throw cause
                        }
                        throw e
                    }
                    lengthByte = (source[position].toLong() xor 0x6d6934637057eb51L).toInt().toByte().toInt() ushr
                        (keyOne + 7883890224379980625L).toInt()
                } else {
                    val source = payload
                    val secondKey = keyTwo
                    val position = try {
                        val args = arrayOfNulls<Any>(2)
                        args[1] = secondKey
                        args[0] = offset
                        val cache = ReflectionCache.methods
                        var method = cache[-14478325]
                        if (method == null) {
                            val declaring = ReflectionCache.loadClass(
                                (ViewConfiguration.getTapTimeout() shr 16).toChar(),
                                68 - PointF.length(0.0f, 0.0f).let { if (it > 0.0f) 1 else if (it == 0.0f) 0 else -1 },
                                (ViewConfiguration.getPressedStateDuration() shr 16) + 207
                            ) as Class<*>
                            val types = arrayOfNulls<Class<*>>(2)
                            types[0] = Int::class.javaPrimitiveType
                            types[1] = types[0]
                            method = declaring.getMethod("", *types)
                            cache[-14478325] = method
                        }
                        (method as Method).invoke(null, *args) as Int
                    } catch (e: Throwable) {
                        val cause = e.cause
                        if (cause != null) {
                            throw cause
                        }
                        throw e
                    }
                    lengthByte = (source[position].toLong() xor 0x6d6934637057eb51L).toInt().toByte() +
                        (keyOne.toLong() xor 0x6d6934637057eb51L).toInt()
                }
                // Truncating to a signed byte keeps the length in -128..127, so some payload
                // values give a length of 0 or less.
                length = lengthByte.toByte().toInt()
            } else {
                // The short-table path indexes keyTable at offset plus a keyTwo term, applies the
                // same XOR, and adds the keyOne correction within the short range.
                length = ((keyTable!![offset + (keyTwo.toLong() xor 0x6d6934637057eb51L).toInt()].toLong() xor 0x6d6934637057eb51L)
                    .toInt().toShort() + (keyOne.toLong() xor 0x6d6934637057eb51L).toInt()).toShort().toInt()
            }
        }
        // A length of 0 or less skips all reading, and the result is an empty string.
        if (length > 0) {
            // The start index is offset plus length minus 2 plus a keyTwo term; when the length
            // came from the fallback path, the adjustment below adds 1.
            val start = offset + length - 2 + (keyTwo.toLong() xor 0x6d6934637057eb51L).toInt()
            val adjustment: Int
            if (!unresolved) {
                adjustment = 0
            } else {
                val step = rotationParity + 11
                rotationCounter = step % 128
                val stepParity = step % 2
                adjustment = 1
            }
            // Stores the read position in the shared state so the loop below can move it one step
            // per char.
            state.onErrorAcessoBio = start + adjustment
            val thirdKey = keyThree
            // A reflected four-argument helper, cached under 716303990, receives the state, seed,
            // keyThree and the builder, and returns the builder, to which the state's current char
            // is appended as the first output char.
            val target = try {
                val args = arrayOfNulls<Any>(4)
                args[3] = builder
                args[2] = thirdKey
                args[1] = seed
                args[0] = state
                val cache = ReflectionCache.methods
                var method = cache[716303990]
                if (method == null) {
                    val declaring = ReflectionCache.loadClass(
                        ExpandableListView.getPackedPositionGroup(0L).toChar(),
                        68 - TextUtils.getOffsetBefore("", 0),
                        Color.green(0) + 207
                    ) as Class<*>
                    val types = arrayOfNulls<Class<*>>(4)
                    types[0] = Any::class.java
                    types[1] = Int::class.javaPrimitiveType
                    types[2] = types[1]
                    types[3] = Any::class.java
                    method = declaring.getMethod("", *types)
                    cache[716303990] = method
                }
                (method as Method).invoke(null, *args)
            } catch (e: Throwable) {
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }
            (target as StringBuilder).append(state.onSystemChangedTypeCameraTimeoutFaceInference)
            // Every later char is computed from the one before it, so the current char is saved as
            // the previous one before the loop.
            state.onUserClosedCameraManually = state.onSystemChangedTypeCameraTimeoutFaceInference
            var bytes: ByteArray? = payload
            if (bytes != null) {
                val step = rotationParity + 111
                rotationCounter = step % 128
                val size: Int
                val copy: ByteArray
                if (step % 2 != 0) {
                    size = bytes.size
                    copy = ByteArray(size)
                } else {
                    size = bytes.size
                    copy = ByteArray(size)
                }
                for (index in 0 until size) {
                    copy[index] = (bytes[index].toLong() xor 0x6d6934637057eb51L).toInt().toByte()
                }
                bytes = copy
            }
            // Decides whether later chars come from payload or from keyTable.
            val fromPayload = bytes != null
            // The counter starts at 1 because the first char is already appended; a length of 3
            // gives the first char plus two loop passes, three chars in all.
            state.onSystemClosedCameraTimeoutSession = 1
            while (state.onSystemClosedCameraTimeoutSession < length) {
                // Parity picks the direction: an even sum reads forward and subtracts the masked
                // value, an odd sum reads backward and adds it. For example, on the odd branch
                // with previous char 97, byte 5, shift 2 and mask 1, (5 + 2) xor 1 is 6, giving
                // 103.
                if (fromPayload) {
                    val step = rotationCounter + 7
                    rotationParity = step % 128
                    val next: Int
                    if (step % 2 == 0) {
                        val current = (payload[state.onErrorAcessoBio++].toLong() or 0x6d6934637057eb51L).toInt().toByte()
                        next = state.onUserClosedCameraManually.code - ((current / shift).toByte().toInt() and mask.toInt())
                    } else {
                        val current = (payload[state.onErrorAcessoBio--].toLong() xor 0x6d6934637057eb51L).toInt().toByte()
                        next = state.onUserClosedCameraManually.code + ((current + shift).toByte().toInt() xor mask.toInt())
                    }
                    state.onSystemChangedTypeCameraTimeoutFaceInference = next.toChar()
                } else {
                    // The short-table path always reads backward and adds the shifted, masked
                    // short to the previous char code.
                    val current = (keyTable!![state.onErrorAcessoBio--].toLong() xor 0x6d6934637057eb51L).toInt().toShort()
                    state.onSystemChangedTypeCameraTimeoutFaceInference =
                        (state.onUserClosedCameraManually.code + ((current + shift).toShort().toInt() xor mask.toInt())).toChar()
                }
                // Each new char is appended and then becomes the previous char for the next pass.
                builder.append(state.onSystemChangedTypeCameraTimeoutFaceInference)
                state.onUserClosedCameraManually = state.onSystemChangedTypeCameraTimeoutFaceInference
                state.onSystemClosedCameraTimeoutSession++
            }
        }
        // Writes the built string, possibly empty, into the caller's out-slot.
        result[0] = builder.toString()
    }
}
