/*
 * Parcelable holder for an optional bitmap, so it can travel in a Bundle.
 */
package app.maintenance

import android.graphics.Bitmap
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class PictureArgs(
    val picture: Bitmap? = null
) : Parcelable {
    override fun toString(): String = "Args(picture=$picture)"
}
