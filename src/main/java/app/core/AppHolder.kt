package app.core

import x8.AbstractSingleton

class AppHolder: AbstractSingleton() {

    companion object {

        @JvmField
        val instance = AppHolder()

    }

}
