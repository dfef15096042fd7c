/*
 * Converts the home-screen HomeDataModel to and from a single UserCardDataLocal row kept in
 * UserCardDao under a user id. Reading maps each stored section back into its model, and a missing
 * section stays null. Saving maps the other way and hands the whole row to insert. Deleting
 * removes the row by user id. Invoice status is stored as its numeric code and turned back into an
 * InvoiceStatus by matching that code.
 */
package app.data.repository2

import app.data.local.AvailableAmountDataLocal
import app.data.local.CurrentInvoiceDataLocal
import app.data.local.LoggedUserDataLocal
import app.data.local.UserCardDataLocal
import app.home.model.AvailableAmountModel
import app.home.model.CurrentInvoiceModel
import app.home.model.HomeDataModel
import app.home.model.LoggedUserModel
import invoice.InvoiceStatus
import app.data.source.HomeDataSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import storage.dao.UserCardDao

class HomeDataRepository(
    private val userCardDataDao: UserCardDao
) : HomeDataSource {

    /**
     * Reads only the first value of the DAO flow, so the returned flow emits once and does not
     * follow later changes to the stored data. With no row stored for the user it emits an empty
     * HomeDataModel.
     */
    override fun observeHomeData(userId: Int): Flow<HomeDataModel> = flow {
        val data = userCardDataDao.getByUserId(userId).first()

        // When a row exists but has no blockedCard or expirationDate, these fields fall back to
        // false and 0, the same values an absent row gives.
        emit(
            HomeDataModel(
                currentInvoiceModel = data?.currentInvoiceModel?.let {
                    // first throws NoSuchElementException when no InvoiceStatus has the stored
                    // code, and that exception ends the returned flow.
                    CurrentInvoiceModel(
                        invoiceTotal = it.invoiceTotal,
                        invoiceStatus = InvoiceStatus.values().first { status ->
                            status.code == it.invoiceStatus
                        }
                    )
                },
                availableAmountModel = data?.availableAmountModel?.let {
                    AvailableAmountModel(
                        cpf = it.cpf,
                        availableAmount = it.availableAmount,
                        limitPercentage = it.limitPercentage
                    )
                },
                loggedUserModel = data?.loggedUserModel?.let {
                    LoggedUserModel(
                        customerId = it.customerId,
                        userId = it.userId,
                        // LoggedUserDataLocal does not contain ecommerceId
                        ecommerceId = 0,
                        cpf = it.cpf,
                        userName = it.userName,
                        address = it.address,
                        numberPhone = it.numberPhone,
                        zipcode = it.zipcode,
                        email = it.email
                    )
                },
                blockedCard = data?.blockedCard ?: false,
                expirationDate = data?.expirationDate ?: 0
            )
        )
    }

    override fun saveHomeData(homeData: HomeDataModel) {
        // Without a logged user the row is keyed by user id 0, so such data is later read and
        // deleted through id 0.
        val userId = homeData.loggedUserModel?.userId ?: 0

        // closeDate and bestDayToBuy are written as 0 on every save, whatever was stored before.
        userCardDataDao.insert(
            UserCardDataLocal(
                userId = userId,

                currentInvoiceModel = homeData.currentInvoiceModel?.let {
                    // Only the status code is persisted; observeHomeData rebuilds the enum from
                    // it.
                    CurrentInvoiceDataLocal(
                        invoiceStatus = it.invoiceStatus.code,
                        invoiceTotal = it.invoiceTotal
                    )
                },

                availableAmountModel = homeData.availableAmountModel?.let {
                    AvailableAmountDataLocal(
                        cpf = it.cpf,
                        availableAmount = it.availableAmount,
                        limitPercentage = it.limitPercentage
                    )
                },

                loggedUserModel = homeData.loggedUserModel?.let {
                    // A null numberPhone or email is stored as an empty string, so it reads back
                    // as "" rather than null.
                    LoggedUserDataLocal(
                        customerId = it.customerId,
                        userId = it.userId,
                        cpf = it.cpf,
                        userName = it.userName,
                        address = it.address,
                        numberPhone = it.numberPhone ?: "",
                        zipcode = it.zipcode,
                        email = it.email ?: ""
                    )
                },

                blockedCard = homeData.blockedCard,
                expirationDate = homeData.expirationDate,

                closeDate = 0,
                bestDayToBuy = 0
            )
        )
    }

    override fun deleteHomeData(userId: Int) {
        // Removes the stored row for this user id, the same key observeHomeData reads.
        userCardDataDao.delete(userId)
    }
}
