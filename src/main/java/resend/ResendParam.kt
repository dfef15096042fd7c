package resend

/** The parameters of [ResendUseCase], under the name the repositories use. */
typealias ResendParam = ResendUseCase.Param
