/*
 * Shows a zoom dialog for a picture and does nothing when the bitmap is null. The bitmap is
 * wrapped in PictureArgs, put in the dialog's arguments under "args", and shown through the
 * screen's child fragment manager.
 */
package br.com.garnovel.feature_card_authentication.card_register.confirm_picture

import android.graphics.Bitmap
import android.os.Bundle
import br.com.garnovel.base_feature.dialog.ZoomPictureDialog
import app.maintenance.PictureArgs

class ShowPictureZoomAction(private val picture: Bitmap?, private val screen: ConfirmJalneRixScreen) :
    () -> Unit {
    override fun invoke() {
        picture?.let {
            val args = PictureArgs(it)
            val dialog = ZoomPictureDialog().apply {
                arguments = Bundle().apply { putParcelable("args", args) }
            }
            dialog.show(screen.childFragmentManager, dialog.tag)
        }
    }
}
