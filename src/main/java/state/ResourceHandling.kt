package state

import androidx.compose.runtime.MutableState
import app.home.Resource

/**
 * Runs [success] with the data of a successful resource and [error] with the error of a failed
 * one; loading and neutral states run neither.
 */
fun <T> Resource<T>?.toCustomState(error: (Throwable?) -> Unit = {}, success: (T) -> Unit = {}) {
    when (this?.status) {
        Resource.Status2.SUCCESS -> data?.let(success)
        Resource.Status2.ERROR -> error(this.error)
        else -> Unit
    }
}

/** Puts this state back to NEUTRAL, so a new view does not handle the old result again. */
fun <T> MutableState<Resource<T>>.freeze() = postNeutral()
