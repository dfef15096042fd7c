package io.unico.sdk.security

interface SecurityDataSource {

    suspend fun getViewModel(): ViewModelKey

}
