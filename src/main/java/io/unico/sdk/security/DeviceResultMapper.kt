package io.unico.sdk.security

import io.unico.sdk.security.ui.dtos.DeviceResult

/**
 * Converte um [BooleanFlags] para o modelo de resultado do dispositivo utilizado pela UI.
 */
internal class DeviceResultMapper {
    fun toDeviceResult(flags: BooleanFlags): DeviceResult =
        DeviceResult(
            flags.first,
            flags.second,
            flags.third,
            flags.fourth,
            flags.fifth,
            flags.sixth,
            flags.seventh,
        )
}
