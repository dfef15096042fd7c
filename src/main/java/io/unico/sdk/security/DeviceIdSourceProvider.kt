/*
 * Supplies the DeviceIdSource by resolving a DeviceIdStore from ServiceRegistry and wrapping it in
 * a DeviceIdAdapter. When no store is registered, invoke throws IllegalStateException. That
 * message is the store's simple class name followed by text that decode rebuilds from the encoded
 * tables, using arguments read from Android view classes. roundCounter and roundState are shared
 * by every call, and each update keeps them in 0 to 127.
 */
package io.unico.sdk.security

import io.unico.sdk.capture.ServiceRegistry

import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView

internal object DeviceIdSourceProvider : Function0<DeviceIdSource> {
    private const val KEY = -0x6B854601B15FE604L

    /**
     * Step counters that decode reads and rewrites, so their values carry over from one call to
     * the next; their parity picks branches inside decode.
     */
    private var roundCounter = 0
    private var roundState = 1
    /**
     * Stored masked: decode XORs each with KEY before using it as an index shift, a length shift
     * or a character shift.
     */
    private val offsetKey = -2044670345
    private val lengthKey = 1319115149
    private val charKey = 1831245509
    private val encodedBytes: ByteArray? = byteArrayOf()
    private val encodedShorts: ShortArray? = null

    override fun invoke(): DeviceIdSource {
        // A null result means no DeviceIdStore was registered, which leads to the exception
        // branch.
        val store = ServiceRegistry.resolve(DeviceIdStore::class)
        return if (store != null) {
            DeviceIdAdapter(store as DeviceIdStore)
        } else {
            throw IllegalStateException(missingServiceMessage())
        }
    }

    private fun missingServiceMessage(): String {
        val typeName = DeviceIdStore::class.simpleName
        // The decode arguments come from framework constants and static helpers. Seed is truncated
        // to a byte and shift to a short, so their high bits are dropped.
        val seed = ((ViewConfiguration.getDoubleTapTimeout() shr 16) - 45).toByte()
        val offset = 931080402 - (ViewConfiguration.getPressedStateDuration() shr 16)
        val shift = (11 - ExpandableListView.getPackedPositionChild(0L)).toShort()
        val base = -596021017 + View.resolveSize(0, 0)
        val lengthSeed = -85 - ExpandableListView.getPackedPositionType(0L)
        return "$typeName${decode(seed, offset, shift, base, lengthSeed)}"
    }

    // Rebuilds a message from the encoded tables, reading characters backwards from the offset.
    private fun decode(seed: Byte, offset: Int, shift: Short, base: Int, lengthSeed: Int): String {
        val builder = StringBuilder()
        // A computed length of exactly -1 means the real length is stored in the table at the
        // offset slot, which is read and unmasked below.
        var length = lengthSeed + (lengthKey.toLong() xor KEY).toInt()
        val lengthFromTable = length == -1
        if (lengthFromTable) {
            // Starting from roundCounter 0, step is 1 and roundState becomes 1; the odd step skips
            // the ArithmeticException branch.
            val step = roundCounter + 1
            roundState = step % 128
            if (step % 2 == 0) {
                throw ArithmeticException("/ by zero")
            }
            val decoded = encodedBytes?.let { source ->
                ByteArray(source.size) { (source[it].toLong() xor KEY).toByte() }
            }
            val index = (offsetKey.toLong() xor KEY).toInt() + offset
            length = if (decoded != null) {
                ((encodedBytes!![index].toLong() xor KEY).toByte() + (lengthKey.toLong() xor KEY).toInt()).toByte().toInt()
            } else {
                ((encodedShorts!![index].toLong() xor KEY).toShort() + (lengthKey.toLong() xor KEY).toInt()).toShort().toInt()
            }
        }
        if (length > 0) {
            // Starts at the last encoded character. When the length came from the table, the start
            // is one slot further on, because the offset slot holds the length itself.
            var index = offset + length - 2 + (offsetKey.toLong() xor KEY).toInt() + (if (lengthFromTable) 1 else 0)
            // The first character needs no table entry; the loop then adds length minus 1 more.
            var current = (base + (charKey.toLong() xor KEY).toInt()).toChar()
            builder.append(current)
            var previous = current
            var table = encodedBytes
            if (table != null) {
                val step = roundState + 3
                roundCounter = step % 128
                val source = table
                table = ByteArray(source.size) { (source[it].toLong() xor KEY).toByte() }
            }
            val fromBytes = if (table != null) {
                roundCounter = (roundState + 39) % 128
                true
            } else {
                false
            }
            var count = 1
            while (count < length) {
                // Each character is the previous code plus the table value shifted by shift and
                // XORed with seed, so entries are deltas. For example, previous 65 plus a delta of
                // 2 gives 67.
                current = if (fromBytes) {
                    val value = (encodedBytes!![index--].toLong() xor KEY).toByte()
                    (previous.code + ((value + shift).toByte().toInt() xor seed.toInt())).toChar()
                } else {
                    val value = (encodedShorts!![index--].toLong() xor KEY).toShort()
                    (previous.code + ((value + shift).toShort().toInt() xor seed.toInt())).toChar()
                }
                builder.append(current)
                previous = current
                count++
            }
        }
        return builder.toString()
    }
}
