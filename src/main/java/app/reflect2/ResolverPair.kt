/*
 * Bundles a resolver with its context in one object with read-only properties.
 */
package app.reflect2

import c80.l_2
import app.reflect2.a_2

class ResolverPair(
   val resolver: l_2,
   val context: a_2,
)
