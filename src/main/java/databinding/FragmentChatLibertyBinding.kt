/*
 * Holds the chat layout's root with its back button, web view and progress bar, built by inflate
 * from the layout.
 */
package databinding

import android.view.LayoutInflater
import android.webkit.WebView
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.artech.eaplic.garnovel.R

/** The views of R.layout.fragment_chat_liberty: the back button, the chat's web view and its progress bar. */
class FragmentChatLibertyBinding(
    private val rootView: ConstraintLayout,
    val ivBack: AppCompatImageView,
    val webview: WebView,
    val pbLoading: ProgressBar
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView

    companion object {
        /**
         * The layout is inflated with no parent and is not attached, so the caller places the
         * root. Each child is looked up by id, and a missing one throws.
         */
        fun inflate(inflater: LayoutInflater): FragmentChatLibertyBinding {
            val root = inflater.inflate(R.layout.fragment_chat_liberty, null, false) as ConstraintLayout
            // The arguments follow the constructor's order: root, back button, web view, progress
            // bar.
            return FragmentChatLibertyBinding(
                root,
                root.requireViewById<AppCompatImageView>(R.id.ivBack),
                root.requireViewById<WebView>(R.id.webview),
                root.requireViewById<ProgressBar>(R.id.pbLoading)
            )
        }
    }
}
