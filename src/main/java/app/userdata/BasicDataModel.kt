package app.userdata

import app.model2.GenericDataModel

data class BasicDataModel(
    var fullName: String = "",
    var birthday: String = "",
    var maritalStatus: GenericDataModel = GenericDataModel(),
    var gender: GenericDataModel = GenericDataModel(),
    var email: String? = "",
) {
    /**
     * Returns a shallow copy: maritalStatus and gender objects are shared, and this instance is
     * unchanged.
     */
    fun withBirthday(birthday: String): BasicDataModel {
        return this.copy(birthday = birthday)
    }
}
