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

    /**
     * The fields as the basic data form fills its inputs with them.
     */
    fun fillName(): String = fullName

    fun fillGender(): GenericDataModel = gender

    fun fillCivilState(): GenericDataModel = maritalStatus

    fun fillBirthday(): String = birthday

    fun fillEmail(): String? = email

    /**
     * Position of the gender among the form's options, compared by value; -1 when absent.
     */
    fun fillGenderListOption(list: List<GenericDataModel>?): Int =
        list?.indexOfFirst { it.value == gender.value } ?: -1

    /**
     * Position of the marital status among the form's options, compared by value; -1 when absent.
     */
    fun fillMaritalListOption(list: List<GenericDataModel>?): Int =
        list?.indexOfFirst { it.value == maritalStatus.value } ?: -1
}
