/*
 * Turns a UserModel into the UserEntityWrapper row by copying each nested part (basic data,
 * address, income, photos) into its local class, with every GenericDataModel value passing through
 * toLocal; toGenericModel goes the other way for a single stored value. The mapper holds no state.
 */
package mapper

import app.data.local.BasicDataLocal
import app.data.local.GenericDataLocal
import app.data.local.IncomeDataLocal
import app.data.local.SalaryDataLocal
import app.data.local.UserAddressLocal
import app.data.local.UserEntityWrapper
import app.data.local.UserProfileEntity
import app.model2.GenericDataModel
import app.userdata.UserModel

/**
 * Converts between the user as the app holds it and the rows the Users table stores.
 */
object EntityMapper {

    /** A stored value and guid as the app's model; the type argument is not used. */
    @JvmStatic
    fun <T> toGenericModel(local: GenericDataLocal): GenericDataModel =
        GenericDataModel(value = local.value, guid = local.guid)

    /** The row that stores [userModel]; its flow's name is the row's key. */
    @JvmStatic
    fun toEntity(userModel: UserModel): UserEntityWrapper {
        // These locals only shorten the nested reads below; basicData, incomeData and address are
        // dereferenced directly, while incomeSource and the GenericDataModel fields are allowed to
        // be null.
        val user = userModel.userData
        val basic = user.basicData
        val income = user.incomeData
        val address = user.address
        // A missing incomeSource still gives a SalaryDataLocal, with value, guid and sendRanger
        // all null; documentPhoto keeps its keys and maps each value through toLocal;
        // userSituation is stored as its code and the flow by its name.
        return UserEntityWrapper(
            userData = UserProfileEntity(
                cpf = user.cpf,
                renraVo = user.renraVo,
                basicData = BasicDataLocal(
                    fullName = basic.fullName,
                    birthday = basic.birthday,
                    maritalStatus = toLocal(basic.maritalStatus),
                    gender = toLocal(basic.gender),
                    email = basic.email
                ),
                phoneNumber = toLocal(user.phoneNumber),
                address = UserAddressLocal(
                    cep = address.cep,
                    address = address.address,
                    state = address.state,
                    city = address.city,
                    neighborhood = address.neighborhood,
                    number = address.number,
                    complement = address.complement,
                    addressGuid = address.addressGuid
                ),
                incomeData = IncomeDataLocal(
                    incomeSource = SalaryDataLocal(
                        value = income.incomeSource?.value,
                        guid = income.incomeSource?.guid,
                        sendRanger = income.incomeSource?.range
                    ),
                    profession = toLocal(income.profession),
                    scholarity = toLocal(income.scholarity),
                    income = toLocal(income.income)
                ),
                documentPhoto = user.documentPhoto.mapValues { toLocal(it.value) },
                facePhoto = toLocal(user.facePhoto),
                expirationDay = toLocal(user.expirationDay),
                userSituation = user.userSituation.code,
                isFlagged = user.isFlagged,
                tokenJwt = user.tokeJwt,
                retryCount = user.retryCount,
                cardPassword = user.cardPassword
            ),
            flow = userModel.flow.name
        )
    }

    /**
     * A null model still yields a GenericDataLocal with value and guid both null, so these row
     * fields are never null themselves; for example, a missing facePhoto is stored as
     * GenericDataLocal(null, null).
     */
    private fun toLocal(model: GenericDataModel?): GenericDataLocal =
        GenericDataLocal(value = model?.value, guid = model?.guid)
}
