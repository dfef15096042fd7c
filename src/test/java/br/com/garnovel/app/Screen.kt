package br.com.garnovel.app

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import java.time.Duration
import org.robolectric.Shadows.shadowOf

/** What the app's screens show, read from their Compose semantics (the tree that accessibility reads too). */
object Screen {

    /** The semantics nodes of the Compose views shown under [view], in the order they are laid out. */
    fun nodes(view: View): List<SemanticsNode> = when {
        !view.isShown -> emptyList()
        view is ViewRootForTest -> flatten(view.semanticsOwner.unmergedRootSemanticsNode)
        view is ViewGroup -> (0 until view.childCount).flatMap { nodes(view.getChildAt(it)) }
        else -> emptyList()
    }

    fun flatten(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap(::flatten)

    private fun SemanticsNode.texts(): List<String> =
        config.getOrNull(SemanticsProperties.Text).orEmpty().map(AnnotatedString::text) +
            listOfNotNull(config.getOrNull(SemanticsProperties.EditableText)?.text)

    /**
     * Lets a second pass, in frames of the main looper's clock, while the app's background work (its web calls) runs:
     * Compose draws a new state on the next frame. Robolectric draws nothing, and Compose measures a changed tree (and
     * composes the visible items of its lazy lists) when it draws, so each frame also measures the Compose views under root.
     */
    fun settle(root: View? = null) = repeat(40) {
        Thread.sleep(25)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25))
        root?.let(::measure)
    }

    private fun measure(view: View) {
        when (view) {
            is ViewRootForTest -> view.measureAndLayoutForTest()
            is ViewGroup -> (0 until view.childCount).forEach { measure(view.getChildAt(it)) }
        }
    }

    /** The texts on the screen, in the order they are laid out in the tree. */
    fun texts(root: View): List<String> {
        settle(root)
        return nodes(root).flatMap { it.texts() }
    }

    /** Runs the node's click action, as a tap does; a disabled control takes no tap, so the test fails there. */
    private fun tap(node: SemanticsNode, text: String) {
        check(SemanticsProperties.Disabled !in node.config) { "\"$text\" is disabled" }
        node.config[SemanticsActions.OnClick].action!!.invoke()
    }

    /**
     * Clicks the first clickable node that holds the text (itself or its nearest clickable parent); [outer] 1 clicks the
     * clickable around that one (a checkbox whose label is a link). Fails on a disabled control.
     */
    fun click(root: View, text: String, outer: Int = 0) {
        settle(root)
        val node = nodes(root).filter { text in it.texts() }.firstNotNullOf { holder ->
            generateSequence(holder) { it.parent }.filter { it.config.getOrNull(SemanticsActions.OnClick) != null }
                .elementAtOrNull(outer)
        }
        tap(node, text)
        settle(root)
    }

    /** Clicks the first clickable node laid out after the one that holds the text (a radio button beside its label). */
    fun clickAfter(root: View, text: String) {
        settle(root)
        val all = nodes(root)
        tap(all.drop(all.indexOfFirst { text in it.texts() }).first { it.config.getOrNull(SemanticsActions.OnClick) != null }, text)
        settle(root)
    }

    /** Types [value] into the text field that holds [label] (its hint or text), else into the [index]th text field. */
    fun type(root: View, value: String, label: String? = null, index: Int = 0) {
        settle()
        val fields = nodes(root).filter { it.config.getOrNull(SemanticsActions.SetText) != null }
        val field = fields.firstOrNull { node -> label != null && flatten(node).any { label in it.texts() } } ?: fields[index]
        field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(value))
        settle()
    }
}
