/*
 * Keeps lists of values as delimited text in SharedPreferences under a key. append adds a String
 * value after the text already stored, read splits that text back into a list, and clear removes
 * the key. Separator strings come from a private pair-substitution decoder that reads a table and
 * key set by initCipher, which the companion's init block runs before its first decode. Counters
 * in the companion are shared by every instance and stepped on each call. primaryCounter stays odd
 * and secondaryCounter even, and that parity settles every parity check in the class.
 */
package io.unico.sdk.security

import android.content.SharedPreferences
import android.os.Process
import android.text.TextUtils
import android.view.ViewConfiguration

class SharedPreferencesStorage(private val preferences: SharedPreferences) :
    KeyValueStorage {
    override fun read(key: String): List<Any>? {
        // primaryCounter is odd, so step is even and the branch that throws is skipped. The same
        // check recurs with other offsets throughout the class.
        val step = primaryCounter + 105
        secondaryCounter = step % 128
        if (step % 2 != 0) {
            preferences.getString(key, "")
            throw NullPointerException()
        }
        // getString returns the "" default when the key is absent, so a missing key and blank
        // stored text both take the blank path and read returns null.
        val stored = preferences.getString(key, "")
        val blank: Boolean
        if (stored != null && !stored.isBlank()) {
            primaryCounter = (secondaryCounter + 59) % 128
            blank = false
        } else {
            blank = true
        }
        // Stays null when nothing is stored under the key.
        var list: List<Any>? = null
        val next: Int
        if (!blank) {
            list = splitEntries(stored!!).toMutableList()
            next = primaryCounter + 119
        } else {
            next = primaryCounter + 111
        }
        secondaryCounter = next % 128
        return list
    }

    override fun clear(key: String) {
        val step = primaryCounter + 67
        secondaryCounter = step % 128
        // apply writes in the background and reports no result, unlike the commit used in
        // appendEntry.
        preferences.edit()
            .remove(key)
            .apply()
        if (step % 2 != 0) {
            throw ArithmeticException("/ by zero")
        }
    }

    override fun append(entry: StorageEntry): Boolean {
        val step = secondaryCounter + 55
        primaryCounter = step % 128
        val editor = preferences.edit()
        // Only String values are stored. Any other type returns false without writing, and the
        // editor obtained above is never committed.
        return if (entry.value is String) {
            val next = primaryCounter + 125
            secondaryCounter = next % 128
            if (next % 2 != 0) {
                appendEntry(entry, editor)
                throw NullPointerException()
            }
            appendEntry(entry, editor)
        } else {
            false
        }
    }

    // Stores the value alone, or after the existing text and a separator.
    private fun appendEntry(entry: StorageEntry, editor: SharedPreferences.Editor): Boolean {
        val stored = preferences.getString(entry.key, "")
        val blank = if (stored != null) {
            val step = primaryCounter + 15
            secondaryCounter = step % 128
            if (step % 2 != 0) {
                stored.isBlank()
                throw NullPointerException()
            }
            stored.isBlank()
        } else {
            true
        }
        // The blank path writes the value alone, so the first entry has no leading separator.
        // Appending "a" to nothing stores "a", and appending "b" then stores "a", the separator
        // and "b".
        if (blank) {
            val step = secondaryCounter + 11
            primaryCounter = step % 128
            if (step % 2 == 0) {
                editor.putString(entry.key, entry.value.toString())
                throw NullPointerException()
            }
            editor.putString(entry.key, entry.value.toString())
        } else {
            val key = entry.key
            val builder = StringBuilder(stored!!)
            // The separator's length and offset are taken from ViewConfiguration values shifted
            // right, and the decoded separator is interned before it is placed between the old
            // text and the new value.
            val length = 3 - (ViewConfiguration.getScrollBarSize() shr 8)
            val offset = ((ViewConfiguration.getEdgeSlop() shr 16) + 41).toByte()
            val out = arrayOfNulls<Any>(1)
            decode(length, offset, "", out)
            editor.putString(
                key,
                builder.append((out[0] as String).intern()).append(entry.value).toString()
            )
        }
        // commit writes synchronously, and its boolean becomes the method's result, so append
        // reports whether the write succeeded.
        val committed = editor.commit()
        val step = secondaryCounter + 91
        primaryCounter = step % 128
        if (step % 2 == 0) {
            throw NullPointerException()
        }
        return committed
    }

    companion object {
        // Counters driving the guarded branches.
        private var primaryCounter = 1
        private var secondaryCounter = 0
        private var decodeCounter = 0
        private var decodeMirror = 1

        private var cipherTable = charArrayOf()
        private var cipherKey = '\u0000'

        private val decodedTag: String

        init {
            // initCipher must run first, because decode reads cipherTable and cipherKey and this
            // block decodes decodedTag.
            initCipher()
            val timeout = ViewConfiguration.getGlobalActionKeyTimeout()
            // The sign of the timeout becomes the length: negative maps to -1, zero to 0 and
            // positive to 1.
            val length = if (timeout < 0L) -1 else if (timeout == 0L) 0 else 1
            // Android thread priorities run from -20 to 19, so adding 20 and shifting right by 6
            // gives 0 for any of them and the offset is 76.
            val offset = ((((Process.getThreadPriority(0) + 20) shr 6) + 76)).toByte()
            val out = arrayOfNulls<Any>(1)
            decode(length, offset, "", out)
            decodedTag = (out[0] as String).intern()
            val next = primaryCounter + 53
            secondaryCounter = next % 128
            if (next % 2 != 0) {
                throw NullPointerException()
            }
        }

        /**
         * With primaryCounter odd, step is even, so the second branch runs and its decoded text is
         * the only delimiter given to split. split keeps empty pieces, so adjacent separators
         * yield "" entries.
         */
        private fun splitEntries(text: String): List<String> {
            val step = primaryCounter + 71
            secondaryCounter = step % 128
            val list: List<String>
            if (step % 2 != 0) {
                val delimiters = arrayOf("")
                val length = -TextUtils.lastIndexOf("", '\u007f', 1)
                val offset = (7 % TextUtils.getOffsetAfter("", 0)).toByte()
                val out = arrayOfNulls<Any>(1)
                decode(length, offset, "", out)
                delimiters[1] = (out[0] as String).intern()
                list = text.split(*delimiters)
            } else {
                val length = -TextUtils.lastIndexOf("", '0', 0)
                val offset = (76 - TextUtils.getOffsetAfter("", 0)).toByte()
                val delimiters = arrayOf("")
                val out = arrayOfNulls<Any>(1)
                decode(length, offset, "", out)
                delimiters[0] = (out[0] as String).intern()
                list = text.split(*delimiters)
            }
            val next = primaryCounter + 55
            secondaryCounter = next % 128
            if (next % 2 != 0) {
                throw NullPointerException()
            }
            return list
        }

        @JvmStatic
        fun initCipher() {
            cipherTable = charArrayOf()
            cipherKey = '\u64a1'
        }

        // Decodes an encoded literal of the given length into result[0].
        private fun decode(length: Int, offset: Byte, text: String?, result: Array<Any?>) {
            val chars: CharArray?
            if (text != null) {
                decodeMirror = (decodeCounter + 41) % 128
                chars = text.toCharArray()
                decodeMirror = (decodeCounter + 53) % 128
            } else {
                chars = null
            }
            val state = CipherState()
            val source = cipherTable
            val table = CharArray(source.size) {
                (source[it].code.toLong() xor 0x209a0c3a7f3264a3L).toInt().toChar()
            }
            val key = (0x209a0c3a7f3264a3L xor cipherKey.code.toLong()).toInt().toChar().code
            val decoded = CharArray(length)
            val end: Int
            // An odd length leaves the last character unpaired, so it is decoded alone by
            // subtracting offset and the pair loop stops before it.
            if (length % 2 != 0) {
                end = length - 1
                decoded[end] = (chars!![end].code - offset).toChar()
            } else {
                end = length
            }
            if (end > 1) {
                decodeCounter = (decodeMirror + 121) % 128
                var index = 0
                while (true) {
                    state.index = index
                    index = state.index
                    if (index >= end) {
                        break
                    }
                    // The decodeCounter and decodeMirror updates in this loop feed no table index,
                    // so they never change the decoded text.
                    var step = (decodeCounter + 19) % 128
                    decodeMirror = step
                    val first = chars!![index]
                    state.first = first
                    val second = chars[index + 1]
                    state.second = second
                    // Equal characters have no rectangle in the grid, so both are shifted back by
                    // offset.
                    if (first == second) {
                        step += 57
                        decodeCounter = step % 128
                        decoded[index] = (first.code - offset).toChar()
                        decoded[index + 1] = (second.code - offset).toChar()
                    } else {
                        val firstRow = first.code / key
                        state.firstRow = firstRow
                        val firstColumn = first.code % key
                        state.firstColumn = firstColumn
                        val secondRow = second.code / key
                        state.secondRow = secondRow
                        val secondColumn = second.code % key
                        state.secondColumn = secondColumn
                        // Same column: each row moves up by one, wrapping via (row + key - 1) %
                        // key.
                        if (firstColumn == secondColumn) {
                            decodeCounter = (step + 1) % 128
                            val shiftedFirstRow = (firstRow + key - 1) % key
                            state.firstRow = shiftedFirstRow
                            val shiftedSecondRow = (secondRow + key - 1) % key
                            state.secondRow = shiftedSecondRow
                            decoded[index] = table[shiftedFirstRow * key + firstColumn]
                            decoded[index + 1] = table[shiftedSecondRow * key + secondColumn]
                        } else if (firstRow != secondRow) {
                            decoded[index] = table[firstRow * key + secondColumn]
                            decoded[index + 1] = table[secondRow * key + firstColumn]
                        } else {
                            decodeCounter = (step + 25) % 128
                            val shiftedFirstColumn = (firstColumn + key - 1) % key
                            state.firstColumn = shiftedFirstColumn
                            val shiftedSecondColumn = (secondColumn + key - 1) % key
                            state.secondColumn = shiftedSecondColumn
                            decoded[index] = table[firstRow * key + shiftedFirstColumn]
                            decoded[index + 1] = table[secondRow * key + shiftedSecondColumn]
                        }
                    }
                    index += 2
                }
            }
            // Every character is XORed with the same constant after pair substitution, whichever
            // path its pair took.
            for (position in 0 until length) {
                decoded[position] = (decoded[position].code xor 0x359a).toChar()
            }
            result[0] = String(decoded)
        }
    }
}
