/*
 * Wraps the URL of a profile image, which is empty by default.
 */
package app.userdata

data class ProfilePictureModel(
    val imageUrl: String = ""
)
