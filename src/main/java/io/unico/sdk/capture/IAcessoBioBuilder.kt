/*
 * Holds a project id, a host key and an optional listener name, and gives them value semantics
 * through equals, hashCode and toString. The three constructor arguments go into private fields,
 * and the getters return those fields unchanged. toString builds its text from three labels that
 * the private decode routine produces, and it appends each label before the matching field. The
 * counters in the companion object are shared by every instance and are advanced on most calls,
 * with each update taken modulo 128.
 */
package io.unico.sdk.capture

import android.graphics.Color
import android.os.SystemClock
import android.text.AndroidCharacter
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import java.lang.reflect.Method

class IAcessoBioBuilder(
  projectId: ProjectId,
  hostKey: HostKey,
  listenerName: String?,
) {
  /**
   * Set once in the constructor and never reassigned, so every getter and every equals call sees
   * the values the instance was built with.
   */
  private val projectIdValue: ProjectId = projectId
  private val hostKeyValue: HostKey = hostKey
  private val listenerNameValue: String? = listenerName

  /**
   * Returns hostKeyValue as stored; the counter arithmetic around it only changes the shared
   * companion fields.
   */
  val hostKey: HostKey
    get() {
      val step = accessCounter + 9
      accessMirror = step % 128
      val value = hostKeyValue
      val next = accessMirror + 15
      accessCounter = next % 128
      if (next % 2 != 0) {
        throw NullPointerException()
      }
      return value
    }

  val listenerName: String?
    get() {
      val base = accessMirror
      accessCounter = (base + 67) % 128
      val value = listenerNameValue
      accessCounter = (base + 99) % 128
      return value
    }

  val projectId: ProjectId
    get() {
      val base = accessMirror
      accessCounter = (base + 97) % 128
      val value = projectIdValue
      accessCounter = (base + 29) % 128
      return value
    }

  /**
   * Another builder matches when it holds the very same ProjectId and HostKey instances and an
   * equal listener name; any argument that is not an IAcessoBioBuilder yields false.
   */
  override fun equals(other: Any?): Boolean {
    val step = accessMirror + 73
    var state = step % 128
    accessCounter = state
    if (step % 2 != 0) {
      throw NullPointerException()
    }
    if (this === other) {
      state += 11
      accessMirror = state % 128
      return true
    }
    if (other !is IAcessoBioBuilder) {
      state += 101
      accessMirror = state % 128
      val next = accessMirror + 17
      accessCounter = next % 128
      if (next % 2 != 0) {
        @Suppress("DIVISION_BY_ZERO", "UNUSED_VARIABLE")
        val quotient = 74 / 0
      }
      return false
    }

    // This is a reference comparison, so two builders holding distinct but equal ProjectId or
    // HostKey objects are not equal here.
    if (projectIdValue !== other.projectIdValue) return false
    if (hostKeyValue !== other.hostKeyValue) return false
    // This is a structural comparison, so two null listener names count as equal.
    if (listenerNameValue != other.listenerNameValue) return false

    return true
  }

  override fun hashCode(): Int {
    // Uses the usual 31-multiplier combination. For example, with a project hash of 2, a host hash
    // of 3 and a null listener: 2*31+3=65, then 65*31+0=2015. Builders that are equal share the
    // same field references or equal strings, so they get the same hash.
    var result = projectIdValue.hashCode()
    result = 31 * result + hostKeyValue.hashCode()
    if (listenerNameValue == null) {
      val step = accessCounter + 87
      accessMirror = step % 128
    }
    result = 31 * result + (listenerNameValue?.hashCode() ?: 0)
    val step = accessMirror + 37
    accessCounter = step % 128
    return result
  }

  /**
   * Produces label one, the project id, label two, the host key, label three, the listener name
   * and a closing parenthesis; a null listener name is appended as the text null.
   */
  override fun toString(): String {
    val builder = StringBuilder()

    // Each label's decode arguments are constants shifted by values read from Android platform
    // calls. The second argument becomes decode's rotation, the third its output length and the
    // fourth the offset added to each character.
    val length1 = 15 - (ViewConfiguration.getKeyRepeatTimeout() shr 16)
    val offset1 = 23 - KeyEvent.getModifierMetaStateMask().toByte()
    val shift1 = 198 - TextUtils.lastIndexOf("", '0', 0)
    val out1 = arrayOfNulls<Any>(1)
    decode("", length1, offset1, shift1, true, out1)
    // intern returns the pooled canonical instance of the decoded label.
    builder.append((out1[0] as String).intern()).append(projectIdValue)

    val length2 = 8 - (ViewConfiguration.getPressedStateDuration() shr 16)
    val offset2 = View.resolveSize(0, 0) + 9
    val shift2 = 188 - (ViewConfiguration.getJumpTapTimeout() shr 16)
    val out2 = arrayOfNulls<Any>(1)
    decode("", length2, offset2, shift2, true, out2)
    builder.append((out2[0] as String).intern()).append(hostKeyValue)

    val length3 = Color.green(0) + 6
    val fraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
    val offset3 = (if (fraction > 0.0f) 1 else if (fraction == 0.0f) 0 else -1) + 13
    val uptimeMillis = SystemClock.uptimeMillis()
    val shift3 = (if (uptimeMillis < 0L) -1 else if (uptimeMillis == 0L) 0 else 1) + 186
    val out3 = arrayOfNulls<Any>(1)
    decode("", length3, offset3, shift3, true, out3)
    val text = builder.append((out3[0] as String).intern())
      .append(listenerNameValue)
      .append(')')
      .toString()

    val step = accessCounter + 83
    accessMirror = step % 128
    if (step % 2 == 0) {
      throw NullPointerException()
    }
    return text
  }

  companion object {
    /**
     * Shared by all instances and every thread. Each update takes a sum modulo 128, so with
     * non-negative inputs these stay within 0 to 127.
     */
    private var decodeCounter = 0
    private var decodeMirror = 1
    private var accessMirror = 1
    private var accessCounter = 0
    /**
     * Passed, together with each shifted character, to the per-character routine loaded by
     * reflection.
     */
    private var decodeKey = 684662549

    // Decodes an obfuscated string literal and stores the result in out[0].
    private fun decode(
      source: String?,
      rotation: Int,
      length: Int,
      offset: Int,
      reverse: Boolean,
      out: Array<Any?>,
    ) {
      val start = decodeCounter + 97
      decodeMirror = start % 128
      // source must hold at least length characters, because every index from zero to length minus
      // one is read from it.
      val chars = source?.toCharArray()
      val state = CipherState()
      var result = CharArray(length)
      state.index = 0
      // state.index is not advanced in this loop body, so the loop ends only through the
      // reflective call that receives state after each character.
      while (state.index < length) {
        val index = state.index
        state.current = chars!![index]
        // Adds offset to the character code before the keyed call; for example, an offset of 3
        // turns code 65 into 68.
        val shifted = (offset + state.current.code).toChar()
        result[index] = shifted
        val key = decodeKey
        val decoded: Char
        try {
          // Each reflective method is looked up once and kept in ReflectionCache.methodCache under
          // a fixed integer key, so later characters and later calls reuse it.
          val methodCache = ReflectionCache.methodCache
          var method = methodCache[116924779]
          if (method == null) {
            val packed = ExpandableListView.getPackedPositionForChild(0, 0)
            val cipherClass = ReflectionCache.loadClass(
              ((if (packed < 0L) -1 else if (packed == 0L) 0 else 1) + 1).toChar(),
              68 - TextUtils.getTrimmedLength(""),
              436 - Color.red(0),
            ) as Class<*>
            method = cipherClass.getMethod("", Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
            methodCache[116924779] = method
          }
          // A static call that takes the shifted code and decodeKey; the Char it returns replaces
          // the shifted value at this index.
          decoded = (method as Method).invoke(null, shifted.code, key) as Char
        } catch (e: Throwable) {
          // Reflection wraps a thrown exception in InvocationTargetException. Rethrowing its cause
          // lets callers see the original error, and the wrapper itself is thrown when there is no
          // cause.
          throw e.cause ?: e
        }
        result[index] = decoded
        try {
          val methodCache = ReflectionCache.methodCache
          var method = methodCache[-2138604629]
          if (method == null) {
            val first = (KeyEvent.keyCodeFromString("") + 43018).toChar()
            val second = AndroidCharacter.getMirror('0').code + 42
            val zoomTimeout = ViewConfiguration.getZoomControlsTimeout()
            method = (ReflectionCache.loadClass(
              first,
              second,
              (if (zoomTimeout < 0L) -1 else if (zoomTimeout == 0L) 0 else 1) + 72,
            ) as Class<*>).getMethod("", Any::class.java, Any::class.java)
            methodCache[-2138604629] = method
          }
          (method as Method).invoke(null, state, state)
        } catch (e: Throwable) {
          throw e.cause ?: e
        }
      }

      // Rotates the text left by rotation positions; for length 5 and rotation 2, abcde becomes
      // cdeab. A rotation larger than length makes System.arraycopy throw
      // IndexOutOfBoundsException.
      if (rotation > 0) {
        val step = decodeCounter + 51
        decodeMirror = step % 128
        state.rotation = rotation
        // The copy is needed because both arraycopy calls must read the original order while they
        // write into result.
        val copy = CharArray(length)
        System.arraycopy(result, 0, copy, 0, length)
        System.arraycopy(copy, 0, result, length - state.rotation, state.rotation)
        System.arraycopy(copy, state.rotation, result, 0, length - state.rotation)
        val after = decodeCounter + 65
        decodeMirror = after % 128
      }

      // When reverse is set, the characters are written in reverse order into a fresh array that
      // then replaces result.
      if (reverse) {
        val reversed = CharArray(length)
        state.index = 0
        while (state.index < length) {
          val index = state.index
          val step = decodeCounter + 113
          decodeMirror = step % 128
          if (step % 2 == 0) {
            reversed[index] = result[length / index + 1]
            try {
              val methodCache = ReflectionCache.methodCache
              var method = methodCache[-2138604629]
              if (method == null) {
                val elapsed = SystemClock.elapsedRealtime()
                val first = ((if (elapsed < 0L) -1 else if (elapsed == 0L) 0 else 1) + 43017).toChar()
                val second = 90 - View.resolveSizeAndState(0, 0, 0)
                val packed = ExpandableListView.getPackedPositionForChild(0, 0)
                method = (ReflectionCache.loadClass(
                  first,
                  second,
                  (if (packed < 0L) -1 else if (packed == 0L) 0 else 1) + 74,
                ) as Class<*>).getMethod("", Any::class.java, Any::class.java)
                methodCache[-2138604629] = method
              }
              (method as Method).invoke(null, state, state)
            } catch (e: Throwable) {
              throw e.cause ?: e
            }
            continue
          }
          // Mirrors the index: with length 3, index 0 reads position 2, so abc becomes cba.
          reversed[index] = result[length - index - 1]
          try {
            val methodCache = ReflectionCache.methodCache
            var method = methodCache[-2138604629]
            if (method == null) {
              method = (ReflectionCache.loadClass(
                (43018 - View.resolveSizeAndState(0, 0, 0)).toChar(),
                89 - TextUtils.lastIndexOf("", '0'),
                TextUtils.lastIndexOf("", '0', 0) + 74,
              ) as Class<*>).getMethod("", Any::class.java, Any::class.java)
              methodCache[-2138604629] = method
            }
            (method as Method).invoke(null, state, state)
          } catch (e: Throwable) {
            throw e.cause ?: e
          }
        }
        result = reversed
      }

      // The decoded text is handed back through out[0] rather than as a return value.
      val text = String(result)
      val end = decodeMirror + 125
      decodeCounter = end % 128
      out[0] = text
    }
  }
}
