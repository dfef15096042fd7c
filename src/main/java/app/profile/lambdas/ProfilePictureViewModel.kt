package app.profile.lambdas

import androidx.compose.runtime.MutableState
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.fragments.initialStateDelegate
import app.home.Resource
import app.onboarding.UploadImageUseCase
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf

/**
 * View model of the profile picture crop screen: uploads the cropped picture and holds the
 * upload's result.
 */
class ProfilePictureViewModel : ViewModel(), KoinComponent {

    val uploadImageUseCase: UploadImageUseCase by inject { parametersOf(viewModelScope) }

    /**
     * The file name the cropped picture is written under before the upload; the profile screen
     * reads the same name.
     */
    val pictureKey = "newProfilePicture"

    private val uploadState by initialStateDelegate<Boolean>()

    /**
     * The upload: loading while it runs, then true, or the failure.
     */
    fun resultState(): MutableState<Resource<Boolean>> = uploadState
}
