/*
 * Signs in through the app, opens an order from my orders and then its invoice, and inspects the
 * dialog that shows it. The PDF view found in the dialog's view tree must hold bytes that begin
 * with the PDF header and contain the order's number. The share action must start an intent that
 * wraps a stream URI from the app's file provider.
 */
package br.com.garnovel.feature_my_account.product.detail

import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import br.com.garnovel.app.AppTestBase
import br.com.garnovel.app.Screen
import com.artech.eaplic.garnovel.R
import com.github.barteksc.pdfviewer.PDFView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The invoice PDF: a delivered order's invoice, downloaded from the server, opens in the PDF sheet, which shares it. */
class OrderInvoicePdfTest : AppTestBase() {
    @Test
    fun aDeliveredOrdersInvoiceOpensAsPdf() {
        activity
        signInThroughTheApp()
        click(R.string.my_orders)

        Screen.click(root, "Jogo de panelas")
        Screen.click(root, activity.getString(R.string.invoice))

        val sheet = ShadowDialog.getLatestDialog().window!!.decorView
        // Settling lets the sheet's pending work finish before its PDF view is read.
        Screen.settle(sheet)
        // The bytes are read as text only to find the header and the number. A sheet with no PDF
        // view or document fails here on a null.
        val document = String(pdfView(sheet)!!.document!!)
        assertTrue(document, document.startsWith("%PDF") && "800050" in document)

        // Shared, the document goes out through the app's file provider.
        Screen.click(sheet, activity.getString(R.string.share_with))
        // The started intent carries the actual share intent in its EXTRA_INTENT.
        val shared = shadowOf(activity).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("com.artech.eaplic.garnovel.fileprovider", shared.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!.authority)
    }

    /**
     * Depth-first search: returns the view itself if it is a PDFView, else the first match among a
     * group's children in order, else null.
     */
    private fun pdfView(view: View): PDFView? = view as? PDFView
        ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { pdfView(group.getChildAt(it)) } }
}
