/*
 * Opens a tracking link with an ACTION_VIEW intent after logging the click.
 */
package br.com.garnovel.feature_my_account.product.single_product_detail

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri

class OpenTrackingLinkAction(private val fragment: SingleProductDetailFragment) : (String) -> Unit {
    override fun invoke(trackingLink: String) {
        fragment.trackButtonClick("single_product_detail", "track_product")
        // When no activity can handle the link, the exception is caught and the call ends with
        // only the click logged.
        try {
            fragment.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(trackingLink)))
        } catch (e: ActivityNotFoundException) {
        }
    }
}
