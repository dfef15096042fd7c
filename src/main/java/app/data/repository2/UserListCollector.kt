/*
 * Converts each list of UserEntityWrapper read from storage into a list of UserModel and forwards
 * it to the wrapped collector. The stored user is rebuilt section by section: basic data, income,
 * address, then the top-level user fields. Single generic values go through
 * EntityMapper.toGenericModel, while the enum-backed fields are resolved from their stored codes
 * or names.
 */
package app.data.repository2

import app.data.local.UserEntityWrapper
import app.userdata.BasicDataModel
import domain.codes.CodeType
import app.userdata.IncomeDataModel
import app.userdata.UserAddressModel
import app.userdata.UserDataModel
import app.userdata.UserFlow
import app.userdata.UserModel
import app.model2.GenericDataModel
import income.SalaryDataModel
import kotlinx.coroutines.flow.FlowCollector
import mapper.EntityMapper

class UserListCollector(
    private val collector: FlowCollector<List<UserModel>>
) : FlowCollector<List<UserEntityWrapper>> {

    override suspend fun emit(entities: List<UserEntityWrapper>) {
        // Each wrapper maps on its own. documentPhoto is rebuilt as a new mutable map with the
        // same keys and fresh GenericDataModel values, so editing it leaves the entity's map
        // untouched.
        val result = entities.map { wrapperItem ->
            val userItem = wrapperItem.userData

            // --- BasicDataModel mapping ---
            val basicData = userItem.basicData.let { basic ->
                BasicDataModel(
                    fullName = basic.fullName,
                    birthday = basic.birthday,
                    maritalStatus = basic.maritalStatus.let {
                        // maritalStatus, gender, the profession, scholarity and income fields,
                        // phoneNumber, facePhoto and expirationDay all use this same String
                        // conversion; the surrounding let only names the value.
                        EntityMapper.toGenericModel<String>(it)
                    },
                    gender = basic.gender.let {
                        EntityMapper.toGenericModel<String>(it)
                    },
                    email = basic.email
                )
            }

            // --- IncomeDataModel mapping ---
            val incomeData = userItem.incomeData.let { income ->
                IncomeDataModel(
                    incomeSource = income.incomeSource.let { salary ->
                        SalaryDataModel(
                            value = salary.value,
                            guid = salary.guid,
                            range = salary.sendRanger
                        )
                    },
                    profession = income.profession.let {
                        EntityMapper.toGenericModel<String>(it)
                    },
                    scholarity = income.scholarity.let {
                        EntityMapper.toGenericModel<String>(it)
                    },
                    income = income.income.let {
                        EntityMapper.toGenericModel<String>(it)
                    }
                )
            }

            // --- UserAddressModel mapping ---
            val addressModel = userItem.address.let {
                // The address is copied one field to one field with no defaults, so null or empty
                // stored values pass through unchanged.
                UserAddressModel(
                    cep = it.cep,
                    address = it.address,
                    state = it.state,
                    city = it.city,
                    neighborhood = it.neighborhood,
                    number = it.number,
                    complement = it.complement,
                    addressGuid = it.addressGuid
                )
            }

            // --- UserDataModel mapping ---
            val userItemModel = UserDataModel(
                cpf = userItem.cpf,
                renraVo = userItem.renraVo,
                basicData = basicData,
                phoneNumber = userItem.phoneNumber.let {
                    // documentPhoto is built differently from this field: each map entry becomes a
                    // GenericDataModel from its value and guid directly, without EntityMapper.
                    EntityMapper.toGenericModel<String>(it)
                },
                address = addressModel,
                incomeData = incomeData,
                documentPhoto = userItem.documentPhoto.mapValues { entry ->
                    GenericDataModel(entry.value.value, entry.value.guid)
                }.toMutableMap(),
                facePhoto = userItem.facePhoto.let {
                    EntityMapper.toGenericModel<String>(it)
                },
                expirationDay = userItem.expirationDay.let {
                    EntityMapper.toGenericModel<String>(it)
                },
                userSituation = CodeType.values().firstOrNull { it.code == userItem.userSituation } ?: CodeType.UD,
                isFlagged = userItem.isFlagged,
                tokeJwt = userItem.tokenJwt,
                retryCount = userItem.retryCount,
                cardPassword = userItem.cardPassword
            )

            // userSituation above falls back to CodeType.UD when no code matches. The flow here
            // has no fallback: valueOf throws IllegalArgumentException when the name matches no
            // UserFlow constant, and that exception ends collection.
            UserModel(
                flow = UserFlow.valueOf(wrapperItem.flow.orEmpty()),
                userData = userItemModel
            )
        }
        // One list is emitted per input list, with the same size and order. If any item fails to
        // map, nothing is emitted for that list.
        collector.emit(result)
    }
}
