/*
 * Reports the connection type, first IPv4 address with prefix length, and downstream bandwidth of
 * the network that is active when the provider is built, reading each through the inherited
 * getConnectivityManager(). The connection-type labels are not stored as literals; decodeChars
 * builds them from character data and reflectively loaded methods kept in
 * ReflectionCache.methodCache, then applies a pairwise grid lookup and a final per-character mask.
 * The companion counters sequence, nextSeed, decodeStepA and decodeStepB are mutable state shared
 * by every instance and are stepped modulo 128 as the methods run. Because activeNetwork is
 * captured only once, all three queries keep describing that network even after another one
 * becomes active.
 */
package io.unico.sdk.capture

import android.content.Context
import android.graphics.Color
import android.net.LinkAddress
import android.net.Network
import android.net.NetworkCapabilities
import android.os.Process
import android.text.AndroidCharacter
import android.view.Gravity
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import java.lang.reflect.Method
import java.net.Inet4Address

class NetworkInfoProvider(context: Context) : NetworkInfoCollector(context) {

    /**
     * Read once at construction and never refreshed, so a later network switch is not reflected;
     * it is null when no network is active, and the connectivity calls below then receive null.
     */
    private val activeNetwork: Network? = getConnectivityManager().activeNetwork

    /**
     * Yields one decoded label for Wi-Fi, another for cellular, and null when the capabilities are
     * missing or neither transport is present; Wi-Fi is tested first, so a network that reports
     * both transports gets the Wi-Fi label.
     */
    override fun getConnectionType(): String? {
        // Counter update, for example sequence 0 gives step 75, so nextSeed becomes 75.
        val step = sequence + 75
        nextSeed = step % 128
        var result: String? = null
        if (step % 2 == 0) {
            getConnectivityManager().getNetworkCapabilities(activeNetwork)
            throw NullPointerException()
        }
        val capabilities = getConnectivityManager().getNetworkCapabilities(activeNetwork)
        val isWifi: Boolean
        // When capabilities are null, the network counts as not Wi-Fi, and the cellular test
        // repeats the null check, so the method returns null.
        if (capabilities != null) {
            isWifi = capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
        } else {
            val step2 = nextSeed + 41
            sequence = step2 % 128
            isWifi = false
        }
        if (isWifi) {
            val step2 = nextSeed + 25
            sequence = step2 % 128
            val out = arrayOfNulls<Any>(1)
            // decodeChars writes its result into the one-element out array rather than returning
            // it, so index 0 is read and cast straight after the call.
            decodeChars(
                (109 - (ViewConfiguration.getKeyRepeatDelay() shr 16)).toByte(),
                "",
                4 - (ViewConfiguration.getMaximumDrawingCacheSize() shr 24),
                out
            )
            // intern() makes repeated calls hand back the same canonical String instance for equal
            // labels.
            result = (out[0] as String).intern()
        } else if (capabilities != null && capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
            val out = arrayOfNulls<Any>(1)
            decodeChars(
                (171 - AndroidCharacter.getMirror('0').code).toByte(),
                "",
                5 - MotionEvent.axisFromString(""),
                out
            )
            result = (out[0] as String).intern()
        }
        return result
    }

    /**
     * Returns the first IPv4 address of the active link with its prefix length appended, or null
     * when there are no link properties, no address list, or no IPv4 entry; IPv6 addresses are
     * skipped.
     */
    override fun getIpAddress(): String? {
        val linkProperties = getConnectivityManager().getLinkProperties(activeNetwork)
        var result: String? = null
        if (linkProperties != null) {
            val step = nextSeed + 77
            sequence = step % 128
            if (step % 2 != 0) {
                linkProperties.linkAddresses
                throw NullPointerException()
            }
            val linkAddresses: List<LinkAddress>? = linkProperties.linkAddresses
            if (linkAddresses != null) {
                val iterator = linkAddresses.iterator()
                val step2 = nextSeed + 109
                sequence = step2 % 128
                var found: LinkAddress? = null
                // First IPv4 address of the active link
                while (iterator.hasNext()) {
                    val candidate = iterator.next()
                    // Only Inet4Address matches, and break keeps the first match in list order.
                    if (candidate.address is Inet4Address) {
                        val step3 = nextSeed + 83
                        sequence = step3 % 128
                        found = candidate
                        break
                    }
                }
                if (found != null) {
                    // The host address text comes first and the prefix length's decimal text
                    // follows it.
                    result = found.address.hostAddress + "" + found.prefixLength.toString()
                }
                return result
            }
        }
        return result
    }

    /**
     * Returns the platform's downstream bandwidth estimate in kbps as a decimal string, or null
     * when there is no active network or its capabilities cannot be read.
     */
    override fun getDownstreamBandwidth(): String? {
        val network = activeNetwork
        var result: String? = null
        if (network != null) {
            val step = sequence + 87
            nextSeed = step % 128
            val capabilities = getConnectivityManager().getNetworkCapabilities(network)
            if (capabilities != null) {
                val step2 = nextSeed + 109
                sequence = step2 % 128
                result = capabilities.linkDownstreamBandwidthKbps.toString()
            }
        }
        return result
    }

    /**
     * Shared by all instances with no synchronization, so concurrent calls interleave their
     * updates to these counters and to the decode state.
     */
    companion object {
        private var nextSeed = 1
        private var decodeStepA: Int = 0
        private var decodeStepB: Int = 1
        /**
         * Its code is passed through a reflectively loaded method to obtain the grid width used by
         * decodeChars for every row*width+column lookup.
         */
        private var key: Char = '\u3ce1'
        private var sequence = 0
        /**
         * Source characters for the lookup grid; decodeChars maps each one through a reflective
         * method before any index into it is used.
         */
        private var table: CharArray? = charArrayOf()

        /**
         * Decodes an obfuscated string and stores the result in [out] at index 0.
         */
        private fun decodeChars(
            b: Byte,
            existingString: String?,
            i: Int,
            out: Array<Any?>,
        ) {
            // decodeStepA and decodeStepB update each other in turn; parities taken from these
            // steps choose branches later in the decode.
            val startStep = decodeStepB + 77
            decodeStepA = startStep % 128
            // If existingString is null, this stays null and any later read of a character through
            // !! throws a NullPointerException.
            val charStringArray: CharArray? = existingString?.toCharArray()
            val state = CipherPairState()
            // When the table is non-null, it is rebuilt character by character, and the rebuilt
            // array becomes the grid that the pair lookups below index into.
            var decodeTable: CharArray? = table
            if (decodeTable != null) {
                val tableLength = decodeTable.size
                val decoded = CharArray(tableLength)
                var tableIndex = 0
                while (tableIndex < tableLength) {
                    val c = decodeTable[tableIndex]
                    val charValue: Char = try {
                        val args = arrayOf<Any?>(c.code)
                        val cache = ReflectionCache.methodCache
                        // Integer-keyed method cache: the first call loads the class and resolves
                        // the method, and later calls reuse the cached Method; the lookup and
                        // store are not atomic.
                        var method: Any? = cache[690225377]
                        if (method == null) {
                            method = (ReflectionCache.loadClass(
                                (ViewConfiguration.getMinimumFlingVelocity() shr 16).toChar(),
                                View.MeasureSpec.getMode(0) + 68,
                                (Process.myPid() shr 22) + 436
                            ) as Class<*>).getMethod("", Int::class.javaPrimitiveType)
                            cache[690225377] = method
                        }
                        (method as Method).invoke(null, *args) as Char
                    } catch (e: Throwable) {
                        // Reflection wraps a failure thrown inside the invoked method, so the
                        // cause is rethrown when present and the caller sees the original
                        // exception.
                        val cause = e.cause
                        if (cause != null) {
                            throw cause
                        }
                        throw e
                    }
                    decoded[tableIndex] = charValue
                    tableIndex++
                }
                decodeTable = decoded
            }
            // replacement is the grid width and modulus for the pair lookups; it comes from key
            // through the same cache entry as the table mapping.
            val replacement: Char = try {
                val args = arrayOf<Any?>(key.code)
                val cache = ReflectionCache.methodCache
                var method: Any? = cache[690225377]
                if (method == null) {
                    val elapsedCpuTime = Process.getElapsedCpuTime()
                    method = (ReflectionCache.loadClass(
                        ((if (elapsedCpuTime < 0L) -1 else if (elapsedCpuTime == 0L) 0 else 1) - 1).toChar(),
                        68 - (ViewConfiguration.getDoubleTapTimeout() shr 16),
                        436 - (ViewConfiguration.getWindowTouchSlop() shr 8)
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
            // The output buffer has exactly i characters, and every branch below writes into
            // positions below i.
            CharArray(i).let {
                var length: Int
                // An odd length decodes the last character alone by subtracting b, leaving an even
                // count for pairs; for example, i = 5 sets length 4 and decodes only index 4 here.
                if (i % 2 != 0) {
                    val step = decodeStepA + 63
                    decodeStepB = step % 128
                    length = i - 1
                    it[length] = (charStringArray!![length].code - (b)).toChar()
                    val step2 = decodeStepB + 31
                    decodeStepA = step2 % 128
                } else {
                    length = i
                }
                // Pairs are consumed two at a time from state.index until index reaches length;
                // CipherPairState carries the index plus the row and column fields read below.
                if (length > 1) {
                    val step = decodeStepB + 125
                    decodeStepA = step % 128
                    if (step % 2 != 0) {
                        state.index = 1
                    } else {
                        state.index = 0
                    }
                    while (true) {
                        val index = state.index
                        if (index >= length) {
                            break
                        }
                        val pairStep = decodeStepB + 65
                        decodeStepA = pairStep % 128
                        if (pairStep % 2 != 0) {
                            state.firstChar = charStringArray!![index]
                            state.secondChar = charStringArray[index + 0]
                        } else {
                            state.firstChar = charStringArray!![index]
                            state.secondChar = charStringArray[index + 1]
                        }
                        // A pair of equal characters bypasses the grid, and both characters are
                        // shifted down by b.
                        if (state.firstChar == state.secondChar) {
                            it[index] = (state.firstChar.code - (b)).toChar()
                            it[index + 1] = (state.secondChar.code - (b)).toChar()
                        } else {
                            val intType = Int::class.javaPrimitiveType
                            val objectType = Any::class.java
                            val cache = ReflectionCache.methodCache
                            // This reflective call receives the shared state and the grid width;
                            // its result, compared with state.secondColumn, chooses between the
                            // lookup just below and the row tests in the else branch.
                            val firstResult: Int = try {
                                val args = arrayOf<Any?>(
                                    state, state, replacement.code,
                                    state, state, replacement.code,
                                    state, state, replacement.code,
                                    state, state, replacement.code,
                                    state
                                )
                                var method: Any? = cache[418068620]
                                if (method == null) {
                                    val loadedClass = ReflectionCache.loadClass(
                                        ExpandableListView.getPackedPositionType(0L).toChar(),
                                        68 - Color.blue(0),
                                        207 - (Process.myTid() shr 22)
                                    ) as Class<*>
                                    val parameterTypes = arrayOf<Class<*>?>(
                                        objectType, objectType, intType,
                                        objectType, objectType, intType,
                                        objectType, objectType, intType,
                                        objectType, objectType, intType,
                                        objectType
                                    )
                                    method = loadedClass.getMethod("", *parameterTypes)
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
                            val secondColumn = state.secondColumn
                            if (firstResult == secondColumn) {
                                val secondResult: Int = try {
                                    val args = arrayOf<Any?>(
                                        state, state, replacement.code, replacement.code,
                                        state, state, replacement.code, replacement.code,
                                        state, replacement.code, state
                                    )
                                    var method: Any? = cache[-933664832]
                                    if (method == null) {
                                        val loadedClass = ReflectionCache.loadClass(
                                            (KeyEvent.getMaxKeyCode() shr 16).toChar(),
                                            68 - Gravity.getAbsoluteGravity(0, 0),
                                            Color.rgb(0, 0, 0) + 16777652
                                        ) as Class<*>
                                        val parameterTypes = arrayOf<Class<*>?>(
                                            objectType, objectType, intType, intType,
                                            objectType, objectType, intType, intType,
                                            objectType, intType, objectType
                                        )
                                        method = loadedClass.getMethod("", *parameterTypes)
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
                                // Grid position of the second character, row-major: row times
                                // width plus column.
                                val startService2 =
                                    (state.secondRow * replacement.code) + state.secondColumn
                                val pairIndex = state.index
                                it[pairIndex] = decodeTable!![secondResult]
                                it[pairIndex + 1] = decodeTable[startService2]
                            } else {
                                val firstRow = state.firstRow
                                val secondRow = state.secondRow
                                // Same row: each column steps one place left with wraparound; with
                                // width 5, column 0 becomes (0+5-1)%5 = 4 and column 3 becomes 2,
                                // and adding the width first keeps the operand of % from going
                                // negative.
                                if (firstRow == secondRow) {
                                    // Same row: shift both columns
                                    state.firstColumn = (state.firstColumn + replacement.code - 1) % replacement.code
                                    val shiftedFirst = state.firstColumn
                                    // Uses the secondColumn value read before the reflective call,
                                    // not a re-read of state.
                                    state.secondColumn = (secondColumn + replacement.code - 1) % replacement.code
                                    val shiftedSecond = state.secondColumn
                                    val pairIndex = state.index
                                    it[pairIndex] = decodeTable!![firstRow * replacement.code + shiftedFirst]
                                    it[pairIndex + 1] = decodeTable[secondRow * replacement.code + shiftedSecond]
                                } else {
                                    // Different rows and columns: swap the columns
                                    val manualCameraPermission =
                                        (secondRow * replacement.code) + state.firstColumn
                                    val pairIndex = state.index
                                    it[pairIndex] = decodeTable!![(firstRow * replacement.code) + secondColumn]
                                    it[pairIndex + 1] = decodeTable[manualCameraPermission]
                                }
                            }
                        }
                        // Moves past the pair just written, ready for the next bound check against
                        // length.
                        state.index += 2
                    }
                }
                // Final pass over the whole buffer, odd tail included; the parity of each step
                // decides whether the current position is AND-masked or XOR-masked, and the step
                // taken also depends on that choice.
                length = 0
                while (length < i) {
                    val step = decodeStepA + 19
                    decodeStepB = step % 128
                    if (step % 2 == 0) {
                        it[length] = (it[length].code and 0x4ad5).toChar()
                        length += 77
                        continue
                    }
                    // With the XOR branch the position advances by one, so consecutive characters
                    // are each masked once; for example, decodeStepA 0 gives step 19, which is odd
                    // and takes this branch.
                    it[length] = (it[length].code xor 0x359a).toChar()
                    length++
                }
                // The finished buffer becomes a new String in out[0], which getConnectionType then
                // casts and interns.
                out[0] = String(it)
            }
        }
    }
}
