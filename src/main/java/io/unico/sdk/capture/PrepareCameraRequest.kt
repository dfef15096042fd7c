package io.unico.sdk.capture

import android.annotation.SuppressLint
import android.hardware.camera2.CameraCharacteristics
import b0.m_2
import b0.n_2
import b0.o_2
import l4.h_2
import app.dispatch2.z_2

object PrepareCameraRequest {
    
    @SuppressLint("UnsafeOptInUsageError")
    @JvmStatic
    fun createCameraSelector(facing: Int): o_2 {
        // Camera selection
        val cameraSelectorBuilder = o_2.a_2()
        cameraSelectorBuilder.a(facing)
        // Add a filter that orders the cameras by hardware level
        val hardwareLevelFilter = m_2 { cameras -> sortCameraInfos(cameras) }
        val cameraFilters = cameraSelectorBuilder.a
        cameraFilters.add(hardwareLevelFilter)

        return o_2(cameraFilters)
    }

    private fun sortCameraInfos(cameras: List<n_2>): List<n_2> {
        val cameraInfosPairs = cameras.map {
            h_2.b("CameraInfo doesn't contain Camera2 implementation.", it is z_2)
            val camera2CameraInfo = it as z_2
            it to camera2CameraInfo.c
        }
        return cameraInfosPairs.sortedWith { first, second ->
            val compareA = second.second.a.b.a(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL)
            val compareB = first.second.a.b.a(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL)

            // we need a descending sort
            compareValues(compareA, compareB)
        }.map {
            it.first
        }
    }
}
