package app.card.usecase

/**
 * The profile data sent when a plan is hired, under the name the deal source uses.
 */
typealias ProfileParams = UpdateProfileUseCase.Params
