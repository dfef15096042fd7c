package br.com.garnovel.feature_my_account.balance

import br.com.garnovel.app.AppTestBase
import br.com.garnovel.app.Screen
import com.artech.eaplic.garnovel.R
import org.junit.Assert.assertTrue
import org.junit.Test

/** Job 11: the my-account home's balance option opens its onboarding, which leads on to the extract with the customer's balance. */
class BalanceTest : AppTestBase() {
    @Test
    fun onboardingLeadsToTheBalanceExtract() {
        activity
        signInThroughTheApp()

        click(R.string.garnovel_balance)
        click(R.string.understood)

        val texts = Screen.texts(root)
        assertTrue(texts.toString(), texts.any { "0,00" in it } && activity.getString(R.string.garnovel_document_empty) in texts)
    }
}
