package br.com.garnovel.feature_card_authentication.card_register

import app.model2.GenericDataModel
import br.com.garnovel.app.AppTestBase
import br.com.garnovel.app.Screen
import com.artech.eaplic.garnovel.R
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * Job 19: a card request under way whose saved registration holds everything up to the facial biometrics goes on at
 * the card's due day, then the data confirmation sends the request (SalvarSolicitacao) and the request is sent.
 */
class CardRegisterRequestTest : AppTestBase() {
    @Test
    fun aRegistrationWithItsPhotosGoesOnAtTheDueDayAndSendsTheRequest() {
        SavedRegistration.resume(
            this,
            mutableMapOf("CNH_FRONT" to GenericDataModel("doc-1", "doc-1"), "CNH_BACK" to GenericDataModel("doc-2", "doc-2")),
            GenericDataModel("face-1", "face-1"),
        )
        assertTrue(Screen.texts(root).toString(), activity.getString(R.string.expired_date_title) in Screen.texts(root))
        Screen.click(root, "10")
        click(R.string.continue_button)
        assertTrue(Screen.texts(root).toString(), activity.getString(R.string.confirm_data_title) in Screen.texts(root))
        click(R.string.continue_button)
        assertTrue(Screen.texts(root).toString(), activity.getString(R.string.request_sent) in Screen.texts(root))
    }
}
