/*
 * Reports facts about the device's active network: the downstream bandwidth, the first IPv4
 * address with its prefix length, and a transport label. The active network is captured once at
 * construction, and each query then asks the connectivity manager for fresh capabilities or link
 * properties. Any query returns null when the system supplies nothing. Transport labels come from
 * the companion's decrypt routine, which turns a packed int table into a string.
 */
package io.unico.sdk.security

import android.content.Context
import android.net.LinkProperties
import android.net.Network
import android.net.NetworkCapabilities
import android.text.TextUtils
import android.view.View
import java.net.Inet4Address

class NetworkInfo(context: Context) : BaseNetworkInfo(context) {
    /**
     * Captured once, so later connectivity changes are not seen by this instance.
     */
    private val activeNetwork: Network? = connectivityManager().activeNetwork

    override fun downstreamBandwidth(): String? {
        if (activeNetwork != null) {
            val networkCapabilities: NetworkCapabilities? =
                connectivityManager().getNetworkCapabilities(activeNetwork)
            if (networkCapabilities != null) {
                // The value is in kilobits per second, so 25000 becomes the string "25000".
                return networkCapabilities.linkDownstreamBandwidthKbps.toString()
            }
        }
        return null
    }

    override fun ipAddress(): String? {
        val linkProperties: LinkProperties? =
            connectivityManager().getLinkProperties(activeNetwork)
        if (linkProperties != null) {
            // If there is no address list, the function returns null at once; otherwise the first
            // IPv4 entry wins and IPv6 entries are skipped.
            for (linkAddress in linkProperties.linkAddresses ?: return null) {
                if (linkAddress.address is Inet4Address) {
                    // The result is the address text, a colon, then the prefix length.
                    return "${linkAddress.address.hostAddress}:${linkAddress.prefixLength}"
                }
            }
        }
        return null
    }

    override fun networkType(): String? {
        val networkCapabilities: NetworkCapabilities? =
            connectivityManager().getNetworkCapabilities(activeNetwork)
        // Wi-Fi is tested before cellular, so a network with both transports gets the Wi-Fi label.
        if (networkCapabilities != null && networkCapabilities.hasTransport(
                NetworkCapabilities.TRANSPORT_WIFI
            )
        ) {
            // Two ints decode to four characters, and the length expression decides how many of
            // them are kept before interning.
            return decrypt(
                intArrayOf(-731529639, 1454266391),
                4 - TextUtils.indexOf("", "", 0, 0)
            ).intern()
        }
        if (networkCapabilities != null && networkCapabilities.hasTransport(
                NetworkCapabilities.TRANSPORT_CELLULAR
            )
        ) {
            return decrypt(
                intArrayOf(561368625, 1077803495, -623225623, 1551141932),
                View.MeasureSpec.getMode(0) + 6
            ).intern()
        }
        // Returns null for any other transport, or when there are no capabilities.
        return null
    }

    companion object {
        private val CIPHER_KEY = intArrayOf(
            0, 0, 0, 0, 0, 0, 0, 0, 0,
            0, 0, 0, 0, 0, 0, 0, 0, 0
        )

        // Decodes an obfuscated string with a 16-round Feistel cipher over 64-bit blocks.
        private fun decrypt(data: IntArray, length: Int): String {
            val state = CipherState()
            val block = CharArray(4)
            // Each input int yields two chars, so length must not exceed data.size * 2.
            val output = CharArray(data.size * 2)
            // Each key word is XORed with a 64-bit constant and then truncated, so only the
            // constant's low 32 bits affect it.
            val decodedKey = IntArray(CIPHER_KEY.size) {
                (CIPHER_KEY[it].toLong() xor 0x55c1e6c018d6b5b2L).toInt()
            }
            val roundKeys = IntArray(decodedKey.size)
            System.arraycopy(decodedKey, 0, roundKeys, 0, decodedKey.size)
            state.index = 0
            // Each pass consumes two ints as one 64-bit block, so data is expected to have an even
            // length.
            while (state.index < data.size) {
                var position = state.index
                val first = data[position]
                // Each int is split into high and low 16-bit chars and then recombined into the
                // same 32-bit halves.
                block[0] = (first shr 16).toChar()
                block[1] = first.toChar()
                block[2] = (data[position + 1] shr 16).toChar()
                position++
                block[3] = data[position].toChar()
                state.left = (block[0].code shl 16) + block[1].code
                state.right = (block[2].code shl 16) + block[3].code
                io.unico.sdk.security.CipherState.reverseKey(roundKeys)
                // In each round, left is XORed with that round's key, mixed and XORed into right,
                // and then the halves swap.
                for (round in 0 until 16) {
                    state.left = state.left xor roundKeys[round]
                    val mixed = io.unico.sdk.security.CipherState.roundFunction(state.left) xor state.right
                    state.right = state.left
                    state.left = mixed
                }
                val left = state.left
                val right = state.right
                // After the rounds, the halves are swapped back and whitened with key words 16 and
                // 17.
                state.right = left xor roundKeys[16]
                state.left = right xor roundKeys[17]
                block[0] = (state.left ushr 16).toChar()
                block[1] = state.left.toChar()
                block[2] = (state.right ushr 16).toChar()
                block[3] = state.right.toChar()
                // The key schedule is advanced twice per block, so blocks must be processed in
                // order.
                io.unico.sdk.security.CipherState.reverseKey(roundKeys)
                val index = state.index
                // index counts ints, so block n writes chars 2n through 2n+3.
                output[index * 2] = block[0]
                output[index * 2 + 1] = block[1]
                output[index * 2 + 2] = block[2]
                output[index * 2 + 3] = block[3]
                state.index = index + 2
            }
            // Cuts off the trailing characters of the last block beyond length.
            return String(output, 0, length)
        }
    }
}
