/*
 * Gathers everything known about a user into one mutable holder: cpf, basic data, phone, address,
 * income, document and face photos, card status and session values. Equality and hashing are
 * written by hand over the constructor fields. Two instances compare equal when those fields
 * match. hashCode folds the same fields so that equal instances give equal hashes.
 */
package app.userdata

import app.model2.GenericDataModel
import app.status.ProcessStatus
import domain.codes.CodeType

class UserDataModel(
    var cpf: String,
    var renraVo: String = "",
    var basicData: BasicDataModel = BasicDataModel(),
    var phoneNumber: GenericDataModel = GenericDataModel(),
    var address: UserAddressModel = UserAddressModel(),
    val incomeData: IncomeDataModel = IncomeDataModel(),
    val documentPhoto: MutableMap<String, GenericDataModel> = mutableMapOf(),
    var facePhoto: GenericDataModel = GenericDataModel(),
    var expirationDay: GenericDataModel = GenericDataModel(),
    var cardSituation: ProcessStatus = ProcessStatus.NONE,
    var userSituation: CodeType = CodeType.UD,
    val isFlagged: Boolean = false,
    var tokeJwt: String = "",
    var retryCount: Int = 0,
    var cardPassword: String = "",
) {
    // userSituation is not part of equality or the hash code
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // An exact class match is required, so a subclass instance never equals a UserDataModel; a
        // null other also returns false through the safe call.
        if (javaClass != other?.javaClass) return false

        // This cast cannot fail after the class check, and it lets the field reads below see other
        // as UserDataModel.
        other as UserDataModel

        if (cpf != other.cpf) return false
        if (renraVo != other.renraVo) return false
        if (basicData != other.basicData) return false
        if (phoneNumber != other.phoneNumber) return false
        if (address != other.address) return false
        if (incomeData != other.incomeData) return false
        // Map equality compares entries, so two maps with the same keys mapped to equal photo
        // models match whatever their insertion order.
        if (documentPhoto != other.documentPhoto) return false
        if (facePhoto != other.facePhoto) return false
        if (expirationDay != other.expirationDay) return false
        if (cardSituation != other.cardSituation) return false
        if (isFlagged != other.isFlagged) return false
        if (tokeJwt != other.tokeJwt) return false
        if (retryCount != other.retryCount) return false
        if (cardPassword != other.cardPassword) return false

        return true
    }

    override fun hashCode(): Int {
        // This folds the fields with the multiplier 31, in the same order as equals. Because most
        // fields are var, changing one while the instance is held in a HashSet or used as a
        // HashMap key changes its hash, and the collection can then no longer find it.
        var result = cpf.hashCode()
        result = 31 * result + renraVo.hashCode()
        result = 31 * result + basicData.hashCode()
        result = 31 * result + phoneNumber.hashCode()
        result = 31 * result + address.hashCode()
        result = 31 * result + incomeData.hashCode()
        result = 31 * result + documentPhoto.hashCode()
        result = 31 * result + facePhoto.hashCode()
        result = 31 * result + expirationDay.hashCode()
        result = 31 * result + cardSituation.hashCode()
        result = 31 * result + isFlagged.hashCode()
        result = 31 * result + tokeJwt.hashCode()
        // retryCount is already an Int, so it is added directly as its own hash.
        result = 31 * result + retryCount
        result = 31 * result + cardPassword.hashCode()
        return result
    }
}
