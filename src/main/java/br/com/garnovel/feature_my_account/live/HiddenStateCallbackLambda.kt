/*
 * Watches bottom sheet state changes and asks for the paywall once the sheet becomes hidden;
 * returning true accepts every change, including that one.
 */
package br.com.garnovel.feature_my_account.live

import androidx.compose.material.ModalBottomSheetValue

class HiddenStateCallbackLambda(private val callback: (LiveIntention) -> Unit) : (ModalBottomSheetValue) -> Boolean {
    override fun invoke(state: ModalBottomSheetValue): Boolean {
        if (state == ModalBottomSheetValue.Hidden) {
            callback(LiveIntention.LiveEventShowPaywall)
        }
        return true
    }
}
