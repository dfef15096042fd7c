package br.com.garnovel.feature_card_authentication.card_register

import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import br.com.garnovel.app.AppTestBase
import br.com.garnovel.app.Screen
import br.com.garnovel.app.TestServer
import com.artech.eaplic.garnovel.R
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.bottomsheet.BottomSheetDialog
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * Job 19: card registration. A CPF with no account has no card; its card request goes from the onboarding through
 * basic data, phone and SMS code, CEP and address, and income data to the document selection (the document photo
 * and facial biometrics that follow are other jobs). (A card request under way: CardRegisterContinueTest.)
 */
class CardRegisterTest : AppTestBase() {
    @Test
    fun aCardRequestGoesFromTheBasicDataThroughPhoneAddressAndIncomeToTheDocument() {
        // The card access with a CPF that has no card keeps it as the card register's user.
        accessCard()
        val first = launch(Intent(Intent.ACTION_VIEW, Uri.parse("garnovel://app/open?destination=card_home")))
        val activity = launch(shadowOf(first.application).nextStartedActivity)
        val root = activity.window.decorView
        // The onboarding hands the card register's user on and goes on to the basic data.
        Screen.click(root, activity.getString(R.string.card_request_button))

        val basicData = Screen.texts(root)
        assertTrue(basicData.toString(), activity.getString(R.string.inform_basic_data_title) in basicData)
        Screen.type(root, "Carla Dias", activity.getString(R.string.hint_full_name))
        Screen.type(root, "20051990", "") // the birthday field has no label: the first empty one
        pick(root, activity.getString(R.string.hint_gender), "Feminino")
        pick(root, activity.getString(R.string.hint_marital_status), "Solteiro(a)")
        Screen.type(root, "carla.dias@example.com", activity.getString(R.string.hint_email))
        Screen.click(root, activity.getString(R.string.continue_button))
        // The confirm sheet (one is also shown when the user loaded, and stays open) goes on, saving the form.
        val confirm = activity.getString(R.string.card_register_confirm_title)
        val message = ShadowDialog.getShownDialogs().toList().map { it.window!!.decorView }.last { confirm in Screen.texts(it) }
        Screen.click(message, activity.getString(R.string.continue_button))
        val phone = Screen.texts(root)
        assertTrue(phone.toString(), activity.getString(R.string.phone_number_title) in phone)
        Screen.type(root, "11912345678")
        Screen.click(root, activity.getString(R.string.continue_button))
        Screen.type(root, TestServer.lastCode())
        Screen.click(root, activity.getString(R.string.continue_button))
        Screen.type(root, "01310100")
        Screen.click(root, activity.getString(R.string.continue_button))
        val address = Screen.texts(root)
        assertTrue(address.toString(), "Avenida Paulista" in address)
        Screen.type(root, "1000", activity.getString(R.string.number_address_hint))
        Screen.click(root, activity.getString(R.string.continue_button))

        val income = Screen.texts(root)
        assertTrue(income.toString(), activity.getString(R.string.income_data_description) in income)
        pick(root, activity.getString(R.string.hint_income), "Assalariado")
        val search = open(root, activity.getString(R.string.hint_profession))
        Screen.type(search, "profe")
        Screen.settle(search)
        Screen.click(search, "Professora")
        pick(root, activity.getString(R.string.hint_schooling), "Ensino médio")
        pick(root, activity.getString(R.string.hint_salary), "1.500")
        Screen.click(root, activity.getString(R.string.continue_button))

        val texts = Screen.texts(root)
        assertTrue(texts.toString(), activity.getString(R.string.select_document_title) in texts)
    }

    /** The last bottom sheet shown that is still open (a copy of the list: reading a sheet runs the looper). */
    private fun sheet() = ShadowDialog.getShownDialogs().toList().last { it is BottomSheetDialog && it.isShowing }.window!!.decorView

    /** Opens the sheet of the field labelled [field] (the field's own click: its text input is disabled). */
    private fun open(root: View, field: String): View {
        Screen.settle(root)
        val label = composeViews(root).flatMap { nodes(it.semanticsOwner.unmergedRootSemanticsNode) }
            .first { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == field } }
        generateSequence(label) { it.parent }
            .first { SemanticsActions.OnClick in it.config && SemanticsProperties.Disabled !in it.config }
            .config[SemanticsActions.OnClick].action!!.invoke()
        Screen.settle(root)
        return sheet()
    }

    /** Picks the option holding [option] in the option sheet of the field labelled [field] and confirms it. */
    private fun pick(root: View, field: String, option: String) {
        val sheet = open(root, field)
        val choice = Screen.texts(sheet).first { option in it }
        Screen.click(sheet, choice)
        Screen.click(sheet, root.context.getString(R.string.bottom_sheet_button_text))
        val form = Screen.texts(root)
        assertTrue(form.toString(), choice in form)
    }

    private fun composeViews(view: View): List<ViewRootForTest> = when {
        !view.isShown -> emptyList()
        view is ViewRootForTest -> listOf(view)
        view is ViewGroup -> (0 until view.childCount).flatMap { composeViews(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun nodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap(::nodes)

    @Test
    fun aCpfWithoutAnAccountIsToldItHasNoCard() {
        accessCard()
        val texts = Screen.texts(root)
        assertTrue(texts.toString(), activity.getString(R.string.access_dont_have_card_title) in texts)
    }

    private fun accessCard(cpf: String = "12345678909") {
        activity.findViewById<BottomNavigationView>(R.id.bottomNavigation)!!.selectedItemId = R.id.card_home_navigation
        Screen.type(root, cpf)
        click(R.string.continue_button)
    }
}
