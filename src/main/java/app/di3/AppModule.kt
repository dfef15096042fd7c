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
import cardstatus.ObserveDataUseCase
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
import extra.ExtraFlowUseCase
import extra.ExtraUseCase
import featuretoggle.FeatureToggleFlowUseCase
import app.onboarding.GetConfigUseCase
import fetch.IdentifierUseCase
import data.fetch.LoadOptionsUseCase
import app.usecase.settings.ObserveSettingsUseCase
import payment.QrCodeUseCase
import fetch.ReportUseCase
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
import history.GetOpinionSurveyFlag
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
import items.LoadDataUseCase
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
import observe.ChangeStatusUseCase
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
import onboarding.LoginUseCase
import app.usecase.ObserveAccountUseCase
import statement.usecase.ObserveStatementUseCase
import cardflow.ObserveTypeFlow
import app.profile.ObserveUserCountUseCase
import onboarding.ObserveUsersUseCase
import usecases.PaymentsByDateUseCase
import app.onboarding.PreferencesUseCase
import app.onboarding.RegisterDeviceUseCase
import resend.ResendUseCase
import app.onboarding.SaveHomeDataUseCase
import onboarding.SaveUserUseCase
import domain.usecase.biometry.SimpleFetchUseCase
import statement.usecase.StatementTypeUseCase
import digitization.SubmitDigitizationResult
import app.auth2.SubmitRequestUseCase
import onboarding.UpdatePasswordUseCase
import app.onboarding.UpdateStatusUseCase
import app.onboarding.UpdateUserUseCase
import options.OptionsFlowUseCase
import options.OptionsUseCase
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
import profile.ObserveProfilesUseCase
import profile.ValidateSelectionUseCase
import orders.FetchPurchasesUseCase
import app.usecase6.LoadMasterDataUseCase
import evaluation.EvaluationUseCase
import app.flags.usecase.GetBooleanFlagUseCase
import app.zenrerix.GetDrawStatusUseCase
import app.flags.GetRealtimeRemoteConfigFlag
import consent.ListConsents
import statement.usecase.LoadObservationUseCase
import remoteconfig.RemoteFlagUseCase
import remoteconfig.SendReportUseCase
import app.flags.usecase.SetFlagUseCase
import app.card.usecase.UpdateProfileUseCase
import renegotiation.data.RenegotiationDetailsUseCase
import renegotiation.data.RenegotiationSummaryUseCase
import repository.ObserveRepositoryUseCase
import request.CheckPasswordUseCase
import app.onboarding.GetRequestStatusUseCase
import app.onboarding.ResetUseCase
import app.usecase7.GetRewardDetailUseCase
import app.sendrequest2.SendRequestUseCase
import session.LoadSessionUseCase
import signin.SignInUseCase
import product.ProductSkuUseCase
import slip.fetch.GetSlipUseCase
import store.ObserveStoreUseCase
import address.FetchAddressPageUseCase
import data.fetch.LoadSummaryUseCase
import sync.RepositoryUseCase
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
import validation.PasswordValidationUseCase
import app.phone.PhoneNumberValidator
import validation.SelectedOptionValidationUseCase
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
 * Definitions are lazy, so loading the module constructs nothing. A constructor parameter with no
 * matching definition only surfaces as an exception the first time the dependent type is
 * requested. Each binding is registered under the type in angle brackets, so asking for an
 * implementation class by its own name does not resolve.
 */
val AppModule = module {

    // This is the only single in the module. One DispatcherProvider is created on first request
    // and shared by everything that resolves it. Every other binding below is a factory and yields
    // a new instance per injection.
    single<DispatcherProvider> { DispatcherProviderImpl() }

    // These validators take no dependencies, so each injection builds a new one with nothing else
    // resolved.
    factory<CpfValidationUseCase> { CpfValidationUseCaseImpl() }
    factory<NameValidationUseCase> { NameValidationUseCaseImpl() }
    factory<BirthdayValidationUseCase> { BirthdayValidationUseCaseImpl() }
    factory<EmailValidationUseCase> { EmailValidationUseCaseImpl() }
    factory<OptionSelectionValidationUseCase> { OptionSelectionValidationUseCaseImpl() }
    factory<SelectedOptionValidationUseCase> { SelectedOptionValidationUseCaseImpl() }
    factory<PhoneNumberValidator> { PhoneNumberValidatorImpl() }
    factory<PasswordValidationUseCase> { PasswordValidationUseCaseImpl() }
    factory<AddressValidationUseCase> { AddressValidationUseCaseImpl() }

    factory<ValidateSelectedOptionUseCase> { ValidateSelectedOption() }
    factory<ValidateOptionalOptionUseCase> { ValidateOptionalOption() }
    factory<ValidateOptionSelectionUseCase> { ValidateOptionSelection() }
    factory<ValidateChoiceUseCase> { ValidateChoice() }
    factory<CheckPasswordUseCase> { CheckPasswordUseCaseImpl() }
    factory<LoadAggregationUseCase> { DefaultLoadAggregation(get()) }
    factory<ObserveRepositoryUseCase> { ObserveValid() }
    factory<AddressByCepUseCase> { AddressCepLookup(get()) }
    factory<MasterDataUseCase> { MasterDataUseCaseImpl(get()) }
    factory<VerifyCodeUseCase> { VerifyCodeUseCaseImpl(get()) }
    // ApiService is bound to its own concrete type, so the same class is both the lookup key and
    // the implementation. As a factory, each consumer receives its own ApiService.
    factory<ApiService> { ApiService(get()) }
    factory<ClearStatementUseCase> { ClearStatement() }
    factory<ObserveContactNameDueDateUseCase> { ObserveContactNameDueDate() }
    // This is bound to its own type with no dependencies. The next definition, GetContactUseCase,
    // differs because it needs one resolved dependency.
    factory<SaveContactUseCase> { SaveContactUseCase() }
    factory<GetContactUseCase> { GetContactUseCase(get()) }
    factory<GetSlipUseCase> { GetSlipUseCaseImpl(get()) }
    factory<ObserveContactDueDateUseCase> { ObserveContactDueDateUseCase(get()) }
    factory<AccountEmailUseCase> { AccountEmailUseCase(get()) }
    // These three dependencies resolve by parameter type, as does RenegotiationSummaryUseCaseImpl
    // below. Each injection rebuilds the use case, and any of its dependencies that are themselves
    // factories are rebuilt too.
    factory<RenegotiationDetailsUseCase> { RenegotiationDetailsUseCaseImpl(get(), get(), get()) }
    factory<RenegotiationSummaryUseCase> { RenegotiationSummaryUseCaseImpl(get(), get(), get()) }
    factory<LoadPageUseCase> { LoadPage(get()) }
    factory<UploadImage> { UploadImageUseCase(get()) }

    factory<UploadDocument> { UploadDocumentUseCase(get()) }

    factory<CardGuidUseCase> { CardGuidUseCaseImpl(get()) }

    factory<GetRegisterFlowUseCase> { GetRegisterFlowUseCaseImpl(get()) }
    factory<UpdateUserUseCase> { UpdateUserUseCaseImpl(get(), get(), get()) }

    factory<FetchSessionUseCase> { SessionFlow(get()) }
    factory<SaveUserUseCase> { UpdateUser(get()) }
    factory<GetCardRegistrationStepUseCase> { GetEachStepStatus(get()) }

    factory<ObserveTypeFlow> { ObserveTypeFlowImpl(get()) }
    factory<ChangeBiometryUseCase> { ChangeBiometryUseCaseImpl(get()) }
    factory<LoginUseCase> { LoginUseCaseImpl(get()) }
    factory<DeleteUserUseCase> { DeleteUserUseCaseImpl(get(), get(), get()) }
    factory<PostalCodeSearchUseCase> { ZipcodeUseCase(get()) }
    factory<FetchByKeyUseCase> { FetchUseCase(get()) }
    factory<ObserveIdUseCase> { ObserveId(get()) }

    factory<SendRequestUseCase> { ProxyUseCase(get()) }
    factory<ResendUseCase> { ProxyResendUseCase(get()) }
    factory<UpdateStatusUseCase> { UpdateStatusUseCaseImpl(get(), get(), get()) }
    factory<GetRequestStatusUseCase> { FlowUseCaseImpl(get()) }
    factory<RegisterPasswordUseCase> { PasswordUseCase(get()) }

    factory<BiometryAuthUseCase> { AuthFlowAdapter(get()) }
    factory<CancelReasonUseCase> {
        CancelReasonUseCase(get(), get())
    }
    // The four get() calls resolve by the types of CardStatusUseCase's constructor parameters in
    // order. It is bound to its own class, so consumers request CardStatusUseCase directly.
    factory<CardStatusUseCase> { CardStatusUseCase(get(), get(), get(), get()) }
    factory<SummaryUseCase> { SummaryUseCaseImpl(get()) }
    factory<StatementByDateUseCase> { StatementByDateUseCaseImpl(get()) }
    factory<SignInUseCase> { SignInUseCase(get()) }

    factory<AuthUseCase> { AuthUseCaseImpl(get()) }
    factory<LookupUserUseCase> { LookupUseCase(get()) }
    // Each get() is resolved by the type of the constructor parameter in its position, so these
    // ten calls can return ten different dependencies. Adding or reordering constructor parameters
    // needs only a matching number of get() calls, provided every parameter type has a definition.
    factory<SubmitRequestUseCase> { SubmitUseCase(get(), get(), get(), get(), get(), get(), get(), get(), get(), get()) }
    factory<ValidateDeviceUseCase> { ValidateUseCase(get()) }
    factory<GetCampaignUseCase> { FlagObserver(get()) }
    factory<SubmitDigitizationResult> { SubmitDigitizationResultUseCase(get()) }

    factory<GetUserListUseCase> { GetUserListUseCaseImpl(get()) }

    // The instance is built from a value the caller passes with parametersOf when injecting, not
    // from the container. Injecting ParamsUseCase without that parameter fails when this
    // definition runs. Because this is a factory, each injection site may pass a different value.
    factory<ParamsUseCase> { params -> ParamsUseCase(params.get()) }
    factory<SetBooleanFlagUseCase> { SetBooleanFlagUseCaseImpl(get()) }
    // The key comes from the caller's parameters, as in ParamsUseCase above. Every injection site
    // must supply it, because params.get() reads only the injection parameters.
    factory<EmptyKeyFlagUseCase> { params -> EmptyKeyFlagUseCase(params.get()) }
    // The argument is taken from the injection parameters, so it is not shared through the
    // container. A plain get() here would resolve it from the container instead.
    factory<BooleanFlagUseCase> { params -> BooleanFlagUseCase(params.get()) }
    factory<RemoveFlagUseCase> { RemoveFlagUseCase(get(), get()) }
    factory<ChangePasswordUseCase> { ChangePasswordUseCaseImpl(get(), get(), get()) }

    // The lambda returns IdSubjectUseCase itself rather than constructing anything. So although
    // this is declared as a factory, every request yields the same instance, and any state it
    // holds is shared by all consumers.
    factory<IdSubjectUseCase> { IdSubjectUseCase }
    factory<LoadOptionsUseCase> { LoadOptionsUseCaseImpl(get(), get(), get()) }
    // ThirdPartyValidation and HeaderGenerator are not resolved through Koin. The first is
    // referenced directly, and the second is constructed anew on every call. Replacing either for
    // a test means editing this line rather than overriding a definition.
    factory<UpdateTermsUseCase> { UpdateTermsUseCase(get(), ThirdPartyValidation, get(), get(), HeaderGenerator()) }
    factory<LoadSummaryUseCase> { LoadSummaryUseCase(get(), get()) }
    factory<QuestionRatingUseCase> { QuestionRatingUseCaseImpl(get()) }
    factory<ReportUseCase> { ReportUseCaseImpl(get(), get()) }

    factory<LoadUserDataUseCase> { LoadUserDataUseCaseImpl(get()) }
    factory<SaveHomeDataUseCase> { HomeDataAdapter(get()) }
    factory<GetUserCardDataUseCase> { GetUserCardDataUseCase(get()) }
    factory<ClearUserCardDataUseCase> { ClearUserCardDataUseCase(get()) }

    factory<PaymentsByDateUseCase> { FlowUseCaseAdapter(get()) }
    factory<ObserveDataUseCase> { LoadUseCaseAdapter(get()) }
    factory<BellaRaUseCase> { BellaRaUseCaseImpl(get()) }
    factory<MonthYearUseCase> { MonthYearFlow(get(), get(), get()) }
    factory<InvoiceListFlowUseCase> { InvoiceListFlowUseCaseImpl(get(), get()) }
    factory<DeviceIdUseCase> { DeviceUseCase(get(), get(), get(), get()) }
    factory<ResetUseCase> { ResetUseCaseImpl(get()) }
    factory<SetUserFlagUseCase> { SetUserFlagUseCaseImpl(get()) }
    factory<DueDateUseCase> { DueDateUseCaseImpl(get(), get(), get()) }
    factory<UpdatePasswordUseCase> { ChangePassword(get()) }
    factory<ChangeStatusUseCase> { FlowStatusUpdateUseCase(get()) }
    // The name suggests caching, but this is registered as a factory. Each injection gets a new
    // instance, so anything held in its fields is not shared across consumers. The same applies to
    // CachedReason below and to CacheWithLog.
    factory<RegisterDeviceUseCase> { CachedUseCase(get(), get(), get()) }
    factory<CancellationReasonsUseCase> { CachedReason(get()) }

    factory<GetConfigUseCase> { ObserveConfig(get()) }
    factory<ReviewPromptUseCase> { ReviewPromptUseCaseImpl(get(), get(), get()) }
    factory<PreferencesUseCase> { PingUseCase(get()) }
    factory<FetchUserUseCase> { FetchUserUseCaseImpl(get()) }
    factory<ObserveNotificationUseCase> { NotificationUseCaseImpl(get()) }

    factory<ObserveUsersUseCase> { ObserveUsersUseCaseImpl(get(), get(), get()) }
    factory<ObserveAccountUseCase> { ObserveAccountImpl(get()) }
    factory<ObserveUserCountUseCase> { ObserveUserCountUseCaseImpl(get(), get(), get()) }
    factory<ObserveUserByUrlUseCase> { ObserveUserByUrlUseCaseImpl(get()) }
    factory<ObserveProfilesUseCase> { ObserveUsersUseCaseFlow(get()) }
    factory<AddressPageUseCase> { DeepLinkUseCase(get()) }
    factory<ValidateSelectionUseCase> { ValidationUseCase(get()) }
    factory<DescriptionUseCase> { CompletedTypesUseCase(get()) }
    factory<ContactFlowUseCase> { ContactFlowUseCaseImpl() }
    factory<SetLongFlagUseCase> { ValueUseCaseFlow(get()) }
    factory<LongFlagUseCase> { MonitorUseCase(get()) }
    // Seven dependencies are resolved for each injection. Because every one of them that is a
    // factory is created again, injecting this in several places builds separate dependency
    // graphs.
    factory<CodeFlowUseCase> { CodeFlowUseCaseImpl(get(), get(), get(), get(), get(), get(), get()) }
    factory<IdentifierUseCase> { EnumUseCase(get()) }
    factory<QrCodeUseCase> { FlagQrHandler(get()) }
    factory<CheckEcommerceEmailUseCase> { HookRegisterEmailUseCase(get()) }
    factory<PaymentConfirmationViaQrCodeUseCase> { ConfirmationUseCase(get(), get()) }
    factory<ObserveSettingsUseCase> { SettingsFlow(get()) }
    factory<FeatureToggleFlowUseCase> { FlowToggle(get()) }
    // This is a factory, so each consumer gets a new CacheWithLog. Any state kept in the instance
    // lives only as long as that consumer.
    factory<FeatureToggleCacheUseCase> { CacheWithLog(get(), get(), get()) }
    factory<ObserveStoreUseCase> { ObserveStoreUseCaseImpl(get()) }
    // Five dependencies are resolved per request. A missing definition for any of them is reported
    // only when ObserveConfigUseCase is first injected.
    factory<ObserveConfigUseCase> { FlowConfigHandler(get(), get(), get(), get(), get()) }

    // Four dependencies are resolved by constructor parameter type. This is a factory, so each
    // consumer gets a separate LoadUser.
    factory<LoadSessionUseCase> { LoadUser(get(), get(), get(), get()) }
    factory<SetFlagValueUseCase> { SetFlagValueUseCaseImpl(get()) }
    factory<GetUserUseCase> { GetUserUseCaseImpl(get()) }

    factory<GetAllItemsUseCase> { GetAllItemsUseCaseImpl(get(), get()) }
    factory<PaymentFlowUseCase> { PaymentFlow(get()) }
    factory<CollectInputUseCase> { CollectInputUseCaseImpl() }
    // The interface is bound to its nested RealFetchUseCase, which is created with no
    // dependencies.
    factory<SimpleFetchUseCase> { SimpleFetchUseCase.RealFetchUseCase() }
    factory<LoadUserStatementUseCase> { LoadUserStatement() }

    factory<LoadUsersUseCase> { UsersUseCases(get()) }
    factory<GetUserByIdUseCase> { UserByIdUseCase(get(), get()) }
    factory<LoadMasterDataUseCase> { LoadMasterDataUseCaseImpl(get()) }
    factory<ObserveAuthUseCase> { ObserveAuthUseCaseImpl(get()) }

    factory<FetchPurchasesUseCase> { FetchPurchasesUseCaseImpl(get(), get(), get()) }
    factory<FetchOrderDetailUseCase> { FetchOrderDetailUseCaseImpl(get()) }
    factory<FetchOrderUseCase> { FetchOrderUseCaseImpl(get(), get(), get()) }
    factory<GetTermsUseCase> { GetTermsUseCaseImpl(get()) }
    factory<SaveAddressUseCase> { UseCaseAdapter(get()) }
    factory<UpdateAddressUseCase> { AddressUseCaseAdapter(get()) }
    factory<GetItemFlowUseCase> { AddressFlowGenerator(get()) }
    factory<GetAddressByIdUseCase> { AddressIdUseCase(get()) }
    factory<FetchAddressPageUseCase> { FetchUseCaseNew(get()) }
    factory<ObserveItemsUseCase> { ObserveItemsUseCaseImpl(get()) }
    factory<RenewIncomeSourceUseCase> { GetEligibility(get()) }

    factory<LoadUseCase> { LoadUseCaseImpl(get()) }
    factory<CardRequestFlagUseCase> { FlagStyleContext(get()) }
    factory<ProductBarcodeUseCase> { BarcodeProductUseCase(get()) }
    factory<ProductPageUseCase> { PageUseCase(get()) }
    factory<ProductCreateUseCase> { CreateProductUseCase(get()) }
    factory<ProductSkuUseCase> { SkuUseCase(get()) }
    factory<ObserveHealthUseCase> { HealthUseCaseImpl(get()) }
    factory<LoadDataUseCase> { LoadDataUseCaseImpl(get()) }
    factory<ObserveItemUseCase> { ObserveItemUseCaseImpl(get(), get()) }
    factory<LoadRegistrationUseCase> { LoadRegistrationUseCaseImpl(get()) }
    factory<LimitFlagUseCase> { LimitFlagUseCaseImpl(get()) }
    factory<CepValidationUseCase> { CepValidationUseCaseImpl(get()) }
    factory<ObserveFlagUseCase> { ObserveFlagUseCaseImpl(get()) }
    factory<ObserveFlagChangesUseCase> { ObserveFlagChangesUseCaseImpl(get()) }
    factory<GetAccountUseCase> { GetAccountUseCaseImpl(get()) }
    factory<TokenUseCase> { TokenUseCaseImpl() }
    factory<NewDayUseCase> { ToggleUseCase(get()) }

    // RemoteConfigUseCase here and RemoteConfigUseCaseImpl further down are separate classes bound
    // to different flag types. Changing one does not affect the other's binding.
    factory<GetRenegotiationAbTestFlag> { RemoteConfigUseCase(get()) }
    factory<TextFlowUseCase> { TextFlow(get(), get(), get(), get()) }
    factory<StatementTypeUseCase> { StatementTypeUseCaseImpl(get()) }
    factory<ObserveStatementUseCase> { ObserveStatement(get(), get()) }
    factory<ObserveItemFlow> { ObserveItemFlowImpl(get()) }
    factory<UpdateProfileUseCase> { UpdateProfileUseCaseImpl(get()) }
    factory<GiftCardListUseCase> { CardListUseCaseImpl(get()) }
    factory<RenegotiationUseCase> { RenegotiationUseCaseFlow(get()) }
    factory<RangeValidationUseCase> { RangeUseCase(get()) }
    factory<ContactUpdateUseCase> { ValidateContactFlow(get()) }
    factory<ListHistoryUseCase> { ListHistoryUseCaseImpl(get()) }
    factory<LoadDetailUseCase> { LoadDetailUseCaseImpl(get()) }
    factory<FindByEmailUseCase> { FindByEmailUseCaseImpl(get()) }

    // This is a different class from RemoteConfigUseCase, which is bound to
    // GetRenegotiationAbTestFlag above. Each is bound to its own flag type.
    factory<GetPixFlag> { RemoteConfigUseCaseImpl(get()) }
    factory<GetPaymentWithBankFlag> { EnableFlagUseCase(get()) }
    factory<GetCardLiveFlag> { CardLiveStatusUseCase(get()) }
    factory<GetCardUnlockFlag> { CardUnlockUseCase(get()) }
    factory<GetOpinionSurveyFlag> { GetOpinionSurveyFlagImpl(get()) }
    factory<GetRealtimeRemoteConfigFlag> { GetRealtimeRemoteConfigFlagImpl(get()) }
    factory<GetBooleanFlagUseCase> { GetBooleanUseCase(get()) }
    // This definition only spans several lines. It behaves like the single-line factories around
    // it.
    factory<SetFlagUseCase> {
        SetFlagUseCase(get())
    }
    factory<SendReportUseCase> { SendReportUseCaseImpl(get(), get()) }
    factory<LoadObservationUseCase> { LoadObservationUseCaseImpl(get()) }
    factory<EvaluationUseCase> { EvaluationUseCaseImpl(get(), get()) }
    factory<FetchByCodeUseCase> { FetchByCodeUseCaseImpl(get()) }
    factory<FlagCardPaymentUseCase> { FlagCardPaymentUseCaseImpl(get()) }
    factory<GetPixCaminhaoFlag> { PixTruckEnabledUseCase(get()) }
    factory<GetZenreRixParamsUseCase> { GetZenreRixParamsUseCaseImpl(get()) }
    factory<GetRewardDetailUseCase> { GetRewardDetail(get(), get(), get()) }
    factory<GetZenreRixWinnerUseCase> { RealtimeWinnerUseCase(get()) }
    factory<GetDrawOverviewUseCase> { GetDrawOverviewUseCaseImpl(get()) }
    factory<GetDrawStatusUseCase> { GetDrawStatusUseCaseImpl(get()) }
    factory<GetBirthdayTruckSpecialDrawFlag> { GetBirthdayTruckSpecialDrawFlagImpl(get()) }
    factory<GetZenreRixByIdUseCase> { ZenreRixByIdUseCase(get(), get()) }
    factory<LoadAllUseCase> { LoadAllUseCaseImpl(get(), get(), get(), get()) }

    factory<RepositoryUseCase> { RepositoryUseCaseImpl(get()) }
    factory<UnitFlowUseCase> { UnitFlowUseCaseImpl(get()) }

    factory<ListConsents> { ListConsentsUseCase(get()) }
    factory<PatchPaymentBank> { PatchPaymentBankUseCase(get()) }
    factory<GetConsent> { GetConsentUseCase(get()) }
    factory<RevokeConsent> { RevokeConsentUseCase(get()) }
    factory<FetchPaymentBank> { FetchPaymentBankUseCase(get()) }

    factory<ObserveDueDatesUseCase> { ObserveDueDatesUseCaseImpl(get()) }
    // UploadImageWithJwt and UploadImage above are separate types with separate implementations.
    // Injecting one never yields the other.
    factory<UploadImageWithJwt> { UploadImageImpl(get()) }
    factory<GetLongFlagUseCase> { GetLongFlagUseCaseImpl(get()) }
    factory<StringFlowUseCase> { ReactiveUseCaseImpl(get()) }
    factory<GetRewardListUseCase> { GetRewardListUseCase(get(), get(), get()) }
    factory<ObserveDueDatesRangeUseCase> { ObserveDueDatesRangeUseCaseImpl(get()) }
    factory<FetchWithTimeUseCase> { ObserveDueDatesWithTimeUseCaseImpl(get(), get(), get()) }
    factory<FetchByIdUseCase> { FetchByIdUseCaseImpl(get(), get()) }
    factory<ObserveDueDateByIdUseCase> { ObserveDueDateByIdUseCaseImpl(get(), get(), get(), get()) }
    factory<GetEcommerceEnabledLiveFlag> { GetEcommerceEnabledLiveFlagImpl(get()) }
    factory<ExtraUseCase> { ExtraUseCaseImpl(get()) }
    factory<OptionsUseCase> { OptionsUseCaseImpl(get()) }
    factory<OptionsFlowUseCase> { OptionsFlowUseCaseImpl(get()) }
    factory<ExtraFlowUseCase> { ExtraFlowUseCaseImpl(get()) }
    factory<RemoteFlagUseCase> { RemoteFlagUseCaseImpl(get()) }

    // Each use case is created per request with the caller's CoroutineScope as its first parameter.

    // Callers must pass the scope as a parameter (parametersOf(scope)); resolving any of these
    // without it fails, because each lambda destructures a CoroutineScope as its first parameter.
    // Being factories, every resolution builds a new instance, so work started in that scope ends
    // when the caller cancels it. Sources such as SettingsStore are looked up with get() at
    // creation time, so each one must be declared in a module loaded into the same container.
    factory { (scope: CoroutineScope) -> ChangePasswordUseCase(scope, get<SettingsStore>()) }
    factory { (scope: CoroutineScope) -> GetUserUseCase(scope, get<SettingsStore>()) }
    factory { (scope: CoroutineScope) -> FetchUserUseCase(scope, get<RecordSyncSource>()) }
    factory { (scope: CoroutineScope) -> ObserveNotificationUseCase(scope, get<AppStateSource>()) }
    factory { (scope: CoroutineScope) -> ObserveConfigUseCase(scope, get<ArticleSource>()) }
    factory { (scope: CoroutineScope) -> PreferencesUseCase(scope, get<AppStateSource>()) }
    factory { (scope: CoroutineScope) -> ReviewPromptUseCase(scope, get<AppStateSource>()) }
    factory { (scope: CoroutineScope) -> UploadImageUseCase(scope, get<AppStateSource>()) }
    factory { (scope: CoroutineScope) -> LoadUseCase(scope, get<RecordSource>()) }
    factory { (scope: CoroutineScope) -> CardRequestFlagUseCase(scope, get<ItemSyncStore>()) }
    // Takes only the scope and no source, so resolving it depends on nothing else in the
    // container.
    factory { (scope: CoroutineScope) -> ValidateChoiceUseCase(scope) }
    factory { (scope: CoroutineScope) -> ProductBarcodeUseCase(scope, get<ListingSource>()) }
    factory { (scope: CoroutineScope) -> GiftCardListUseCase(scope, get<CatalogSource>()) }
    factory { (scope: CoroutineScope) -> RenegotiationUseCase(scope, get<CatalogSource>()) }
    // Scope only, like ValidateChoiceUseCase, with no source lookup.
    factory { (scope: CoroutineScope) -> RangeValidationUseCase(scope) }
    factory { (scope: CoroutineScope) -> ContactUpdateUseCase(scope, get<CatalogSource>()) }
    factory { (scope: CoroutineScope) -> GetDrawOverviewUseCase(scope, get<CurrencySource>()) }
    factory { (scope: CoroutineScope) -> GetDrawStatusUseCase(scope, get<CurrencySource>()) }
    // Follows the same per-request pattern although its name does not end in UseCase. It shares
    // ItemSyncStore with CardRequestFlagUseCase.
    factory { (scope: CoroutineScope) -> GetBirthdayTruckSpecialDrawFlag(scope, get<ItemSyncStore>()) }
    factory { (scope: CoroutineScope) -> ClearStatementUseCase(scope, get<ProductCatalogSource>()) }
    factory { (scope: CoroutineScope) -> ObserveContactNameDueDateUseCase(scope, get<ProductCatalogSource>()) }
    factory { (scope: CoroutineScope) -> SaveContactUseCase(scope, get<ProductCatalogSource>()) }
    factory { (scope: CoroutineScope) -> SendRequestUseCase(scope, get<AdSource>()) }
    factory { (scope: CoroutineScope) -> ResendUseCase(scope, get<AdSource>()) }
    factory { (scope: CoroutineScope) -> SetFlagValueUseCase(scope, get<ShippingSource>()) }
    // Scope only, with no source lookup.
    factory { (scope: CoroutineScope) -> OptionSelectionValidationUseCase(scope) }
    factory { (scope: CoroutineScope) -> RemoveFlagUseCase(scope, get<SettingsStore>()) }
    factory { (scope: CoroutineScope) -> UpdateStatusUseCase(scope, get<AppStateSource>()) }
    factory { (scope: CoroutineScope) -> FetchSessionUseCase(scope, get<AppStateSource>()) }
    factory { (scope: CoroutineScope) -> CodeUseCase(scope, get<AppConfigSource>()) }
    factory { (scope: CoroutineScope) -> CategoryUseCase(scope, get<AppConfigSource>()) }
}
