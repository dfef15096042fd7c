/*
 * Holds a search query with its filter and sort, gives them value-style equality and hashing, and
 * builds a string form from three fragments that decode produces at call time. decode maps a char
 * table and a seed through a reflected method that is looked up once and cached. It then treats
 * the input two characters at a time as positions in a grid whose width is the mapped seed's code,
 * and XORs every character with a fixed constant. toString calls decode three times and places the
 * results between query, filter and sort.
 */
package io.unico.sdk.capture

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Process
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import java.lang.reflect.Method
import kotlin.math.sign

internal class SearchRequest(

    val query: String,

    val filter: SearchFilter,

    val sort: SearchSort

) {
    /**
     * Query is compared by content, but filter and sort are compared by reference, so two requests
     * built from equal but distinct filter or sort objects are not equal.
     */
    override fun equals(other: Any?): Boolean {
        return when {
            this === other -> true
            other !is SearchRequest -> false
            query != other.query -> false
            filter !== other.filter -> false
            sort !== other.sort -> false
            else -> true
        }
    }

    /**
     * Combines the three fields with the usual multiplier of 31; requests that equals accepts
     * share filter and sort instances and have equal queries, so they always hash alike.
     */
    override fun hashCode(): Int {
        var result = query.hashCode()
        result = 31 * result + filter.hashCode()
        result = 31 * result + sort.hashCode()
        return result
    }

    companion object {
        /**
         * Character table that decode reads cells from; when it is non-null, every entry is first
         * passed through the reflected method and the mapped copy is used in its place.
         */
        private var encoded: CharArray? = charArrayOf()
        /**
         * Mapped through the same reflected method to obtain key, whose code is both the grid
         * width and the modulus for wrapping offsets.
         */
        private var seedChar: Char = '\u3ce7'

        // Decodes an encoded string pair by pair against a reflected character table
        private fun decode(shift: Byte, source: String, length: Int, outValues: Array<Any?>) {
            val chars = source.toCharArray()
            val state = DecodeState()
            var table = encoded
            if (table != null) {
                val n = table.size
                val res = CharArray(n)
                for (i in 0 until n) {
                    // Cache key 690225377 is shared with the lookup for key below, so whichever
                    // runs first stores the Method and the other reuses it without loading the
                    // class again.
                    res[i] = try {
                        (ReflectionCache.cache.getOrPut(690225377) {
                            (ReflectionCache.loadClass(
                                (Process.getGidForName("") + 1).toChar(),
                                68 - (ViewConfiguration.getScrollBarSize() shr 8),
                                ExpandableListView.getPackedPositionType(0L) + 436
                            ) as Class<*>).getMethod("", Int::class.javaPrimitiveType)
                        } as Method).invoke(null, table[i].code) as Char
                    } catch (e: Throwable) {
                        // Reflective invoke wraps a thrown exception, so its cause is rethrown to
                        // surface the underlying error; without a cause the caught throwable
                        // itself is rethrown.
                        throw e.cause ?: e
                    }
                }
                // Only the local reference is replaced; the companion field keeps its unmapped
                // contents, so every call repeats the mapping.
                table = res
            }
            val key = try {
                (ReflectionCache.cache.getOrPut(690225377) {
                    (ReflectionCache.loadClass(
                        ExpandableListView.getPackedPositionGroup(0L).toChar(),
                        (Process.myTid() shr 22) + 68,
                        (ViewConfiguration.getPressedStateDuration() shr 16) + 436
                    ) as Class<*>).getMethod("", Int::class.javaPrimitiveType)
                } as Method).invoke(null, seedChar.code) as Char
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            val result = CharArray(length)
            val even: Int
            // An odd length leaves one character without a partner, so it is only shifted and pair
            // handling stops before it; for length 5, even is 4, index 4 is shifted, and pairs
            // (0,1) and (2,3) are processed.
            if (length % 2 != 0) {
                even = length - 1
                result[even] = (chars[even].code - shift).toChar()
            } else {
                even = length
            }
            if (even > 1) {
                state.index = 0
                while (state.index < even) {
                    val first = chars[state.index]
                    state.first = first
                    val second = chars[state.index + 1]
                    state.second = second
                    // Identical characters in a pair are only shifted down by shift and do not
                    // touch the table.
                    if (first == second) {
                        result[state.index] = (first.code - shift).toChar()
                        result[state.index + 1] = (second.code - shift).toChar()
                    } else {
                        // Both reflected calls receive the same state object several times along
                        // with key's code; the state fields below are read only after this call
                        // returns, so their values depend on what the call leaves there.
                        val index1 = try {
                            (ReflectionCache.cache.getOrPut(418068620) {
                                val packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0)
                                val fraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
                                val intType = Int::class.javaPrimitiveType
                                val objectType = Any::class.java
                                (ReflectionCache.loadClass(
                                    (packedPositionForChild.sign + 1).toChar(),
                                    68 - (if (fraction > 0.0f) 1 else if (fraction == 0.0f) 0 else -1),
                                    (ViewConfiguration.getScrollBarSize() shr 8) + 207
                                ) as Class<*>).getMethod(
                                    "",
                                    objectType,
                                    objectType,
                                    intType,
                                    objectType,
                                    objectType,
                                    intType,
                                    objectType,
                                    objectType,
                                    intType,
                                    objectType,
                                    objectType,
                                    intType,
                                    objectType
                                )
                            } as Method).invoke(
                                null,
                                state,
                                state,
                                key.code,
                                state,
                                state,
                                key.code,
                                state,
                                state,
                                key.code,
                                state,
                                state,
                                key.code,
                                state
                            ) as Int
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                        val rowOffset = state.rowOffset
                        // When the returned index matches rowOffset, the first output comes from
                        // the table at a second reflected call's index, and the second comes from
                        // row multiplier at column rowOffset.
                        if (index1 == rowOffset) {
                            val index2 = try {
                                (ReflectionCache.cache.getOrPut(-933664832) {
                                    val opacity = Drawable.resolveOpacity(0, 0).toChar()
                                    val fraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
                                    val fraction1 = TypedValue.complexToFraction(0, 0.0f, 0.0f)
                                    val intType = Int::class.javaPrimitiveType
                                    val objectType = Any::class.java
                                    (ReflectionCache.loadClass(
                                        opacity,
                                        68 - (if (fraction > 0.0f) 1 else if (fraction == 0.0f) 0 else -1),
                                        436 - (if (fraction1 > 0.0f) 1 else if (fraction1 == 0.0f) 0 else -1)
                                    ) as Class<*>).getMethod(
                                        "",
                                        objectType,
                                        objectType,
                                        intType,
                                        intType,
                                        objectType,
                                        objectType,
                                        intType,
                                        intType,
                                        objectType,
                                        intType,
                                        objectType
                                    )
                                } as Method).invoke(
                                    null,
                                    state,
                                    state,
                                    key.code,
                                    key.code,
                                    state,
                                    state,
                                    key.code,
                                    key.code,
                                    state,
                                    key.code,
                                    state
                                ) as Int
                            } catch (e: Throwable) {
                                throw e.cause ?: e
                            }
                            val secondIndex = state.multiplier * key.code + state.rowOffset
                            result[state.index] = table!![index2]
                            result[state.index + 1] = table[secondIndex]
                        } else {
                            val rowBase = state.rowBase
                            val multiplier = state.multiplier
                            // Same row: both offsets step back one place with wrap-around, so with
                            // a key code of 5 an offset of 0 becomes 4 and 3 becomes 2, and the
                            // new offsets are stored back into state.
                            if (rowBase == multiplier) {
                                val shiftedColumn = (state.colOffset + key.code - 1) % key.code
                                state.colOffset = shiftedColumn
                                val shiftedRow = (rowOffset + key.code - 1) % key.code
                                state.rowOffset = shiftedRow
                                result[state.index] = table!![rowBase * key.code + shiftedColumn]
                                result[state.index + 1] = table[multiplier * key.code + shiftedRow]
                            } else {
                                // Different rows: the first character takes row rowBase at column
                                // rowOffset, and the second takes row multiplier at column
                                // colOffset.
                                val secondIndex = multiplier * key.code + state.colOffset
                                result[state.index] = table!![rowBase * key.code + rowOffset]
                                result[state.index + 1] = table[secondIndex]
                            }
                        }
                    }
                    state.index += 2
                }
            }
            // The XOR pass covers every position, including shifted equal pairs and the odd
            // trailing character, so shift is applied before this mask.
            for (i in 0 until length) {
                result[i] = (result[i].code xor 0x359a).toChar()
            }
            // The text is returned through the first slot of outValues; each caller passes a
            // one-element array and casts that slot to String.
            outValues[0] = result.concatToString()
        }
    }

    override fun toString(): String {
        val leading = arrayOfNulls<Any>(1)
        decode((39 - TextUtils.getOffsetAfter("", 0)).toByte(), "", TextUtils.indexOf("", '0', 0, 0) + 21, leading)
        // intern returns the pooled instance for equal content, so repeated calls hand back the
        // same String object for this fragment.
        val leadingText = (leading[0] as String).intern()
        val afterQuery = arrayOfNulls<Any>(1)
        decode((32 - TextUtils.getOffsetBefore("", 0)).toByte(), "", Color.blue(0) + 9, afterQuery)
        val afterQueryText = (afterQuery[0] as String).intern()
        val filterText = filter.toString()
        val afterFilter = arrayOfNulls<Any>(1)
        decode(
            ((ViewConfiguration.getMinimumFlingVelocity() shr 16) + 86).toByte(),
            "",
            11 - View.resolveSize(0, 0),
            afterFilter
        )
        // The result is ordered as first fragment, query, second fragment, filter text, third
        // fragment, then sort converted through its own toString.
        return leadingText + query + afterQueryText + filterText + (afterFilter[0] as String).intern() + sort + ""
    }
}
