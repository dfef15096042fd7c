package report

/** The parameters of [ReportUseCase], under the name the repositories use. */
typealias ReportParams = ReportUseCase.Params
