/*
 * Turns a click into one action chosen by the kind code, which also fixes the type target must
 * have; a target of the wrong type makes the cast throw ClassCastException.
 */
package app.home

import android.app.Activity
import br.com.garnovel.base_feature.core.BaseViewBindingFragment
import br.com.garnovel.feature_home.help.chat.ChatLibertyFragment
import br.com.rentalia.liveness3d.common.ui.CameraRequestPermission
import com.privora.acessobio_android.document.DocumentXActivity
import androidx.navigation.Navigation

class ClickRouter(

    private val target: Any,

    private val kind: Int

) : android.view.View.OnClickListener {

    override fun onClick(view: android.view.View?) {
        // Any kind other than 0, 1 or 5, such as 2, goes to the else branch and toggles document
        // capture.
        when (kind) {
            0 -> {
                val fragment = target as BaseViewBindingFragment<*>
                fragment.onScreenShown()
                Navigation.findNavController(fragment.requireView()).navigateUp()
            }
            1 -> (target as ChatLibertyFragment).activity?.onBackPressedDispatcher?.onBackPressed()
            5 -> {
                val activity = target as CameraRequestPermission
                // The camera activity reports a cancelled result before it finishes.
                activity.setResult(Activity.RESULT_CANCELED)
                activity.finish()
            }
            else -> (target as DocumentXActivity).toggleCaptureCancelled(view)
        }
    }
}
