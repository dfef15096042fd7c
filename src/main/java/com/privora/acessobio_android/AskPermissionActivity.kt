/*
 * Shows a screen that checks one runtime permission, asks the user for it when it is missing, and
 * then reports to a listener handed to start. start stores the listener in a shared companion
 * field and launches the activity, and onCreate goes straight to requestPermission. If the
 * permission is already held, the listener's callback runs at once and the activity finishes.
 * Otherwise the system dialog's answer arrives in onRequestPermissionsResult, which runs the same
 * callback for request code 1 and then finishes. The callback is found by reflection once and kept
 * in a shared cache under an integer key.
 */
package com.privora.acessobio_android

import android.content.Context
import android.content.Intent
import android.graphics.ImageFormat
import android.media.AudioTrack
import android.os.Bundle
import android.os.SystemClock
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import io.unico.sdk.capture.CipherState
import io.unico.sdk.capture.ClassResolver
import java.lang.reflect.Method

class AskPermissionActivity : AppCompatActivity() {
    /**
     * The permission name comes from decrypt, is interned, and is wrapped in a one-element array
     * because requestPermissions takes an array.
     */
    private val permissions: Array<String> = run {
        val seed = 62297 - (android.os.Process.getThreadPriority(0) + 20 shr 6)
        val out = arrayOfNulls<Any>(1)
        decrypt("", seed, out)
        arrayOf((out[0] as String).intern())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.requestPermission()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only code 1, the code passed to requestPermissions, triggers the listener. grantResults
        // is never read, so the callback runs whether the user allowed or denied.
        if (requestCode == 1) {
            val listener = permissionListener
            if (listener != null) {
                try {
                    val cache = ClassResolver.cache
                    // Key 847593178 is shared with requestPermission, so whichever path resolves
                    // the Method first fills the cache for the other.
                    var callback: Any? = cache[847593178]
                    if (callback == null) {
                        val c = ((ViewConfiguration.getPressedStateDuration() shr 16) + 49044).toChar()
                        val packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0)
                        // The resolved Class must declare a public no-argument
                        // onUserClosedCameraManually method, or getMethod throws and the catch
                        // below rethrows.
                        callback = (ClassResolver.resolveClass(c,
                            72 - (if (packedPositionForChild < 0L) -1 else if (packedPositionForChild == 0L) 0 else 1),
                            View.MeasureSpec.getMode(0)) as Class<*>).getMethod("onUserClosedCameraManually")
                        cache.put(847593178, callback)
                    }
                    (callback as Method).invoke(listener)
                } catch (e: Throwable) {
                    // Method.invoke wraps anything the callback throws, so rethrowing the cause
                    // surfaces the listener's own exception. If there is no cause, the original
                    // throwable is rethrown.
                    throw e.cause ?: e
                }
            }
        }
        // Every permission result ends the activity, so it never stays open after the dialog
        // closes.
        this.finish()
    }

    private fun requestPermission() {
        val seed = 62296 - ExpandableListView.getPackedPositionChild(0L)
        val out = arrayOfNulls<Any>(1)
        decrypt("", seed, out)
        // checkSelfPermission returns 0 (PERMISSION_GRANTED) when the permission is held. Any
        // other value opens the system dialog instead.
        if (ContextCompat.checkSelfPermission(this, (out[0] as String).intern()) != 0) {
            // The activity does not finish on this branch; finish waits for
            // onRequestPermissionsResult.
            ActivityCompat.requestPermissions(this, this.permissions, 1)
        } else {
            val listener = permissionListener
            if (listener != null) {
                try {
                    val cache = ClassResolver.cache
                    var callback: Any? = cache[847593178]
                    if (callback == null) {
                        val elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
                        callback = (ClassResolver.resolveClass(
                            ((if (elapsedRealtimeNanos < 0L) -1 else if (elapsedRealtimeNanos == 0L) 0 else 1) + 49043).toChar(),
                            KeyEvent.getDeadChar(0, 0) + 73,
                            android.os.Process.myTid() shr 22) as Class<*>).getMethod("onUserClosedCameraManually")
                        cache.put(847593178, callback)
                    }
                    (callback as Method).invoke(listener)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            // Finishing here is limited to the already-granted branch, where no dialog result will
            // arrive.
            this.finish()
        }
    }

    companion object {
        const val REQUEST_PERMISSION_CODE: Int = 1

        /**
         * This field is shared by every instance. Each start call overwrites it, and nothing here
         * resets it, so a later launch without a listener replaces the earlier one with null.
         */
        private var permissionListener: Any? = null
        private var key: Long = 0L

        init {
            initKey()
        }

        @JvmStatic
        fun initKey() {
            // Runs once from the companion init. decrypt XORs this key with a fixed mask for every
            // character.
            key = 4815153143446557207L
        }

        // Decodes an encrypted string; the result is stored in out[0].
        private fun decrypt(encrypted: String, seed: Int, out: Array<Any?>) {
            val chars: CharArray = encrypted.toCharArray()
            // CipherState carries the seed and the loop cursor between the reflective transform
            // and advance calls.
            val state = CipherState()
            state.seed = seed
            val length = chars.size
            val decoded = LongArray(length)
            state.index = 0
            // This loop never increments state.index itself. It ends only because the advance
            // method moves the cursor forward.
            while (state.index < chars.size) {
                val index = state.index
                val c = chars[index]
                val cache = ClassResolver.cache
                val value: Long
                try {
                    var transform: Any? = cache[-326547833]
                    if (transform == null) {
                        val elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
                        transform = (ClassResolver.resolveClass(
                            ((if (elapsedRealtimeNanos < 0L) -1 else if (elapsedRealtimeNanos == 0L) 0 else 1) + 43017).toChar(),
                            KeyEvent.getDeadChar(0, 0) + 90,
                            73 - (android.os.Process.myTid() shr 22)) as Class<*>)
                            .getMethod("", Int::class.javaPrimitiveType, Any::class.java, Any::class.java)
                        cache.put(-326547833, transform)
                    }
                    // Each character's code goes to a static method together with the state, and
                    // that method returns a Long.
                    value = (transform as Method).invoke(null, c.code, state, state) as Long
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // The mask key xor 0x306d9873b0f795e0L is the same for every character, so only
                // the transform result differs from one position to the next.
                decoded[index] = value xor (key xor 0x306d9873b0f795e0L)
                // Advances state.index
                try {
                    var advance: Any? = cache[714703773]
                    if (advance == null) {
                        val c1 = (-1 - ImageFormat.getBitsPerPixel(0)).toChar()
                        val maxVolume = AudioTrack.getMaxVolume()
                        advance = (ClassResolver.resolveClass(c1,
                            (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1) + 67,
                            View.resolveSizeAndState(0, 0, 0) + 436) as Class<*>).getMethod("", Any::class.java, Any::class.java)
                        cache.put(714703773, advance)
                    }
                    (advance as Method).invoke(null, state, state)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }

            // The second pass resets the cursor and narrows each Long to its low 16 bits. For
            // example, 0x10041L becomes Int 65601, then the char 0x0041.
            val result = CharArray(length)
            state.index = 0
            while (state.index < chars.size) {
                val index = state.index
                result[index] = decoded[index].toInt().toChar()
                try {
                    val cache = ClassResolver.cache
                    var advance: Any? = cache[714703773]
                    if (advance == null) {
                        // This uses the same cache key, 714703773, as the first pass, so the
                        // Method resolved there is normally reused.
                        advance = (ClassResolver.resolveClass(View.MeasureSpec.getSize(0).toChar(),
                            68 - (ViewConfiguration.getTouchSlop() shr 8),
                            436 - (ViewConfiguration.getKeyRepeatTimeout() shr 16)) as Class<*>)
                            .getMethod("", Any::class.java, Any::class.java)
                        cache.put(714703773, advance)
                    }
                    (advance as Method).invoke(null, state, state)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }

            // out works as an output parameter; callers read out[0] and cast it to String.
            out[0] = String(result)
        }

        /**
         * The listener defaults to null, and with null no callback runs. The activity is started
         * with a plain explicit Intent and no extra flags.
         */
        fun start(context: Context, listener: Any? = null) {
            permissionListener = listener
            val intent: Intent = Intent(context, AskPermissionActivity::class.java)
            context.startActivity(intent)
        }
    }
}
