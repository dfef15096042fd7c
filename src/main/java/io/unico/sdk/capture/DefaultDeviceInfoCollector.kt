/*
 * Builds a DeviceInfo from injected sources and reports the platform through the platform
 * provider. collect reads the OS version, OS name, identifier, app version and device name, in
 * that order, and passes them to DeviceInfo positionally. The companion holds a string decoder
 * that works on two-char blocks over 16 rounds. Each half-block update is delegated to a static
 * method that is loaded at runtime and cached by an integer key.
 */
package io.unico.sdk.capture

import java.lang.reflect.Method

class DefaultDeviceInfoCollector(
	private val platformProvider: PlatformProvider,
	private val identifierProvider: IdentifierProvider,
	private val deviceInfoSource: DeviceInfoSource,
) : DeviceInfoCollector {

	// Public Methods ----------------------------------------------------------------------------

	override suspend fun collect(): DeviceInfo {
		val osVersion = deviceInfoSource.osVersion()
		val osName = deviceInfoSource.osName()
		val identifier = fetchIdentifier()
		val appVersion = deviceInfoSource.appVersion()
		val deviceName = deviceInfoSource.deviceName()
		// Arguments are positional, and the second DeviceInfo parameter is always null here.
		return DeviceInfo(
			deviceName,
			null,
			osName,
			osVersion,
			identifier,
			appVersion
		)
	}

	override fun platform() = platformProvider.platform()

	/**
	 * Suspends until the provider returns, then unwraps the result with value(); any exception
	 * from either step propagates to collect.
	 */
	suspend fun fetchIdentifier(): String =
		identifierProvider.fetchIdentifier()
			.value()

	// Companion Objects -------------------------------------------------------------------------

	private companion object {
		// Round keys of the string cipher
		const val key0 = '\u9bda'
		const val key1 = '\uce95'
		const val key2 = '\uea6f'
		const val key3 = '\u5c5b'

		// Decrypts [encoded] two chars at a time in 16 rounds; the round function is loaded at runtime.
		private fun decodeHelper(encoded: String?, length: Int, result: Array<Any?>) {
			val source = encoded!!.toCharArray()
			val cursor = CipherCursor()
			val decoded = CharArray(source.size)
			cursor.position = 0
			val block = CharArray(2)
			// The cursor position marks the start of the current block; the loop exits only once
			// it reaches source.size.
			while (true) {
				val index = cursor.position
				if (index < source.size) {
					block[0] = source[index]
					block[1] = source[index + 1]
					// sum starts at a fixed constant and drops by a fixed step after every round,
					// so each round mixes in a different value.
					var sum = 58224
					var round = 0
					while (round < 16) {
						val right = block[1]
						val left = block[0]
						block[1] = invokeHidden(
							-1041015389,
							Array<Class<*>>(4) { Int::class.javaPrimitiveType!! },
							arrayOf(
								right.code,
								(left.code + sum) xor ((left.code shl 4) + (key0.code.toLong() xor 0x67d93d96a7bbf2dL).toInt().toChar().code),
								left.code ushr 5,
								key1.code
							)
						) as Char
						val previousLeft = block[0]
						val newRight = block[1]
						// The left update reads the right half that was just computed, so the two
						// updates must stay in this order.
						block[0] = invokeHidden(
							-1041015389,
							Array<Class<*>>(4) { Int::class.javaPrimitiveType!! },
							arrayOf(
								previousLeft.code,
								(newRight.code + sum) xor ((newRight.code shl 4) + (key2.code.toLong() xor 0x67d93d96a7bbf2dL).toInt().toChar().code),
								newRight.code ushr 5,
								key3.code
							)
						) as Char
						sum -= 40503
						round++
					}
					decoded[index] = block[0]
					decoded[index + 1] = block[1]
					// The loaded method advances the cursor, not this code; without that the same
					// block would repeat forever.
					invokeHidden(
						704718405,
						arrayOf<Class<*>>(Any::class.java, Any::class.java),
						arrayOf(cursor, cursor)
					)
				} else {
					// result[0] serves as the out-parameter; length must not exceed source.size.
					result[0] = String(decoded, 0, length)
					return
				}
			}
		}

		// Looks up (and caches by key) a static method of a runtime-loaded class and invokes it,
		// rethrowing the underlying cause of any failure.
		private fun invokeHidden(key: Int, parameterTypes: Array<Class<*>>, args: Array<Any?>): Any? {
			try {
				val methods = ReflectionCache.methods
				var method = methods[key]
				if (method == null) {
					method = (ReflectionCache.loadClass(0.toChar(), 68, 207) as Class<*>).getMethod("", *parameterTypes)
					// Caching by key means each key's method is looked up only once.
					methods[key] = method
				}
				return (method as Method).invoke(null, *args)
			} catch (throwable: Throwable) {
				// Method.invoke wraps target exceptions, so rethrowing the cause surfaces the
				// original exception; causeless failures are rethrown as-is.
				throw throwable.cause ?: throwable
			}
		}
	}

}
