package br.com.garnovel.feature_card_authentication.card_register

import app.model2.GenericDataModel
import app.repository.AppStateSource
import app.userdata.BasicDataModel
import app.userdata.IncomeDataModel
import income.SalaryDataModel
import app.userdata.UserAddressModel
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
 * Job 19: a card request under way whose saved registration holds everything up to the facial biometrics goes on at
 * the card's due day, then the data confirmation sends the request (SalvarSolicitacao) and the request is sent.
 */
class CardRegisterRequestTest : AppTestBase() {
    @Test
    fun aRegistrationWithItsPhotosGoesOnAtTheDueDayAndSendsTheRequest() {
        val cpf = "92941465456"
        val user = UserDataModel(
            cpf, "abc123", BasicDataModel("Bruno Lima", "20/05/1990", GenericDataModel("Solteiro(a)", "ec-1"), GenericDataModel("Masculino", "M"), "bruno@example.com"),
            GenericDataModel("11912345678", "sms-1"),
            UserAddressModel("01310100", "Avenida Paulista", "SP", "São Paulo", "Bela Vista", "1000", "", "cep-1"),
            IncomeDataModel(SalaryDataModel("R$ 1.500", "f-2", 1500.0), GenericDataModel("Professora", "p-1"), GenericDataModel("Ensino médio", "e-1"), GenericDataModel("Assalariado", "r-1")),
            mutableMapOf("CNH_FRONT" to GenericDataModel("doc-1", "doc-1"), "CNH_BACK" to GenericDataModel("doc-2", "doc-2")),
            GenericDataModel("face-1", "face-1"),
        )
        runBlocking(Dispatchers.IO) { GlobalContext.get().get<AppStateSource>().updateOrder(UserModel(UserFlow.REGISTER_CARD, user)).first() }
        activity.findViewById<BottomNavigationView>(R.id.bottomNavigation)!!.selectedItemId = R.id.card_home_navigation
        Screen.type(root, cpf)
        click(R.string.continue_button)
        click(R.string.access_continue_register_button)
        click(R.string.continue_register_process_continue)
        assertTrue(Screen.texts(root).toString(), activity.getString(R.string.expired_date_title) in Screen.texts(root))
        Screen.click(root, "10")
        click(R.string.continue_button)
        assertTrue(Screen.texts(root).toString(), activity.getString(R.string.confirm_data_title) in Screen.texts(root))
        click(R.string.continue_button)
        assertTrue(Screen.texts(root).toString(), activity.getString(R.string.request_sent) in Screen.texts(root))
    }
}
