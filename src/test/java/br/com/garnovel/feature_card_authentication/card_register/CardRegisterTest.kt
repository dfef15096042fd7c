package br.com.garnovel.feature_card_authentication.card_register

import android.graphics.Bitmap
import android.view.View
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.navigation.fragment.NavHostFragment
import app.repository.AppStateSource
import app.userdata.UserFlow
import br.com.garnovel.app.AppTestBase
import br.com.garnovel.app.Screen
import br.com.garnovel.app.TestServer
import br.com.garnovel.feature_card_authentication.card_register.document_picture.JalneRixFragment
import com.artech.eaplic.garnovel.R
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

/**
 * Job 19: card registration, with card requests open (the remote config's flag). A CPF with no account has no card; back
 * from there, the card home under the card access offers the card request, which goes through basic data, phone and SMS
 * code, CEP and address, income data and the driver's licence's photos (ValidarDocumento), each step refusing its
 * mistakes; the facial biometrics that follows is left out (CardRegisterRequestTest goes on after it). Native graphics:
 * the photo confirmation draws a bitmap.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CardRegisterTest : AppTestBase() {
    private fun texts() = Screen.texts(root)
    private fun assertShown(text: Int) = assertTrue(texts().toString(), activity.getString(text) in texts())
    private fun assertDisabled(text: Int) = assertThrows(IllegalStateException::class.java) { click(text) }

    @Test
    fun aGuestRequestsTheCardStepByStep() {
        val config = FirebaseRemoteConfig.getInstance()
        val open = config.setDefaultsAsync(config.all.mapValues { it.value.asString() } + ("flag_solicitacao_cartao" to "true"))
        while (!open.isComplete) Screen.settle()
        activity.findViewById<BottomNavigationView>(R.id.bottomNavigation)!!.selectedItemId = R.id.card_home_navigation
        Screen.type(root, "39053344705")
        click(R.string.continue_button)
        assertShown(R.string.access_dont_have_card_title)
        activity.onBackPressedDispatcher.onBackPressed() // to the CPF
        activity.onBackPressedDispatcher.onBackPressed() // to the card home under it
        click(R.string.card_request_button)
        click(R.string.continue_button) // the onboarding

        // Basic data: the fields' own checks keep Continue off until they pass.
        assertShown(R.string.inform_basic_data_title)
        Screen.type(root, "Carla", activity.getString(R.string.hint_full_name))
        Screen.type(root, "carla@", activity.getString(R.string.hint_email))
        assertTrue(texts().toString(), "Precisamos do seu nome e sobrenome" in texts() && "E-mail incompleto" in texts())
        Screen.type(root, "Carla Dias", activity.getString(R.string.hint_full_name))
        Screen.type(root, "20/05/1990", "") // the birthday field has no label: the first empty one
        pick(activity.getString(R.string.hint_gender), "Feminino")
        pick(activity.getString(R.string.hint_marital_status), "Solteiro(a)")
        Screen.type(root, "carla.dias@example.com", "carla@")
        click(R.string.continue_button)
        // The confirm dialog (one is also shown when the user loaded, and stays open) goes on, saving the form.
        val confirm = activity.getString(R.string.card_register_confirm_title)
        Screen.click(ShadowDialog.getShownDialogs().toList().map { it.window!!.decorView }.last { confirm in Screen.texts(it) }, activity.getString(R.string.continue_button))

        // Phone and code: a short number and a code the server refuses don't go on.
        assertShown(R.string.phone_number_title)
        Screen.type(root, "2198")
        assertDisabled(R.string.continue_button)
        Screen.type(root, "21987654321")
        click(R.string.continue_button)
        activity.onBackPressedDispatcher.onBackPressed() // the same number again goes on to the code already sent
        click(R.string.continue_button)
        Screen.type(root, "123123")
        assertDisabled(R.string.continue_button)
        Screen.type(root, TestServer.lastCode())
        click(R.string.continue_button)

        // CEP: where the card is not offered, its own screen; an unknown one, the field's message; then the address.
        Screen.type(root, "80010000")
        click(R.string.continue_button)
        assertShown(R.string.cep_unavailable_title)
        activity.onBackPressedDispatcher.onBackPressed()
        Screen.type(root, "99999999")
        click(R.string.continue_button)
        assertShown(R.string.error_validation_cep)
        Screen.type(root, "01310100")
        click(R.string.continue_button)
        assertTrue(texts().toString(), "Avenida Paulista" in texts())
        assertDisabled(R.string.continue_button) // no number yet
        Screen.type(root, "1000", activity.getString(R.string.number_address_hint))
        click(R.string.continue_button)

        // Income: its empty fields carry no other field's message.
        assertShown(R.string.income_data_description)
        assertTrue(texts().toString(), "Número de telefone inválido" !in texts())
        pick(activity.getString(R.string.hint_income), "Assalariado")
        val search = open(activity.getString(R.string.hint_profession))
        Screen.type(search, "profe")
        Screen.settle(search)
        Screen.click(search, "Professora")
        pick(activity.getString(R.string.hint_schooling), "Ensino médio")
        pick(activity.getString(R.string.hint_salary), "1.500")
        click(R.string.continue_button)

        // The driver's licence's two sides, photographed, confirmed and uploaded; the registration keeps the server's answers.
        assertShown(R.string.select_document_title)
        click(R.string.select_document_cnh_title)
        click(R.string.continue_button) // the CNH onboarding
        for (side in listOf(R.string.document_picture_cnh_front_instructions_title, R.string.document_picture_cnh_back_instructions_title)) {
            assertShown(side)
            click(R.string.continue_button)
            // The camera is a device: its picture reaches the camera screen as the camera's listener is told of it.
            val camera = activity.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().single { it.isVisible }
                .childFragmentManager.primaryNavigationFragment as JalneRixFragment
            camera.onPicturesCaptured(listOf(Bitmap.createBitmap(64, 40, Bitmap.Config.ARGB_8888)))
            click(R.string.take_picture_confirm)
        }
        Screen.settle(root)
        val saved = runBlocking(Dispatchers.IO) { GlobalContext.get().get<AppStateSource>().observeOrders(UserFlow.REGISTER_CARD, false).first() }
        assertEquals(setOf("CNH_FRONT", "CNH_BACK"), saved.userData.documentPhoto.filterValues { !it.guid.isNullOrBlank() }.keys)
    }

    /** The last bottom sheet shown that is still open (a copy of the list: reading a sheet runs the looper). */
    private fun sheet() = ShadowDialog.getShownDialogs().toList().last { it is BottomSheetDialog && it.isShowing }.window!!.decorView

    /** Opens the sheet of the field labelled [field] (the field's own click: its text input is disabled). */
    private fun open(field: String): View {
        Screen.settle(root)
        val label = Screen.nodes(root)
            .first { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == field } }
        generateSequence(label) { it.parent }
            .first { SemanticsActions.OnClick in it.config && SemanticsProperties.Disabled !in it.config }
            .config[SemanticsActions.OnClick].action!!.invoke()
        Screen.settle(root)
        return sheet()
    }

    /** Picks the option holding [option] in the option sheet of the field labelled [field] and confirms it. */
    private fun pick(field: String, option: String) {
        val sheet = open(field)
        val choice = Screen.texts(sheet).first { option in it }
        Screen.click(sheet, choice)
        Screen.click(sheet, root.context.getString(R.string.bottom_sheet_button_text))
        assertTrue(texts().toString(), choice in texts())
    }
}
