/*
 * Writes five tags onto Sentry options: four values come from the provider, with null turned into
 * an empty string, and the fifth is the fixed value given to the constructor. The five tag keys
 * are companion properties built once, when the companion is initialised, by passing their inputs
 * through decrypt. Decrypt mixes those inputs with three key fields and with helper methods found
 * by reflection. The init block runs resetCipherKeys before the key properties are built, because
 * companion initialisers run in declaration order and decrypt reads those fields.
 */
package io.unico.sdk.capture

import io.sentry.SentryOptions
import java.lang.reflect.Method

class SentryTags(
    private val tagValuesProvider: TagValuesProvider,
    private val fixedTagValue: String
) {
    /**
     * The provider is read once per call, so all four values come from the same tagValues result.
     */
    fun applyTags(options: SentryOptions) {
        val tagValues = tagValuesProvider.tagValues()
        options.setTag(firstTagKey, tagValues.firstTagValue().orEmpty())
        options.setTag(secondTagKey, tagValues.secondTagValue().orEmpty())
        options.setTag(thirdTagKey, tagValues.thirdTagValue().orEmpty())
        options.setTag(fourthTagKey, tagValues.fourthTagValue().orEmpty())
        options.setTag(fifthTagKey, fixedTagValue)
    }

    companion object {
        private const val KEY_MASK: Long = -0x7139dbf4574b523cL

        private var cipherIntKey: Int = 0
        private var cipherCharKey: Char = '\u0000'
        private var cipherLongKey: Long = 0L

        init {
            resetCipherKeys()
        }

        private val fifthTagKey: String =
            decrypt("", -56064389, 0.toChar(), "", "\u0000\u0000\u0000\u0000").intern()

        private val fourthTagKey: String =
            decrypt("", 128830838, 0.toChar(), "", "\u0000\u0000\u0000\u0000").intern()

        private val thirdTagKey: String =
            decrypt("", 0, 50417.toChar(), "", "\u0000\u0000\u0000\u0000").intern()

        private val secondTagKey: String =
            decrypt("", 1070220944, 33902.toChar(), "", "\u0000\u0000\u0000\u0000").intern()

        private val firstTagKey: String =
            decrypt("", 0, 14842.toChar(), "", "\u0000\u0000\u0000\u0000").intern()

        /**
         * Public and static, so the three key fields can be set back to the values decrypt reads;
         * init calls it before any key is built.
         */
        @JvmStatic
        fun resetCipherKeys() {
            cipherLongKey = -8158794042441421372L
            cipherCharKey = '\u47b3'
            cipherIntKey = -1464554044
        }

        // Decodes a protected string with the help of reflectively loaded helper methods.
        private fun decrypt(cipherText: String, seed: Int, keyChar: Char, keyText: String, tableText: String): String {
            val cipher = cipherText.toCharArray()
            val key = keyText.toCharArray()
            val table = tableText.toCharArray()
            val state = CipherState()
            // The call's keyChar and seed alter the first key char and the third table char, so
            // each tag key's arguments enter the mix.
            key[0] = (key[0].code xor keyChar.code).toChar()
            table[2] = (table[2].code + seed).toChar()
            val output = CharArray(cipher.size)
            state.index = 0
            while (state.index < cipher.size) {
                // The first two helpers give a table index and a key index from the state. The
                // third updates the state from a key char and a table entry. The fourth returns
                // the Char that replaces a table entry.
                val first = callCached(
                    -1824025794, 43018.toChar(), 90, 73,
                    arrayOf<Class<*>>(Any::class.java),
                    state
                ) as Int
                val second = callCached(
                    -979517245, 0.toChar(), 68, 436,
                    arrayOf<Class<*>>(Any::class.java),
                    state
                ) as Int
                callCached(
                    -1939484447, 43018.toChar(), 90, 73,
                    arrayOf<Class<*>>(Any::class.java, Int::class.java, Int::class.java),
                    state, key[state.index % 4].code * 32718, table[first].code
                )
                table[second] = callCached(
                    1146979569, 0.toChar(), 68, 436,
                    arrayOf<Class<*>>(Int::class.java, Int::class.java),
                    key[second].code * 32718, table[first].code
                ) as Char
                // The state's char feeds the output and also replaces a key char, so later steps
                // depend on earlier ones.
                val stateChar = state.outputChar
                key[second] = stateChar
                val position = state.index
                // Each output char is the state char xor the input char xor each key field
                // unmasked with KEY_MASK. The int and char terms are narrowed first, and the
                // result is cut to a Char.
                output[position] = (stateChar.code.toLong() xor cipher[position].code.toLong()
                        xor (cipherLongKey xor KEY_MASK)
                        xor (cipherIntKey.toLong() xor KEY_MASK).toInt().toLong()
                        xor (cipherCharKey.code.toLong() xor KEY_MASK).toInt().toChar().code.toLong()).toInt().toChar()
                state.index = position + 1
            }
            return String(output)
        }

        // Looks up (and caches) a static helper method, invokes it and unwraps invocation failures.
        private fun callCached(
            id: Int,
            classKey: Char,
            classOffset: Int,
            classLength: Int,
            parameterTypes: Array<Class<*>>,
            vararg args: Any?
        ): Any? {
            try {
                val methods = ReflectionCache.methodCache
                // Methods are cached by id, so the reflective lookup runs only the first time each
                // id is seen.
                var method = methods[id]
                if (method == null) {
                    method = (ReflectionCache.loadClass(classKey, classOffset, classLength) as Class<*>)
                        .getMethod("", *parameterTypes)
                    methods.put(id, method)
                }
                return (method as Method).invoke(null, *args)
            } catch (e: Throwable) {
                // Reflection wraps a helper's exception, so its cause is rethrown to let the
                // helper's own error reach the caller.
                throw e.cause ?: e
            }
        }
    }
}
