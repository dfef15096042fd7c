/*
 * Holds an optional Boolean flag and an optional list of NamedValue items, and turns them into a
 * two-entry map, value-based equality and hashing, and a readable string. toMap and toString get
 * their key and label text from the companion decode, which fills out[0] from an input char array
 * and a per-call key. toMap passes items through values, so each NamedValue becomes its own nested
 * map. The methods also step flipState and flipCounter, companion vars shared by every instance,
 * and these counts never enter a returned map, string or hash.
 */
package io.unico.sdk.security

import android.graphics.ImageFormat
import android.os.Process
import android.view.KeyEvent
import android.view.ViewConfiguration

/**
 * Both fields may be null: a null flag is stored in the map as null, and null items become an
 * empty list.
 */
class FlaggedNamedValues(
    private var flag: Boolean?,
    private var items: List<NamedValue>?
) {

    fun toMap(): Map<String, Any?> {
        // Each counter update takes the sum modulo 128, so the counters stay within 0..127.
        val i = flipState + 89
        flipCounter = i % 128
        // The key passed to decode is a platform call result plus a fixed offset, and decode uses
        // it as the per-index multiplier.
        val flagKeyLength = ImageFormat.getBitsPerPixel(0) + 25148
        val out = arrayOfNulls<Any>(1)
        decode("", flagKeyLength, out)
        // intern returns the pooled instance, so repeated calls share one String object for the
        // key.
        val flagKey = (out[0] as String).intern()
        // toByte keeps only the low 8 bits of the mask, as a signed value, before the offset is
        // added.
        val itemsKeyLength = KeyEvent.getModifierMetaStateMask().toByte() + 44352
        val out1 = arrayOfNulls<Any>(1)
        decode("", itemsKeyLength, out1)
        val itemsKey = (out1[0] as String).intern()
        // mapOf keeps insertion order with the flag key first, and if both decoded keys were equal
        // the later pair would overwrite the first and leave one entry.
        val result = mapOf(flagKey to flag, itemsKey to values(items))
        val i4 = flipState + 113
        flipCounter = i4 % 128
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            val i = flipCounter + 113
            flipState = i % 128
            return true
        }
        if (other is FlaggedNamedValues) {
            // Flags are compared first, with null equal only to null, and items are compared by
            // List equality, which calls NamedValue.equals pair by pair in order.
            if (flag != other.flag) {
                return false
            }
            if (items == other.items) {
                return true
            }
            val i = flipCounter + 23
            flipState = i % 128
            if (i % 2 == 0) {
                throw NullPointerException()
            }
            return false
        }
        // Any other type, null included, compares unequal.
        val counter = flipState
        val i = counter + 119
        flipCounter = i % 128
        val i2 = counter + 113
        flipCounter = i2 % 128
        return false
    }

    /**
     * Hash is 31 times the flag hash plus the items hash, with null counting as 0; for example,
     * flag true (Boolean hash 1231) and null items give 38161.
     */
    override fun hashCode(): Int {
        val currentFlag = this.flag
        var itemsHash = 0
        val flagHash: Int
        if (currentFlag == null) {
            val i2 = flipState + 109
            flipCounter = i2 % 128
            flagHash = 0
        } else {
            flagHash = currentFlag.hashCode()
        }
        val result = flagHash * 31
        val currentItems = this.items
        if (currentItems != null) {
            itemsHash = currentItems.hashCode()
            val i3 = flipCounter + 13
            flipState = i3 % 128
        } else {
            val i3 = flipState + 63
            flipCounter = i3 % 128
        }
        return result + itemsHash
    }

    override fun toString(): String {
        val builder = StringBuilder()
        // The shift keeps only the bits above bit 23 of the cache size, and that value is
        // subtracted from the constant.
        val length = 18013 - (ViewConfiguration.getMaximumDrawingCacheSize() shr 24)
        val out = arrayOfNulls<Any>(1)
        decode("", length, out)
        val builder1 = builder.append((out[0] as String).intern()).append(flag)
        // For any pid below 4194304 the shift yields 0, so the length is 59333.
        val length1 = 59333 - (Process.myPid() shr 22)
        val out1 = arrayOfNulls<Any>(1)
        decode("", length1, out1)
        // The output is the prefix, the flag, a separator, then items through List.toString, which
        // calls NamedValue.toString on each element, and a closing parenthesis.
        val text = builder1.append((out1[0] as String).intern()).append(items).append(')').toString()
        val i2 = flipState + 33
        flipCounter = i2 % 128
        return text
    }

    companion object {
        private var flipState = 1
        private var flipCounter = 0
        private var toggleState = 0
        private var toggleCounter = 1
        /**
         * keyL is XORed with a fixed constant inside decode to form the mask applied to every
         * char.
         */
        private var keyL: Long = -3695229000351239244

        // Decodes an encoded string constant into out[0].
        private fun decode(app: String?, key: Int, out: Array<Any?>) {
            var charArray: CharArray? = null
            if (app != null) {
                val i = toggleCounter + 33
                toggleState = i % 128
                charArray = app.toCharArray()
            }
            // This instance only carries key and index for the two loops below.
            val heapContext = AppSecResultException()
            heapContext.key = key
            // A null app leaves charArray null, so the !! throws NullPointerException, and the
            // output has the same length as the input.
            val length = charArray!!.size
            val longArray = LongArray(length)
            heapContext.index = 0
            val i = toggleState + 23
            toggleCounter = i % 128
            while (heapContext.index < charArray.size) {
                var index = heapContext.index
                // The multiply binds before the infix xor, so for index 0 the index term is 0 and
                // only the fixed mask applies, while index 2 with key k XORs in 2k.
                longArray[index] =
                    charArray[index].code.toLong() xor index.toLong() * heapContext.key xor (keyL xor 0xb408a8956c60d538uL.toLong())
                index++
                heapContext.index = index
                val i3 = toggleState + 39
                toggleCounter = i3 % 128
            }
            val charArray1 = CharArray(length)
            heapContext.index = 0
            while (heapContext.index < charArray.size) {
                var index = heapContext.index
                val i3 = toggleState + 117
                toggleCounter = i3 % 128
                if (i3 % 2 == 0) {
                    // toInt then toChar keeps only the low 16 bits of the long.
                    charArray1[index] = longArray[index].toInt().toChar()
                    index %= 1
                } else {
                    charArray1[index] = longArray[index].toInt().toChar()
                    index++
                }
                heapContext.index = index
            }
            // out acts as an out-parameter, and callers cast out[0] to String.
            out[0] = String(charArray1)
        }

        /**
         * A null list gives an empty list, otherwise one map per item via NamedValue.values in
         * iteration order, and toList returns a fresh read-only copy.
         */
        private fun values(list: List<NamedValue>?): List<Map<String, Any>> {
            val arrayList = ArrayList<Map<String, Any>>()
            if (list != null) {
                val i = flipState + 7
                flipCounter = i % 128
                val iterator = list.iterator()
                while (iterator.hasNext()) {
                    val i2 = flipState + 91
                    flipCounter = i2 % 128
                    if (i2 % 2 != 0) {
                        arrayList.add(iterator.next().values())
                        throw NullPointerException()
                    }
                    arrayList.add(iterator.next().values())
                }
            } else {
                val i = flipCounter + 71
                flipState = i % 128
            }
            return arrayList.toList()
        }
    }
}
