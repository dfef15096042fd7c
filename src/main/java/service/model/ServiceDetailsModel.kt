package service.model

/**
 * idService is the only nullable field; every other value must be supplied.
 */
data class ServiceDetailsModel(
    val serviceType: String,
    val value: String,
    val startValidity: String,
    val finalValidity: String,
    val situation: String,
    val plan: String,
    val contractedCoverage: String,
    val idService: Long?,
    val terms: List<TermModel>,
    val validityStatus: ValidityStatus,
    val luckyNumber: String
)
