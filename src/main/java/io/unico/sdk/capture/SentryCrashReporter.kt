/*
 * Reports crashes to a Sentry Hub, using strings that it builds at run time rather than literals.
 * initialize asks the provider for options, sets their DSN from unpack's output, passes them to
 * the configurator and stores the hub made from them. report turns a throwable into an event, sets
 * its platform and message, and sends it through that hub. Because hub stays null until initialize
 * runs, events reported earlier are dropped. The companion holds four char keys and a label set
 * once at class load, which unpack reads while running 16 rounds per char pair through
 * reflectively loaded methods.
 */
package io.unico.sdk.capture

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.SystemClock
import android.text.TextUtils
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import io.sentry.Hub
import io.sentry.protocol.Message
import java.lang.reflect.Method

class SentryCrashReporter(
    private val drawable: SentryOptionsConfigurator,
    private val colorStateList: SentryOptionsProvider,
    private val applicationContext: SentryHubFactory,
    private val text: SentryEventFactory
) : CrashReporter {
    /**
     * Stays null until initialize assigns it; report's safe call skips capture while it is null.
     */
    private var hub: Hub? = null

    override fun initialize() {
        val options = colorStateList.createOptions()
        val obj = arrayOf<Any?>(null)
        // unpack writes its result into obj[0]; the second argument is how many decoded chars it
        // keeps.
        unpack("", 73 - TextUtils.getTrimmedLength(""), obj)
        // intern returns the pooled instance of the decoded string.
        options.dsn = (obj[0] as String).intern()
        // Runs after the DSN is set, so the options it receives already carry it.
        drawable.configure(options)
        // The hub is built from the same options object that the configurator received.
        hub = applicationContext.createHub(options)
    }

    override fun report(thread: Thread, throwable: Throwable) {
        val sentryEvent = text.createEvent(throwable)
        val obj = arrayOf<Any?>(null)
        unpack("", (ViewConfiguration.getKeyRepeatTimeout() shr 16) + 7, obj)
        // The platform is a decoded string, produced the same way as the DSN.
        sentryEvent.platform = (obj[0] as String).intern()
        // formatted takes throwable.message, which may be null for exceptions built without a
        // message.
        val message = Message(); message.formatted = throwable.message
        sentryEvent.message = message; hub?.captureEvent(sentryEvent);
    }

    companion object {
        /**
         * Four round keys read by unpack; initSeeds must run before any decoding.
         */
        private var firstMixKey: Char = '\u0000'
        private var secondMixKey: Char = '\u0000'
        private var firstRoundKey: Char = '\u0000'
        private var secondRoundKey: Char = '\u0000'
        /**
         * Filled once when the companion is first loaded.
         */
        private var decodedLabel: String = ""


        /**
         * initSeeds runs first because unpack reads the keys it sets.
         */
        init {
            initSeeds()
            val i = Color.green(0) + 7
            val obj = arrayOf<Any?>(null)
            unpack("", i, obj)
            decodedLabel = (obj[0] as String).intern()
        }

        /**
         * Assigns fixed values, so calling it again leaves the keys unchanged.
         */
        fun initSeeds() {
            secondRoundKey = '\u4cd6'
            firstMixKey = '\u2e35'
            secondMixKey = '\ue7b5'
            firstRoundKey = '\u5d47'
        }

        /**
         * Decodes [it] pair by pair in 16 rounds through reflectively loaded round functions
         * and stores the first [shift] decoded chars as a String in out[0].
         */
        private fun unpack(it: String?, shift: Int, out: Array<Any?>) {
            // A null input fails at the !! below with a NullPointerException.
            val chars = it?.toCharArray()
            val length = chars!!.size
            val cursor = CipherCursor()
            val doArray = CharArray(length)
            cursor.position = 0
            val charArray = CharArray(2)
            // Each pass decodes two chars in place; the cursor is moved by the reflective call at
            // the end of the pass, not here.
            while (cursor.position < length) {
                val index = cursor.position
                charArray[0] = chars[index]
                charArray[1] = chars[index + 1]
                // Each round replaces one half from the other half and then the other half from
                // the new value, mixing in the running sum, which drops by a fixed step after both
                // halves change.
                var sum = 58224
                repeat(16) {
                    val right = charArray[1]
                    val left = charArray[0]
                    // The toInt().toChar().code chain keeps only the low 16 bits of the key mixed
                    // with the constant; for example 0x12345 becomes 0x2345.
                    val firstMix = (left.code + sum) xor
                        ((left.code shl 4) + (firstMixKey.code.toLong() xor 0x67d93d96a7bbf2dL).toInt().toChar().code)
                    val firstShift = left.code ushr 5
                    val newRight: Char = try {
                        val cache = ReflectionCache.methodCache
                        // Keyed by an int, so class loading and getMethod run once per key; both
                        // halves share this key, so whichever runs first fills the entry for the
                        // other.
                        var method: Any? = cache[-1041015389]
                        if (method == null) {
                            val loaded = ReflectionCache.loadClass(
                                View.MeasureSpec.getMode(0).toChar(),
                                TextUtils.lastIndexOf("", '0', 0, 0) + 69,
                                SystemClock.currentThreadTimeMillis().compareTo(-1L) + 206
                            ) as Class<*>
                            method = loaded.getMethod(
                                "",
                                Int::class.java,
                                Int::class.java,
                                Int::class.java,
                                Int::class.java
                            )
                            cache[-1041015389] = method
                        }
                        (method as Method).invoke(
                            null,
                            right.code,
                            firstMix,
                            firstShift,
                            firstRoundKey.code
                        ) as Char
                    } catch (throwable: Throwable) {
                        // Rethrows the cause so callers see the invoked method's own exception
                        // instead of the reflection wrapper.
                        throw throwable.cause ?: throwable
                    }
                    charArray[1] = newRight
                    val first = charArray[0]
                    val secondMix = (newRight.code + sum) xor
                        ((newRight.code shl 4) + (secondMixKey.code.toLong() xor 0x67d93d96a7bbf2dL).toInt().toChar().code)
                    // Uses the just-updated right half, so the two updates in a round must stay in
                    // this order.
                    val secondShift = newRight.code ushr 5
                    val newLeft: Char = try {
                        val cache = ReflectionCache.methodCache
                        var method: Any? = cache[-1041015389]
                        if (method == null) {
                            val loaded = ReflectionCache.loadClass(
                                Drawable.resolveOpacity(0, 0).toChar(),
                                (ViewConfiguration.getScrollBarSize() shr 8) + 68,
                                (ViewConfiguration.getMinimumFlingVelocity() shr 16) + 207
                            ) as Class<*>
                            method = loaded.getMethod(
                                "",
                                Int::class.java,
                                Int::class.java,
                                Int::class.java,
                                Int::class.java
                            )
                            cache[-1041015389] = method
                        }
                        (method as Method).invoke(
                            null,
                            first.code,
                            secondMix,
                            secondShift,
                            secondRoundKey.code
                        ) as Char
                    } catch (throwable: Throwable) {
                        throw throwable.cause ?: throwable
                    }
                    charArray[0] = newLeft

                    sum -= 40503
                }
                val position = cursor.position
                // Writes the decoded pair back at the same offset it was read from.
                doArray[position] = charArray[0]
                doArray[position + 1] = charArray[1]
                // Advances the cursor to the next pair.
                try {
                    val cache = ReflectionCache.methodCache
                    var method: Any? = cache[704718405]
                    if (method == null) {
                        method = (ReflectionCache.loadClass(
                            (MotionEvent.axisFromString("") + 1).toChar(),
                            KeyEvent.getDeadChar(0, 0) + 68,
                            208 - android.os.Process.getElapsedCpuTime().compareTo(0L)
                        ) as Class<*>).getMethod("", Any::class.java, Any::class.java)
                        cache[704718405] = method
                    }
                    (method as Method).invoke(null, cursor, cursor)
                } catch (throwable: Throwable) {
                    throw throwable.cause ?: throwable
                }
            }
            // Keeps the first shift chars; a shift larger than the decoded length throws
            // IndexOutOfBoundsException.
            out[0] = String(doArray, 0, shift);
        }
    }

}
