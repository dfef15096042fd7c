package resource

/** The card's update types under the name the card screens import: app.home's UpdateType. */
typealias CardUpdateType = app.home.UpdateType
