/*
 * Exposes x_2.loadFunction as a function value in a top-level property.
 */
package app.reflection

import c80.x_2

internal val LoadFunctionReference = x_2::loadFunction
