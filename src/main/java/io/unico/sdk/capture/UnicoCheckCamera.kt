/*
 * Runs a three-step capture check against loaded facial data and records the outcome of each step.
 * open delegates to processSteps, which loads facial data once, then asks builderProvider for a
 * StepResult for INITIAL, INTERMEDIATE and FINAL, in that order. Each result goes to handleResult,
 * which sends entries to validator and EventLogger depending on the result's status. describe
 * builds the text for those entries from the step, a decoded suffix and the result message. decode
 * produces the suffix by running 16 rounds over each pair of chars, using round functions it looks
 * up by reflection and keeps in ReflectionCache.methodCache.
 */
package io.unico.sdk.capture

import android.graphics.ImageFormat
import android.util.TypedValue
import android.view.KeyEvent
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import java.lang.reflect.Method

class UnicoCheckCamera(
    private val builderProvider: CaptureBuilderProvider,
    private val facialDataSource: FacialDataSource,
    private val validator: Validator,
) : CameraOpener {
    /**
     * Returns false only when no facial data is loaded; otherwise it returns true, since every
     * branch of handleResult returns true.
     */
    override fun open(): Boolean {
        return processSteps()
    }

    /**
     * Every status yields true, so the Boolean only reports that a result was handled; statuses
     * other than ACCEPTED and REJECTED record nothing.
     */
    private fun handleResult(builder: StepResult): Boolean {
        return when (builder.status()) {
            ResultStatus.ACCEPTED -> {
                val eventKey = toEventKey(builder.step())
                // FLAG_ENABLED is recorded before the step-specific entry, so the validator sees
                // the flag first for each accepted step.
                validator.accept(
                    EventEntry(
                        EventKey.FLAG_ENABLED,
                        true
                    )
                )
                validator.accept(
                    EventEntry(
                        eventKey,
                        describe(builder)
                    )
                )
                // Accepted steps are logged with true, under the name of the step's event key.
                EventLogger.log(
                    true,
                    EventDetail(
                        eventKey.name,
                        describe(builder)
                    )
                )
                true
            }
            ResultStatus.REJECTED -> {
                // Here the step's event key only names the log entry; the validator receives the
                // generic REJECTION key instead.
                val eventKey = toEventKey(builder.step())
                validator.accept(
                    EventEntry(
                        EventKey.REJECTION,
                        describe(builder)
                    )
                )
                // Rejections pass null where accepted steps pass true.
                EventLogger.log(
                    null,
                    EventDetail(
                        eventKey.name,
                        describe(builder)
                    )
                )
                true
            }
            else -> {
                true
            }
        }
    }

    private fun processSteps(): Boolean {
        // The data is loaded once and shared by all three requests; a null result skips every step
        // and makes open return false.
        val facialData = facialDataSource.loadFacialData()
        return facialData?.let {
            // The results of the INITIAL and INTERMEDIATE steps are discarded; only the FINAL
            // step's handleResult value is returned, and the three steps always run in this order.
            handleResult(
                builderProvider.create(
                    StepRequest(
                        CaptureStep.INITIAL,
                        it
                    )
                )
            )
            handleResult(
                builderProvider.create(
                    StepRequest(
                        CaptureStep.INTERMEDIATE,
                        it
                    )
                )
            )
            handleResult(
                builderProvider.create(
                    StepRequest(
                        CaptureStep.FINAL,
                        it
                    )
                )
            )
        } ?: false
    }

    companion object {
        @JvmStatic
        private fun describe(builder: StepResult): String {
            // The result is the step's toString, then the decoded text, then the result message,
            // with no separators added here.
            val stepText = builder.step().toString()
            val out = arrayOfNulls<Any>(1)
            // The second argument sets how many decoded chars are kept; it is computed at run time
            // from a platform call.
            decode(
                "\ubb19\u61ab\u3258\ufcaa",
                ExpandableListView.getPackedPositionForGroup(0).compareTo(0L) + 3,
                out
            )
            return stepText + (out[0] as String).intern() + builder.message()
        }

        // Decodes a protected string two chars at a time; each of the 16 rounds is computed
        // by methods that are loaded through reflection and cached by key.
        private fun decode(value: String, length: Int, out: Array<Any?>) {
            // Chars are read in pairs, so each pass reads the char at the cursor and the one after
            // it.
            val source = value.toCharArray()
            val cursor = DecodeCursor()
            val result = CharArray(source.size)
            cursor.index = 0
            val block = CharArray(2)

            while (cursor.index < source.size) {
                var position = cursor.index
                block[0] = source[position]
                position++
                block[1] = source[position]

                // sum starts at 58224 and drops by 40503 after each of the 16 rounds, so round 0
                // uses 58224, round 1 uses 17721 and round 2 uses -22782.
                var sum = 58224
                for (round in 0 until 16) {
                    val right = block[1]
                    val left = block[0]
                    // The left char, its shift by 4, the round sum and a value derived from
                    // startChar are combined here; the result becomes the second argument to n.
                    val mixedRight = (left.code + sum) xor
                        ((left.code shl 4) + (startChar.code.toLong() xor 0x67d93d96a7bbf2dL).toInt().toChar().code)
                    val shiftedLeft = left.code ushr 5
                    val newRight = try {
                        val args = arrayOfNulls<Any>(4)
                        args[3] = askPermissionChar.code
                        args[2] = shiftedLeft
                        args[1] = mixedRight
                        args[0] = right.code
                        val methodCache = ReflectionCache.methodCache
                        // Both halves of a round share the key -1041015389, so the first lookup
                        // stores n and the later one reuses it without calling loadClass again.
                        var method = methodCache[-1041015389]
                        if (method == null) {
                            val loaded = ReflectionCache.loadClass(
                                (ViewConfiguration.getMaximumFlingVelocity() shr 16).toChar(),
                                ViewConfiguration.getGlobalActionKeyTimeout().compareTo(0L) + 67,
                                (ViewConfiguration.getFadingEdgeLength() shr 16) + 207
                            ) as Class<*>
                            val intType = Int::class.javaPrimitiveType
                            val parameterTypes = arrayOf<Class<*>?>(intType, intType, intType, intType)
                            method = loaded.getMethod("n", *parameterTypes)
                            methodCache[-1041015389] = method
                        }
                        (method as Method).invoke(null, *args) as Char
                    } catch (e: Throwable) {
                        // Reflection wraps exceptions thrown by the target, so the cause is
                        // rethrown when present to surface the underlying error.
                        throw e.cause ?: e
                    }
                    block[1] = newRight

                    // The left half is updated from the new right value, mirroring the right-half
                    // step but with sysChangedChar and onErrorChar.
                    val currentLeft = block[0]
                    val mixedLeft = (newRight.code + sum) xor
                        ((newRight.code shl 4) + (sysChangedChar.code.toLong() xor 0x67d93d96a7bbf2dL).toInt().toChar().code)
                    val shiftedRight = newRight.code ushr 5
                    val newLeft = try {
                        val args = arrayOfNulls<Any>(4)
                        args[3] = onErrorChar.code
                        args[2] = shiftedRight
                        args[1] = mixedLeft
                        args[0] = currentLeft.code
                        val methodCache = ReflectionCache.methodCache
                        var method = methodCache[-1041015389]
                        if (method == null) {
                            val fraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
                            val loaded = ReflectionCache.loadClass(
                                (if (fraction > 0.0f) 1 else if (fraction == 0.0f) 0 else -1).toChar(),
                                (ViewConfiguration.getWindowTouchSlop() shr 8) + 68,
                                (ViewConfiguration.getMinimumFlingVelocity() shr 16) + 207
                            ) as Class<*>
                            val intType = Int::class.javaPrimitiveType
                            val parameterTypes = arrayOf<Class<*>?>(intType, intType, intType, intType)
                            method = loaded.getMethod("n", *parameterTypes)
                            methodCache[-1041015389] = method
                        }
                        (method as Method).invoke(null, *args) as Char
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    block[0] = newLeft
                    sum -= 40503
                }

                val index = cursor.index
                // Each finished pair is written back at the same index it was read from.
                result[index] = block[0]
                result[index + 1] = block[1]

                // The loop body never changes cursor.index itself, so the loop only ends if the
                // reflected p call, which receives the cursor twice, moves the index forward.
                try {
                    val args = arrayOfNulls<Any>(2)
                    args[1] = cursor
                    args[0] = cursor
                    val methodCache = ReflectionCache.methodCache
                    var method = methodCache[704718405]
                    if (method == null) {
                        method = (ReflectionCache.loadClass(
                            (KeyEvent.getModifierMetaStateMask().toByte() + 1).toChar(),
                            68 - (ViewConfiguration.getScrollDefaultDelay() shr 16),
                            206 - ImageFormat.getBitsPerPixel(0)
                        ) as Class<*>).getMethod("p", Any::class.java, Any::class.java)
                        methodCache[704718405] = method
                    }
                    (method as Method).invoke(null, *args)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            // Only the first length chars are kept; a length greater than the number of source
            // chars would make the String constructor throw.
            out[0] = String(result, 0, length)
        }

        /**
         * The when is exhaustive over CaptureStep, so adding a step requires a mapping here.
         */
        private fun toEventKey(id: CaptureStep): EventKey {
            return when (id) {
                CaptureStep.INITIAL -> EventKey.INITIAL_STEP
                CaptureStep.INTERMEDIATE -> EventKey.INTERMEDIATE_STEP
                CaptureStep.FINAL -> EventKey.FINAL_STEP
            }
        }

        /**
         * These four chars feed the round functions: startChar and sysChangedChar are XORed with a
         * fixed long and narrowed to a Char, while askPermissionChar and onErrorChar are passed
         * unchanged as the fourth argument to n.
         */
        private val askPermissionChar: Char = '\u86fb'
        private val onErrorChar: Char = '\ue224'
        private val sysChangedChar: Char = '\u6b8d'
        private val startChar: Char = '\ubfa4'
    }
}
