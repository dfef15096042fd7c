package br.com.garnovel.feature_my_account.garnovel_sytarex

import android.content.Intent
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import br.com.garnovel.app.AppTestBase
import br.com.garnovel.app.Screen
import com.artech.eaplic.garnovel.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/**
 * Job 17: the signed-in home's Sytarex banner opens its onboarding; joining shows the surveys open to the customer (the
 * server's), a survey opens its page in the browser and the indication card the NPS rating.
 */
class SytarexTest : AppTestBase() {
    /** The home's banners: the first row swiped sideways, of pictures without text. */
    private fun banners() = Screen.nodes(root).first { SemanticsProperties.HorizontalScrollAxisRange in it.config }

    @Test
    fun theBannerLeadsToTheSurveysWhichOpenTheirPages() {
        signInThroughTheApp()
        Screen.settle(root)
        // The Sytarex banner is the row's last: swiped to, then tapped.
        banners().config[SemanticsActions.ScrollToIndex].action!!.invoke(banners().config[SemanticsProperties.CollectionInfo].columnCount - 1)
        Screen.settle(root)
        Screen.flatten(banners()).last { SemanticsActions.OnClick in it.config }.config[SemanticsActions.OnClick].action!!.invoke()
        click(R.string.sytarex_i_want_to_participate)
        assertTrue(Screen.texts(root).toString(), "Sua opinião" in Screen.texts(root))

        Screen.click(root, "Sua opinião")
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals("https://pesquisa.example/compra", opened.dataString)

        Screen.clickAfter(root, activity.getString(R.string.would_you_indicate))
        assertTrue(Screen.texts(root).toString(), activity.getString(R.string.nps_rating_title) in Screen.texts(root))
    }
}
