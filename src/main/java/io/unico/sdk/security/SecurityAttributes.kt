/*
 * Holds an optional number and two optional texts and provides map, equality, hash and string
 * forms of them. The map keys and toString labels are built by the companion's decode. decode
 * mixes an encoded string with a key stream seeded from seed text, key text, a seed char and an
 * offset. Methods update the static counters callSeed/callState, and decode updates
 * decodeSeed/decodeState. None of these counters change a returned value.
 */
package io.unico.sdk.security

import io.unico.sdk.capture.DecodeState

import android.graphics.Color
import android.os.SystemClock
import android.text.TextUtils
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration

import outline.CharMath

/** @suppress */
class SecurityAttributes {
  /** @suppress */
  private var numericValue: Int? = null

  /** @suppress */
  private var primaryText: String? = null

  /** @suppress */
  private var secondaryText: String? = null

  /** @suppress */
  fun toMap(): Map<String, Any?> {
    // The three decode calls share their encoded, key and seed text arguments and differ only in
    // offset and seedChar.
    callState = (callSeed + 95) % 128
    val nanos = SystemClock.elapsedRealtimeNanos()
    val firstKey = arrayOfNulls<Any>(1)
    decode(
      1 - nanos.compareTo(0L),
      "",
      (36049 - (ViewConfiguration.getEdgeSlop() shr 16)).toChar(),
      "\u0000\u0000\u0000\u0000",
      "",
      firstKey
    )
    val offset = 1221303476 - TextUtils.getTrimmedLength("")
    val uptime = SystemClock.elapsedRealtime()
    val secondKey = arrayOfNulls<Any>(1)
    decode(offset, "", (41107 - uptime.compareTo(0L)).toChar(), "\u0000\u0000\u0000\u0000", "", secondKey)
    val thirdKey = arrayOfNulls<Any>(1)
    decode(
      643401465 - KeyEvent.keyCodeFromString(""),
      "",
      (-16777216 - Color.rgb(0, 0, 0)).toChar(),
      "\u0000\u0000\u0000\u0000",
      "",
      thirdKey
    )
    // mapOf keeps insertion order, and if two decoded keys were equal the later entry would
    // replace the earlier one.
    val map = mapOf<String, Any?>(
      (firstKey[0] as String).intern() to numericValue,
      (secondKey[0] as String).intern() to primaryText,
      (thirdKey[0] as String).intern() to secondaryText,
    )
    callState = (callSeed + 49) % 128
    return map
  }

  /**
   * @suppress
   */
  override fun equals(other: Any?): Boolean {
    // After the identity and type checks, fields are compared by value. The counter writes on the
    // early exits do not affect the answer.
    val step = (callSeed + 99) % 128
    callState = step
    if (this === other) {
      callSeed = (step + 67) % 128
      return true
    }
    if (other !is SecurityAttributes) {
      callSeed = (step + 15) % 128
      return false
    }

    if (numericValue != other.numericValue) {
      callState = (callSeed + 41) % 128
      return false
    }
    if (primaryText != other.primaryText) return false
    if (secondaryText != other.secondaryText) return false

    return true
  }

  /**
   * @suppress
   */
  override fun hashCode(): Int {
    // Uses the 31-multiplier pattern, with each null field contributing 0; secondaryText uses
    // Kotlin's null-safe hashCode. For example, number 2 with both texts null gives 31 * (31 * 2)
    // = 1922. Objects that are equal under equals get the same hash.
    val number = numericValue
    var result = if (number == null) {
      callState = (callSeed + 7) % 128
      0
    } else {
      number.hashCode()
    }
    val text = primaryText
    val textHash = if (text != null) {
      val hash = text.hashCode()
      callSeed = (callState + 45) % 128
      hash
    } else {
      0
    }
    result = 31 * result + textHash
    result = 31 * result + secondaryText.hashCode()
    return result
  }

  /**
   * @suppress
   */
  override fun toString(): String {
    // Writes a decoded label before each field and ends with ')'. A null field is written as null.
    val builder = StringBuilder()
    val first = arrayOfNulls<Any>(1)
    decode(
      Gravity.getAbsoluteGravity(0, 0),
      "",
      (7501 - (ViewConfiguration.getEdgeSlop() shr 16)).toChar(),
      "\u0000\u0000\u0000\u0000",
      "",
      first
    )
    builder.append((first[0] as String).intern()).append(numericValue)
    val second = arrayOfNulls<Any>(1)
    decode(
      Color.red(0),
      "",
      (ViewConfiguration.getDoubleTapTimeout() shr 16).toChar(),
      "\u0000\u0000\u0000\u0000",
      "",
      second
    )
    builder.append((second[0] as String).intern()).append(primaryText)
    val third = arrayOfNulls<Any>(1)
    decode(
      ViewConfiguration.getScrollBarSize() shr 8,
      "",
      View.getDefaultSize(0, 0).toChar(),
      "\u0000\u0000\u0000\u0000",
      "",
      third
    )
    val text = builder.append((third[0] as String).intern()).append(secondaryText).append(')').toString()
    callSeed = (callState + 1) % 128
    return text
  }

  private companion object {
    // Call counters updated on every call; some branches depend on their parity.
    private var callSeed: Int = 1
    private var callState: Int = 0
    private var decodeSeed: Int = 1
    private var decodeState: Int = 0

    /**
     * Each of these keys is XORed with KEY_MASK before it is folded into every output char.
     */
    private var charKey: Char = '\uB3D7'
    private var intKey: Int = -663100862
    private var longKey: Long = -5028295008518163497L

    // 0xba37e854af67b3d7 as a signed long.
    private const val KEY_MASK = -0x45c817ab50984c29L

    // Decodes [encoded] with a key stream seeded from [seedText], [keyText], [seedChar] and [offset]; stores the text in out[0].
    private fun decode(offset: Int, encoded: String, seedChar: Char, keyText: String, seedText: String, out: Array<Any?>) {
      val step = decodeState + 15
      decodeSeed = step % 128
      if (step % 2 == 0) {
        // Never taken: decodeState is always even here.
        @Suppress("DIVISION_BY_ZERO", "UNUSED_VARIABLE")
        val trap = 44 / 0
      }
      val seedChars = seedText.toCharArray()
      val keyChars = keyText.toCharArray()
      val input = encoded.toCharArray()
      val state = DecodeState()
      // left and right are working copies, so the caller's strings are never changed. Because
      // indices wrap at 4, both copies need at least four chars to cover every position.
      val left = CharArray(seedChars.size)
      val right = CharArray(keyChars.size)
      System.arraycopy(seedChars, 0, left, 0, seedChars.size)
      System.arraycopy(keyChars, 0, right, 0, keyChars.size)
      // Folds seedChar into the first seed slot and offset into the third key slot before any
      // output is produced.
      left[0] = (left[0].code xor seedChar.code).toChar()
      right[2] = (right[2].code + offset.toChar().code).toChar()
      val output = CharArray(input.size)
      state.index = 0
      while (state.index < input.size) {
        val index = state.index
        decodeState = (decodeSeed + 87) % 128
        // Slots cycle modulo 4. At index 5, for example, the code reads left[1], takes carry from
        // right[3] and updates slot 0.
        val next = (index + 2) % 4
        val last = (index + 3) % 4
        val carry = right[next]
        // A multiply-with-carry step: (left * 32718 + carry) mod 65535. right[last] is refreshed
        // through CharMath.mulAddReduce with the same constants.
        val mixed = ((left[index % 4].code * 32718 + carry.code) % 65535).toChar()
        state.current = mixed
        right[last] = CharMath.mulAddReduce(left[last].code, 32718, carry.code, 65535).toChar()
        left[last] = mixed
        // Every operation here is XOR, and the result is narrowed to Char, so only the low 16 bits
        // of the long and int key terms affect the output.
        output[index] = (input[index].code.toLong() xor mixed.code.toLong() xor (longKey xor KEY_MASK) xor
          (intKey.toLong() xor KEY_MASK).toInt().toLong() xor
          (charKey.code.toLong() xor KEY_MASK).toInt().toChar().code.toLong()).toInt().toChar()
        state.index = index + 1
      }
      val text = String(output)
      // The final counter update comes after the whole output is built, so it cannot affect the
      // text.
      decodeState = (decodeSeed + 85) % 128
      out[0] = text
    }
  }
}
