/*
 * Holds the fields of a resend request and defines value equality, hashing and string output by
 * hand. The image array is compared, hashed and printed by its elements, so equals and hashCode
 * stay consistent with each other.
 */
package app.resend

import app.sendrequest.Device
import app.sendrequest.Image

/**
 * Request model for resending.
 */
class ResendRequestModel(
    request: Int,
    biometricGuid: String?,
    images: Array<Image>?,
    device: Device
) {
    /**request*/
    val request: Int
    /**biometricGuid*/
    val biometricGuid: String?
    /**images*/
    val images: Array<Image>?
    /**device*/
    val device: Device

    /**
     * Copies each constructor argument into its read-only property; all four are set once here and
     * never change.
     */
    init {
        this.request = request
        this.biometricGuid = biometricGuid
        this.images = images
        this.device = device
    }

    /**
     * Checks two instances for equality.
     */
    override operator fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (!(other is ResendRequestModel)) {
            return false
        }

        if (request != other.request) {
            return false
        }
        if (biometricGuid != other.biometricGuid) {
            return false
        }
        // Arrays use identity in equals, so contentEquals compares elements; two null arrays count
        // as equal, while exactly one null makes the models unequal.
        if (images != null) {
            if (other.images == null) {
                return false
            }
            if (!images.contentEquals(other.images)) {
                return false
            }
        } else if (other.images != null) {
            return false
        }
        if (device != other.device) {
            return false
        }

        return true
    }

    /**
     * Computes hash code.
     *
     * @return hash code
     */
    override fun hashCode(): Int {
        // Combines fields with the factor 31 in Int arithmetic, which wraps on overflow; example:
        // request 2 with null biometricGuid and null images gives 2, then 62, then 1922, and
        // finally 59582 plus device.hashCode().
        var result = request
        result = 31 * result + (biometricGuid?.hashCode() ?: 0)
        result = 31 * result + (images?.contentHashCode() ?: 0)
        result = 31 * result + device.hashCode()
        return result
    }

    /**
     * Formats as string.
     *
     * @return string representation
     */
    override fun toString(): String {
        // contentToString prints the array elements instead of the array's identity, and a null
        // array prints as null.
        return "ResendRequestModel(request=$request, biometricGuid=$biometricGuid, images=${images?.contentToString()}, device=$device)"
    }
}
