package br.com.garnovel.feature_my_account.find_store

import android.os.Looper
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import br.com.garnovel.app.AppTestBase
import br.com.garnovel.app.Screen
import com.artech.eaplic.garnovel.R
import java.time.Duration
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/**
 * Job 15: the my-account home's find store option lists the stores of a city typed into its search, a key at a time,
 * which shows the city as typed; the city erased a key at a time and a CEP typed after it shows in its mask and lists
 * the same store.
 */
class FindStoreTest : AppTestBase() {
    @Test
    fun aTypedCityListsItsStore() {
        activity
        signInThroughTheApp()

        click(R.string.find_garnovel_store)
        "Curitiba".forEach { key -> press { shown -> shown + key } }
        Screen.settle(root)

        val texts = Screen.texts(root)
        assertTrue(texts.toString(), texts.any { "Loja Curitiba" in it } && texts.none { "Loja Paulista" in it })
        assertTrue(texts.toString(), "Curitiba" in texts)

        repeat("Curitiba".length) { press { shown -> shown.dropLast(1) } }
        "80010000".forEach { key -> press { shown -> shown + key } }
        Screen.settle(root)
        val byCep = Screen.texts(root)
        assertTrue(byCep.toString(), "80010-000" in byCep && byCep.any { "Loja Curitiba" in it })
    }

    /** A key pressed in the search field (the screen's only text field), as a user types: [key] turns what the field shows into its new text. */
    private fun press(key: (String) -> String) {
        val field = Screen.nodes(root).first { it.config.getOrNull(SemanticsActions.SetText) != null }
        val shown = field.config.getOrNull(SemanticsProperties.EditableText)?.text.orEmpty()
        field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(key(shown)))
        Thread.sleep(50)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(150))
    }
}
