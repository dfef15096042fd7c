/*
 * Serves FAQ data as cold flows: most methods wrap one web-service call in the injected request
 * executor, then map the result to FAQ models and emit it once. Nothing runs until a flow is
 * collected. The executor is shared by every call.
 */
package account.address

import app.auth.RequestExecutor
import app.faq.model.FaqRatingRequest
import app.faq.mapper.ResponseMapper
import app.service.ScheduleApi
import br.com.garnovel.data_remote.service.FaqWebService
import extensions.orDefault
import extensions.orZero
import faq3.FaqModel
import faq3.FaqQuestionModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import mapper.QuestionListMapper
import app.koin.KoinComponent
import org.koin.core.component.inject

class FaqRepository(val webService: FaqWebService): ScheduleApi, KoinComponent {
    /**
     * Koin resolves this lazily on first access, so a missing binding fails when a flow is
     * collected, not at construction.
     */
    val dataSource: RequestExecutor by inject()

    override fun listSlots(idFaqCategory: Int): Flow<List<FaqModel>> = flow {
        val faqsCategories = dataSource.execute { webService.getSubjectsByCategory(idFaqCategory) }
        // A null response becomes an empty list rather than an error.
        emit(faqsCategories.orEmpty().map { ResponseMapper.toFaqModel(it) }.toList())
    }


    /** The FAQ subject [code], built by [FaqSubjectsFlow]. */
    override fun loadCalendar(code: Int): Flow<*> = FaqSubjectsFlow(this, code).load()

    override fun isBooked(id: Int, score: Int): Flow<Boolean> = flow {
        // Emits the executor's result for the rating post, with id and score passed unchanged into
        // the request.
        emit(dataSource.execute { webService.postSaveFaqRating(FaqRatingRequest(id, score)) } )
    }


    override fun getSlot(faqId: Int): Flow<FaqQuestionModel> = flow {
        // Even a null response still yields one question, built entirely from fallback values.
        val response = dataSource.execute { webService.getQuestionsFaqCode(faqId) }
        // Missing fields fall back through orZero, orEmpty and orDefault.
        val question = FaqQuestionModel(
            code = response?.code.orZero(),
            question = response?.question.orEmpty(),
            answer = response?.answer.orEmpty(),
            serviceType = response?.serviceType.orDefault(),
            subject = response?.subject.orEmpty(),
            id = response?.id.orZero(),
            situation = response?.situation.orZero()
        )
        emit(question)
    }

    override fun findSlot(idTalnoTo: Int, description: String): Flow<List<FaqQuestionModel>> = flow {
        // Passes description before idTalnoTo, the reverse of this method's parameter order.
        val response = dataSource.execute { webService.getQuestionByDescription(description, idTalnoTo, 10) }
        emit(QuestionListMapper.map(response))
    }


    override fun listBookings(idFaqCategory: Int, idTalnoTo: Int): Flow<List<FaqQuestionModel>> = flow {
        // Uses the same mapper as findSlot, so both return lists of the same shape.
        val response = dataSource.execute { webService.getQuestionsBySubject(idFaqCategory, idTalnoTo) }
        emit(QuestionListMapper.map(response))
    }

}
