package app.di3

import app.login2.LoginViewModel

/**
 * Neither argument is read; each call returns a separate LoginViewModel.
 */
val WalletViewModelDefinition: Function2<na0.e_2, ka0.a_2, LoginViewModel> = { _, _ ->
    LoginViewModel()
}
