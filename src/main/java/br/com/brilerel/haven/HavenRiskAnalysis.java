/*
 * Scores the device's risk by invoking up to eight boolean check methods through reflection,
 * adding a weight for each one that returns true, and reporting the total through one of four
 * callbacks. Each check method is looked up once with ReflectionCache.resolveClass and getMethod,
 * then kept in the shared ReflectionCache.methodCache under a fixed integer key, so later runs
 * skip the lookup. The checks run in a fixed order inside analyze, and the score is mapped to a
 * level only after the last one. Two static counters are rewritten along the way and are shared by
 * every instance and every call.
 */
package br.com.brilerel.haven;

import io.unico.sdk.capture.ReflectionCache;

import android.content.Context;
import android.graphics.Color;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.lang.reflect.Method;
import java.util.Map;

/**
 * Holds only the context handed to the checks that take one; all other state is static.
 */
public class HavenRiskAnalysis {

    // Scrambled counters updated throughout as obfuscation state.
    private static int stateWord = 1, opCounter;

    /**
     * The sole argument to the three checks whose methods take a Context, under keys -2063177595,
     * -1875098956 and 840142079.
     */
    Context appContext;

    /**
     * Stores the context as given; no check runs until analyze is called.
     */
    public HavenRiskAnalysis(Context context) {
        appContext = context;

    }

    /**
     * Receives the outcome of analyze, with one call per run that gets through all of its checks,
     * chosen by the total score.
     */
    public interface RiskAnalysis {

        /**
         * Called for a score from 1 to 10; for example, only the first two checks being true gives
         * 2.
         */
        void lowRisk();

        /**
         * Called when no check returned true, so the score stayed at 0.
         */
        void noRisk();

        /**
         * Called for a score from 11 to 100; for example, the sixth check alone adds 50.
         */
        void mediumRisk();

        /**
         * Called for a score above 100; the final block adds 500 on its own, so a hit there always
         * lands here.
         */
        void highRisk();

    }

    /**
     * Runs every check synchronously on the calling thread and then calls back into the listener
     * before returning. Any throwable from a lookup, a check or a callback leaves through
     * sneakyThrow with its type unchanged, so callers can see checked exceptions that this
     * signature does not declare.
     */
    public void analyze(RiskAnalysis RiskAnalysis) {
        try {
            opCounter = (stateWord + 21) % 128;

            // Each check is resolved reflectively once and cached by key.
            Map<Integer, Object> cache;
            boolean detected;
            try {
                Object[] args = {appContext};
                // Read once and reused by every check below; an entry already present is used as
                // is, with no test of which method it holds.
                cache = ReflectionCache.methodCache;
                Object check = cache.get(-2063177595);
                // On a miss, the class is resolved from three computed arguments and the method is
                // stored, so the platform calls that feed those arguments run only on the first
                // analyze in the process.
                if (check == null) {
                    char key = (char) Color.argb(0, 0, 0, 0);
                    long cpuTime = android.os.Process.getElapsedCpuTime();
                    long realtime = SystemClock.elapsedRealtime();
                    check = ((Class<?>) ReflectionCache.resolveClass(key,
                            (cpuTime < 0L ? -1 : cpuTime == 0L ? 0 : 1) + 355,
                            (realtime < 0L ? -1 : realtime == 0L ? 0 : 1) + 21))
                            .getMethod("", Context.class);
                    cache.put(-2063177595, check);
                }
                // The method is static, so the receiver is null, and the Context travels in an
                // Object array as invoke's varargs.
                detected = (Boolean) ((Method) check).invoke(null, args);
            } catch (Throwable e) {
                // Method.invoke wraps a check's own exception in InvocationTargetException, and
                // rethrowing the cause surfaces the original one. Any other throwable that has a
                // cause is also replaced by that cause.
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }

            // Weighted count of positive checks; it only ever grows, so zero at the end means that
            // no check fired.
            int riskFactor = 0;

            if (detected) {
                opCounter = (stateWord + 33) % 128;
                opCounter = (stateWord + 17) % 128;

                // The first check weighs 1, and 10 or less still counts as low risk.
                riskFactor = 1;
            }

            try {
                Object check = cache.get(-997323539);
                if (check == null) {
                    char key = (char) (-16777216 - Color.rgb(0, 0, 0));
                    float minVolume = AudioTrack.getMinVolume();
                    check = ((Class<?>) ReflectionCache.resolveClass(key,
                            356 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1),
                            22 - View.combineMeasuredStates(0, 0))).getMethod("");
                    cache.put(-997323539, check);
                }
                detected = (Boolean) ((Method) check).invoke(null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }

            if (detected) {
                stateWord = (opCounter + 81) % 128;

                // The second check also weighs 1, so the first two checks alone give at most 2.
                riskFactor += 1;

                stateWord = (opCounter + 51) % 128;
            }

            try {
                Object check = cache.get(-1874690319);
                if (check == null) {
                    check = ((Class<?>) ReflectionCache.resolveClass(
                            (char) (ViewConfiguration.getMaximumFlingVelocity() >> 16),
                            355 - TextUtils.indexOf("", '0'), Color.alpha(0) + 22)).getMethod("");
                    cache.put(-1874690319, check);
                }
                detected = (Boolean) ((Method) check).invoke(null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }

            // The weight depends on the parity of opCounter + 69. With opCounter at 20, mixed is
            // 89, which is odd, so 1 is added; at 21 it is 90 and 65 is added, which is enough for
            // medium risk by itself.
            if (detected) {
                int mixed = opCounter + 69;
                stateWord = mixed % 128;

                if (mixed % 2 != 0) {
                    riskFactor += 1;
                } else {
                    riskFactor += 65;
                }
            }

            try {
                Object check = cache.get(1191795416);
                if (check == null) {
                    check = ((Class<?>) ReflectionCache.resolveClass(
                            (char) ExpandableListView.getPackedPositionGroup(0L),
                            KeyEvent.keyCodeFromString("") + 400, 22 - TextUtils.getTrimmedLength("")))
                            .getMethod("");
                    cache.put(1191795416, check);
                }
                detected = (Boolean) ((Method) check).invoke(null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }

            // Same parity rule: this adds 10 when opCounter + 37 is odd and 64 otherwise.
            if (detected) {
                int mixed = opCounter + 37;
                stateWord = mixed % 128;

                if (mixed % 2 != 0) {
                    riskFactor += 10;
                } else {
                    riskFactor += 64;
                }
            }

            try {
                Object[] args = {appContext};
                Object check = cache.get(-1875098956);
                if (check == null) {
                    char key = (char) KeyEvent.keyCodeFromString("");
                    double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                    check = ((Class<?>) ReflectionCache.resolveClass(key,
                            (degrees > 0.0 ? 1 : degrees == 0.0 ? 0 : -1) + 400,
                            22 - TextUtils.getCapsMode("", 0, 0))).getMethod("", Context.class);
                    cache.put(-1875098956, check);
                }
                detected = (Boolean) ((Method) check).invoke(null, args);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }

            // This adds 50 when opCounter + 75 is odd and 86 otherwise, and either weight alone
            // gives medium risk.
            if (detected) {
                int mixed = opCounter + 75;
                stateWord = mixed % 128;

                if (mixed % 2 != 0) {
                    riskFactor += 50;
                } else {
                    riskFactor += 86;
                }
            }

            try {
                Object[] args = {appContext};
                Object check = cache.get(840142079);
                if (check == null) {
                    check = ((Class<?>) ReflectionCache.resolveClass(
                            (char) (ViewConfiguration.getMinimumFlingVelocity() >> 16),
                            400 - (ViewConfiguration.getJumpTapTimeout() >> 16),
                            22 - (android.os.Process.getThreadPriority(0) + 20 >> 6)))
                            .getMethod("", Context.class);
                    cache.put(840142079, check);
                }
                detected = (Boolean) ((Method) check).invoke(null, args);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }

            if (detected) {
                stateWord = (opCounter + 19) % 128;

                // The sixth check always adds 50, whatever the counters hold.
                riskFactor += 50;

                opCounter = (stateWord + 105) % 128;
            }

            // The seventh check; its result decides whether the block below needs the extra check
            // under key -1728764698.
            try {
                Object check = cache.get(860959719);
                if (check == null) {
                    check = ((Class<?>) ReflectionCache.resolveClass((char) (-1 - TextUtils.indexOf("", '0')),
                            (KeyEvent.getMaxKeyCode() >> 16) + 356,
                            22 - (ViewConfiguration.getLongPressTimeout() >> 16))).getMethod("");
                    cache.put(860959719, check);
                }
                detected = (Boolean) ((Method) check).invoke(null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }

            // This block adds 500 when the seventh check was true or, failing that, when the extra
            // check returns true; the labelled break skips the addition.
            extraCheck:
            {
                if (!detected) {
                    int mixed = opCounter + 3;
                    stateWord = mixed % 128;

                    if (mixed % 2 == 0) {
                        try {
                            Object check = cache.get(-1728764698);
                            if (check == null) {
                                check = ((Class<?>) ReflectionCache.resolveClass(
                                        (char) (ViewConfiguration.getMaximumDrawingCacheSize() >> 24),
                                        355 - TextUtils.lastIndexOf("", '0', 0, 0),
                                        22 - View.getDefaultSize(0, 0))).getMethod("");
                                cache.put(-1728764698, check);
                            }
                            ((Boolean) ((Method) check).invoke(null)).booleanValue();
                        } catch (Throwable e) {
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        }
                        throw null;
                    }

                    try {
                        // Same cache key as the branch above but with different resolve arguments,
                        // so whichever branch fills the cache first decides the stored method.
                        Object check = cache.get(-1728764698);
                        if (check == null) {
                            char key = (char) KeyEvent.getDeadChar(0, 0);
                            long realtimeNanos = SystemClock.elapsedRealtimeNanos();
                            check = ((Class<?>) ReflectionCache.resolveClass(key,
                                    357 - (realtimeNanos < 0L ? -1 : realtimeNanos == 0L ? 0 : 1),
                                    (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 22))
                                    .getMethod("");
                            cache.put(-1728764698, check);
                        }
                        detected = (Boolean) ((Method) check).invoke(null);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }

                    if (!detected) {
                        break extraCheck;
                    }
                }

                riskFactor += 500;

                stateWord = (opCounter + 37) % 128;
            }

            // Map the accumulated score to a risk level.
            if (riskFactor != 0) {
                // For example, the third check at 65 plus the fifth at 50 gives 115, which skips
                // this branch and reports high risk.
                if (riskFactor > 10) {
                    if (riskFactor <= 100) {
                        int mixed = stateWord + 111;
                        opCounter = mixed % 128;
                        if (mixed % 2 != 0) {
                            RiskAnalysis.mediumRisk();
                            throw null;
                        }
                        RiskAnalysis.mediumRisk();
                    } else {
                        RiskAnalysis.highRisk();

                        opCounter = (stateWord + 59) % 128;
                    }
                } else {
                    // A score of 1 to 10 can only come from weights of 1 and 10, for instance the
                    // first check plus the fourth at 10, giving 11, already lands in medium
                    // instead.
                    int mixed = stateWord + 9;
                    opCounter = mixed % 128;
                    boolean odd = mixed % 2 != 0;

                    RiskAnalysis.lowRisk();

                    if (odd) {
                        int trap = 24 / 0;
                    }
                }
            } else {
                // Every check was false: the counters are rewritten around the callback, and the
                // score is not consulted again.
                stateWord = (opCounter + 89) % 128;

                RiskAnalysis.noRisk();

                stateWord = (opCounter + 41) % 128;
            }

            int mixed = stateWord + 93;
            opCounter = mixed % 128;
            if (mixed % 2 != 0) {
                throw null;
            }
        } catch (Throwable e) {
            // Turns any throwable into an undeclared throw; the returned value is never used,
            // since sneakyThrow never returns normally.
            throw sneakyThrow(e);
        }
    }

    /**
     * The class does not implement Cloneable, so Object.clone throws CloneNotSupportedException
     * here and no copy is returned.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        opCounter = (stateWord + 77) % 128;
        Object copy = super.clone();
        int mixed = stateWord + 15;
        opCounter = mixed % 128;
        if (mixed % 2 != 0) {
            throw null;
        }
        return copy;
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the original throwable passes out unchanged
        // while the compiler treats it as unchecked; the RuntimeException return type only lets
        // callers write throw in front of the call.
        throw (T) thrown;
    }

}
