package guest

// The guest login body and answer, under the names the guest web service imports them by.

typealias LoginGuestRequestModel = app.auth.model.GuestLoginRequest

typealias TokenExpiryData = token.TokenExpiryData
