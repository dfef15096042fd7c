/*
 * Success callback for a DetailViewModel user load: it stores the user data as currentItem first,
 * then starts one of two follow-up calls chosen by userSituation.
 */
package app.viewmodel3

import app.userdata.UserModel
import domain.codes.CodeType

internal class DataLoadedHandler(
    private val owner: DetailViewModel,
) : Function1<UserModel, Unit> {
    override fun invoke(userModel: UserModel) {
        val userData = userModel.userData
        owner.currentItem = userData
        // A reference match on CodeType.UD runs cache; any other value runs subscription, whose
        // outcomes both land in errorState.
        if (userData.userSituation === CodeType.UD) {
            owner.cache.execute(
                onError = LoadingStateErrorReporter(owner),
                onSuccess = FlagUpdater(owner),
            )
        } else {
            owner.subscription.execute(
                onError = ErrorReporter(owner),
                onSuccess = ResultFlagSetter(owner),
            )
        }
    }
}
