/*
 * Supplies a SecurityProvider through a no-argument function. invoke calls createProvider, which
 * looks up a SecuritySource in ServiceRegistry and wraps it in a DefaultSecurityProvider. When no
 * source is registered, createProvider builds an IllegalStateException message from the
 * SecuritySource simple name followed by text that decode derives from the companion's keys and
 * tables. The companion's init runs initKeys before creating INSTANCE, so every key decode reads
 * is set before invoke can run.
 */
package io.unico.sdk.security

import kotlin.jvm.internal.Lambda

import io.unico.sdk.capture.DecodeCursor

import io.unico.sdk.capture.ServiceRegistry

import android.telephony.cdma.CdmaCellLocation
import android.text.TextUtils
import android.view.KeyEvent
import android.view.ViewConfiguration
import kotlin.jvm.functions.Function0

/**
 * Extending Lambda with arity 0 and implementing Function0 lets callers use INSTANCE as a () ->
 * Any? that yields the provider.
 */
internal class AuthenticationFailed : Lambda<Any?>(0), Function0<Any?> {

    override fun invoke(): Any? {
        val next = invokeCounter + 93
        invokeState = next % 128
        if (next % 2 == 0) {
            createProvider()
            throw NullPointerException()
        }
        // The resolved provider is returned as Any?; this call throws instead when no
        // SecuritySource is registered.
        val provider = createProvider()
        val after = invokeCounter + 65
        invokeState = after % 128
        if (after % 2 == 0) {
            val trap = 60 / 0
        }
        return provider
    }

    companion object {
        // 0x947ab9fe4ea019fc as a signed long
        private const val XOR_KEY = -0x6b854601b15fe604L

        /**
         * decode cross-updates decodeCounterA and decodeCounterB, each step storing (other +
         * constant) % 128, so both stay within 0..127.
         */
        private var decodeCounterA = 0
        private var decodeCounterB = 1
        private var invokeCounter = 0
        /**
         * Every use XORs offsetKey, lengthKey and charBaseKey with XOR_KEY and truncates the
         * result to Int before adding it to an index, a length or the first char.
         */
        private var charBaseKey = 0
        /**
         * decode reads shortTable only on the branches taken when byteTable is null.
         */
        private var shortTable: ShortArray? = null
        private var offsetKey = 0
        private var lengthKey = 0
        private var byteTable: ByteArray? = null
        private var invokeState = 1

        @JvmField
        val INSTANCE: AuthenticationFailed

        /**
         * initKeys must run before INSTANCE is built so that the keys are in place for the first
         * invoke.
         */
        init {
            initKeys()
            INSTANCE = AuthenticationFailed()
            val next = invokeCounter + 1
            invokeState = next % 128
            val parity = next % 2
        }

        @JvmStatic
        fun initKeys() {
            offsetKey = 1051266356
            lengthKey = 1319115190
            charBaseKey = -781895495
            byteTable = byteArrayOf()
        }

        // Decodes an encoded slice of byteTable (or shortTable) into out[0].
        private fun decode(mask: Byte, offset: Int, shift: Short, base: Int, lengthSeed: Int, out: Array<Any?>) {
            // cursor carries the read index, the current and previous char and the count of chars
            // appended to builder.
            val cursor = DecodeCursor()
            val builder = StringBuilder()
            // The length is lengthSeed plus the de-keyed lengthKey; a result of exactly -1 means
            // the length is read from the table entry at the de-keyed offsetKey plus offset.
            var length = lengthSeed + (lengthKey.toLong() xor XOR_KEY).toInt()
            val readLength = length == -1
            if (readLength) {
                // This de-keyed copy only serves the null test; the reads below index byteTable
                // directly and de-key each element on its own.
                var bytes = byteTable
                if (bytes != null) {
                    val size = bytes.size
                    val decoded = ByteArray(size)
                    for (index in 0 until size) {
                        decoded[index] = (bytes[index].toLong() xor XOR_KEY).toInt().toByte()
                    }
                    bytes = decoded
                }
                // The stored entry is de-keyed, added to the de-keyed lengthKey and narrowed back
                // to Byte or Short, so the length wraps within that type's range.
                length = if (bytes != null) {
                    ((byteTable!![(offsetKey.toLong() xor XOR_KEY).toInt() + offset].toLong() xor XOR_KEY).toInt().toByte() +
                        (lengthKey.toLong() xor XOR_KEY).toInt()).toByte().toInt()
                } else {
                    ((shortTable!![(offsetKey.toLong() xor XOR_KEY).toInt() + offset].toLong() xor XOR_KEY).toInt().toShort() +
                        (lengthKey.toLong() xor XOR_KEY).toInt()).toShort().toInt()
                }
            }
            // A zero or negative length skips decoding, so out[0] receives the string of an
            // untouched builder.
            if (length > 0) {
                // Reading runs backwards from the slice's last entry, and the extra 1 skips the
                // length entry. For example, with a table length of 4 the reads hit offset + key +
                // 3, + 2 and + 1, never offset + key itself.
                val start = offset + length - 2 + (offsetKey.toLong() xor XOR_KEY).toInt()
                val extra: Int
                if (readLength) {
                    val step = decodeCounterB + 29
                    decodeCounterA = step % 128
                    val stepParity = step % 2
                    extra = 1
                } else {
                    val step = decodeCounterA + 99
                    decodeCounterB = step % 128
                    val stepParity = step % 2
                    extra = 0
                }
                cursor.index = start + extra
                // The first char comes from base plus the de-keyed charBaseKey rather than from
                // the table, which is why count starts at 1.
                cursor.current = (base + (charBaseKey.toLong() xor XOR_KEY).toInt()).toChar()
                builder.append(cursor.current)
                cursor.previous = cursor.current
                var bytes = byteTable
                if (bytes != null) {
                    val size = bytes.size
                    val decoded = ByteArray(size)
                    for (index in 0 until size) {
                        decoded[index] = (bytes[index].toLong() xor XOR_KEY).toInt().toByte()
                    }
                    bytes = decoded
                }
                val fromBytes = bytes != null
                cursor.count = 1
                // Each later char is the previous char plus ((entry + shift), narrowed, XOR mask),
                // so every char depends on all chars before it.
                while (cursor.count < length) {
                    val step = decodeCounterA + 115
                    decodeCounterB = step % 128
                    val stepParity = step % 2
                    if (fromBytes) {
                        val value = (byteTable!![cursor.index--].toLong() xor XOR_KEY).toInt().toByte()
                        cursor.current = cursor.previous + ((value + shift).toByte().toInt() xor mask.toInt())
                    } else {
                        val value = (shortTable!![cursor.index--].toLong() xor XOR_KEY).toInt().toShort()
                        cursor.current = cursor.previous + ((value + shift).toShort().toInt() xor mask.toInt())
                    }
                    builder.append(cursor.current)
                    cursor.previous = cursor.current
                    cursor.count++
                }
            }
            // out is an out-parameter: callers pass a one-element array and read out[0] as a
            // String.
            out[0] = builder.toString()
        }

        /**
         * The method returns only when a SecuritySource is registered; on every other path it
         * throws IllegalStateException.
         */
        private fun createProvider(): SecurityProvider {
            val source = ServiceRegistry.resolve(SecuritySource::class)
            if (source != null) {
                return DefaultSecurityProvider(source as SecuritySource)
            }
            val builder = StringBuilder().append(SecuritySource::class.simpleName)
            val mask = (21 - TextUtils.lastIndexOf("", '0', 0, 0)).toByte()
            val offset = -1879643241 + (ViewConfiguration.getTouchSlop() shr 8)
            val shift = (KeyEvent.getModifierMetaStateMask().toByte() + 63).toShort()
            val base = TextUtils.getOffsetAfter("", 0) + 1614470875
            val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
            // The sign of degrees becomes -1, 0 or 1, and 75 is subtracted from it to form
            // lengthSeed.
            val lengthSeed = (if (degrees > 0.0) 1 else if (degrees == 0.0) 0 else -1) - 75
            val out = arrayOfNulls<Any>(1)
            decode(mask, offset, shift, base, lengthSeed, out)
            val message = builder.append(out[0] as String).toString()
            throw IllegalStateException(message)
        }
    }
}
