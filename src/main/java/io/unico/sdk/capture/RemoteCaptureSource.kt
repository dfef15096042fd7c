/*
 * Fetches a capture response over the network. RemoteCaptureSource reads two stored ids and a
 * token from secureStore, uses them as the request base and as header values, and wraps the result
 * or the failure in an Outcome. The path and the header names are not literals: the companion's
 * init block builds them once, before first use, with two char decoders (decodePairs and
 * decodeBlocks). The decoders' steps are methods loaded by reflection and kept in
 * ReflectionCache.methods. Counters in the companion are shared by every instance and updated on
 * each call, and fetch and readToken take different paths depending on their parity.
 */
package io.unico.sdk.capture

import android.graphics.Color
import android.graphics.ImageFormat
import android.media.AudioTrack
import android.os.Process
import android.os.SystemClock
import android.text.TextUtils
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import java.lang.reflect.Method
import kotlin.math.sign

/**
 * Implements CaptureSource with requestBuilder as transport and secureStore as the source of the
 * values it sends. It keeps no per-call state itself, since every counter and decoded string lives
 * in the companion.
 */
class RemoteCaptureSource(
    private val requestBuilder: RequestBuilder,
    private val secureStore: SecureStore
) : CaptureSource {

    /**
     * Returns Success only when all three reads succeed and execute returns a non-null value that
     * casts to CaptureResponse. A null response gives EmptyResponse, a failed cast gives
     * InvalidResponse, and any Exception from the reads or the builder gives RequestFailed.
     */
    override suspend fun fetch(
        request: CaptureRequest
    ): Outcome<CaptureResponse> {
        // The parity check runs before the try block, so its NullPointerException reaches the
        // caller instead of becoming an Outcome. Example: flowState 5 gives entry 130, which is
        // even, so the call goes on; flowState 4 gives 129, which is odd, so it throws.
        val entry = flowState + 125
        flowCounter = entry % 128
        if (entry % 2 != 0) {
            throw NullPointerException()
        }
        return try {
            // Reads run in this order: biometry id, document id, token. The first missing value
            // throws, which skips the later reads and the request.
            val biometryId = readId(request.biometryKey())
            val documentId = readId(request.documentKey())
            val token = readToken(request.tokenKey())
            // biometryId becomes the request base. The document id, the token and the request's
            // own header value travel as headers beside the fixed header pair, under names built
            // once in init.
            val response = requestBuilder
                .withBase(biometryId)
                .withPath(requestPath)
                .withHeaders(
                    mapOf(
                        fixedHeader to fixedHeaderValue,
                        documentHeader to documentId,
                        tokenHeader to token,
                        valueHeader to request.headerValue()
                    )
                )
                .execute(CaptureResponse::class.java)
            if (response != null) {
                try {
                    // The cast is wrapped separately so that a response of the wrong type is
                    // reported as InvalidResponse rather than falling through to the outer
                    // RequestFailed.
                    Outcome.Success(response as CaptureResponse)
                } catch (e: Exception) {
                    Outcome.Failure(CaptureError.InvalidResponse)
                }
            } else {
                Outcome.Failure(CaptureError.EmptyResponse)
            }
        } catch (e: Exception) {
            // Catches any Exception from the block, including the NullPointerException readToken
            // can throw for a missing token, so that case also ends as RequestFailed.
            Outcome.Failure(CaptureError.RequestFailed)
        }
    }

    /**
     * Looks up the value stored under id with type ID and throws CaptureError.MissingId when none
     * exists. The counters change before and after the read, so later parity checks depend on how
     * many reads have run.
     */
    private fun readId(id: String): String {
        val entry = flowState + 71
        flowCounter = entry % 128
        val value = secureStore.read(storageKey(id, ValueType.ID))
            ?: throw CaptureError.MissingId
        val exit = flowCounter + 9
        flowState = exit % 128
        return value
    }

    /**
     * Same lookup as readId but with type TOKEN, so one id can hold both an id value and a token
     * without collision.
     */
    private fun readToken(id: String): String {
        val entry = flowCounter + 87
        flowState = entry % 128
        val value = secureStore.read(storageKey(id, ValueType.TOKEN))
        if (value == null) {
            val missing = flowState + 61
            flowCounter = missing % 128
            // For a missing token, an odd count throws NullPointerException instead of
            // MissingToken. For example, flowState 2 gives 63 and takes this branch, while
            // flowState 3 gives 64 and throws MissingToken.
            if (missing % 2 != 0) {
                CaptureError.MissingToken
                throw NullPointerException()
            }
            throw CaptureError.MissingToken
        }
        val exit = flowState + 53
        flowCounter = exit % 128
        return value
    }

    /**
     * Holds the state that all instances share: the decoder keys and alphabet, the counters
     * updated on every call, and the path and header strings built once at class load.
     */
    companion object {
        // Counters that drive the obfuscated branch checks.
        private var decodeCounter = 0
        private var decodeState = 1
        private var firstRoundSalt = '\u0000'
        private var flowCounter = 0
        private var gridSeed = '\u0000'
        private var secondRoundSalt = '\u0000'
        private var secondRoundKey = '\u0000'
        private var firstRoundKey = '\u0000'
        private var alphabet: CharArray? = null
        /**
         * Built once in init and interned. fetch reads these on every call, so class
         * initialisation must finish before the first request.
         */
        private val requestPath: String
        private val valueHeader: String
        private val tokenHeader: String
        private val documentHeader: String
        private val fixedHeaderValue: String
        private val fixedHeader: String
        private var flowState = 0

        /**
         * Each value is made the same way: a key byte and a length are computed from platform
         * calls, the decoder writes its string into a one-element out array, and out[0] is cast
         * and interned. resetCipherKeys must run first because both decoders read the keys and
         * alphabet it sets.
         */
        init {
            flowState = 1
            resetCipherKeys()
            val pathKey = (87 - Color.green(0)).toByte()
            val pathLength = 48 - (ViewConfiguration.getPressedStateDuration() shr 16)
            val pathOut = arrayOfNulls<Any>(1)
            decodePairs(pathKey, "", pathLength, pathOut)
            requestPath = (pathOut[0] as String).intern()
            val valueKey = ((Process.myTid() shr 22) + 38).toByte()
            val valueLength = (ViewConfiguration.getFadingEdgeLength() shr 16) + 12
            val valueOut = arrayOfNulls<Any>(1)
            decodePairs(valueKey, "", valueLength, valueOut)
            valueHeader = (valueOut[0] as String).intern()
            val tokenKey = ((ViewConfiguration.getTouchSlop() shr 8) + 42).toByte()
            val tokenLength = 13 - View.resolveSize(0, 0)
            val tokenOut = arrayOfNulls<Any>(1)
            decodePairs(tokenKey, "", tokenLength, tokenOut)
            tokenHeader = (tokenOut[0] as String).intern()
            val documentKey = (Color.green(0) + 71).toByte()
            val documentLength = 6 - Color.argb(0, 0, 0, 0)
            val documentOut = arrayOfNulls<Any>(1)
            decodePairs(documentKey, "", documentLength, documentOut)
            documentHeader = (documentOut[0] as String).intern()
            val fixedValueLength = (ViewConfiguration.getWindowTouchSlop() shr 8) + 16
            val fixedValueOut = arrayOfNulls<Any>(1)
            // Unlike the other values, this one uses decodeBlocks, which takes no key byte and
            // reads the round keys and salts from the companion instead.
            decodeBlocks("", fixedValueLength, fixedValueOut)
            fixedHeaderValue = (fixedValueOut[0] as String).intern()
            val fixedKey = (ImageFormat.getBitsPerPixel(0) + 8).toByte()
            val fixedLength = TextUtils.indexOf("", '0', 0) + 13
            val fixedOut = arrayOfNulls<Any>(1)
            decodePairs(fixedKey, "", fixedLength, fixedOut)
            fixedHeader = (fixedOut[0] as String).intern()
            // Runs after all decoding, so it sees flowCounter as left by init.
            val exit = flowCounter + 5
            flowState = exit % 128
        }

        /**
         * Sets the alphabet and the five char keys that the decoders read. A later call restores
         * these values for any decode that follows.
         */
        @JvmStatic
        fun resetCipherKeys() {
            alphabet = charArrayOf()
            gridSeed = '\u3ce4'
            secondRoundSalt = '\u7af5'
            firstRoundKey = '\u0b8f'
            secondRoundKey = '\ud547'
            firstRoundSalt = '\udb19'
        }

        // Decodes two-char blocks with 16 rounds; the round steps are looked up by reflection.
        private fun decodeBlocks(encoded: String, length: Int, out: Array<Any?>) {
            // An even entry throws before any decoding. With decodeCounter 0 the entry is 37,
            // which is odd, so decoding proceeds.
            val entry = decodeCounter + 37
            decodeState = entry % 128
            if (entry % 2 == 0) {
                throw NullPointerException()
            }
            val source = encoded.toCharArray()
            val cursor = BlockCursor()
            val decoded = CharArray(source.size)
            cursor.index = 0
            val block = CharArray(2)
            // Reads chars two at a time, so encoded must have even length; an odd trailing char
            // would make the read at index + 1 go past the end.
            while (cursor.index < source.size) {
                block[0] = source[cursor.index]
                block[1] = source[cursor.index + 1]
                // Each block gets 16 rounds. sum starts at 58224 and drops by 40503 each round, so
                // over a block it falls by 16 × 40503 = 648048.
                var sum = 58224
                var round = 0
                while (round < 16) {
                    val high = block[1]
                    val low = block[0]
                    // The first half-step mixes the low char with sum and firstRoundKey. The
                    // reflected call then combines that result with the high char to give the new
                    // high char.
                    val firstMix = (low.code + sum) xor
                        ((low.code shl 4) + (firstRoundKey.code.toLong() xor 0x67d93d96a7bbf2dL).toInt().toChar().code)
                    val firstShift = low.code ushr 5
                    val firstSalt = firstRoundSalt
                    val cache = ReflectionCache.methods
                    val newHigh = try {
                        val args = arrayOf<Any?>(high.code, firstMix, firstShift, firstSalt.code)
                        // The method is looked up once under this key and then reused. Both
                        // half-steps share the key, so the second lookup normally finds the method
                        // the first one stored.
                        var method = cache[-1041015389]
                        if (method == null) {
                            val type = ReflectionCache.loadClass(
                                (-1 - Process.getGidForName("")).toChar(),
                                67 - ImageFormat.getBitsPerPixel(0),
                                207 - (ViewConfiguration.getKeyRepeatDelay() shr 16)
                            ) as Class<*>
                            val intType = Int::class.javaPrimitiveType
                            method = type.getMethod("", intType, intType, intType, intType)
                            cache[-1041015389] = method
                        }
                        (method as Method).invoke(null, *args) as Char
                    } catch (e: Throwable) {
                        // Rethrows the cause when reflection wraps an error, so callers see the
                        // step's own exception instead of the reflective wrapper.
                        throw e.cause ?: e
                    }
                    block[1] = newHigh
                    val current = block[0]
                    // The second half-step uses the new high char and secondRoundKey to produce
                    // the new low char, so swapping the two half-steps would change every result.
                    val secondMix = (newHigh.code + sum) xor
                        ((newHigh.code shl 4) + (secondRoundKey.code.toLong() xor 0x67d93d96a7bbf2dL).toInt().toChar().code)
                    val secondShift = newHigh.code ushr 5
                    val secondSalt = secondRoundSalt
                    val newLow = try {
                        val args = arrayOf<Any?>(current.code, secondMix, secondShift, secondSalt.code)
                        var method = cache[-1041015389]
                        if (method == null) {
                            val elapsed = SystemClock.elapsedRealtimeNanos()
                            val minVolume = AudioTrack.getMinVolume()
                            val type = ReflectionCache.loadClass(
                                ((Process.getThreadPriority(0) + 20) shr 6).toChar(),
                                69 - elapsed.sign,
                                207 - (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1)
                            ) as Class<*>
                            val intType = Int::class.javaPrimitiveType
                            method = type.getMethod("", intType, intType, intType, intType)
                            cache[-1041015389] = method
                        }
                        (method as Method).invoke(null, *args) as Char
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    block[0] = newLow
                    sum -= 40503
                    round++
                    val counter = decodeCounter + 27
                    decodeState = counter % 128
                }
                // Writes the finished block back at the positions it was read from, so output
                // order matches input order.
                decoded[cursor.index] = block[0]
                decoded[cursor.index + 1] = block[1]
                // Advances the cursor to the next block.
                try {
                    // In the shown loop, cursor.index changes only through this call, so the loop
                    // ends only if the call moves the cursor forward.
                    val args = arrayOf<Any?>(cursor, cursor)
                    val cache = ReflectionCache.methods
                    var method = cache[704718405]
                    if (method == null) {
                        val elapsed = SystemClock.elapsedRealtimeNanos()
                        method = (ReflectionCache.loadClass(
                            (ViewConfiguration.getTapTimeout() shr 16).toChar(),
                            (ViewConfiguration.getKeyRepeatDelay() shr 16) + 68,
                            208 - elapsed.sign
                        ) as Class<*>).getMethod("", Any::class.java, Any::class.java)
                        cache[704718405] = method
                    }
                    (method as Method).invoke(null, *args)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            // Keeps only the first length chars, so length must not exceed the encoded size; any
            // chars past it are dropped.
            out[0] = String(decoded, 0, length)
        }

        // Decodes char pairs through a grid built from the alphabet, then unmasks every char.
        private fun decodePairs(key: Byte, encoded: String, length: Int, out: Array<Any?>) {
            // Unlike decodeBlocks, this method has no parity throw at entry; it only updates the
            // counters.
            val entry = decodeCounter + 51
            decodeState = entry % 128
            val source = encoded.toCharArray()
            val state = PairState()
            // When alphabet is set, each char goes through the reflected one-argument method into
            // a new array. grid becomes that mapped copy, and alphabet itself is left unchanged.
            var grid = alphabet
            if (grid != null) {
                val size = grid.size
                val mapped = CharArray(size)
                val counter = decodeState + 119
                decodeCounter = counter % 128
                for (position in 0 until size) {
                    val symbol = grid[position]
                    mapped[position] = try {
                        val args = arrayOf<Any?>(symbol.code)
                        val cache = ReflectionCache.methods
                        var method = cache[690225377]
                        if (method == null) {
                            method = (ReflectionCache.loadClass(
                                ((Process.getThreadPriority(0) + 20) shr 6).toChar(),
                                TextUtils.getOffsetBefore("", 0) + 68,
                                436 - (ViewConfiguration.getDoubleTapTimeout() shr 16)
                            ) as Class<*>).getMethod("", Int::class.javaPrimitiveType)
                            cache[690225377] = method
                        }
                        (method as Method).invoke(null, *args) as Char
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                }
                grid = mapped
            }
            val seed = gridSeed
            // width is the grid's row length. It comes from gridSeed through the same cached
            // method as the alphabet mapping, and the grid is indexed as row * width + column.
            val width = try {
                val args = arrayOf<Any?>(seed.code)
                val cache = ReflectionCache.methods
                var method = cache[690225377]
                if (method == null) {
                    val zoomTimeout = ViewConfiguration.getZoomControlsTimeout()
                    method = (ReflectionCache.loadClass(
                        TextUtils.indexOf("", "").toChar(),
                        zoomTimeout.sign + 67,
                        436 - (ViewConfiguration.getFadingEdgeLength() shr 16)
                    ) as Class<*>).getMethod("", Int::class.javaPrimitiveType)
                    cache[690225377] = method
                }
                (method as Method).invoke(null, *args) as Char
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            val decoded = CharArray(length)
            val pairedLength: Int
            // An odd length leaves one unpaired last char, which is only shifted down by key. For
            // example, length 5 gives pairedLength 4 and decoded[4] = source[4] - key.
            if (length % 2 != 0) {
                pairedLength = length - 1
                decoded[pairedLength] = (source[pairedLength].code - key).toChar()
            } else {
                pairedLength = length
            }
            if (pairedLength > 1) {
                val counter = decodeState + 29
                decodeCounter = counter % 128
                state.index = 0
                while (state.index < pairedLength) {
                    val position = state.index
                    val firstChar = source[position]
                    state.first = firstChar
                    val secondChar = source[position + 1]
                    state.second = secondChar
                    // A pair of two equal chars skips the grid, and both chars are shifted down by
                    // key.
                    if (firstChar != secondChar) {
                        val cache = ReflectionCache.methods
                        // state is passed to the reflected call, and its row and column fields are
                        // read right after it. This call therefore places both chars in the grid
                        // before one of the three cases below is chosen.
                        val column = try {
                            val args = arrayOf<Any?>(
                                state, state, width.code, state, state, width.code,
                                state, state, width.code, state, state, width.code, state
                            )
                            var method = cache[418068620]
                            if (method == null) {
                                val packed = ExpandableListView.getPackedPositionForChild(0, 0)
                                val type = ReflectionCache.loadClass(
                                    (-1 - packed.sign).toChar(),
                                    TextUtils.indexOf("", "", 0, 0) + 68,
                                    Color.rgb(0, 0, 0) + 16777423
                                ) as Class<*>
                                val objectType = Any::class.java
                                val intType = Int::class.javaPrimitiveType
                                method = type.getMethod(
                                    "",
                                    objectType, objectType, intType, objectType, objectType, intType,
                                    objectType, objectType, intType, objectType, objectType, intType, objectType
                                )
                                cache[418068620] = method
                            }
                            (method as Method).invoke(null, *args) as Int
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                        val secondColumn = state.secondColumn
                        // Same column: a second reflected call gives the grid index for the first
                        // char, while the second char keeps its own row and column.
                        if (column == secondColumn) {
                            val target = try {
                                val args = arrayOf<Any?>(
                                    state, state, width.code, width.code, state, state,
                                    width.code, width.code, state, width.code, state
                                )
                                var method = cache[-933664832]
                                if (method == null) {
                                    val minVolume = AudioTrack.getMinVolume()
                                    val type = ReflectionCache.loadClass(
                                        TextUtils.indexOf("", "", 0).toChar(),
                                        (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1) + 68,
                                        TextUtils.lastIndexOf("", '0') + 437
                                    ) as Class<*>
                                    val objectType = Any::class.java
                                    val intType = Int::class.javaPrimitiveType
                                    method = type.getMethod(
                                        "",
                                        objectType, objectType, intType, intType, objectType, objectType,
                                        intType, intType, objectType, intType, objectType
                                    )
                                    cache[-933664832] = method
                                }
                                (method as Method).invoke(null, *args) as Int
                            } catch (e: Throwable) {
                                throw e.cause ?: e
                            }
                            val secondIndex = state.secondRow * width.code + state.secondColumn
                            val at = state.index
                            decoded[at] = grid!![target]
                            decoded[at + 1] = grid[secondIndex]
                        } else {
                            val firstRow = state.firstRow
                            val secondRow = state.secondRow
                            // Same row: both columns move one place left with wrap-around. With
                            // width 5, column 0 becomes (0 + 5 - 1) % 5 = 4 and column 3 becomes
                            // 2.
                            if (firstRow == secondRow) {
                                val rowCounter = decodeState + 57
                                decodeCounter = rowCounter % 128
                                val firstColumn = (state.firstColumn + width.code - 1) % width.code
                                state.firstColumn = firstColumn
                                val nextSecondColumn = (secondColumn + width.code - 1) % width.code
                                state.secondColumn = nextSecondColumn
                                val at = state.index
                                decoded[at] = grid!![firstRow * width.code + firstColumn]
                                decoded[at + 1] = grid[secondRow * width.code + nextSecondColumn]
                            } else {
                                // Different row and column: each char takes the other's column in
                                // its own row. With width 5, first at row 1 column 0 and second at
                                // row 2 column 3 give indexes 1*5+3 = 8 and 2*5+0 = 10.
                                val secondIndex = secondRow * width.code + state.firstColumn
                                val at = state.index
                                decoded[at] = grid!![firstRow * width.code + secondColumn]
                                decoded[at + 1] = grid[secondIndex]
                            }
                        }
                    } else {
                        decoded[position] = (firstChar.code - key).toChar()
                        decoded[position + 1] = (secondChar.code - key).toChar()
                    }
                    // Advances by a full pair. pairedLength is even, so index never lands on the
                    // odd tail handled earlier.
                    state.index += 2
                }
            }
            // The XOR runs over every position, including the tail and the pairs shifted by key,
            // so it is the final step for all chars.
            for (position in 0 until length) {
                decoded[position] = (decoded[position].code xor 0x359a).toChar()
            }
            out[0] = String(decoded)
        }

        /**
         * Every value this class reads is scoped to StorageScope.SDK; only the ValueType separates
         * an id from a token stored under the same name.
         */
        private fun storageKey(id: String, type: ValueType): StorageKey {
            val key = StorageKey(StorageScope.SDK, id, type)
            val counter = flowCounter + 15
            flowState = counter % 128
            return key
        }
    }
}
