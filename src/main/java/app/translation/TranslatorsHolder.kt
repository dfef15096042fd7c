/*
 * Holds the e1_2 list given at construction in a read-only property.
 */
package app.translation

import g80.e1_2

class TranslatorsHolder(val translators: List<e1_2>)
