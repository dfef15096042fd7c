/*
 * Tells Koin how to build the app's use cases and a few other helpers, so callers get them by type
 * instead of constructing them. One DispatcherProvider is shared across the whole container. Every
 * other entry is a factory that builds a new instance on each request. Most factories take a
 * CoroutineScope that the caller must pass, then fill the remaining constructor arguments with
 * get(), which looks up each argument's type among the definitions loaded into the same container.
 * Several simple class names come from two packages, and Koin treats them as separate keys.
 */
package app.di3

import app.flags.GetRenegotiationAbTestFlag
import text.usecase.TextFlowUseCase
import app.account.usecase.AccountEmailUseCase
import app.onboarding.GetAccountUseCase
import app.usecase2.GetAddressByIdUseCase
import app.usecase2.GetItemFlowUseCase
import app.usecase2.UpdateAddressUseCase
import usecase2.ApiService
import auth4.AuthUseCase
import app.auth2.LookupUserUseCase
import app.profile.ObserveUserByUrlUseCase
import usecases.StatementByDateUseCase
import app.biometry.BiometryAuthUseCase
import consent.FetchPaymentBank
import app.flags.GetPaymentWithBankFlag
import product.ProductBarcodeUseCase
import app.onboarding.ChangeBiometryUseCase
import cancel.CancelReasonUseCase
import app.flags.GetCardLiveFlag
import app.flags.GetCardUnlockFlag
import app.cardpassword.guid.CardGuidUseCase
import app.contact.usecase.ContactUpdateUseCase
import app.onboarding.GetCardRegistrationStepUseCase
import app.card.usecase.FetchByCodeUseCase
import usecase.params.FetchByIdUseCase
import app.card.usecase.FlagCardPaymentUseCase
import app.cardpassword.status.CardStatusUseCase
import app.usecase.ObserveDataUseCase
import usecases.SummaryUseCase
import app.usecase2.GetAllItemsUseCase
import clear.usecase.ClearStatementUseCase
import address4.AddressByCepUseCase
import app.usecase3.CodeFlowUseCase
import app.onboarding.DeleteUserUseCase
import app.payment.flow.LongFlagUseCase
import domain.usecase.biometry.NewDayUseCase
import featuretoggle.FeatureToggleCacheUseCase
import app.config2.ObserveConfigUseCase
import consent.RevokeConsent
import contact.GetContactUseCase
import contact.SaveContactUseCase
import dueDate.contact.ObserveContactDueDateUseCase
import dueDate.contact.ObserveContactNameDueDateUseCase
import app.usecase3.ContactFlowUseCase
import app.usecase3.DescriptionUseCase
import app.payment.flow.SetLongFlagUseCase
import app.onboarding.ValidateDeviceUseCase
import usecase.params.FetchWithTimeUseCase
import app.usecase.notify.GetCampaignUseCase
import digitization.UploadDocument
import digitization.UploadImage
import app.usecase5.DispatcherProvider
import app.flags.usecase.GetLongFlagUseCase
import app.usecase7.GetRewardListUseCase
import dueDate.loading.ObserveDueDatesUseCase
import usecase.payment.StringFlowUseCase
import digitization.UploadImageWithJwt
import dueDate.range.ObserveDueDatesRangeUseCase
import app.payment.flow.SetFloatFlagUseCase
import app.payment.flow.StringFlagUseCase
import featuretoggle.FeatureToggleFlowUseCase
import app.onboarding.GetConfigUseCase
import data.fetch.LoadOptionsUseCase
import app.usecase.settings.ObserveSettingsUseCase
import payment.QrCodeUseCase
import data.fetch.ReportUseCase
import app.onboarding.ReviewPromptUseCase
import app.payment.flow.BooleanFlagUseCase
import app.onboarding.ChangePasswordUseCase
import app.ecommerce2.CheckEcommerceEmailUseCase
import app.payment.flow.EmptyKeyFlagUseCase
import app.onboarding.GetUserListUseCase
import app.payment.flow.ParamsUseCase
import payment.PaymentConfirmationViaQrCodeUseCase
import app.payment.flow.RemoveFlagUseCase
import app.payment.flow.SetBooleanFlagUseCase
import terms.usecase.GetTermsUseCase
import usecase22.NotesUseCase
import app.usecase6.LoadAggregationUseCase
import app.usecase6.LoadPageUseCase
import app.usecase6.ValidateChoiceUseCase
import app.usecase6.ValidateOptionSelectionUseCase
import app.usecase6.ValidateOptionalOptionUseCase
import app.usecase6.ValidateSelectedOptionUseCase
import giftcard.usecase.GiftCardListUseCase
import app.usecase.ObserveHealthUseCase
import consent.GetConsent
import app.zenrerix.GetDrawOverviewUseCase
import app.flags.GetSytarexFlag
import app.usecase7.GetZenreRixWinnerUseCase
import insurance.query.ListHistoryUseCase
import cardrequest.CardRequestFlagUseCase
import app.useCases.LoadUseCase
import app.onboarding.LoadUsersUseCase
import app.catalog.ObserveItemsUseCase
import domain.usecase.income.RenewIncomeSourceUseCase
import usecase.id.ObserveIdUseCase
import insurance.query.LoadDetailUseCase
import bellara.BellaRaUseCase
import app.usecase2.SaveAddressUseCase
import invoicelist.InvoiceListFlowUseCase
import dueDate.range.ObserveDueDateByIdUseCase
import deviceid.DeviceIdUseCase
import limit.usecase.LimitFlagUseCase
import app.registration.usecase.LoadRegistrationUseCase
import app.usecase.ObserveItemUseCase
import app.loan.usecase.FetchByKeyUseCase
import app.card.usecase.FindByEmailUseCase
import app.flags.GetPixFlag
import masterdata.MasterDataUseCase
import app.usecase7.GetZenreRixParamsUseCase
import app.renegotiation.usecase.RangeValidationUseCase
import app.renegotiation.usecase.RenegotiationUseCase
import app.usecase.ObserveNotificationUseCase
import app.onboarding.DeleteStatusRequestUseCase
import usecase3.ObserveAuthUseCase
import cardflow.ObserveItemFlow
import reasons.CancellationReasonsUseCase
import app.onboarding.ClearUserCardDataUseCase
import usecase.payment.flow.CollectInputUseCase
import domain.usecase.biometry.DueDateUseCase
import orders.FetchOrderDetailUseCase
import orders.FetchOrderUseCase
import app.onboarding.FetchSessionUseCase
import app.auth2.FetchUserUseCase
import app.onboarding.GetRegisterFlowUseCase
import app.onboarding.GetUserCardDataUseCase
import app.usecase3.IdSubjectUseCase
import user.usecase.LoadUserStatementUseCase
import app.auth2.LoginUseCase
import app.usecase.ObserveAccountUseCase
import statement.usecase.ObserveStatementUseCase
import cardflow.ObserveTypeFlow
import app.profile.ObserveUserCountUseCase
import app.usecase.ObserveUsersUseCase
import usecases.PaymentsByDateUseCase
import app.onboarding.PreferencesUseCase
import app.onboarding.RegisterDeviceUseCase
import resend.ResendUseCase
import app.onboarding.SaveHomeDataUseCase
import app.onboarding.UpdateUserUseCase2
import domain.usecase.biometry.SimpleFetchUseCase
import statement.usecase.StatementTypeUseCase
import digitization.SubmitDigitizationResult
import app.auth2.SubmitRequestUseCase
import app.onboarding.RedefineDigitalPasswordUseCase
import app.onboarding.UpdateStatusUseCase
import app.onboarding.UpdateUserUseCase
import product.VariationUseCase
import org.koin.dsl.module
import password.RegisterPasswordUseCase
import paymentflow.PaymentFlowUseCase
import usecase.payment.MonthYearUseCase
import app.flags.GetPixCaminhaoFlag
import address4.PostalCodeSearchUseCase
import app.flags.GetBirthdayTruckSpecialDrawFlag
import app.flags.GetEcommerceEnabledLiveFlag
import app.usecase7.GetZenreRixByIdUseCase
import app.card.usecase.LoadAllUseCase
import consent.PatchPaymentBank
import product.ProductCreateUseCase
import product.ProductPageUseCase
import address4.AddressPageUseCase
import address4.CepValidationUseCase
import app.flags.observe.ObserveFlagChangesUseCase
import app.flags.observe.ObserveFlagUseCase
import identifiers.SolicitationProfileUseCase
import orders.FetchPurchasesUseCase
import app.usecase6.LoadMasterDataUseCase
import evaluation.EvaluationUseCase
import app.flags.usecase.GetBooleanFlagUseCase
import app.zenrerix.GetDrawStatusUseCase
import app.flags.GetRealtimeRemoteConfigFlag
import consent.ListConsents
import statement.usecase.LoadObservationUseCase
import app.flags.usecase.SetFlagUseCase
import app.card.usecase.UpdateProfileUseCase
import renegotiation.data.RenegotiationDetailsUseCase
import renegotiation.data.RenegotiationSummaryUseCase
import app.usecase4.ObserveRepositoryUseCase
import app.onboarding.GetRequestStatusUseCase
import app.onboarding.ResetUseCase
import app.usecase7.GetRewardDetailUseCase
import app.sendrequest2.SendRequestUseCase
import product.ProductSkuUseCase
import slip.fetch.GetSlipUseCase
import address.FetchAddressPageUseCase
import data.fetch.LoadSummaryUseCase
import app.usecase.flow.UnitFlowUseCase
import app.onboarding.LoadUserDataUseCase
import app.usecase3.QuestionRatingUseCase
import terms.usecase.UpdateTermsUseCase
import app.onboarding.TokenUseCase
import app.onboarding.GetUserUseCase
import app.onboarding.SetFlagValueUseCase
import app.onboarding.GetUserByIdUseCase
import app.onboarding.SetUserFlagUseCase
import app.phone.AddressValidationUseCase
import app.phone.BirthdayValidationUseCase
import app.phone.CpfValidationUseCase
import app.phone.EmailValidationUseCase
import app.phone.NameValidationUseCase
import app.phone.OptionSelectionValidationUseCase
import app.phone.PasswordValidationUseCase
import app.phone.PhoneNumberValidator
import app.phone.SelectedOptionValidationUseCase
import app.verification2.VerifyCodeUseCase
import app.onboarding.UploadImageUseCase
import app.usecase3.CodeUseCase
import app.usecase3.CategoryUseCase
import app.repository.SettingsStore
import app.repository.ArticleSource
import app.repository.RecordSource
import app.repository.CatalogSource
import app.repository.CurrencySource
import app.repository.ProductCatalogSource
import app.repository.AdSource
import app.repository.AppStateSource
import app.repository.ItemSyncStore
import app.repository.AppConfigSource
import app.repository.RecordSyncSource
import app.repository.ListingSource
import app.repository.ShippingSource
import kotlinx.coroutines.CoroutineScope

/**
 * The module only describes how to build things: nothing is built until a caller asks for it, and
 * the module does nothing until it is handed to startKoin's modules list or to loadKoinModules.
 * Each get() inside a factory runs when an instance is requested, not when the module is built. So
 * the modules that declare those dependency types must be loaded into the same container, and a
 * missing one shows up as a resolution error on the first request.
 */
val AppModule = module {

    // This single has no parameters, so a plain get() or inject() can fetch it without
    // parametersOf. Koin creates it on the first request and returns the same instance to every
    // later request in this container. Unlike the factories below, it holds no caller's
    // CoroutineScope, so it is not tied to any one caller's lifetime.
    single<DispatcherProvider> { DispatcherProvider() }

    // Destructuring (scope: CoroutineScope) reads the first value the caller passed, so the
    // request must look like get<CpfValidationUseCase> { parametersOf(scope) }; leaving out
    // parametersOf makes resolution fail. Each request builds a new object: two requests with the
    // same scope return two distinct validators that share that scope. Koin keeps no reference to
    // either after returning it.
    factory { (scope: CoroutineScope) -> CpfValidationUseCase(scope) }
    factory { (scope: CoroutineScope) -> NameValidationUseCase(scope) }
    factory { (scope: CoroutineScope) -> BirthdayValidationUseCase(scope) }
    factory { (scope: CoroutineScope) -> EmailValidationUseCase(scope) }
    factory { (scope: CoroutineScope) -> OptionSelectionValidationUseCase(scope) }
    factory { (scope: CoroutineScope) -> SelectedOptionValidationUseCase(scope) }
    // PhoneNumberValidator is registered under its own class, just like the use cases around it.
    // Its only argument is the caller's scope, so resolving it looks up no other definition in the
    // container.
    factory { (scope: CoroutineScope) -> PhoneNumberValidator(scope) }
    // This is the app.phone PasswordValidationUseCase. The password-package class with the same
    // simple name, registered at the end of the module, is a different type and so a separate Koin
    // key. A caller gets whichever one its import names.
    factory { (scope: CoroutineScope) -> PasswordValidationUseCase(scope) }
    factory { (scope: CoroutineScope) -> AddressValidationUseCase(scope) }

    // These app.usecase6 validators follow the same scope-only shape as the app.phone ones above,
    // but they are different classes. Requesting one never builds the other.
    factory { (scope: CoroutineScope) -> ValidateSelectedOptionUseCase(scope) }
    factory { (scope: CoroutineScope) -> ValidateOptionalOptionUseCase(scope) }
    factory { (scope: CoroutineScope) -> ValidateOptionSelectionUseCase(scope) }
    factory { (scope: CoroutineScope) -> ValidateChoiceUseCase(scope) }
    // This is the first entry here that also needs the container: get() infers the type of
    // LoadAggregationUseCase's second constructor parameter and looks up the definition registered
    // for it. The lookup runs every time this factory runs. A dependency declared elsewhere as a
    // factory is therefore rebuilt for each use case, while one declared as a single is shared.
    factory { (scope: CoroutineScope) -> LoadAggregationUseCase(scope, get()) }
    // The definition is passed as a named value rather than an inline lambda, so that value
    // decides which parameters are read and what is resolved. The explicit type argument, the
    // app.usecase4 ObserveRepositoryUseCase, is the key callers look it up by. The
    // usecase.ObserveRepositoryUseCase at the end of the module is another class with its own key.
    factory<ObserveRepositoryUseCase>(definition = ObserveRepositoryUseCaseFactory)
    // AddressByCepUseCase needs a container dependency, while CepValidationUseCase further down
    // takes only the scope. They are independent keys, and requesting one never builds the other.
    factory { (scope: CoroutineScope) -> AddressByCepUseCase(scope, get()) }
    factory { (scope: CoroutineScope) -> MasterDataUseCase(scope, get()) }
    factory { (scope: CoroutineScope) -> VerifyCodeUseCase(scope) }
    // ApiService is not named like a use case but is registered the same way: each injection
    // builds a new instance bound to the caller's scope, with one dependency resolved from the
    // container.
    factory { (scope: CoroutineScope) -> ApiService(scope, get()) }
    factory { (scope: CoroutineScope) -> ClearStatementUseCase(scope, get()) }
    factory { (scope: CoroutineScope) -> ObserveContactNameDueDateUseCase(scope, get()) }
    factory { (scope: CoroutineScope) -> SaveContactUseCase(scope, get()) }
    factory { (scope: CoroutineScope) -> GetContactUseCase(scope, get()) }
    factory { (scope: CoroutineScope) -> GetSlipUseCase(scope, get()) }
    factory { (scope: CoroutineScope) -> ObserveContactDueDateUseCase(scope, get()) }
    factory { (scope: CoroutineScope) -> AccountEmailUseCase(scope, get()) }
    factory { (scope: CoroutineScope) -> RenegotiationDetailsUseCase(scope, get()) }
    factory { (scope: CoroutineScope) -> RenegotiationSummaryUseCase(scope, get()) }
    factory { (scope: CoroutineScope) -> LoadPageUseCase(scope, get()) }
    // UploadImage from digitization, UploadImageWithJwt, and UploadImageUseCase from
    // app.onboarding near the end are three unrelated keys. Each is built with the caller's scope
    // and one dependency.
    factory { (scope: CoroutineScope) -> UploadImage(scope, get()) }

    factory { (scope: CoroutineScope) -> UploadDocument(scope, get()) }

    factory { (scope: CoroutineScope) -> CardGuidUseCase(scope, get()) }

    factory { (scope: CoroutineScope) -> GetRegisterFlowUseCase(scope, get()) }
    factory { (scope: CoroutineScope) -> UpdateUserUseCase(scope, get()) }

    factory { (scope: CoroutineScope) -> FetchSessionUseCase(scope, get()) }
    factory { (scope: CoroutineScope) -> UpdateUserUseCase2(scope, get()) }
    factory { (scope: CoroutineScope) -> GetCardRegistrationStepUseCase(scope, get()) }

    factory { (scope: CoroutineScope) -> ObserveTypeFlow(scope, get()) }
    // The two get() calls resolve two constructor parameters, each by its own inferred type. No
    // qualifier is given, so two parameters of the same type would resolve to the same definition.
    // LoginUseCase, AuthUseCase, ValidateDeviceUseCase and the other two-dependency entries work
    // the same way.
    factory { (scope: CoroutineScope) -> ChangeBiometryUseCase(scope, get(), get()) }
    factory { (scope: CoroutineScope) -> LoginUseCase(scope, get(), get()) }
    factory { (scope: CoroutineScope) -> DeleteUserUseCase(scope, get()) }
    factory { (scope: CoroutineScope) -> PostalCodeSearchUseCase(scope, get()) }
    factory { (scope: CoroutineScope) -> FetchByKeyUseCase(scope, get()) }
    factory { (scope: CoroutineScope) -> ObserveIdUseCase(scope, get()) }

    factory { (scope: CoroutineScope) -> SendRequestUseCase(scope, get()) }
    factory { (scope: CoroutineScope) -> ResendUseCase(scope, get()) }
    factory { (scope: CoroutineScope) -> UpdateStatusUseCase(scope, get()) }
    factory { (scope: CoroutineScope) -> GetRequestStatusUseCase(scope, get()) }
    factory { (scope: CoroutineScope) -> RegisterPasswordUseCase(scope, get()) }

    factory { (scope: CoroutineScope) -> BiometryAuthUseCase(scope, get()) }
    factory { (scope: CoroutineScope) -> CancelReasonUseCase(scope, get()) }
    factory { (scope: CoroutineScope) -> CardStatusUseCase(scope, get()) }
    factory { (scope: CoroutineScope) -> SummaryUseCase(scope, get()) }
    factory { (scope: CoroutineScope) -> StatementByDateUseCase(scope, get()) }

    factory { (scope: CoroutineScope) -> AuthUseCase(scope, get(), get()) }
    factory { (scope: CoroutineScope) -> LookupUserUseCase(scope, get()) }
    factory { (scope: CoroutineScope) -> SubmitRequestUseCase(scope, get()) }
    factory { (scope: CoroutineScope) -> ValidateDeviceUseCase(scope, get(), get()) }
    factory { (scope: CoroutineScope) -> GetCampaignUseCase(scope, get()) }
    factory { (scope: CoroutineScope) -> SubmitDigitizationResult(scope, get()) }

    factory { (scope: CoroutineScope) -> GetUserListUseCase(scope, get()) }

    // Unlike its neighbours, this entry does not destructure a CoroutineScope. It reads the
    // caller's value through the holder's typed get(), so the parameter is matched to whatever
    // type ParamsUseCase's first constructor argument has. The bare get() that follows resolves
    // the second argument from the container, not from the caller's parameters.
    factory<ParamsUseCase> { params -> ParamsUseCase(params.get(), get()) }
    factory { (scope: CoroutineScope) -> SetBooleanFlagUseCase(scope, get()) }
    // These two entries also take a definition value instead of a lambda. Whether they expect a
    // CoroutineScope parameter is therefore decided by EmptyKeyFlagUseCaseFactory and
    // BooleanFlagUseCaseFactory, and callers must supply whatever parameters those values read.
    factory<EmptyKeyFlagUseCase>(definition = EmptyKeyFlagUseCaseFactory)
    factory<BooleanFlagUseCase>(definition = BooleanFlagUseCaseFactory)
    factory { (scope: CoroutineScope) -> RemoveFlagUseCase(scope, get()) }
    factory { (scope: CoroutineScope) -> ChangePasswordUseCase(scope, get()) }

    factory { (scope: CoroutineScope) -> IdSubjectUseCase(scope, get()) }
    factory { (scope: CoroutineScope) -> LoadOptionsUseCase(scope, get()) }
    factory { (scope: CoroutineScope) -> UpdateTermsUseCase(scope, get()) }
    factory { (scope: CoroutineScope) -> LoadSummaryUseCase(scope, get()) }
    factory { (scope: CoroutineScope) -> QuestionRatingUseCase(scope, get()) }
    // This ReportUseCase is the data.fetch class; the next line registers report.ReportUseCase.
    // Koin keys definitions by class, so both coexist, and a caller gets the one its import names.
    factory { (scope: CoroutineScope) -> ReportUseCase(scope, get()) }
    factory { (scope: CoroutineScope) -> report.ReportUseCase(scope, get()) }

    factory { (scope: CoroutineScope) -> LoadUserDataUseCase(scope, get()) }
    factory { (scope: CoroutineScope) -> SaveHomeDataUseCase(scope, get()) }
    factory { (scope: CoroutineScope) -> GetUserCardDataUseCase(scope, get(), get()) }
    factory { (scope: CoroutineScope) -> ClearUserCardDataUseCase(scope, get(), get()) }

    factory { (scope: CoroutineScope) -> PaymentsByDateUseCase(scope, get()) }
    // This is app.usecase.ObserveDataUseCase; the next line registers usecase3.ObserveDataUseCase,
    // a separate key. Each is built with the caller's scope and one dependency.
    factory { (scope: CoroutineScope) -> ObserveDataUseCase(scope, get()) }
    factory { (scope: CoroutineScope) -> usecase3.ObserveDataUseCase(scope, get()) }
    factory { (scope: CoroutineScope) -> BellaRaUseCase(scope, get()) }
    factory { (scope: CoroutineScope) -> MonthYearUseCase(scope, get()) }
    factory { (scope: CoroutineScope) -> InvoiceListFlowUseCase(scope, get()) }
    factory { (scope: CoroutineScope) -> DeviceIdUseCase(scope, get()) }
    factory { (scope: CoroutineScope) -> ResetUseCase(scope, get()) }
    factory { (scope: CoroutineScope) -> SetUserFlagUseCase(scope, get()) }
    factory { (scope: CoroutineScope) -> DueDateUseCase(scope, get()) }
    // This is another definition value, so how RedefineDigitalPasswordUseCase is built, and which
    // parameters the caller must pass, come from RedefineDigitalPasswordUseCaseFactory.
    factory<RedefineDigitalPasswordUseCase>(definition = RedefineDigitalPasswordUseCaseFactory)
    factory { (scope: CoroutineScope) -> DeleteStatusRequestUseCase(scope, get()) }
    factory { (scope: CoroutineScope) -> RegisterDeviceUseCase(scope, get()) }
    factory { (scope: CoroutineScope) -> CancellationReasonsUseCase(scope, get()) }

    factory { (scope: CoroutineScope) -> GetConfigUseCase(scope, get()) }
    factory { (scope: CoroutineScope) -> ReviewPromptUseCase(scope, get()) }
    factory { (scope: CoroutineScope) -> PreferencesUseCase(scope, get()) }
    factory { (scope: CoroutineScope) -> FetchUserUseCase(scope, get()) }
    factory { (scope: CoroutineScope) -> ObserveNotificationUseCase(scope, get()) }

    // This ObserveUsersUseCase comes from app.usecase; the next line registers the app.profile
    // class with the same simple name under its own key.
    factory { (scope: CoroutineScope) -> ObserveUsersUseCase(scope, get()) }
    factory { (scope: CoroutineScope) -> app.profile.ObserveUsersUseCase(scope, get()) }
    factory { (scope: CoroutineScope) -> ObserveAccountUseCase(scope, get()) }
    factory { (scope: CoroutineScope) -> ObserveUserCountUseCase(scope, get()) }
    factory { (scope: CoroutineScope) -> ObserveUserByUrlUseCase(scope, get()) }
    factory { (scope: CoroutineScope) -> SolicitationProfileUseCase(scope, get(), get()) }
    factory { (scope: CoroutineScope) -> AddressPageUseCase(scope, get()) }
    factory { (scope: CoroutineScope) -> DescriptionUseCase(scope, get()) }
    factory { (scope: CoroutineScope) -> ContactFlowUseCase(scope, get()) }
    factory { (scope: CoroutineScope) -> SetLongFlagUseCase(scope, get()) }
    factory { (scope: CoroutineScope) -> LongFlagUseCase(scope, get()) }
    factory { (scope: CoroutineScope) -> CodeFlowUseCase(scope, get()) }
    factory { (scope: CoroutineScope) -> QrCodeUseCase(scope, get()) }
    factory { (scope: CoroutineScope) -> CheckEcommerceEmailUseCase(scope, get()) }
    factory { (scope: CoroutineScope) -> PaymentConfirmationViaQrCodeUseCase(scope, get(), get()) }
    factory { (scope: CoroutineScope) -> ObserveSettingsUseCase(scope, get()) }
    factory { (scope: CoroutineScope) -> FeatureToggleFlowUseCase(scope, get()) }
    factory { (scope: CoroutineScope) -> FeatureToggleCacheUseCase(scope, get()) }
    factory { (scope: CoroutineScope) -> ObserveConfigUseCase(scope, get()) }

    factory { (scope: CoroutineScope) -> SetFlagValueUseCase(scope, get()) }
    factory { (scope: CoroutineScope) -> GetUserUseCase(scope, get()) }

    factory { (scope: CoroutineScope) -> GetAllItemsUseCase(scope, get()) }
    factory { (scope: CoroutineScope) -> PaymentFlowUseCase(scope, get()) }
    factory { (scope: CoroutineScope) -> CollectInputUseCase(scope, get(), get()) }
    factory { (scope: CoroutineScope) -> SimpleFetchUseCase(scope, get()) }
    factory { (scope: CoroutineScope) -> LoadUserStatementUseCase(scope, get()) }

    factory { (scope: CoroutineScope) -> LoadUsersUseCase(scope, get()) }
    factory { (scope: CoroutineScope) -> GetUserByIdUseCase(scope, get()) }
    factory { (scope: CoroutineScope) -> LoadMasterDataUseCase(scope, get()) }
    factory { (scope: CoroutineScope) -> ObserveAuthUseCase(scope, get()) }

    factory { (scope: CoroutineScope) -> FetchPurchasesUseCase(scope, get()) }
    factory { (scope: CoroutineScope) -> FetchOrderDetailUseCase(scope, get()) }
    factory { (scope: CoroutineScope) -> FetchOrderUseCase(scope, get()) }
    factory { (scope: CoroutineScope) -> GetTermsUseCase(scope, get()) }
    factory { (scope: CoroutineScope) -> SaveAddressUseCase(scope, get()) }
    factory { (scope: CoroutineScope) -> UpdateAddressUseCase(scope, get()) }
    factory { (scope: CoroutineScope) -> GetItemFlowUseCase(scope, get()) }
    factory { (scope: CoroutineScope) -> GetAddressByIdUseCase(scope, get()) }
    factory { (scope: CoroutineScope) -> FetchAddressPageUseCase(scope, get()) }
    factory { (scope: CoroutineScope) -> ObserveItemsUseCase(scope, get()) }
    factory { (scope: CoroutineScope) -> RenewIncomeSourceUseCase(scope, get()) }

    factory { (scope: CoroutineScope) -> LoadUseCase(scope, get()) }
    factory { (scope: CoroutineScope) -> CardRequestFlagUseCase(scope, get()) }
    factory { (scope: CoroutineScope) -> ProductBarcodeUseCase(scope, get()) }
    factory { (scope: CoroutineScope) -> ProductPageUseCase(scope, get()) }
    factory { (scope: CoroutineScope) -> ProductCreateUseCase(scope, get()) }
    factory { (scope: CoroutineScope) -> ProductSkuUseCase(scope, get()) }
    factory { (scope: CoroutineScope) -> ObserveHealthUseCase(scope, get()) }
    factory { (scope: CoroutineScope) -> ObserveItemUseCase(scope, get()) }
    factory { (scope: CoroutineScope) -> LoadRegistrationUseCase(scope, get()) }
    factory { (scope: CoroutineScope) -> LimitFlagUseCase(scope, get()) }
    factory { (scope: CoroutineScope) -> CepValidationUseCase(scope) }
    factory { (scope: CoroutineScope) -> ObserveFlagUseCase(scope, get()) }
    factory { (scope: CoroutineScope) -> ObserveFlagChangesUseCase(scope, get()) }
    factory { (scope: CoroutineScope) -> GetAccountUseCase(scope, get()) }
    factory { (scope: CoroutineScope) -> TokenUseCase(scope, get()) }
    factory { (scope: CoroutineScope) -> NewDayUseCase(scope, get()) }

    factory { (scope: CoroutineScope) -> GetRenegotiationAbTestFlag(scope, get()) }
    factory { (scope: CoroutineScope) -> TextFlowUseCase(scope, get()) }
    factory { (scope: CoroutineScope) -> StatementTypeUseCase(scope, get()) }
    factory { (scope: CoroutineScope) -> ObserveStatementUseCase(scope, get()) }
    factory { (scope: CoroutineScope) -> ObserveItemFlow(scope, get()) }
    factory { (scope: CoroutineScope) -> UpdateProfileUseCase(scope, get()) }
    factory { (scope: CoroutineScope) -> GiftCardListUseCase(scope, get()) }
    factory { (scope: CoroutineScope) -> RenegotiationUseCase(scope, get()) }
    // RangeValidationUseCase is one of the entries with no get(), so building it resolves no other
    // definition and depends only on the scope the caller passes.
    factory { (scope: CoroutineScope) -> RangeValidationUseCase(scope) }
    factory { (scope: CoroutineScope) -> ContactUpdateUseCase(scope, get()) }
    factory { (scope: CoroutineScope) -> ListHistoryUseCase(scope, get()) }
    factory { (scope: CoroutineScope) -> LoadDetailUseCase(scope, get()) }
    factory { (scope: CoroutineScope) -> FindByEmailUseCase(scope, get()) }
    // This is auth.login.LoginUseCase, a different class from the app.auth2 LoginUseCase
    // registered earlier with two dependencies. This one takes one dependency, and each has its
    // own key.
    factory { (scope: CoroutineScope) -> auth.login.LoginUseCase(scope, get()) }

    // Each flag getter is an ordinary factory: a new object per request, built with the caller's
    // scope and one dependency. This module holds no flag value between requests.
    factory { (scope: CoroutineScope) -> GetPixFlag(scope, get()) }
    factory { (scope: CoroutineScope) -> GetPaymentWithBankFlag(scope, get()) }
    factory { (scope: CoroutineScope) -> GetCardLiveFlag(scope, get()) }
    factory { (scope: CoroutineScope) -> GetCardUnlockFlag(scope, get()) }
    factory { (scope: CoroutineScope) -> GetSytarexFlag(scope, get()) }
    factory { (scope: CoroutineScope) -> GetRealtimeRemoteConfigFlag(scope, get()) }
    factory { (scope: CoroutineScope) -> GetBooleanFlagUseCase(scope, get()) }
    factory { (scope: CoroutineScope) -> SetFlagUseCase(scope, get()) }
    factory { (scope: CoroutineScope) -> LoadObservationUseCase(scope, get()) }
    factory { (scope: CoroutineScope) -> EvaluationUseCase(scope, get()) }
    factory { (scope: CoroutineScope) -> FetchByCodeUseCase(scope, get()) }
    factory { (scope: CoroutineScope) -> FlagCardPaymentUseCase(scope, get()) }
    factory { (scope: CoroutineScope) -> GetPixCaminhaoFlag(scope, get()) }
    factory { (scope: CoroutineScope) -> GetZenreRixParamsUseCase(scope, get()) }
    factory { (scope: CoroutineScope) -> GetRewardDetailUseCase(scope, get()) }
    // This winner lookup is built by GetZenreRixWinnerUseCaseFactory rather than an inline lambda,
    // unlike the other ZenreRix and draw entries around it. The parameters a caller must pass are
    // whatever that value reads.
    factory<GetZenreRixWinnerUseCase>(definition = GetZenreRixWinnerUseCaseFactory)
    factory { (scope: CoroutineScope) -> GetDrawOverviewUseCase(scope, get()) }
    factory { (scope: CoroutineScope) -> GetDrawStatusUseCase(scope, get()) }
    factory { (scope: CoroutineScope) -> GetBirthdayTruckSpecialDrawFlag(scope, get()) }
    factory { (scope: CoroutineScope) -> GetZenreRixByIdUseCase(scope, get()) }
    factory { (scope: CoroutineScope) -> LoadAllUseCase(scope, get()) }

    factory { (scope: CoroutineScope) -> UnitFlowUseCase(scope, get()) }

    factory { (scope: CoroutineScope) -> ListConsents(scope, get()) }
    factory { (scope: CoroutineScope) -> PatchPaymentBank(scope, get()) }
    factory { (scope: CoroutineScope) -> GetConsent(scope, get()) }
    factory { (scope: CoroutineScope) -> RevokeConsent(scope, get()) }
    factory { (scope: CoroutineScope) -> FetchPaymentBank(scope, get()) }

    factory { (scope: CoroutineScope) -> ObserveDueDatesUseCase(scope, get()) }
    factory { (scope: CoroutineScope) -> UploadImageWithJwt(scope, get()) }
    factory { (scope: CoroutineScope) -> GetLongFlagUseCase(scope, get()) }
    factory { (scope: CoroutineScope) -> StringFlowUseCase(scope, get()) }
    factory { (scope: CoroutineScope) -> GetRewardListUseCase(scope, get()) }
    factory { (scope: CoroutineScope) -> ObserveDueDatesRangeUseCase(scope, get()) }
    factory { (scope: CoroutineScope) -> FetchWithTimeUseCase(scope, get()) }
    factory { (scope: CoroutineScope) -> FetchByIdUseCase(scope, get()) }
    factory { (scope: CoroutineScope) -> ObserveDueDateByIdUseCase(scope, get()) }
    factory { (scope: CoroutineScope) -> GetEcommerceEnabledLiveFlag(scope, get()) }
    // StringFlagUseCase here and SetFloatFlagUseCase two lines down both come from definition
    // values. As with the other such entries, the explicit type argument is the lookup key, and
    // the value decides how the instance and its parameters are handled.
    factory<StringFlagUseCase>(definition = StringFlagUseCaseFactory)
    factory { (scope: CoroutineScope) -> VariationUseCase(scope, get()) }
    factory<SetFloatFlagUseCase>(definition = SetFloatFlagUseCaseFactory)

    // Each use case is created per request with the caller's CoroutineScope as its first parameter.

    factory { (scope: CoroutineScope) -> ChangePasswordUseCase(scope, get()) }
    factory { (scope: CoroutineScope) -> GetUserUseCase(scope, get()) }
    factory { (scope: CoroutineScope) -> FetchUserUseCase(scope, get()) }
    factory { (scope: CoroutineScope) -> ObserveNotificationUseCase(scope, get()) }
    factory { (scope: CoroutineScope) -> ObserveConfigUseCase(scope, get()) }
    factory { (scope: CoroutineScope) -> PreferencesUseCase(scope, get()) }
    factory { (scope: CoroutineScope) -> ReviewPromptUseCase(scope, get()) }
    // UploadImageUseCase from app.onboarding is registered only here and is unrelated to
    // digitization's UploadImage. It takes the caller's scope and one dependency.
    factory { (scope: CoroutineScope) -> UploadImageUseCase(scope, get()) }
    factory { (scope: CoroutineScope) -> LoadUseCase(scope, get()) }
    factory { (scope: CoroutineScope) -> CardRequestFlagUseCase(scope, get()) }
    factory { (scope: CoroutineScope) -> ValidateChoiceUseCase(scope) }
    factory { (scope: CoroutineScope) -> ProductBarcodeUseCase(scope, get()) }
    factory { (scope: CoroutineScope) -> GiftCardListUseCase(scope, get()) }
    factory { (scope: CoroutineScope) -> RenegotiationUseCase(scope, get()) }
    factory { (scope: CoroutineScope) -> RangeValidationUseCase(scope) }
    factory { (scope: CoroutineScope) -> ContactUpdateUseCase(scope, get()) }
    factory { (scope: CoroutineScope) -> GetDrawOverviewUseCase(scope, get()) }
    factory { (scope: CoroutineScope) -> GetDrawStatusUseCase(scope, get()) }
    factory { (scope: CoroutineScope) -> GetBirthdayTruckSpecialDrawFlag(scope, get()) }
    factory { (scope: CoroutineScope) -> ClearStatementUseCase(scope, get()) }
    factory { (scope: CoroutineScope) -> ObserveContactNameDueDateUseCase(scope, get()) }
    factory { (scope: CoroutineScope) -> SaveContactUseCase(scope, get()) }
    factory { (scope: CoroutineScope) -> SendRequestUseCase(scope, get()) }
    factory { (scope: CoroutineScope) -> ResendUseCase(scope, get()) }
    factory { (scope: CoroutineScope) -> SetFlagValueUseCase(scope, get()) }
    factory { (scope: CoroutineScope) -> OptionSelectionValidationUseCase(scope) }
    factory { (scope: CoroutineScope) -> RemoveFlagUseCase(scope, get()) }
    factory { (scope: CoroutineScope) -> UpdateStatusUseCase(scope, get()) }
    factory { (scope: CoroutineScope) -> FetchSessionUseCase(scope, get()) }
    // CodeUseCase and CategoryUseCase from app.usecase3, and NotesUseCase from usecase22, appear
    // only in this part of the module. CodeUseCase has its own key, separate from CodeFlowUseCase
    // above. All three take the caller's scope plus one dependency.
    factory { (scope: CoroutineScope) -> CodeUseCase(scope, get()) }
    factory { (scope: CoroutineScope) -> CategoryUseCase(scope, get()) }
    factory { (scope: CoroutineScope) -> NotesUseCase(scope, get()) }
    // The basic data's option lists (card register).
    factory { (scope: CoroutineScope) -> usecase.ObserveRepositoryUseCase(scope, get()) }
    // The card password screen's check of the typed PIN.
    factory { (scope: CoroutineScope) -> password.PasswordValidationUseCase(scope) }
}
