package app.talvalia

/**
 * Holds one company name; used as an element of TalvaLiaBrandModel.companies.
 */
data class TalvaLiaCompanyModel(val corporateName: String)
