package app.repository

import kotlinx.coroutines.flow.Flow
import address.model.MyAddressModel

interface ProfileSettingsSource {
    fun isPageEnabled(pageId: Int): Flow<Boolean>

    fun togglePage(pageId: Int): Flow<Boolean>

    /**
     * The emitted settings model may be null.
     */
    fun observeSettings(): Flow<MyAddressModel?>

    /**
     * Every field except id is a String, including number, cep and makeDefault.
     */
    fun saveAddress(
        id: Int,
        neighborhood: String,
        address: String,
        number: String,
        complement: String,
        cep: String,
        makeDefault: String,
        addressNickname: String,
        city: String,
        stateUf: String,
        state: String,
    ): Flow<Boolean>

    /**
     * name is the only nullable profile field.
     */
    fun saveProfile(
        birthday: String,
        address: String,
        number: String,
        complement: String,
        neighborhood: String,
        phoneCode: String,
        phone: String,
        cpf: String,
        email: String,
        name: String?,
    ): Flow<Boolean>
}
