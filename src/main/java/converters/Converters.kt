/*
 * Turns five stored model types into JSON text for a Room column and back, with one to/from pair
 * per type. Room picks the pair by parameter and return type. Every pair shares the single Gson
 * instance below.
 */
package converters

import androidx.room.TypeConverter
import app.data.local.AvailableAmountDataLocal
import app.data.local.CurrentInvoiceDataLocal
import app.data.local.LoggedUserDataLocal
import app.data.local.UserProfileEntity
import app.userdata.PersonIdentityModel
import com.google.gson.Gson

/**
 * Room type converters of the app's database: the model objects that the entities hold are stored
 * as Gson JSON text.
 */
class Converters {

    /**
     * Gson keeps no per-call state, so one instance serves every converter.
     */
    private val gson = Gson()

    /**
     * Gson writes a null model as the JSON text null, and the matching read turns that back into
     * null.
     */
    @TypeConverter
    fun fromUserProfile(value: UserProfileEntity?): String = gson.toJson(value)

    /**
     * A null column text comes back as null. Text that is not valid JSON for the type makes Gson
     * throw, which fails the read.
     */
    @TypeConverter
    fun toUserProfile(text: String?): UserProfileEntity? = gson.fromJson(text, UserProfileEntity::class.java)

    @TypeConverter
    fun fromPersonIdentity(value: PersonIdentityModel?): String = gson.toJson(value)

    @TypeConverter
    fun toPersonIdentity(text: String?): PersonIdentityModel? = gson.fromJson(text, PersonIdentityModel::class.java)

    @TypeConverter
    fun fromCurrentInvoice(value: CurrentInvoiceDataLocal?): String = gson.toJson(value)

    @TypeConverter
    fun toCurrentInvoice(text: String?): CurrentInvoiceDataLocal? = gson.fromJson(text, CurrentInvoiceDataLocal::class.java)

    @TypeConverter
    fun fromAvailableAmount(value: AvailableAmountDataLocal?): String = gson.toJson(value)

    @TypeConverter
    fun toAvailableAmount(text: String?): AvailableAmountDataLocal? = gson.fromJson(text, AvailableAmountDataLocal::class.java)

    @TypeConverter
    fun fromLoggedUser(value: LoggedUserDataLocal?): String = gson.toJson(value)

    @TypeConverter
    fun toLoggedUser(text: String?): LoggedUserDataLocal? = gson.fromJson(text, LoggedUserDataLocal::class.java)
}
