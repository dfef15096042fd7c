package talnoto

/** The help subject screen's state, under the name its view model and screen use. */
typealias SubjectViewState = TalnoToViewState
