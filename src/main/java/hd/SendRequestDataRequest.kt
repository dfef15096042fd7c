package hd

import api.request.Address
import api.request.Contact
import api.request.Device
import api.request.People
import api.request.PeopleData
import app.sendrequest.Image

/** Body of a card request: the person, their data, contact, address and device, the hashed digital password, the due date and the images. */
data class SendRequestDataRequest(
    val people: People,
    val peopleData: PeopleData,
    val contact: Contact,
    val address: Address,
    val device: Device,
    val hashPasswordDigital: String?,
    val guidCardDueDate: String?,
    val images: Array<Image>?
)
