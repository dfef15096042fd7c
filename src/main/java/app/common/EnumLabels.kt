/*
 * Small stateless helpers. Several map 1-based integer codes to labels or tiers; some read one
 * side of a bounds pair from one of two sources; others do short arithmetic, append to a caller's
 * StringBuilder, or pass calls on to other objects. No state is kept, so the calls may be made in
 * any order.
 */
package app.common

import app.oblanex.session.Session
import kotlin.jvm.internal.Intrinsics

object EnumLabels {
    fun _values(): IntArray {
        // Yields 1 through 8, the same codes that saleTypeName accepts.
        return IntArray(8) { it + 1 }
    }

    fun getLeft(e: dw.o_2.b_2): Int {
        // Every side getter uses the same e.d() test: true reads from e.a(), false from e.b().
        return if (e.d()) e.a().f() else e.b().f()
    }

    fun getTop(e: dw.o_2.b_2): Int {
        return if (e.d()) e.a().g() else e.b().g()
    }

    fun getRight(e: dw.o_2.b_2): Int {
        return if (e.d()) e.a().j() else e.b().j()
    }

    fun getBottom(e: dw.o_2.b_2): Int {
        return if (e.d()) e.a().h() else e.b().h()
    }

    fun checkTier(i: Int): Int {
        if (i == 1) {
            return 1
        } else if (i == 2) {
            return 2
        } else if (i == 3) {
            return 3
        } else if (i != 4) {
            // Any code outside 1..4, such as 0 or 5, throws NullPointerException rather than
            // returning a default.
            throw NullPointerException()
        } else {
            return 4
        }
    }

    fun statusSuffix(i: Int): String {
        if (i == 1) {
            return "_fstec"
        } else if (i == 2) {
            return "_fsntc"
        } else if (i == 3) {
            return "_tsns"
        } else if (i == 4) {
            return "_fr_tot"
        } else if (i == 5) {
            return "_fr_slo"
        } else if (i != 6) {
            // Codes outside 1..6 throw NullPointerException.
            throw NullPointerException()
        } else {
            return "_fr_fzn"
        }
    }

    fun scaleAndOffset(value: Float, origin: Float, scale: Float, offset: Float): Float {
        // For example, value 5, origin 2, scale 3 and offset 1 give (5 - 2) * 3 + 1 = 10.
        return (value - origin) * scale + offset
    }

    fun offsetModulo(value: Int, divisor: Int, base: Int, added: Int, subtracted: Int, modulus: Int): Int {
        // The remainder is unused, but still throws on a zero divisor.
        val remainder = value % divisor
        // Kotlin's % keeps the dividend's sign, so base 2, added 1, subtracted 5 and modulus 4
        // give -2 % 4 = -2. A zero modulus throws ArithmeticException.
        return (base + added - subtracted) % modulus
    }

    fun hashStep(value: Long, hash: Int, multiplier: Int): Int {
        // Integer overflow in the sum or product wraps silently.
        return (p50.s_2.a(value) + hash) * multiplier
    }

    fun resolve(
        scope: na0.e_2?,
        scopeName: String,
        owner: ka0.a_2?,
        ownerName: String,
        type: Class<*>,
        definition: Function0<*>?,
        qualifier: la0.a_2?,
    ): Any? {
        // Each check throws NullPointerException, naming the parameter by the given string, so
        // scope!! below cannot fail. The owner is only checked.
        Intrinsics.checkNotNullParameter(scope, scopeName)
        Intrinsics.checkNotNullParameter(owner, ownerName)
        return scope!!.a(definition, a60.e0_2.a(type), qualifier)
    }

    fun appendIntAndChar(builder: StringBuilder, value: Int, suffix: Char): String {
        // The caller's builder is changed in place, and the whole content is returned: "ab" with 7
        // and 'x' gives "ab7x".
        builder.append(value)
        builder.append(suffix)
        return builder.toString()
    }

    fun appendStringAndChar(builder: StringBuilder, value: String?, suffix: Char): String {
        // A null value is appended as the text "null".
        builder.append(value)
        builder.append(suffix)
        return builder.toString()
    }

    fun singleEntryMap(type: Class<*>?, session: Session?): HashMap<Class<*>?, Session?> {
        // HashMap accepts a null type key and a null session.
        val map = HashMap<Class<*>?, Session?>()
        map.put(type, session)
        return map
    }

    fun appendAndPut(builder: StringBuilder, token: j90.a_2?, registry: r90.a_2, value: String?) {
        // The registry key is the builder's full content after the token, not the token alone.
        builder.append(token)
        registry.put(builder.toString(), value)
    }

    fun endGroups(composer: k1.j_2) {
        composer.G()
        composer.G()
        composer.H()
        composer.G()
        composer.G()
    }

    fun updateAndInvoke(
        composer: k1.k_2,
        value: androidx.compose.ui.platform.k2_2?,
        setter: q2.f_2.a_2.e?,
        checked: k1.k_2?,
        checkedName: String,
        updaterComposer: k1.k_2?,
        content: r1.a_2,
        contentComposer: k1.k_2?,
        changed: Int?,
        groupKey: Int,
    ) {
        k1.r2_2.l(composer, value, setter)
        composer.h()
        // If checked is null, this throws before content runs, after the update and h() have
        // already happened.
        Intrinsics.checkNotNullParameter(checked, checkedName)
        content.H(k1.h2_2<Any?>(updaterComposer), contentComposer, changed)
        composer.e(groupKey)
    }

    fun queueStateName(i: Int): String {
        if (i == 1) {
            return "IDLE"
        } else if (i == 2) {
            return "QUEUING"
        } else if (i == 3) {
            return "QUEUED"
        } else if (i == 4) {
            return "RUNNING"
        }
        // Unknown codes return the text "null", not a null reference, so callers cannot tell them
        // apart by a null check.
        return "null"
    }

    fun saleTypeName(i: Int): String {
        if (i == 1) {
            return "SALE"
        } else if (i == 2) {
            return "SALE_POST"
        } else if (i == 3) {
            return "AWARD_WINNING_PROTECTION"
        } else if (i == 4) {
            return "FINANCE"
        } else if (i == 5) {
            return "PARTNER"
        } else if (i == 6) {
            return "ACME_SERVICE"
        } else if (i == 7) {
            return "PREMIUM_TRUCK"
        } else if (i == 8) {
            return "GIFT_CARD"
        }
        return "null"
    }

    fun backoffPolicyName(i: Int): String {
        if (i == 1) {
            return "EXPONENTIAL"
        } else if (i == 2) {
            return "LINEAR"
        }
        return "null"
    }

    fun resultName(i: Int): String {
        if (i == 1) {
            return "OK"
        } else if (i == 2) {
            return "TRANSIENT_ERROR"
        } else if (i == 3) {
            return "FATAL_ERROR"
        } else if (i == 4) {
            return "INVALID_PAYLOAD"
        }
        return "null"
    }
}
