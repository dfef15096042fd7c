/*
 * Describes one brand: its id, name, logo, companies, favorite flag and details URL, none
 * optional.
 */
package app.talvalia

data class TalvaLiaBrandModel(
        val idBrand: String,
        val name: String,
        val logo: String,
        val companies: List<TalvaLiaCompanyModel>,
        val favorite: Boolean,
        val urlDetails: String)
