/*
 * Lists every action the card request home view model handles. All are stateless objects except
 * GetResponsysId, which carries the Context for the notification permission request.
 */
package br.com.garnovel.feature_card_authentication.card_request.home

import android.content.Context

sealed class CardRequestHomeViewAction {
    object RequestAuthentication : CardRequestHomeViewAction()
    object RequestAccess : CardRequestHomeViewAction()
    object HideLoading : CardRequestHomeViewAction()
    data class GetResponsysId(val context: Context) : CardRequestHomeViewAction()
    object Close : CardRequestHomeViewAction()
    object ShowError : CardRequestHomeViewAction()
    object CopyId : CardRequestHomeViewAction()
    object Continue : CardRequestHomeViewAction()
}
