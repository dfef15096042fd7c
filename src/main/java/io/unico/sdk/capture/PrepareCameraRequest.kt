/*
 * Builds a CameraX selector that keeps only cameras with the requested lens facing and then orders
 * them so those reporting a higher supported hardware level come first. The filter passed to the
 * builder is a lambda that calls sortCameraInfos, which reads each camera's level through its
 * Camera2 view and returns the infos in the new order.
 */
package io.unico.sdk.capture

import android.annotation.SuppressLint
import android.hardware.camera2.CameraCharacteristics
import androidx.camera.camera2.interop.Camera2CameraInfo
import androidx.camera.core.CameraFilter
import androidx.camera.core.CameraInfo
import androidx.camera.core.CameraSelector

object PrepareCameraRequest {
    
    @SuppressLint("UnsafeOptInUsageError")
    @JvmStatic
    fun createCameraSelector(facing: Int): CameraSelector {
        // Camera selection
        val cameraSelectorBuilder = CameraSelector.Builder()
        cameraSelectorBuilder.requireLensFacing(facing)
        // Add a filter that orders the cameras by hardware level
        val hardwareLevelFilter = CameraFilter { cameras -> sortCameraInfos(cameras) }
        cameraSelectorBuilder.addCameraFilter(hardwareLevelFilter)

        return cameraSelectorBuilder.build()
    }

    @JvmStatic
    fun sortCameraInfos(cameras: List<CameraInfo>): List<CameraInfo> {
        // Each camera is converted once here, so the comparator does not repeat the Camera2
        // conversion on every comparison.
        val cameraInfosPairs = cameras.map {
            // Camera2CameraInfo.from fails with "CameraInfo doesn't contain Camera2 implementation." otherwise
            val camera2CameraInfo = Camera2CameraInfo.from(it)
            it to camera2CameraInfo
        }
        return cameraInfosPairs.sortedWith { first, second ->
            val compareA = second.second.getCameraCharacteristic(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL)
            val compareB = first.second.getCameraCharacteristic(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL)

            // we need a descending sort
            compareValues(compareA, compareB)
        }.map {
            it.first
        }
    }
}
