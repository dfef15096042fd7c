/*
 * Supplies a ServiceComponent on demand as a Kotlin no-argument function: invoke asks the shared
 * ServiceRegistry for a ConfigurationService and wraps it in a ConfigurationComponent. When the
 * registry has none, it throws an IllegalStateException whose message is the service class name
 * followed by a suffix built by decode. decode builds a string from a slice of the static char
 * table, mapping each character through reflectively resolved methods, then optionally masking,
 * rotating, reversing and subtracting. The static counters are rewritten on each call as
 * remainders modulo 128, and their parity picks branches.
 */
package io.unico.sdk.capture;

import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.Lambda;

import android.graphics.Color;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.ViewConfiguration;



import java.lang.reflect.Method;
import java.util.Map;

import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;


/**
 * Single shared instance is exposed through INSTANCE; the class keeps no per-instance state, only
 * the static counters and table below.
 */
final class ServiceComponentSupplier extends Lambda implements Function0 {
    /**
     * Running value written as a remainder modulo 128 by decode; its parity later picks the start
     * index and operation in the subtraction pass.
     */
    private static int stateCounter;
    public static final ServiceComponentSupplier INSTANCE;
    private static int nextState = 1;
    private static int savedState;
    /**
     * Source alphabet for decode, assigned by initCharTable; decode maps a copy of it and leaves
     * this array itself unchanged.
     */
    private static char[] charTable;
    private static int callCounter = 1;

    @NotNull
    private static ServiceComponent createComponent() {
        ServiceRegistry registry = ServiceRegistry.INSTANCE;
        // The lookup is keyed by the Kotlin class object; a null result means nothing is
        // registered for ConfigurationService, which sends control to the throwing path below.
        Object service = ServiceRegistry.find(Reflection.getOrCreateKotlinClass(ConfigurationService.class));
        if (service != null) {
            ConfigurationService configurations = (ConfigurationService) service;
            return new ConfigurationComponent(configurations);
        }
        // Failure path: the message starts with the fully qualified class name so the missing
        // service can be identified.
        Class<ConfigurationService> serviceClass = ConfigurationService.class;
        StringBuilder builder = new StringBuilder();
        builder.append(serviceClass.getName());
        int[] params = {};
        Object[] out = new Object[1];
        // decode returns nothing; its string arrives in out[0], and passing true asks for the
        // reversal step.
        decode(true, params,
                "",
                out);
        String message = builder.append((String) out[0]).toString();
        throw new IllegalStateException(message);
    }

    static {
        // The table must exist before INSTANCE can be used, because invoke may reach decode, which
        // reads charTable.
        initCharTable();
        INSTANCE = new ServiceComponentSupplier();
        int t = callCounter + 59;
        savedState = t % 128;
        if ((t % 2 != 0 ? 1 : 0) != 0) {
            throw null;
        }
    }

    public ServiceComponentSupplier() {
        // Lambda takes the function arity; zero matches the Function0 interface and the
        // no-argument invoke.
        super(0);
    }

    /** Builds a string from the char table using the given offsets, mask and flags. */
    private static void decode(boolean reverse, int[] params, String mask, Object[] out) {
        try {
            Object maskValue = mask;
            int counter = nextState;
            int step = counter + 59;
            stateCounter = step % 128;
            int parity = step % 2;
            int index = 0;
            // A null mask skips the masking pass entirely; otherwise the string becomes one byte
            // per character under ISO-8859-1.
            if (mask != null) {
                counter += 119;
                stateCounter = counter % 128;
                if ((counter % 2 != 0 ? 0 : 1) != 0) {
                    maskValue = mask.getBytes("ISO-8859-1");
                } else {
                    maskValue = mask.getBytes("ISO-8859-1");
                    int trap = 27 / 0;
                }
            }
            byte[] maskBytes = (byte[]) maskValue;
            IndexHolder holder = new IndexHolder();
            // For example params {10, 5, 3, 2} copies table[10..14], rotates left by 2, and
            // subtracts 3 from the characters.
            int offset = params[0];
            int length = params[1];
            int subtrahend = params[2];
            int rotation = params[3];
            char[] table = charTable;
            // With a null table the mapping step is skipped and the copy below reads the raw
            // array.
            if (table != null) {
                int tableLength = table.length;
                char[] converted = new char[tableLength];
                // The ternary only encodes index < tableLength; the loop maps every table
                // character in order.
                while ((index < tableLength ? 44 : 93) != 93) {
                    int loopState = nextState + 45;
                    stateCounter = loopState % 128;
                    if (loopState % 2 != 0) {
                        char source = table[index];
                        char charValue;
                        try {
                            Object[] args = {(int) source};
                            Map<Integer, Object> methods = ReflectionCache.methods;
                            // The resolved Method is cached in ReflectionCache.methods under a
                            // fixed integer key, so reflection runs only on the first miss.
                            Object method = methods.get(-2120024150);
                            if (method == null) {
                                method = ((Class) ReflectionCache.resolveClass((char) (43018
                                        - (android.os.Process.getThreadPriority(0) + 20 >> 6)),
                                        (android.os.Process.getThreadPriority(0) + 20 >> 6) + 90,
                                        73 - (ViewConfiguration.getMaximumFlingVelocity() >> 16)))
                                        .getMethod("", int.class);
                                methods.put(-2120024150, method);
                            }
                            charValue = (Character) ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            // Reflective invoke wraps the target's exception in
                            // InvocationTargetException; rethrowing the cause surfaces the
                            // original failure instead of the wrapper.
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        }
                        converted[index] = charValue;
                        index /= 0;
                        continue;
                    }
                    char source = table[index];
                    char charValue;
                    try {
                        Object[] args = {(int) source};
                        Map<Integer, Object> methods = ReflectionCache.methods;
                        Object method = methods.get(-2120024150);
                        if (method == null) {
                            method = ((Class) ReflectionCache.resolveClass((char) (43018
                                    - (ViewConfiguration.getScrollDefaultDelay() >> 16)),
                                    -16777126 - Color.rgb(0, 0, 0), TextUtils.indexOf("", "", 0, 0) + 73))
                                    .getMethod("", int.class);
                            methods.put(-2120024150, method);
                        }
                        charValue = (Character) ((Method) method).invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    converted[index] = charValue;
                    index++;
                }
                int endState = nextState + 35;
                stateCounter = endState % 128;
                int endParity = endState % 2;
                // Later steps read the mapped copy through the local table, not charTable.
                table = converted;
            }
            char[] chars = new char[length];
            // Throws if offset plus length exceeds the table size, or if either is negative.
            System.arraycopy(table, offset, chars, 0, length);
            // Masking runs only when a mask string was given.
            if ((maskBytes != null ? 0 : 1) == 0) {
                char[] masked = new char[length];
                holder.value = 0;
                char previous = '\0';
                while (true) {
                    int position = holder.value;
                    if (position < length) {
                        // A mask byte of 1 selects the method cached under -1986193037; any other
                        // byte value selects the one under 1967474200. Both receive the current
                        // character and the previous output character.
                        if ((maskBytes[position] == 1 ? 34 : 98) != 34) {
                            char current = chars[position];
                            char charValue;
                            try {
                                Object[] args = new Object[2];
                                // Feeding the previously produced character chains each output to
                                // the one before it; the first position sees '\0'.
                                args[1] = (int) previous;
                                args[0] = (int) current;
                                Map<Integer, Object> methods = ReflectionCache.methods;
                                Object method = methods.get(1967474200);
                                if (method == null) {
                                    char classKey = (char) (TextUtils.indexOf("", '0', 0, 0) + 1);
                                    float scrollFriction = ViewConfiguration.getScrollFriction();
                                    float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                                    Class type = (Class) ReflectionCache.resolveClass(classKey,
                                            69 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1),
                                            207 - (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1));
                                    Class[] types = new Class[2];
                                    types[1] = types[0] = int.class;
                                    method = type.getMethod("", types);
                                    methods.put(1967474200, method);
                                }
                                charValue = (Character) ((Method) method).invoke(null, args);
                            } catch (Throwable e) {
                                Throwable cause = e.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw e;
                            }
                            masked[position] = charValue;
                        } else {
                            char current = chars[position];
                            char charValue;
                            try {
                                Object[] args = new Object[2];
                                args[1] = (int) previous;
                                args[0] = (int) current;
                                Map<Integer, Object> methods = ReflectionCache.methods;
                                Object method = methods.get(-1986193037);
                                if (method == null) {
                                    Class type = (Class) ReflectionCache.resolveClass((char) (43017
                                            - TextUtils.lastIndexOf("", '0', 0)), 90 - (KeyEvent.getMaxKeyCode() >> 16),
                                            72 - TextUtils.lastIndexOf("", '0', 0));
                                    Class[] types = new Class[2];
                                    types[1] = types[0] = int.class;
                                    method = type.getMethod("", types);
                                    methods.put(-1986193037, method);
                                }
                                charValue = (Character) ((Method) method).invoke(null, args);
                            } catch (Throwable e) {
                                Throwable cause = e.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw e;
                            }
                            masked[position] = charValue;
                        }
                        // Reading back from masked stores the value just produced, which feeds the
                        // next position.
                        previous = masked[holder.value];
                        // The loop body never increments holder.value itself; the next position is
                        // whatever holder.value holds after this reflected call, which receives
                        // holder as both arguments.
                        try {
                            Object[] args = new Object[2];
                            args[1] = holder;
                            args[0] = holder;
                            Map<Integer, Object> methods = ReflectionCache.methods;
                            Object method = methods.get(-497736317);
                            if (method == null) {
                                char classKey = (char) (-1 - TextUtils.lastIndexOf("", '0', 0, 0));
                                long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                                float maxVolume = AudioTrack.getMaxVolume();
                                method = ((Class) ReflectionCache.resolveClass(classKey,
                                        69 - (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1),
                                        437 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1)))
                                        .getMethod("", Object.class, Object.class);
                                methods.put(-497736317, method);
                            }
                            ((Method) method).invoke(null, args);
                            continue;
                        } catch (Throwable e) {
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        }
                    }
                    // Only after every position is processed does the masked array replace chars.
                    chars = masked;
                    break;
                }
            }
            // Left rotation by rotation places: with length 5 and rotation 2, "abcde" becomes
            // "cdeab". A rotation above length would make the arraycopy lengths negative and
            // throw.
            if (rotation > 0) {
                char[] rotated = new char[length];
                System.arraycopy(chars, 0, rotated, 0, length); System.arraycopy(rotated, 0, chars, length - rotation, rotation); System.arraycopy(rotated, rotation, chars, 0, length - rotation);
            }
            // Reverses when reverse is true, so "cdeab" becomes "baedc".
            if ((reverse ? 0 : 1) != 1) {
                char[] reversed = new char[length];
                holder.value = 0;
                while (true) {
                    int position = holder.value;
                    if (position >= length) {
                        break;
                    }
                    reversed[position] = chars[length - position - 1];
                    position++;
                    holder.value = position;
                }
                chars = reversed;
            }
            int firstIndex = 1;
            // Subtraction applies only for a positive subtrahend; the start index is 0 or 1
            // depending on the parity of nextState plus 117, so the first character may be left as
            // is.
            if ((subtrahend > 0 ? 1 : 0) == 1) {
                int subtractCounter = nextState;
                int subtractState = subtractCounter + 117;
                stateCounter = subtractState % 128;
                holder.value = subtractState % 2 == 0 ? 0 : firstIndex;
                subtractCounter += 25;
                stateCounter = subtractCounter % 128;
                int subtractParity = subtractCounter % 2;
                while (true) {
                    int position = holder.value;
                    if ((position < length ? 1 : 0) != 1) {
                        break;
                    }
                    int loopState = stateCounter + 11;
                    nextState = loopState % 128;
                    // Each step sets nextState from stateCounter plus 11; an even result takes the
                    // remainder by params[2], an odd one subtracts it, e.g. 'd' minus 3 gives 'a'.
                    if (loopState % 2 == 0) {
                        chars[position] %= params[2];
                    } else {
                        chars[position] -= params[2];
                    }
                    position++;
                    holder.value = position;
                }
            }
            // The finished characters are handed back through the caller's single-slot array.
            out[0] = new String(chars);
        } catch (Throwable undeclared) {
            // Checked failures such as UnsupportedEncodingException or reflection errors leave
            // unwrapped through this path.
            throw rethrow(undeclared);
        }
    }

    public static void initCharTable() {
        // Assigns a fresh array on each call; the static initializer calls it before INSTANCE is
        // created.
        charTable = new char[]{};
    }

    @Override
    public Object invoke() {
        int t = callCounter + 33;
        savedState = t % 128;
        int parity = t % 2;
        ServiceComponent component = createComponent();
        int next = savedState + 87;
        callCounter = next % 128;
        if ((next % 2 == 0 ? 6 : 27) == 6) {
            throw null;
        }
        return component;
    }

    /**
     * The unchecked cast to T is erased, so the throwable is thrown unchanged even if checked; the
     * RuntimeException return type lets callers write throw rethrow(e) so the compiler sees the
     * path end, though the method never returns normally.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
