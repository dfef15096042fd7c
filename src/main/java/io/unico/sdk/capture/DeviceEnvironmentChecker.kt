/*
 * Runs three device checks: the external storage state, whether the device has a keyboard, and
 * whether one secure setting is on. The storage and setting checks compare a live system value
 * with a string built by the companion's decode. decode rebuilds text from an encoded string in
 * two-character blocks, using a reflectively loaded method for each half of a block. Every call
 * also advances the static counters checkSeed/checkState and decodeSeed/decodeState, which all
 * instances share. In two of the checks, the parity of those counters picks which of two branches
 * runs.
 */
package io.unico.sdk.capture

import android.content.Context
import android.graphics.Color
import android.os.Environment
import android.os.Process
import android.provider.Settings
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView

import java.lang.reflect.Method

/**
 * Keeps only the Context, which is used for resources and the content resolver.
 */
class DeviceEnvironmentChecker(
  private val context: Context,
) : DeviceEnvironment {
  override fun isExternalStorageInExpectedState(): Boolean {
    val step = checkSeed + 15
    checkState = step % 128
    val decoded = arrayOfNulls<Any>(1)
    // checkSeed is written only in isSecureSettingEnabled, so repeated calls here take the same
    // branch until that method changes it. With the initial checkSeed of 1, step is 16 and the
    // even branch runs.
    if (step % 2 == 0) {
      // The two branches pass getPackedPositionChild results for different packed positions, so
      // they request different lengths from decode.
      decode("", 5 - ExpandableListView.getPackedPositionChild(0L), decoded)
    } else {
      decode("", 2 - ExpandableListView.getPackedPositionChild(1L), decoded)
    }
    // Kotlin's == is equals, so intern() does not change the result of the comparison.
    return Environment.getExternalStorageState() == (decoded[0] as String).intern()
  }

  override fun hasNoKeyboard(): Boolean {
    // The checkState writes do not affect the result, which depends only on the configuration's
    // keyboard field.
    checkState = (checkSeed + 43) % 128
    // 1 is Configuration.KEYBOARD_NOKEYS
    val result = context.resources.configuration.keyboard == 1
    checkState = (checkSeed + 121) % 128
    return result
  }

  /**
   * Returns true only when the decoded setting name reads as 1, and a missing setting defaults to
   * 0. On the false path checkSeed becomes (checkState + 125) % 128, so starting from checkSeed 1,
   * step is 84 and checkSeed becomes 81.
   */
  override fun isSecureSettingEnabled(): Boolean {
    val step = checkSeed + 83
    checkState = step % 128
    if (step % 2 == 0) {
      val contentResolver = context.contentResolver
      val decoded = arrayOfNulls<Any>(1)
      decode("", -16777205 - Color.rgb(0, 0, 0), decoded)
      if (Settings.Secure.getInt(contentResolver, (decoded[0] as String).intern(), 0) == 1) {
        return true
      }
    } else {
      val contentResolver = context.contentResolver
      val decoded = arrayOfNulls<Any>(1)
      // This branch divides by Color.rgb(0, 1, 0) instead of subtracting Color.rgb(0, 0, 0), so it
      // asks for a different length than the even branch.
      decode("", -16777205 / Color.rgb(0, 1, 0), decoded)
      if (Settings.Secure.getInt(contentResolver, (decoded[0] as String).intern(), 0) == 1) {
        return true
      }
    }
    checkSeed = (checkState + 125) % 128
    return false
  }

  private companion object {
    // Call counters updated on every call; some branches depend on their parity.
    private var checkSeed: Int = 1
    private var checkState: Int = 0
    private var decodeSeed: Int = 1
    private var decodeState: Int = 0

    // Round key parts used by decode.
    private var roundKey0: Char = '\u6F24'
    private var roundKey1: Char = '\u876C'
    private var roundKey2: Char = '\uCA0D'
    private var roundKey3: Char = '\u0DEE'

    /**
     * XORed with each round key before narrowing to Char, so only the low 16 bits of the result
     * enter the mix.
     */
    private const val KEY_MASK = 0x67d93d96a7bbf2dL

    // Decodes [encoded] in two-character blocks of 16 rounds each and stores the first [length] characters in out[0].
    private fun decode(encoded: String, length: Int, out: Array<Any?>) {
      val state = (decodeSeed + 1) % 128
      decodeState = state
      decodeSeed = (state + 9) % 128
      // Each block reads chars[index + 1], so encoded must have an even length.
      val chars = encoded.toCharArray()
      val cursor = DecodeCursor()
      val result = CharArray(chars.size)
      cursor.index = 0
      val block = CharArray(2)
      // The loop body assigns cursor.index only through the reflective call on the cursor at the
      // end of each block, so that call is what moves the loop forward.
      while (cursor.index < chars.size) {
        val index = cursor.index
        block[0] = chars[index]
        block[1] = chars[index + 1]
        // sum starts at 58224 and falls by 40503 in each round, a total drop of 648048 over 16
        // rounds.
        var sum = 58224
        repeat(16) {
          decodeState = (decodeSeed + 51) % 128
          val right = block[1]
          val left = block[0]
          // Each round first replaces the right half using the left half, sum and
          // roundKey0/roundKey1. It then replaces the left half using the new right half and
          // roundKey2/roundKey3.
          val leftMix = (left.code + sum) xor
            ((left.code shl 4) + (roundKey0.code.toLong() xor KEY_MASK).toInt().toChar().code)
          val leftShift = left.code ushr 5
          val cache = ReflectionCache.methodCache
          val newRight = try {
            // Both halves look up the same cache key, so whichever half runs first stores the
            // Method and later rounds reuse it.
            var method = cache[-1041015389]
            if (method == null) {
              val type = ReflectionCache.loadClass(
                Color.argb(0, 0, 0, 0).toChar(),
                View.resolveSize(0, 0) + 68,
                Color.alpha(0) + 207
              ) as Class<*>
              val intType = Int::class.javaPrimitiveType
              method = type.getMethod("", intType, intType, intType, intType)
              cache[-1041015389] = method
            }
            (method as Method).invoke(null, right.code, leftMix, leftShift, roundKey1.code) as Char
          } catch (e: Throwable) {
            // Rethrows the cause of a reflection wrapper exception so callers see the underlying
            // error.
            throw e.cause ?: e
          }
          block[1] = newRight
          val previousLeft = block[0]
          val rightMix = (newRight.code + sum) xor
            ((newRight.code shl 4) + (roundKey2.code.toLong() xor KEY_MASK).toInt().toChar().code)
          val rightShift = newRight.code ushr 5
          val newLeft = try {
            var method = cache[-1041015389]
            if (method == null) {
              val type = ReflectionCache.loadClass(
                (ViewConfiguration.getEdgeSlop() shr 16).toChar(),
                (ViewConfiguration.getFadingEdgeLength() shr 16) + 68,
                207 - ExpandableListView.getPackedPositionType(0L)
              ) as Class<*>
              val intType = Int::class.javaPrimitiveType
              method = type.getMethod("", intType, intType, intType, intType)
              cache[-1041015389] = method
            }
            (method as Method).invoke(null, previousLeft.code, rightMix, rightShift, roundKey3.code) as Char
          } catch (e: Throwable) {
            throw e.cause ?: e
          }
          block[0] = newLeft
          // sum changes only after both halves, so both halves of a round use the same sum.
          sum -= 40503
          decodeSeed = (decodeState + 37) % 128
        }
        val position = cursor.index
        result[position] = block[0]
        result[position + 1] = block[1]
        try {
          val cache = ReflectionCache.methodCache
          var method = cache[704718405]
          if (method == null) {
            method = (ReflectionCache.loadClass(
              (Process.myTid() shr 22).toChar(),
              -16777148 - Color.rgb(0, 0, 0),
              View.MeasureSpec.makeMeasureSpec(0, 0) + 207
            ) as Class<*>).getMethod("", Any::class.java, Any::class.java)
            cache[704718405] = method
          }
          (method as Method).invoke(null, cursor, cursor)
        } catch (e: Throwable) {
          throw e.cause ?: e
        }
      }
      // length must not exceed the decoded size, or the String constructor throws.
      out[0] = String(result, 0, length)
    }
  }
}
