package extensions

import app.fragments.toTitleCase as titleCase

/** First letter in upper case, the rest as it is. */
fun String?.capitalize(): String = this.orEmpty().replaceFirstChar { it.titlecase() }

fun String.toTitleCase(): String = titleCase()
