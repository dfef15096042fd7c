package mapper

import app.model.picture.FacialPictureResponse
import app.model2.GenericDataModel

/**
 * Maps an uploaded face picture answer to its image address (value) and guid.
 */
object FacialPictureMapper {
    fun map(response: FacialPictureResponse): GenericDataModel =
        GenericDataModel(value = response.imageUrl, guid = response.guid)
}
