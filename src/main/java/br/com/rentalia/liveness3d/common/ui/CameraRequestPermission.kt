/*
 * Shows a camera permission screen and reports the outcome to the caller through its activity
 * result. The layout comes from the "permission_screen" intent extra, or the built-in one when the
 * extra is absent. Before wiring clicks, it checks that the layout has both a back button and a
 * continue button. If either is missing, it cancels with an error string under
 * "certiface_result_error". Granting finishes with RESULT_OK; denial cancels with
 * NO_CAMERA_PERMISSION.
 */
package br.com.rentalia.liveness3d.common.ui

import android.content.Intent
import android.content.pm.PackageManager.PERMISSION_DENIED
import android.content.pm.PackageManager.PERMISSION_GRANTED
import android.os.Bundle
import android.widget.Button
import android.widget.ImageButton
import androidx.appcompat.app.AppCompatActivity
import br.com.rentalia.liveness3d.common.ui.validator.ActivityValidator
import com.artech.eaplic.garnovel.R
import app.home.ClickRouter
import java.lang.ref.WeakReference
import permission.PermissionHelper

class CameraRequestPermission : AppCompatActivity() {
    
    companion object {
        /**
         * A value of 0 tells onCreate to use the built-in layout.
         */
        const val DEFAULT_PERMISSION_SCREEN = 0
    }
    
    private val permissionScreen by lazy(PermissionScreenProvider())
    
    private val validator = ActivityValidator()
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Any value of 0 or below falls back to the built-in layout. For example, with no extra
        // the value is 0, so activity_camera_request_permission is used.
        setContentView(permissionScreen.takeIf { it > 0 } ?: R.layout.activity_camera_request_permission)
        // The back button is checked first, so if both buttons are missing, only the back error is
        // reported.
        if (!validator.findInLayout(this, R.id.backButton)) {
            val back = getString(R.string.back_button_result)
            val intent = Intent()
            intent.putExtra("certiface_result_error", back)
            setResult(RESULT_CANCELED, intent)
            finish()
            return
        }
        else if (!validator.findInLayout(this, R.id.continueButton)) {
            val back = getString(R.string.continue_button_result)
            val intent = Intent()
            intent.putExtra("certiface_result_error", back)
            setResult(RESULT_CANCELED, intent)
            finish()
            return
        }
        // Back cancels (ClickRouter 5); continue asks for the camera permission and returns
        // RESULT_OK once it is granted.
        findViewById<ImageButton>(R.id.backButton)?.setOnClickListener(
            ClickRouter(this, 5)
        )
        findViewById<Button>(R.id.continueButton)?.setOnClickListener {
            // The activity finishes here with RESULT_OK only when the helper returns true.
            if (PermissionHelper.checkCameraPermission(WeakReference(this), true)) {
                setResult(RESULT_OK)
                finish()
            }
        }
    }
    
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only request code 100 is handled, and only the first result is read. An empty result
        // array leaves the activity open with no result set.
        if (requestCode == 100 && grantResults.isNotEmpty()){
            when(grantResults[0]){
                PERMISSION_GRANTED -> {
                    setResult(RESULT_OK)
                    finish()
                }
                PERMISSION_DENIED -> {
                    val intent = Intent()
                    intent.putExtra("certiface_result_error", "NO_CAMERA_PERMISSION")
                    setResult(RESULT_CANCELED, intent)
                    finish()
                    finish()
                }
            }
        }
    }
    
    private inner class PermissionScreenProvider : () -> Int {
        
        override fun invoke(): Int {
            // The extra is read on the first access of permissionScreen, which happens in
            // onCreate.
            return intent.getIntExtra("permission_screen", DEFAULT_PERMISSION_SCREEN)
        }
    }
}
