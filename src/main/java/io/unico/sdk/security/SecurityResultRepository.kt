/*
 * Exposes ranking and security results from a SecurityResultSource. Ranking data is converted with
 * toRankingResult, and the six components of the fetched security tuple are copied into a
 * SecurityResult. Both methods also step counters held in the companion object, which every
 * instance in the process shares and updates without locking. The companion also holds a private
 * pair-substitution decoder that builds a string from encoded text, a character table and a key.
 */
package io.unico.sdk.security

class SecurityResultRepository(private val source: SecurityResultSource) :
    SecurityResultProvider {

    override fun getRankingResult(): RankingResult {
        // resultCounter starts at 1 and is only ever rewritten as an even mirror plus 67 modulo
        // 128, so it stays odd and step is even on each call. For example, 1 gives step 106,
        // mirror 106 and a new counter of 45.
        val step = resultCounter + 105
        resultMirror = step % 128
        val result = source.getRankingData().toRankingResult()
        if (step % 2 != 0) {
            throw ArithmeticException("/ by zero")
        }
        resultCounter = (resultMirror + 67) % 128
        return result
    }

    override suspend fun getSecurityResult(): SecurityResult {
        // Only resultMirror changes here, so this method never moves resultCounter or the parity
        // seen by getRankingResult.
        resultMirror = (resultCounter + 33) % 128
        // first through sixth are passed in the constructor's parameter order, so reordering
        // either one changes which SecurityResult property gets each value.
        return source.fetchSecurityResult().run {
            SecurityResult(
                first,
                second,
                third,
                fourth,
                fifth,
                sixth
            )
        }
    }

    companion object {
        // Counters driving the guarded branches.
        private var decodeCounter = 0
        private var decodeMirror = 1
        private var resultMirror = 0
        private var resultCounter = 1

        private val cipherTable = charArrayOf()
        private val cipherKey = '\u64a6'

        // Decodes an encoded literal of the given length into result[0].
        private fun decode(length: Int, offset: Byte, text: String?, result: Array<Any?>) {
            val chars: CharArray?
            if (text != null) {
                decodeMirror = (decodeCounter + 63) % 128
                chars = text.toCharArray()
            } else {
                chars = null
            }
            val state = CipherState()
            val source = cipherTable
            val mirror = (decodeCounter + 69) % 128
            decodeMirror = mirror
            decodeCounter = (mirror + 119) % 128
            val table = CharArray(source.size) {
                (source[it].code.toLong() xor 0x209a0c3a7f3264a3L).toInt().toChar()
            }
            decodeMirror = (decodeCounter + 91) % 128
            // key is the grid width: each character code splits into row = code / key and column =
            // code % key, and table cells are read at row * key + column.
            val key = (0x209a0c3a7f3264a3L xor cipherKey.code.toLong()).toInt().toChar().code
            val decoded = CharArray(length)
            val end: Int
            // An odd length leaves the last character without a partner, so it is decoded alone by
            // subtracting offset, and the pair loop stops before it.
            if (length % 2 != 0) {
                end = length - 1
                decoded[end] = (chars!![end].code - offset).toChar()
            } else {
                end = length
            }
            if (end > 1) {
                var index = 0
                while (true) {
                    state.index = index
                    index = state.index
                    if (index >= end) {
                        break
                    }
                    val first = chars!![index]
                    state.first = first
                    val second = chars[index + 1]
                    state.second = second
                    // Two equal characters form no rectangle in the grid, so both are shifted back
                    // by offset instead.
                    if (first == second) {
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
                        // Different row and column: each character takes the other's column, as at
                        // opposite corners of a rectangle. With key 4, codes 5 and 10 sit at (1,1)
                        // and (2,2) and give table[6] and table[9].
                        if (firstColumn != secondColumn) {
                            if (firstRow != secondRow) {
                                decoded[index] = table[firstRow * key + secondColumn]
                                decoded[index + 1] = table[secondRow * key + firstColumn]
                            } else {
                                // Same row: each column moves one to the left with wraparound,
                                // since adding key - 1 modulo key is the same as subtracting 1, so
                                // column 0 becomes key - 1.
                                val shiftedFirstColumn = (firstColumn + key - 1) % key
                                state.firstColumn = shiftedFirstColumn
                                val shiftedSecondColumn = (secondColumn + key - 1) % key
                                state.secondColumn = shiftedSecondColumn
                                decoded[index] = table[firstRow * key + shiftedFirstColumn]
                                decoded[index + 1] = table[secondRow * key + shiftedSecondColumn]
                            }
                        } else {
                            // Same column: each row moves up by one with the same wraparound.
                            val shiftedFirstRow = (firstRow + key - 1) % key
                            state.firstRow = shiftedFirstRow
                            val shiftedSecondRow = (secondRow + key - 1) % key
                            state.secondRow = shiftedSecondRow
                            decoded[index] = table[shiftedFirstRow * key + firstColumn]
                            decoded[index + 1] = table[shiftedSecondRow * key + secondColumn]
                        }
                    }
                    index += 2
                }
            }
            decodeMirror = (decodeCounter + 53) % 128
            var position = 0
            while (position < length) {
                // decodeCounter starts at 0 and each call sets it to (counter + 69 + 119) mod 128,
                // which stays even, and this loop never changes it. So step is odd, and every
                // character is XORed and position advances by one.
                val step = decodeCounter + 91
                decodeMirror = step % 128
                if (step % 2 == 0) {
                    decoded[position] = (decoded[position].code or 0x4d7).toChar()
                    position += 64
                    continue
                }
                decoded[position] = (decoded[position].code xor 0x359a).toChar()
                position++
            }
            result[0] = String(decoded)
        }
    }
}
