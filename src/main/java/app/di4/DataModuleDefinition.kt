package app.di4

import app.cardregister.view.BottomSheetController
import app.cardregister.view.CardAuthView
import app.cardregister.view.CepDialogView
import app.cardregister.view.CepRegisterFlowView
import app.cardregister.view.CepRegisterView
import app.cardregister.view.PasswordView
import app.cardregister.view.ValueView
import app.nav.callbacks.CollectionCallbacks
import app.nav.callbacks.DialogCallbacks
import app.nav.callbacks.LifecycleCallbacks
import app.nav.callbacks.ListCallbacks
import app.nav.callbacks.Navigator
import app.nav.callbacks.ScreenCallbacks
import app.nav.callbacks.ShoppingCallbacks
import app.nav.callbacks.VisibilityCallbacks
import app.passwordcard.PasswordCardCallbacks
import card.callbacks.ActionListener
import card.callbacks.AmountListener
import card.callbacks.ExtendedStepListener
import card.callbacks.FormActions
import card.callbacks.PaymentSheet
import card.callbacks.ScrollListener
import card.callbacks.StatementView
import card.callbacks.StepListener
import card.home.CardHomeActions
import galvonix.ChatCallbacks
import navigation.AuthenticationCoordinator
import org.koin.dsl.ModuleDeclaration
import registration.update.success.UpdateRegistrationActions
import slip.callbacks.SlipListener

// Each factory takes the hosting Fragment as its first parameter.
internal val DataModuleDefinition: ModuleDeclaration = {
    factory<CardHomeActions>(definition = LoginFragmentFactory)
    factory<PasswordCardCallbacks>(definition = CardRequestNavigatorFactory)
    factory<ChatCallbacks>(definition = HomeNavigatorFactory)
    factory<VisibilityCallbacks>(definition = PasswordRouterFactory)
    factory<CepRegisterView>(definition = ProfileFragmentFactory)
    factory<CepRegisterFlowView>(definition = SettingsFragmentFactory)
    factory<AuthenticationCoordinator>(definition = SettingsFragmentFactory)
    factory<CardAuthView>(definition = SearchFragmentFactory)
    factory<CepDialogView>(definition = NotesFragmentFactory)
    factory<PasswordView>(definition = ProfileEditFragmentFactory)
    factory<ValueView>(definition = FeedFragmentFactory)
    factory<BottomSheetController>(definition = DetailFragmentFactory)
    factory<FormActions>(definition = ListFragmentFactory)
    factory<StatementView>(definition = StatsFragmentFactory)
    factory<PaymentSheet>(definition = ReportFragmentFactory)
    factory<SlipListener>(definition = MediaFragmentFactory)
    factory<ExtendedStepListener>(definition = ProgressFragmentFactory)
    factory<StepListener>(definition = AlertFragmentFactory)
    factory<ScrollListener>(definition = BadgeFragmentFactory)
    factory<UpdateRegistrationActions>(definition = ThemeFragmentFactory)
    factory<ActionListener>(definition = CommentFragmentFactory)
    factory<DialogCallbacks>(definition = UploadFragmentFactory)
    factory<Navigator>(definition = MyAccountNavigatorFactory)
    factory<ShoppingCallbacks>(definition = ShoppingNavigatorFactory)
    factory<ScreenCallbacks>(definition = AddressNavigatorFactory)
    factory<ListCallbacks>(definition = AccountNavigatorImplFactory)
    factory<AmountListener>(definition = PaymentNavigatorFactory)
    factory<CollectionCallbacks>(definition = CancelServiceNavigatorFactory)
    factory<LifecycleCallbacks>(definition = AccountNavigatorFactory)
}
