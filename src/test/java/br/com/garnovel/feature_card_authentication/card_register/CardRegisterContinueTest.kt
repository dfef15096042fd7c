package br.com.garnovel.feature_card_authentication.card_register

import app.repository.AppStateSource
import app.userdata.UserDataModel
import app.userdata.UserFlow
import app.userdata.UserModel
import br.com.garnovel.app.AppTestBase
import br.com.garnovel.app.Screen
import com.artech.eaplic.garnovel.R
import com.google.android.material.bottomnavigation.BottomNavigationView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.context.GlobalContext

/**
 * Job 19: a card request under way goes on at the step its saved registration stopped at. A class (a JVM) of its own:
 * Koin's Compose scope is read once a process, so a second start in CardRegisterTest's JVM would find it closed.
 */
class CardRegisterContinueTest : AppTestBase() {
    @Test
    fun aCardRequestUnderWayContinuesAtItsDigitalPassword() {
        // The server's card request under way (situation 4), whose registration was saved on this device before it.
        val cpf = "92941465456"
        runBlocking(Dispatchers.IO) { GlobalContext.get().get<AppStateSource>().updateOrder(UserModel(UserFlow.REGISTER_CARD, UserDataModel(cpf))).first() }
        activity.findViewById<BottomNavigationView>(R.id.bottomNavigation)!!.selectedItemId = R.id.card_home_navigation
        Screen.type(root, cpf)
        click(R.string.continue_button)
        assertTrue(Screen.texts(root).toString(), activity.getString(R.string.access_continue_register_title) in Screen.texts(root))
        click(R.string.access_continue_register_button)
        assertTrue(Screen.texts(root).toString(), activity.getString(R.string.continue_register_process_title) in Screen.texts(root))
        click(R.string.continue_register_process_continue)
        // The saved registration has no digital password yet: the step it goes on at.
        assertTrue(Screen.texts(root).toString(), activity.getString(R.string.digital_password) in Screen.texts(root))
        // The password is kept on the registration and the register goes on at the basic data.
        Screen.type(root, "abc123", activity.getString(R.string.create_password_new_password_my_account_hint))
        Screen.type(root, "abc123", index = 1)
        click(R.string.continue_button)
        assertTrue(Screen.texts(root).toString(), activity.getString(R.string.inform_basic_data_title) in Screen.texts(root))
        val saved = runBlocking(Dispatchers.IO) { GlobalContext.get().get<AppStateSource>().observeOrders(UserFlow.REGISTER_CARD, false).first() }
        assertTrue(saved.userData.renraVo, saved.userData.renraVo == "abc123")
    }
}
