/*
 * Holds the shop layout's views. The swipe refresh is the layout's root itself, so one view fills
 * two fields.
 */
package databinding

import android.view.LayoutInflater
import android.webkit.WebView
import android.widget.ProgressBar
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBinding
import com.artech.eaplic.garnovel.R

/** The views of R.layout.fragment_shopping: the shop's web view under a swipe refresh, and its progress bar. */
class ShoppingBinding(
    private val rootView: SwipeRefreshLayout,
    val swipeRefresh: SwipeRefreshLayout,
    val webView: WebView,
    val progressBar: ProgressBar
) : ViewBinding {
    override fun getRoot(): SwipeRefreshLayout = rootView

    companion object {
        fun inflate(inflater: LayoutInflater): ShoppingBinding {
            val root = inflater.inflate(R.layout.fragment_shopping, null, false) as SwipeRefreshLayout
            // root is passed twice, once as the binding's root and once as swipeRefresh. The web
            // view and progress bar are looked up under it by id, and a missing one throws.
            return ShoppingBinding(
                root,
                root,
                root.requireViewById<WebView>(R.id.webView),
                root.requireViewById<ProgressBar>(R.id.progressBar)
            )
        }
    }
}
