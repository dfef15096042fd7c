/*
 * Converts camera frames to bitmaps and holds a pair of strings with value equality.
 * ProjectInfo.toBitmap first calls copyPlanes to pack the three planes of a YUV_420_888 Image into
 * an NV21 byte array, with full luma followed by interleaved V and U. It then runs RenderScript's
 * YUV-to-RGB intrinsic on that array to fill an ARGB_8888 bitmap. ClientInfo compares, hashes and
 * prints its faceInference and session strings, and its methods advance counters kept in its
 * companion object, which every instance shares. ClientInfo.toString gets its prefix and separator
 * text from the private decode routine, which builds a string through several character stages and
 * returns it in output[0].
 */
package io.unico.sdk.capture

import android.graphics.Bitmap
import android.graphics.ImageFormat
import android.graphics.Rect
import android.media.Image
import android.renderscript.Allocation
import android.renderscript.Element
import android.renderscript.RenderScript
import android.renderscript.ScriptIntrinsicYuvToRGB
import android.renderscript.Type
import android.content.Context
import android.os.Process
import android.text.TextUtils
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView

import java.lang.reflect.Method
import java.nio.Buffer
import java.nio.ByteBuffer

/**
 * Groups the frame conversion helpers and the client value type; the outer class has no state of
 * its own.
 */
internal class AcessoBioConfigJson {
    /**
     * Singleton whose JVM-static methods turn a camera Image into a Bitmap; nothing is stored
     * between calls.
     */
    internal object ProjectInfo {
        // Copies the planes of a YUV_420_888 source image into an NV21 byte array.
        @JvmStatic
        private fun copyPlanes(image: Image, rgbBytes: ByteArray, offset: Int) {
            // offset is where the chroma section starts, which is the luma byte count; toBitmap
            // passes cropRect width times height. Example: a 4x2 crop gives offset 8, Y at indices
            // 0..7, V at 8 and 10, U at 9 and 11, twelve bytes in total.
            val cropRect = image.cropRect

            val planes = image.planes
            // Each plane is read on its own; the when below decides where its bytes land in
            // rgbBytes and how far apart they are written.
            for (i in planes.indices) {
                val plane = planes[i]

                val byteBuffer = plane.buffer

                val rowStride = plane.rowStride
                val pixelStride = plane.pixelStride
                // We only want the bounds of the cropped rect.
                val planeCrop: Rect
                var outputOffset: Int
                val bytesPerPixel: Int
                // Plane 0 (Y) is full resolution and written densely from index 0. Planes 1 and 2
                // are half resolution in both axes, so the crop is halved, and they write every
                // second byte: plane 2 starts at offset and plane 1 at offset + 1, which
                // interleaves them as V,U pairs.
                when (i) {
                    0 -> {
                        bytesPerPixel = 1
                        outputOffset = 0
                        planeCrop = cropRect
                    }

                    1 -> {
                        outputOffset = offset + 1
                        bytesPerPixel = 2
                        planeCrop = Rect(cropRect.left / 2, cropRect.top / 2, cropRect.right / 2, cropRect.bottom / 2)
                    }

                    2 -> {
                        outputOffset = offset
                        bytesPerPixel = 2
                        planeCrop = Rect(cropRect.left / 2, cropRect.top / 2, cropRect.right / 2, cropRect.bottom / 2)
                    }

                    else -> {
                        outputOffset = 0
                        bytesPerPixel = 0
                        planeCrop = Rect(cropRect.left / 2, cropRect.top / 2, cropRect.right / 2, cropRect.bottom / 2)
                    }
                }


                val planeWidth = planeCrop.width()
                val planeHeight = planeCrop.height()

                // Intermediate buffer used to store the bytes of each row.
                val rowBuffer = ByteArray(plane.rowStride)


                // Example: a 320-pixel-wide chroma row with pixelStride 2 reads (320 - 1) * 2 + 1
                // = 639 bytes rather than 640.
                val rowLength = if (pixelStride == 1 && bytesPerPixel == 1) {
                    planeWidth
                } else {
                    // Take into account that the stride may include data from pixels other than this
                    // particular plane and row, and that could be between pixels and not after every
                    // pixel:
                    //
                    //   |---- Pixel stride ----|                    Row ends here --> |
                    // | Pixel 1 | Other Data | Pixel 2 | Other Data | ... | Pixel N |
                    //
                    // We need to get (N-1) * (pixel stride bytes) per row + 1 byte for the last pixel
                    (planeWidth - 1) * pixelStride + 1
                }

                for (row in 0..<planeHeight) {
                    val pos: Int
                    // Positions the buffer at the crop's left edge in this row. Example: rowStride
                    // 640, pixelStride 2, planeCrop.left 10, planeCrop.top 5 and row 0 give 5 *
                    // 640 + 10 * 2 = 3220.
                    pos = (row + planeCrop.top) * rowStride + planeCrop.left * pixelStride


                    (byteBuffer as Buffer).position(pos)

                    // if we are reading a packed plane, we can go ahead and copy
                    // the bytes.
                    if (pixelStride == 1 && bytesPerPixel == 1) {
                        // outputOffset advances by the row width so the next row follows directly;
                        // the buffer position is set again at the top of each row.
                        byteBuffer.get(rgbBytes, outputOffset, rowLength)
                        outputOffset += rowLength
                        // otherwise, copy pixels one by one
                    } else {
                        // The sampled span goes into rowBuffer first, then every pixelStride-th
                        // byte is picked out and written bytesPerPixel apart in rgbBytes, leaving
                        // the gap for the other chroma plane to fill.
                        byteBuffer.get(rowBuffer, 0, rowLength)
                        for (col in 0..<planeWidth) {
                            rgbBytes[outputOffset] = rowBuffer[col * pixelStride]
                            outputOffset += bytesPerPixel
                        }
                    }
                }
            }
        }

        /**
         * Returns a new ARGB_8888 bitmap sized to the full image, while the YUV data covers only
         * cropRect. copyPlanes must run before the RenderScript conversion so the NV21 array is
         * filled.
         */
        @JvmStatic
        fun toBitmap(image: Image, context: Context): Bitmap {
            val bitmap = Bitmap.createBitmap(image.width, image.height, Bitmap.Config.ARGB_8888)
            // ySize is the luma byte count of the crop and also the index where chroma begins in
            // the NV21 array.
            val ySize = image.cropRect.height() * image.cropRect.width()
            // getBitsPerPixel for YUV_420_888 is 12, so the buffer holds ySize * 3 / 2 bytes: one
            // luma byte per pixel plus one V and one U byte per 2x2 block. Example: a 640x480 crop
            // gives 307200 + 153600 = 460800 bytes.
            val yuvBytes = ByteBuffer.allocateDirect(
                ImageFormat.getBitsPerPixel(ImageFormat.YUV_420_888) * ySize / 8
            )
            (yuvBytes as Buffer).rewind()
            copyPlanes(image, yuvBytes.array(), ySize)
            // A new RenderScript context is created on every call.
            val rs = RenderScript.create(context)
            // The intrinsic outputs four 8-bit channels per pixel, matching the ARGB_8888 bitmap.
            val yuvToRgbIntrinsic = ScriptIntrinsicYuvToRGB.create(
                rs, Element.U8_4(rs)
            )
            // The input element is declared NV21, the layout copyPlanes produces.
            val yuvType = Type.Builder(
                rs, Element.YUV(rs)
            ).setYuvFormat(ImageFormat.NV21).create()
            val `in` = Allocation.createSized(
                rs, yuvType.element, yuvBytes.array().size
            )
            // out is backed by bitmap; forEach fills the allocation and copyTo writes the pixels
            // back into that same bitmap.
            val out = Allocation.createFromBitmap(rs, bitmap)

            `in`.copyFrom(yuvBytes.array())
            // setInput must come before forEach, which runs the conversion over every cell of out.
            yuvToRgbIntrinsic.setInput(`in`)
            yuvToRgbIntrinsic.forEach(out)
            out.copyTo(bitmap)
            return bitmap
        }
    }

    /**
     * Immutable pair of strings compared by both fields. Its method bodies also rewrite the
     * accessState and accessStep counters in the companion object, so a call on any instance
     * changes them for all.
     */
    internal class ClientInfo(private val faceInference: String, private val session: String) {
        /**
         * Returns true for the same reference or for another ClientInfo whose faceInference and
         * session both match by ==; anything else, including null, returns false. Example: with
         * accessStep 0, accessState becomes 55.
         */
        public override fun equals(`object`: Any?): Boolean {
            var step = accessStep
            val round = step + 55
            accessState = round % 128
            val parity = round % 2
            if (this !== `object`) {
                if (`object` !is ClientInfo) {
                    step += 11
                    accessState = step % 128
                    val stepParity = step % 2
                    return false
                }
                val info = `object`
                if (this.faceInference != info.faceInference) {
                    return false
                }
                if (this.session != info.session) {
                    return false
                }
            }
            return true
        }

        /**
         * The formula depends on the parity of accessState + 111, a value shared across instances:
         * when even, the 31 * first + second combination is used; when odd, faceInference's hash
         * modulo 12 is shifted right by session's hash. Example: accessState 1 gives round 112,
         * which is even, so the 31-based formula applies.
         */
        override fun hashCode(): Int {
            val round = accessState + 111
            accessStep = round % 128
            var result: Int
            if (round % 2 == 0) {
                result = faceInference.hashCode()
                result = 31 * result + session.hashCode()
            } else {
                result = faceInference.hashCode() % 12 shr session.hashCode()
            }
            return result
        }

        /**
         * Returns session unchanged; the arithmetic only rewrites accessState, ending at
         * (accessStep + 13) % 128.
         */
        fun getSession(): String {
            val step = accessStep
            val round = step + 11
            accessState = round % 128
            val parity = round % 2
            val value = session
            val nextRound = step + 13
            accessState = nextRound % 128
            val nextParity = nextRound % 2
            return value
        }

        /**
         * Returns faceInference; along the way accessState becomes (accessStep + 73) % 128 and
         * accessStep becomes that value plus 13, modulo 128. Example: accessStep 0 gives
         * accessState 73 and accessStep 86.
         */
        fun getFaceInference(): String {
            val round = accessStep + 73
            val state = round % 128
            accessState = state
            val parity = round % 2
            val value = faceInference
            val nextRound = state + 13
            accessStep = nextRound % 128
            if (nextRound % 2 != 0) {
                val failure = 94 / 0
            }
            return value
        }

        /**
         * Builds prefix + faceInference + separator + session + ')'. The prefix and separator are
         * produced by decode into one-element arrays and interned; the two decode calls differ
         * only in the reverse flag.
         */
        override fun toString(): String {
            val builder = StringBuilder()
            val prefix = arrayOfNulls<Any>(1)
            decode(true, intArrayOf(), "", prefix)
            val partial = builder.append((prefix[0] as String).intern()).append(faceInference)
            val separator = arrayOfNulls<Any>(1)
            decode(false, intArrayOf(), "", separator)
            val text = partial.append((separator[0] as String).intern()).append(session).append(')').toString()
            val round = accessState + 35
            accessStep = round % 128
            if (round % 2 != 0) {
                throw NullPointerException()
            }
            return text
        }



        /**
         * Holds state shared by every ClientInfo and by decode: the four counters are advanced
         * modulo 128 as methods run, and keyChars is the character table decode starts from.
         */
        companion object {
            // Obfuscation state counters.
            private var decodeState = 0
            private var decodeStep = 1
            private var accessState = 1
            private var accessStep = 0
            /**
             * decode maps a copy of this table on each call and then slices it; when it is null
             * the per-character mapping pass is skipped.
             */
            private var keyChars: CharArray? = charArrayOf()

            /**
             * Decodes an obfuscated string and stores it in output[0].
             */
            @JvmStatic
            private fun decode(reverse: Boolean, params: IntArray, flags: String?, output: Array<Any?>) {
                // Runs its stages in order, each replacing cs: map every keyChars entry through a
                // reflectively resolved method; take params[1] chars starting at params[0]; if
                // flags is non-null, map each char together with the previous result; rotate left
                // by params[3]; reverse when reverse is true; subtract params[2] from each char.
                // params must hold at least four entries.
                var index = 0
                // Each byte of flags selects the method used for the character at the same
                // position, so flags must be at least params[1] bytes long.
                val stringValue = if (flags != null) flags.toByteArray(charset("")) else null
                val holder = IndexHolder()
                val end = params[0]
                val offset = params[1]
                val decrementer = params[2]
                val n = params[3]
                var source = keyChars
                if (source != null) {
                    val length = source.size
                    val decoded2 = CharArray(length)
                    while (index < length) {
                        val code = source[index]
                        val charValue = try {
                            val args = arrayOf<Any?>(code.code)
                            // Each reflective Method is looked up once and cached in
                            // ReflectionCache.methodCache under a fixed int key; later characters
                            // and later calls reuse it.
                            val cache = ReflectionCache.methodCache
                            var method: Any? = cache[-2120024150]
                            if (method == null) {
                                val classKey = (TextUtils.getOffsetBefore("", 0) + 43018).toChar()
                                val classId = 90 - TextUtils.getOffsetBefore("", 0)
                                val packed = ExpandableListView.getPackedPositionForChild(0, 0)
                                method = (ReflectionCache.resolveClass(
                                    classKey, classId,
                                    (if (packed < 0L) -1 else if (packed == 0L) 0 else 1) + 74
                                ) as Class<*>).getMethod("", Int::class.javaPrimitiveType)
                                cache[-2120024150] = method
                            }
                            (method as Method).invoke(null, *args) as Char
                        } catch (e: Throwable) {
                            // invoke wraps exceptions thrown by the target in
                            // InvocationTargetException; rethrowing the cause hands the original
                            // exception to the caller.
                            throw e.cause ?: e
                        }
                        decoded2[index] = charValue
                        index++
                    }
                    source = decoded2
                }
                var cs = CharArray(offset)
                // Copies the slice starting at params[0] with length params[1] from the mapped
                // table; a slice that runs past the table's end makes arraycopy throw.
                System.arraycopy(source, end, cs, 0, offset)
                if (stringValue != null) {
                    val round = decodeStep + 81
                    decodeState = round % 128
                    val parity = round % 2
                    val decoded = CharArray(offset)
                    // previous starts as the null char and afterwards holds the last decoded char,
                    // so each output depends on the one before it.
                    var previous = '\u0000'
                    holder.index = 0
                    // holder.index is the loop position. The loop never increments it directly; it
                    // moves only through the reflective call at the end of each pass, which
                    // receives holder as both arguments.
                    while (true) {
                        val position = holder.index
                        if (position >= offset) {
                            break
                        }
                        val step = decodeState + 19
                        var next = step % 128
                        decodeStep = next
                        val stepParity = step % 2
                        // A flag byte of 1 selects the method cached under -1986193037, and any
                        // other value selects the one under 1967474200; both take the current char
                        // code and the previous char code.
                        if (stringValue[position].toInt() == 1) {
                            next += 41
                            decodeState = next % 128
                            if (next % 2 != 0) {
                                val current = cs[position]
                                val charValue = try {
                                    val args = arrayOfNulls<Any>(2)
                                    args[1] = previous.code
                                    args[0] = current.code
                                    val cache = ReflectionCache.methodCache
                                    var method: Any? = cache[-1986193037]
                                    if (method == null) {
                                        val classKey =
                                            (43018 - (ViewConfiguration.getMaximumDrawingCacheSize() shr 24)).toChar()
                                        val packed = ExpandableListView.getPackedPositionForChild(0, 0)
                                        val type = ReflectionCache.resolveClass(
                                            classKey,
                                            89 - (if (packed < 0L) -1 else if (packed == 0L) 0 else 1),
                                            73 - TextUtils.indexOf("", "", 0, 0)
                                        ) as Class<*>
                                        val types = arrayOfNulls<Class<*>>(2)
                                        types[0] = Int::class.javaPrimitiveType
                                        types[1] = types[0]
                                        method = type.getMethod("", *types)
                                        cache[-1986193037] = method
                                    }
                                    (method as Method).invoke(null, *args) as Char
                                } catch (e: Throwable) {
                                    throw e.cause ?: e
                                }
                                decoded[position] = charValue
                                throw NullPointerException()
                            }
                            val current = cs[position]
                            val charValue = try {
                                val args = arrayOfNulls<Any>(2)
                                args[1] = previous.code
                                args[0] = current.code
                                val cache = ReflectionCache.methodCache
                                var method: Any? = cache[-1986193037]
                                if (method == null) {
                                    val type = ReflectionCache.resolveClass(
                                        ((ViewConfiguration.getEdgeSlop() shr 16) + 43018).toChar(),
                                        90 - View.MeasureSpec.makeMeasureSpec(0, 0),
                                        73 - (ViewConfiguration.getScrollBarSize() shr 8)
                                    ) as Class<*>
                                    val types = arrayOfNulls<Class<*>>(2)
                                    types[0] = Int::class.javaPrimitiveType
                                    types[1] = types[0]
                                    method = type.getMethod("", *types)
                                    cache[-1986193037] = method
                                }
                                (method as Method).invoke(null, *args) as Char
                            } catch (e: Throwable) {
                                throw e.cause ?: e
                            }
                            decoded[position] = charValue
                        } else {
                            val current = cs[position]
                            val charValue = try {
                                val args = arrayOfNulls<Any>(2)
                                args[1] = previous.code
                                args[0] = current.code
                                val cache = ReflectionCache.methodCache
                                var method: Any? = cache[1967474200]
                                if (method == null) {
                                    val type = ReflectionCache.resolveClass(
                                        (MotionEvent.axisFromString("") + 1).toChar(),
                                        67 - KeyEvent.getModifierMetaStateMask().toByte(),
                                        207 - (ViewConfiguration.getLongPressTimeout() shr 16)
                                    ) as Class<*>
                                    val types = arrayOfNulls<Class<*>>(2)
                                    types[0] = Int::class.javaPrimitiveType
                                    types[1] = types[0]
                                    method = type.getMethod("", *types)
                                    cache[1967474200] = method
                                }
                                (method as Method).invoke(null, *args) as Char
                            } catch (e: Throwable) {
                                throw e.cause ?: e
                            }
                            decoded[position] = charValue
                        }
                        // previous is read before the holder call, so it refers to the char just
                        // written at the current position.
                        previous = decoded[holder.index]
                        try {
                            val args = arrayOfNulls<Any>(2)
                            args[1] = holder
                            args[0] = holder
                            val cache = ReflectionCache.methodCache
                            var method: Any? = cache[-497736317]
                            if (method == null) {
                                method = (ReflectionCache.resolveClass(
                                    (Process.getGidForName("") + 1).toChar(),
                                    68 - (Process.myPid() shr 22),
                                    436 - (Process.myTid() shr 22)
                                ) as Class<*>).getMethod("", Any::class.java, Any::class.java)
                                cache[-497736317] = method
                            }
                            (method as Method).invoke(null, *args)
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                    }
                    cs = decoded
                }
                // Rotates left by n; for example, offset 5 and n 2 turn abcde into cdeab. The copy
                // into rotated is needed because cs is both the source and the target.
                if (n > 0) {
                    val rotated = CharArray(offset)
                    System.arraycopy(cs, 0, rotated, 0, offset); System.arraycopy(rotated, 0, cs, offset - n, n); System.arraycopy(rotated, n, cs, 0, offset - n)
                }
                var cursor = 0
                if (reverse) {
                    val reversed = CharArray(offset)
                    while (true) {
                        holder.index = cursor
                        cursor = holder.index
                        if (cursor >= offset) {
                            break
                        }
                        val round = decodeStep + 81
                        decodeState = round % 128
                        // In the even branch, reversed[cursor] takes the mirrored element, so abc
                        // becomes cba.
                        if (round % 2 == 0) {
                            reversed[cursor] = cs[offset - cursor - 1]
                            cursor++
                            continue
                        }
                        reversed[cursor] = cs[offset % cursor + 0]
                        cursor += 0
                    }
                    cs = reversed
                }
                // Subtracts params[2] from every char code; for example, with 3 the char d becomes
                // a. Nothing changes when the value is zero or negative.
                if (decrementer > 0) {
                    val round = decodeStep + 67
                    decodeState = round % 128
                    val parity = round % 2
                    var shiftIndex = 0
                    while (true) {
                        holder.index = shiftIndex
                        shiftIndex = holder.index
                        if (shiftIndex >= offset) {
                            break
                        }
                        val step = decodeState + 77
                        decodeStep = step % 128
                        val stepParity = step % 2
                        cs[shiftIndex] = (cs[shiftIndex].code - params[2]).toChar()
                        shiftIndex++
                    }
                }
                val result = String(cs)
                val round = decodeStep + 41
                decodeState = round % 128
                val parity = round % 2
                // The result goes to output[0] because the function returns nothing; callers pass
                // a one-element array and read it back.
                output[0] = result
            }
        }
    }
}
