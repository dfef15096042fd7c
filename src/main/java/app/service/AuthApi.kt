/*
 * Declares account calls that each answer through a kotlinx Flow: four of them emit a Boolean, and
 * loadSession emits a MyAddressModel.
 */
package app.service

import address.model.MyAddressModel
import kotlinx.coroutines.flow.Flow

interface AuthApi {
    fun isEnabled(userToken: Int): Flow<Boolean>

    /**
     * Unlike update, takes no driverId, and dueDate may be null.
     */
    fun register(
        name: String,
        document: String,
        description: String,
        phoneNumber: String,
        phoneNumber2: String,
        phoneNumber3: String,
        email1: String,
        email2: String,
        email3: String,
        dueDate: String?,
    ): Flow<Boolean>

    /**
     * Takes the same fields as register plus a leading driverId, but dueDate must be non-null
     * here.
     */
    fun update(
        driverId: Int,
        name: String,
        document: String,
        description: String,
        phoneNumber: String,
        phoneNumber2: String,
        phoneNumber3: String,
        email1: String,
        email2: String,
        email3: String,
        dueDate: String
    ): Flow<Boolean>

    fun isLocked(driverId: Int): Flow<Boolean>

    fun loadSession(): Flow<MyAddressModel>
}
