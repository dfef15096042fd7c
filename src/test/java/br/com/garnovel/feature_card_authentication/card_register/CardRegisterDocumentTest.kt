package br.com.garnovel.feature_card_authentication.card_register

import android.graphics.Bitmap
import androidx.navigation.fragment.NavHostFragment
import app.repository.AppStateSource
import app.userdata.UserFlow
import br.com.garnovel.app.AppTestBase
import br.com.garnovel.app.Screen
import br.com.garnovel.feature_card_authentication.card_register.document_picture.JalneRixFragment
import com.artech.eaplic.garnovel.R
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
        SavedRegistration.resume(this)
        val store = GlobalContext.get().get<AppStateSource>()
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
