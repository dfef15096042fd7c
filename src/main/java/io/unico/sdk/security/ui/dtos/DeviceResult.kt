/*
 * Holds the outcome of device integrity checks as seven nullable flags, each defaulting to false,
 * and renders them as text. toString goes through the flags in declaration order. Before each flag
 * it calls decode to rebuild a label from the shared encodedChars table, then appends the label
 * and the flag's value. decode hands its string back through slot 0 of a one-element array instead
 * of returning it, so toString makes a fresh array for each label and reads it straight after the
 * call.
 */
package io.unico.sdk.security.ui.dtos

import android.graphics.Color
import android.graphics.ImageFormat
import android.os.SystemClock
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView

data class DeviceResult(
    val root: Boolean? = false,
    val hook: Boolean? = false,
    val simulator: Boolean? = false,
    val debugger: Boolean? = false,
    val cyanogen: Boolean? = false,
    val potentialRootApps: Boolean? = false,
    val cloakingRoot: Boolean? = false
) {

    private companion object {
        /**
         * Shared source table that decode reads in slices, so every offset plus length passed to
         * decode must stay within its size or indexing throws.
         */
        private val encodedChars: CharArray = "".toCharArray()

        // 0xdb778fd2453c4aae as a signed long
        private const val XOR_KEY: Long = -0x2488702DBAC3B552L
        /**
         * Combined with XOR_KEY in decode and multiplied by the character index, so each position
         * in a label gets a different mask.
         */
        private const val SEED: Long = 576108424165097932L
    }

    // Decodes `length` chars of encodedChars starting at `offset` and stores the string in out[0].
    private fun decode(key: Char, length: Int, offset: Int, out: Array<Any?>) {
        // The first pass XORs each source char with XOR_KEY and cuts the result to 16 bits through
        // the Int-to-Char step. It then XORs in index times (XOR_KEY xor SEED) and the caller's
        // key, keeping the result as a Long.
        val decoded = LongArray(length)
        var index = 0
        while (index < length) {
            decoded[index] = (encodedChars[offset + index].code.toLong() xor XOR_KEY).toInt().toChar().code.toLong() xor
                (index * (XOR_KEY xor SEED)) xor key.code.toLong()
            index++
        }
        // The second pass keeps only the low 16 bits of each Long as a Char, dropping the high
        // bits left by the Long XORs.
        val chars = CharArray(length)
        index = 0
        while (index < length) {
            chars[index] = decoded[index].toInt().toChar()
            index++
        }
        // Only slot 0 of the caller's array is written.
        out[0] = String(chars)
    }

    override fun toString(): String {
        var result: String
        val callerArgs = arrayOfNulls<Any>(1)
        val complexValue = TypedValue.complexToFloat(0)
        // The key, length and offset for each label are computed from framework calls each time
        // toString runs.
        decode(
            (ViewConfiguration.getFadingEdgeLength() shr 16).toChar(),
            18 - TextUtils.getCapsMode("", 0, 0),
            if (complexValue > 0.0f) 1 else if (complexValue == 0.0f) 0 else -1,
            callerArgs
        )
        // Interning makes repeated toString calls share one String instance per decoded label.
        result = (callerArgs[0] as String).intern()
        // A null flag appends the text null instead of throwing, because Kotlin's toString on a
        // nullable value handles null.
        result = "$result${root.toString()}"
        val callerArgs1 = arrayOfNulls<Any>(1)
        decode(
            (TextUtils.lastIndexOf("", '0') + 1).toChar(),
            7 - View.MeasureSpec.makeMeasureSpec(0, 0),
            SystemClock.elapsedRealtimeNanos().compareTo(0L) + 17,
            callerArgs1
        )
        result = "$result${(callerArgs1[0] as String).intern()}"
        result = "$result${hook.toString()}"
        val callerArgs2 = arrayOfNulls<Any>(1)
        decode(Color.red(0).toChar(), 11 - MotionEvent.axisFromString(""), Color.red(0) + 25, callerArgs2)
        result = "$result${(callerArgs2[0] as String).intern()}"
        result = "$result${simulator.toString()}"
        val callerArgs3 = arrayOfNulls<Any>(1)
        val packedPosition = ExpandableListView.getPackedPositionForChild(0, 0)
        val scrollFriction = ViewConfiguration.getScrollFriction()
        decode(
            (44320 - packedPosition.compareTo(0L)).toChar(),
            (if (scrollFriction > 0.0f) 1 else if (scrollFriction == 0.0f) 0 else -1) + 10,
            37 - View.MeasureSpec.makeMeasureSpec(0, 0),
            callerArgs3
        )
        result = "$result${(callerArgs3[0] as String).intern()}"
        result = "$result${debugger.toString()}"
        val callerArgs4 = arrayOfNulls<Any>(1)
        decode(
            (TextUtils.indexOf("", "", 0, 0) + 20619).toChar(),
            11 - TextUtils.getTrimmedLength(""),
            47 - ExpandableListView.getPackedPositionChild(0L),
            callerArgs4
        )
        result = "$result${(callerArgs4[0] as String).intern()}"
        result = "$result${cyanogen.toString()}"
        val callerArgs5 = arrayOfNulls<Any>(1)
        decode(
            ((ViewConfiguration.getScrollBarFadeDuration() shr 16) + 1276).toChar(),
            ImageFormat.getBitsPerPixel(0) + 21,
            58 - android.os.Process.getGidForName(""),
            callerArgs5
        )
        result = "$result${(callerArgs5[0] as String).intern()}"
        result = "$result${potentialRootApps.toString()}"
        val callerArgs6 = arrayOfNulls<Any>(1)
        decode(
            (15466 - (ViewConfiguration.getFadingEdgeLength() shr 16)).toChar(),
            (ViewConfiguration.getScrollBarSize() shr 8) + 15,
            79 - KeyEvent.keyCodeFromString(""),
            callerArgs6
        )
        result = "$result${(callerArgs6[0] as String).intern()}"
        // A closing parenthesis follows the last flag.
        result = "$result${cloakingRoot.toString()})"
        return result
    }
}
