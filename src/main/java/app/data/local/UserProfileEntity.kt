package app.data.local

/**
 * The signed-in user's profile as stored in the Users table, kept there as Gson JSON.
 * userSituation holds the code of a CodeType.
 */
data class UserProfileEntity(
    val cpf: String,
    val renraVo: String,
    val basicData: BasicDataLocal,
    val phoneNumber: GenericDataLocal,
    val address: UserAddressLocal,
    val incomeData: IncomeDataLocal,
    val documentPhoto: Map<String, GenericDataLocal>,
    val facePhoto: GenericDataLocal,
    val expirationDay: GenericDataLocal,
    val userSituation: Int,
    val isFlagged: Boolean,
    val tokenJwt: String,
    val retryCount: Int,
    val cardPassword: String
)
