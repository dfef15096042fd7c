/*
 * Routes capture-flow calls from the getMainExecutor interface to the injected collaborators, and
 * steps two shared companion counters, flowCounter and flowState, on almost every call. The
 * String-returning onSystemClosedCameraTimeoutSession is the main path: it calls lockTaskStopper,
 * reloads dataMap for two getAssets values, starts a background request through launchRequest and
 * returns dataValue(). dataMap is the state the instance shares: refreshData writes it, while
 * dataString and dataValue read it, so their results depend on whether a refresh has run. Map keys
 * and labels are built at runtime by decrypt, which reads cipherTable and cipherKey, so initCipher
 * must run before the first decode.
 */
package io.unico.sdk.capture

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.media.AudioTrack
import android.os.SystemClock
import android.text.AndroidCharacter
import android.util.TypedValue
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView


import java.lang.reflect.Method

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import kotlin.coroutines.CoroutineContext

/**
 * Each constructor argument is one collaborator that an interface method forwards to.
 * lockTaskStarter is nullable, and a null value turns off the setInheritShowWhenLocked step in
 * launchRequest. dispatcher defaults to Dispatchers.IO and decides where launched work runs.
 */
class setTurnScreenOn(
    private val lockTaskStopper: stopLockTask,
    private val transitionOverride: overridePendingTransition,
    private val referrerProvider: onProvideReferrer,
    private val finishingCheck: isFinishing,
    private val callingActivity: getCallingActivity,
    private val callingPackage: getCallingPackage,
    private val resultSetter: setResult,
    private val recreator: recreate,
    private val taskIdProvider: getTaskId,
    private val orientationSetter: setRequestedOrientation,
    private val affinityFinisher: finishAffinity,
    private val referrerGetter: getReferrer,
    private val childActivityStarter: startActivityFromChild,
    private val finisher: finish,
    private val lockTaskStarter: startLockTask?,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
) : getMainExecutor, CoroutineScope {
    /**
     * Starts empty, so a lookup made before refreshData finds no entry; dataValue then returns the
     * text "null", because toString on a missing value gives that.
     */
    private var dataMap: Map<String, Any> = emptyMap()
    /**
     * Holds only the dispatcher, with no Job element, so the scope gives coroutines started
     * through it no parent to cancel them.
     */
    private val scopeContext: CoroutineContext = dispatcher

    /**
     * Adds 45 to flowCounter and stores the sum mod 128 in flowState, then throws when the sum is
     * odd. With flowCounter at 1 the sum is 46, which is even, so scopeContext is returned.
     * launchRequest reads this getter, so the check runs on every launch.
     */
    override val coroutineContext: CoroutineContext
        get() {
            val next = flowCounter + 45
            flowState = next % 128
            if (next % 2 != 0) {
                throw NullPointerException()
            }
            return scopeContext
        }

    /**
     * Forwards the stack to taskIdProvider and turns a null answer into false, so callers get a
     * non-null Boolean.
     */
    override fun onErrorAcessoBio(stack: onCreateNavigateUpTaskStack): Boolean {
        val next = flowCounter + 3
        flowState = next % 128
        val result = taskIdProvider.onSystemClosedCameraTimeoutSession(stack)
        val value: Boolean
        if (result == null) {
            val step = flowCounter + 41
            flowState = step % 128
            value = false
        } else {
            value = result
        }
        return value
    }

    override fun onSystemClosedCameraTimeoutSession(assets: getAssets, value: String?): String {
        val next = flowCounter + 75
        flowState = next % 128
        // lockTaskStopper is called before any branch, so it runs for every getAssets value,
        // including those the when ignores.
        lockTaskStopper.onErrorAcessoBio()
        when (assets) {
            getAssets.onSystemClosedCameraTimeoutSession -> {
                // Reloads dataMap before it is read, so the dataValue call below sees the latest
                // map.
                refreshData()
                val target: onWindowStartingActionMode = referrerGetter
                // makeMeasureSpec(0, 0) is 0, so shift is 125. complexToFraction with a base of
                // 0.0 gives 0.0, whose sign is 0, so length is 7.
                val shift = (125 - View.MeasureSpec.makeMeasureSpec(0, 0)).toByte()
                val fraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
                val length = (if (fraction > 0.0f) 1 else if (fraction == 0.0f) 0 else -1) + 7
                val out = arrayOfNulls<Any>(1)
                decrypt(shift, "", length, out)
                val label = (out[0] as String).intern()
                val stored = dataValue()
                // The decoded label and the stored value are joined by startActivityForResult, and
                // the result goes to referrerGetter through its onWindowStartingActionMode view.
                target.onSystemClosedCameraTimeoutSession(startActivityForResult(label, stored))
            }
            getAssets.AcessoBioListener -> {
                // resultSetter runs before the refresh, so it acts before dataMap is replaced.
                resultSetter.AcessoBioListener()
                refreshData()
            }
            else -> {}
        }
        // Runs for every getAssets value, and it runs after any refresh above, so dataString reads
        // the current map. The return value is computed once the coroutine is scheduled; the
        // method does not wait for it to finish.
        launchRequest(dataString(), value)
        val result = dataValue()
        val step = flowState + 41
        flowCounter = step % 128
        return result
    }

    /**
     * Forwards to lockTaskStopper. When the sum is odd, the call still happens once before the
     * throw, so its side effects have already taken place.
     */
    override fun AcessoBioListener(transition: postponeEnterTransition): Boolean {
        val next = flowCounter + 65
        flowState = next % 128
        if (next % 2 != 0) {
            lockTaskStopper.onUserClosedCameraManually(transition)
            throw NullPointerException()
        }
        return lockTaskStopper.onUserClosedCameraManually(transition)
    }

    /**
     * Returns true only when transitionOverride, referrerProvider, finishingCheck and
     * checkCallingPackage all pass and the last counter sum is even. Because && short-circuits,
     * finishingCheck is not called once referrerProvider returns false.
     */
    override fun onSystemChangedTypeCameraTimeoutFaceInference(locked: setShowWhenLocked): Boolean {
        var allowed = false
        // Set once every check has passed; otherwise the counters take the skip step
        var passed = false
        if (transitionOverride.onUserClosedCameraManually()) {
            val next = flowState + 15
            flowCounter = next % 128
            if (next % 2 == 0) {
                referrerProvider.onErrorAcessoBio()
                throw ArithmeticException("/ by zero")
            }
            if (referrerProvider.onErrorAcessoBio() && finishingCheck.onUserClosedCameraManually()) {
                val step = flowCounter + 121
                flowState = step % 128
                // checkCallingPackage also steps the counters, so the parity tested on the next
                // line reflects both sets of updates.
                val permitted = checkCallingPackage(locked)
                if (step % 2 != 0) {
                    throw ArithmeticException("/ by zero")
                }
                if (permitted) {
                    passed = true
                    val last = flowCounter + 63
                    flowState = last % 128
                    if (last % 2 == 0) {
                        allowed = true
                    }
                }
            }
        }
        // Any path that did not reach passed = true takes this extra step, so the final parity
        // differs between passing and failing calls.
        if (!passed) {
            val skip = flowState + 43
            flowCounter = skip % 128
        }
        // This tail check runs on every path that has not thrown yet; the allowed value is
        // returned only when the sum is odd.
        val tail = flowState + 17
        flowCounter = tail % 128
        if (tail % 2 == 0) {
            throw ArithmeticException("/ by zero")
        }
        return allowed
    }

    override fun onErrorAcessoBio(message: showLockTaskEscapeMessage): Boolean? {
        // Reads the message's two values, combines them with unregisterForContextMenu and gives
        // the result to finisher. The counter check comes after this call, so finisher has already
        // run when a throw occurs.
        val result = finisher.onSystemClosedCameraTimeoutSession(
            unregisterForContextMenu(
                message.onSystemChangedTypeCameraTimeoutFaceInference(),
                message.onSystemClosedCameraTimeoutSession()
            )
        )
        val next = flowState + 59
        flowCounter = next % 128
        if (next % 2 == 0) {
            throw NullPointerException()
        }
        return result
    }

    override fun onSystemClosedCameraTimeoutSession(menu: openContextMenu): Boolean {
        val next = flowState + 125
        flowCounter = next % 128
        // orientationSetter may return null; the counters are stepped first and a null answer
        // becomes false.
        val result = orientationSetter.onSystemClosedCameraTimeoutSession(menu)
        val value: Boolean
        if (result != null) {
            val step = flowCounter + 125
            flowState = step % 128
            value = result
        } else {
            value = false
        }
        val tail = flowState + 83
        flowCounter = tail % 128
        if (tail % 2 == 0) {
            throw NullPointerException()
        }
        return value
    }

    /**
     * Asks affinityFinisher to turn the current dataMap into text, using an empty string when it
     * returns null, so launchRequest never gets a null payload.
     */
    private fun dataString(): String {
        var text = affinityFinisher.onSystemClosedCameraTimeoutSession(dataMap)
        if (text == null) {
            val next = flowCounter + 3
            flowState = next % 128
            val step = flowState + 111
            flowCounter = step % 128
            text = ""
        }
        return text
    }

    /**
     * Passes three values taken from locked to callingPackage. On the throwing branch the call is
     * still made once before the exception.
     */
    private fun checkCallingPackage(locked: setShowWhenLocked): Boolean {
        val next = flowState + 21
        flowCounter = next % 128
        if (next % 2 == 0) {
            callingPackage.onSystemClosedCameraTimeoutSession(
                locked.onErrorAcessoBio(),
                locked.onSystemChangedTypeCameraTimeoutFaceInference(),
                locked.onUserClosedCameraManually()
            )
            throw NullPointerException()
        }
        val permitted = callingPackage.onSystemClosedCameraTimeoutSession(
            locked.onErrorAcessoBio(),
            locked.onSystemChangedTypeCameraTimeoutFaceInference(),
            locked.onUserClosedCameraManually()
        )
        val step = flowState + 121
        flowCounter = step % 128
        return permitted
    }

    /**
     * The launch block runs on the scope's dispatcher. coroutineContext is read before launch, so
     * its parity check can stop the launch from happening.
     */
    private fun launchRequest(data: String, value: String?) {
        launch(coroutineContext) {
            val starter: startActionMode = childActivityStarter
            // The value and data are wrapped by setFeatureDrawable and started through
            // childActivityStarter. The returned flag is used only when lockTaskStarter was
            // provided.
            val granted = starter.onUserClosedCameraManually(setFeatureDrawable(value, data))
            if (lockTaskStarter != null) {
                setInheritShowWhenLocked(granted)
            }
        }
        // This counter step runs after the coroutine is scheduled, so a throw here leaves the
        // background work already running.
        val next = flowCounter + 27
        flowState = next % 128
        if (next % 2 != 0) {
            throw NullPointerException()
        }
    }

    /**
     * Loads a list through setLocusContext, passing recreator and a count of 1, and takes its
     * first element as the new map. A null list or a null first element gives an empty map, while
     * a non-null list must hold at least one element for get(0) to succeed.
     */
    private fun refreshData() {
        val next = flowState + 95
        flowCounter = next % 128
        val list = setLocusContext.onSystemChangedTypeCameraTimeoutFaceInference
            .onUserClosedCameraManually(recreator, null, 1, null) as List<*>?
        @Suppress("UNCHECKED_CAST")
        val stored = list?.get(0) as Map<String, Any>?
        val map: Map<String, Any>
        if (stored != null) {
            val step = flowCounter + 97
            flowState = step % 128
            map = stored
        } else {
            map = emptyMap()
        }
        // The whole map is replaced rather than merged, so keys missing from the new result
        // disappear.
        dataMap = map
        val tail = flowCounter + 109
        flowState = tail % 128
    }

    /**
     * Looks up one entry of dataMap under a key decoded at runtime and returns its text form.
     */
    private fun dataValue(): String {
        val next = flowState + 63
        flowCounter = next % 128
        val data = dataMap
        val threadTime = SystemClock.currentThreadTimeMillis()
        // Shift is 32 minus the sign of the thread's CPU time. A positive time gives 31, and a
        // time of exactly 0 gives 32.
        val shift = (32 - (if (threadTime < -1L) -1 else if (threadTime == -1L) 0 else 1)).toByte()
        val minVolume = AudioTrack.getMinVolume()
        // Length is 4 minus the sign of the minimum volume, so a minimum volume of 0.0 gives 4.
        val length = 4 - (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1)
        val out = arrayOfNulls<Any>(1)
        decrypt(shift, "", length, out)
        val value = data[(out[0] as String).intern()].toString()
        val tail = flowCounter + 1
        flowState = tail % 128
        return value
    }

    companion object {
        // Counters stepped on most calls; some paths throw on an odd or even value
        private var cipherStep = 0
        private var cipherRound = 1
        /**
         * Stays null until initCipher runs; while it is null, decrypt skips the table remapping.
         */
        private var cipherTable: CharArray? = null
        private var flowCounter = 1
        private var cipherKey = '\u0000'
        private val firstLabel: String
        private val secondLabel: String
        private var flowState = 0

        /**
         * initCipher must run first, because both decrypt calls below read cipherTable and
         * cipherKey.
         */
        init {
            initCipher()
            // getTouchSlop shr 8 is 0 for any slop below 256, which gives a shift of 125. argb(0,
            // 0, 0, 0) is 0, so the first length is 7.
            val firstShift = ((ViewConfiguration.getTouchSlop() shr 8) + 125).toByte()
            val firstLength = 7 - Color.argb(0, 0, 0, 0)
            val firstOut = arrayOfNulls<Any>(1)
            decrypt(firstShift, "", firstLength, firstOut)
            firstLabel = (firstOut[0] as String).intern()
            val maxVolume = AudioTrack.getMaxVolume()
            // With a maximum volume above 0.0 the shift is 31. '0' has no mirror character, so
            // getMirror returns '0' (code 48) and the second length is 52 - 48 = 4.
            val secondShift = (32 - (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1)).toByte()
            val secondLength = 52 - AndroidCharacter.getMirror('0').code
            val secondOut = arrayOfNulls<Any>(1)
            decrypt(secondShift, "", secondLength, secondOut)
            secondLabel = (secondOut[0] as String).intern()
            val next = flowCounter + 19
            flowState = next % 128
        }

        @JvmStatic
        fun initCipher() {
            // An empty table makes the remapping loop in decrypt run zero times, though the
            // remapped table still replaces the local copy.
            cipherTable = charArrayOf()
            cipherKey = '\u3ce1'
        }

        // Invokes a reflectively resolved helper, caching the Method under the given key
        private fun invokeCipher(key: Int, args: Array<Any?>, resolve: () -> Method): Any? {
            try {
                val cache = ReflectionCache.methods
                var method = cache[key]
                if (method == null) {
                    method = resolve()
                    cache.put(key, method)
                }
                return (method as Method).invoke(null, *args)
            } catch (e: Throwable) {
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }
        }

        // Decodes an encoded string of the given length into out[0]
        @JvmStatic
        private fun decrypt(shift: Byte, encoded: String?, length: Int, out: Array<Any?>) {
            val source: CharArray?
            if (encoded != null) {
                source = encoded.toCharArray()
                val next = cipherRound + 101
                cipherStep = next % 128
            } else {
                source = null
            }
            // state carries the pair cursor, the current pair and the row and column values that
            // the table lookups read.
            val state = getApplication()
            var table = cipherTable
            // Each table entry is passed through the cached helper one character at a time,
            // building a remapped copy while cipherTable itself is left unchanged.
            if (table != null) {
                val next = cipherStep + 3
                cipherRound = next % 128
                val size = table.size
                val decoded = CharArray(size)
                for (index in 0 until size) {
                    decoded[index] = invokeCipher(690225377, arrayOf<Any?>(table[index].code)) {
                        val deadChar = KeyEvent.getDeadChar(0, 0).toChar()
                        val offset = MotionEvent.axisFromString("") + 69
                        val elapsed = SystemClock.elapsedRealtime()
                        (ReflectionCache.loadClass(
                            deadChar,
                            offset,
                            437 - (if (elapsed < 0L) -1 else if (elapsed == 0L) 0 else 1)
                        ) as Class<*>).getMethod("", Int::class.javaPrimitiveType)
                    } as Char
                }
                table = decoded
            }
            val key = cipherKey
            // The key character goes through the same helper, and its code, keyInt, becomes the
            // row width for every table index below.
            val keyChar = invokeCipher(690225377, arrayOf<Any?>(key.code)) {
                (ReflectionCache.loadClass(
                    (ViewConfiguration.getKeyRepeatDelay() shr 16).toChar(),
                    68 - (ViewConfiguration.getPressedStateDuration() shr 16),
                    436 - (ViewConfiguration.getPressedStateDuration() shr 16)
                ) as Class<*>).getMethod("", Int::class.javaPrimitiveType)
            } as Char
            val keyInt = keyChar.code
            val result = CharArray(length)
            val end: Int
            // For an odd length the last character is decoded alone by subtracting shift, and the
            // pair loop stops before it. For example, a length of 7 gives end = 6, so index 6 is
            // handled here and the pairs are (0,1), (2,3) and (4,5).
            if (length % 2 != 0) {
                val next = cipherStep + 121
                cipherRound = next % 128
                end = length - 1
                result[end] = (source!![end].code - shift).toChar()
            } else {
                end = length
            }
            if (end > 1) {
                state.AcessoBioListener = 0
                while (state.AcessoBioListener < end) {
                    val index = state.AcessoBioListener
                    val first = source!![index]
                    state.onSystemChangedTypeCameraTimeoutFaceInference = first
                    val second = source[index + 1]
                    state.onUserClosedCameraManually = second
                    // Two equal characters are each decoded by subtracting shift, without using
                    // the table.
                    if (first == second) {
                        val next = cipherStep + 47
                        cipherRound = next % 128
                        result[index] = (first.code - shift).toChar()
                        result[index + 1] = (second.code - shift).toChar()
                    } else {
                        val packed = invokeCipher(
                            418068620,
                            arrayOf<Any?>(
                                state, state, keyInt, state, state, keyInt, state,
                                state, keyInt, state, state, keyInt, state
                            )
                        ) {
                            val owner = ReflectionCache.loadClass(
                                Drawable.resolveOpacity(0, 0).toChar(),
                                View.combineMeasuredStates(0, 0) + 68,
                                207 - (ViewConfiguration.getTouchSlop() shr 8)
                            ) as Class<*>
                            val intType = Int::class.javaPrimitiveType
                            owner.getMethod(
                                "",
                                Any::class.java, Any::class.java, intType, Any::class.java, Any::class.java,
                                intType, Any::class.java, Any::class.java, intType, Any::class.java,
                                Any::class.java, intType, Any::class.java
                            )
                        } as Int
                        val rowSum = state.onRequestPermissionsResult
                        // When the helper's result differs from the stored column, the two
                        // branches below read the table directly. Otherwise the next helper
                        // supplies the first cell.
                        if (packed != rowSum) {
                            val firstRow = state.onSystemClosedCameraTimeoutSession
                            val secondRow = state.onErrorAcessoBio
                            if (firstRow == secondRow) {
                                // (x + keyInt - 1) % keyInt moves one column to the left and wraps
                                // around. With keyInt 5, column 0 becomes 4 and column 3 becomes
                                // 2. Both columns move this way when the two rows are equal.
                                state.`start$default` = ((state.`start$default`) + keyInt - 1) % keyInt
                                val firstColumn = state.`start$default`
                                state.onRequestPermissionsResult = (rowSum + keyInt - 1) % keyInt
                                val secondColumn = state.onRequestPermissionsResult
                                val position = state.AcessoBioListener
                                result[position] = table!![firstRow * keyInt + firstColumn]
                                result[position + 1] = table[secondRow * keyInt + secondColumn]
                            } else {
                                val secondIndex = secondRow * keyInt + state.`start$default`
                                val position = state.AcessoBioListener
                                result[position] = table!![firstRow * keyInt + rowSum]
                                result[position + 1] = table[secondIndex]
                            }
                        } else {
                            val cell = invokeCipher(
                                -933664832,
                                arrayOf<Any?>(
                                    state, state, keyInt, keyInt, state, state,
                                    keyInt, keyInt, state, keyInt, state
                                )
                            ) {
                                val alpha = Color.alpha(0).toChar()
                                val offset = -16777148 - Color.rgb(0, 0, 0)
                                val packedGroup = ExpandableListView.getPackedPositionForGroup(0)
                                val owner = ReflectionCache.loadClass(
                                    alpha,
                                    offset,
                                    436 - (if (packedGroup < 0L) -1 else if (packedGroup == 0L) 0 else 1)
                                ) as Class<*>
                                val intType = Int::class.javaPrimitiveType
                                owner.getMethod(
                                    "",
                                    Any::class.java, Any::class.java, intType, intType, Any::class.java,
                                    Any::class.java, intType, intType, Any::class.java, intType,
                                    Any::class.java
                                )
                            } as Int
                            val secondIndex = state.onErrorAcessoBio * keyInt + state.onRequestPermissionsResult
                            val position = state.AcessoBioListener
                            result[position] = table!![cell]
                            result[position + 1] = table[secondIndex]
                        }
                    }
                    // Moves the cursor to the next pair; the loop ends when the cursor reaches
                    // end.
                    state.AcessoBioListener += 2
                    val next = cipherStep + 17
                    cipherRound = next % 128
                }
            }
            // The XOR runs over all length characters, including the odd last one and the pairs.
            for (index in 0 until length) {
                val next = cipherStep + 23
                cipherRound = next % 128
                result[index] = (result[index].code xor 0x359a).toChar()
            }
            // The decoded text is returned through out[0], which callers cast to String and
            // intern.
            out[0] = String(result)
        }
    }
}
