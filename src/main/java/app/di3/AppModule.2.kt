package app.di3

import app.onboarding.ChangePasswordUseCase
import app.onboarding.FetchSessionUseCase
import app.onboarding.GetUserUseCase
import app.onboarding.PreferencesUseCase
import app.onboarding.ReviewPromptUseCase
import app.onboarding.SetFlagValueUseCase
import app.onboarding.UpdateStatusUseCase
import app.onboarding.UploadImageUseCase
import app.config2.ObserveConfigUseCase
import app.useCases.LoadUseCase
import giftcard.usecase.GiftCardListUseCase
import app.zenrerix.GetDrawOverviewUseCase
import app.zenrerix.GetDrawStatusUseCase
import clear.usecase.ClearStatementUseCase
import app.sendrequest2.SendRequestUseCase
import app.phone.OptionSelectionValidationUseCase
import cardrequest.CardRequestFlagUseCase
import app.renegotiation.usecase.RenegotiationUseCase
import app.renegotiation.usecase.RangeValidationUseCase
import dueDate.contact.ObserveContactNameDueDateUseCase
import resend.ResendUseCase
import app.payment.flow.RemoveFlagUseCase
import app.usecase3.CodeUseCase
import app.usecase3.CategoryUseCase
import app.auth2.FetchUserUseCase
import app.usecase6.ValidateChoiceUseCase
import app.flags.GetBirthdayTruckSpecialDrawFlag
import contact.SaveContactUseCase
import app.usecase.ObserveNotificationUseCase
import product.ProductBarcodeUseCase
import app.contact.usecase.ContactUpdateUseCase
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
import org.koin.dsl.module

// Each use case is created per request with the caller's CoroutineScope as its first parameter.
val appModule = module {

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
