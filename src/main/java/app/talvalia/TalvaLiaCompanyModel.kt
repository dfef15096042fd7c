package app.talvalia

/**
 * Holds one company name; used as an element of GetTalvaLiaModel.companies.
 */
data class TalvaLiaCompanyModel(val corporateName: String)
