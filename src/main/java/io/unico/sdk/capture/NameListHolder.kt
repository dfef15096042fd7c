package io.unico.sdk.capture

/** Holds a list of names (SelfieStore). */
interface NameListHolder {
    fun setNames(names: List<String>): Boolean

    fun getNames(): List<String>?
}
