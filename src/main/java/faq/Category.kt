/*
 * Plain value type with numeric id and code, name and description.
 */
package faq

data class Category(
        val id:  Int,
        val name: String,
        val description:  String,
        val code:  Int)
