/*
 * Carries one FAQ question with its answer; because equals and hashCode replace the data-class
 * versions, sets and maps treat entries that differ only in subject, id or situation as
 * duplicates.
 */
package faq3

data class FaqQuestionModel(
    val code: Int,
    val question: String,
    val answer: String,
    val serviceType: Int,
    val subject: String,
    val id: Int,
    val situation: Int
) {

    // Equality and hash only take code, question, answer and serviceType into account.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // A null other gives a null class here, so the comparison returns false.
        if (javaClass != other?.javaClass) return false

        other as FaqQuestionModel

        if (code != other.code) return false
        if (question != other.question) return false
        if (answer != other.answer) return false
        if (serviceType != other.serviceType) return false

        return true
    }

    override fun hashCode(): Int {
        // The hash uses the usual 31 multiplier over the same four fields that equals compares, so
        // equal questions always hash alike.
        var result = code
        result = 31 * result + question.hashCode()
        result = 31 * result + answer.hashCode()
        result = 31 * result + serviceType
        return result
    }
}
