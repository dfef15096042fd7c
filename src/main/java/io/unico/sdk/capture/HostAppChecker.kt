package io.unico.sdk.capture

import android.content.pm.PackageManager

/** Checks the host app from its info: a step is accepted while the host package is installed. */
class HostAppChecker(val hostAppInfo: HostAppInfo) : CaptureBuilderProvider {
    override fun create(request: StepRequest): StepResult {
        val installed = try {
            hostAppInfo.packageManager.getPackageInfo(hostAppInfo.packageName, 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
        return object : StepResult {
            override fun status() = if (installed) ResultStatus.ACCEPTED else ResultStatus.REJECTED
            override fun step() = request.step
            override fun message() = hostAppInfo.packageName
        }
    }
}
