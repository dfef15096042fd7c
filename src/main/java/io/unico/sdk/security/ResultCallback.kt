/*
 * Passes a list of device-info callbacks on to SecurityCallback.getViewModel.
 */
@file:JvmName("ResultCallback")

package io.unico.sdk.security

fun registerDeviceInfoCallbacks(list: List<DeviceInfoCallback>) {
    SecurityCallback.getViewModel(list)
}
