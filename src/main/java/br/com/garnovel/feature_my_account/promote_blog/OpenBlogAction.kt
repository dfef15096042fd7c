/*
 * Click handler typed as () -> Unit so it can serve directly as an onClick; each call reads the
 * blog URL resource through the fragment and passes it to the context.
 */
package br.com.garnovel.feature_my_account.promote_blog

import android.content.Context
import browser.linkDownloadPlayStore
import com.artech.eaplic.garnovel.R
import kotlin.Unit

internal class OpenBlogAction(private val context: Context, private val fragment: PromoteBlogFragment): () -> Unit {
    override fun invoke() {
        val url = fragment.getString(R.string.promote_blog_url)
        // Opened outside the app (the browser).
        context.linkDownloadPlayStore(url)
    }
}
