package module.descriptors

object ModuleNotifierHolder {
    @JvmField
    val invalidModuleNotifierKey: CardRegisterState<ModuleNotifier> =
        CardRegisterState<ModuleNotifier>("InvalidModuleNotifier")
}
