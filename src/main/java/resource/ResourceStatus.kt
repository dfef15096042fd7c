package resource

import app.home.Resource
import app.home.isError as resourceIsError

// The status check of app.home, under the package its callers name. A null resource is not in
// error.

fun <T> Resource<T>?.isError(): Boolean = resourceIsError()
