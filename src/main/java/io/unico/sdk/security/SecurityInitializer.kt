/*
 * Registers factories for the security SDK's services in ServiceRegistry, either at once through
 * init or later through the lambda that createInjector hands to SecurityInjector. Both paths share
 * registerServices, which maps each interface type to a lambda that builds its implementation.
 * Some factories resolve other registered services inside their lambdas, so the services they need
 * must be registered before the dependent service is resolved. A missing dependency raises
 * MissingDependencyException, whose message is the type's simple name followed by a decoded suffix
 * from one of the two private decoders.
 */
package io.unico.sdk.security

import io.unico.sdk.capture.ServiceRegistry

import android.content.Context
import android.telephony.cdma.CdmaCellLocation
import android.text.TextUtils
import android.view.View
import android.view.ViewConfiguration
import errors.MissingDependencyException
import io.unico.sdk.haven.UnicoHavenSDK

/**
 * Configures the Service Locator with all security SDK components.
 */
object SecurityInitializer {

    /**
     * Used only in decodeSeededString, where it is XOR-ed with SEEDED_STRING_MASK into one
     * combined seed.
     */
    private const val SEEDED_STRING_KEY = -3533469639458143461L
    private val SEEDED_STRING_MASK = 0xb408a8956c60d538uL.toLong()

    /**
     * Each of these three keys is XOR-ed with ROLLING_MASK inside decodeRollingString and folded
     * into every output char.
     */
    private const val ROLLING_LONG_KEY = -5028295008518163497L
    private const val ROLLING_INT_KEY = -1352158249
    private const val ROLLING_CHAR_KEY = '\ufc64'
    private val ROLLING_MASK = 0xba37e854af67b3d7uL.toLong()

    @JvmStatic
    fun init(context: Context, hostBasePackage: String) {
        registerServices(context, hostBasePackage)
    }

    /**
     * Builds a [SecurityInjector] with pre-configured package name.
     */
    @JvmStatic
    fun createInjector(context: Context, hostBasePackage: String): SecurityInjector {
        // Nothing is registered here; the lambda captures context and hostBasePackage and calls
        // registerServices only when it is invoked.
        return SecurityInjector {
            registerServices(context, hostBasePackage)
        }
    }

    private fun registerServices(context: Context, hostBasePackage: String) {
        // Each register call passes a factory lambda, so no implementation is constructed while
        // this method runs.
        ServiceRegistry.register(UnicoHavenSDK::class) {
            UnicoHavenSDK()
        }

        ServiceRegistry.register(SdkSecurityChecks::class) {
            SdkSecurityChecks()
        }

        ServiceRegistry.register(DeviceInfoSource::class) {
            DeviceInfoSource.DeviceInfoSource2()
        }

        ServiceRegistry.register(SecurityConfig::class) {
            SecurityConfig()
        }

        // The logger factory resolves NorteReference and SecurityConfig, both registered in this
        // method, so it works only after registerServices has run.
        ServiceRegistry.register(SecurityLogger::class) {
            buildLogger(context, hostBasePackage)
        }

        ServiceRegistry.register(NorteReference::class) {
            MapValueStore()
        }

        ServiceRegistry.register(ApplicationDirectory::class) {
            InMemoryAppDirectory()
        }

        ServiceRegistry.register(GetSessionURL::class) {
            GetSessionURL()
        }

        // SecurityListener is served by the registered SdkSecurityChecks instance
        ServiceRegistry.register(SecurityListener::class) {
            // The listener is whatever resolve returns for SdkSecurityChecks, so both types share
            // one object only if ServiceRegistry returns one instance per type.
            val checks = ServiceRegistry.resolve(SdkSecurityChecks::class)
            if (checks == null) {
                val prefix = SdkSecurityChecks::class.simpleName
                // The key is the platform's maximum fling velocity shifted right by 16 bits plus a
                // constant, and it feeds only decodeSeededString.
                val key = (ViewConfiguration.getMaximumFlingVelocity() shr 16) + 23357
                throw MissingDependencyException(prefix + decodeSeededString("", key))
            }
            // The cast is reached only after the null branch above has thrown.
            checks as SdkSecurityChecks
        }

        ServiceRegistry.register(ScreenNameHolder::class) {
            // ServiceRegistry itself is passed as fileStorage here and as prefs in the next
            // factory.
            RemoteConfigImpl(
                source = CustomUrlHolderImpl2(),
                fileStorage = ServiceRegistry,
            )
        }

        ServiceRegistry.register(NavigationDispatcher::class) {
            AppFlagsImpl(prefs = ServiceRegistry)
        }

        ServiceRegistry.register(VendorCallback::class) {
            // VendorCallbackManager is returned without being constructed, so each resolution
            // yields that same instance.
            VendorCallbackManager
        }

        ServiceRegistry.register(GetSupabasePassword::class) {
            SupabaseSdkKeyHolderImpl(
                sdkKeyHolder = CallbackWrapperImpl(),
            )
        }

        ServiceRegistry.register(ScreenIdManager::class) {
            // A fresh CustomUrlHolderImpl2 is built here, separate from the one given to
            // RemoteConfigImpl.
            ProductConfigLoaderImpl(
                holder = CustomUrlHolderImpl2(),
            )
        }

        ServiceRegistry.register(SetBannerAutoAdvance::class) {
            DeviceInfoManagerImpl()
        }
    }

    /**
     * Builds the details from SecurityClientFactory using the context and the resolved
     * NorteReference and SecurityConfig, then wraps them with hostBasePackage in a
     * SecurityResultReporter.
     */
    private fun buildLogger(context: Context, hostBasePackage: String): SecurityLogger {
        val factory = SecurityClientFactory()
        val ctx = context
        val resolvedInstaller = ServiceRegistry.resolve(NorteReference::class)
        if (resolvedInstaller == null) {
            val prefix = NorteReference::class.simpleName
            // offset and seed are computed from platform calls at run time and passed to
            // decodeRollingString to build the error suffix.
            val offset = -1 - TextUtils.indexOf("", '0', 0)
            val seed = (58764 - View.resolveSizeAndState(0, 0, 0)).toChar()
            val decoded = decodeRollingString(offset, "", seed, "\u0000\u0000\u0000\u0000", "")
            throw MissingDependencyException(prefix + decoded)
        }
        val installer = resolvedInstaller as NorteReference
        val resolvedConfig = ServiceRegistry.resolve(SecurityConfig::class)
        if (resolvedConfig == null) {
            val prefix = SecurityConfig::class.simpleName
            val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
            // offset is the sign of degrees, so it is 1, 0 or -1.
            val offset = if (degrees > 0.0) 1 else if (degrees == 0.0) 0 else -1
            val seed = (58764 - TextUtils.getCapsMode("", 0, 0)).toChar()
            val decoded = decodeRollingString(offset, "", seed, "\u0000\u0000\u0000\u0000", "")
            throw MissingDependencyException(prefix + decoded)
        }
        val details = factory.create(ctx, installer, resolvedConfig as SecurityConfig)
        return SecurityResultReporter(details, hostBasePackage)
    }

    // Decodes a string by XOR-ing each char with its index times the key and a fixed seed.
    private fun decodeSeededString(data: String, key: Int): String {
        val chars = data.toCharArray()
        val length = chars.size
        val mixed = LongArray(length)
        var index = 0
        while (index < chars.size) {
            // At index i, the char code is XOR-ed with i times key and with the combined seed. For
            // example, at index 0 only the seed applies, because 0 times key is 0.
            mixed[index] = chars[index].code.toLong() xor (index.toLong() * key) xor
                (SEEDED_STRING_KEY xor SEEDED_STRING_MASK)
            index++
        }
        val decoded = CharArray(length)
        index = 0
        while (index < chars.size) {
            // toInt() followed by toChar() keeps only the low 16 bits of each Long.
            decoded[index] = mixed[index].toInt().toChar()
            index++
        }
        return String(decoded)
    }

    // Decodes a string with a rolling four-char key built from keyHead and keyTail.
    private fun decodeRollingString(
        offset: Int,
        data: String,
        seed: Char,
        keyTail: String,
        keyHead: String,
    ): String {
        val head = keyHead.toCharArray()
        val tail = keyTail.toCharArray()
        val encoded = data.toCharArray()
        val headLength = head.size
        val headCopy = CharArray(headLength)
        val tailLength = tail.size
        val tailCopy = CharArray(tailLength)
        System.arraycopy(head, 0, headCopy, 0, headLength)
        System.arraycopy(tail, 0, tailCopy, 0, tailLength)
        // Before the loop, seed alters the first head char and offset shifts the third tail char,
        // so both inputs affect every later key step.
        headCopy[0] = (headCopy[0].code xor seed.code).toChar()
        tailCopy[2] = (tailCopy[2].code + offset.toChar().code).toChar()
        val length = encoded.size
        val output = CharArray(length)
        var index = 0
        while (index < length) {
            // Step i reads head slot i%4 and tail slot (i+2)%4, then rewrites slot (i+3)%4 in both
            // arrays. For example, i=0 reads head[0] and tail[2] and writes slot 3.
            val next = (index + 2) % 4
            val target = (index + 3) % 4
            val product = headCopy[index % 4].code * 32718
            val tailChar = tailCopy[next]
            // The sum is reduced mod 65535 so that it fits in a char.
            val mixed = ((product + tailChar.code) % 65535).toChar()
            tailCopy[target] = ((headCopy[target].code * 32718 + tailChar.code) % 65535).toChar()
            headCopy[target] = mixed
            // The rolling value and the three masked keys are XOR-ed into each char, and
            // truncating to Int and then Char keeps the low 16 bits.
            output[index] = (encoded[index].code.toLong() xor mixed.code.toLong() xor
                (ROLLING_LONG_KEY xor ROLLING_MASK) xor
                (ROLLING_INT_KEY.toLong() xor ROLLING_MASK).toInt().toLong() xor
                (ROLLING_CHAR_KEY.code.toLong() xor ROLLING_MASK).toInt().toChar().code.toLong()).toInt().toChar()
            index++
        }
        return String(output)
    }
}
