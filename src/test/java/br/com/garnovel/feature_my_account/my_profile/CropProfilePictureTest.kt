/*
 * A gallery picture goes through the profile-photo flow end to end: the test signs in by the
 * my-account deep link, goes through all options to basic data, and picks the gallery choice in
 * the photo sheet. A 400x240 PNG written to the cache comes back as the gallery's result, which
 * must land on the crop screen. After the crop is checked and saved, the profile must hold an
 * image address under the server's user-images path.
 */
package br.com.garnovel.feature_my_account.my_profile

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import br.com.garnovel.app.AppTestBase
import br.com.garnovel.app.Screen
import br.com.garnovel.feature_my_account.SignedIn
import com.artech.eaplic.garnovel.R
import com.theartofdev.edmodo.cropper.CropImageView
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Job 4: a picture chosen from the gallery on my profile is cropped to 4:3, uploaded, and becomes the profile photo. */
class CropProfilePictureTest : AppTestBase() {
    @Test
    fun aChosenPictureIsCroppedAndUploadedAsTheProfilePhoto() {
        openSignedIn(R.string.deep_link_my_account_home_uri)
        SignedIn.navController(activity).navigate(R.id.action_myAccountHomeFragment_to_myAccountHomeAllOptionsFragment)
        Screen.click(root, activity.getString(R.string.basic_data))

        Screen.click(root, activity.getString(R.string.bottom_sheet_change_profile_photo_title))
        Screen.click(ShadowDialog.getLatestDialog().window!!.decorView, activity.getString(R.string.bottom_sheet_change_profile_photo_second_button))
        // The file is written before the result arrives, since the crop screen loads the picture
        // from the returned Uri.
        val picture = File(activity.cacheDir, "chosen.png").apply {
            outputStream().use { Bitmap.createBitmap(400, 240, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        val gallery = shadowOf(activity).nextStartedActivityForResult
        shadowOf(activity).receiveResult(gallery.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picture)))
        assertEquals(R.id.cropProfilePictureFragment, SignedIn.navController(activity).currentDestination?.id)
        // The crop screen shows the chosen picture and crops it to the 4:3 frame it asks for.
        Screen.settle(root)
        val cropper = cropView(root)!!
        assertEquals(400, cropper.drawable.intrinsicWidth)
        // The height bounds the 4:3 frame: 240 high allows 240 × 4 / 3 = 320 wide, so the 400x240
        // picture is cropped to 320x240.
        assertEquals(listOf(320, 240), cropper.croppedImage!!.let { listOf(it.width, it.height) })

        Screen.click(root, activity.getString(R.string.save))

        assertEquals(R.id.myProfileFragment, SignedIn.navController(activity).currentDestination?.id)
        Screen.settle(root)
        assertTrue(MyProfileFragment.currentImage, MyProfileFragment.currentImage.contains("/usuario/imagens/"))
    }

    /**
     * Depth-first: returns the view itself if it is a cropper, else the first found among its
     * children in order, or null.
     */
    private fun cropView(view: View): CropImageView? = view as? CropImageView
        ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { cropView(group.getChildAt(it)) } }
}
