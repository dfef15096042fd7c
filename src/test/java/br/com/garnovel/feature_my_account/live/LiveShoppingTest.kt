package br.com.garnovel.feature_my_account.live

import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import br.com.garnovel.app.AppTestBase
import br.com.garnovel.app.Screen
import com.artech.eaplic.garnovel.R
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * Job 13: while a live is on (the remote flag flag_card_live at 3, as Remote Config's server would give it), the
 * my-account home's header icon opens the live with its products, as the app's server gives them.
 */
class LiveShoppingTest : AppTestBase() {
    @Test
    fun theHomesIconOpensTheLiveAndItsProducts() {
        activity
        // The flag is a number (remoteFlagOn gives "true"); every other key keeps the app's own default.
        val config = FirebaseRemoteConfig.getInstance()
        val flags = config.setDefaultsAsync(config.all.mapValues { it.value.asString() } + ("flag_card_live" to "3"))
        while (!flags.isComplete) Screen.settle()
        signInThroughTheApp()

        // The header icon (an untitled image) is the clickable just before the quick actions.
        Screen.settle(root)
        val clickables = nodes(root).filter { SemanticsActions.OnClick in it.config }
        val quickActions = clickables.indexOfFirst { node -> nodes(node).any { activity.getString(R.string.my_orders) in texts(it) } }
        clickables[quickActions - 1].config[SemanticsActions.OnClick].action!!.invoke()

        val texts = Screen.texts(root)
        assertTrue(texts.toString(), texts.containsAll(listOf("Live de ofertas", "Ventilador de coluna")))
    }

    private fun texts(node: SemanticsNode): List<String> = node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }

    private fun nodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap(::nodes)

    /** The semantics nodes of the Compose views shown under [view], in the order they are laid out. */
    private fun nodes(view: View): List<SemanticsNode> = when {
        !view.isShown -> emptyList()
        view is ViewRootForTest -> nodes(view.semanticsOwner.unmergedRootSemanticsNode)
        view is ViewGroup -> (0 until view.childCount).flatMap { nodes(view.getChildAt(it)) }
        else -> emptyList()
    }
}
