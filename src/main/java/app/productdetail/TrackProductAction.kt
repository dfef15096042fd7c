/*
 * Logs a track-product click, then opens the given URL with an ACTION_VIEW intent. If starting the
 * activity throws, it shows a generic sheet titled with the can't-track string and reports the
 * exception.
 */
package app.productdetail

import android.content.Intent
import android.net.Uri
import br.com.garnovel.feature_my_account.product.detail.BaseProductDetailFragment
import com.artech.eaplic.garnovel.R

class TrackProductAction (
    private val fragment: BaseProductDetailFragment
 ) : (String) -> Unit {
        override fun invoke(url: String) {
            // The click is logged before the attempt, so failed opens are counted too.
            fragment.trackButtonClick("product_detail", "track_product")
            try {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                fragment.startActivity(intent)
            } catch (e: Exception) {
                fragment.showGenericSheet(
                    title = fragment.getString(R.string.delivery_details_cant_track_order)
                )
                fragment.reportError(e)
            }
        }
    }
