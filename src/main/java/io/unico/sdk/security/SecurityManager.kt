/*
 * Registers security services in ServiceRegistry and builds composite checkers from those
 * registrations. createInitializer returns a ServiceInitializer whose work registers 22
 * interface-to-implementation bindings; of these, only the info provider is constructed here, with
 * the given context and token. The private builders resolve their dependencies from the registry
 * and throw IllegalStateException naming the missing type plus a suffix decoded from the char
 * table loaded in init. Registration therefore has to happen before any builder runs.
 */
package io.unico.sdk.security

import io.unico.sdk.capture.ServiceRegistry

import android.content.Context
import android.graphics.Color
import android.media.AudioTrack
import android.os.Process
import android.os.SystemClock
import android.telephony.cdma.CdmaCellLocation
import android.text.TextUtils
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import java.nio.ByteBuffer

object SecurityManager {

    /**
     * Used directly in the first XOR of each decoded char and, XORed with keyMask, as the
     * per-index multiplier.
     */
    private val keySeed = 0xdb778fd2453c4aaeUL.toLong()

    /**
     * Filled by the init block, which runs on first access to the object, so decodeInto never sees
     * it uninitialized.
     */
    private lateinit var encodedChars: CharArray
    /**
     * The 0L initializer runs before the init block because Kotlin runs initializers in
     * declaration order, so the value set in initEncodedChars is the one decodeInto uses.
     */
    private var keyMask = 0L

    init {
        initEncodedChars()
    }

    @JvmStatic
    fun createInitializer(context: Context, token: String?): ServiceInitializer =
        ServiceInitializer { registerServices(context, token) }

    private fun initEncodedChars() {
        val chars = CharArray(1621)
        // asCharBuffer reads the bytes in ByteBuffer's default big-endian order, two bytes per
        // char.
        ByteBuffer.wrap("".toByteArray(charset("ISO-8859-1"))).asCharBuffer().get(chars, 0, 1621)
        encodedChars = chars
        keyMask = -3671212680474865754L
    }

    // Decodes `size` characters of encodedChars starting at `key` and stores the string in output[0].
    private fun decodeInto(position: Char, size: Int, key: Int, output: Array<Any?>) {
        // The counter object only carries the loop index in its index property across both loops.
        val counter = AccessGetViewModel()
        val decoded = LongArray(size)
        counter.index = 0
        // Reads encodedChars[key] through encodedChars[key + size - 1], so key + size must not
        // exceed 1621.
        while (counter.index < size) {
            val i = counter.index
            // The encoded char is XORed with keySeed and cut to its low 16 bits, then XORed with i
            // times (keySeed xor keyMask) and with the position code; at i = 0 the index term is
            // zero, so only the seed and position apply.
            decoded[i] = (encodedChars[key + i].code.toLong() xor keySeed).toInt().toChar().code.toLong()
                .xor(i.toLong() * (keySeed xor keyMask)) xor position.code.toLong()
            counter.index = i + 1
        }
        val chars = CharArray(size)
        counter.index = 0
        while (counter.index < size) {
            val i = counter.index
            // The second truncation keeps the low 16 bits of each mixed Long as the result char.
            chars[i] = decoded[i].toInt().toChar()
            counter.index = i + 1
        }
        // The result goes back through the single-slot array rather than a return value.
        output[0] = String(chars)
    }

    /**
     * Each call registers against the same 22 keys again; what a repeated key does is up to
     * ServiceRegistry.
     */
    private fun registerServices(context: Context, token: String?) {
        ServiceRegistry.register(SecurityResultProvider::class, SecurityResultGetter)
        ServiceRegistry.register(SecurityCheckD::class, DeviceIdCallback)
        ServiceRegistry.register(SecurityCheckB::class, ResultCallback)
        ServiceRegistry.register(ErrorHandlerProvider::class, ErrorCallback)
        ServiceRegistry.register(SecurityCheckE::class, SecurityCallback)
        ServiceRegistry.register(BoolValuesSupplier::class, SuccessCallback)
        ServiceRegistry.register(BoolSupplier::class, DeviceInfoCallback)
        ServiceRegistry.register(SecurityCheckC::class, CheckFactoryB)
        ServiceRegistry.register(DeviceIdSource2::class, CheckFactoryA)
        ServiceRegistry.register(AppSource::class, AppSourceHolder)
        ServiceRegistry.register(ViewModelProvider::class, ViewModelHolder)
        ServiceRegistry.register(TokenTransport::class, TokenTransportHolder)
        ServiceRegistry.register(SecurityInfoProvider::class, ContextNameProvider(context, token))
        ServiceRegistry.register(LocationSource::class, LocationSourceHolder)
        ServiceRegistry.register(GeolocationSource::class, Authenticator2Holder)
        ServiceRegistry.register(SecurityInfoLoader::class, AppSecResultException)
        ServiceRegistry.register(SecurityLogger::class, SecurityLoggerHolder)
        ServiceRegistry.register(SecurityCheck::class, AppSecResultException.AuthenticationFailed)
        ServiceRegistry.register(DeviceInfoSource::class, AppSecResultException.Unknown)
        ServiceRegistry.register(SecurityEventReporter::class, AppSecResultException.NetworkFailed)
        ServiceRegistry.register(DeviceResultMapper::class, AppSecResultException.SecurityResultFailed)
        ServiceRegistry.register(ApplicationResultMapper::class, AppSecResultException.UnknownResponse)
    }

    private fun buildSecurityCheckRunner(): SecurityCheckRunner {
        // Converting 0 quarter-seconds yields 0.0, so the sign test gives position 0.
        val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
        val position = (if (degrees > 0.0) 1 else if (degrees == 0.0) 0 else -1).toChar()
        val size = TextUtils.indexOf("", "", 0, 0) + 28
        val minVolume = AudioTrack.getMinVolume()
        // AudioTrack.getMinVolume returns 0.0f, so the sign term is 0 and key is 101.
        val key = 101 - (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1)
        val output = arrayOfNulls<Any>(1)
        decodeInto(position, size, key, output)
        // Interning lets all five possible error messages share one suffix instance.
        val message = (output[0] as String).intern()
        // Arguments resolve left to right; the first unregistered type throws, and the types after
        // it are never looked up.
        return SecurityCheckRunner(
            ServiceRegistry.resolve(BoolValuesSupplier::class)
                ?: throw IllegalStateException("${BoolValuesSupplier::class.simpleName}$message"),

            ServiceRegistry.resolve(SecurityCheckB::class)
                ?: throw IllegalStateException("${SecurityCheckB::class.simpleName}$message"),

            ServiceRegistry.resolve(SecurityCheckC::class)
                ?: throw IllegalStateException("${SecurityCheckC::class.simpleName}$message"),

            ServiceRegistry.resolve(SecurityCheckD::class)
                ?: throw IllegalStateException("${SecurityCheckD::class.simpleName}$message"),

            ServiceRegistry.resolve(SecurityCheckE::class)
                ?: throw IllegalStateException("${SecurityCheckE::class.simpleName}$message")
        )
    }

    private fun buildSecurityInfoCollector(context: Context, token: String?): SecurityInfoCollector {
        // A registered payload returns early, so the suffix is decoded only on the failure path.
        val payload = ServiceRegistry.resolve(JsonPayload::class)
        if (payload != null) {
            return SecurityInfoCollector(payload, context, token)
        }
        val builder = StringBuilder().append(JsonPayload::class.simpleName)
        val position = View.combineMeasuredStates(0, 0).toChar()
        val size = View.resolveSize(0, 0) + 28
        // Color.alpha(0) is 0 and both View helpers return 0 for zero input, so this decodes 28
        // chars at key 101 with position 0.
        val key = 101 - Color.alpha(0)
        val output = arrayOfNulls<Any>(1)
        decodeInto(position, size, key, output)
        throw IllegalStateException(builder.append(output[0] as String).toString())
    }

    private fun buildDualResultChecker(): DualResultChecker {
        val boolSupplier = ServiceRegistry.resolve(BoolSupplier::class)
        if (boolSupplier != null) {
            // The error handler is checked only after the bool supplier resolves, so a missing
            // supplier is reported first.
            val errorHandler = ServiceRegistry.resolve(ErrorHandlerProvider::class)
            if (errorHandler != null) {
                return DualResultChecker(boolSupplier, errorHandler)
            }
            val builder = StringBuilder().append(ErrorHandlerProvider::class.simpleName)
            val position = TextUtils.indexOf("", "").toChar()
            val elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
            // elapsedRealtimeNanos is positive on a running device, so the sign term is 1 and size
            // is 28.
            val size = 29 - (if (elapsedRealtimeNanos < 0L) -1 else if (elapsedRealtimeNanos == 0L) 0 else 1)
            // A thread id below 2^22 shifts to 0, giving key 101.
            val key = (Process.myTid() shr 22) + 101
            val output = arrayOfNulls<Any>(1)
            decodeInto(position, size, key, output)
            throw IllegalStateException(builder.append(output[0] as String).toString())
        }
        val builder = StringBuilder().append(BoolSupplier::class.simpleName)
        // Shifting right by 16 turns any timeout under 65536 into position 0.
        val position = (ViewConfiguration.getKeyRepeatTimeout() shr 16).toChar()
        val size = 28 - (ViewConfiguration.getFadingEdgeLength() shr 16)
        // Color.red(0) is 0, so key is 101.
        val key = 101 - Color.red(0)
        val output = arrayOfNulls<Any>(1)
        decodeInto(position, size, key, output)
        throw IllegalStateException(builder.append(output[0] as String).toString())
    }

    private fun buildSessionWorker(): SessionWorker {
        // The packed position 0L has group 0, so position is 0.
        val position = ExpandableListView.getPackedPositionGroup(0L).toChar()
        val size = 28 - Color.blue(0)
        val actionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
        // A positive timeout makes the sign term 1, so key is 101; a timeout of 0 would give 102.
        val key = 102 - (if (actionKeyTimeout < 0L) -1 else if (actionKeyTimeout == 0L) 0 else 1)
        val output = arrayOfNulls<Any>(1)
        decodeInto(position, size, key, output)
        val message = (output[0] as String).intern()
        // The eight dependencies resolve in argument order, and the first one missing throws
        // IllegalStateException with that type's simple name.
        return SessionWorker(
            ServiceRegistry.resolve(AppSource::class)
                ?: throw IllegalStateException("${AppSource::class.simpleName}$message"),

            ServiceRegistry.resolve(ViewModelProvider::class)
                ?: throw IllegalStateException("${ViewModelProvider::class.simpleName}$message"),

            ServiceRegistry.resolve(DeviceIdSource2::class)
                ?: throw IllegalStateException("${DeviceIdSource2::class.simpleName}$message"),

            ServiceRegistry.resolve(SecurityResultProvider::class)
                ?: throw IllegalStateException("${SecurityResultProvider::class.simpleName}$message"),

            ServiceRegistry.resolve(SecurityInfoProvider::class)
                ?: throw IllegalStateException("${SecurityInfoProvider::class.simpleName}$message"),

            ServiceRegistry.resolve(ResultCombiner::class)
                ?: throw IllegalStateException("${ResultCombiner::class.simpleName}$message"),

            ServiceRegistry.resolve(SecurityEventReporter::class)
                ?: throw IllegalStateException("${SecurityEventReporter::class.simpleName}$message"),

            ServiceRegistry.resolve(SecurityApi::class)
                ?: throw IllegalStateException("${SecurityApi::class.simpleName}$message")
        )
    }
}
