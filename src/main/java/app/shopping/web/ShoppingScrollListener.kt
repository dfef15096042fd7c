package app.shopping.web

import android.view.View
import br.com.garnovel.feature_home.shopping.ShoppingFragment
import databinding.ShoppingBinding

class ShoppingScrollListener(private val shoppingFragment: ShoppingFragment) : View.OnScrollChangeListener {

    override fun onScrollChange(v: View?, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        // Requires a ShoppingBinding. canScrollVertically(-1) is false only at the top, and that
        // is when refresh is enabled.
        val binding = (shoppingFragment.binding as ShoppingBinding)
        // Pull to refresh only while the web view is at its top
        binding.swipeRefresh.isEnabled = !(shoppingFragment.binding as ShoppingBinding).webView.canScrollVertically(-1)
    }
}
