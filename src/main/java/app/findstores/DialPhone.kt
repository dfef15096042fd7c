/*
 * Opens the phone dialer with a number filled in, for the find-store screen.
 */
package app.findstores

import android.content.Intent
import android.net.Uri
import android.widget.Toast
import br.com.garnovel.feature_my_account.find_store.FindStoreViewModel
import com.artech.eaplic.garnovel.R

public final class DialPhone(public val viewModel: FindStoreViewModel, public val phone: String) : () -> Unit {
    override fun invoke() {
        try {
            // ACTION_DIAL only fills in the dialer and the user still presses call.
            val intent = Intent("android.intent.action.DIAL")
            intent.setData(Uri.parse("tel:${this.phone}"))
            this.viewModel.state.screen.startActivity(intent)
        } catch (e: Exception) {
            Toast.makeText(this.viewModel.state.screen.context, this.viewModel.state.screen.getString(R.string.cannot_open_phone_app), 0)
            .show()
        }

    }
}
