/*
 * Text, phone, JSON and currency helpers. Most forward to app.format under aliased imports, which
 * keep these same-named functions from calling themselves. toJson and the currency names are done
 * here.
 */
package format

import com.google.gson.Gson
import extensions.formatAsCurrency
import app.format.capitalize as capitalizeFirst
import app.format.capitalizeWords as capitalizeEachWord
import app.format.extractDigits as digitsOnly
import app.format.formatPhone as phoneFormat
import app.format.removeNonDigits as withoutNonDigits
import app.format.stripPhoneMask as withoutPhoneMask
import app.format.toJsonOrEmpty as jsonOrEmpty

// The text helpers of app.format under the package name that the screens import them by.

fun String.capitalizeWords(): String = capitalizeEachWord()

/**
 * A null string gives an empty string rather than null.
 */
fun String?.capitalize(): String = this?.capitalizeFirst().orEmpty()

fun String.stripPhoneMask(): String = withoutPhoneMask()

/**
 * JvmName keeps this function form apart from the extension above, since both compile to a static
 * method taking one string.
 */
@JvmName("stripPhoneMaskOf")
fun stripPhoneMask(phone: String): String = phone.withoutPhoneMask()

fun String.formatPhone(): String = phoneFormat()

fun String.removeNonDigits(): String = withoutNonDigits()

fun String.extractDigits(): String = digitsOnly()

fun Any.toJsonOrEmpty(): String = jsonOrEmpty()

/**
 * Builds a new Gson on each call.
 */
fun Any.toJson(): String = Gson().toJson(this)

/** Always Brazilian reais, whatever the device locale. */
fun Double.asCurrency(): String = formatAsCurrency()

/**
 * JvmName gives this form its own Java name, apart from the asCurrency extension, which has the
 * same static signature.
 */
@JvmName("asCurrencyOf")
fun asCurrency(value: Double): String = value.asCurrency()

fun formatAmount(value: Double): String = value.asCurrency()

/**
 * Gives Java callers a static stripPhoneMask on the object, doing the same as the functions above.
 */
object PhoneFormatter {
    @JvmStatic
    fun stripPhoneMask(phone: String): String = phone.withoutPhoneMask()
}
