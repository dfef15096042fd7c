/*
 * Writes a card-registration order straight into the app's state store, through the AppStateSource
 * taken from Koin, then drives the card tab's access by CPF so the app finds that order and offers
 * to continue it. The saved user already has basic data, phone, address and income. The caller
 * chooses which document and face photos are already present. resume stores the order before it
 * selects the tab, so the access screens can read it.
 */
package br.com.garnovel.feature_card_authentication.card_register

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
import com.artech.eaplic.garnovel.R
import com.google.android.material.bottomnavigation.BottomNavigationView
import income.SalaryDataModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.koin.core.context.GlobalContext

/** The card request under way on the server (its [CPF]), saved on the device with its data up to the income. */
object SavedRegistration {
    /**
     * The same value is saved as the user's CPF and typed at the access, so the two always match.
     */
    const val CPF = "92941465456"

    /** Saves it with the [documents] and [face] photos given, then resumes it from the card tab's access by CPF. */
    fun resume(test: AppTestBase, documents: MutableMap<String, GenericDataModel> = mutableMapOf(), face: GenericDataModel = GenericDataModel()) = with(test) {
        // With the defaults, an empty map and an empty face model, the order has no photos.
        // CardRegisterRequestTest passes both CNH sides and a face so that it resumes at the
        // due-day step.
        val user = UserDataModel(
            CPF, "abc123", BasicDataModel("Bruno Lima", "20/05/1990", GenericDataModel("Solteiro(a)", "ec-1"), GenericDataModel("Masculino", "M"), "bruno@example.com"),
            GenericDataModel("11912345678", "sms-1"),
            UserAddressModel("01310100", "Avenida Paulista", "SP", "São Paulo", "Bela Vista", "1000", "", "cep-1"),
            IncomeDataModel(SalaryDataModel("R$ 1.500", "f-2", 1500.0), GenericDataModel("Professora", "p-1"), GenericDataModel("Ensino médio", "e-1"), GenericDataModel("Assalariado", "r-1")),
            documents, face,
        )
        // runBlocking on IO waits for the first emission of updateOrder, so the order is stored
        // before any screen is driven.
        runBlocking(Dispatchers.IO) { GlobalContext.get().get<AppStateSource>().updateOrder(UserModel(UserFlow.REGISTER_CARD, user)).first() }
        activity.findViewById<BottomNavigationView>(R.id.bottomNavigation)!!.selectedItemId = R.id.card_home_navigation
        Screen.type(root, CPF)
        click(R.string.continue_button)
        // The access screen offers to continue the registration saved for this CPF, and the next
        // click confirms that offer.
        click(R.string.access_continue_register_button)
        click(R.string.continue_register_process_continue)
    }
}
