package app.addresses

import a1.c_2
import a1.u_2

class ProductTypeLambda(val products: List<String>) :
    Function2<u_2, String, c_2> {

    override fun invoke(scope: u_2, product: String): c_2 {
        val products = products
        // The last of exactly three products takes two cells
        val type = if ((if (products.size == 3) product == products.last()
            else false)
        ) 2
        else 1
        // The match is by equality, so a duplicate of the last product also gets 2.
        return c_2(type)
    }
}
