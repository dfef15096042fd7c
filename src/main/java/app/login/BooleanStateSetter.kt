package app.login

internal object BooleanStateSetter : Function1<Boolean, Unit> {
    override fun invoke(value: Boolean) {
        // Writes the shared checked state that PairEmitter and GarnovelColumnContent read.
        ChangeMyAddressAction.checked.value = value
    }

}
