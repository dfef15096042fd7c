package accountsettings

/**
 * Stores the flag in the view model.
 */
class SetFlagValue(private val viewModel: UserSettingsViewModel) : (Boolean) -> Unit {
    /**
     * This is a plain field write and is not posted to any observable state.
     */
    override fun invoke(load: Boolean) {
        viewModel.loaded = load
    }
}
