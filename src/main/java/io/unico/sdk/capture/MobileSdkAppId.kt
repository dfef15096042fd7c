/*
 * Holds a project id and a list of strings, with equality and hashing over both and a text form
 * built from decoded fragments. toString calls the companion's decode twice to get the text placed
 * before the project and before the items, then ends with a closing parenthesis. decode works on
 * two chars at a time and runs sixteen mixing rounds. The step for each half is done by a method
 * found by reflection and cached in ReflectionCache.methodCache. The loop also depends on a cached
 * call that moves the shared cursor forward.
 */
package io.unico.sdk.capture

import android.graphics.Color
import android.os.SystemClock
import android.text.TextUtils
import android.view.Gravity
import android.view.KeyEvent
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import java.lang.reflect.Method

class MobileSdkAppId (private val project: ProjectId,
                      private val items: List<String>){

    /**
     * Compares by value: the same reference matches at once; otherwise project and items must both
     * be equal, and items are compared element by element in order by List equality.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MobileSdkAppId) return false

        if (project != other.project) return false
        if (items != other.items) return false

        return true
    }

    /**
     * Uses project and then items, the same fields as equals, so equal instances hash alike; for
     * example a project hash of 2 and an items hash of 5 give 31 * 2 + 5 = 67.
     */
    override fun hashCode(): Int {
        var result = project.hashCode()
        result = 31 * result + items.hashCode()
        return result
    }

    /**
     * Returns the list held since construction, not a copy.
     */
    fun items(): List<String> {
        return items;
    }
    fun project(): ProjectId{
        return project
    }

    override fun toString(): String {
        val stringBuilder = StringBuilder()
        // The first fragment length depends on the sign of the thread CPU time: below -1 adds -1,
        // exactly -1 adds 0 and anything else adds 1, on a base of 24.
        val currentThreadTimeMillis = SystemClock.currentThreadTimeMillis()
        val firstLength = (if (currentThreadTimeMillis < -1L) -1 else if (currentThreadTimeMillis == -1L) 0 else 1) + 24
        val first = arrayOfNulls<Any>(1)
        // decode writes its result into the one-slot array, which is then read back, cast and
        // interned.
        decode("", firstLength, first)
        stringBuilder.append((first[0] as String).intern()).append(project)
        // The second fragment length is 14 minus the key code that KeyEvent gives for the name
        // passed in.
        val secondLength = 14 - KeyEvent.keyCodeFromString("")
        val second = arrayOfNulls<Any>(1)
        decode("", secondLength, second)
        stringBuilder.append((second[0] as String).intern())
        // Items are added through the list's own toString, and a literal ')' closes the text.
        return stringBuilder.append(items).append(')').toString()
    }

    companion object {
        /**
         * Four key chars that every round reads; they are mutable companion state shared by all
         * calls.
         */
        private var key0 = '\u7ad3'
        private var key1 = '\u1b64'
        private var key2 = '\u247c'
        private var key3 = '\ucbd4'

        // Deciphers `encoded` in pairs of chars over 16 rounds and keeps the first `length` chars
        private fun decode(encoded: String, length: Int, out: Array<Any?>) {
            val source = encoded.toCharArray()
            val cursor = BlockCursor()
            // The buffer has the input's size, but only its first length chars become the result,
            // so length must not exceed that size.
            val result = CharArray(source.size)
            cursor.index = 0
            val block = CharArray(2)
            // Each pass handles one two-char block starting at cursor.index; the second read needs
            // position + 1 to exist, so an odd-length input makes it throw.
            while (cursor.index < source.size) {
                var position = cursor.index
                block[0] = source[position]
                position++
                block[1] = source[position]
                // sum starts at 58224 and drops by 40503 after each of the 16 rounds in Int
                // arithmetic, so it is 17721 after the first round and -22782 after the second.
                var sum = 58224
                for (round in 0 until 16) {
                    val right = block[1]
                    val left = block[0]
                    // The key char is XORed with a long constant; toInt keeps the low 32 bits and
                    // toChar the low 16, and that char code is added to left shifted by 4.
                    val mixed = (left.code + sum) xor ((left.code shl 4) + (key0.code.toLong() xor 0x67d93d96a7bbf2dL).toInt().toChar().code)
                    val shifted = left.code ushr 5
                    val firstKey = key1
                    val methodCache = ReflectionCache.methodCache
                    // The reflective method combines right with the mixed and shifted values of
                    // left and with key1 to give the new right half; it is loaded once and then
                    // taken from the cache.
                    val newRight = try {
                        var method = methodCache[-1041015389]
                        if (method == null) {
                            val type = ReflectionCache.loadClass(
                                (ViewConfiguration.getPressedStateDuration() shr 16).toChar(),
                                TextUtils.indexOf("", "", 0, 0) + 68,
                                207 - KeyEvent.getDeadChar(0, 0)
                            ) as Class<*>
                            val intType = Int::class.javaPrimitiveType
                            method = type.getMethod("", intType, intType, intType, intType)
                            methodCache[-1041015389] = method
                        }
                        (method as Method).invoke(null, right.code, mixed, shifted, firstKey.code) as Char
                    } catch (e: Throwable) {
                        // Reflection wraps callee failures in InvocationTargetException, so the
                        // cause is rethrown to surface the callee's own exception.
                        throw e.cause ?: e
                    }
                    block[1] = newRight
                    val oldLeft = block[0]
                    // The second half-round mirrors the first: it mixes the new right half with
                    // key2 and key3 to give the new left half.
                    val mixedRight = (newRight.code + sum) xor ((newRight.code shl 4) + (key2.code.toLong() xor 0x67d93d96a7bbf2dL).toInt().toChar().code)
                    val shiftedRight = newRight.code ushr 5
                    val secondKey = key3
                    val newLeft = try {
                        // This uses the same cache key as the first half-round, so whichever half
                        // loads the method first supplies it to both.
                        var method = methodCache[-1041015389]
                        if (method == null) {
                            val loaderChar = Gravity.getAbsoluteGravity(0, 0).toChar()
                            val loaderIndex = TextUtils.getOffsetBefore("", 0) + 68
                            val packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0)
                            val type = ReflectionCache.loadClass(
                                loaderChar,
                                loaderIndex,
                                206 - (if (packedPositionForChild < 0L) -1 else if (packedPositionForChild == 0L) 0 else 1)
                            ) as Class<*>
                            val intType = Int::class.javaPrimitiveType
                            method = type.getMethod("", intType, intType, intType, intType)
                            methodCache[-1041015389] = method
                        }
                        (method as Method).invoke(null, oldLeft.code, mixedRight, shiftedRight, secondKey.code) as Char
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    block[0] = newLeft
                    sum -= 40503
                }
                // After 16 rounds the block is written back at the position it was read from.
                val blockStart = cursor.index
                result[blockStart] = block[0]
                result[blockStart + 1] = block[1]
                // This cached call receives the cursor twice; the while loop ends only once it has
                // moved cursor.index to or past source.size.
                try {
                    val methodCache = ReflectionCache.methodCache
                    var method = methodCache[704718405]
                    if (method == null) {
                        val loaderChar = (ViewConfiguration.getPressedStateDuration() shr 16).toChar()
                        val loaderIndex = 68 - Color.alpha(0)
                        val currentThreadTimeMillis = SystemClock.currentThreadTimeMillis()
                        method = (ReflectionCache.loadClass(
                            loaderChar,
                            loaderIndex,
                            208 - (if (currentThreadTimeMillis < -1L) -1 else if (currentThreadTimeMillis == -1L) 0 else 1)
                        ) as Class<*>).getMethod("", Any::class.java, Any::class.java)
                        methodCache[704718405] = method
                    }
                    (method as Method).invoke(null, cursor, cursor)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            // Only the first length chars of the buffer form the string handed back through out.
            out[0] = String(result, 0, length)
        }
    }
}
