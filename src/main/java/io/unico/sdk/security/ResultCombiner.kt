/*
 * Builds a DeviceProfile from a name plus fields of flags and checks; a null source passes null
 * for each of its fields.
 */
package io.unico.sdk.security

/**
 * Combina um [BooleanFlags] e um [SecurityCheckResult] em um [DeviceProfile].
 */
internal object ResultCombiner {
    /**
     * Arguments interleave the two sources, so their order must match the DeviceProfile
     * constructor.
     */
    @JvmStatic
    fun combine(name: String, flags: BooleanFlags?, checks: SecurityCheckResult?): DeviceProfile =
        DeviceProfile(
            name,
            checks?.boolCheck,
            flags?.getSecurityResult(),
            flags?.valueOf(),
            checks?.errorCheck,
            flags?.getViewModel(),
            flags?.getSimulator(),
        )
}
