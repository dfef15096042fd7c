package app.permission

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.window.Dialog
import androidx.core.content.ContextCompat

/**
 * A Compose screen drawn by Content() that needs the camera: it asks for the permission when its
 * view is created and calls onPermissionGranted once the permission is there. A blocking loading
 * dialog can be shown over it.
 */
abstract class BaseFragment : AuthCardFragment() {

    private val loadingDialog = mutableStateOf(false)

    private val cameraPermission =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
            if (granted) onPermissionGranted()
        }

    @Composable
    final override fun renderHeader() {
        Content()
    }

    @Composable
    override fun renderBody() {
    }

    /**
     * The screen; subclasses call super.Content() to keep the loading dialog.
     */
    @Composable
    open fun Content() {
        if (loadingDialog.value) {
            Dialog(onDismissRequest = {}) {
                CircularProgressIndicator()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val context = context ?: return
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) ==
            PackageManager.PERMISSION_GRANTED
        ) {
            onPermissionGranted()
        } else {
            cameraPermission.launch(Manifest.permission.CAMERA)
        }
    }

    /** Runs once the camera may be used. */
    open fun onPermissionGranted() {
    }

    fun showLoadingDialog() {
        loadingDialog.value = true
    }

    fun hideLoadingDialog() {
        loadingDialog.value = false
    }

    fun isLoadingDialogShowing(): Boolean = loadingDialog.value
}
