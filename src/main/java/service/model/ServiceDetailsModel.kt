package service.model

/**
 * idService and displayValue (the value as the server words it, if it does) are the only nullable fields.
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
    val luckyNumber: String,
    val displayValue: String? = null
)
