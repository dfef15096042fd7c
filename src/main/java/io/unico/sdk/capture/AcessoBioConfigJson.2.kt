/*
 * Resolves a capture service from ServiceRegistry and, when none is registered, fails with a
 * message that joins the service's simple name to text rebuilt at run time from a built-in table.
 * The text is rebuilt by decodeString. It gets a length from a helper method that is loaded by
 * reflection and cached, and it gets the first character from a second such helper. It then
 * derives each further character from the one before, reading the table backwards. Module-level
 * counters step on every call and are shared by both methods.
 */
package io.unico.sdk.capture

import android.graphics.Color
import android.os.SystemClock
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import java.lang.reflect.Method

object AcessoBioConfigJson {
  /**
   * Step counters, kept in the range 0..127 by the modulo after each update; decodeString advances
   * them as it works.
   */
  private var decodeStep = 0
  private var decodeStepNext = 1
  private var keyA = 0
  /**
   * Table of 16-bit entries, read only when encodedBytes is null; nothing shown assigns it.
   */
  private var encodedShorts: ShortArray? = null
  private var keyB = 0
  private var keyC = 0
  private var encodedBytes: ByteArray? = null
  private var start = 1
  private var lookupStep = 0

  /**
   * Runs once when the object is first used, so the keys and table are set before any decoding.
   * With start = 1, i is 58, lookupStep becomes 58, and the parity check does not throw.
   */
  init {
    initTables()
    val i = start + 57
    lookupStep = i % 128
    if (i % 2 != 0) {
      throw NullPointerException()
    }
  }

  @JvmStatic
  fun initTables() {
    // The three keys are passed to the reflective helpers or XOR-mixed with the 64-bit constant
    // used throughout decodeString; changing any of them changes every decoded string.
    keyB = 198808927
    keyC = 1884809989
    keyA = 1938854225
    encodedBytes = byteArrayOf(84, -18, -26, -31, -112, -101, -98, -10, -25, -67, -127, -41, -1,
        -109, -18, -108, -31, 80, -37, -5, -127, -21, -94, -47, -25, -111, -28, -111, -99, -27, -84, -41, -2,
        -98, -19, -27, -107, -1, -112, -104, -26, -23, -25, 85, 45, -104, -26, -23, -25, 85, 45, -110, 87, 41,
        -29, -27, -109, 64, 32, -20, -27, -107, -81, 45, -19, -17, 90, 63, -23, 64, 56, -17, -98, -22, 81, 41,
        -111, -82, 56, -109, -17, -20, -101, -22, 81, 32, -20, -27, -107, -103, -119, 126, 77, 72, 75, 114, 54,
        -98, 72, 35, -120, 70, 121, 78, 66, 112, 119, 88, 98, 14, -101, 114, 78, 61, -102, 121, 54)
  }

  // Resolves the registered service; fails with the service's name when none is registered.
  @JvmStatic
  fun getCaptureService(): CaptureService {
    val service = ServiceRegistry.find(CaptureService::class)
    if (service != null) {
      // On a first call after init, lookupStep is 58, so step is 145. Because 145 is odd, there is
      // no throw; lookupStep ends at 74 and start at 41.
      val step = lookupStep + 87
      val next = step % 128
      start = next
      if (step % 2 == 0) {
        throw NullPointerException()
      }
      val resolved = service as CaptureService
      val advanced = next + 57
      lookupStep = advanced % 128
      start = (lookupStep + 95) % 128
      return resolved
    }
    // The message begins with the class's simple name; decodeString appends the rest through
    // result[0].
    val sb = StringBuilder().append(CaptureService::class.simpleName)
    val result = arrayOfNulls<Any>(1)
    decodeString(
        (ViewConfiguration.getScrollBarFadeDuration() shr 16) - 2072935861,
        (ViewConfiguration.getMinimumFlingVelocity() shr 16).toByte(),
        (TextUtils.lastIndexOf("", '0', 0) - 29).toShort(),
        -85 - TextUtils.indexOf("", "", 0),
        -63404512 - ExpandableListView.getPackedPositionGroup(0L),
        result)
    throw IllegalStateException(sb.append(result[0] as String).toString())
  }

  // Decodes an obfuscated string from the tables; the length and the first char come
  // from reflectively loaded helpers.
  private fun decodeString(
      offset: Int, mask: Byte, delta: Short, lengthSeed: Int, headSeed: Int, result: Array<Any?>
  ) {
    // Holds the current and previous character, the read position and the loop index shared with
    // the reflective helper "A".
    val instance = DecodeState()
    val sb = StringBuilder()
    val lengthKey = keyC
    var length: Int
    val marker: Int
    try {
      val args = arrayOfNulls<Any>(2)
      args[1] = lengthKey
      args[0] = lengthSeed
      // Each reflective lookup is cached under a fixed integer key, so loadClass and getMethod run
      // once per key. The same key serves helper "v" in all three places that use it.
      val cache = ReflectionCache.methodCache
      var method: Any? = cache[-14478325]
      if (method == null) {
        val type = ReflectionCache.loadClass(
            (ViewConfiguration.getKeyRepeatTimeout() shr 16).toChar(),
            68 - (ViewConfiguration.getMaximumDrawingCacheSize() shr 24),
            207 - (ViewConfiguration.getPressedStateDuration() shr 16)) as Class<*>
        method = type.getMethod("v", Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
        cache[-14478325] = method
      }
      // The helper's return value sets the path: -1 marks that the length must instead be read
      // from the table.
      length = (method as Method).invoke(null, *args) as Int
      marker = if (length == -1) 30 else 68
    } catch (e: Throwable) {
      val cause = e.cause
      if (cause != null) {
        throw cause
      }
      throw e
    }
    // The value 1 here means the length and the start position are taken from the table rather
    // than from the helper.
    val fromTable: Int = if (marker != 68) 1 else 0
    if (fromTable != 0) {
      var bytes = encodedBytes
      if (bytes != null) {
        val size = bytes.size
        val decoded = ByteArray(size)
        // Each table byte is passed through helper "D"; the resulting copy only decides below
        // which table supplies the length.
        for (index in 0 until size) {
          val raw = bytes[index]
          val value: Byte
          try {
            val args = arrayOf<Any?>(raw.toInt())
            val cache = ReflectionCache.methodCache
            var method: Any? = cache[-2119964568]
            if (method == null) {
              val c = (TextUtils.lastIndexOf("", '0', 0) + 43019).toChar()
              val uptimeMillis = SystemClock.uptimeMillis()
              method = (ReflectionCache.loadClass(c,
                  91 - uptimeMillis.compareTo(0L),
                  (ViewConfiguration.getScrollDefaultDelay() shr 16) + 73) as Class<*>)
                  .getMethod("D", Int::class.javaPrimitiveType)
              cache[-2119964568] = method
            }
            value = (method as Method).invoke(null, *args) as Byte
          } catch (e: Throwable) {
            val cause = e.cause
            if (cause != null) {
              throw cause
            }
            throw e
          }
          decoded[index] = value
        }
        bytes = decoded
      }
      if (bytes == null) {
        length = ((encodedShorts!![offset + (keyB.toLong() xor 0x6d6934637057eb51L).toInt()].toLong()
            xor 0x6d6934637057eb51L).toInt().toShort()
            + (keyC.toLong() xor 0x6d6934637057eb51L).toInt()).toShort().toInt()
      } else {
        // The counter's parity picks one of two ways to turn a table entry into the length; both
        // look up the entry index through helper "v".
        val step = decodeStep + 95
        decodeStepNext = step % 128
        val value: Int
        if (step % 2 == 0) {
          val table = encodedBytes
          val tableKey = keyB
          val index: Int
          try {
            val args = arrayOfNulls<Any>(2)
            args[1] = tableKey
            args[0] = offset
            val cache = ReflectionCache.methodCache
            var method: Any? = cache[-14478325]
            if (method == null) {
              val c = (-1 - TextUtils.indexOf("", '0', 0, 0)).toChar()
              val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
              val type = ReflectionCache.loadClass(c,
                  69 - zoomControlsTimeout.compareTo(0L),
                  KeyEvent.normalizeMetaState(0) + 207) as Class<*>
              method = type.getMethod("v", Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
              cache[-14478325] = method
            }
            index = (method as Method).invoke(null, *args) as Int
          } catch (e: Throwable) {
            val cause = e.cause
            if (cause != null) {
              throw cause
            }
            throw e
          }
          value = (table!![index] / 7883890224379980625L).toInt().toByte().toInt() shl
              (keyC.toLong() xor 0x6d6934637057eb51L).toInt()
        } else {
          val table = encodedBytes
          val tableKey = keyB
          val index: Int
          try {
            val args = arrayOfNulls<Any>(2)
            args[1] = tableKey
            args[0] = offset
            val cache = ReflectionCache.methodCache
            var method: Any? = cache[-14478325]
            if (method == null) {
              val type = ReflectionCache.loadClass(View.combineMeasuredStates(0, 0).toChar(),
                  View.MeasureSpec.getMode(0) + 68, Color.rgb(0, 0, 0) + 16777423) as Class<*>
              method = type.getMethod("v", Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
              cache[-14478325] = method
            }
            index = (method as Method).invoke(null, *args) as Int
          } catch (e: Throwable) {
            val cause = e.cause
            if (cause != null) {
              throw cause
            }
            throw e
          }
          value = (table!![index].toLong() xor 0x6d6934637057eb51L).toInt().toByte() +
              (keyC.toLong() xor 0x6d6934637057eb51L).toInt()
        }
        // The length is narrowed to a signed byte, so values range from -128 to 127.
        length = value.toByte().toInt()
        val next = decodeStepNext + 101
        decodeStep = next % 128
      }
    }
    // When the length is zero or negative, nothing is appended and result[0] receives an empty
    // string.
    if (length > 0) {
      // shift is the highest table index to read, and each later character steps it down by one.
      // On the table path it starts one further along.
      instance.shift = offset + length - 2 + (keyB.toLong() xor 0x6d6934637057eb51L).toInt() +
          (if (fromTable != 0) 1 else 0)
      val headKey = keyA
      val appended: Any?
      try {
        val args = arrayOfNulls<Any>(4)
        args[3] = sb
        args[2] = headKey
        args[1] = headSeed
        args[0] = instance
        val cache = ReflectionCache.methodCache
        var method: Any? = cache[716303990]
        if (method == null) {
          val uptimeMillis = SystemClock.uptimeMillis()
          val globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
          val type = ReflectionCache.loadClass((uptimeMillis.compareTo(0L) - 1).toChar(),
              globalActionKeyTimeout.compareTo(0L) + 67,
              207 - TextUtils.getOffsetAfter("", 0)) as Class<*>
          method = type.getMethod("A", Any::class.java, Int::class.javaPrimitiveType,
              Int::class.javaPrimitiveType, Any::class.java)
          cache[716303990] = method
        }
        // Helper "A" receives the state, seed, key and builder. Its return is used as a builder,
        // and the first character it leaves in instance.value is appended.
        appended = (method as Method).invoke(null, *args)
      } catch (e: Throwable) {
        val cause = e.cause
        if (cause != null) {
          throw cause
        }
        throw e
      }
      (appended as StringBuilder).append(instance.value)
      instance.prevValue = instance.value
      // The copy built here only decides hasBytes; the loop below reads encodedBytes directly and
      // applies the XOR itself.
      var bytes = encodedBytes
      if (bytes != null) {
        val size = bytes.size
        val decoded = ByteArray(size)
        var index = 0
        while (index < size) {
          val step = decodeStep + 85
          decodeStepNext = step % 128
          if (step % 2 == 0) {
            decoded[index] = (bytes[index] * 7883890224379980625L).toInt().toByte()
            index = index shl 0
            continue
          }
          decoded[index] = (bytes[index].toLong() xor 0x6d6934637057eb51L).toInt().toByte()
          index++
        }
        bytes = decoded
      }
      val hasBytes: Int
      if (bytes != null) {
        val step = decodeStepNext + 17
        decodeStep = step % 128
        hasBytes = 1
      } else {
        hasBytes = 0
      }
      // The first character is already appended, so positions 1 through length - 1 produce the
      // rest; the total is length characters.
      instance.seqPosition = 1
      while (instance.seqPosition < length) {
        if (hasBytes != 0) {
          val step = decodeStep + 111
          decodeStepNext = step % 128
          val raw = (encodedBytes!![instance.shift--].toLong() xor 0x6d6934637057eb51L).toInt().toByte()
          // Each character is the previous code plus ((raw + delta) truncated to a byte, XOR
          // mask). For example, with a previous 'A' (65), a truncated sum of 3 and a mask of 0,
          // the result is 68, 'D'.
          instance.value = (instance.prevValue.code + ((raw + delta).toByte().toInt() xor mask.toInt())).toChar()
        } else {
          val raw = (encodedShorts!![instance.shift--].toLong() xor 0x6d6934637057eb51L).toInt().toShort()
          instance.value = (instance.prevValue.code + ((raw + delta).toShort().toInt() xor mask.toInt())).toChar()
        }
        sb.append(instance.value)
        instance.prevValue = instance.value
        instance.seqPosition++
      }
    }
    result[0] = sb.toString()
  }
}
