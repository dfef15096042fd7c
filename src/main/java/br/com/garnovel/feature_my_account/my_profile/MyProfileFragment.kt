/*
 * Renders the account profile screen with Compose inside a permission-aware fragment: a photo
 * header, masked contact data, the billing address and access settings. Each item sends the user
 * through the navigator either to an edit screen or to another destination, depending on the view
 * model's eligibility check. renderBody loads the profile once and listens for the back-stack
 * result that names the edited field. It also composes observers that react to the view model's
 * resource holders by updating the shared currentImage, showing loading dialogs or popping the
 * back stack. Gallery and camera launchers are registered in onCreate and forward any picked URI
 * to the navigator, and onDestroyView resets the holders and dismisses open sheets.
 */
package br.com.garnovel.feature_my_account.my_profile

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.core.content.FileProvider
import androidx.compose.material.Text
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import auth2.canUseBiometric
import app.scanner.ImageFiles
import app.compose.fields.DialogItem
import app.compose.fields.DialogType
import app.compose.fields.DialogItemList
import app.compose.fields.SectionCard
import app.biometric.sheet.ValidationDialog
import app.fragments.showDialogOnce
import app.profile.lambdas.AccessRequestAction
import app.ext.isTrue
import app.format.formatAddress
import app.format.formatPhone
import app.format.capitalizeWords
import app.fragments.getNavigationResult
import app.fragments.postSuccess
import app.fragments.reset
import app.home.FieldType
import app.home.isLoading
import app.home.isSuccess
import app.nav.callbacks.Navigator
import app.permission.BasePermissionFragment
import app.profile.lambdas.LogoutBottomSheet
import app.profile.lambdas.ProfileViewModel
import app.password.sheet.ChangePasswordSheet
import app.profile.lambdas.HideKeyboardAction
import base.ResourceObserver
import compose.sheet.ComposeBottomSheet
import app.theme2.AppColorsLocal.LocalAppColors
import com.artech.eaplic.garnovel.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

/**
 * The photo shown lives in the companion's currentImage, so it outlives this instance and is
 * shared by every instance of the fragment.
 */
class MyProfileFragment : BasePermissionFragment() {
    val viewModel: ProfileViewModel by viewModels()
    internal val navigator: Navigator by inject { parametersOf(this) }

    /**
     * Holds the field whose edit screen last reported back; while it matches a section item and
     * neither userData nor stringResource is in success, that item's dismissible flag is raised.
     */
    val editFieldState = mutableStateOf<FieldType?>(null)
    val scope = CoroutineScope(Dispatchers.Main)
    var emailDialog: ChangePasswordSheet? = null
    var phoneDialog: ComposeBottomSheet? = null
    /**
     * True when no image was known at composition time; passed to every loadProfile call.
     */
    var hasDefaultImage = false
    var initialImage = ""
    /**
     * Asks for any image through ACTION_GET_CONTENT and returns the picked content URI, or null
     * when no intent comes back; the result code is not checked.
     */
    val galleryContract = object : ActivityResultContract<Any?, Uri?>() {
        override fun createIntent(context: Context, input: Any?): Intent {
            return Intent(Intent.ACTION_GET_CONTENT).setType("image/*")
        }

        override fun parseResult(resultCode: Int, intent: Intent?): Uri? {
            return intent?.data
        }
    }
    /**
     * Camera capture that writes into a FileProvider URI; the URI is kept between createIntent and
     * parseResult because the camera app may return no data.
     */
    val cameraContract = object : ActivityResultContract<Any?, Uri?>() {
        override fun createIntent(context: Context, input: Any?): Intent {
            val captureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            // The target file comes from ImageFiles for the view model's profilePictureKey; when
            // it is null the intent carries a null EXTRA_OUTPUT.
            val image = ImageFiles.loadCompressedImage(context, viewModel.profilePictureKey)
            val imageUri = if (image != null) {
                FileProvider.getUriForFile(context, "${context.packageName}.fileprovider", image)
            } else null
            // Overwritten on each launch, so parseResult reports the file of the latest capture.
            outputUri = imageUri
            return captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri)
        }

        private var outputUri: Uri? = null

        override fun parseResult(resultCode: Int, intent: Intent?): Uri? {
            if (resultCode != Activity.RESULT_OK) return null
            // Prefers a URI in the returned intent and falls back to the file handed to the
            // camera; any result other than RESULT_OK yields null.
            return intent?.data ?: outputUri
        }
    }
    lateinit var galleryResultLauncher: ActivityResultLauncher<Any?>
    lateinit var cameraResultLauncher: ActivityResultLauncher<Any?>
    /**
     * Set when the biometric switch is tapped; onDestroyView reads it to decide whether to submit.
     */
    var biometricUpdatePending = false
    var bottomSheet: LogoutBottomSheet? = null

    fun trackScreenEvent(action: String) {
        logClick("my_profile", action)
    }

    /**
     * Builds the access card in a fixed order: password, phone permissions, biometrics (only when
     * canUseBiometric() holds) and about my account; the list is mutable so the optional row can
     * be inserted between the fixed ones.
     */
    @Composable
    fun AccessSection() {
        val primaryColor = LocalAppColors.current.primary.main
        val neutralColor = LocalAppColors.current.neutral.light
        val items = mutableListOf(
            DialogItem(
                title = stringResource(R.string.app_password),
                buttonName = stringResource(R.string.change_password),
                onToggle = {
                    trackScreenEvent("change_password")
                    if (!viewModel.isProfileEligible()) {
                        // Accounts failing isProfileEligible() go to the in-app edit screen for
                        // the field; eligible ones are sent to a different navigator destination.
                        navigator.openScreen(FieldType.PASSWORD_APP, null)
                    } else {
                        navigator.openSearchResults()
                    }
                },
                tag = stringResource(R.string.password_mask),
                dismissible = editFieldState.value == FieldType.PASSWORD_APP &&
                    !viewModel.userData.isSuccess() && !viewModel.stringResource.isSuccess()
            ),
            DialogItem(
                title = stringResource(R.string.phone_permissions),
                buttonName = stringResource(R.string.alter),
                onToggle = HideKeyboardAction(this)
            )
        )
        if (canUseBiometric()) {
            // Tapping marks a pending update and reuses the dialog held in phoneDialog instead of
            // building a second one; the switch's checked state mirrors biometricState's data.
            items.add(
                DialogItem(
                    title = stringResource(R.string.access_biometric_string),
                    type = DialogType.FINGERPRINT,
                    onToggle = {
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
                buttonName = stringResource(R.string.access),
                onToggle = {
                    trackScreenEvent("about_my_account")
                    navigator.openCamera()
                }
            )
        )
        // toList() hands the card a read-only copy of the assembled rows.
        SectionCard(title = stringResource(R.string.access_private), content = DialogItemList(items.toList()))
    }

    /**
     * title is the formatted CEP label and address the formatted address; the row is flagged only
     * while an address edit awaits a successful reload.
     */
    @Composable
    fun AddressSection(title: String, address: String, onClick: () -> Unit) {
        val sectionTitle = stringResource(R.string.charge_address)
        val actionLabel = stringResource(R.string.change_address)
        val isLoading = editFieldState.value == FieldType.ADDRESS &&
            !viewModel.userData.isSuccess() && !viewModel.stringResource.isSuccess()
        SectionCard(
            title = sectionTitle,
            content = DialogItemList(listOf(
                DialogItem(
                    title = title,
                    buttonName = actionLabel,
                    onToggle = { onClick() },
                    tag = address,
                    dismissible = isLoading
                )
            ))
        )
    }

    /**
     * A null email and a null or blank phone both show the not-informed text; phoneActionLabel
     * overrides the phone button text, otherwise change_number is used.
     */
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
            buttonName = stringResource(R.string.change_email),
            onToggle = { onEmailClick() },
            tag = email ?: stringResource(R.string.confirm_data_email_not_informed),
            dismissible = editFieldState.value == FieldType.EMAIL &&
                !viewModel.userData.isSuccess() && !viewModel.stringResource.isSuccess()
        )
        val phoneItem = DialogItem(
            title = stringResource(R.string.confirm_data_phone),
            buttonName = phoneActionLabel ?: stringResource(R.string.change_number),
            onToggle = { onPhoneClick() },
            tag = if (phone.isNullOrBlank()) stringResource(R.string.confirm_data_email_not_informed) else phone,
            dismissible = editFieldState.value == FieldType.PHONE &&
                !viewModel.userData.isSuccess() && !viewModel.stringResource.isSuccess()
        )
        SectionCard(title = sectionTitle, content = DialogItemList(listOf(emailItem, phoneItem)))
    }

    /**
     * Reads imgProfile once: a non-empty value replaces currentImage, then the argument is
     * cleared. For example, a first pass with "x" sets currentImage to "x"; the next pass reads
     * null, so initialImage is "" and currentImage stays "x".
     */
    @Composable
    override fun renderBody() {
        initialImage = arguments?.getString("imgProfile") ?: ""
        if (initialImage.isNotEmpty()) {
            currentImage = initialImage
        }
        arguments?.putString("imgProfile", null)
        hasDefaultImage = currentImage.isEmpty()
        // Keyed on a constant, so it runs once while renderBody stays composed: it loads the
        // profile and registers the back-stack observer. Each result sets editFieldState (null
        // when the result is not a FieldType) and reloads the profile.
        LaunchedEffect(true) {
            viewModel.loadProfile(hasDefaultImage)
            try {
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
    override fun renderHeader() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Activity result launchers have to be registered before the fragment starts; both pass a
        // non-null URI to navigator.openUrl as a string and ignore null.
        galleryResultLauncher = registerForActivityResult(galleryContract) { uri ->
            uri?.let {
                navigator.openUrl(it.toString())
            }
        }
        cameraResultLauncher = registerForActivityResult(cameraContract) { uri ->
            uri?.let {
                navigator.openUrl(it.toString())
            }
        }
    }

    companion object {
        /**
         * Static, so a photo set by one instance is shown by the next; empty means the default
         * avatar is drawn.
         */
        var currentImage = ""
    }

    override fun onDestroyView() {
        // Runs before super.onDestroyView and the resets, while biometricState still holds the
        // value the user chose.
        if (biometricUpdatePending && viewModel.biometricState.value.data.isTrue()) {
            viewModel.submitDocument(false)
        }
        super.onDestroyView()
        // Clears each holder so the next view does not start from the previous results.
        viewModel.flagStateHolder.reset()
        viewModel.biometricState.reset()
        viewModel.stringStateHolder.reset()
        viewModel.refreshSignal.reset()
        viewModel.logoutStateHolder.reset()
        viewModel.accountStateHolder.reset()
        // Dismissing with state loss allowed lets this run after state is saved; the references
        // are dropped so they do not outlive the view.
        emailDialog?.dismissAllowingStateLoss()
        emailDialog = null
        bottomSheet?.dismissAllowingStateLoss()
        bottomSheet = null
        phoneDialog?.dismissAllowingStateLoss()
        phoneDialog = null
    }

    override fun onDismissed() {
        // Launches the camera with no input; cameraContract supplies the output file itself.
        cameraResultLauncher.launch(null)
    }

    /**
     * Shows a loading dialog while flagStateHolder is loading. On success it removes the
     * resultBackMyProfilePictureFragment entry from the current back-stack saved state and posts
     * the default avatar's resource id, as a string, to stringStateHolder.
     */
    @Composable
    fun DeletePhotoObserver() {
        if (viewModel.flagStateHolder.value.isLoading()) {
            renderLoadingDialog()
        }
        ResourceObserver.Observe(
            this, viewModel.flagStateHolder.value,
            onSuccess = {
                findNavController().currentBackStackEntry?.savedStateHandle?.remove<Any>("resultBackMyProfilePictureFragment")
                viewModel.stringStateHolder.postSuccess(R.drawable.small_avatar_light_no_gender.toString())
            }
        )
    }

    /**
     * Leaves the screen once refreshSignal reports success.
     */
    @Composable
    fun LogoutObserver() {
        ResourceObserver.Observe(
            this, viewModel.refreshSignal.value,
            onSuccess = {
                findNavController().popBackStack()
            }
        )
    }

    /**
     * Leaves the screen once logoutStateHolder reports success.
     */
    @Composable
    fun DeleteAccountObserver() {
        ResourceObserver.Observe(
            this, viewModel.logoutStateHolder.value,
            onSuccess = {
                findNavController().popBackStack()
            }
        )
    }

    /**
     * Lays out the header and the three cards in one vertically scrolling column; showPhotoOptions
     * is saveable, so the photo-options state survives recreation.
     */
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
        val showPhotoOptions = rememberSaveable { mutableStateOf(false) }
        Column(
            modifier = Modifier.verticalScroll(rememberScrollState()),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            ProfileHeader(name, image, showPhotoOptions)
            ContactSection(email, onEmailClick, phone, onPhoneClick, phoneActionLabel)
            AddressSection(cepLabel, address, onAddressClick)
            AccessSection()
        }
    }

    /** The photo (a tap on the link under it opens the photo options), then the customer's name. */
    @Composable
    fun ColumnScope.ProfileHeader(name: String, image: String, showPhotoOptions: MutableState<Boolean>) {
        ProfileImageContent(image, showPhotoOptions).run { this@ProfileHeader.invoke() }
        Text(
            text = stringResource(R.string.bottom_sheet_change_profile_photo_title),
            modifier = Modifier.clickable(onClick = ShowProfilePictureSheet(this@MyProfileFragment, showPhotoOptions))
        )
        Text(text = name, color = LocalAppColors.current.neutral.gray1)
    }

    /**
     * Derives every display value from userData: an error presses back to leave the screen, and a
     * loading stringResource shows the loading dialog.
     */
    @Composable
    fun UserDataContent() {
        ResourceObserver.Observe(
            this, viewModel.userData,
            onSuccess = {},
            onError = {
                activity?.onBackPressedDispatcher?.onBackPressed()
            }
        )
        if (viewModel.stringResource.isLoading()) {
            renderLoadingDialog()
        }
        val user = viewModel.userData.data
        val name = user?.userName?.capitalizeWords() ?: ""
        var image = currentImage
        // An empty currentImage falls back to the default avatar's resource id as a string, the
        // same value the observers post.
        if (image.isEmpty()) {
            image = R.drawable.small_avatar_light_no_gender.toString()
        }
        val email = user?.email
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
        val phoneNumber = user?.numberPhone
        val phone = if (!phoneNumber.isNullOrEmpty()) {
            user?.numberPhone?.let { number ->
                try {
                    // Replaces characters 7 to 11 of the formatted number with "**** ", swapping 5
                    // characters for 5 so the length is kept. A formatted string shorter than 7
                    // characters makes replace throw, and the raw number is shown instead.
                    StringBuilder(number.formatPhone()).replace(7, 12, "**** ").toString()
                } catch (e: IndexOutOfBoundsException) {
                    number
                }
            } ?: ""
        } else {
            stringResource(R.string.confirm_data_email_not_informed)
        }
        // Only a null, empty or blank number switches the button to register_number; otherwise
        // null lets ContactSection use change_number.
        val phoneActionLabel = if (user?.numberPhone.isNullOrBlank()) {
            stringResource(R.string.register_number)
        } else null
        // Each handler logs its event, then sends ineligible accounts to the matching edit screen
        // and eligible ones to another navigator destination.
        val onEmailClick = {
            trackScreenEvent("register_email")
            if (!viewModel.isProfileEligible()) {
                navigator.openScreen(FieldType.EMAIL, null)
            } else {
                navigator.openNotificationSettings()
            }
        }
        val onPhoneClick = {
            trackScreenEvent("change_phone_number")
            if (!viewModel.isProfileEligible()) {
                navigator.openScreen(FieldType.PHONE, null)
            } else {
                navigator.openProfile()
            }
        }
        // A missing zipcode leaves the label with an empty placeholder.
        val cepLabel = getString(R.string.cep_label_my_profile, user?.zipcode ?: "")
        val address = user?.address?.formatAddress()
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
                trackScreenEvent("change_address")
                if (!viewModel.isProfileEligible()) {
                    navigator.openScreen(FieldType.ADDRESS, null)
                } else {
                    navigator.openHistory()
                }
            }
        )
    }

    /**
     * Keeps currentImage in step with stringResource: success stores the value and dismisses
     * loading, with null stored as empty, which UserDataContent turns into the default avatar. An
     * error posts the default avatar to stringStateHolder; UserDataContent draws this holder's
     * loading dialog, so showLoading is false here.
     */
    @Composable
    fun ProfileImageObserver() {
        ResourceObserver.Observe(
            this, viewModel.stringResource,
            onSuccess = { image: String? ->
                dismissLoading()
                currentImage = image ?: ""
            },
            onError = {
                viewModel.stringStateHolder.postSuccess(R.drawable.small_avatar_light_no_gender.toString())
            },
            showLoading = false
        )
    }
}
