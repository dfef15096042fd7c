/*
 * Turns a LoggerData into EncodedMap entries logged through SecurityEngineHolder, one for the
 * security result and one for the device information. After each entry is logged,
 * CheckType.SECURITY is recorded under the given key. reportStatus checks an EncryptedEntry built
 * from the STATUS field through SecurityEngineHolder.check.
 */
package io.unico.sdk.security

import io.unico.sdk.security.ui.dtos.DeviceInfoResult
import io.unico.sdk.security.ui.dtos.LoggerData
import io.unico.sdk.security.ui.dtos.SecurityResult

/**
 * Registra no [SecurityEngineHolder] os resultados de segurança e as informações do dispositivo
 * contidos em [LoggerData].
 */
internal class SecurityResultReporter(
    private val engine: SecurityEngineHolder,
    private val key: String
) : LoggerStore {
    /**
     * Returns true even when data or both of its parts are null; null parts are skipped.
     */
    override fun report(data: LoggerData?): Boolean {
        // Security result goes first, so its entry is logged before the device information.
        reportSecurityResult(data?.securityResult)
        reportDeviceInfo(data?.deviceInfoResult)
        return true
    }

    /**
     * Returns whatever SecurityEngineHolder.check reports for the status entry.
     */
    override fun reportStatus(): Boolean =
        SecurityEngineHolder.check(
            EncryptedEntry(
                LogField.STATUS.getViewModel(),
                HavenHSE.DEFAULT,
                EntryFlag.STANDARD,
            )
        )

    private fun reportSecurityResult(result: SecurityResult?) {
        // A null result logs nothing and records nothing.
        result ?: return
        // DEVICE_PACKAGE and DEVICE_ID keys also appear in the device-info map, but each map is a
        // separate EncodedMap.
        val encodedResult = EncodedMap(
            LogField.SECURITY_RESULT.getViewModel(),
            mapOf(
                LogField.ROOT.getViewModel() to NullSafeUtils.values(result.root),
                LogField.HOOK.getViewModel() to NullSafeUtils.values(result.hook),
                LogField.SIMULATOR.getViewModel() to NullSafeUtils.values(result.simulator),
                LogField.DEBUGGER.getViewModel() to NullSafeUtils.values(result.debugger),
                LogField.CYANOGEN.getViewModel() to NullSafeUtils.values(result.cyanogen),
                LogField.POTENTIAL_ROOT_APPS.getViewModel() to NullSafeUtils.values(result.potentialRootApps),
                LogField.CLOAKING_ROOT.getViewModel() to NullSafeUtils.values(result.cloakingRoot),
                LogField.APP_SIGNATURE.getViewModel() to NullSafeUtils.values(result.appSignature),
                LogField.INSTALLER.getViewModel() to NullSafeUtils.values(result.installer),
                LogField.DEVICE_PACKAGE.getViewModel() to NullSafeUtils.getViewModel(result.devicePackage),
                LogField.DEVICE_ID.getViewModel() to NullSafeUtils.getViewModel(result.deviceId),
            ),
        )
        // Logging comes before recording the check, and when both parts are present the same key
        // is recorded twice.
        SecurityEngineHolder.log(encodedResult)
        SecurityEngineHolder.values(CheckType.SECURITY, key)
    }

    private fun reportDeviceInfo(result: DeviceInfoResult?) {
        result ?: return
        // Values are passed as they are, without NullSafeUtils, and geolocation is read without a
        // null check.
        val encodedResult = EncodedMap(
            LogField.DEVICE_INFO.getViewModel(),
            mapOf(
                LogField.DEVICE_PACKAGE.getViewModel() to result.devicePackage,
                LogField.DEVICE_ID.getViewModel() to result.deviceId,
                LogField.DEVICE_MODEL.getViewModel() to result.deviceModel,
                LogField.IP.getViewModel() to result.ip,
                LogField.LATITUDE.getViewModel() to result.geolocation.latitude,
                LogField.LONGITUDE.getViewModel() to result.geolocation.longitude,
            ),
        )
        SecurityEngineHolder.log(encodedResult)
        SecurityEngineHolder.values(CheckType.SECURITY, key)
    }
}
