/*
 * Turns a map with string keys into a single string, working through nested maps, iterables and
 * plain values, and returns null for a null map. convert passes the map to formatMap, which calls
 * appendValue for each value. appendValue calls back into formatMap and formatIterable for nested
 * collections. Every delimiter, separator and fallback literal is built at runtime by
 * decodeKeyedString or decodeTableString. Both decoders find their per-character transforms by
 * reflection and store each Method in ReflectionCache.methodCache under a fixed integer key, so
 * later calls reuse the stored Method.
 */
package io.unico.sdk.capture

import android.graphics.Color
import android.os.Process
import android.os.SystemClock
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import java.lang.reflect.Method
import kotlin.math.sign

/**
 * Holds no instance state, since all decoding state lives in the companion, so one instance can
 * format any number of maps.
 */
class ObfuscatedStrings : ValueConverter<Map<String, Any?>?, String?>
{
    
    // region: Formatting
    
    private fun formatIterable(iterable: Iterable<*>)
        = buildString {
            // The opening delimiter is decoded again on every call, and intern() returns the
            // pooled String for equal text.
            this.append(decodeKeyedString("", ViewConfiguration.getScrollBarFadeDuration() shr 16).intern())
            
            iterable.onEachIndexed { index, item ->
                item.also {
                    // Nested values go back through appendValue, so a list of maps is formatted by
                    // formatMap for each element.
                    this.appendValue(it)
                    
                    // The separator is written after every item except the last, so three items
                    // get two separators. An empty iterable yields only the opening and closing
                    // delimiters.
                    if (index < iterable.count() - 1)
                    {
                        this.append(decodeKeyedString("", TextUtils.lastIndexOf("", '0', 0, 0) + 1).intern())
                    }
                }
            }
            
            this.append(decodeTableString(null, 127 - TextUtils.getOffsetBefore("", 0), null, "").intern())
        }
    
    private fun formatMap(map: Map<String, *>)
        = buildString {
            this.append(decodeKeyedString("", ViewConfiguration.getFadingEdgeLength() shr 16).intern())
            
            // Entries are written in the map's own iteration order. Each key is written as it is,
            // followed by a decoded separator between key and value.
            map.onEachIndexed { index, (key, value) ->
                
                this.append("" + key + decodeKeyedString("", ViewConfiguration.getMaximumDrawingCacheSize() shr 24).intern())
                
                this.appendValue(value)
                
                // The entry separator goes only between entries, so a map with one entry has none.
                if (index < map.size - 1)
                {
                    this.append(decodeKeyedString("", ViewConfiguration.getMaximumFlingVelocity() shr 16).intern())
                }
            }
            
            this.append(decodeTableString(null, (ViewConfiguration.getScrollDefaultDelay() shr 16) + 127, null, "").intern())
        }
    
    private fun formatMapOrNull(map: Map<String, *>?): String?
    {
        // A null map skips formatting entirely, and convert returns null.
        return map?.let(::formatMap)
    }
    
    override fun convert(o: Map<String, Any?>?): String?
        = formatMapOrNull(o)
    
    /**
     * Appends a value of one of several types to the [StringBuilder]
     */
    private fun StringBuilder.appendValue(value: Any?) = when(value)
    {
        is Char         -> this.append("" + value + "")
        is String       -> this.append("" + value.replace(
                               decodeKeyedString("", Gravity.getAbsoluteGravity(0, 0)).intern(),
                               decodeKeyedString("", ExpandableListView.getPackedPositionForGroup(0).sign).intern()
                           ) + "")
        is Number       -> this.append(value)
        is Boolean      -> this.append(value)
        is Map<*, *>    -> this.append(formatMap(value as Map<String, Any?>))
        is Iterable<*>  -> this.append(formatIterable(value))
        is Enum<*>      -> this.append("" + value.name + "")
        else            -> this.append(decodeTableString(null, View.MeasureSpec.getSize(0) + 127, null, "").intern())
    }
    
    // endregion
    
    // region: Decoding
    
    companion object
    {
        // Used twice: XORed with a second constant to form the seed for CipherState.prepare, and
        // passed unchanged as the third argument of every per-character call in decodeKeyedString.
        private const val STRING_KEY = 7570366705930317279L
        
        // Never used arithmetically here. decodeTableString passes it through a reflected
        // Int-to-Int method and subtracts the result from each character it looks up in the table.
        private const val TABLE_KEY = -947164446
        
        // Source table for decodeTableString. When it is not null, each of its characters is
        // remapped before lookup.
        private val table: CharArray? = charArrayOf()
        
        // Checked before decodeFromChars, so while it is true the byte path is the one that
        // returns.
        private val decodeFromBytes = true
        
        // Only consulted when decodeFromBytes is false. If both flags are false, the codes array
        // is read instead.
        private val decodeFromChars = true
        
        /**
         * Decodes a string through the lookup table, reading the indices from [bytesText], [chars] or [codes]
         * in reverse order. The table and the key are transformed by methods loaded at runtime.
         */
        private fun decodeTableString(chars: String?, offset: Int, codes: IntArray?, bytesText: String?): String
        {
            val bytes = bytesText?.toByteArray(charset(""))
            val charArray = chars?.toCharArray()
            val cursor = DecodeCursor()
            // Starts as the shared table and is replaced by a remapped copy, so the companion's
            // table itself is never written to.
            var source: CharArray? = table
            
            if (source != null)
            {
                val mapped = CharArray(source.size)
                
                for (index in source.indices)
                {
                    val c = source[index]
                    val value = try
                    {
                        val cache = ReflectionCache.methodCache
                        // The class is loaded and the method resolved only while the cache has no
                        // entry under this key. After that, the stored Method is reused for every
                        // character and every call.
                        var method = cache[-1493233087]
                        if (method == null)
                        {
                            method = (ReflectionCache.loadClass(
                                (ViewConfiguration.getKeyRepeatDelay() shr 16).toChar(),
                                68 - (ViewConfiguration.getScrollBarFadeDuration() shr 16),
                                207 - Color.green(0)
                            ) as Class<*>).getMethod("", Int::class.javaPrimitiveType)
                            cache[-1493233087] = method
                        }
                        (method as Method).invoke(null, c.code) as Char
                    }
                    catch (e: Throwable)
                    {
                        // Reflective calls wrap a thrown exception in InvocationTargetException.
                        // Rethrowing its cause hands the underlying exception to the caller.
                        throw e.cause ?: e
                    }
                    mapped[index] = value
                }
                
                source = mapped
            }
            
            // The key is resolved once per call and subtracted from every looked-up character,
            // whichever input path runs.
            val key = try
            {
                val cache = ReflectionCache.methodCache
                var method = cache[690284959]
                if (method == null)
                {
                    // Only the sign of the thread time reaches loadClass, reduced by the
                    // comparison below to -1, 0 or 1.
                    val threadTime = SystemClock.currentThreadTimeMillis()
                    method = (ReflectionCache.loadClass(
                        (1 - (if (threadTime < -1L) -1 else if (threadTime == -1L) 0 else 1)).toChar(),
                        68 - KeyEvent.getDeadChar(0, 0),
                        (Process.myPid() shr 22) + 436
                    ) as Class<*>).getMethod("", Int::class.javaPrimitiveType)
                    cache[690284959] = method
                }
                (method as Method).invoke(null, TABLE_KEY) as Int
            }
            catch (e: Throwable)
            {
                throw e.cause ?: e
            }
            
            if (decodeFromBytes)
            {
                val length = bytes!!.size
                val decoded = CharArray(length)
                cursor.length = length
                cursor.index = 0
                
                // Nothing in the loop body changes cursor.index. The loop relies on the reflected
                // call below to move the cursor forward.
                while (cursor.index < cursor.length)
                {
                    val index = cursor.index
                    val last = cursor.length - 1
                    // Output is filled front to back while input is read back to front. With three
                    // bytes, decoded[0] comes from bytes[2] and decoded[2] from bytes[0]. Each
                    // byte plus offset indexes the table, and key is subtracted from the character
                    // found there.
                    decoded[index] = (source!![bytes[last - index] + offset].code - key).toChar()
                    
                    // Advances the cursor
                    try
                    {
                        val cache = ReflectionCache.methodCache
                        var method = cache[-1050237786]
                        if (method == null)
                        {
                            val complex = TypedValue.complexToFloat(0)
                            method = (ReflectionCache.loadClass(
                                (43018 - (ViewConfiguration.getTapTimeout() shr 16)).toChar(),
                                90 - (ViewConfiguration.getMaximumFlingVelocity() shr 16),
                                (if (complex > 0f) 1 else if (complex == 0f) 0 else -1) + 73
                            ) as Class<*>).getMethod("", Any::class.java, Any::class.java)
                            // Uses the same cache key as the char path's cursor method, so
                            // whichever path runs first supplies the Method for the other.
                            cache[-1050237786] = method
                        }
                        (method as Method).invoke(null, cursor, cursor)
                    }
                    catch (e: Throwable)
                    {
                        throw e.cause ?: e
                    }
                }
                
                // Returns here, so neither the char path nor the codes path is reached on this
                // call.
                return String(decoded)
            }
            
            if (decodeFromChars)
            {
                val length = charArray!!.size
                val decoded = CharArray(length)
                cursor.length = length
                cursor.index = 0
                
                while (cursor.index < cursor.length)
                {
                    val index = cursor.index
                    val last = cursor.length - 1
                    // Same as the byte path except that offset is subtracted from each character
                    // code before the table lookup.
                    decoded[index] = (source!![charArray[last - index].code - offset].code - key).toChar()
                    
                    // Advances the cursor
                    try
                    {
                        val cache = ReflectionCache.methodCache
                        var method = cache[-1050237786]
                        if (method == null)
                        {
                            val threadTime = SystemClock.currentThreadTimeMillis()
                            method = (ReflectionCache.loadClass(
                                (43018 - ExpandableListView.getPackedPositionGroup(0L)).toChar(),
                                (if (threadTime < -1L) -1 else if (threadTime == -1L) 0 else 1) + 89,
                                KeyEvent.keyCodeFromString("") + 73
                            ) as Class<*>).getMethod("", Any::class.java, Any::class.java)
                            cache[-1050237786] = method
                        }
                        (method as Method).invoke(null, cursor, cursor)
                    }
                    catch (e: Throwable)
                    {
                        throw e.cause ?: e
                    }
                }
                
                return String(decoded)
            }
            
            // Reads integer codes, subtracts offset before the lookup, and keeps the same reversed
            // order as the other paths.
            val length = codes!!.size
            val decoded = CharArray(length)
            cursor.length = length
            cursor.index = 0
            
            while (cursor.index < cursor.length)
            {
                val index = cursor.index
                val last = cursor.length - 1
                decoded[index] = (source!![codes[last - index] - offset].code - key).toChar()
                // Here the cursor moves forward by one directly, with no reflected call.
                cursor.index = index + 1
            }
            
            return String(decoded)
        }
        
        /**
         * Decodes a keyed string; the first four characters of the prepared buffer only serve as the key.
         */
        private fun decodeKeyedString(text: String?, offset: Int): String
        {
            val chars = text?.toCharArray()
            val cursor = KeyedDecoder()
            // prepare builds the working buffer from the input characters, the offset and a seed
            // derived from STRING_KEY. Positions from 4 onward are then rewritten in place.
            val decoded = io.unico.sdk.capture.CipherState.prepare(STRING_KEY xor 0x27afa5817d7ba9bL, chars, offset)
            // Starting at 4 leaves the key characters untouched, so decoded[index % 4] keeps
            // reading the original key even after later positions have been overwritten.
            cursor.index = 4
            
            while (cursor.index < decoded.size)
            {
                val index = cursor.index
                // The cursor records the output position, counted from zero after the key, before
                // the reflected calls run.
                cursor.offset = index - 4
                // Each character is XORed with the key character at its position modulo four. For
                // index 6 that is decoded[2], and the position passed on is 2.
                val mixed = (decoded[index].code xor decoded[index % 4].code).toLong()
                val position = (index - 4).toLong()
                val key = STRING_KEY
                val cache = ReflectionCache.methodCache
                
                val value = try
                {
                    var method = cache[308283771]
                    if (method == null)
                    {
                        method = (ReflectionCache.loadClass(
                            TextUtils.getTrimmedLength("").toChar(),
                            View.resolveSize(0, 0) + 68,
                            207 - TextUtils.indexOf("", "")
                        ) as Class<*>).getMethod(
                            "",
                            Long::class.javaPrimitiveType,
                            Long::class.javaPrimitiveType,
                            Long::class.javaPrimitiveType
                        )
                        cache[308283771] = method
                    }
                    (method as Method).invoke(null, mixed, position, key) as Char
                }
                catch (e: Throwable)
                {
                    throw e.cause ?: e
                }
                
                // Written back in place. Later iterations read only their own index and the first
                // four characters, so this write does not change their input.
                decoded[index] = value
                
                // Advances the cursor
                try
                {
                    // A different cache key from decodeTableString's cursor method, so this cursor
                    // type resolves and stores its own Method.
                    var method = cache[220702380]
                    if (method == null)
                    {
                        method = (ReflectionCache.loadClass(
                            ((Process.myPid() shr 22) + 43018).toChar(),
                            91 - SystemClock.elapsedRealtimeNanos().sign,
                            (ViewConfiguration.getWindowTouchSlop() shr 8) + 73
                        ) as Class<*>).getMethod("", Any::class.java, Any::class.java)
                        cache[220702380] = method
                    }
                    (method as Method).invoke(null, cursor, cursor)
                }
                catch (e: Throwable)
                {
                    throw e.cause ?: e
                }
            }
            
            // Drops the four key characters, so a buffer of ten characters yields a string of six.
            return String(decoded, 4, decoded.size - 4)
        }
    }
    
    // endregion
}
