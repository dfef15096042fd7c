/*
 * Renders MaskedText as a prefix built at run time, followed by the value and a closing
 * parenthesis. toString derives a shift, a length and an offset from platform calls and hands
 * them, with a fixed seed, to decodeMask, which fills a one-slot array with the resulting string.
 * decodeMask changes each char by the offset and sends it through a method named q that it looks
 * up by reflection. It then rotates the chars and, if asked, reverses them. Looked-up methods are
 * kept in ReflectionCache.methodCache, so each lookup runs once per key.
 */
package io.unico.sdk.capture

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.SystemClock
import android.text.AndroidCharacter
import android.text.TextUtils
import android.view.KeyEvent
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import java.lang.reflect.Method

data class MaskedText(
    val value: String
) {
    override fun toString(): String {
        val buffer = StringBuilder()
        val shift = 3 - ExpandableListView.getPackedPositionType(0L)
        val length = 54 - AndroidCharacter.getMirror('0').code
        val uptime = SystemClock.uptimeMillis()
        // The offset is a fixed base plus the sign of the uptime, which is -1, 0 or 1.
        val offset = (if (uptime < 0L) -1 else if (uptime == 0L) 0 else 1) + 213
        val result = arrayOfNulls<Any>(1)
        decodeMask("\u0016\u001d\uffea\ufff6\u001d\uffd5", shift, length, offset, false, result)
        // intern returns the pooled instance of the prefix before value is appended.
        return buffer.append((result[0] as String).intern()).append(value).append(')').toString()
    }
}

private const val DECODE_KEY = 684662772

// Offsets every char, passes it through the reflectively resolved "q" transform,
// then rotates the result by [shift] and optionally reverses it; stores it in result[0].
private fun decodeMask(seed: String?, shift: Int, length: Int, offset: Int, reversed: Boolean, result: Array<Any?>) {
    val chars = seed?.toCharArray()
    val v = MaskView()
    var out = CharArray(length)

    v.counter = 0
    // Nothing here advances v.counter, so the loop moves on only if the r call, which receives v,
    // changes it.
    while (v.counter < length) {
        val index = v.counter
        // Seed chars are read by index, so a null seed fails at chars!! and a seed shorter than
        // length fails with an index error.
        v.source = chars!![index]
        val c = (offset + v.source.code).toChar()
        out[index] = c
        val cache = ReflectionCache.methodCache
        out[index] = try {
            // The q method is cached under a fixed key after its first lookup, so later chars skip
            // the reflective resolve.
            val method = cache[116924779] ?: (ReflectionCache.resolve(
                Drawable.resolveOpacity(0, 0).toChar(),
                68 - KeyEvent.keyCodeFromString(""),
                436 - KeyEvent.keyCodeFromString("")
            ) as Class<*>).getMethod("q", Int::class.java, Int::class.java).also {
                cache[116924779] = it
            }
            (method as Method).invoke(null, c.code, DECODE_KEY) as Char
        } catch (e: Throwable) {
            // Reflective invoke wraps failures of the called method, so the cause is rethrown to
            // surface that method's own exception.
            throw e.cause ?: e
        }

        try {
            val method = cache[-2138604629] ?: (ReflectionCache.resolve(
                (43017 - TextUtils.indexOf("", '0')).toChar(),
                Color.red(0) + 90,
                73 - TextUtils.getCapsMode("", 0, 0)
            ) as Class<*>).getMethod("r", Any::class.java, Any::class.java).also {
                cache[-2138604629] = it
            }
            (method as Method).invoke(null, v, v)
        } catch (e: Throwable) {
            throw e.cause ?: e
        }
    }

    // This rotates left by shift: with length 5 and shift 2, abcde becomes cdeab. A shift above
    // length makes arraycopy throw.
    if (shift > 0) {
        v.shift = shift
        val tmp = CharArray(length)
        System.arraycopy(out, 0, tmp, 0, length)
        System.arraycopy(tmp, 0, out, length - v.shift, v.shift)
        System.arraycopy(tmp, v.shift, out, 0, length - v.shift)
    }

    if (reversed) {
        val tmp = CharArray(length)
        v.counter = 0
        while (v.counter < length) {
            // This fills tmp from the end of out, so abc becomes cba.
            tmp[v.counter] = out[length - v.counter - 1]
            try {
                val cache = ReflectionCache.methodCache
                val method = cache[-2138604629] ?: (ReflectionCache.resolve(
                    (43018 - Color.argb(0, 0, 0, 0)).toChar(),
                    90 - (ViewConfiguration.getScrollDefaultDelay() shr 16),
                    73 - TextUtils.indexOf("", "", 0)
                ) as Class<*>).getMethod("r", Any::class.java, Any::class.java).also {
                    cache[-2138604629] = it
                }
                (method as Method).invoke(null, v, v)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }
        out = tmp
    }

    // The string goes back to the caller through the array slot rather than as a return value.
    result[0] = String(out)
}
