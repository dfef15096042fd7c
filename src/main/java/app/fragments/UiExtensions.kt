/*
 * Formats doubles as currency in the pt-BR locale and toggles a view between GONE and VISIBLE.
 */
package app.fragments

import android.view.View
import java.text.NumberFormat
import java.util.Locale

fun Double.formatAsCurrency(): String{
    val format = NumberFormat.getCurrencyInstance(Locale("pt", "BR"))
    return format.format(this)
}

fun View.hide() {
    this.visibility = View.GONE
}

fun View.show(){
    this.visibility = View.VISIBLE
}
