package app.service

import faq3.FaqModel
import faq3.FaqQuestionModel
import kotlinx.coroutines.flow.Flow

interface ScheduleApi {
    /**
     * Both ids are Int, so a swapped call still compiles.
     */
    fun listBookings(providerId: Int, providerId2: Int): Flow<List<FaqQuestionModel>>
    /**
     * One page of FAQ questions for the given page index and search text.
     */
    fun findSlot(userToken: Int, dueDate: String): Flow<List<FaqQuestionModel>>
    fun isBooked(providerId: Int, providerId2: Int): Flow<Boolean>
    fun listSlots(userToken: Int): Flow<List<FaqModel>>
    fun getSlot(providerId2: Int): Flow<FaqQuestionModel>
    fun loadCalendar(code: Int): Flow<*>
}
