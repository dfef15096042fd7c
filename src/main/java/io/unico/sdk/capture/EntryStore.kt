/*
 * EntryStore holds a mutable string map and a label, returns them through the EntrySource
 * overrides, and bases equality on both. The keys used by addEntry, addErrorEntry and toString,
 * and the default map entry and label, are built at runtime by two private decoders in the
 * companion object. decodeWithKey XORs each char after a four-char key block and passes it through
 * a method found by reflection. decodeWithShift adds an offset to each char, transforms it by
 * reflection, and can then rotate and reverse the result. Both decoders read xorKey or seedValue,
 * so the companion init calls initKeys before any decoding.
 */
package io.unico.sdk.capture

import java.lang.reflect.Method

class EntryStore private constructor(
    private val store: MutableMap<String, String>,
    private val label: String
) : EntrySource {

    /**
     * The no-argument constructor starts the map with one decoded pair and sets the label to a
     * decoded string, using the same decoder arguments as keyFive and keyTwo.
     */
    constructor() : this(defaultStore(), defaultLabel())

    override fun store(): MutableMap<String, String> = store

    override fun label(): String = label

    /**
     * Puts the entry under a decoded key; MutableMap.put replaces any value already held under an
     * equal key, so addErrorEntry, which decodes with the same arguments, can overwrite it.
     */
    fun addEntry(entry: String) {
        store().put(
            decodeWithKey("", 0).intern(),
            entry
        )
    }

    fun addErrorEntry(error: String) {
        store().put(
            decodeWithKey("", 0).intern(),
            error
        )
    }

    /**
     * Two stores are equal when their map contents match and their labels match; hashCode below
     * combines the same two fields, so equal stores also hash alike.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is EntryStore) {
            return false
        }
        if (store() != other.store()) {
            return false
        }
        return label() == other.label()
    }

    override fun hashCode(): Int = store().hashCode() * 31 + label().hashCode()

    /**
     * Decoded separator strings are placed between the map's own toString and the label.
     */
    override fun toString(): String =
        decodeWithKey("", 0).intern() + store() + decodeWithKey("", 0).intern() + label() + ""

    companion object {
        /**
         * These are written by initKeys and read by the decoders: xorKey by decodeWithKey and
         * seedValue by decodeWithShift.
         */
        private var seedValue: Int = 0
        private var xorKey: Long = 0L
        private val keyOne: String
        private val keyTwo: String
        private val keyThree: String
        private val keyFour: String
        private val keyFive: String

        init {
            // Must come before the decodes below, since every decode reads the key fields that
            // this call sets.
            initKeys()
            keyOne =
                decodeWithKey("", 0)
                    .intern()
            keyTwo =
                decodeWithShift("", 13, 19, 264, true)
                    .intern()
            keyThree =
                decodeWithKey("", 0)
                    .intern()
            keyFour =
                decodeWithKey("", 0)
                    .intern()
            keyFive =
                decodeWithShift("", 2, 12, 266, true)
                    .intern()
        }

        @JvmStatic
        fun initKeys() {
            seedValue = 684662739
            xorKey = 1811395754991457373L
        }

        private fun defaultStore(): MutableMap<String, String> = mutableMapOf(
            Pair(
                decodeWithShift("", 2, 12, 266, true).intern(),
                decodeWithKey("", 0).intern()
            )
        )

        private fun defaultLabel(): String {
            return decodeWithShift("", 13, 19, 264, true).intern()
        }

        /**
         * CipherState.prepare builds the working array from xorKey mixed with a constant, the
         * source and the seed. Each char from index 4 on is XORed with key char index % 4; for
         * example, index 9 uses key char 1 and gets offset 5.
         */
        private fun decodeWithKey(encoded: String, seed: Int): String {
            val source = encoded.toCharArray()
            val state = KeyedCipherState()
            val chars = io.unico.sdk.capture.CipherState.prepare(xorKey xor 0x27afa5817d7ba9bL, source, seed)
            // The first four chars serve as the key block; decoding starts after them.
            state.index = 4
            while (state.index < chars.size) {
                val index = state.index
                val offset = index - 4
                state.offset = offset
                val mixed = (chars[index].code xor chars[index % 4].code).toLong()
                // Reflected methods are cached under fixed integer ids, so each lookup through
                // ReflectionCache.loadClass and getMethod happens once per id.
                val cache = ReflectionCache.methodCache
                val decoded = try {
                    var transform = cache[308283771]
                    if (transform == null) {
                        val type = ReflectionCache.loadClass(0.toChar(), 68, 207) as Class<*>
                        transform = type.getMethod(
                            "",
                            Long::class.javaPrimitiveType,
                            Long::class.javaPrimitiveType,
                            Long::class.javaPrimitiveType
                        )
                        cache[308283771] = transform
                    }
                    (transform as Method).invoke(null, mixed, offset.toLong(), xorKey) as Char
                } catch (e: Throwable) {
                    // Rethrowing the cause unwraps the InvocationTargetException from
                    // Method.invoke, so callers see the invoked method's own exception.
                    throw e.cause ?: e
                }
                chars[index] = decoded
                // Reflective step that advances the cipher state.
                try {
                    var step = cache[220702380]
                    if (step == null) {
                        step = (ReflectionCache.loadClass(43018.toChar(), 90, 73) as Class<*>)
                            .getMethod("", Any::class.java, Any::class.java)
                        cache[220702380] = step
                    }
                    (step as Method).invoke(null, state, state)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            // The four key chars are dropped from the result.
            return String(chars, 4, chars.size - 4)
        }

        private fun decodeWithShift(
            encoded: String,
            rotation: Int,
            length: Int,
            offset: Int,
            reverse: Boolean
        ): String {
            // Reads source[index] for each index below length, so encoded must have at least
            // length chars or an ArrayIndexOutOfBoundsException follows.
            val source = encoded.toCharArray()
            val state = ShiftCipherState()
            var result = CharArray(length)
            state.index = 0
            while (state.index < length) {
                val index = state.index
                state.current = source[index]
                // Adds offset to the code, for example offset 264 with char code 10 gives 274, and
                // then the reflected transform maps that code with seedValue.
                val shifted = (offset + state.current.code).toChar()
                result[index] = shifted
                val cache = ReflectionCache.methodCache
                val decoded = try {
                    var transform = cache[116924779]
                    if (transform == null) {
                        val type = ReflectionCache.loadClass(0.toChar(), 68, 436) as Class<*>
                        transform = type.getMethod(
                            "",
                            Int::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType
                        )
                        cache[116924779] = transform
                    }
                    (transform as Method).invoke(null, shifted.code, seedValue) as Char
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                result[index] = decoded
                // Reflective step that advances the cipher state.
                try {
                    var step = cache[-2138604629]
                    if (step == null) {
                        step = (ReflectionCache.loadClass(43018.toChar(), 90, 73) as Class<*>)
                            .getMethod("", Any::class.java, Any::class.java)
                        cache[-2138604629] = step
                    }
                    (step as Method).invoke(null, state, state)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            // Rotates left by rotation; with length 5 and rotation 2, "abcde" becomes "cdeab". The
            // rotation must not exceed length, or arraycopy throws.
            if (rotation > 0) {
                state.rotation = rotation
                val copy = CharArray(length)
                System.arraycopy(result, 0, copy, 0, length)
                System.arraycopy(copy, 0, result, length - state.rotation, state.rotation)
                System.arraycopy(copy, state.rotation, result, 0, length - state.rotation)
            }
            // Builds a reversed copy and again relies on the reflected step to advance
            // state.index.
            if (reverse) {
                val reversed = CharArray(length)
                state.index = 0
                while (state.index < length) {
                    val index = state.index
                    reversed[index] = result[length - index - 1]
                    try {
                        val cache = ReflectionCache.methodCache
                        var step = cache[-2138604629]
                        if (step == null) {
                            step = (ReflectionCache.loadClass(43018.toChar(), 90, 73) as Class<*>)
                                .getMethod("", Any::class.java, Any::class.java)
                            cache[-2138604629] = step
                        }
                        (step as Method).invoke(null, state, state)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                }
                result = reversed
            }
            return String(result)
        }
    }
}
