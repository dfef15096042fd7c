/*
 * Registers factories for the capture types with ServiceRegistry, each one a private object that
 * is a function returning one type. When invoked, three factories resolve what they need from the
 * registry: PluginLookup builds CaptureInteractor from CaptureRepository, MessageDecoder builds
 * CaptureRepositoryImpl from the context, local and service data sources, and AutoCaptureLookup
 * builds ContextDataSourceImpl from AppContextProvider. EcLookup and DocumentLookup construct
 * their implementations with no lookups. A failed lookup throws IllegalStateException whose
 * message is the missing type's simple name followed by text rebuilt by a private decode function.
 * Each decode function calls static helpers loaded by reflection and cached in
 * ReflectionCache.methodCache under integer keys.
 */
package io.unico.sdk.capture

import android.content.Context
import android.graphics.Color
import android.graphics.ImageFormat
import android.graphics.PointF
import android.media.AudioTrack
import android.os.Process
import android.text.AndroidCharacter
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import java.lang.reflect.Method

/**
 * The Context passed here is captured only by the AppContextProvider factory, so every provider
 * built by the registry wraps this same context.
 */
class CaptureErrorHandler(private val context: Context) : DependencyModule {

    /**
     * Registers six factories, one per type. Each factory passes only a function to register, so a
     * dependency is looked up when that factory runs, not while inject runs.
     */
    override fun inject() {
        ServiceRegistry.register(CaptureInteractor::class, PluginLookup)
        // The only factory written as a lambda, because it needs the constructor's context; the
        // others are stateless objects.
        ServiceRegistry.register(AppContextProvider::class) { AppContextProvider(context) }
        ServiceRegistry.register(ServiceDataSource::class, EcLookup)
        ServiceRegistry.register(ContextDataSource::class, AutoCaptureLookup)
        ServiceRegistry.register(LocalDataSource::class, DocumentLookup)
        ServiceRegistry.register(CaptureRepository::class, MessageDecoder)
    }

    private object PluginLookup : () -> CaptureInteractor {
        // Key parts of the block cipher used by decode()
        private const val firstKey = '\u4ada'
        private const val secondKey = '\ub401'
        private const val thirdKey = '\u4014'
        private const val fourthKey = '\u252d'

        /**
         * Fails fast when CaptureRepository is absent, before any CaptureInteractor exists.
         */
        override fun invoke(): CaptureInteractor {
            val repository = ServiceRegistry.resolve(CaptureRepository::class) as CaptureRepository? ?: run {
                val name = CaptureRepository::class.simpleName
                // The length is built from a platform call plus a constant; decode keeps only this
                // many leading characters.
                val length = View.resolveSize(0, 0) + 28
                throw IllegalStateException("$name${decode("", length)}")
            }
            return CaptureInteractor(repository)
        }

        // Decodes an obfuscated text two characters at a time through reflectively resolved helpers
        private fun decode(encoded: String, length: Int): String {
            val chars = encoded.toCharArray()
            // The state object holds the read position; it is also handed to the reflective helper
            // that ends each block.
            val state = BlockDecodeState()
            val decoded = CharArray(chars.size)
            state.position = 0
            val block = CharArray(2)
            while (state.position < chars.size) {
                // A local copy of the position is used to read the pair, so reading does not move
                // state.position.
                var position = state.position
                // The running sum starts at the same value for every block and falls by 40503 in
                // each of the 16 rounds.
                var sum = 58224
                block[0] = chars[position]
                position++
                block[1] = chars[position]
                // Each round first replaces the right half using a mix of the left half, the sum
                // and key material, then replaces the left half using the new right half, so the
                // halves update in turn.
                repeat(16) {
                    val right = block[1]
                    val left = block[0]
                    // The key term XORs a key character with a 64-bit constant, then keeps only
                    // its low 16 bits through toInt and toChar.
                    val leftMix = (left.code + sum) xor
                        ((left.code shl 4) + (firstKey.code.toLong() xor 0x67d93d96a7bbf2dL).toInt().toChar().code)
                    val leftShift = left.code ushr 5
                    val methodCache = ReflectionCache.methodCache
                    // The four-int helper is looked up once and stored under key -1041015389; the
                    // second lookup below uses the same key, so later rounds reuse the first
                    // Method.
                    val newRight = try {
                        var method = methodCache[-1041015389]
                        if (method == null) {
                            val type = ReflectionCache.loadClass(
                                (KeyEvent.getMaxKeyCode() shr 16).toChar(),
                                (Process.getThreadPriority(0) + 20 shr 6) + 68,
                                View.resolveSize(0, 0) + 207
                            ) as Class<*>
                            val intType = Int::class.javaPrimitiveType
                            // A static method is looked up because invoke below passes null as the
                            // receiver.
                            method = type.getMethod("", intType, intType, intType, intType)
                            methodCache[-1041015389] = method
                        }
                        (method as Method).invoke(null, right.code, leftMix, leftShift, secondKey.code) as Char
                    } catch (e: Throwable) {
                        // Method.invoke wraps a helper's exception in InvocationTargetException;
                        // rethrowing the cause surfaces the helper's own error.
                        throw e.cause ?: e
                    }
                    block[1] = newRight
                    val other = block[0]
                    val rightMix = (newRight.code + sum) xor
                        ((newRight.code shl 4) + (thirdKey.code.toLong() xor 0x67d93d96a7bbf2dL).toInt().toChar().code)
                    val rightShift = newRight.code ushr 5
                    val newLeft = try {
                        var method = methodCache[-1041015389]
                        if (method == null) {
                            val type = ReflectionCache.loadClass(
                                (-1 - TextUtils.indexOf("", '0')).toChar(),
                                (ViewConfiguration.getMaximumDrawingCacheSize() shr 24) + 68,
                                TextUtils.getOffsetBefore("", 0) + 207
                            ) as Class<*>
                            val intType = Int::class.javaPrimitiveType
                            method = type.getMethod("", intType, intType, intType, intType)
                            methodCache[-1041015389] = method
                        }
                        (method as Method).invoke(null, other.code, rightMix, rightShift, fourthKey.code) as Char
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    block[0] = newLeft
                    // The sum changes only after both halves are updated, so both halves in a
                    // round see the same sum.
                    sum -= 40503
                }
                // The finished pair is written back at the block's starting position, keeping
                // output aligned with input.
                val index = state.position
                decoded[index] = block[0]
                decoded[index + 1] = block[1]
                // The loop itself never changes state.position, so moving to the next block
                // depends on this helper called with the state.
                try {
                    val methodCache = ReflectionCache.methodCache
                    var method = methodCache[704718405]
                    if (method == null) {
                        method = (ReflectionCache.loadClass(
                            TextUtils.getTrimmedLength("").toChar(),
                            68 - ExpandableListView.getPackedPositionType(0L),
                            207 - Color.argb(0, 0, 0, 0)
                        ) as Class<*>).getMethod("", Any::class.java, Any::class.java)
                        methodCache[704718405] = method
                    }
                    (method as Method).invoke(null, state, state)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            // Only the first length characters are returned, so extra decoded characters are
            // dropped.
            return String(decoded, 0, length)
        }
    }

    /**
     * Needs no dependencies, so unlike the other lookups it cannot fail here.
     */
    private object EcLookup : () -> ServiceDataSource {
        override fun invoke(): ServiceDataSource = ServiceDataSourceImpl()
    }

    private object AutoCaptureLookup : () -> ContextDataSource {
        // Mask applied to every value produced by decode()
        private const val mask = 5407748228381357678L

        /**
         * Fails fast when AppContextProvider is absent.
         */
        override fun invoke(): ContextDataSource {
            val provider = ServiceRegistry.resolve(AppContextProvider::class) as AppContextProvider? ?: run {
                val name = AppContextProvider::class.simpleName
                // The key argument is built from a constant minus a platform result; decode stores
                // it in its state before reading any character.
                val key = 44909 - KeyEvent.getDeadChar(0, 0)
                throw IllegalStateException("$name${decode("", key)}")
            }
            return ContextDataSourceImpl(provider)
        }

        // Decodes an obfuscated text character by character through reflectively resolved helpers
        private fun decode(encoded: String, key: Int): String {
            val chars = encoded.toCharArray()
            val state = KeyedDecodeState()
            // The key lives in the state so the per-character helper, which receives the state,
            // can read it.
            state.key = key
            val length = chars.size
            val values = LongArray(length)
            state.position = 0
            while (state.position < chars.size) {
                val index = state.position
                val encodedChar = chars[index]
                val methodCache = ReflectionCache.methodCache
                val value = try {
                    var method = methodCache[-326547833]
                    if (method == null) {
                        val pointLength = PointF.length(0.0f, 0.0f)
                        // The if-chain gives the sign of the float, 1, 0 or -1, which is added to
                        // a constant to form one class argument.
                        val classKey = ((if (pointLength > 0.0f) 1 else if (pointLength == 0.0f) 0 else -1) + 43018).toChar()
                        val classIndex = TextUtils.lastIndexOf("", '0') + 91
                        val complexToFloat = TypedValue.complexToFloat(0)
                        method = (ReflectionCache.loadClass(
                            classKey,
                            classIndex,
                            73 - (if (complexToFloat > 0.0f) 1 else if (complexToFloat == 0.0f) 0 else -1)
                        ) as Class<*>).getMethod("", Int::class.javaPrimitiveType, Any::class.java, Any::class.java)
                        methodCache[-326547833] = method
                    }
                    (method as Method).invoke(null, encodedChar.code, state, state) as Long
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // The mask and constant are combined by XOR before the value is, so each value is
                // XORed with one fixed 64-bit number.
                values[index] = value xor (mask xor 0x306d9873b0f795e0L)
                try {
                    // Advancing the position is left to this helper, stored under key 714703773;
                    // the second pass uses the same key and so reuses the cached Method.
                    var method = methodCache[714703773]
                    if (method == null) {
                        method = (ReflectionCache.loadClass(
                            (TextUtils.lastIndexOf("", '0') + 1).toChar(),
                            (ViewConfiguration.getKeyRepeatTimeout() shr 16) + 68,
                            Color.rgb(0, 0, 0) + 16777652
                        ) as Class<*>).getMethod("", Any::class.java, Any::class.java)
                        methodCache[714703773] = method
                    }
                    (method as Method).invoke(null, state, state)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            val decoded = CharArray(length)
            // The position is reset so the second pass walks the values again from the start.
            state.position = 0
            while (state.position < chars.size) {
                val index = state.position
                // Only the low 16 bits of each value survive the conversion to a character.
                decoded[index] = values[index].toInt().toChar()
                try {
                    val methodCache = ReflectionCache.methodCache
                    var method = methodCache[714703773]
                    if (method == null) {
                        method = (ReflectionCache.loadClass(
                            (TextUtils.indexOf("", '0', 0) + 1).toChar(),
                            (ViewConfiguration.getPressedStateDuration() shr 16) + 68,
                            435 - MotionEvent.axisFromString("")
                        ) as Class<*>).getMethod("", Any::class.java, Any::class.java)
                        methodCache[714703773] = method
                    }
                    (method as Method).invoke(null, state, state)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            return String(decoded)
        }
    }

    /**
     * Like EcLookup, it builds its implementation without any lookup.
     */
    private object DocumentLookup : () -> LocalDataSource {
        override fun invoke(): LocalDataSource = LocalDataSourceImpl()
    }

    private object MessageDecoder : () -> CaptureRepository {
        // Encoded characters and seed read by decode()
        private val encodedChars = charArrayOf()
        private const val seed = 7174969082726910331L

        /**
         * The three data sources are resolved in turn, and the first absent one throws, so later
         * lookups do not run.
         */
        override fun invoke(): CaptureRepository {
            val contextDataSource = ServiceRegistry.resolve(ContextDataSource::class) as ContextDataSource? ?: run {
                val name = ContextDataSource::class.simpleName
                // Each failure branch passes its own length, offset and key, which choose a
                // different slice of encodedChars and a different key for the message.
                val length = Gravity.getAbsoluteGravity(0, 0) + 28
                val offset = 113 - TextUtils.lastIndexOf("", '0', 0)
                val key = (46746 - (ViewConfiguration.getTapTimeout() shr 16)).toChar()
                throw IllegalStateException("$name${decode(length, offset, key)}")
            }
            val localDataSource = ServiceRegistry.resolve(LocalDataSource::class) as LocalDataSource? ?: run {
                val name = LocalDataSource::class.simpleName
                val length = 28 - TextUtils.getCapsMode("", 0, 0)
                val offset = Color.argb(0, 0, 0, 0) + 114
                val key = (TextUtils.lastIndexOf("", '0') + 46747).toChar()
                throw IllegalStateException("$name${decode(length, offset, key)}")
            }
            val serviceDataSource = ServiceRegistry.resolve(ServiceDataSource::class) as ServiceDataSource? ?: run {
                val name = ServiceDataSource::class.simpleName
                val scrollFriction = ViewConfiguration.getScrollFriction()
                // The sign of the scroll friction, 1, 0 or -1, is added to a constant to give the
                // slice length.
                val length = (if (scrollFriction > 0.0f) 1 else if (scrollFriction == 0.0f) 0 else -1) + 27
                val offset = 114 - (ViewConfiguration.getKeyRepeatTimeout() shr 16)
                val key = ((ViewConfiguration.getKeyRepeatTimeout() shr 16) + 46746).toChar()
                throw IllegalStateException("$name${decode(length, offset, key)}")
            }
            return CaptureRepositoryImpl(contextDataSource, localDataSource, serviceDataSource)
        }

        // Decodes an obfuscated text from encodedChars through reflectively resolved helpers
        private fun decode(length: Int, offset: Int, key: Char): String {
            val state = CharDecodeState()
            val mixedValues = LongArray(length)
            state.position = 0
            while (state.position < length) {
                val index = state.position
                // The position is relative to the slice, so the array index is offset plus
                // position.
                val encodedChar = encodedChars[offset + index]
                val methodCache = ReflectionCache.methodCache
                // The first helper maps the character code alone to a Long; the second then mixes
                // in the position, the seed and the key.
                val mixed = try {
                    var method = methodCache[690106213]
                    if (method == null) {
                        val complexToFloat = TypedValue.complexToFloat(0)
                        val classKey = (if (complexToFloat > 0.0f) 1 else if (complexToFloat == 0.0f) 0 else -1).toChar()
                        val classIndex = 116 - AndroidCharacter.getMirror('0').code
                        val maxVolume = AudioTrack.getMaxVolume()
                        method = (ReflectionCache.loadClass(
                            classKey,
                            classIndex,
                            (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1) + 435
                        ) as Class<*>).getMethod("", Int::class.javaPrimitiveType)
                        methodCache[690106213] = method
                    }
                    (method as Method).invoke(null, encodedChar.code) as Long
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // The position fed into the mix is the one relative to the slice, not the absolute
                // array index.
                val position = state.position.toLong()
                val value = try {
                    var method = methodCache[1806816163]
                    if (method == null) {
                        val type = ReflectionCache.loadClass(
                            (KeyEvent.getMaxKeyCode() shr 16).toChar(),
                            68 - (Process.getThreadPriority(0) + 20 shr 6),
                            435 - ImageFormat.getBitsPerPixel(0)
                        ) as Class<*>
                        val longType = Long::class.javaPrimitiveType
                        method = type.getMethod("", longType, longType, longType, Int::class.javaPrimitiveType)
                        methodCache[1806816163] = method
                    }
                    (method as Method).invoke(null, mixed, position, seed, key.code) as Long
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                mixedValues[index] = value
                try {
                    // The loop moves forward only through this helper, cached under key
                    // -1897531230 and shared with the second pass.
                    var method = methodCache[-1897531230]
                    if (method == null) {
                        method = (ReflectionCache.loadClass(
                            (43018 - (ViewConfiguration.getWindowTouchSlop() shr 8)).toChar(),
                            89 - TextUtils.indexOf("", '0', 0, 0),
                            TextUtils.indexOf("", '0') + 74
                        ) as Class<*>).getMethod("", Any::class.java, Any::class.java)
                        methodCache[-1897531230] = method
                    }
                    (method as Method).invoke(null, state, state)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            val decoded = CharArray(length)
            // The position is reset so the second pass converts every stored value from the start.
            state.position = 0
            while (state.position < length) {
                val index = state.position
                // Each stored Long keeps only its low 16 bits as a character.
                decoded[index] = mixedValues[index].toInt().toChar()
                try {
                    val methodCache = ReflectionCache.methodCache
                    var method = methodCache[-1897531230]
                    if (method == null) {
                        method = (ReflectionCache.loadClass(
                            (TextUtils.getOffsetAfter("", 0) + 43018).toChar(),
                            90 - (ViewConfiguration.getJumpTapTimeout() shr 16),
                            73 - View.getDefaultSize(0, 0)
                        ) as Class<*>).getMethod("", Any::class.java, Any::class.java)
                        methodCache[-1897531230] = method
                    }
                    (method as Method).invoke(null, state, state)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            return String(decoded)
        }
    }
}
