/*
 * Registers the SDK's service factories with ServiceRegistry, wrapped in a SecurityInjector3 that
 * calls registerServices with the captured context and device id. Two of the factories resolve
 * other registry entries when they run and build composite objects from them. If a needed entry is
 * absent, they throw IllegalStateException whose message is the missing class's simple name plus
 * text built by one of two private decoders. Both decoders and the factory helpers update counters
 * held in this object, and the init block sets the session decoder's keys before anything else can
 * run.
 */
package io.unico.sdk.security

import io.unico.sdk.capture.ServiceRegistry

import android.content.Context
import android.os.Process
import android.os.SystemClock
import android.telephony.cdma.CdmaCellLocation
import android.text.AndroidCharacter
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import cipher.CharMixer

/**
 * Registers the SDK's service factories in [ServiceRegistry].
 */
object SecurityInitializer2 {

    // XOR key of the session holder message decoder (0x947AB9FE4EA019FC)
    private const val SESSION_XOR_KEY = -0x6B854601B15FE604L

    // XOR key of the authentication message decoder (0xBA37E854AF67B3D7)
    private const val AUTH_XOR_KEY = -0x45C817AB50984C29L

    // Counters and keys of the session holder message decoder
    private var sessionDecodeCounter = 0
    private var sessionDecodeMirror = 1
    private var sessionInvokeCounter = 1
    private var sessionInvokeMirror = 0
    /**
     * Holds encoded values: decodeSessionMessage always XORs them with SESSION_XOR_KEY before
     * using them as a length, a table position or a character offset.
     */
    private var sessionKeyA = 0
    private var sessionKeyB = 0
    private var sessionKeyC = 0
    /**
     * decodeSessionMessage reads from sessionBytes when it is non-null and falls back to
     * sessionShorts otherwise.
     */
    private var sessionBytes: ByteArray? = null
    private var sessionShorts: ShortArray? = null

    // Counters and keys of the authentication message decoder
    private var authDecodeCounter = 0
    private var authDecodeMirror = 1
    private var authInvokeCounter = 1
    private var authInvokeMirror = 0
    /**
     * These three values are XORed with AUTH_XOR_KEY and folded into every output character of
     * decodeAuthMessage, so changing any one of them changes the whole decoded text.
     */
    private var authSeed = 5623081906132705998L
    private var authKeyB = -1352158249
    private var authKeyC = '\ub3d7'

    /**
     * Runs once, when the object is first accessed, so the session keys are in place before any
     * factory can reach decodeSessionMessage.
     */
    init {
        initSessionKeys()
        val i = sessionInvokeCounter + 5
        sessionInvokeMirror = i % 128
        if (i % 2 != 0) {
            val trap = 14 / 0
        }
    }

    private fun initSessionKeys() {
        sessionKeyA = -1794739952
        sessionKeyB = 1319115262
        sessionKeyC = -1122999276
        sessionBytes = byteArrayOf()
    }

    @JvmStatic
    fun createInjector(context: Context, deviceId: String): SecurityInjector3 = SecurityInjector3 {
        registerServices(context, deviceId)
    }

    /**
     * Each call binds a class to a factory lambda. Context is captured only by the factories that
     * need it: SecurityReader, ViewModelService, ResultRepository and LocalStore.
     */
    private fun registerServices(context: Context, deviceId: String) {
        ServiceRegistry.register(SecurityReader::class) { SecurityReader(context) }
        ServiceRegistry.register(SecurityRequestFactory::class) { SecurityRequestFactory() }
        ServiceRegistry.register(EventChannel::class) { EventChannel() }
        ServiceRegistry.register(RequestBuilder::class) { RequestBuilder() }
        ServiceRegistry.register(ConfigStore2::class) { ConfigStore2() }
        ServiceRegistry.register(DeviceIdSource::class) { DeviceIdSource() }
        ServiceRegistry.register(SdkEnabledSource::class) { SdkEnabledSource() }
        // This factory resolves SecureSessionHolder, which is not registered in this list. An
        // entry for it must exist in ServiceRegistry by the time the factory runs, or the factory
        // throws.
        ServiceRegistry.register(SecurityStateSource::class) { provideSecurityStateSource() }
        ServiceRegistry.register(ErrorHandlerService::class) { ErrorHandlerService() }
        ServiceRegistry.register(ConfigSource2::class) { ConfigSource2() }
        ServiceRegistry.register(AuthStateSource::class) { AuthStateSource() }
        ServiceRegistry.register(BoolSource::class) { BoolSource() }
        ServiceRegistry.register(FlagSource::class) { FlagSource() }
        ServiceRegistry.register(LoggerSource::class) { LoggerSource() }
        // The factory depends on RequestBuilder, ResultForwarder, ResponseMapper and
        // SecurityReader, all registered in this method. The deviceId string reaches
        // provideApiFactory as its appPackageName argument.
        ServiceRegistry.register(APIFactory2::class) { provideApiFactory(deviceId) }
        ServiceRegistry.register(ViewModelService::class) { ViewModelService(context) }
        // Returns the ResultCombiner object itself, so every resolution yields the same instance.
        ServiceRegistry.register(ResultCombiner::class) { ResultCombiner }
        ServiceRegistry.register(ResultForwarder::class) { ResultForwarder() }
        ServiceRegistry.register(ResponseMapper::class) { ResponseMapper() }
        ServiceRegistry.register(LogFlagSource::class) { LogFlagSource() }
        ServiceRegistry.register(ResultRepository::class) { ResultRepository(context) }
        ServiceRegistry.register(LocalStore::class) { LocalStore(context) }
    }

    private fun provideSecurityStateSource(): SecurityStateSource {
        // The counter is advanced from the mirror value modulo 128. For example, a mirror of 0
        // gives i = 13 and stores 13.
        val i = sessionInvokeMirror + 13
        sessionInvokeCounter = i % 128
        val state: SecurityStateSource
        if (i % 2 != 0) {
            state = createSecurityStateSource()
        } else {
            state = createSecurityStateSource()
            val trap = 29 / 0
        }
        val i1 = sessionInvokeMirror + 23
        sessionInvokeCounter = i1 % 128
        if (i1 % 2 == 0) {
            throw NullPointerException()
        }
        return state
    }

    /**
     * Casts the resolved entry to SecureSessionHolder and wraps it in SessionSecurityState. A null
     * result selects the error branch.
     */
    private fun createSecurityStateSource(): SecurityStateSource {
        val sessionHolder = ServiceRegistry.resolve(SecureSessionHolder::class)
        return if (sessionHolder != null) {
            SessionSecurityState(sessionHolder as SecureSessionHolder)
        } else {
            val builder = StringBuilder().append(SecureSessionHolder::class.simpleName)
            // resolveSize(0, 0) uses an UNSPECIFIED measure spec and returns the size 0, so the
            // mask is 0. uptimeMillis is positive while the device runs, so its sign term is 1 and
            // firstChar becomes 206537272.
            val mask = View.resolveSize(0, 0).toByte()
            val offset = 609851260 - (ViewConfiguration.getScrollBarFadeDuration() shr 16)
            val shift = ((ViewConfiguration.getMaximumDrawingCacheSize() shr 24) + 7).toShort()
            val uptimeMillis = SystemClock.uptimeMillis()
            val firstChar = 206537273 - (if (uptimeMillis < 0L) -1 else if (uptimeMillis == 0L) 0 else 1)
            val lengthSeed = 26 - KeyEvent.keyCodeFromString("")
            val objArray = arrayOfNulls<Any>(1)
            decodeSessionMessage(mask, offset, shift, firstChar, lengthSeed, objArray)
            val message = builder.append(objArray[0] as String).toString()
            throw IllegalStateException(message)
        }
    }

    // Decodes the message appended to the class name when no session holder is registered.
    private fun decodeSessionMessage(
        mask: Byte,
        offset: Int,
        shift: Short,
        firstChar: Int,
        lengthSeed: Int,
        objArray: Array<Any?>,
    ) {
        val cache = Cache()
        val stringBuilder = StringBuilder()
        // A computed length of -1 is a sentinel. In that case the real length is read from the
        // table at the decoded sessionKeyA plus offset.
        var length = lengthSeed + (sessionKeyB.toLong() xor SESSION_XOR_KEY).toInt()
        val lengthEncoded = length == -1
        if (lengthEncoded) {
            var data = sessionBytes
            if (data != null) {
                val size = data.size
                val decoded = ByteArray(size)
                for (index in 0 until size) {
                    decoded[index] = (data[index].toLong() xor SESSION_XOR_KEY).toInt().toByte()
                }
                data = decoded
            }
            val position = (sessionKeyA.toLong() xor SESSION_XOR_KEY).toInt() + offset
            length = if (data != null) {
                ((sessionBytes!![position].toLong() xor SESSION_XOR_KEY).toInt().toByte() +
                    (sessionKeyB.toLong() xor SESSION_XOR_KEY).toInt()).toByte().toInt()
            } else {
                ((sessionShorts!![position].toLong() xor SESSION_XOR_KEY).toInt().toShort() +
                    (sessionKeyB.toLong() xor SESSION_XOR_KEY).toInt()).toShort().toInt()
            }
        }
        // A length of zero or less skips decoding entirely, so objArray[0] receives an empty
        // string.
        if (length > 0) {
            // Decoding walks the table backwards from this start index, because cache.point is
            // decremented after each read.
            val start = offset + length - 2 + (sessionKeyA.toLong() xor SESSION_XOR_KEY).toInt()
            val extra: Int
            if (lengthEncoded) {
                val counter = sessionDecodeCounter + 13
                sessionDecodeMirror = counter % 128
                extra = if (counter % 2 != 0) 1 else 0
            } else {
                extra = 0
            }
            cache.point = start + extra
            // The first character comes from firstChar plus the decoded sessionKeyC, truncated to
            // 16 bits by toChar, rather than from the table.
            cache.current = (firstChar + (sessionKeyC.toLong() xor SESSION_XOR_KEY).toInt()).toChar()
            stringBuilder.append(cache.current)
            cache.previous = cache.current
            var data = sessionBytes
            if (data != null) {
                val counter = sessionDecodeCounter + 79
                sessionDecodeMirror = counter % 128
                val size = data.size
                val decoded = ByteArray(size)
                for (index in 0 until size) {
                    decoded[index] = (data[index].toLong() xor SESSION_XOR_KEY).toInt().toByte()
                }
                data = decoded
            }
            val useBytes = data != null
            cache.step = 1
            // Each further character is the previous one plus ((encoded + shift), narrowed to a
            // byte or short) XOR mask, so every character depends on all earlier ones. For
            // example, previous 'A' (65) with encoded byte 3, shift 7 and mask 0 gives 65 + 10 =
            // 75, which is 'K'.
            while (cache.step < length) {
                val counter = sessionDecodeCounter
                sessionDecodeMirror = (counter + 89) % 128
                if (useBytes) {
                    val encodedByte = (sessionBytes!![cache.point--].toLong() xor SESSION_XOR_KEY).toInt().toByte()
                    cache.current = cache.previous + ((encodedByte + shift).toByte().toInt() xor mask.toInt())
                    sessionDecodeMirror = (counter + 67) % 128
                } else {
                    val encodedShort = (sessionShorts!![cache.point--].toLong() xor SESSION_XOR_KEY).toInt().toShort()
                    cache.current = cache.previous + ((encodedShort + shift).toShort().toInt() xor mask.toInt())
                }
                stringBuilder.append(cache.current)
                cache.previous = cache.current
                cache.step++
            }
        }
        // The result is returned through objArray[0] instead of a return value, and every caller
        // casts it to String.
        objArray[0] = stringBuilder.toString()
    }

    private fun provideApiFactory(appPackageName: String): APIFactory2 {
        val i = authInvokeCounter + 121
        authInvokeMirror = i % 128
        // Builds the factory through AppSecRequester, which throws if any of its four dependencies
        // cannot be resolved.
        val factory = AppSecRequester(appPackageName)
        val i2 = authInvokeCounter + 101
        authInvokeMirror = i2 % 128
        if (i2 % 2 != 0) {
            val trap = 32 / 0
        }
        return factory
    }

    /**
     * Resolves RequestBuilder, ResultForwarder, ResponseMapper and SecurityReader in that order
     * and returns FlowMode5 built from them. The first missing entry decides which class name
     * starts the exception message.
     */
    private fun AppSecRequester(appPackageName: String): APIFactory2 {
        val requestBuilderEntry = ServiceRegistry.resolve(RequestBuilder::class)
        if (requestBuilderEntry != null) {
            val requestBuilder = requestBuilderEntry as RequestBuilder
            val forwarderEntry = ServiceRegistry.resolve(ResultForwarder::class)
            if (forwarderEntry != null) {
                val forwarder = forwarderEntry as ResultForwarder
                val mapperEntry = ServiceRegistry.resolve(ResponseMapper::class)
                if (mapperEntry != null) {
                    val mapper = mapperEntry as ResponseMapper
                    val readerEntry = ServiceRegistry.resolve(SecurityReader::class)
                    if (readerEntry != null) {
                        val reader = readerEntry as SecurityReader
                        return FlowMode5(requestBuilder, appPackageName, forwarder, mapper, reader)
                    }
                    val builder = StringBuilder().append(SecurityReader::class.simpleName)
                    // lastIndexOf finds nothing in an empty range and returns -1, so increment is
                    // 0. For thread ids below 2^22 the shift yields 0, so mask is the character
                    // 33850.
                    val increment = TextUtils.lastIndexOf("", '0', 0, 0) + 1
                    val mask = ((Process.myTid() shr 22) + 33850).toChar()
                    val objArray = arrayOfNulls<Any>(1)
                    decodeAuthMessage(increment, "", mask, "", "", objArray)
                    val message = builder.append(objArray[0] as String).toString()
                    throw IllegalStateException(message)
                }
                val builder = StringBuilder().append(ResponseMapper::class.simpleName)
                // Touch slop is far below 256, so increment is 0. getMirror('0') returns '0' (48),
                // and 48 + 33802 gives the same mask, 33850, as the other branches.
                val increment = ViewConfiguration.getWindowTouchSlop() shr 8
                val mask = AndroidCharacter.getMirror('0') + 33802
                val objArray = arrayOfNulls<Any>(1)
                decodeAuthMessage(increment, "", mask, "", "", objArray)
                val message = builder.append(objArray[0] as String).toString()
                throw IllegalStateException(message)
            }
            val builder = StringBuilder().append(ResultForwarder::class.simpleName)
            // Zero quarter-seconds converts to 0.0 degrees, which selects increment 0.
            val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
            val increment = if (degrees > 0.0) 1 else if (degrees == 0.0) 0 else -1
            val mask = (33849 - Process.getGidForName("")).toChar()
            val objArray = arrayOfNulls<Any>(1)
            decodeAuthMessage(increment, "", mask, "", "", objArray)
            val message = builder.append(objArray[0] as String).toString()
            throw IllegalStateException(message)
        }
        val builder = StringBuilder().append(RequestBuilder::class.simpleName)
        // Group bits of packed position 0 are 0, and getMode(0) is 0, so increment is 0 and mask
        // is 33850.
        val increment = ExpandableListView.getPackedPositionGroup(0L)
        val mask = (33850 - View.MeasureSpec.getMode(0)).toChar()
        val objArray = arrayOfNulls<Any>(1)
        decodeAuthMessage(increment, "", mask, "", "", objArray)
        val message = builder.append(objArray[0] as String).toString()
        throw IllegalStateException(message)
    }

    // Decodes the message appended to the class name when a dependency of the API factory is missing.
    private fun decodeAuthMessage(
        increment: Int,
        encoded: String?,
        mask: Char,
        secondKey: String?,
        firstKey: String?,
        objArray: Array<Any?>,
    ) {
        val first = firstKey?.toCharArray()
        val second: CharArray?
        if (secondKey != null) {
            val counter = authDecodeCounter + 29
            authDecodeMirror = counter % 128
            if (counter % 2 == 0) {
                second = secondKey.toCharArray()
                val trap = 43 / 0
            } else {
                second = secondKey.toCharArray()
            }
        } else {
            second = null
        }
        val data: CharArray?
        if (encoded == null) {
            data = null
        } else {
            val counter = authDecodeCounter + 11
            authDecodeMirror = counter % 128
            data = encoded.toCharArray()
        }
        // Tracks the current index and the last keystream character while the loop runs.
        val state = CipherState()
        val firstLength = first!!.size
        val firstCopy = CharArray(firstLength)
        val secondLength = second!!.size
        val secondCopy = CharArray(secondLength)
        System.arraycopy(first, 0, firstCopy, 0, firstLength)
        System.arraycopy(second, 0, secondCopy, 0, secondLength)
        // The mask is XORed into the first key's character 0 and the increment is added to the
        // second key's character 2, altering where the keystream starts.
        firstCopy[0] = (firstCopy[0].code xor mask.code).toChar()
        secondCopy[2] = (secondCopy[2].code + increment).toChar()
        val dataLength = data!!.size
        val result = CharArray(dataLength)
        state.index = 0
        // For index i, key = (first[i % 4] * 32718 + second[(i + 2) % 4]) mod 65535. Slot (i + 3)
        // % 4 of both key arrays is then overwritten, so the two arrays form a rolling four-slot
        // state. For example, first[0] = 2 and second[2] = 5 give (65436 + 5) mod 65535 = 65441.
        while (true) {
            val index = state.index
            if (index >= dataLength) {
                break
            }
            val nextIndex = (index + 2) % 4
            val targetIndex = (index + 3) % 4
            val product = firstCopy[index % 4].code * 32718
            val secondChar = secondCopy[nextIndex]
            val key = ((product + secondChar.code) % 65535).toChar()
            state.key = key
            secondCopy[targetIndex] = CharMixer.mix(firstCopy[targetIndex], 32718, secondChar, 65535).toChar()
            firstCopy[targetIndex] = key
            // Each output character is the input character XOR the key, XORed with the three
            // decoded seeds, then truncated to 16 bits.
            result[index] = (
                (data[index].code xor key.code).toLong() xor
                    (authSeed xor AUTH_XOR_KEY) xor
                    (authKeyB.toLong() xor AUTH_XOR_KEY).toInt().toLong() xor
                    (authKeyC.code.toLong() xor AUTH_XOR_KEY).toInt().toChar().code.toLong()
                ).toInt().toChar()
            state.index = index + 1
        }
        // As in the session decoder, the text is handed back through objArray[0].
        objArray[0] = String(result)
    }
}
