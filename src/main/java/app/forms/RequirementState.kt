/*
 * Two states with no data: DEFAULT or HAS_REQUIREMENT.
 */
package app.forms

enum class RequirementState {
    DEFAULT,
    HAS_REQUIREMENT
}
