package resource

import app.home.Resource
import app.home.isError as resourceIsError
import app.home.isLoading as resourceIsLoading
import app.home.isSuccess as resourceIsSuccess

// The status checks of app.home, under the package these callers name. A null resource is
// in none of the three states.

fun <T> Resource<T>?.isLoading(): Boolean = resourceIsLoading()

fun <T> Resource<T>?.isSuccess(): Boolean = resourceIsSuccess()

fun <T> Resource<T>?.isError(): Boolean = resourceIsError()
