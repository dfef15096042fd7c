package br.com.garnovel.feature_my_account.access_account

import br.com.garnovel.app.AppTestBase
import br.com.garnovel.app.Screen
import com.artech.eaplic.garnovel.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * Job 1: a wrong password given at the sign-in shows the server's refusal once, under its field (in no dialog), and leaves
 * the customer signed out.
 */
class SignInErrorTest : AppTestBase() {

    @Test
    fun aWrongPasswordShowsTheServersMessage() {
        accessByCpf("52998224725")
        Screen.type(root, "111111")
        click(R.string.enter)

        val texts = Screen.texts(root)
        assertEquals(texts.toString(), 1, texts.count { it == "CPF ou senha inválidos." })
        assertNoDialog()
        assertTrue(texts.toString(), activity.getString(R.string.app_news_title) !in texts)
    }
}
