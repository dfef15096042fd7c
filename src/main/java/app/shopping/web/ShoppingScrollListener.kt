package app.shopping.web

import android.view.View
import br.com.garnovel.feature_home.shopping.ShoppingFragment

class ShoppingScrollListener(private val shoppingFragment: ShoppingFragment) : View.OnScrollChangeListener {

    override fun onScrollChange(v: View?, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        // canScrollVertically(-1) is false only at the top, and that
        // is when refresh is enabled.
        val binding = shoppingFragment.binding
        // Pull to refresh only while the web view is at its top
        binding.root.isEnabled = !shoppingFragment.binding.webview.canScrollVertically(-1)
    }
}
