/*
 * Holds the optional capture settings as a data class and turns them into a map keyed by strings
 * that the companion builds at runtime. toMap asks shiftedKey or pairwiseKey for each key, passing
 * integers computed from Android platform calls. Each helper fills a one-slot array through
 * decodeShifted or decodePairwise and interns the result. Both decoders first transform a private
 * character table through methods found by reflection and cached in ReflectionCache.methodCache by
 * integer id. They also update the shared counterA and counterB fields, so the decoders share
 * mutable companion state.
 */
package io.unico.sdk.capture

import android.graphics.Color
import android.graphics.ImageFormat
import android.graphics.drawable.Drawable
import android.media.AudioTrack
import android.os.SystemClock
import android.text.AndroidCharacter
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import java.lang.reflect.Method

/**
 * Every property is nullable, so a partly filled settings object is valid; the map form keeps
 * absent nested settings as null values.
 */
data class CaptureSettings(
  val instruction: String?,
  val prompt: String?,
  val analyzing: String?,
  val audit: String?,
  val timeout: Double?,
  val ringMinDuration: Double?,
  val customInstructions: CustomInstructions?,
  val audit1: AuditSettings?,
  val detailAudit: DetailAudit?,
  val effect: Effect?,
  val connectionTimeoutAudit: Boolean?,
  val renderOptions: RenderOptions?,
  val resources: ResourceSettings?,
  val audit3: AuditOptions?,
  val audit2: List<AuditItem>?
) {
  /**
   * Builds an instance with all fifteen properties null; toMap on it gives null for each nested
   * entry, false for the flag and an empty list for the items.
   */
  constructor() : this(null, null, null, null, null, null, null, null, null, null, null, null,
      null, null, null)

  /**
   * Returns these settings as a map, nested settings in their own map form.
   */
  fun toMap(): Map<String, Any?> = mapOf(
    Pair(shiftedKey((ViewConfiguration.getWindowTouchSlop() shr 8) + 127), instruction),
    Pair(shiftedKey(127 - KeyEvent.getDeadChar(0, 0)), prompt),
    Pair(shiftedKey(127 - KeyEvent.getDeadChar(0, 0)), analyzing),
    Pair(pairwiseKey((ExpandableListView.getPackedPositionType(0L) + 5).toByte(),
        TypedValue.complexToFraction(0, 0.0f, 0.0f).let { if (it > 0.0f) 1 else if (it == 0.0f) 0 else -1 } + 4), audit),
    Pair(pairwiseKey((68 - KeyEvent.getModifierMetaStateMask().toByte()).toByte(),
        (ViewConfiguration.getWindowTouchSlop() shr 8) + 16), timeout),
    Pair(pairwiseKey((64 - ViewConfiguration.getScrollFriction().let { if (it > 0.0f) 1 else if (it == 0.0f) 0 else -1 }).toByte(),
        TextUtils.indexOf("", '0', 0, 0) + 15), ringMinDuration),
    Pair(shiftedKey(127 - (ViewConfiguration.getEdgeSlop() shr 16)), customInstructions?.toMap()),
    Pair(shiftedKey(SystemClock.uptimeMillis().let { if (it < 0L) -1 else if (it == 0L) 0 else 1 } + 126), audit1?.toMap()),
    Pair(shiftedKey(View.MeasureSpec.makeMeasureSpec(0, 0) + 127), detailAudit?.toMap()),
    Pair(pairwiseKey((112 - ExpandableListView.getPackedPositionGroup(0L)).toByte(),
        5 - (ViewConfiguration.getMaximumDrawingCacheSize() shr 24)), effect?.toMap()),
    Pair(shiftedKey(TypedValue.complexToFloat(0).let { if (it > 0.0f) 1 else if (it == 0.0f) 0 else -1 } + 127), isFlagSet()),
    Pair(shiftedKey(126 - ImageFormat.getBitsPerPixel(0)), renderOptions?.toMap()),
    Pair(pairwiseKey((26 - (ViewConfiguration.getWindowTouchSlop() shr 8)).toByte(),
        (ViewConfiguration.getJumpTapTimeout() shr 16) + 11), resources?.toMap()),
    Pair(shiftedKey(ExpandableListView.getPackedPositionGroup(0L) + 127), audit3?.toMap()),
    Pair(shiftedKey(SystemClock.elapsedRealtime().let { if (it < 0L) -1 else if (it == 0L) 0 else 1 } + 126), itemsToMaps(audit2))
  )

  /**
   * Turns the nullable flag into a plain Boolean, so both null and false are stored in the map as
   * false.
   */
  private fun isFlagSet(): Boolean {
    return connectionTimeoutAudit == true
  }

  /**
   * Maps each item to its map form.
   * @return list of map object for each item.
   */
  private fun itemsToMaps(items: List<AuditItem>?): List<Map<String, Any?>> = ArrayList(items?.mapTo(ArrayList<Map<String, Any?>>()) {
    // The items are mapped into one ArrayList that is then copied into a fresh ArrayList; a null
    // list gives a new empty list, never null.
    it.toMap()
  } ?: ArrayList<Map<String, Any?>>())

  /**
   * The fields below are shared by every instance and every call; the decoders read and overwrite
   * them without any synchronization.
   */
  companion object {
    // Both counters are only ever set to (other + constant) % 128, so after any update they stay
    // in 0..127; counterA later fixes the parity used by the final XOR loop in decodePairwise.
    private var counterA = 0
    private var counterB = 1
    // Source tables for the two decoders; neither is reassigned here, so each call transforms a
    // fresh copy, and a null table skips that transform.
    private var shiftTable: CharArray? = charArrayOf()
    private var shiftKey = -947164346
    // These flags pick the branch of decodeShifted; as initialized both are true, so the byte
    // branch runs and returns before the other two.
    private var decodeFromBytes = true
    private var decodeFromChars = true
    private var pairTable: CharArray? = charArrayOf()
    // Passed through a reflected int-to-char method to get the row width used for pairwise index
    // arithmetic.
    private var pairWidth = '\u3ce7'

    // intern returns the pooled canonical String, so equal keys from repeated toMap calls share
    // one instance.
    private fun shiftedKey(shift: Int): String {
      val out = arrayOfNulls<Any>(1)
      decodeShifted(null, shift, null, "", out)
      return (out[0] as String).intern()
    }

    // delta is subtracted from single characters, and length sets how many source characters are
    // read and how long the result is.
    private fun pairwiseKey(delta: Byte, length: Int): String {
      val out = arrayOfNulls<Any>(1)
      decodePairwise("", delta, length, out)
      return (out[0] as String).intern()
    }

    /**
     * Decodes a string by reading the source codes in reverse and looking each one up in the shift table.
     * The result is stored in out[0].
     */
    private fun decodeShifted(indices: IntArray?, shift: Int, chars: String?, bytes: String?, out: Array<Any?>) {
      // The modulo keeps the counter within 0..127 whatever counterB held before.
      counterA = (counterB + 115) % 128
      // A null bytes argument leaves byteValues null, and the same goes for chars; the branch
      // chosen later must have its input present.
      val byteValues = bytes?.toByteArray(charset(""))
      val charValues = chars?.toCharArray()
      val cursor = DecodeCursor()
      // Works on a local copy so the shared shiftTable field itself is left unchanged.
      var table = shiftTable
      if (table != null) {
        val size = table.size
        val decoded = CharArray(size)
        counterB = (counterA + 81) % 128
        // Each table entry is passed as its code to a method that is found by reflection once,
        // then reused from the cache under the same id.
        for (i in 0 until size) {
          counterB = (counterA + 63) % 128
          val c = table[i]
          val charValue = try {
            val args = arrayOf<Any?>(c.code)
            val cache = ReflectionCache.methodCache
            var method = cache[-1493233087]
            if (method == null) {
              method = (ReflectionCache.loadClass(
                (ViewConfiguration.getMinimumFlingVelocity() shr 16).toChar(),
                116 - AndroidCharacter.getMirror('0').code,
                206 - ExpandableListView.getPackedPositionChild(0L)
              ) as Class<*>).getMethod("", Int::class.javaPrimitiveType)
              cache[-1493233087] = method
            }
            (method as Method).invoke(null, *args) as Char
          } catch (e: Throwable) {
            // Reflection wraps the callee's exception in a wrapper, so throwing its cause lets
            // callers see the original exception type; with no cause the error itself is rethrown.
            throw e.cause ?: e
          }
          decoded[i] = charValue
        }
        table = decoded
      }
      // keyValue is subtracted from every looked-up table character in all three branches.
      val key = shiftKey
      val keyValue = try {
        val args = arrayOf<Any?>(key)
        val cache = ReflectionCache.methodCache
        var method = cache[690284959]
        if (method == null) {
          method = (ReflectionCache.loadClass(
            Drawable.resolveOpacity(0, 0).toChar(),
            (ViewConfiguration.getMaximumDrawingCacheSize() shr 24) + 68,
            (ViewConfiguration.getKeyRepeatDelay() shr 16) + 436
          ) as Class<*>).getMethod("", Int::class.javaPrimitiveType)
          cache[690284959] = method
        }
        (method as Method).invoke(null, *args) as Int
      } catch (e: Throwable) {
        throw e.cause ?: e
      }
      // The first enabled branch fills out[0] and returns, so later branches run only when earlier
      // flags are false.
      if (decodeFromBytes) {
        cursor.length = byteValues!!.size
        val decoded = CharArray(cursor.length)
        cursor.index = 0
        // The loop stops only when cursor.index reaches cursor.length; here the index is not
        // changed locally and is only passed, with the cursor, to the reflected two-argument
        // method after each character.
        while (true) {
          val index = cursor.index
          var length = cursor.length
          if (index >= length) {
            out[0] = String(decoded)
            return
          }
          // Output is written in reverse order: for three source bytes, index 0 reads byte 2,
          // index 1 reads byte 1 and index 2 reads byte 0. The table slot is the signed byte plus
          // shift.
          length--
          decoded[index] = (table!![byteValues[length - index] + shift].code - keyValue).toChar()
          try {
            val args = arrayOf<Any?>(cursor, cursor)
            val cache = ReflectionCache.methodCache
            var method = cache[-1050237786]
            if (method == null) {
              method = (ReflectionCache.loadClass(
                ((android.os.Process.myPid() shr 22) + 43018).toChar(),
                90 - View.MeasureSpec.makeMeasureSpec(0, 0),
                Color.argb(0, 0, 0, 0) + 73
              ) as Class<*>).getMethod("", Any::class.java, Any::class.java)
              cache[-1050237786] = method
            }
            (method as Method).invoke(null, *args)
          } catch (e: Throwable) {
            throw e.cause ?: e
          }
        }
      }
      // Same reversed walk as the byte branch, but the table slot is the character code minus
      // shift, not plus.
      if (decodeFromChars) {
        cursor.length = charValues!!.size
        val decoded = CharArray(cursor.length)
        cursor.index = 0
        counterA = (counterB + 55) % 128
        while (true) {
          val index = cursor.index
          var length = cursor.length
          if (index >= length) {
            out[0] = String(decoded)
            return
          }
          counterB = (counterA + 105) % 128
          // With length n, position i reads character n-1-i, so the string comes out reversed
          // before the table lookup.
          length--
          decoded[index] = (table!![charValues[length - index].code - shift].code - keyValue).toChar()
          try {
            val args = arrayOf<Any?>(cursor, cursor)
            val cache = ReflectionCache.methodCache
            var method = cache[-1050237786]
            if (method == null) {
              method = (ReflectionCache.loadClass(
                (View.MeasureSpec.getMode(0) + 43018).toChar(),
                Color.rgb(0, 0, 0) + 16777306,
                View.MeasureSpec.getMode(0) + 73
              ) as Class<*>).getMethod("", Any::class.java, Any::class.java)
              cache[-1050237786] = method
            }
            (method as Method).invoke(null, *args)
          } catch (e: Throwable) {
            throw e.cause ?: e
          }
        }
      }
      // Final fallback: reads integer indices, again reversed and offset by minus shift, and
      // advances the cursor itself instead of calling a reflected method.
      cursor.length = indices!!.size
      val decoded = CharArray(cursor.length)
      cursor.index = 0
      counterB = (counterA + 61) % 128
      while (true) {
        var index = cursor.index
        var length = cursor.length
        if (index >= length) {
          out[0] = String(decoded)
          return
        }
        length--
        decoded[index] = (table!![indices[length - index] - shift].code - keyValue).toChar()
        // Writing the index back to the cursor is what ends the loop once it equals cursor.length.
        index++
        cursor.index = index
      }
    }

    /**
     * Decodes a string two characters at a time against the pair table, then applies a final XOR.
     * The result is stored in out[0].
     */
    private fun decodePairwise(chars: String?, delta: Byte, length: Int, out: Array<Any?>) {
      // A null chars argument gives null charValues, so any path that reads a character then fails
      // on the non-null assertion.
      val charValues = chars?.toCharArray()
      val state = PairState()
      var table = pairTable
      // As in decodeShifted, table entries are passed through the reflected method into a local
      // copy, leaving pairTable unchanged.
      if (table != null) {
        val size = table.size
        val decoded = CharArray(size)
        for (i in 0 until size) {
          counterB = (counterA + 55) % 128
          val c = table[i]
          val charValue = try {
            val args = arrayOf<Any?>(c.code)
            val cache = ReflectionCache.methodCache
            var method = cache[690225377]
            if (method == null) {
              method = (ReflectionCache.loadClass(
                Gravity.getAbsoluteGravity(0, 0).toChar(),
                68 - TextUtils.getCapsMode("", 0, 0),
                436 - (ViewConfiguration.getLongPressTimeout() shr 16)
              ) as Class<*>).getMethod("", Int::class.javaPrimitiveType)
              cache[690225377] = method
            }
            (method as Method).invoke(null, *args) as Char
          } catch (e: Throwable) {
            throw e.cause ?: e
          }
          decoded[i] = charValue
        }
        table = decoded
      }
      // Uses the same reflection cache id as the table transform, so the method looked up first is
      // reused here.
      val widthSource = pairWidth
      val width = try {
        val args = arrayOf<Any?>(widthSource.code)
        val cache = ReflectionCache.methodCache
        var method = cache[690225377]
        if (method == null) {
          method = (ReflectionCache.loadClass(
            (ViewConfiguration.getJumpTapTimeout() shr 16).toChar(),
            68 - TextUtils.getOffsetBefore("", 0),
            436 - TextUtils.getOffsetBefore("", 0)
          ) as Class<*>).getMethod("", Int::class.javaPrimitiveType)
          cache[690225377] = method
        }
        (method as Method).invoke(null, *args) as Char
      } catch (e: Throwable) {
        throw e.cause ?: e
      }
      // For an odd length the last character is handled alone: with length 5, pairEnd is 4,
      // decoded[4] is character 4 minus delta, and pairs start at 0 and 2.
      val decoded = CharArray(length)
      val pairEnd: Int
      if (length % 2 != 0) {
        counterA = (counterB + 15) % 128
        pairEnd = length - 1
        decoded[pairEnd] = (charValues!![pairEnd].code - delta).toChar()
      } else {
        pairEnd = length
      }
      // A length below 2 skips pair handling, leaving only the single odd character or nothing
      // before the XOR step.
      if (pairEnd > 1) {
        state.position = 0
        while (true) {
          val position = state.position
          if (position >= pairEnd) {
            break
          }
          counterA = (counterB + 25) % 128
          state.first = charValues!![position]
          state.second = charValues[position + 1]
          // A pair of two equal characters skips the table and simply has delta subtracted from
          // each character.
          if (state.first != state.second) {
            val cache = ReflectionCache.methodCache
            val columnResult = try {
              val args = arrayOf<Any?>(state, state, width.code, state, state, width.code, state, state, width.code,
                  state, state, width.code, state)
              var method = cache[418068620]
              if (method == null) {
                val minVolume = AudioTrack.getMinVolume()
                val actionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
                val loaded = ReflectionCache.loadClass(
                  (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1).toChar(),
                  (if (actionKeyTimeout < 0L) -1 else if (actionKeyTimeout == 0L) 0 else 1) + 67,
                  206 - TextUtils.indexOf("", '0')
                ) as Class<*>
                val intType = Int::class.javaPrimitiveType
                method = loaded.getMethod("", Any::class.java, Any::class.java, intType, Any::class.java,
                    Any::class.java, intType, Any::class.java, Any::class.java, intType, Any::class.java,
                    Any::class.java, intType, Any::class.java)
                cache[418068620] = method
              }
              (method as Method).invoke(null, *args) as Int
            } catch (e: Throwable) {
              throw e.cause ?: e
            }
            // secondColumn is read from state after the reflected call, so it reflects whatever
            // that call left in state.
            val secondColumn = state.secondColumn
            if (columnResult == secondColumn) {
              counterB = (counterA + 11) % 128
              val firstIndex = try {
                val args = arrayOf<Any?>(state, state, width.code, width.code, state, state, width.code, width.code,
                    state, width.code, state)
                var method = cache[-933664832]
                if (method == null) {
                  val loaded = ReflectionCache.loadClass(
                    Drawable.resolveOpacity(0, 0).toChar(),
                    View.MeasureSpec.getSize(0) + 68,
                    View.MeasureSpec.getSize(0) + 436
                  ) as Class<*>
                  val intType = Int::class.javaPrimitiveType
                  method = loaded.getMethod("", Any::class.java, Any::class.java, intType, intType, Any::class.java,
                      Any::class.java, intType, intType, Any::class.java, intType, Any::class.java)
                  cache[-933664832] = method
                }
                (method as Method).invoke(null, *args) as Int
              } catch (e: Throwable) {
                throw e.cause ?: e
              }
              // When the reflected result equals secondColumn, the first index also comes from a
              // reflected call, while the second is computed directly as row times width plus
              // column.
              val secondIndex = state.secondRow * width.code + state.secondColumn
              val pairPosition = state.position
              decoded[pairPosition] = table!![firstIndex]
              decoded[pairPosition + 1] = table[secondIndex]
            } else {
              val firstRow = state.firstRow
              val secondRow = state.secondRow
              // Two characters in the same row each take the entry one column to the left,
              // wrapping around: with width 5, column 0 becomes (0+5-1)%5 = 4.
              if (firstRow == secondRow) {
                // Adding width before subtracting 1 keeps the value non-negative before the
                // modulo.
                state.firstColumn = (state.firstColumn + width.code - 1) % width.code
                val firstColumn = state.firstColumn
                state.secondColumn = (secondColumn + width.code - 1) % width.code
                val newSecondColumn = state.secondColumn
                val pairPosition = state.position
                decoded[pairPosition] = table!![firstRow * width.code + firstColumn]
                decoded[pairPosition + 1] = table[secondRow * width.code + newSecondColumn]
                counterB = (counterA + 47) % 128
              } else {
                // Different rows swap columns: the first character takes its own row at the second
                // column, and the second takes its own row at the first column.
                val secondIndex = secondRow * width.code + state.firstColumn
                val pairPosition = state.position
                decoded[pairPosition] = table!![firstRow * width.code + secondColumn]
                decoded[pairPosition + 1] = table[secondIndex]
              }
            }
          } else {
            decoded[position] = (state.first.code - delta).toChar()
            decoded[position + 1] = (state.second.code - delta).toChar()
          }
          // Moves on to the next pair; position stays even, so position + 1 is always below
          // pairEnd.
          state.position += 2
        }
      }
      // counterA is not changed inside this loop, so step and its parity are the same on every
      // pass. When it is even, only indices 0, 67, 134 and so on are XORed with 0x169e. When it is
      // odd, every character is XORed with 0x359a.
      var i = 0
      while (i < length) {
        val step = counterA + 67
        counterB = step % 128
        if (step % 2 == 0) {
          decoded[i] = (decoded[i].code xor 0x169e).toChar()
          i += 67
          continue
        }
        decoded[i] = (decoded[i].code xor 0x359a).toChar()
        i++
      }
      // The finished string goes in out[0], where pairwiseKey reads it and interns it.
      out[0] = String(decoded)
    }
  }
}
