/*
 * Holds a person's id, name and cpf; as a plain class, it compares by reference.
 */
package app.userdata

class PersonIdentityModel(
    val id: Int,
    val name: String,
    val cpf: String
)
