package br.com.garnovel.feature_home.help

import android.view.View
import br.com.garnovel.app.AppTestBase
import br.com.garnovel.app.Screen
import com.artech.eaplic.garnovel.R
import org.junit.Assert.assertTrue
import org.junit.Test

/** Job 32: with the Sytarex flag on, a signed-in customer's help home offers the opinion panel, which opens Sytarex. */
class HelpOpinionTest : AppTestBase() {
    @Test
    fun theOpinionRowOpensSytarex() {
        remoteFlagOn("flag_sytarex_garnovel")
        signInThroughTheApp()
        activity.findViewById<View>(R.id.help_navigation)!!.performClick()

        click(R.string.opinion_participate_faq)
        click(R.string.sytarex_i_want_to_participate)
        assertTrue(Screen.texts(root).toString(), "Sua opinião" in Screen.texts(root))
    }
}
