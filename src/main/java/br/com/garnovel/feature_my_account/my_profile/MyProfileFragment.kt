package br.com.garnovel.feature_my_account.my_profile

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.core.content.FileProvider
import androidx.fragment.app.viewModels
import auth2.canUseBiometric
import app.scanner.ImageFiles
import app.compose.fields.DialogItem
import app.compose.fields.DialogType
import app.compose.fields.FormSection
import app.compose.layout.ScreenColumn
import app.biometric.sheet.ValidationDialog
import app.fragments.showDialogOnce
import app.profile.lambdas.AccessRequestAction
import app.ext.isTrue
import app.format.formatAddress
import app.format.formatPhone
import app.format.capitalizeWords
import app.fragments.getNavigationResult
import app.fragments.reset
import app.home.FieldType
import app.home.isLoading
import app.home.isSuccess
import app.nav.callbacks.Navigator
import app.permission.BasePermissionFragment
import app.profile.lambdas.LogoutBottomSheet
import app.profile.lambdas.ProfileViewModel
import app.sheet.EmailBottomSheet
import app.sheet.PermissionBottomSheet
import app.theme2.AppColorsLocal.LocalAppColors
import com.artech.eaplic.garnovel.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

class MyProfileFragment : BasePermissionFragment(false) {
    val viewModel: ProfileViewModel by viewModels()
    internal val navigator: Navigator by inject { parametersOf(this) }

    val editFieldState = mutableStateOf<FieldType?>(null)
    val scope = CoroutineScope(Dispatchers.Main)
    var emailDialog: EmailBottomSheet? = null
    var phoneDialog: ValidationDialog? = null
    var permissionDialog: PermissionBottomSheet? = null
    var hasDefaultImage = false
    var initialImage = ""
    val galleryContract = object : ActivityResultContract<Any?, Uri?>() {
        override fun createIntent(context: Context, input: Any?): Intent {
            return Intent(Intent.ACTION_GET_CONTENT).setType("image/*")
        }

        override fun parseResult(resultCode: Int, intent: Intent?): Uri? {
            return intent?.data
        }
    }
    val cameraContract = object : ActivityResultContract<Any?, Uri?>() {
        override fun createIntent(context: Context, input: Any?): Intent {
            val captureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            val image = ImageFiles.loadCompressedImage(context, viewModel.photoFileName)
            val imageUri = if (image != null) {
                // The authority must equal the FileProvider authority declared for the app. If
                // there is no file, EXTRA_OUTPUT is set to null.
                FileProvider.getUriForFile(context, "${context.packageName}.fileprovider", image)
            } else null
            return captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri)
        }

        override fun parseResult(resultCode: Int, intent: Intent?): Uri? {
            return intent?.data
        }
    }
    lateinit var galleryResultLauncher: ActivityResultLauncher<Any?>
    lateinit var cameraResultLauncher: ActivityResultLauncher<Any?>
    var biometricUpdatePending = false
    var bottomSheet: LogoutBottomSheet? = null

    fun logClick(action: String) {
        logEvent("my_profile", action)
    }

    @Composable
    fun AccessSection() {
        val primaryColor = LocalAppColors.current.primary.main
        val neutralColor = LocalAppColors.current.neutral.light
        val items = mutableListOf(
            DialogItem(
                title = stringResource(R.string.app_password),
                actionLabel = stringResource(R.string.change_password),
                onClick = {
                    logClick("change_password")
                    if (viewModel.requiresValidation()) {
                        navigator.goToValidation(FieldType.PASSWORD_APP, null)
                    } else {
                        navigator.goToChangePassword()
                    }
                },
                subtitle = stringResource(R.string.password_mask),
                isLoading = editFieldState.value == FieldType.PASSWORD_APP &&
                    !viewModel.userData.isSuccess() && !viewModel.profileImage.isSuccess()
            ),
            DialogItem(
                title = stringResource(R.string.phone_permissions),
                actionLabel = stringResource(R.string.alter),
                onClick = {
                    permissionDialog = PermissionBottomSheet().also {
                        it.show(childFragmentManager, null)
                    }
                }
            )
        )
        // The biometric row exists only on devices where biometrics are available.
        if (canUseBiometric()) {
            items.add(
                DialogItem(
                    title = stringResource(R.string.access_biometric_string),
                    icon = DialogType.FINGERPRINT,
                    onClick = {
                        biometricUpdatePending = true
                        // The biometric-activation dialog: activating runs the access register
                        // flow; the dialog is rebuilt after each dismissal.
                        val dialog = phoneDialog ?: ValidationDialog.create(
                            titleText = getString(R.string.bottom_sheet_attention_title),
                            textInformation = getString(R.string.bottom_sheet_biometric_activate_description),
                            buttonText = getString(R.string.bottom_sheet_biometric_activate_now),
                            buttonEvent = "validate_now",
                            buttonClickCallback = AccessRequestAction(this@MyProfileFragment),
                            ghostButtonText = getString(R.string.bottom_sheet_biometric_activate_later),
                            ghostButtonEvent = "validate_later",
                            titleColor = primaryColor,
                            textColor = neutralColor,
                            dismissCallback = { phoneDialog = null }
                        )
                        phoneDialog = dialog
                        dialog.showDialogOnce(this@MyProfileFragment)
                    },
                    checked = viewModel.biometricState.value.data.isTrue()
                )
            )
        }
        items.add(
            DialogItem(
                title = stringResource(R.string.about_my_account),
                actionLabel = stringResource(R.string.access),
                onClick = {
                    bottomSheet = LogoutBottomSheet().also {
                        it.show(childFragmentManager, null)
                    }
                }
            )
        )
        FormSection(title = stringResource(R.string.access_private), items = items.toList())
    }

    @Composable
    fun AddressSection(title: String, address: String, onClick: () -> Unit) {
        val sectionTitle = stringResource(R.string.charge_address)
        val actionLabel = stringResource(R.string.change_address)
        val isLoading = editFieldState.value == FieldType.ADDRESS &&
            !viewModel.userData.isSuccess() && !viewModel.profileImage.isSuccess()
        FormSection(
            title = sectionTitle,
            items = listOf(
                DialogItem(
                    title = title,
                    actionLabel = actionLabel,
                    onClick = { onClick() },
                    subtitle = address,
                    isLoading = isLoading
                )
            )
        )
    }

    @Composable
    fun ContactSection(
        email: String?,
        onEmailClick: () -> Unit,
        phone: String?,
        onPhoneClick: () -> Unit,
        phoneActionLabel: String? = null
    ) {
        val sectionTitle = stringResource(R.string.contact_data)
        val emailItem = DialogItem(
            title = stringResource(R.string.confirm_data_email),
            actionLabel = stringResource(R.string.change_email),
            onClick = { onEmailClick() },
            subtitle = email ?: stringResource(R.string.confirm_data_email_not_informed),
            isLoading = editFieldState.value == FieldType.EMAIL &&
                !viewModel.userData.isSuccess() && !viewModel.profileImage.isSuccess()
        )
        val phoneItem = DialogItem(
            title = stringResource(R.string.confirm_data_phone),
            actionLabel = phoneActionLabel ?: stringResource(R.string.change_number),
            onClick = { onPhoneClick() },
            subtitle = if (phone.isNullOrBlank()) stringResource(R.string.confirm_data_email_not_informed) else phone,
            isLoading = editFieldState.value == FieldType.PHONE &&
                !viewModel.userData.isSuccess() && !viewModel.profileImage.isSuccess()
        )
        FormSection(title = sectionTitle, items = listOf(emailItem, phoneItem))
    }

    @Composable
    override fun ScreenContent() {
        super.ScreenContent()
        // The image passed in the arguments is read once and then cleared, so later recompositions
        // cannot overwrite a photo changed on this screen. currentImage lives in the companion
        // object, so it keeps its value across fragment instances.
        initialImage = arguments?.getString("imgProfile") ?: ""
        if (initialImage.isNotEmpty()) {
            currentImage = initialImage
        }
        arguments?.putString("imgProfile", null)
        // True only when no photo URL is known. loadProfile receives this flag.
        hasDefaultImage = currentImage.isEmpty()
        // The key never changes, so the initial load and the observer registration run once per
        // entry into the composition, not on every recomposition.
        LaunchedEffect(true) {
            viewModel.loadProfile(hasDefaultImage)
            try {
                // The observer reloads the profile each time an edit screen posts a result back.
                getNavigationResult("resultBackMyProfileOrCardFragment")?.observe(viewLifecycleOwner) { result ->
                    editFieldState.value = result as? FieldType
                    viewModel.loadProfile(hasDefaultImage)
                }
            } catch (e: Exception) {
                // The back-stack result is optional; without it the screen simply shows the loaded data.
            }
        }
        DeletePhotoObserver()
        ProfileImageObserver()
        UserDataContent()
        LogoutObserver()
        DeleteAccountObserver()
    }

    @Composable
    override fun Toolbar() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Launchers are registered in onCreate because registerForActivityResult must be called
        // before the fragment reaches STARTED.
        galleryResultLauncher = registerForActivityResult(galleryContract) { uri ->
            uri?.let {
                viewModel.uploadImage(it)
            }
        }
        cameraResultLauncher = registerForActivityResult(cameraContract) { uri ->
            uri?.let {
                viewModel.uploadImage(it)
            }
        }
    }

    companion object {
        /**
         * This is shared by every instance for the life of the process. An empty value means the
         * default avatar is shown.
         */
        var currentImage = ""
    }

    override fun onDestroyView() {
        // This runs before super so that the pending biometric choice is sent with the state as it
        // was last shown.
        if (biometricUpdatePending) {
            viewModel.submitProfile(viewModel.biometricState.value.data.isTrue())
        }
        super.onDestroyView()
        // Results are reset so that a recreated view does not react again to a finished result.
        // For example, a stale logout success would otherwise navigate back immediately.
        viewModel.deletePhotoState.reset()
        viewModel.biometricUpdateState.reset()
        viewModel.imageState.reset()
        viewModel.uploadImageState.reset()
        viewModel.deleteAccountState.reset()
        viewModel.validationState.reset()
        // dismissAllowingStateLoss is used because the view can be torn down after the state is
        // saved. Nulling the fields drops references to the sheets.
        emailDialog?.dismissAllowingStateLoss()
        emailDialog = null
        bottomSheet?.dismissAllowingStateLoss()
        bottomSheet = null
        phoneDialog?.dismissAllowingStateLoss()
        phoneDialog = null
        permissionDialog?.dismissAllowingStateLoss()
        permissionDialog = null
    }

    override fun openCamera() {
        cameraResultLauncher.launch(null)
    }

    @Composable
    fun DeletePhotoObserver() {
        if (viewModel.deletePhotoState.value.isLoading()) {
            Loading()
        }
        ObserveResource(
            viewModel.deletePhotoState.value,
            onSuccess = {
                navigator.clearBackResult("resultBackMyProfilePictureFragment")
                viewModel.updateImage(R.drawable.small_avatar_light_no_gender.toString())
            }
        )
    }

    @Composable
    fun LogoutObserver() {
        ObserveResource(
            viewModel.logoutState.value,
            onSuccess = {
                navigator.navigateBack()
            }
        )
    }

    @Composable
    fun DeleteAccountObserver() {
        ObserveResource(
            viewModel.deleteAccountState.value,
            onSuccess = {
                navigator.navigateBack()
            }
        )
    }

    @Composable
    fun ProfileContent(
        name: String,
        image: String,
        email: String? = null,
        phone: String,
        phoneActionLabel: String? = null,
        onEmailClick: () -> Unit = {},
        onPhoneClick: () -> Unit = {},
        cepLabel: String,
        address: String,
        onAddressClick: () -> Unit = {}
    ) {
        // rememberSaveable keeps the photo options open or closed across configuration changes.
        val showPhotoOptions = rememberSaveable { mutableStateOf(false) }
        ScreenColumn(
            modifier = Modifier.verticalScroll(rememberScrollState()),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            ProfileHeader(name, image, showPhotoOptions)
            ContactSection(email, onEmailClick, phone, onPhoneClick, phoneActionLabel)
            AddressSection(cepLabel, address, onAddressClick)
            AccessSection()
        }
    }

    @Composable
    fun UserDataContent() {
        ObserveResource(
            viewModel.userData,
            onSuccess = {},
            onClose = {
                activity?.onBackPressedDispatcher?.onBackPressed()
            }
        )
        if (viewModel.profileImage.isLoading()) {
            Loading()
        }
        val user = viewModel.userData.data
        val name = user?.basicData?.name?.capitalizeWords() ?: ""
        var image = currentImage
        if (image.isEmpty()) {
            // The drawable id rendered as text is the same default-avatar marker that updateImage
            // uses elsewhere.
            image = R.drawable.small_avatar_light_no_gender.toString()
        }
        val email = user?.basicData?.email
        // Shows the first two characters of the e-mail and its domain.
        val maskedEmail = if (email.isNullOrEmpty()) {
            getString(R.string.confirm_data_email_not_informed)
        } else {
            stringResource(
                R.string.confirm_data_email_mask,
                email.take(2),
                email.drop((email.split("@").firstOrNull()?.length ?: 10) + 1)
            )
        }
        val phoneNumber = user?.phone?.number
        val phone = if (!phoneNumber.isNullOrEmpty()) {
            user?.phone?.number?.let { number ->
                try {
                    // Characters at indexes 7 to 11 of the formatted number become "**** ". If the
                    // formatted text is shorter than 7 characters, replace throws, and the
                    // unformatted number is shown instead.
                    StringBuilder(number.formatPhone()).replace(7, 12, "**** ").toString()
                } catch (e: IndexOutOfBoundsException) {
                    number
                }
            } ?: ""
        } else {
            stringResource(R.string.confirm_data_email_not_informed)
        }
        // "Register" replaces the default "change number" label only when no number exists.
        val phoneActionLabel = if (user?.phone?.number.isNullOrBlank()) {
            stringResource(R.string.register_number)
        } else null
        val onEmailClick = {
            logClick("register_email")
            if (viewModel.requiresValidation()) {
                navigator.goToValidation(FieldType.EMAIL, null)
            } else {
                navigator.goToChangeEmail()
            }
        }
        val onPhoneClick = {
            logClick("change_phone_number")
            if (viewModel.requiresValidation()) {
                navigator.goToValidation(FieldType.PHONE, null)
            } else {
                navigator.goToChangePhone()
            }
        }
        // A missing CEP is formatted as an empty value.
        val cepLabel = getString(R.string.cep_label_my_profile, user?.address?.cep ?: "")
        val address = user?.address?.description?.formatAddress()
        ProfileContent(
            name,
            image,
            maskedEmail,
            phone,
            phoneActionLabel,
            onEmailClick,
            onPhoneClick,
            cepLabel,
            address ?: "",
            {
                logClick("change_address")
                if (viewModel.requiresValidation()) {
                    navigator.goToValidation(FieldType.ADDRESS, null)
                } else {
                    navigator.goToChangeAddress()
                }
            }
        )
    }

    @Composable
    fun ProfileImageObserver() {
        ObserveResource(
            viewModel.profileImage,
            onSuccess = { image: String? ->
                hideLoading()
                currentImage = image ?: ""
            },
            onError = {
                viewModel.updateImage(R.drawable.small_avatar_light_no_gender.toString())
            },
            showLoading = false
        )
    }
}
