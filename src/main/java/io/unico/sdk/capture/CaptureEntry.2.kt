/*
 * Combines an optional Provider and optional Options into a value object whose map, text form,
 * equality and hash reflect both parts. Map keys and the text prefix and separator come from the
 * companion's decode routine. It pairs characters through a square table whose side is a key
 * value, then XORs every output character with a fixed mask. The table characters and the key are
 * produced by static methods looked up by reflection through ReflectionCache and cached by integer
 * id. map, equals, hashCode and toString also update shared static counters whose parity chooses
 * branches in later calls, so the branch taken depends on earlier calls across all instances.
 */
package io.unico.sdk.capture

import android.media.AudioTrack
import android.os.Process
import android.os.SystemClock
import android.text.TextUtils
import android.view.KeyEvent
import android.view.ViewConfiguration
import android.widget.ExpandableListView


import java.lang.reflect.Method

/**
 * Both parts may be null. equals and hashCode treat null as an ordinary value, and map keeps the
 * entry with a null value.
 */
class CaptureEntry(private val first: Provider?, private val second: Options?) {

   /**
    * The companion holds counters and decode inputs shared by every instance and call.
    */
   companion object {
      /**
       * Each counter is written as another counter plus a constant, modulo 128, so it stays in
       * 0..127. The parity of the sum picks a branch.
       */
      private var decodeCount: Int = 0
      private var decodeFlag: Int = 1
      private var callCount: Int = 0
      private var callFlag: Int = 1
      /**
       * Each character here is passed through a reflective helper to build the alphabet that pair
       * coordinates index into.
       */
      private val cipherTable: CharArray = charArrayOf()
      /**
       * This key is transformed by the same helper as the table. The resulting code is used both
       * as the modulus for column wrapping and as the row stride, so the alphabet is read as a
       * key-by-key grid.
       */
      private val cipherKey: Char = '\u3ce6'

      // Decodes a pair-substitution cipher text with reflectively loaded helpers and stores it in out[0].
      private fun decode(shift: Byte, source: String?, length: Int, out: Array<Any?>) {
         val chars = source?.toCharArray()
         // The cursor carries the current pair position and its characters into the reflective
         // helpers. Its row and column fields are read after those calls.
         val cursor = DecodeCursor()
         val alphabet = CharArray(cipherTable.size)
         for (index in cipherTable.indices) {
            val c = cipherTable[index]
            alphabet[index] = try {
               val args = arrayOf<Any?>(c.code)
               val cache = ReflectionCache.methodCache
               // The method is resolved once and cached under this id. The key lookup below uses
               // the same id, so whichever lookup runs first fills the cache for the other.
               var method = cache[690225377]
               if (method == null) {
                  method = (ReflectionCache.loadClass(
                     (ViewConfiguration.getTapTimeout() shr 16).toChar(),
                     (ViewConfiguration.getKeyRepeatTimeout() shr 16) + 68,
                     435 - ExpandableListView.getPackedPositionChild(0L)
                  ) as Class<*>).getMethod("", Int::class.javaPrimitiveType)
                  cache[690225377] = method
               }
               (method as Method).invoke(null, *args) as Char
            } catch (e: Throwable) {
               // Method.invoke wraps a helper's exception in InvocationTargetException. Rethrowing
               // the cause makes the helper's own exception reach the caller.
               val cause = e.cause
               if (cause != null) {
                  throw cause
               }
               throw e
            }
         }
         val key: Char = try {
            val args = arrayOf<Any?>(cipherKey.code)
            val cache = ReflectionCache.methodCache
            var method = cache[690225377]
            if (method == null) {
               val c = TextUtils.getTrimmedLength("").toChar()
               val offset = ((Process.getThreadPriority(0) + 20) shr 6) + 68
               val uptimeMillis = SystemClock.uptimeMillis()
               method = (ReflectionCache.loadClass(
                  c,
                  offset,
                  (if (uptimeMillis < 0L) -1 else if (uptimeMillis == 0L) 0 else 1) + 435
               ) as Class<*>).getMethod("", Int::class.javaPrimitiveType)
               cache[690225377] = method
            }
            (method as Method).invoke(null, *args) as Char
         } catch (e: Throwable) {
            val cause = e.cause
            if (cause != null) {
               throw cause
            }
            throw e
         }
         // The output length comes from the length argument, not from the source text.
         val result = CharArray(length)
         val pairedLength: Int
         // With an odd length the last character is only shifted back and never paired. For length
         // 5, pairs 0-1 and 2-3 are decoded and index 4 is handled here.
         if (length % 2 != 0) {
            pairedLength = length - 1
            result[pairedLength] = (chars!![pairedLength].code - shift).toChar()
         } else {
            pairedLength = length
         }
         // A pairedLength of 0 skips pair decoding entirely, leaving only the final XOR pass.
         if (pairedLength > 1) {
            cursor.position = 0
            while (true) {
               var index = cursor.position
               if (index >= pairedLength) {
                  break
               }
               // Updates the shared decodeFlag. The parity of step picks how the second character
               // of the pair is read.
               val step = decodeCount + 87
               decodeFlag = step % 128
               val samePair = if (step % 2 == 0) {
                  cursor.firstChar = chars!![index]
                  cursor.secondChar = chars[index % 1]
                  cursor.firstChar == cursor.secondChar
               } else {
                  cursor.firstChar = chars!![index]
                  cursor.secondChar = chars[index + 1]
                  cursor.firstChar == cursor.secondChar
               }
               // A pair of identical characters is shifted back as-is, with no table lookup.
               if (samePair) {
                  result[index] = (cursor.firstChar.code - shift).toChar()
                  index++
                  result[index] = (cursor.secondChar.code - shift).toChar()
               } else {
                  // For differing characters, a helper computes a column for the pair. Comparing
                  // it with cursor.column2 selects the same-column case.
                  val cache = ReflectionCache.methodCache
                  val column = try {
                     val args = arrayOf<Any?>(
                        cursor, cursor, key.code, cursor, cursor, key.code,
                        cursor, cursor, key.code, cursor, cursor, key.code, cursor
                     )
                     var method = cache[418068620]
                     if (method == null) {
                        val c = (ViewConfiguration.getWindowTouchSlop() shr 8).toChar()
                        val scrollFriction = ViewConfiguration.getScrollFriction()
                        val type = ReflectionCache.loadClass(
                           c,
                           69 - (if (scrollFriction > 0.0f) 1 else if (scrollFriction == 0.0f) 0 else -1),
                           Process.getGidForName("") + 208
                        ) as Class<*>
                        val intType = Int::class.javaPrimitiveType
                        method = type.getMethod(
                           "",
                           Any::class.java, Any::class.java, intType, Any::class.java, Any::class.java, intType,
                           Any::class.java, Any::class.java, intType, Any::class.java, Any::class.java, intType,
                           Any::class.java
                        )
                        cache[418068620] = method
                     }
                     (method as Method).invoke(null, *args) as Int
                  } catch (e: Throwable) {
                     val cause = e.cause
                     if (cause != null) {
                        throw cause
                     }
                     throw e
                  }
                  val column2 = cursor.column2
                  // In the same-column case, the first output index comes from another helper and
                  // the second is row2 times key plus column2.
                  if (column == column2) {
                     val firstIndex = try {
                        val args = arrayOf<Any?>(
                           cursor, cursor, key.code, key.code, cursor, cursor,
                           key.code, key.code, cursor, key.code, cursor
                        )
                        var method = cache[-933664832]
                        if (method == null) {
                           val c = ExpandableListView.getPackedPositionGroup(0L).toChar()
                           val maxVolume = AudioTrack.getMaxVolume()
                           val type = ReflectionCache.loadClass(
                              c,
                              (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1) + 67,
                              (ViewConfiguration.getKeyRepeatDelay() shr 16) + 436
                           ) as Class<*>
                           val intType = Int::class.javaPrimitiveType
                           method = type.getMethod(
                              "",
                              Any::class.java, Any::class.java, intType, intType, Any::class.java, Any::class.java,
                              intType, intType, Any::class.java, intType, Any::class.java
                           )
                           cache[-933664832] = method
                        }
                        (method as Method).invoke(null, *args) as Int
                     } catch (e: Throwable) {
                        val cause = e.cause
                        if (cause != null) {
                           throw cause
                        }
                        throw e
                     }
                     val secondIndex = cursor.row2 * key.code + cursor.column2
                     val at = cursor.position
                     result[at] = alphabet[firstIndex]
                     result[at + 1] = alphabet[secondIndex]
                     decodeCount = (decodeFlag + 31) % 128
                  } else {
                     val row1 = cursor.row1
                     val row2 = cursor.row2
                     // When both characters share a row, each column moves one step left and wraps
                     // around. With a key of 5, column 0 becomes (0 + 5 - 1) % 5 = 4, and the
                     // output index is row * 5 + 4.
                     if (row1 == row2) {
                        val newColumn1 = (cursor.column1 + key.code - 1) % key.code
                        cursor.column1 = newColumn1
                        val newColumn2 = (column2 + key.code - 1) % key.code
                        cursor.column2 = newColumn2
                        val at = cursor.position
                        result[at] = alphabet[row1 * key.code + newColumn1]
                        result[at + 1] = alphabet[row2 * key.code + newColumn2]
                     } else {
                        val secondIndex = row2 * key.code + cursor.column1
                        val at = cursor.position
                        result[at] = alphabet[row1 * key.code + column2]
                        result[at + 1] = alphabet[secondIndex]
                     }
                  }
               }
               // The loop always advances by two. The index++ in the identical-pair branch changes
               // only a local variable, not the cursor.
               cursor.position += 2
            }
         }
         // The XOR runs over every output character, including an unpaired odd tail.
         for (index in 0 until length) {
            result[index] = (result[index].code xor 0x359a).toChar()
         }
         // The result goes back through the single-element out array, because decode returns
         // nothing.
         out[0] = String(result)
      }
   }

   /**
    * Returns a two-entry map keyed by decoded labels, with each part's toMap result or null as the
    * value. If both labels decode to the same string, mapOf keeps only the second entry.
    */
   fun map(): Map<String, Any?> {
      val step = callFlag + 67
      callCount = step % 128
      val parity = step % 2
      val out = arrayOfNulls<Any>(1)
      // The parity of step picks which pair of shift and length arguments is used for the first
      // label.
      if (parity != 0) {
         val shift = (2 / ExpandableListView.getPackedPositionGroup(1L)).toByte()
         val length = 2 % (ViewConfiguration.getKeyRepeatDelay() - 43)
         decode(shift, "", length, out)
      } else {
         val shift = (ExpandableListView.getPackedPositionGroup(0L) + 2).toByte()
         val length = 4 - (ViewConfiguration.getKeyRepeatDelay() shr 16)
         decode(shift, "", length, out)
      }
      val firstLabel = (out[0] as String).intern()
      // A null first part still produces its key, mapped to null.
      val firstMap = if (first != null) {
         callFlag = (callCount + 71) % 128
         first.toMap()
      } else {
         callCount = (callFlag + 87) % 128
         null
      }
      val secondShift = (19 - TextUtils.indexOf("", "")).toByte()
      val elapsedRealtime = SystemClock.elapsedRealtime()
      val secondLength = (if (elapsedRealtime < 0L) -1 else if (elapsedRealtime == 0L) 0 else 1) + 5
      val secondOut = arrayOfNulls<Any>(1)
      decode(secondShift, "", secondLength, secondOut)
      val secondLabel = (secondOut[0] as String).intern()
      val secondMap = second?.toMap()
      return mapOf<String, Any?>(Pair(firstLabel, firstMap), Pair(secondLabel, secondMap))
   }

   /**
    * Identity short-circuits to true. A different type returns false, and otherwise first and
    * second are compared with ==. On the paths that update callFlag, an even step throws
    * NullPointerException instead of returning a result.
    */
   override fun equals(other: Any?): Boolean {
      if (this !== other) {
         if (other !is CaptureEntry) {
            callFlag = (callCount + 99) % 128
            return false
         }
         if (first != other.first) {
            val step = callCount + 101
            callFlag = step % 128
            if (step % 2 == 0) {
               throw NullPointerException()
            }
            return false
         }
         if (second != other.second) {
            return false
         }
         val step = callCount + 113
         callFlag = step % 128
         if (step % 2 == 0) {
            throw NullPointerException()
         }
         return true
      }
      return true
   }

   /**
    * Computes 31 times first's hash plus second's hash, with null counting as 0. For example,
    * first hashing to 2 and second being null gives 62.
    */
   override fun hashCode(): Int {
      val provider = first
      val hash = if (provider != null) {
         provider.hashCode()
      } else {
         callFlag = (callCount + 61) % 128
         0
      }
      val result = hash * 31
      val options = second
      var otherHash = 0
      if (options == null) {
         callFlag = (callCount + 23) % 128
      } else {
         otherHash = options.hashCode()
      }
      return result + otherHash
   }

   /**
    * Builds the decoded prefix, then first, then the decoded separator, then second. Kotlin
    * renders a null part as the text null.
    */
   override fun toString(): String {
      val out = arrayOfNulls<Any>(1)
      decode(
         (87 - ExpandableListView.getPackedPositionType(0L)).toByte(),
         "",
         15 - (KeyEvent.getMaxKeyCode() shr 16),
         out
      )
      val prefix = (out[0] as String).intern()
      val firstText = first.toString()
      val packedPosition = ExpandableListView.getPackedPositionForChild(0, 0)
      val separatorOut = arrayOfNulls<Any>(1)
      decode(
         (60 - (if (packedPosition < 0L) -1 else if (packedPosition == 0L) 0 else 1)).toByte(),
         "",
         (ViewConfiguration.getScrollBarFadeDuration() shr 16) + 9,
         separatorOut
      )
      val text = prefix + firstText + (separatorOut[0] as String).intern() + second + ""
      callCount = (callFlag + 41) % 128
      return text
   }
}
