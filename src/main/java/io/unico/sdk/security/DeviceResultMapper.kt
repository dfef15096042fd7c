package io.unico.sdk.security

import io.unico.sdk.security.ui.dtos.DeviceResult

/**
 * Converte um [BooleanFlags] para o modelo de resultado do dispositivo utilizado pela UI.
 */
internal object DeviceResultMapper {
    @JvmStatic
    fun toDeviceResult(flags: BooleanFlags): DeviceResult =
        DeviceResult(
            flags.getViewModel(),
            flags.valueOf(),
            flags.getSimulator(),
            flags.getSecurityResult(),
            flags.values(),
            flags.getDeviceId(),
            flags.getDeviceInfo(),
        )
}
