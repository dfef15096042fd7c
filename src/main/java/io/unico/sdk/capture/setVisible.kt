/*
 * Builds an onPrepareNavigateUpTaskStack from a moveDatabaseFrom, and uses a string from the
 * private decoder when the source gives no first value. The decoder reads one of three inputs: the
 * bytes of encoded, the chars of start or an int array. It walks that input from its end, looks
 * each entry up in a character table shifted by AudioRecordView, subtracts a key and stores the
 * string in result[0]. Reflected methods are resolved once and kept in ReflectionCache.methods
 * under fixed keys, so later calls skip class loading. The mode flags, the table and the key
 * argument are object state shared by every call.
 */
package io.unico.sdk.capture

import android.graphics.Color
import android.media.AudioTrack
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView

import java.lang.reflect.Method

internal object setVisible {
    // Opaque predicate state: predicateSeed is never written, so the odd-looking branches below are never taken
    private var predicateSeed: Int = 0
    private var predicateState: Int = 1
    /**
     * Character table the decoder indexes into; each call maps every entry through a reflected
     * Int-to-Char method and works on that mapped copy.
     */
    private var RequestPermissionsResultReceiverBase: CharArray = charArrayOf()
    /**
     * Argument passed to the reflected key method; the Int that method returns is subtracted from
     * every looked-up table char.
     */
    private var onSystemChangedTypeCameraTimeoutFaceInference: Int = -947164203
    /**
     * Selects the byte path; since it starts true, that path runs first and returns before the
     * flag at the next field is checked.
     */
    private var onSystemClosedCameraTimeoutSession: Boolean = true
    /**
     * Selects the char path when the byte flag is false; if both are false, the int array path
     * runs.
     */
    private var AcessoBioListener: Boolean = true

    // Decodes into result[0], reading from encoded's bytes, start's chars or the int array depending on the mode flags
    private fun AcessoBioListener(
        onErrorAcessoBio: IntArray?,
        AudioRecordView: Int,
        start: String?,
        encoded: String?,
        result: Array<Any?>
    ) {
        // ISO-8859-1 turns each char below 256 into exactly one byte, so the byte count equals the
        // string length.
        val bytes: ByteArray? = if (encoded != null) {
            val step = predicateSeed + 15
            predicateState = step % 128
            // With predicateSeed at 0, step is 15, which is odd, so the ternary yields 52 and the
            // plain conversion in the else branch produces the bytes.
            if ((if (step % 2 == 0) 60 else 52) != 52) {
                val encodedBytes = encoded.toByteArray(Charsets.ISO_8859_1)
                47 / 0
                encodedBytes
            } else {
                encoded.toByteArray(Charsets.ISO_8859_1)
            }
        } else null
        val chars: CharArray? = start?.toCharArray()
        // The holder from isChild() carries the loop length and position for the byte and char
        // paths, and it is passed to a reflected call on each of their iterations.
        val child = isChild()

        var table = RequestPermissionsResultReceiverBase
        if ((if (table != null) 57 else 6) == 57) {
            val length = table.size
            val decodedTable = CharArray(length)
            var index = 0
            while (index < length) {
                val step = predicateSeed + 83
                predicateState = step % 128
                // Step is 83 here, which is odd, so the lower block does the mapping and index
                // advances by one.
                if ((if (step % 2 == 0) 0 else 1) != 1) {
                    val c = table[index]
                    val charValue = try {
                        val args = arrayOf<Any?>(c.code)
                        val cache = ReflectionCache.methods
                        // On a cache miss the class is loaded with arguments built from framework
                        // calls that return 0 for these inputs, and the method is stored under the
                        // same key.
                        var method = cache[-1493233087]
                        if (method == null) {
                            method = (ReflectionCache.loadClass(
                                View.MeasureSpec.getMode(0).toChar(),
                                68 - (ViewConfiguration.getJumpTapTimeout() shr 16),
                                207 - TextUtils.getTrimmedLength("")
                            ) as Class<*>).getMethod("", Int::class.javaPrimitiveType)
                            cache[-1493233087] = method
                        }
                        (method as Method).invoke(null, *args) as Char
                    } catch (e: Throwable) {
                        // Method.invoke wraps exceptions thrown by the target in
                        // InvocationTargetException; rethrowing the cause surfaces the target's
                        // own exception.
                        val cause = e.cause
                        if (cause != null) {
                            throw cause
                        }
                        throw e
                    }
                    decodedTable[index] = charValue
                    index = index ushr 1
                    continue
                }
                val c = table[index]
                val charValue = try {
                    val args = arrayOf<Any?>(c.code)
                    val cache = ReflectionCache.methods
                    var method = cache[-1493233087]
                    if (method == null) {
                        val typeChar = (ViewConfiguration.getMinimumFlingVelocity() shr 16).toChar()
                        val typeIndex = View.combineMeasuredStates(0, 0) + 68
                        // complexToFloat(0) is 0.0f, so the sign expression below adds 0.
                        val complexToFloat = TypedValue.complexToFloat(0)
                        method = (ReflectionCache.loadClass(
                            typeChar,
                            typeIndex,
                            207 - (if (complexToFloat > 0.0f) 1 else if (complexToFloat == 0.0f) 0 else -1)
                        ) as Class<*>).getMethod("", Int::class.javaPrimitiveType)
                        cache[-1493233087] = method
                    }
                    (method as Method).invoke(null, *args) as Char
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
                decodedTable[index] = charValue
                index++
            }
            // Only the local variable is replaced, so the field keeps its unmapped chars and the
            // mapping is repeated on every call.
            table = decodedTable
        }

        // The key is fetched reflectively once per call and reused for every output char.
        val keyValue = try {
            val args = arrayOf<Any?>(onSystemChangedTypeCameraTimeoutFaceInference)
            val cache = ReflectionCache.methods
            var method = cache[690284959]
            if (method == null) {
                method = (ReflectionCache.loadClass(
                    ExpandableListView.getPackedPositionType(0L).toChar(),
                    68 - Color.argb(0, 0, 0, 0),
                    436 - (ViewConfiguration.getScrollDefaultDelay() shr 16)
                ) as Class<*>).getMethod("", Int::class.javaPrimitiveType)
                cache[690284959] = method
            }
            (method as Method).invoke(null, *args) as Int
        } catch (e: Throwable) {
            val cause = e.cause
            if (cause != null) {
                throw cause
            }
            throw e
        }

        if (onSystemClosedCameraTimeoutSession) {
            val step = predicateSeed + 97
            predicateState = step % 128
            val decoded = if (step % 2 == 0) {
                // encoded must be non-null when this flag is set, or the !! throws
                // NullPointerException.
                child.onSystemChangedTypeCameraTimeoutFaceInference = bytes!!.size
                CharArray(child.onSystemChangedTypeCameraTimeoutFaceInference)
            } else {
                child.onSystemChangedTypeCameraTimeoutFaceInference = bytes!!.size
                CharArray(child.onSystemChangedTypeCameraTimeoutFaceInference)
            }
            child.onSystemClosedCameraTimeoutSession = 0
            // Position and length live in child, and this loop body never changes position, so it
            // depends on the reflected call that receives child to advance it.
            while (true) {
                val position = child.onSystemClosedCameraTimeoutSession
                var limit = child.onSystemChangedTypeCameraTimeoutFaceInference
                if ((if (position < limit) 72 else 52) != 52) {
                    // Output index position reads byte limit-1-position, so the input is reversed:
                    // for 3 bytes, position 0 reads bytes[2] and position 2 reads bytes[0]. Bytes
                    // are signed, so values from 0x80 up add a negative number to AudioRecordView.
                    limit--
                    decoded[position] = table[bytes!![limit - position] + AudioRecordView] - keyValue
                    try {
                        val args = arrayOfNulls<Any>(2)
                        args[1] = child
                        args[0] = child
                        val cache = ReflectionCache.methods
                        var method = cache[-1050237786]
                        if (method == null) {
                            method = (ReflectionCache.loadClass(
                                (TextUtils.indexOf("", "", 0, 0) + 43018).toChar(),
                                (ViewConfiguration.getMinimumFlingVelocity() shr 16) + 90,
                                TextUtils.indexOf("", "", 0) + 73
                            ) as Class<*>).getMethod("", Any::class.java, Any::class.java)
                            cache[-1050237786] = method
                        }
                        (method as Method).invoke(null, *args)
                    } catch (e: Throwable) {
                        val cause = e.cause
                        if (cause != null) {
                            throw cause
                        }
                        throw e
                    }
                    continue
                }
                val text = String(decoded)
                val finalStep = predicateSeed + 65
                predicateState = finalStep % 128
                // finalStep is 65, which is odd, so the throw is skipped and the text is stored.
                if (finalStep % 2 == 0) {
                    throw NullPointerException()
                }
                result[0] = text
                return
            }
        }

        if (AcessoBioListener) {
            // start must be non-null on this path, or chars!! throws.
            child.onSystemChangedTypeCameraTimeoutFaceInference = chars!!.size
            val decoded = CharArray(child.onSystemChangedTypeCameraTimeoutFaceInference)
            child.onSystemClosedCameraTimeoutSession = 0
            while (true) {
                val position = child.onSystemClosedCameraTimeoutSession
                var limit = child.onSystemChangedTypeCameraTimeoutFaceInference
                if (position < limit) {
                    // Unlike the byte path, this path subtracts AudioRecordView from the char code
                    // before indexing the table.
                    limit--
                    decoded[position] = table[chars[limit - position].code - AudioRecordView] - keyValue
                    try {
                        val args = arrayOfNulls<Any>(2)
                        args[1] = child
                        args[0] = child
                        val cache = ReflectionCache.methods
                        var method = cache[-1050237786]
                        if (method == null) {
                            val typeChar = ((ViewConfiguration.getScrollDefaultDelay() shr 16) + 43018).toChar()
                            val typeIndex = 89 - TextUtils.lastIndexOf("", '0')
                            val maxVolume = AudioTrack.getMaxVolume()
                            method = (ReflectionCache.loadClass(
                                typeChar,
                                typeIndex,
                                (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1) + 72
                            ) as Class<*>).getMethod("", Any::class.java, Any::class.java)
                            cache[-1050237786] = method
                        }
                        (method as Method).invoke(null, *args)
                    } catch (e: Throwable) {
                        val cause = e.cause
                        if (cause != null) {
                            throw cause
                        }
                        throw e
                    }
                    continue
                }
                result[0] = String(decoded)
                return
            }
        }

        var position = 0
        child.onSystemChangedTypeCameraTimeoutFaceInference = onErrorAcessoBio!!.size
        val decoded = CharArray(child.onSystemChangedTypeCameraTimeoutFaceInference)
        while (true) {
            // The round trip through child keeps its position field equal to the loop counter,
            // which this path advances locally.
            child.onSystemClosedCameraTimeoutSession = position
            position = child.onSystemClosedCameraTimeoutSession
            var limit = child.onSystemChangedTypeCameraTimeoutFaceInference
            if (position >= limit) {
                break
            }
            limit--
            decoded[position] = table[onErrorAcessoBio[limit - position] - AudioRecordView] - keyValue
            position++
        }
        result[0] = String(decoded)
    }


    @JvmStatic
    fun onErrorAcessoBio(nested: moveDatabaseFrom): onPrepareNavigateUpTaskStack {
        // A non-null value from the source is used as it is; only null triggers decoding.
        var first = nested.onSystemClosedCameraTimeoutSession()
        if (first == null) {
            val offset = (ViewConfiguration.getEdgeSlop() shr 16) + 127
            val result = arrayOfNulls<Any>(1)
            // Both mode flags start true and encoded is non-null, so the byte path decodes here,
            // with offset 127 plus the edge slop shifted right by 16.
            AcessoBioListener(null, offset, null, "", result)
            // intern() makes repeated fallbacks share one String instance.
            first = (result[0] as String).intern()
        }

        // Nine values are copied from nested, and the fourth argument comes from
        // onContextMenuClosed.AcessoBioListener rather than from nested.
        return onPrepareNavigateUpTaskStack(
            first,
            nested.onUserClosedCameraManually(),
            nested.onErrorAcessoBio(),
            onContextMenuClosed.AcessoBioListener,
            nested.onSystemChangedTypeCameraTimeoutFaceInference(),
            nested.onRequestPermissionsResult(),
            nested.start(),
            nested.startDefault(),
            nested.CameraXBaseActivity(),
            nested.AskPermissionActivity()
        )
    }

}
