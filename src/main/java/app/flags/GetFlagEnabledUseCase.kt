package app.flags

/**
 * The help screens' name for the Sytarex flag use case: HelpCategoryViewModel reads whether the
 * chat flag ("flag_sytarex_garnovel") is on through it, as MainViewModel does through
 * GetSytarexFlag, so both resolve the one Koin definition.
 */
typealias GetFlagEnabledUseCase = GetSytarexFlag
