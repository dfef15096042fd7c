/*
 * Decides which card-registration step a user must complete next. createFlow collects the user
 * model for the requested flow and, for each emission, emits the user paired with the first step
 * whose data is still missing, checked in a fixed order. If the repository flow itself fails, the
 * error is swallowed and a blank user with step NONE is emitted instead, while other errors are
 * rethrown.
 */
package app.onboarding

import app.model2.GenericDataModel
import app.onboarding.GetCardRegistrationStepUseCase.RegistrationStep.*
import app.repository.AppStateSource
import app.status.ProcessStatus
import app.usecase5.CoroutineUseCase
import app.userdata.BasicDataModel
import app.userdata.IncomeDataModel
import app.userdata.UserAddressModel
import app.userdata.UserDataModel
import app.userdata.UserFlow
import app.userdata.UserFlow.REGISTER_CARD
import app.userdata.UserModel
import domain.codes.CodeType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import payment.error.NameRequiredError

/** Registration steps for card. */
class GetCardRegistrationStepUseCase(
  scope: CoroutineScope,
  private val userRepository: AppStateSource,
) : CoroutineUseCase<Pair<UserModel, GetCardRegistrationStepUseCase.RegistrationStep>, GetCardRegistrationStepUseCase.Params>(scope) {

  override fun createFlow(params: Params?): Flow<Pair<UserModel, RegistrationStep>> {
    return flow {
      if (params != null) {
        // Only the catch operator below sets this, so the outer catch can tell repository failures
        // apart from errors thrown downstream, such as by emit.
        var upstreamFailed = false
        try {
          // The second argument is the same flag GetRegisterFlowUseCase passes as
          // shouldGetLoggedUser, and here it is fixed to false.
          userRepository
            .observeOrders(params.flow, false)
            .catch { upstreamFailed = true; throw it }
            .collect {
              val userData = it.userData
              val phoneNumberGuid = userData.phoneNumber.guid
              @Suppress("SENSELESS_COMPARISON")
              val incomeGuid = userData.incomeData.income?.guid
              @Suppress("SENSELESS_COMPARISON")
              val facePhotoGuid = userData.facePhoto.guid
              val expirationDateGuid = userData.expirationDay.guid

              // Branches are tried top to bottom, so the earliest missing item wins: a user with a
              // password and a full name but a blank phone guid gets PHONE_NUMBER even if the
              // address is also blank.
              when {
                userData.renraVo.isBlank() -> {
                  emit(it to DIGITAL_PASSWORD)
                }
                userData.basicData.fullName.isBlank() -> {
                  emit(it to BASIC_DATA)
                }
                phoneNumberGuid == null || phoneNumberGuid.isBlank() -> {
                  emit(it to PHONE_NUMBER)
                }

                userData.address.hasBlankFields() -> {
                  emit(it to ADDRESS)
                }
                incomeGuid == null || incomeGuid.isBlank() -> {
                  emit(it to INCOME)
                }

                // The user moves past document selection only with a document photo and a
                // non-blank face photo guid; otherwise the else branch asks for SELECT_DOCUMENT.
                userData.documentPhoto.isNotEmpty()
                  && facePhotoGuid != null
                  && !facePhotoGuid.isBlank()
                -> {
                  // A missing expiration-date guid yields CARD_EXPIRATION_DATE, and only a set one
                  // leads to CONFIRM_DATA.
                  if (expirationDateGuid == null || expirationDateGuid.isBlank()) {
                    emit(it to CARD_EXPIRATION_DATE)
                  } else {
                    emit(it to CONFIRM_DATA)
                  }
                }

                else -> {
                  emit(it to SELECT_DOCUMENT)
                }
              }
            }
        } catch (e: Throwable) {
          if (!upstreamFailed) throw e
          // On repository failure, emit an empty user for the requested flow
          emit(
            UserModel(
              params.flow,
              UserDataModel(
                "",
                "",
                BasicDataModel(),
                GenericDataModel(),
                UserAddressModel(),
                IncomeDataModel(null, null, null, null),
                LinkedHashMap(),
                GenericDataModel(),
                GenericDataModel(),
                ProcessStatus.NONE,
                CodeType.UD,
                false,
                "",
                0,
              ),
            ) to NONE
          )
        }
      } else {
        // Null params fail inside the flow builder, so the error surfaces on collection rather
        // than at createFlow as in the other use cases.
        throw NameRequiredError()
      }
    }
  }

  /**
   * Defaults to REGISTER_CARD, so Params() checks the card registration flow.
   */
  data class Params(
    val flow: UserFlow = REGISTER_CARD,
  )

  enum class RegistrationStep {
    NONE,
    DIGITAL_PASSWORD,
    BASIC_DATA,
    PHONE_NUMBER,
    ADDRESS,
    INCOME,
    SELECT_DOCUMENT,
    CARD_EXPIRATION_DATE,
    CONFIRM_DATA
  }
}
