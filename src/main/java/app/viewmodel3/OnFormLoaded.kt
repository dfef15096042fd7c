/*
 * Success callback for the solicitation form load: it keeps the UserModel, pushes the birthday and
 * a masked phone back through the view model's update methods, then publishes the user data to
 * formState.
 */
package app.viewmodel3

import app.fragments.postSuccess
import app.format.removeNonDigits
import app.input.mask.MaskVisualTransformation
import app.userdata.UserModel
import androidx.compose.ui.text.AnnotatedString

internal class OnFormLoaded(
    private val owner: SolicitationViewModel,
) : Function1<UserModel, Unit> {
    override fun invoke(userModel: UserModel) {
        // Must come first, because updateName and updatePhone return early while formData is null.
        owner.formData = userModel

        val userData = userModel.userData
        owner.updateName(userData.basicData.birthday)

        val value = userData.phoneNumber.value
        // A null phone becomes an empty string, which updatePhone treats as a cleared field.
        val rawPhone = if (value != null) value.removeNonDigits() else ""
        val maskTransformation = MaskVisualTransformation("(##) # ####-####")
        val transformedBox = maskTransformation.filter(AnnotatedString(rawPhone))
        owner.updatePhone(transformedBox.text.text)

        owner.formState.postSuccess(userData)
    }
}
