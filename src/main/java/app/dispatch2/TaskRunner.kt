/*
 * Runs one of several fixed jobs, chosen by tag. Most branches use the same guard: the block is
 * skipped when ov.a_2.b returns true for an owner class, and any throwable raised inside goes to
 * ov.a_2.a with that owner instead of propagating. Tag 0 does nothing, and any tag below 0 or
 * above 7 takes the final branch. The class holds no state apart from tag; every branch works on
 * static fields of the classes it calls.
 */
package app.dispatch2

import android.app.ActivityManager
import android.content.Context

/** Runnable whose work is chosen by [tag]. */
class TaskRunner(@JvmField val tag: Int) : Runnable {
    override fun run() {
        when (tag) {
            0 -> {
            }
            1 -> {
                vu.b_2.a()
            }
            2 -> {
                if (!ov.a_2.b(vu.h_2::class.java)) {
                    try {
                        // The old vu.h_2.c is passed to vu.i_2.b before the field is replaced with
                        // a new vu.d_2.
                        vu.i_2.b(vu.h_2.c)
                        vu.h_2.c = vu.d_2()
                    } catch (e: Throwable) {
                        ov.a_2.a(e, vu.h_2::class.java)
                    }
                }
            }
            3 -> {
                if (!ov.a_2.b(wu.a_2::class.java)) {
                    try {
                        val context: Context = uu.r_2.a()
                        val settings = jv.a_2.a_3.a(context)
                        // Runs only when the settings are missing or their e flag is false. b is
                        // set to true only after wu.a_2.a.a() returns, so if that call throws, b
                        // is left as it was.
                        if (!(settings != null && settings.e)) {
                            wu.a_2.a.a()
                            wu.a_2.b = true
                        }
                    } catch (e: Throwable) {
                        ov.a_2.a(e, wu.a_2::class.java)
                    }
                }
            }
            4 -> {
                val context: Context = uu.r_2.a()
                // Purchases are fetched and reported with false first. Subscriptions ("subs") are
                // then fetched under the guard and reported with true. If that fetch throws or the
                // guard skips it, null is reported with true.
                val purchases = bv.f_2.f(context, bv.c_2.i)
                bv.c_2.a(bv.c_2.a, context, purchases, false)
                val billingClient: Any? = bv.c_2.i
                var subscriptions: ArrayList<String>? = null
                if (!ov.a_2.b(bv.f_2::class.java)) {
                    try {
                        val helper = bv.f_2.a
                        subscriptions = helper.a(helper.e(context, billingClient, "subs"))
                    } catch (e: Throwable) {
                        ov.a_2.a(e, bv.f_2::class.java)
                    }
                }
                bv.c_2.a(bv.c_2.a, context, subscriptions, true)
            }
            5 -> {
                if (!ov.a_2.b(bv.d_2::class.java)) {
                    try {
                        bv.d_2.a.a()
                    } catch (e: Throwable) {
                        ov.a_2.a(e, bv.d_2::class.java)
                    }
                }
            }
            6 -> {
                if (!ov.a_2.b(ev.c_2::class.java)) {
                    try {
                        if (!ov.a_2.b(cv.a_2::class.java)) {
                            try {
                                // The guards are nested. b is set before the lookup, so it stays
                                // true even if jv.o_2.b throws; that error goes to ov.a_2.a under
                                // cv.a_2, not ev.c_2.
                                cv.a_2.b = true
                                cv.a_2.c = jv.o_2.b("FBSDKFeatureIntegritySample", uu.r_2.b(), false)
                            } catch (e: Throwable) {
                                ov.a_2.a(e, cv.a_2::class.java)
                            }
                        }
                    } catch (e: Throwable) {
                        ov.a_2.a(e, ev.c_2::class.java)
                    }
                }
            }
            7 -> {
                val running = jv.y_2.d
                if (!ov.a_2.b(jv.y_2::class.java)) {
                    try {
                        // Notify every queued callback, then clear the running flag.
                        try {
                            // Each element of jv.y_2.c must be a jv.y_2.e_2, and each receives
                            // true. If a callback throws, the finally still clears running, and
                            // the throwable then reaches the outer catch.
                            for (callback in jv.y_2.c) {
                                (callback as jv.y_2.e_2).a(true)
                            }
                        } finally {
                            running.set(false)
                        }
                    } catch (e: Throwable) {
                        ov.a_2.a(e, jv.y_2::class.java)
                    }
                }
            }
            else -> {
                if (!ov.a_2.b(mv.a_2::class.java)) {
                    try {
                        // The ActivityManager comes from the context returned by uu.r_2.a(), and
                        // is then passed to mv.a_2.a.
                        val activityManager = uu.r_2.a().getSystemService("activity") as ActivityManager
                        mv.a_2.a(activityManager)
                    } catch (e: Exception) {
                        // Exceptions from the check are deliberately ignored.
                    } catch (e: Throwable) {
                        ov.a_2.a(e, mv.a_2::class.java)
                    }
                }
            }
        }
    }
}
