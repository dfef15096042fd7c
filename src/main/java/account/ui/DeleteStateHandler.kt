/*
 * Runs the owner's profile use case, then its card use case, sending card errors to
 * ReportRequestFailure and success to DeleteSuccessHandler.
 */
package account.ui

class DeleteStateHandler(val owner: AccountViewModel) : (Unit) -> Unit {
    override fun invoke(it: Unit) {
        owner.profileLazy.value.execute()
        owner.cardLazy.value.execute(
            onError = ReportRequestFailure(owner),
            onSuccess = DeleteSuccessHandler(owner),
        )
    }
}
