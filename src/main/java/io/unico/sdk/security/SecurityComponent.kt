/*
 * Builds a SecurityVerifier, a SecurityChecker, out of many check components. Some are looked up
 * by type in ServiceRegistry and others are built directly from the Context, InstallerSettings and
 * RiskConfig given to the constructor. The RiskSource, AppInfoHolder, SecurityResultEvaluator and
 * PreferencesStore are each held in a lazy property, so repeated createVerifier calls on one
 * component reuse them. A missing registry entry ends the build with IllegalStateException, whose
 * message is the missing type's name followed by text produced by decode from the companion's char
 * table. The companion counters callCount and callParity are static, so all instances share them,
 * and most private accessors update them.
 */
package io.unico.sdk.security

import io.unico.sdk.capture.DecodeState

import io.unico.sdk.capture.ServiceRegistry

import android.content.Context
import android.graphics.Color
import android.os.SystemClock
import android.text.TextUtils
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import java.nio.ByteBuffer
import kotlinx.coroutines.Dispatchers

class SecurityComponent(
    private val context: Context,
    private val installerSettings: InstallerSettings,
    private val securityMarker: SecurityMarker?,
    private val riskConfig: RiskConfig
) {

    /**
     * Built on first access from the component's context and from a config that riskConfig creates
     * for that same context. The companion helpers contextOf and riskConfigOf read the private
     * constructor fields from inside this lambda, where this is the enclosing SecurityComponent.
     */
    private val riskSourceLazy = lazy {
        RiskSource(
            RiskInputs(
                UnicoSdkConfig(contextOf(this)),
                SecureSessionHolder(),
                riskConfigOf(this).createFor(contextOf(this))
            )
        )
    }

    private val appInfoLazy = lazy {
        // AppInfoHolder wraps an ApplicationResult over the component's context. It is created
        // once and then shared by signedCheck for every verifier this component builds.
        AppInfoHolder(ApplicationResult(contextOf(this)))
    }

    /**
     * The SecurityComponentValueOf object is the initializer. Lazy caches its result after the
     * first call that does not throw, so the four registry lookups it performs are not repeated
     * once they succeed.
     */
    private val evaluatorLazy = lazy(SecurityComponentValueOf)

    /**
     * PreferencesStoreFactory opens SharedPreferences on first access. Every later
     * preferencesStore call returns that same store.
     */
    private val preferencesLazy = lazy(PreferencesStoreFactory(this))

    /**
     * Pairs the cached evaluator and the RiskSource, wrapped in RiskSourceAdapter, with
     * Dispatchers.IO, which is handed to RootCheckScope as its dispatcher.
     */
    private fun scopedCheck(): ScopedCheck {
        val scope = RootCheckScope(evaluator(), RiskSourceAdapter(riskSource()), Dispatchers.IO)
        val step = callParity + 47
        callCount = step % 128
        if (step % 2 == 0) {
            throw NullPointerException()
        }
        return scope
    }

    /**
     * Pairs the cached evaluator with the cached AppInfoHolder, which is wrapped in
     * AppInfoAdapter.
     */
    private fun signedCheck(): SignedCheck {
        val adapter = ValidatorAdapter2(evaluator(), AppInfoAdapter(appInfo()))
        val step = callParity + 67
        callCount = step % 128
        if (step % 2 == 0) {
            throw NullPointerException()
        }
        return adapter
    }

    /**
     * Returns the lazily created store. The cast assumes the factory's PreferencesStore result,
     * which is the only type it returns.
     */
    private fun preferencesStore(): PreferencesStore {
        val step = callCount + 27
        callParity = step % 128
        val parity = step % 2
        val value = preferencesLazy.value as PreferencesStore
        val next = callCount + 61
        callParity = next % 128
        val nextParity = next % 2
        return value
    }

    /**
     * Wraps the RiskSource in RiskSourceCheck and combines it with the registry's RootCheck. With
     * no RootCheck registered, it throws instead, using the simple class name rather than the
     * fully qualified one used in createVerifier.
     */
    private fun rootStatusCheck(): RootStatusCheck {
        val source = riskSource()
        val sourceCheck = RiskSourceCheck(source)
        val lookup = ServiceRegistry.resolve(RootCheck::class)
        if (lookup != null) {
            val rootCheck = lookup as RootCheck
            return RootCheckAdapter(sourceCheck, rootCheck)
        }
        val builder = StringBuilder().append(RootCheck::class.simpleName)
        // The key, length and offset passed to decode come from Android calls whose results are
        // fixed for these constant inputs. Color.argb(0, 0, 0, 0) is 0, so decode yields 28 chars
        // read from the table starting at the offset.
        val key = (51950 - ExpandableListView.getPackedPositionChild(0L)).toChar()
        val length = Color.argb(0, 0, 0, 0) + 28
        val offset = TextUtils.lastIndexOf("", '0', 0, 0) + 88
        val out = arrayOfNulls<Any>(1)
        decode(key, length, offset, out)
        val message = builder.append(out[0] as String).toString()
        throw IllegalStateException(message)
    }

    /**
     * Returns the cached SecurityResultEvaluator. createVerifier, scopedCheck and signedCheck all
     * get the same instance from here.
     */
    private fun evaluator(): SecurityResultEvaluator {
        val step = callCount + 99
        callParity = step % 128
        val parity = step % 2
        val value = evaluatorLazy.value as SecurityResultEvaluator
        val next = callParity + 77
        callCount = next % 128
        if (next % 2 == 0) {
            val failure = 67 / 0
        }
        return value
    }

    /**
     * Returns the cached AppInfoHolder. Only signedCheck reads it.
     */
    private fun appInfo(): AppInfoHolder {
        val step = callCount + 5
        callParity = step % 128
        val parity = step % 2
        val value = appInfoLazy.value as AppInfoHolder
        val next = callParity + 87
        callCount = next % 128
        val nextParity = next % 2
        return value
    }

    /**
     * Returns a new SecurityChecker on every call, but the lazily held parts are the same objects
     * each time. SdkState.ensureInitialized runs before the first registry lookup, and the
     * InstallerCheck is configured before any other check is built. The first unregistered service
     * stops the build, so nothing after it is constructed.
     */
    fun createVerifier(): SecurityVerifier {
        // The suffix is decoded once per call and interned. It is appended to every fully
        // qualified class name in the IllegalStateException messages below.
        val key = (51950 - TextUtils.indexOf("", '0', 0, 0)).toChar()
        val length = (ViewConfiguration.getMaximumDrawingCacheSize() shr 24) + 28
        val offset = 87 - TextUtils.getTrimmedLength("")
        val out = arrayOfNulls<Any>(1)
        decode(key, length, offset, out)
        val suffix = (out[0] as String).intern()
        SdkState.ensureInitialized()
        val installerLookup = ServiceRegistry.resolve(InstallerCheck::class)
            ?: throw IllegalStateException((StringBuilder()).append(InstallerCheck::class.java.name).append(suffix).toString())
        (installerLookup as InstallerCheck).configure(installerSettings)
        // rootStatusCheck and appSignatureCheck do their own lookups and throw their own
        // simple-name messages. The next two calls fill the lazy RiskSource and AppInfoHolder if
        // they are still empty.
        val rootStatus = rootStatusCheck()
        val scoped = scopedCheck()
        val signed = signedCheck()
        val appSignature = appSignatureCheck()
        val emulatorLookup = ServiceRegistry.resolve(EmulatorCheck::class)
            ?: throw IllegalStateException((StringBuilder()).append(EmulatorCheck::class.java.name).append(suffix).toString())
        val emulator = emulatorLookup as EmulatorCheck
        val imageLookup = ServiceRegistry.resolve(ImageStringReader::class)
            ?: throw IllegalStateException((StringBuilder()).append(ImageStringReader::class.java.name).append(suffix).toString())
        val imageReader = imageLookup as ImageStringReader
        val steganographyLookup = ServiceRegistry.resolve(HavenSteganography::class)
            ?: throw IllegalStateException((StringBuilder()).append(HavenSteganography::class.java.name).append(suffix).toString())
        val steganography = steganographyLookup as HavenSteganography
        // Groups the emulator, image-string and steganography services into one checker that is
        // passed as a single constructor argument.
        val composite = CompositeSecurityChecker(emulator, imageReader, steganography)
        val securityResult = evaluator()
        val debugLookup = ServiceRegistry.resolve(DebugCheck::class)
            ?: throw IllegalStateException((StringBuilder()).append(DebugCheck::class.java.name).append(suffix).toString())
        val debugCheck = debugLookup as DebugCheck
        val analysisLookup = ServiceRegistry.resolve(HavenRiskAnalysis::class)
            ?: throw IllegalStateException((StringBuilder()).append(HavenRiskAnalysis::class.java.name).append(suffix).toString())
        val riskAnalysis = analysisLookup as HavenRiskAnalysis
        val initializationLookup = ServiceRegistry.resolve(InitializationCheck::class)
            ?: throw IllegalStateException((StringBuilder()).append(InitializationCheck::class.java.name).append(suffix).toString())
        val initialization = initializationLookup as InitializationCheck
        val detectionLookup = ServiceRegistry.resolve(DetectionStatus::class)
            ?: throw IllegalStateException((StringBuilder()).append(DetectionStatus::class.java.name).append(suffix).toString())
        val detectionStatus = detectionLookup as DetectionStatus
        // Both calls return the one lazily cached store, so PreferencesCheck and FridaHookChecker
        // share the same SharedPreferences-backed storage.
        val store = preferencesStore()
        val preferencesCheck = PreferencesCheck(store)
        val fridaStore = preferencesStore()
        val fridaLookup = ServiceRegistry.resolve(FridaCheck::class)
            ?: throw IllegalStateException((StringBuilder()).append(FridaCheck::class.java.name).append(suffix).toString())
        val fridaCheck = fridaLookup as FridaCheck
        // An empty list that FridaHookChecker receives; nothing else in this method keeps a
        // reference to it.
        val results = ArrayList<DeviceCheckResult>()
        val fridaHook = FridaHookChecker(fridaStore, fridaCheck, results)
        val marker = securityMarker
        // Request chain: the HTTP client feeds the dispatcher, and the builder pairs the
        // dispatcher with a request factory. InstallerLookup then combines the builder with the
        // value that SecurityReader reads from the context during this call.
        val httpClient = SecurityHttpClient()
        val dispatcher = RequestDispatcher(httpClient)
        val requestFactory = SecurityRequestFactory()
        val requestBuilder = SecurityRequestBuilder(dispatcher, requestFactory)
        val readerContext = context
        val readValue = SecurityReader(readerContext).read()
        val installer = InstallerLookup(requestBuilder, readValue)
        val cloaking = CloakingCheck()
        val serviceContext = context
        val viewModelService = ViewModelService(serviceContext)
        // The package list is read now, at build time, and wrapped into a JSON payload, then
        // joined with the context and a ViewModelService into one bundle.
        PackageListSource()
        val packageList = PackageListSource.packages()
        val payload = JsonPayload(packageList)
        val payloadContext = context
        val contextPayload = ContextPayload(payload, payloadContext)
        val bundle = ServiceBundle(viewModelService, contextPayload)
        // DeviceInfoResult combines installer lookup, cloaking check and service bundle.
        // AppSignatureAdapter presents it as the signature argument of SecurityChecker.
        val deviceInfo = DeviceInfoResult(installer, cloaking, bundle)
        val signatureAdapter = AppSignatureAdapter(deviceInfo)
        val guardLookup = ServiceRegistry.resolve(DetectionGuard::class)
            ?: throw IllegalStateException((StringBuilder()).append(DetectionGuard::class.java.name).append(suffix).toString())
        val detectionGuard = guardLookup as DetectionGuard
        // The argument order must match the SecurityChecker constructor. securityMarker is
        // nullable and is passed through unchanged.
        return SecurityChecker(
            securityResult, rootStatus, scoped, signed, appSignature, composite, fridaHook, debugCheck,
            riskAnalysis, initialization, detectionStatus, preferencesCheck, signatureAdapter, detectionGuard, marker
        )
    }

    /**
     * Returns the cached RiskSource used by rootStatusCheck and scopedCheck.
     */
    private fun riskSource(): RiskSource {
        val step = callParity + 29
        callCount = step % 128
        val value: RiskSource
        if (step % 2 == 0) {
            value = riskSourceLazy.value as RiskSource
            val failure = 45 / 0
        } else {
            value = riskSourceLazy.value as RiskSource
        }
        val next = callParity + 103
        callCount = next % 128
        val nextParity = next % 2
        return value
    }

    /**
     * Static state shared by every SecurityComponent. init fills encodedChars and decodeKey before
     * any decode call can run.
     */
    companion object {
        /**
         * Every decode term is narrowed to a 16-bit char in the end, so only the low 16 bits of
         * this mask affect the output.
         */
        private val CHAR_MASK = 0xdb778fd2453c4aaeUL.toLong()
        private var decodeCount = 0
        private var decodeTick = 1
        private lateinit var encodedChars: CharArray
        private var decodeKey = 0L
        private var callCount = 1
        private lateinit var decodedLabel: String
        private var callParity = 0

        /**
         * Runs once when the companion class is initialized. loadEncodedChars must come first,
         * because decode reads encodedChars and decodeKey. The decoded result is interned into
         * decodedLabel.
         */
        init {
            loadEncodedChars()
            val key = (TextUtils.indexOf("", '0') + 1).toChar()
            val packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0)
            val length = 20 - (if (packedPositionForGroup < 0L) -1 else if (packedPositionForGroup == 0L) 0 else 1)
            val offset = 1090 - MotionEvent.axisFromString("")
            val out = arrayOfNulls<Any>(1)
            decode(key, length, offset, out)
            decodedLabel = (out[0] as String).intern()
            val step = callCount + 53
            callParity = step % 128
            if (step % 2 != 0) {
                throw NullPointerException()
            }
        }

        /**
         * Turns the ISO-8859-1 bytes of the literal into chars two bytes at a time, high byte
         * first, because a wrapped ByteBuffer is big-endian by default. It then copies 1111 chars
         * into encodedChars and sets decodeKey, which decode combines with CHAR_MASK.
         */
        @JvmStatic
        fun loadEncodedChars() {
            val chars = CharArray(1111)
            ByteBuffer.wrap("".toByteArray(charset("ISO-8859-1"))).asCharBuffer().get(chars, 0, 1111)
            encodedChars = chars
            decodeKey = 6703621238414399499L
        }

        /**
         * Lives in the companion because it needs no instance state. It chains reader, parser and
         * formatter and pairs the result with the registry's SignatureService, or throws with the
         * simple name plus decoded text.
         */
        private fun appSignatureCheck(): AppSignatureCheck {
            val lookup = ServiceRegistry.resolve(SignatureService::class)
            if (lookup != null) {
                val service = lookup as SignatureService
                val reader = SignatureReader()
                val parser = SignatureParser(reader)
                val formatter = SignatureFormatter(parser)
                return SignatureCheckAdapter(service, formatter)
            }
            val builder = StringBuilder().append(SignatureService::class.simpleName)
            val currentThreadTimeMillis = SystemClock.currentThreadTimeMillis()
            // Each comparison expression reduces a long to its sign, -1, 0 or 1, so it shifts the
            // key and offset by at most one from their base values.
            val key = (51952 - (if (currentThreadTimeMillis < -1L) -1 else if (currentThreadTimeMillis == -1L) 0 else 1)).toChar()
            val length = (android.os.Process.myPid() shr 22) + 28
            val packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0)
            val offset = (if (packedPositionForChild < 0L) -1 else if (packedPositionForChild == 0L) 0 else 1) + 88
            val out = arrayOfNulls<Any>(1)
            decode(key, length, offset, out)
            val message = builder.append(out[0] as String).toString()
            throw IllegalStateException(message)
        }

        @JvmStatic
        fun riskConfigOf(component: SecurityComponent): RiskConfig {
            val step = callCount + 117
            callParity = step % 128
            val mirror = callParity
            val parity = step % 2
            val config = component.riskConfig
            val next = mirror + 109
            callCount = next % 128
            if (next % 2 == 0) {
                throw NullPointerException()
            }
            return config
        }

        @JvmStatic
        fun contextOf(component: SecurityComponent): Context {
            var count = callCount
            val next = count + 7
            callParity = next % 128
            val flag = if (next % 2 != 0) 0 else 1
            val context = component.context
            if (flag != 1) {
                throw NullPointerException()
            }
            count += 91
            callParity = count % 128
            val parity = count % 2
            return context
        }

        // Decodes an obfuscated string from the char table into out[0].
        private fun decode(key: Char, length: Int, offset: Int, out: Array<Any?>) {
            // Reads encodedChars[offset] through encodedChars[offset + length - 1], so offset +
            // length must not exceed 1111. Output char i is the low 16 bits of (table char xor
            // CHAR_MASK) xor i * (CHAR_MASK xor decodeKey) xor key. For i = 0 the multiplied term
            // is 0, so the first char depends only on the table char, the mask and the key. A
            // length of 0 yields an empty string.
            val state = CounterState()
            val values = LongArray(length)
            state.index = 0
            while (true) {
                var index = state.index
                if (index >= length) {
                    break
                }
                val step = decodeTick + 9
                decodeCount = step % 128
                val parity = step % 2
                values[index] = (encodedChars[offset + index].code.toLong() xor CHAR_MASK).toInt().toChar().code.toLong() xor
                    (index * (CHAR_MASK xor decodeKey)) xor key.code.toLong()
                index++
                state.index = index
            }
            // Second pass: toInt().toChar() keeps only the low 16 bits of each long value before
            // the chars are joined into the String placed in out[0].
            val chars = CharArray(length)
            state.index = 0
            while (true) {
                var index = state.index
                if (index >= length) {
                    out[0] = String(chars)
                    return
                }
                chars[index] = values[index].toInt().toChar()
                index++
                state.index = index
                val step = decodeTick + 115
                decodeCount = step % 128
                val parity = step % 2
            }
        }
    }

    /**
     * Serves as the initializer of preferencesLazy. Each invoke opens SharedPreferences under a
     * decoded name and wraps it in PreferencesWrapper and PreferencesStore.
     */
    private class PreferencesStoreFactory(private val owner: SecurityComponent) : () -> PreferencesStore {

        private fun createStore(): PreferencesStore {
            val context = SecurityComponent.contextOf(owner)
            val mask = (-48 - (ViewConfiguration.getKeyRepeatTimeout() shr 16)).toByte()
            val offset = -568903638 + (ViewConfiguration.getKeyRepeatTimeout() shr 16)
            val addend = ((ViewConfiguration.getMinimumFlingVelocity() shr 16) + 14).toShort()
            val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
            val firstChar = 725763126 + (if (zoomControlsTimeout < 0L) -1 else if (zoomControlsTimeout == 0L) 0 else 1)
            val lengthSeed = -56 - (ViewConfiguration.getScrollBarFadeDuration() shr 16)
            val out = arrayOfNulls<Any>(1)
            decodeName(mask, offset, addend, firstChar, lengthSeed, out)
            // Mode 0 is Context.MODE_PRIVATE. The decoded name is interned before use.
            val sharedPreferences = context.getSharedPreferences((out[0] as String).intern(), 0)
            val wrapper = PreferencesWrapper(sharedPreferences)
            val store = PreferencesStore(wrapper)
            val step = invokeCount + 81
            invokeMirror = step % 128
            val parity = step % 2
            return store
        }

        /**
         * Called by lazy; it delegates to createStore, which does the actual work.
         */
        override fun invoke(): PreferencesStore {
            val step = invokeCount + 121
            invokeMirror = step % 128
            val parity = step % 2
            val store = createStore()
            val next = invokeMirror + 59
            invokeCount = next % 128
            val nextParity = next % 2
            return store
        }

        companion object {
            /**
             * Each decoded value is narrowed to an int, short or byte, so only the low bits of
             * this mask affect the results.
             */
            private val XOR_MASK = 0x947ab9fe4ea019fcUL.toLong()
            private var decodeCount = 0
            private var decodeTick = 1
            private var invokeMirror = 1
            private var encodedShorts: ShortArray? = null
            private var lengthKey = 1319115184
            private var invokeCount = 0
            private var charKey = -1709333002
            private var offsetKey = 1867046442
            private var encodedBytes: ByteArray? = byteArrayOf()

            // Decodes the obfuscated preferences name into out[0].
            private fun decodeName(mask: Byte, offset: Int, addend: Short, firstChar: Int, lengthSeed: Int, out: Array<Any?>) {
                // The working length is lengthSeed plus the low 32 bits of lengthKey xor XOR_MASK.
                // A result of exactly -1 means the real length is read from the table. The first
                // char is firstChar plus the decoded charKey. Each following char is the previous
                // char plus ((table value + addend), narrowed, xor mask), so the text is built
                // from running deltas. For example, if the first char code is 100 and the next
                // delta is 3, the second is 103. A length of zero or less yields an empty string.
                val state = DecodeState()
                val builder = StringBuilder()
                var length = lengthSeed + (lengthKey.toLong() xor XOR_MASK).toInt()
                val fromTable = if (length == -1) 1 else 0
                if (fromTable != 0) {
                    var step = decodeCount
                    val next = step + 9
                    decodeTick = next % 128
                    if (next % 2 == 0) {
                        throw NullPointerException()
                    }
                    // Whether bytes is null only decides which table is read: non-null selects
                    // encodedBytes, and null selects encodedShorts.
                    var bytes = encodedBytes
                    if (bytes != null) {
                        val size = bytes.size
                        val decoded = ByteArray(size)
                        step += 15
                        decodeTick = step % 128
                        val parity = step % 2
                        for (index in 0 until size) {
                            decoded[index] = (bytes[index].toLong() xor XOR_MASK).toInt().toByte()
                        }
                        bytes = decoded
                    }
                    if (bytes != null) {
                        val tableStep = decodeCount + 17
                        decodeTick = tableStep % 128
                        length = (if (tableStep % 2 == 0) {
                            ((encodedBytes!![(offsetKey.toLong() % -7747675707045570052L).toInt() + offset].toLong() - -7747675707045570052L)
                                .toInt().toByte().toInt()) shl ((lengthKey.toLong() - -7747675707045570052L).toInt())
                        } else {
                            (encodedBytes!![(offsetKey.toLong() xor XOR_MASK).toInt() + offset].toLong() xor XOR_MASK)
                                .toInt().toByte().toInt() + (lengthKey.toLong() xor XOR_MASK).toInt()
                        }).toByte().toInt()
                    } else {
                        length = ((encodedShorts!![(offsetKey.toLong() xor XOR_MASK).toInt() + offset].toLong() xor XOR_MASK)
                            .toInt().toShort() + (lengthKey.toLong() xor XOR_MASK).toInt()).toShort().toInt()
                    }
                }
                // Reading starts at offset + length - 2 plus the decoded offsetKey, and one higher
                // when the length came from the table. position is decremented after each read, so
                // table entries are consumed from higher indexes to lower.
                if (length > 0) {
                    val start = offset + length - 2 + (offsetKey.toLong() xor XOR_MASK).toInt()
                    val shift: Int
                    if (fromTable != 1) {
                        shift = 0
                    } else {
                        val step = decodeTick + 51
                        decodeCount = step % 128
                        val parity = step % 2
                        shift = 1
                    }
                    state.position = start + shift
                    state.current = (firstChar + (charKey.toLong() xor XOR_MASK).toInt()).toChar()
                    builder.append(state.current)
                    state.previous = state.current
                    var bytes = encodedBytes
                    if (bytes != null) {
                        val step = decodeTick + 107
                        decodeCount = step % 128
                        val size = bytes.size
                        val decoded = ByteArray(size)
                        var index = if (step % 2 != 0) 1 else 0
                        while (index < size) {
                            decoded[index] = (bytes[index].toLong() xor XOR_MASK).toInt().toByte()
                            index++
                        }
                        bytes = decoded
                    }
                    val useBytes = if (bytes != null) 1 else 0
                    state.count = 1
                    while (state.count < length) {
                        val step = decodeTick + 63
                        decodeCount = step % 128
                        val parity = step % 2
                        if (useBytes == 0) {
                            // The sum with addend wraps within 16 bits here, or within 8 bits in
                            // the byte branch, and is sign-extended before the xor with mask.
                            // Converting to Char wraps the new code modulo 65536.
                            val value = (encodedShorts!![state.position--].toLong() xor XOR_MASK).toInt().toShort()
                            state.current = (state.previous.code + ((value + addend).toShort().toInt() xor mask.toInt())).toChar()
                        } else {
                            val value = (encodedBytes!![state.position--].toLong() xor XOR_MASK).toInt().toByte()
                            state.current = (state.previous.code + ((value + addend).toByte().toInt() xor mask.toInt())).toChar()
                        }
                        builder.append(state.current)
                        state.previous = state.current
                        state.count++
                    }
                }
                out[0] = builder.toString()
            }
        }
    }
}
