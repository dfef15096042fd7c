/*
 * Registers six factories with ServiceRegistry that build the capture stack: source into
 * repository, repository into use case, use case into interactor, and interactor with handler and
 * processor into controller. Each factory is a zero-argument function that calls
 * ServiceRegistry.resolve for its dependencies only when invoked. If a dependency is absent, the
 * factory throws IllegalStateException. The message is the missing type's name followed by text
 * that the factory's private decode routine rebuilds. The decode routines keep state in companion
 * counters, route per-character work through static methods fetched by reflection and cached in
 * ReflectionCache.methods, and return their text through a one-slot array.
 */
package io.unico.sdk.capture

import android.graphics.Color
import android.media.AudioTrack
import android.os.SystemClock
import android.text.TextUtils
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import java.lang.reflect.Method
import runtime.ClassNames
import kotlin.jvm.internal.Lambda

/**
 * Registers the capture dependencies with the [ServiceRegistry].
 */
class CaptureModule(val config: ModuleConfig) : DependencyModule {

    /**
     * Registers the repository, use case and interactor. The repository factory is built around
     * this module because it reads config on every invoke. The other two use their companion
     * singletons.
     */
    private fun registerCoreDependencies() {
        ServiceRegistry.register(ClassNames.of(CaptureRepository::class.java), RepositoryFactory(this))
        ServiceRegistry.register(ClassNames.of(CaptureUseCase::class.java), UseCaseFactory.INSTANCE)
        ServiceRegistry.register(ClassNames.of(CaptureInteractor::class.java), InteractorFactory.INSTANCE)
    }

    /**
     * Core registrations go first, then handler, processor and controller, for six registrations
     * in all. Each factory resolves its dependencies through the registry when it is invoked.
     */
    override fun inject() {
        registerCoreDependencies()
        ServiceRegistry.register(ClassNames.of(CaptureHandler::class.java), HandlerFactory.INSTANCE)
        ServiceRegistry.register(ClassNames.of(CaptureProcessor::class.java), ProcessorFactory.INSTANCE)
        ServiceRegistry.register(ClassNames.of(CaptureController::class.java), ControllerFactory.INSTANCE)
    }

    /**
     * Holds the owning module so that each repository it creates is built with that module's
     * config.
     */
    private class RepositoryFactory(private val module: CaptureModule) : Lambda<CaptureRepository>(0),
        Function0<CaptureRepository> {

        /**
         * Resolves CaptureSource, casts it and pairs it with the module config. With no source
         * registered, it builds an error message from the source type name plus a decoded suffix
         * and throws IllegalStateException, so the caller never receives null.
         */
        private fun createRepository(): CaptureRepository {
            val found = ServiceRegistry.resolve(ClassNames.of(CaptureSource::class.java))
            if (found != null) {
                val source = found as CaptureSource
                val config = module.config
                return DefaultCaptureRepository(source, config)
            }
            val builder = StringBuilder().append(ClassNames.of(CaptureSource::class.java).name())
            // The length handed to decode is 1 minus the max key code shifted right by 16 bits.
            // decode forwards it unchanged to CipherState.prepare.
            val length = 1 - (KeyEvent.getMaxKeyCode() shr 16)
            // Out-parameter array: decode stores its String in slot 0, and the cast on the next
            // lines reads it back.
            val result = arrayOfNulls<Any>(1)
            decode("", length, result)
            val message = builder.append(result[0] as String).toString()
            throw IllegalStateException(message)
        }

        /**
         * Steps the companion counters before and after creation. The returned repository is
         * whatever createRepository produced, and its exceptions pass through unchanged.
         */
        override fun invoke(): CaptureRepository {
            invokeState = (invokeCounter + 49) % 128
            val repository = createRepository()
            invokeCounter = (invokeState + 111) % 128
            return repository
        }

        companion object {
            // Opaque counters; their parity picks the branches below.
            private var decodeCounter = 0
            private var decodeParity = 1
            private var invokeCounter = 0
            private var invokeState = 1
            /**
             * Used twice in decode: XORed with a fixed constant to seed CipherState.prepare, and
             * passed unchanged as the third argument of every per-character call.
             */
            private var decodeKey = 4381649371537348080L

            /**
             * Rebuilds the encoded text and stores it in result[0].
             */
            private fun decode(encoded: String?, length: Int, result: Array<Any?>) {
                // decodeParity records decodeCounter plus 71, reduced mod 128, on every entry.
                // With the counter at its start value of 0 the sum is 71, which is odd, so the
                // first call goes on to decode.
                val entry = decodeCounter + 71
                decodeParity = entry % 128
                if (entry % 2 == 0) {
                    throw NullPointerException()
                }
                // A null input stays null and is handed as is to CipherState.prepare together with
                // length.
                val chars = encoded?.toCharArray()
                val state = DecodeState()
                // prepare returns the working char array. Its first four slots act as a mask that
                // every later slot is paired with, and only the slots after them become output.
                val decoded = io.unico.sdk.capture.CipherState.prepare(decodeKey xor 0x27afa5817d7ba9bL, chars, length)
                // Decoding starts after the four mask slots. Those slots are never overwritten, so
                // the mask stays stable for the whole pass.
                state.position = 4
                while (true) {
                    val position = state.position
                    if (position >= decoded.size) {
                        // The result is everything from index 4 to the end. If prepare returns
                        // exactly four chars, the loop body never runs.
                        val text = String(decoded, 4, decoded.size - 4)
                        decodeCounter = (decodeParity + 63) % 128
                        result[0] = text
                        return
                    }
                    decodeCounter = (decodeParity + 61) % 128
                    // offset is the 0-based index within the payload. For example, position 6
                    // gives offset 2, and the per-character method receives it as its second
                    // argument.
                    val offset = position - 4
                    state.offset = offset
                    // Each payload char is XORed with the mask slot at position mod 4. For
                    // example, position 7 pairs with slot 3 and position 8 with slot 0.
                    val mixed = (decoded[position].code xor decoded[position % 4].code).toLong()
                    val key = decodeKey
                    val decodedChar = try {
                        val args = arrayOf<Any?>(mixed, offset.toLong(), key)
                        val methods = ReflectionCache.methods
                        // The method is cached under this integer key. Only the first call loads
                        // the class through ReflectionCache.loadClass and looks up a static method
                        // taking three longs; later calls reuse the cached Method.
                        var method = methods[308283771]
                        if (method == null) {
                            val type = ReflectionCache.loadClass(
                                (ViewConfiguration.getScrollBarFadeDuration() shr 16).toChar(),
                                KeyEvent.keyCodeFromString("") + 68,
                                View.MeasureSpec.getSize(0) + 207
                            ) as Class<*>
                            val longType = Long::class.javaPrimitiveType
                            method = type.getMethod("", longType, longType, longType)
                            methods[308283771] = method
                        }
                        (method as Method).invoke(null, *args) as Char
                    } catch (e: Throwable) {
                        // Method.invoke wraps an exception thrown by the target. Rethrowing its
                        // cause surfaces the original exception, and a Throwable with no cause is
                        // rethrown as it is.
                        val cause = e.cause
                        if (cause != null) {
                            throw cause
                        }
                        throw e
                    }
                    // The decoded char replaces the payload char in place. Only indices of 4 and
                    // above are written, so the mask slots read through position mod 4 stay
                    // unchanged.
                    decoded[position] = decodedChar
                    try {
                        // The loop has no increment of its own: position is re-read from state at
                        // the top. Progress, and so termination, depends on this reflected call
                        // receiving state in both argument slots and advancing state.position.
                        val args = arrayOf<Any?>(state, state)
                        val methods = ReflectionCache.methods
                        var method = methods[220702380]
                        if (method == null) {
                            method = (ReflectionCache.loadClass(
                                (43017 - MotionEvent.axisFromString("")).toChar(),
                                90 - (ViewConfiguration.getMaximumDrawingCacheSize() shr 24),
                                73 - (ViewConfiguration.getMaximumDrawingCacheSize() shr 24)
                            ) as Class<*>).getMethod("", Any::class.java, Any::class.java)
                            methods[220702380] = method
                        }
                        (method as Method).invoke(null, *args)
                    } catch (e: Throwable) {
                        val cause = e.cause
                        if (cause != null) {
                            throw cause
                        }
                        throw e
                    }
                }
            }
        }
    }

    /**
     * Stateless factory for the use case, shared through INSTANCE. Its companion also keeps the
     * character table that decode works from.
     */
    private class UseCaseFactory : Lambda<CaptureUseCase>(0), Function0<CaptureUseCase> {

        /**
         * Both branches call createUseCase. With invokeCounter at 0 the sum is 113, which is odd,
         * so the result is returned; invokeState records the sum mod 128.
         */
        override fun invoke(): CaptureUseCase {
            val value = invokeCounter + 113
            invokeState = value % 128
            if (value % 2 == 0) {
                createUseCase()
                throw NullPointerException()
            }
            return createUseCase()
        }

        companion object {
            // Opaque counters; their parity picks the branches below.
            private var decodeCounter = 0
            private var decodeParity = 1
            /**
             * Null until initCharTable runs. decode passes each entry through a reflected method
             * before slicing, and skips that step if the table is still null.
             */
            private var charTable: CharArray? = null
            private var invokeCounter = 0
            private var invokeState = 1

            @JvmField
            val INSTANCE: UseCaseFactory

            /**
             * Order matters: the table is assigned before INSTANCE exists, so no invoke can reach
             * decode while charTable is unset.
             */
            init {
                initCharTable()
                INSTANCE = UseCaseFactory()
                invokeState = (invokeCounter + 59) % 128
            }

            @JvmStatic
            fun initCharTable() {
                // Replaces the table reference outright. decode only reads it and unmasks into a
                // separate array, so the stored table keeps its original entries.
                charTable = charArrayOf()
            }

            /**
             * Resolves the repository and wraps it in DefaultCaptureUseCase. Unlike the other
             * factories, the error path takes the type name from Class.name directly rather than
             * through ClassNames.
             */
            private fun createUseCase(): CaptureUseCase {
                val found = ServiceRegistry.resolve(ClassNames.of(CaptureRepository::class.java))
                if (found != null) {
                    val repository = found as CaptureRepository
                    return DefaultCaptureUseCase(repository)
                }
                val type = CaptureRepository::class.java
                val builder = StringBuilder()
                builder.append(type.name)
                // decode reads four ints from this array, in order: start, length, shift and
                // rotation.
                val key = intArrayOf()
                val result = arrayOfNulls<Any>(1)
                decode(false, key, "", result)
                val message = builder.append(result[0] as String).toString()
                throw IllegalStateException(message)
            }

            /**
             * Rebuilds the encoded text from the character table and stores it in result[0].
             */
            private fun decode(reverse: Boolean, key: IntArray, encoded: String?, result: Array<Any?>) {
                // With ISO-8859-1 each char becomes exactly one byte. Each byte then serves as a
                // per-position flag in the masking pass, so bytes must hold at least length
                // entries.
                val bytes = encoded?.toByteArray(Charsets.ISO_8859_1)
                val state = ByteMaskState()
                var index = 0
                // Key layout: start is the slice offset into the table, length is the output size,
                // shift is subtracted from every char, and rotation is a left rotation count.
                val start = key[0]
                val length = key[1]
                val shift = key[2]
                val rotation = key[3]
                // A local copy of the reference, so that unmasking rebinds only the local and
                // leaves charTable itself unchanged.
                var table = charTable
                if (table != null) {
                    val size = table.size
                    val unmasked = CharArray(size)
                    // Walks the whole table, not just the slice. Each entry is turned into an int,
                    // passed to the reflected method cached under -2120024150, and written to the
                    // same index in unmasked.
                    while (index < size) {
                        val step = decodeCounter + 75
                        decodeParity = step % 128
                        if (step % 2 == 0) {
                            val original = table[index]
                            val unmaskedChar = try {
                                val args = arrayOf<Any?>(original.code)
                                val methods = ReflectionCache.methods
                                var method = methods[-2120024150]
                                if (method == null) {
                                    method = (ReflectionCache.loadClass(
                                        (43018 - (ViewConfiguration.getEdgeSlop() shr 16)).toChar(),
                                        90 - (ViewConfiguration.getScrollDefaultDelay() shr 16),
                                        73 - TextUtils.getOffsetAfter("", 0)
                                    ) as Class<*>).getMethod("", Int::class.javaPrimitiveType)
                                    methods[-2120024150] = method
                                }
                                (method as Method).invoke(null, *args) as Char
                            } catch (e: Throwable) {
                                val cause = e.cause
                                if (cause != null) {
                                    throw cause
                                }
                                throw e
                            }
                            unmasked[index] = unmaskedChar
                            index = index ushr 0
                            continue
                        }
                        // Main path: unmasks the entry with the same cached method and advances
                        // index by one.
                        val original = table[index]
                        val unmaskedChar = try {
                            val args = arrayOf<Any?>(original.code)
                            val methods = ReflectionCache.methods
                            var method = methods[-2120024150]
                            if (method == null) {
                                method = (ReflectionCache.loadClass(
                                    (TextUtils.getCapsMode("", 0, 0) + 43018).toChar(),
                                    90 - (ViewConfiguration.getMaximumDrawingCacheSize() shr 24),
                                    73 - KeyEvent.getDeadChar(0, 0)
                                ) as Class<*>).getMethod("", Int::class.javaPrimitiveType)
                                methods[-2120024150] = method
                            }
                            (method as Method).invoke(null, *args) as Char
                        } catch (e: Throwable) {
                            val cause = e.cause
                            if (cause != null) {
                                throw cause
                            }
                            throw e
                        }
                        unmasked[index] = unmaskedChar
                        index++
                    }
                    table = unmasked
                }
                // The slice is length chars taken from the unmasked table starting at start.
                // arraycopy throws IndexOutOfBoundsException if start plus length exceeds the
                // table size.
                var chars = CharArray(length)
                System.arraycopy(table, start, chars, 0, length)
                // The chained masking pass runs only when the encoded input was non-null.
                // Otherwise the raw slice goes straight on to rotation.
                if (bytes != null) {
                    val masked = CharArray(length)
                    state.cursor = 0
                    // Each masked char is computed from the current char and the previous masked
                    // char. The chain starts from code 0, so the first position depends only on
                    // its own char.
                    var previous = '\u0000'
                    while (true) {
                        val cursor = state.cursor
                        if (cursor < length) {
                            // A byte equal to 1 selects the method cached under -1986193037, and
                            // any other byte selects the one under 1967474200. Both take the
                            // current and previous char codes as ints.
                            if (bytes[cursor] != 1.toByte()) {
                                val current = chars[cursor]
                                val maskedChar = try {
                                    val args = arrayOf<Any?>(current.code, previous.code)
                                    val methods = ReflectionCache.methods
                                    var method = methods[1967474200]
                                    if (method == null) {
                                        val type = ReflectionCache.loadClass(
                                            TextUtils.getOffsetBefore("", 0).toChar(),
                                            68 - (ViewConfiguration.getTouchSlop() shr 8),
                                            207 - (ViewConfiguration.getMaximumDrawingCacheSize() shr 24)
                                        ) as Class<*>
                                        val intType = Int::class.javaPrimitiveType
                                        method = type.getMethod("", intType, intType)
                                        methods[1967474200] = method
                                    }
                                    (method as Method).invoke(null, *args) as Char
                                } catch (e: Throwable) {
                                    val cause = e.cause
                                    if (cause != null) {
                                        throw cause
                                    }
                                    throw e
                                }
                                masked[cursor] = maskedChar
                                decodeCounter = (decodeParity + 47) % 128
                            } else {
                                val current = chars[cursor]
                                val maskedChar = try {
                                    val args = arrayOf<Any?>(current.code, previous.code)
                                    val methods = ReflectionCache.methods
                                    var method = methods[-1986193037]
                                    if (method == null) {
                                        val type = ReflectionCache.loadClass(
                                            (43018 - (ViewConfiguration.getMinimumFlingVelocity() shr 16)).toChar(),
                                            (ViewConfiguration.getLongPressTimeout() shr 16) + 90,
                                            KeyEvent.getModifierMetaStateMask().toByte() + 74
                                        ) as Class<*>
                                        val intType = Int::class.javaPrimitiveType
                                        method = type.getMethod("", intType, intType)
                                        methods[-1986193037] = method
                                    }
                                    (method as Method).invoke(null, *args) as Char
                                } catch (e: Throwable) {
                                    val cause = e.cause
                                    if (cause != null) {
                                        throw cause
                                    }
                                    throw e
                                }
                                masked[cursor] = maskedChar
                            }
                            // previous takes the output char, not the input, so each position's
                            // result feeds into the next.
                            previous = masked[state.cursor]
                            try {
                                // As in the other decode, the cursor is advanced only by this
                                // reflected call on state. The loop re-reads state.cursor at its
                                // top.
                                val args = arrayOf<Any?>(state, state)
                                val methods = ReflectionCache.methods
                                var method = methods[-497736317]
                                if (method == null) {
                                    method = (ReflectionCache.loadClass(
                                        Color.green(0).toChar(),
                                        68 - Color.green(0),
                                        436 - View.getDefaultSize(0, 0)
                                    ) as Class<*>).getMethod("", Any::class.java, Any::class.java)
                                    methods[-497736317] = method
                                }
                                (method as Method).invoke(null, *args)
                            } catch (e: Throwable) {
                                val cause = e.cause
                                if (cause != null) {
                                    throw cause
                                }
                                throw e
                            }
                            decodeCounter = (decodeParity + 61) % 128
                            continue
                        }
                        // Once the cursor reaches length, the masked array replaces the slice for
                        // the remaining steps.
                        chars = masked
                        break
                    }
                }
                // Left rotation by rotation places. For example, "abcde" with rotation 2 becomes
                // "cdeab": "ab" moves to the tail and "cde" to the front.
                if (rotation > 0) {
                    val rotated = CharArray(length)
                    System.arraycopy(chars, 0, rotated, 0, length); System.arraycopy(rotated, 0, chars, length - rotation, rotation); System.arraycopy(rotated, rotation, chars, 0, length - rotation)
                }
                // Reverses the working chars. For example, "cdeab" becomes "baedc".
                if (reverse) {
                    decodeCounter = (decodeParity + 123) % 128
                    val reversed = CharArray(length)
                    var position = 0
                    while (true) {
                        // The loop index is written into state.cursor and read back, so state
                        // always mirrors the current position.
                        state.cursor = position
                        position = state.cursor
                        if (position >= length) {
                            break
                        }
                        decodeCounter = (decodeParity + 113) % 128
                        reversed[position] = chars[length - position - 1]
                        position++
                    }
                    chars = reversed
                }
                // Subtracts key[2], which equals shift, from every char code. For example, 'd'
                // (100) with shift 3 becomes 'a' (97).
                if (shift > 0) {
                    var position = 0
                    while (true) {
                        state.cursor = position
                        position = state.cursor
                        if (position >= length) {
                            break
                        }
                        chars[position] = (chars[position].code - key[2]).toChar()
                        position++
                    }
                }
                // The steps run in a fixed order: unmask the table, slice, chain-mask, rotate,
                // reverse, then shift. The final chars go into the out slot.
                result[0] = String(chars)
            }
        }
    }

    /**
     * Builds the interactor from the registered use case. The companion's key and counters serve
     * its error-message decode.
     */
    private class InteractorFactory : Lambda<CaptureInteractor>(0), Function0<CaptureInteractor> {

        /**
         * With invokeCounter at 0 the sum is 15, which is odd, so the second branch builds and
         * returns the interactor.
         */
        override fun invoke(): CaptureInteractor {
            val value = invokeCounter + 15
            invokeState = value % 128
            val interactor: CaptureInteractor
            if (value % 2 == 0) {
                interactor = createInteractor()
                val trap = 68 / 0
            } else {
                interactor = createInteractor()
            }
            return interactor
        }

        companion object {
            // Opaque counters; their parity picks the branches below.
            private var decodeCounter = 0
            private var decodeParity = 1
            private var invokeCounter = 0
            /**
             * Zero until initDecodeKey runs. decode reads it both for the prepare seed and for
             * every per-character call.
             */
            private var decodeKey = 0L
            private var invokeState = 1

            @JvmField
            val INSTANCE: InteractorFactory

            /**
             * The key is assigned before INSTANCE is published, so any invoke, and through it
             * decode, sees the final key.
             */
            init {
                initDecodeKey()
                INSTANCE = InteractorFactory()
                invokeState = (invokeCounter + 123) % 128
            }

            @JvmStatic
            fun initDecodeKey() {
                decodeKey = -4770971151815854587L
            }

            /**
             * Resolves CaptureUseCase and constructs CaptureInteractor from it directly. If the
             * use case is missing, it throws IllegalStateException with a decoded suffix.
             */
            private fun createInteractor(): CaptureInteractor {
                val found = ServiceRegistry.resolve(ClassNames.of(CaptureUseCase::class.java))
                if (found != null) {
                    val useCase = found as CaptureUseCase
                    return CaptureInteractor(useCase)
                }
                val builder = StringBuilder().append(ClassNames.of(CaptureUseCase::class.java).name())
                val uptimeMillis = SystemClock.uptimeMillis()
                // length is the sign of the uptime minus 1. For a positive uptime the sign is 1,
                // so length is 0.
                val length = (if (uptimeMillis < 0L) -1 else if (uptimeMillis == 0L) 0 else 1) - 1
                val result = arrayOfNulls<Any>(1)
                decode("", length, result)
                val message = builder.append(result[0] as String).toString()
                throw IllegalStateException(message)
            }

            /**
             * Rebuilds the encoded text and stores it in result[0].
             */
            private fun decode(encoded: String?, length: Int, result: Array<Any?>) {
                // Unlike the repository decoder, there is no parity check on entry. decodeParity
                // is stepped only when the input is non-null.
                val chars: CharArray?
                if (encoded == null) {
                    chars = null
                } else {
                    decodeParity = (decodeCounter + 51) % 128
                    chars = encoded.toCharArray()
                }
                val state = DecodeState()
                // The same pipeline as the repository decoder, with this companion's key: a seed
                // of the key XORed with the same constant, four mask slots, then per-position
                // decoding.
                val decoded = io.unico.sdk.capture.CipherState.prepare(decodeKey xor 0x27afa5817d7ba9bL, chars, length)
                state.position = 4
                decodeParity = (decodeCounter + 111) % 128
                while (true) {
                    val position = state.position
                    if (position >= decoded.size) {
                        result[0] = String(decoded, 4, decoded.size - 4)
                        return
                    }
                    val offset = position - 4
                    state.offset = offset
                    // Pairs each payload char with mask slot position mod 4 before the reflected
                    // call, exactly as in the repository decoder.
                    val mixed = (decoded[position].code xor decoded[position % 4].code).toLong()
                    val key = decodeKey
                    val decodedChar = try {
                        val args = arrayOf<Any?>(mixed, offset.toLong(), key)
                        val methods = ReflectionCache.methods
                        var method = methods[308283771]
                        if (method == null) {
                            // The three class-loading arguments come from platform calls and sign
                            // tests. They are computed only once, because the Method is then
                            // cached under 308283771.
                            val first = (KeyEvent.getMaxKeyCode() shr 16).toChar()
                            val second = TextUtils.indexOf("", '0', 0) + 69
                            val minVolume = AudioTrack.getMinVolume()
                            val type = ReflectionCache.loadClass(
                                first,
                                second,
                                (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1) + 207
                            ) as Class<*>
                            val longType = Long::class.javaPrimitiveType
                            method = type.getMethod("", longType, longType, longType)
                            methods[308283771] = method
                        }
                        (method as Method).invoke(null, *args) as Char
                    } catch (e: Throwable) {
                        val cause = e.cause
                        if (cause != null) {
                            throw cause
                        }
                        throw e
                    }
                    // In-place write. Indices 0 to 3 are never written, so the mask stays intact.
                    decoded[position] = decodedChar
                    try {
                        // Advances state.position through the reflected call. Without it the loop
                        // would re-read the same position forever.
                        val args = arrayOf<Any?>(state, state)
                        val methods = ReflectionCache.methods
                        var method = methods[220702380]
                        if (method == null) {
                            val first = (TextUtils.getOffsetAfter("", 0) + 43018).toChar()
                            val packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0)
                            val scrollFriction = ViewConfiguration.getScrollFriction()
                            method = (ReflectionCache.loadClass(
                                first,
                                (if (packedPositionForChild < 0L) -1 else if (packedPositionForChild == 0L) 0 else 1) + 91,
                                (if (scrollFriction > 0.0f) 1 else if (scrollFriction == 0.0f) 0 else -1) + 72
                            ) as Class<*>).getMethod("", Any::class.java, Any::class.java)
                            methods[220702380] = method
                        }
                        (method as Method).invoke(null, *args)
                    } catch (e: Throwable) {
                        val cause = e.cause
                        if (cause != null) {
                            throw cause
                        }
                        throw e
                    }
                }
            }
        }
    }

    /**
     * No dependencies: each invoke returns a freshly constructed DefaultCaptureHandler. Any reuse
     * across resolves is up to ServiceRegistry.
     */
    private class HandlerFactory : Lambda<CaptureHandler>(0), Function0<CaptureHandler> {

        override fun invoke(): CaptureHandler = createHandler()

        companion object {
            @JvmField
            val INSTANCE = HandlerFactory()

            private fun createHandler(): CaptureHandler = DefaultCaptureHandler()
        }
    }

    /**
     * Like the handler factory, it builds a new CaptureProcessor on every invoke and resolves
     * nothing.
     */
    private class ProcessorFactory : Lambda<CaptureProcessor>(0), Function0<CaptureProcessor> {

        override fun invoke(): CaptureProcessor = createProcessor()

        companion object {
            @JvmField
            val INSTANCE = ProcessorFactory()

            private fun createProcessor(): CaptureProcessor = CaptureProcessor()
        }
    }

    /**
     * Builds the controller from three registered parts. Its companion holds an Int key for a
     * shift-and-mask decoder that supplies the error-message suffixes.
     */
    private class ControllerFactory : Lambda<CaptureController>(0), Function0<CaptureController> {

        /**
         * After init, invokeState is 45, so value is 134: invokeCounter becomes 6, and since 134
         * is even the controller is created and returned.
         */
        override fun invoke(): CaptureController {
            val value = invokeState + 89
            invokeCounter = value % 128
            if (value % 2 != 0) {
                createController()
                throw NullPointerException()
            }
            val controller = createController()
            invokeCounter = (invokeState + 99) % 128
            return controller
        }

        companion object {
            // Opaque counters; their parity picks the branches below.
            private var decodeCounter = 0
            private var decodeParity = 1
            private var invokeCounter = 0
            /**
             * Int key, unlike the Long keys elsewhere. It is passed as the second int argument of
             * the per-character mask method.
             */
            private var decodeKey = 0
            private var invokeState = 1

            @JvmField
            val INSTANCE: ControllerFactory

            init {
                initDecodeKey()
                INSTANCE = ControllerFactory()
                invokeState = (invokeCounter + 45) % 128
            }

            @JvmStatic
            fun initDecodeKey() {
                decodeKey = 684662537
            }

            /**
             * Resolution is nested in the order interactor, handler, processor. The first missing
             * one decides which type name heads the IllegalStateException, and later ones are not
             * looked up.
             */
            private fun createController(): CaptureController {
                val foundInteractor = ServiceRegistry.resolve(ClassNames.of(CaptureInteractor::class.java))
                if (foundInteractor != null) {
                    val interactor = foundInteractor as CaptureInteractor
                    val foundHandler = ServiceRegistry.resolve(ClassNames.of(CaptureHandler::class.java))
                    if (foundHandler != null) {
                        val handler = foundHandler as CaptureHandler
                        val foundProcessor = ServiceRegistry.resolve(ClassNames.of(CaptureProcessor::class.java))
                        if (foundProcessor != null) {
                            val processor = foundProcessor as CaptureProcessor
                            return CaptureController(interactor, handler, processor)
                        }
                        val builder = StringBuilder().append(ClassNames.of(CaptureProcessor::class.java).name())
                        // Each failure branch derives rotation, length and offset from platform
                        // calls and passes reverse as false, so the reverse step never runs from
                        // here.
                        val rotation = 15 - TextUtils.indexOf("", "")
                        val elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
                        val length = (if (elapsedRealtimeNanos < 0L) -1 else if (elapsedRealtimeNanos == 0L) 0 else 1) + 27
                        val offset = (android.os.Process.myPid() shr 22) + 217
                        val result = arrayOfNulls<Any>(1)
                        decode("", rotation, length, offset, false, result)
                        val message = builder.append(result[0] as String).toString()
                        throw IllegalStateException(message)
                    }
                    val builder = StringBuilder().append(ClassNames.of(CaptureHandler::class.java).name())
                    val rotation = 15 - Color.alpha(0)
                    val length = TextUtils.getTrimmedLength("") + 28
                    val offset = 217 - KeyEvent.getDeadChar(0, 0)
                    val result = arrayOfNulls<Any>(1)
                    decode("", rotation, length, offset, false, result)
                    val message = builder.append(result[0] as String).toString()
                    throw IllegalStateException(message)
                }
                val builder = StringBuilder().append(ClassNames.of(CaptureInteractor::class.java).name())
                val rotation = 15 - View.resolveSizeAndState(0, 0, 0)
                val length = (ViewConfiguration.getMaximumDrawingCacheSize() shr 24) + 28
                val offset = (ViewConfiguration.getScrollDefaultDelay() shr 16) + 217
                val result = arrayOfNulls<Any>(1)
                decode("", rotation, length, offset, false, result)
                val message = builder.append(result[0] as String).toString()
                throw IllegalStateException(message)
            }

            /**
             * Rebuilds the encoded text and stores it in result[0].
             */
            private fun decode(
                encoded: String?,
                rotation: Int,
                length: Int,
                offset: Int,
                reverse: Boolean,
                result: Array<Any?>
            ) {
                // chars must be non-null whenever length is positive, because the loop reads it
                // with a non-null assertion on every index.
                val chars: CharArray?
                if (encoded != null) {
                    val entry = decodeParity + 67
                    decodeCounter = entry % 128
                    if (entry % 2 != 0) {
                        chars = encoded.toCharArray()
                        val trap = 72 / 0
                    } else {
                        chars = encoded.toCharArray()
                    }
                } else {
                    chars = null
                }
                val state = ShiftDecodeState()
                // The output has exactly length chars, independent of the input's size. An input
                // shorter than length throws on indexing.
                var decoded = CharArray(length)
                state.index = 0
                while (true) {
                    val index = state.index
                    if (index < length) {
                        decodeCounter = (decodeParity + 59) % 128
                        state.current = chars!![index]
                        // Each input char is first shifted up by offset. For example, offset 217
                        // and char code 10 give 227, which then goes through the reflected mask
                        // with decodeKey.
                        val shifted = (offset + state.current.code).toChar()
                        decoded[index] = shifted
                        val key = decodeKey
                        val maskedChar = try {
                            val args = arrayOf<Any?>(shifted.code, key)
                            val methods = ReflectionCache.methods
                            // The int-and-int method is cached under 116924779. Its class is
                            // loaded only on first use.
                            var method = methods[116924779]
                            if (method == null) {
                                val type = ReflectionCache.loadClass(
                                    View.resolveSizeAndState(0, 0, 0).toChar(),
                                    View.resolveSizeAndState(0, 0, 0) + 68,
                                    Color.blue(0) + 436
                                ) as Class<*>
                                val intType = Int::class.javaPrimitiveType
                                method = type.getMethod("", intType, intType)
                                methods[116924779] = method
                            }
                            (method as Method).invoke(null, *args) as Char
                        } catch (e: Throwable) {
                            val cause = e.cause
                            if (cause != null) {
                                throw cause
                            }
                            throw e
                        }
                        // The masked char overwrites the shifted char at the same index, so only
                        // masked values survive into rotation.
                        decoded[index] = maskedChar
                        try {
                            // Advances state.index through the reflected call, then continues. The
                            // loop never increments index itself.
                            val args = arrayOf<Any?>(state, state)
                            val methods = ReflectionCache.methods
                            var method = methods[-2138604629]
                            if (method == null) {
                                method = (ReflectionCache.loadClass(
                                    ((ViewConfiguration.getEdgeSlop() shr 16) + 43018).toChar(),
                                    90 - (ViewConfiguration.getTapTimeout() shr 16),
                                    72 - TextUtils.indexOf("", '0', 0)
                                ) as Class<*>).getMethod("", Any::class.java, Any::class.java)
                                methods[-2138604629] = method
                            }
                            (method as Method).invoke(null, *args)
                            continue
                        } catch (e: Throwable) {
                            val cause = e.cause
                            if (cause != null) {
                                throw cause
                            }
                            throw e
                        }
                    }
                    // Left rotation by rotation, read back through state. For example, with length
                    // 28 and rotation 15 the output starts with the former char 15, and the first
                    // 15 chars move to the end.
                    if (rotation > 0) {
                        state.rotation = rotation
                        val copy = CharArray(length)
                        System.arraycopy(decoded, 0, copy, 0, length)
                        val first = state.rotation
                        System.arraycopy(copy, 0, decoded, length - first, first)
                        val second = state.rotation
                        System.arraycopy(copy, second, decoded, 0, length - second)
                    }
                    if (reverse) {
                        decodeCounter = (decodeParity + 111) % 128
                        val reversed = CharArray(length)
                        state.index = 0
                        while (true) {
                            val position = state.index
                            if (position >= length) {
                                decoded = reversed
                                break
                            }
                            // Counter parity picks the branch for each step. The odd branch fills
                            // reversed[position] from the mirrored index length minus position
                            // minus 1.
                            val step = decodeCounter + 37
                            decodeParity = step % 128
                            if (step % 2 != 0) {
                                reversed[position] = decoded[length - position - 1]
                                try {
                                    val args = arrayOf<Any?>(state, state)
                                    val methods = ReflectionCache.methods
                                    var method = methods[-2138604629]
                                    if (method == null) {
                                        method = (ReflectionCache.loadClass(
                                            (43018 - (ViewConfiguration.getJumpTapTimeout() shr 16)).toChar(),
                                            90 - ExpandableListView.getPackedPositionGroup(0L),
                                            TextUtils.indexOf("", '0') + 74
                                        ) as Class<*>).getMethod("", Any::class.java, Any::class.java)
                                        methods[-2138604629] = method
                                    }
                                    (method as Method).invoke(null, *args)
                                    continue
                                } catch (e: Throwable) {
                                    val cause = e.cause
                                    if (cause != null) {
                                        throw cause
                                    }
                                    throw e
                                }
                            }
                            reversed[position] = decoded[(length shr position) / 1]
                            try {
                                val args = arrayOf<Any?>(state, state)
                                val methods = ReflectionCache.methods
                                var method = methods[-2138604629]
                                if (method == null) {
                                    val first = (Color.alpha(0) + 43018).toChar()
                                    val maxVolume = AudioTrack.getMaxVolume()
                                    method = (ReflectionCache.loadClass(
                                        first,
                                        (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1) + 89,
                                        73 - KeyEvent.keyCodeFromString("")
                                    ) as Class<*>).getMethod("", Any::class.java, Any::class.java)
                                    methods[-2138604629] = method
                                }
                                (method as Method).invoke(null, *args)
                            } catch (e: Throwable) {
                                val cause = e.cause
                                if (cause != null) {
                                    throw cause
                                }
                                throw e
                            }
                        }
                    }
                    // The finished chars go into the out slot, and the method returns from inside
                    // the loop.
                    result[0] = String(decoded)
                    return
                }
            }
        }
    }
}
