/*
 * Provides network details for the security package by reading Android's connectivity and
 * telephony system services. Both managers are looked up once, when the object is built; the
 * network-type and type-name queries then read from them. Every name string it uses, for services,
 * permissions and network labels, is rebuilt at runtime by the two companion decoders and
 * interned. Connection and network extras are always null here.
 */
package io.unico.sdk.security

import io.unico.sdk.capture.DecodeCursor

import io.unico.sdk.capture.DecodeState

import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Color
import android.media.AudioTrack
import android.net.ConnectivityManager
import android.os.SystemClock
import android.telephony.TelephonyManager
import android.text.AndroidCharacter
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewConfiguration
import compat.PermissionCompat
import kotlin.math.sign

/**
 * Open, so callers can subclass it; the non-private methods read from the two managers created at
 * construction.
 */
open class NetworkInfoProvider(
    private val context: Context
) : NetworkDataSource {

    /**
     * Resolved when the object is built; the `!!` and the cast throw if the service is missing or
     * of another type, so construction fails instead of later calls.
     */
    private val connectivityManager: ConnectivityManager =
        context.getSystemService(
            decodeTable(
                Color.green(0) + 12,
                Color.alpha(0),
                (30219 - (ViewConfiguration.getJumpTapTimeout() shr 16)).toChar()
            ).intern()
        )!! as ConnectivityManager
    /**
     * Looked up the same way as the connectivity manager, and with the same failure behaviour, but
     * with its own table range and salt.
     */
    private val telephonyManager: TelephonyManager =
        context.getSystemService(
            decodeTable(
                5 - View.MeasureSpec.getSize(0),
                12 - (ViewConfiguration.getJumpTapTimeout() shr 16),
                (63866 - TextUtils.lastIndexOf("", '0')).toChar()
            ).intern()
        )!! as TelephonyManager

    override fun networkExtra(): String? = null

    /**
     * Returns null before touching telephony state unless the decoded permission is granted.
     * Otherwise it maps the integer network type to a label.
     */
    override fun mobileNetworkType(): String? {
        val maxVolume = AudioTrack.getMaxVolume()
        // The sign of the maximum audio volume moves this key up or down by one.
        val permission = decodeKeyed(
            "",
            64064 - (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1)
        ).intern()
        if (PermissionCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
            return null
        }
        // Codes sharing a branch share one decoded label, and 13 and 18 use the identical call.
        // For example, 7 and 11 both give the second-generation label. Codes not listed, such as
        // 16, 17 or 19, return null.
        return when (telephonyManager.networkType) {
            13 -> decodeKeyed("", 409 - (ViewConfiguration.getScrollBarSize() shr 8)).intern() // LTE

            2,
            1,
            4,
            7,
            11 -> decodeKeyed("", ViewConfiguration.getGlobalActionKeyTimeout().sign + 5050).intern() // EDGE, GPRS, CDMA, 1xRTT, IDEN

            3,
            5,
            6,
            8,
            9,
            10,
            12,
            14,
            15 -> decodeTable(
                AndroidCharacter.getMirror('0').code - 46,
                (ViewConfiguration.getLongPressTimeout() shr 16) + 17,
                (1 - SystemClock.uptimeMillis().sign).toChar()
            ).intern() // UMTS, EVDO, HSDPA, HSUPA, HSPA, EHRPD, HSPAP

            18 -> decodeKeyed("", 409 - (ViewConfiguration.getScrollBarSize() shr 8)).intern() // IWLAN

            20 -> decodeTable(
                Color.alpha(0) + 2,
                19 - (ViewConfiguration.getKeyRepeatTimeout() shr 16),
                (View.resolveSize(0, 0) + 61496).toChar()
            ).intern() // NR

            0 -> decodeKeyed("", Gravity.getAbsoluteGravity(0, 0) + 9319).intern() // unknown

            else -> null
        }

    }

    override fun connectionExtra(): String? = null

    fun connectivityManager(): ConnectivityManager = connectivityManager

    /**
     * Null when there is no active network, and also when one exists but is not connected. Only a
     * connected network reports its type name.
     */
    override fun activeNetworkTypeName(): String? {
        val activeNetworkInfo = connectivityManager.activeNetworkInfo ?: return null
        return when {
            activeNetworkInfo.isConnected -> {
                activeNetworkInfo.typeName
            }
            else -> {
                null
            }
        }
    }

    companion object {
        private val ENCODED_CHARS = charArrayOf()

        private const val TABLE_SEED = 7546366826407464108L

        // 0xdb778fd2453c4aae as a signed long
        private const val TABLE_MASK = -0x2488702dbac3b552L

        private const val KEYED_SEED = -1629004875310483939L

        // 0xb408a8956c60d538 as a signed long
        private const val KEYED_MASK = -0x4bf7576a939f2ac8L

        // Decodes a string stored in the encoded character table.
        private fun decodeTable(length: Int, offset: Int, salt: Char): String {
            // The cursor holds the loop position that both passes share.
            val cursor = DecodeCursor()
            val values = LongArray(length)
            cursor.index = 0
            while (cursor.index < length) {
                val index = cursor.index
                // Each table character is XORed with the mask and cut to 16 bits. It is then mixed
                // with its position times (mask XOR seed) and with the salt. So offset plus length
                // must stay within the table, or indexing throws.
                values[index] = (ENCODED_CHARS[offset + index].code.toLong() xor TABLE_MASK).toInt().toChar().code.toLong() xor
                    (index.toLong() * (TABLE_MASK xor TABLE_SEED)) xor
                    salt.code.toLong()
                cursor.index = index + 1
            }
            val chars = CharArray(length)
            cursor.index = 0
            // The second pass keeps only the low 16 bits of each long as the output character.
            while (cursor.index < length) {
                val index = cursor.index
                chars[index] = values[index].toInt().toChar()
                cursor.index = index + 1
            }
            return String(chars)
        }

        // Decodes a string whose characters are masked with a position-dependent key.
        private fun decodeKeyed(data: String, key: Int): String {
            val chars = data.toCharArray()
            val state = DecodeState()
            state.key = key
            val length = chars.size
            val values = LongArray(length)
            state.index = 0
            while (state.index < chars.size) {
                val index = state.index
                values[index] = chars[index].code.toLong() xor
                    (index.toLong() * state.key) xor
                    (KEYED_SEED xor KEYED_MASK)
                state.index = index + 1
            }
            val result = CharArray(length)
            state.index = 0
            while (state.index < chars.size) {
                val index = state.index
                result[index] = values[index].toInt().toChar()
                state.index = index + 1
            }
            return String(result)
        }
    }
}
