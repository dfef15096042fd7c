package br.com.garnovel.feature_card_authentication.card_register

import android.graphics.Bitmap
import androidx.navigation.fragment.NavHostFragment
import app.model2.GenericDataModel
import app.repository.AppStateSource
import app.userdata.BasicDataModel
import app.userdata.IncomeDataModel
import app.userdata.UserAddressModel
import app.userdata.UserDataModel
import app.userdata.UserFlow
import app.userdata.UserModel
import br.com.garnovel.app.AppTestBase
import br.com.garnovel.app.Screen
import br.com.garnovel.feature_card_authentication.card_register.document_picture.JalneRixFragment
import com.artech.eaplic.garnovel.R
import com.google.android.material.bottomnavigation.BottomNavigationView
import income.SalaryDataModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.robolectric.annotation.GraphicsMode

/**
 * Job 19: a registration saved up to the income data goes on at the document selection; the driver's licence's two
 * sides are photographed, confirmed and uploaded (ValidarDocumento), and the registration keeps the server's answers.
 * Native graphics: the confirmation's preview draws a bitmap.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CardRegisterDocumentTest : AppTestBase() {
    @Test
    fun bothSidesOfTheLicenceArePhotographedConfirmedAndUploaded() {
        val cpf = "92941465456"
        val user = UserDataModel(
            cpf, "abc123", BasicDataModel("Bruno Lima", "20/05/1990", GenericDataModel("Solteiro(a)", "ec-1"), GenericDataModel("Masculino", "M"), "bruno@example.com"),
            GenericDataModel("11912345678", "sms-1"),
            UserAddressModel("01310100", "Avenida Paulista", "SP", "São Paulo", "Bela Vista", "1000", "", "cep-1"),
            IncomeDataModel(SalaryDataModel("R$ 1.500", "f-2", 1500.0), GenericDataModel("Professora", "p-1"), GenericDataModel("Ensino médio", "e-1"), GenericDataModel("Assalariado", "r-1")),
        )
        val store = GlobalContext.get().get<AppStateSource>()
        runBlocking(Dispatchers.IO) { store.updateOrder(UserModel(UserFlow.REGISTER_CARD, user)).first() }
        activity.findViewById<BottomNavigationView>(R.id.bottomNavigation)!!.selectedItemId = R.id.card_home_navigation
        Screen.type(root, cpf)
        click(R.string.continue_button)
        click(R.string.access_continue_register_button)
        click(R.string.continue_register_process_continue)
        assertTrue(Screen.texts(root).toString(), activity.getString(R.string.select_document_title) in Screen.texts(root))
        click(R.string.select_document_cnh_title)
        click(R.string.continue_button) // the CNH onboarding
        for (side in listOf(R.string.document_picture_cnh_front_instructions_title, R.string.document_picture_cnh_back_instructions_title)) {
            assertTrue(Screen.texts(root).toString(), activity.getString(side) in Screen.texts(root))
            click(R.string.continue_button)
            // The camera is a device: its picture reaches the camera screen as the camera's listener is told of it.
            val camera = activity.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().single { it.isVisible }
                .childFragmentManager.primaryNavigationFragment as JalneRixFragment
            camera.onPicturesCaptured(listOf(Bitmap.createBitmap(64, 40, Bitmap.Config.ARGB_8888)))
            click(R.string.take_picture_confirm)
        }
        Screen.settle(root) // the last upload and its saving
        val saved = runBlocking(Dispatchers.IO) { store.observeOrders(UserFlow.REGISTER_CARD, false).first() }
        assertEquals(setOf("CNH_FRONT", "CNH_BACK"), saved.userData.documentPhoto.filterValues { !it.guid.isNullOrBlank() }.keys)
    }
}
