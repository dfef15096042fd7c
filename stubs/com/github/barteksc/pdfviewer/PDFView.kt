// Stand-in for the PDF renderer com.github.barteksc.pdfviewer.PDFView, which no registry here serves (see README,
// "stubs/"). It accepts the document it is given and keeps it; it renders no pages.
package com.github.barteksc.pdfviewer

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout

class PDFView(context: Context, attrs: AttributeSet?) : RelativeLayout(context, attrs) {

    /** The document last loaded. */
    var document: ByteArray? = null
        private set

    fun fromBytes(bytes: ByteArray) = Configurator(bytes)

    inner class Configurator internal constructor(private val bytes: ByteArray) {
        fun load() {
            document = bytes
        }
    }
}
