package app.navigation

import app.cardregister.view.CepRegisterFlowView

/**
 * The receive-code screen's navigation is the card registration flow's (its actions cast it to
 * CepRegisterFlowView), which CardRegisterNavigator implements.
 */
typealias GarveZaNavigation = CepRegisterFlowView
