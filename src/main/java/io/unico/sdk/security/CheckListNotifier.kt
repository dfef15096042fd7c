/*
 * Reports a non-null DeviceInfoResult list under the FRIDA_CHECK key to every installer that
 * appOrigin.values() returns, then returns true; a null list reports nothing and yields null.
 */
package io.unico.sdk.security

class CheckListNotifier(private val appOrigin: HavenAppOrigin) :
    HavenFridaCheck<List<DeviceInfoResult>?, Boolean?> {
    override fun handle(list: List<DeviceInfoResult>?): Boolean? {
        if (list != null) {
            for (appOriginInstaller in appOrigin.values()) {
                appOriginInstaller.report(CheckType.FRIDA_CHECK.key, list)
            }
            return true
        }
        return null
    }
}
