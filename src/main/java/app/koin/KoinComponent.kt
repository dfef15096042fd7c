package app.koin

interface KoinComponent {

    /**
     * Global Koin instance
     */

    fun getKoin(): ca0.a_2 =  KoinAccessor.getGlobalKoin()

    object KoinAccessor {
        fun getGlobalKoin(): ca0.a_2 {
            val koin = ea0.a_2.b
            // Throws IllegalStateException when no Koin application has been started yet.
            checkNotNull(koin) { "KoinApplication has not been started" }
            return koin
        }
    }
}
