package app.data.source

import app.home.model.HomeDataModel
import kotlinx.coroutines.flow.Flow

/** The home screen's data of a user, kept on the device. */
interface HomeDataSource {
    fun observeHomeData(userId: Int): Flow<HomeDataModel>
    fun saveHomeData(homeData: HomeDataModel)
    fun deleteHomeData(userId: Int)
}
