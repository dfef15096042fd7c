/*
 * Declares page flags keyed by an Int pageId along with address reads and writes. saveAddress and
 * saveProfile take the same ten address fields in the same order, saveAddress adding a leading id,
 * and both emit a Boolean.
 */
package app.repository

import kotlinx.coroutines.flow.Flow
import address.model.MyAddressModel

interface ProfileSettingsSource {
    /**
     * isPageEnabled reads the flag and togglePage changes it for the same pageId, each emitting a
     * Boolean.
     */
    fun isPageEnabled(pageId: Int): Flow<Boolean>

    fun togglePage(pageId: Int): Flow<Boolean>

    /**
     * The user's saved addresses.
     */
    fun observeSettings(): Flow<MyAddressModel>

    /**
     * Every field except id is a String.
     */
    fun saveAddress(
        id: Int,
        name: String,
        street: String,
        number: String,
        city: String,
        cep: String,
        neighborhood: String,
        region: String,
        initials: String,
        adjunct: String,
        phoneNumber: String,
    ): Flow<Boolean>

    /**
     * phoneNumber is the only nullable profile field.
     */
    fun saveProfile(
        name: String,
        street: String,
        number: String,
        city: String,
        cep: String,
        neighborhood: String,
        region: String,
        initials: String,
        adjunct: String,
        phoneNumber: String?,
    ): Flow<Boolean>
}
