/*
 * Holds three keys that Gson maps by the names in SerializedName, exposes them through getters,
 * and gives value equality and hashing over all three. toString asks decode for three labels,
 * appends each label followed by its key, and then closes with a parenthesis. decode rebuilds text
 * one character at a time. For each character it calls two methods that it looks up by reflection
 * once and keeps in ReflectionCache.
 */
package io.unico.sdk.capture

import android.graphics.ImageFormat
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import com.google.gson.annotations.SerializedName
import java.lang.reflect.Method

/**
 * Keys of the SDK: production key, device key and public key
 */
class SdkKeys {
    /**
     * These lateinit fields are not set in the code shown, so the getters, equals, hashCode and
     * toString all throw UninitializedPropertyAccessException until something fills them.
     */
    @SerializedName("productionKey")
    private lateinit var productionKey: ProductionKey

    @SerializedName("deviceKey")
    private lateinit var deviceKey: String

    @SerializedName("publicKey")
    private lateinit var publicKey: String

    /**
     * Production key [ProductionKey]
     * @return the [ProductionKey]
     */
    fun productionKey(): ProductionKey {
        return productionKey
    }

    /**
     * Get device key
     * @return the string
     */
    fun deviceKey(): String {
        return deviceKey
    }

    /**
     * Get public key
     * @return the string
     */
    fun publicKey(): String {
        return publicKey
    }

    public override fun equals(obj: Any?): Boolean {
        if (this === obj) return true
        if (obj !is SdkKeys) return false
        // Two instances are equal only when all three keys match by their own equals.
        if (productionKey != obj.productionKey) return false
        if (deviceKey != obj.deviceKey) return false
        if (publicKey != obj.publicKey) return false

        return true
    }

    public override fun hashCode(): Int {
        // With field hashes a, b and c the result is 31*(31*a+b)+c, and Int overflow wraps. For
        // example, 1, 2 and 3 give 1026.
        var result = productionKey.hashCode()
        result = 31 * result + deviceKey.hashCode()
        result = 31 * result + publicKey.hashCode()
        return result
    }

    public override fun toString(): String {
        val sb = StringBuilder()
        val complexToFloat = TypedValue.complexToFloat(0)
        // The float is reduced to 1, 0 or -1 by comparing it with zero, and that value becomes
        // decode's index.
        val sign = if (complexToFloat > 0.0f) 1 else if (complexToFloat == 0.0f) 0 else -1
        val productionKeyLabel = arrayOfNulls<Any>(1)
        decode("", sign, productionKeyLabel)
        // decode leaves its label in slot 0. Interning returns the canonical String instance, and
        // the key text follows the label.
        sb.append((productionKeyLabel[0] as String).intern()).append(productionKey)
        val deviceKeyLabel = arrayOfNulls<Any>(1)
        // The index for this label comes from a platform call result, in the same way as the other
        // two labels.
        decode("", View.combineMeasuredStates(0, 0), deviceKeyLabel)
        sb.append((deviceKeyLabel[0] as String).intern()).append(deviceKey)
        val publicKeyLabel = arrayOfNulls<Any>(1)
        decode("", TextUtils.getOffsetAfter("", 0), publicKeyLabel)
        sb.append((publicKeyLabel[0] as String).intern()).append(publicKey)
        // A single closing parenthesis ends the text after the public key.
        sb.append(')')
        return sb.toString()
    }

    companion object {

        /**
         * Decodes an encoded string literal and puts the result into out[0]
         */
        private fun decode(encoded: String?, index: Int, out: Array<Any?>) {
            // A null input gives a null char array, which is handed to CipherState.prepare
            // unchanged.
            val chars = encoded?.toCharArray()
            val cursor = DecodeCursor()
            val buffer = io.unico.sdk.capture.CipherState.prepare(decryptKey xor 0x27afa5817d7ba9bL, chars, index)
            // The first four chars of the buffer serve as a header. The loop starts after them and
            // the output leaves them out.
            cursor.position = 4
            while (true) {
                val position = cursor.position
                if (position >= buffer.size) {
                    // When the position reaches the end, every char from index 4 onward becomes
                    // the result.
                    out[0] = String(buffer, 4, buffer.size - 4)
                    return
                }
                cursor.offset = position - 4
                // Each char is combined with a header char picked by position modulo 4. For
                // example, position 6 uses header char 2.
                val mixed = (buffer[position].code xor buffer[position % 4].code).toLong()
                val offset = (position - 4).toLong()
                val methodCache = ReflectionCache.methodCache
                val decoded = try {
                    val args = arrayOf<Any?>(mixed, offset, decryptKey)
                    // The method is loaded on the first pass only, and later passes reuse the
                    // cached Method.
                    var method = methodCache[308283771]
                    if (method == null) {
                        val type = ReflectionCache.loadClass(
                            (ViewConfiguration.getEdgeSlop() shr 16).toChar(),
                            ImageFormat.getBitsPerPixel(0) + 69,
                            206 - MotionEvent.axisFromString("")
                        ) as Class<*>
                        val longType = java.lang.Long.TYPE
                        method = type.getMethod("", longType, longType, longType)
                        methodCache[308283771] = method
                    }
                    (method as Method).invoke(null, *args) as Char
                } catch (e: Throwable) {
                    // Method.invoke wraps failures in InvocationTargetException, so rethrowing its
                    // cause surfaces the underlying exception.
                    throw e.cause ?: e
                }
                // The transformed char replaces the original in place, so the buffer holds the
                // result as the loop moves on.
                buffer[position] = decoded
                try {
                    // The loop ends only once cursor.position reaches the buffer size. In the code
                    // shown, only this call, which gets the cursor, can move it.
                    val args = arrayOf<Any?>(cursor, cursor)
                    var method = methodCache[220702380]
                    if (method == null) {
                        method = (ReflectionCache.loadClass(
                            (43018 - (ViewConfiguration.getJumpTapTimeout() shr 16)).toChar(),
                            90 - (ViewConfiguration.getTapTimeout() shr 16),
                            KeyEvent.normalizeMetaState(0) + 73
                        ) as Class<*>).getMethod("", Any::class.java, Any::class.java)
                        methodCache[220702380] = method
                    }
                    (method as Method).invoke(null, *args)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
        }
    }
}

/**
 * This file-level key reaches decode in two forms: XORed with a constant for CipherState.prepare,
 * and as it is for each character call.
 */
private const val decryptKey = -3326009807240238591L
