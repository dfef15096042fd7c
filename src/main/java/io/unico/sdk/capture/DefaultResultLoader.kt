/*
 * DefaultResultLoader implements ResultLoader by fetching a map from MapSource and handing it
 * straight to MapProcessor, returning whatever the processor produces. A private companion keeps
 * mutable counters and a key shared by every call, used by a string-decoding routine. That routine
 * runs a prepared char array through two methods resolved by reflection, caching each Method in
 * ReflectionCache.methodCache under a fixed integer key so each lookup happens once.
 */
package io.unico.sdk.capture

import android.media.AudioTrack
import android.view.ViewConfiguration
import java.lang.reflect.Method

class DefaultResultLoader(
    private val processor: MapProcessor,
    private val mapSource: MapSource,
) : ResultLoader {

    /**
     * fetchMap completes before process runs, and an exception from either call propagates
     * unchanged to the caller.
     */
    override suspend fun load(): ProcessingResult {
        val values = mapSource.fetchMap()
        return processor.process(values)
    }

    private companion object {
        private var decodeCounter = 0
        private var decodeParity = 1
        private var decodeKey = -5128181674720380675L

        // Decodes an obfuscated string through reflectively loaded helper methods.
        private fun decodeString(encoded: String?, length: Int, out: Array<Any?>) {
            val first = decodeCounter + 93
            decodeParity = first % 128
            if (first % 2 == 0) {
                throw NullPointerException()
            }
            val chars = encoded?.toCharArray()
            val state = DecodeState()
            val decoded = io.unico.sdk.capture.CipherState.prepare(decodeKey xor 0x27afa5817d7ba9bL, chars, length)
            // The first four decoded chars serve as a header: the loop starts at index 4 and the
            // result drops them, so a 10-char array yields a 6-char string.
            state.index = 4
            val second = decodeCounter + 63
            decodeParity = second % 128
            while (true) {
                val index = state.index
                if (index >= decoded.size) {
                    out[0] = String(decoded, 4, decoded.size - 4)
                    return
                }
                val offset = index - 4
                state.offset = offset
                // Each char is XORed with one of the four header chars picked by index % 4, so
                // index 6 uses decoded[2].
                val mixed = (decoded[index].code xor decoded[index % 4].code).toLong()
                val cache = ReflectionCache.methodCache
                val decodedChar: Char
                try {
                    var charMethod = cache[308283771]
                    // On the first use the owner class is loaded from arguments built from
                    // ViewConfiguration values, and the method is stored for later calls.
                    if (charMethod == null) {
                        val owner = ReflectionCache.loadClass(
                            (ViewConfiguration.getMaximumFlingVelocity() shr 16).toChar(),
                            (ViewConfiguration.getMaximumDrawingCacheSize() shr 24) + 68,
                            (ViewConfiguration.getJumpTapTimeout() shr 16) + 207
                        ) as Class<*>
                        charMethod = owner.getMethod("", java.lang.Long.TYPE, java.lang.Long.TYPE, java.lang.Long.TYPE)
                        cache[308283771] = charMethod
                    }
                    decodedChar = (charMethod as Method).invoke(null, mixed, offset.toLong(), decodeKey) as Char
                } catch (e: Throwable) {
                    // Rethrowing the cause surfaces the invoked method's own exception rather than
                    // the reflection wrapper.
                    throw e.cause ?: e
                }
                // The decoded char overwrites the input in place, so the final String is built
                // from the same array.
                decoded[index] = decodedChar
                try {
                    var stepMethod = cache[220702380]
                    if (stepMethod == null) {
                        val classChar = ((ViewConfiguration.getScrollBarFadeDuration() shr 16) + 43018).toChar()
                        val minVolume = AudioTrack.getMinVolume()
                        val scrollFriction = ViewConfiguration.getScrollFriction()
                        stepMethod = (ReflectionCache.loadClass(
                            classChar,
                            (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1) + 90,
                            (if (scrollFriction > 0.0f) 1 else if (scrollFriction == 0.0f) 0 else -1) + 72
                        ) as Class<*>).getMethod("", Any::class.java, Any::class.java)
                        cache[220702380] = stepMethod
                    }
                    (stepMethod as Method).invoke(null, state, state)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
        }
    }
}
