/*
 * When invoked, starts timer observation first, then boolean-flag observation, through the view
 * model.
 */
package br.com.garnovel.feature_my_account.live

class InitialEventsDispatcher(private val viewModel: LiveViewModel) : Function0<Unit> {
    override fun invoke() {
        viewModel.run {
            handleAction(LiveIntention.ObserveTimer)
            handleAction(LiveIntention.ObserveBooleanFlag)
        }
    }
}
