/*
 * Implements ProfileSettingsSource by forwarding every call to one AuthApi and returning its Flow
 * unchanged, with no state or logic of its own. Methods are paired by position, not by name:
 * isPageEnabled reads isLocked, togglePage reads isEnabled, saveProfile calls register and
 * saveAddress calls update. Work start, threading and errors are therefore decided by AuthApi and
 * by whoever collects.
 */
package app.data.repository

import address.model.MyAddressModel
import app.repository.ProfileSettingsSource
import app.service.AuthApi
import kotlinx.coroutines.flow.Flow

/**
 * AccountRepositoryImpl: SETTINGS REPOSITORY IMPLEMENTATION (LINK SETTINGS TO DATASOURCES)
 * implement settings from ProfileSettingsSource providing a centralized access to SETTINGS DataSource
 */

class AccountRepositoryImpl(
    private val dataSource: AuthApi
) : ProfileSettingsSource {

    /**
     * Each collection simply collects AuthApi.loadSession; nothing is cached here.
     */
    override fun observeSettings(): Flow<MyAddressModel> =
        dataSource.loadSession()

    /**
     * The Boolean from isLocked is passed through as is, not inverted.
     */
    override fun isPageEnabled(code: Int): Flow<Boolean> =
        dataSource.isLocked(code)

    /**
     * Returns AuthApi.isEnabled for the same code.
     */
    override fun togglePage(code: Int): Flow<Boolean> =
        dataSource.isEnabled(code)

    /**
     * All ten values go to register positionally, so swapping two String parameters would compile
     * silently; a null status is forwarded untouched.
     */
    override fun saveProfile(
        name: String,
        street: String,
        number: String,
        city: String,
        cep: String,
        neighborhood: String,
        region: String,
        initials: String,
        adjunct: String,
        status: String?
    ): Flow<Boolean> =
        dataSource.register(
            name,
            street,
            number,
            city,
            cep,
            neighborhood,
            region,
            initials,
            adjunct,
            status
        )

    /**
     * Uses the same field order as saveProfile, with code first and phoneNumber where status
     * stood.
     */
    override fun saveAddress(
        code: Int,
        name: String,
        street: String,
        number: String,
        city: String,
        cep: String,
        neighborhood: String,
        region: String,
        initials: String,
        adjunct: String,
        phoneNumber: String
    ): Flow<Boolean> =
        dataSource.update(
            code,
            name,
            street,
            number,
            city,
            cep,
            neighborhood,
            region,
            initials,
            adjunct,
            phoneNumber
        )
}
