package databinding

import androidx.appcompat.widget.LinearLayoutCompat
import androidx.viewbinding.ViewBinding
import com.google.android.material.bottomnavigation.BottomNavigationView

/** The views of R.layout.activity_app: the bottom navigation and the layout around the tabs' container. */
class AppBinding(
    private val rootView: LinearLayoutCompat,
    val bottomNavigation: BottomNavigationView,
    val appContainer: LinearLayoutCompat
) : ViewBinding {
    override fun getRoot(): LinearLayoutCompat = rootView
}
