/*
 * Tells Koin how to build each screen's view model, plus two plain objects, when Android code asks
 * for them by type. A request from a screen reaches the matching lambda here through Koin. For
 * viewModel entries the result is kept in that screen's ViewModelStore, so the lambda runs once
 * per store owner and the instance outlives configuration changes such as a rotation. Lookup is by
 * class, so the order of entries has no effect. The module must be loaded into Koin through
 * startKoin's module list before any screen asks for one of these types, or resolution fails.
 */
package app.di3

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * Holds the Koin module for the app's screens. Every definition below calls a no-argument
 * constructor and never calls get(), so none of these classes receives another definition from
 * Koin. A constructor that gains a parameter needs a matching get() here, or the lambda stops
 * compiling.
 */
// Factory definitions for the app's screens, all in the root scope.
val DiModules = module {
    // app.home.MainViewModel here and app.home2.MainViewModel further down are different classes.
    // Koin keys each entry by its class, so both entries coexist, and a screen gets the one from
    // the package it imports.
    viewModel { app.home.MainViewModel() }

    viewModel { br.com.garnovel.feature_card_authentication.card_request.password_card.PasswordCardViewModel() }

    viewModel { app.cardregistration.AuthViewModel() }
    viewModel { br.com.garnovel.feature_card_authentication.card_register.expired_date.ExpiredDateViewModel() }
    viewModel { app.profession.search.SearchViewModel() }

    viewModel { br.com.garnovel.feature_card_authentication.card_register.income_data.IncomeDataViewModel() }
    viewModel { br.com.garnovel.feature_card_authentication.card_register.inform_basic_data.JalvoNorViewModel() }
    viewModel { app.createaccount.BenefitsCreateAccountViewModel() }
    // Another shared simple name: app.changeaddress.CepViewModel is registered further down as its
    // own class. The fully qualified name written in each lambda decides which class Koin builds
    // for that key.
    viewModel { br.com.garnovel.feature_card_authentication.card_register.cep.CepViewModel() }
    viewModel { renravo.biometric.RegisterViewModel() }
    viewModel { app.terms.TermsViewModel() }
    viewModel { br.com.garnovel.feature_card_authentication.card_register.phone_number.PhoneNumberViewModel() }
    viewModel { br.com.garnovel.feature_card_authentication.card_register.adress.CardAddressViewModel() }
    viewModel { br.com.garnovel.feature_card.update_email.confirm_email.ConfirmEmailViewModel() }
    // Same simple name as
    // br.com.garnovel.feature_card.update_number.confirm_number.ConfirmNumberViewModel. The
    // package decides which one a screen resolves.
    viewModel { br.com.garnovel.feature_card_authentication.card_register.confirm_number.ConfirmNumberViewModel() }
    viewModel { card.flow.DocumentPictureViewModel() }
    viewModel { app.home.AnalyticsViewModel() }
    viewModel { checkout.CheckoutViewModel() }
    // factory, unlike viewModel, is not tied to a ViewModelStore. Koin runs this lambda on every
    // get or inject, so two requests yield two separate ConfirmDataPresenter objects, even from
    // the same screen, and nothing is kept across a rotation.
    factory { br.com.garnovel.feature_card_authentication.card_register.confirm_data.ConfirmDataPresenter() }
    viewModel { accountsettings.UserSettingsViewModel() }
    // cardauth.session, app.session3 and app.main each hold a SessionViewModel: distinct types with
    // distinct entries. Each screen gets the one whose package it imports.
    viewModel { cardauth.session.SessionViewModel() }
    viewModel { app.login2.LoginViewModel() }
    viewModel { app.account.onboarding.AccountOnboardingViewModel() }
    viewModel { app.home.startup.StartupViewModel() }
    viewModel { app.session3.SessionViewModel() }

    viewModel { br.com.garnovel.feature_card.card_password.CardPasswordViewModel() }
    viewModel { br.com.garnovel.feature_card.update_email.UpdateEmailViewModel() }
    viewModel { extract.ExtractViewModel() }
    viewModel { my_card.actions.PurchaseViewModel() }
    viewModel { br.com.garnovel.feature_card.update_number.UpdateNumberViewModel() }
    viewModel { br.com.garnovel.feature_card.update_number.confirm_number.ConfirmNumberViewModel() }
    // account.ui.AccountViewModel and app.account.AccountViewModel further down are distinct types
    // with separate entries. A screen that imports the wrong package compiles but receives the
    // other class.
    viewModel { account.ui.AccountViewModel() }
    viewModel { limit.request.viewmodel.LimitViewModel() }
    viewModel { br.com.garnovel.feature_home.help.answer.FaqAnswerViewModel() }
    viewModel { br.com.garnovel.feature_home.help.contact_us.ContactUsViewModel() }
    viewModel { br.com.garnovel.feature_home.help.questions.QuestionsViewModel() }
    viewModel { br.com.garnovel.feature_card.change_address.ChangeAddressViewModel() }
    viewModel { app.changeaddress.CepViewModel() }
    viewModel { stores.location.LocationViewModel() }
    viewModel { app.dashboard.DashboardViewModel() }
    viewModel { card.home.CardHomeViewModel() }
    viewModel { br.com.garnovel.feature_card_authentication.card_request.home.CardRequestHomeViewModel() }
    viewModel { app.purchase.compose.PurchaseDetailsViewModel() }
    viewModel { app.cardrequest.CardRequestViewModel() }
    viewModel { br.com.garnovel.feature_my_account.drawing_winners.BraleVexViewModel() }
    // dueDate.ui supplies two view models, this one and DueDateConfirmViewModel further down. Each
    // store owner gets its own instance of each, so the change and confirm screens do not share
    // one object through Koin.
    viewModel { dueDate.ui.DueDateChangeViewModel() }
    viewModel { card.access.viewmodel.CardAccessViewModel() }
    viewModel { address.search.ZipCodeSearchViewModel() }
    viewModel { app.biometric.facial.TutorialViewModel() }
    viewModel { vj.BiometricViewModel() }
    viewModel { cardauth.facialbiometrics.ImageUploadViewModel() }
    viewModel { app.cardregister.informemail.EmailInputViewModel() }
    viewModel { br.com.garnovel.feature_card_authentication.common.fragments.receivement_code.select_receive_code.GarveZaViewModel() }
    viewModel { app.userdata.vm.BasicDataViewModel() }
    viewModel { app.countdown.CountdownViewModel() }
    viewModel { feature.selection.OptionsViewModel() }
    viewModel { br.com.garnovel.feature_my_account.live.LiveViewModel() }
    viewModel { pn.AccountCreatedViewModel() }
    viewModel { welretra.EmailViewModel() }
    viewModel { app.productdetail.InvoiceViewModel() }
    viewModel { accountaccess.CardSetupViewModel() }
    viewModel { app.home2.MainViewModel() }
    viewModel { app.allorders.ui.AllOrdersViewModel() }
    viewModel { app.account.AccountViewModel() }
    viewModel { feature.selection.SelectionViewModel() }
    viewModel { br.com.garnovel.feature_my_account.notification_center.NotificationCenterViewModel() }
    viewModel { app.cardviews.KoinViewModel() }
    viewModel { app.product.detail.SingleProductDetailViewModel() }
    viewModel { app.address2.AddressViewModel() }
    viewModel { app.confirmpassword.ConfirmPasswordViewModel() }
    viewModel { account.birthday.BirthdayViewModel() }
    viewModel { app.cancellation.ui.CancellationViewModel() }
    // The card_register.onboarding OnboardingViewModel and the consult_price.onboarding
    // OnboardingViewModel further down are separate classes. Each keeps its own entry even though
    // the simple names match.
    viewModel { br.com.garnovel.feature_card_authentication.card_register.onboarding.OnboardingViewModel() }
    viewModel { br.com.garnovel.feature_my_account.address.confirm.ConfirmAddressViewModel() }
    viewModel { br.com.garnovel.feature_my_account.find_store.FindStoreViewModel() }
    viewModel { br.com.garnovel.feature_my_account.consult_price.inform_branch.InformBranchViewModel() }
    viewModel { br.com.garnovel.feature_my_account.consult_price.consult_product_price.ConsultProductPriceViewModel() }
    viewModel { ui.notificationsettings.NotificationSettingsViewModel() }
    viewModel { account.ui.DeleteAccountViewModel() }
    viewModel { app.main.SessionViewModel() }
    viewModel { br.com.garnovel.feature_my_account.my_addresses.change_my_address.ChangeMyAddressViewModel() }
    viewModel { dueDate.ui.DueDateConfirmViewModel() }
    viewModel { app.myaccount.compose.NewTagViewModel() }
    viewModel { br.com.garnovel.feature_my_account.gift_card.GiftCardViewModel() }
    viewModel { ralvirix.RalviRixViewModel() }
    // Each app.viewmodel3 class registered here and further down has its own entry. None of their
    // constructors takes arguments, so Koin passes no shared object between them.
    viewModel { app.viewmodel3.SeltaDorSolicitationViewModel() }
    viewModel { app.viewmodel3.DetailViewModel() }
    viewModel { app.viewmodel3.SolicitationViewModel() }
    viewModel { app.viewmodel3.SeltaDorViewModel() }
    viewModel { br.com.garnovel.feature_my_account.product.detail.product.rating.RatingViewModel() }
    // This is also a plain factory, so each request builds a new app.di2.ScopeHolder. State kept
    // by one holder is not seen by another holder resolved elsewhere.
    factory { app.di2.ScopeHolder() }
    viewModel { br.com.garnovel.feature_my_account.consult_price.onboarding.OnboardingViewModel() }
    viewModel { scanner.BarcodeScannerViewModel() }
    // tornelor.ui.TorneLorViewModel and inactivate.card.TorneLorViewModel further down are two
    // separate entries. A screen that resolves by the tornelor.ui type gets this one.
    viewModel { tornelor.ui.TorneLorViewModel() }
    viewModel { renegotiation.summary.RenegotiationSummaryViewModel() }
    viewModel { app.installment.InstallmentViewModel() }
    viewModel { br.com.garnovel.feature_my_account.cancellation.cancel_service.CancelServiceViewModel() }
    viewModel { br.com.garnovel.feature_my_account.cancellation.premium_protection.CancelRalviRixViewModel() }
    viewModel { myaccount.MyAccountViewModel() }
    viewModel { app.viewmodel3.SeltaDorPaymentViewModel() }
    viewModel { settings.SyncViewModel() }
    viewModel { br.com.garnovel.feature_my_account.cancellation.premium_truck.CancelSeltaDorViewModel() }
    viewModel { app.calnorix.CalnoRixViewModel() }
    viewModel { app.viewmodel3.SubscriptionViewModel() }
    viewModel { br.com.garnovel.feature_my_account.balance.BalanceExtractViewModel() }
    viewModel { app.viewmodel3.PlansViewModel() }
    viewModel { updatedata.ui.UpdateDataViewModel() }
    viewModel { app.sytarex.ui.SytarexViewModel() }
    // inactivecard and tornelor are different packages. Each resolves to its own class.
    viewModel { inactivate.card.TorneLorViewModel() }
    viewModel { br.com.garnovel.feature_home.help.subject.HelpSubjectViewModel() }
    viewModel { br.com.garnovel.feature_home.help.category.HelpCategoryViewModel() }
    viewModel { br.com.garnovel.feature_my_account.product.detail.product.rating_success.ConfirmRatingSuccessViewModel() }
    viewModel { paging2.PagingViewModel() }
    // LivenessViewModel shares the app.biometric.facial package with TutorialViewModel above. Each
    // is a separate entry with its own instance per store owner, so any data the tutorial step
    // holds does not reach this view model through Koin.
    viewModel { app.biometric.facial.LivenessViewModel() }
    viewModel { br.com.garnovel.feature_my_account.my_addresses.my_address.MyAddressViewModel() }
    viewModel { qp.PurchaseHistoricViewModel() }
    viewModel { purchase.detail.InvoiceDownloadViewModel() }
    viewModel { br.com.garnovel.feature_card.successful_updated.SuccessfulUpdatedViewModel() }
    viewModel { pelbenia.PaymentSummaryViewModel() }
    viewModel { app.bankid.BankIdViewModel() }
    // A new screen's view model goes into this block as one more viewModel entry. If its
    // constructor takes parameters, each parameter needs a get() here. If its class shares a
    // simple name with one above, the fully qualified name written in the lambda picks which class
    // is built.
    viewModel { app.verification.VerificationViewModel() }

}
