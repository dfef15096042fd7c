package app.home

/**
 * The validation result of an input field, as the view models post it: loading, the accepted text, or the error.
 */
typealias ValidationState = Resource<String>
