/*
 * Opens the system dialer with the given number prefilled, without placing the call, and shows a
 * short toast if no activity can be started.
 */
package app.productdetail

import android.content.Intent
import android.net.Uri
import android.widget.Toast
import br.com.garnovel.feature_my_account.product.detail.BaseProductDetailFragment
import com.artech.eaplic.garnovel.R

class DialPhoneAction(
    private val fragment: BaseProductDetailFragment,
    private val phoneNumber: String
) : () -> Unit {
    override fun invoke() {
        try {
            val intent = Intent(Intent.ACTION_DIAL).apply {
                data = Uri.parse("tel:$phoneNumber")
            }
            fragment.startActivity(intent)
        } catch (e: Exception) {
            // Reached when startActivity throws, for example when no app handles ACTION_DIAL.
            Toast.makeText(fragment.context, fragment.getString(R.string.cannot_open_phone_app), Toast.LENGTH_SHORT).show()
        }
    }
}
