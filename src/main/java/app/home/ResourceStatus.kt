/*
 * Null-safe status checks: on a null Resource, all three return false.
 */
package app.home

fun <T> Resource<T>?.isError(): Boolean = this?.status == Resource.Status2.ERROR

fun <T> Resource<T>?.isLoading(): Boolean = this?.status == Resource.Status2.LOADING

fun <T> Resource<T>?.isSuccess(): Boolean = this?.status == Resource.Status2.SUCCESS
