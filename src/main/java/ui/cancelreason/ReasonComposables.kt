package ui.cancelreason

import r1.b_2

object ReasonComposables {
    @JvmField
    val itemContent = b_2.c(1990253570, ItemContent, false)
}
