/*
 * Supplies EntryRepository instances: the singleton's invoke calls createRepository, which looks
 * up an EntryDataSource in the ServiceRegistry and wraps it in an EntryRepositoryImpl. When no
 * data source is registered, it builds an IllegalStateException message from the simple name of
 * EntryDataSource followed by text that decodeString rebuilds from the static keys and tables.
 * decodeString reaches helper methods through reflection and caches each Method in
 * ReflectionCache.methodCache under a fixed integer key, so later calls skip the lookup. The
 * static counters are shared by all calls, and their parity picks between branches. initTables
 * must run before any decoding, and the static initializer calls it first.
 */
package io.unico.sdk.capture;

import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.Lambda;

import android.graphics.Color;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;


import java.lang.reflect.Method;
import java.util.Map;

import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;


/**
 * Singleton Function0 whose every invoke builds a new EntryRepository from the ServiceRegistry.
 * Nothing is cached, so two calls give two separate EntryRepositoryImpl instances.
 */
final class EntryRepositoryProvider extends Lambda implements Function0 {
    /**
     * These two counters stay between 0 and 127 because decodeString takes each update modulo 128;
     * each update is written to the other counter, and its parity picks which branch runs.
     */
    private static int rotatingIndexA;
    private static int rotatingIndexB = 1;
    /**
     * Filled by initTables; decodeString reads this array directly and builds transformed local
     * copies, so the array itself is never reassigned after initTables.
     */
    private static byte[] byteTable;
    /**
     * keyA feeds the index lookups and the start position in decodeString, and keyB feeds the
     * length lookup and the length arithmetic.
     */
    private static int keyA;
    private static int keyB;
    /**
     * Passed unchanged as the third argument to the reflective A call, which runs before the first
     * character is appended.
     */
    private static int seedValue;
    /**
     * Read only on paths where byteTable is null, as its replacement source.
     */
    private static short[] shortTable;
    public static final EntryRepositoryProvider INSTANCE;
    /**
     * stateIndex starts at 1, so the static block computes 48 for stateCounter; invoke derives its
     * counter from that value.
     */
    private static int stateIndex = 1;
    private static int stateCounter;

    static {
        // Keys and tables must be set before INSTANCE exists, because invoke can reach
        // decodeString, which reads them.
        initTables();
        INSTANCE = new EntryRepositoryProvider();
        // With stateIndex at 1 the counter is 48, which is even, so the condition gives 1 rather
        // than 35 and the throw is skipped.
        int counter = stateIndex + 47;
        stateCounter = counter % 128;
        if ((counter % 2 != 0 ? 35 : 1) == 35) {
            throw null;
        }
    }

    public EntryRepositoryProvider() {
        // Arity 0 for the Kotlin Lambda base, matching the no-argument invoke of Function0.
        super(0);
    }

    @NotNull
    private static EntryRepository createRepository() {
        ServiceRegistry locator = ServiceRegistry.INSTANCE;
        // A null result means no EntryDataSource is registered and leads to the exception path
        // below; otherwise the object is cast and wrapped.
        Object instance = ServiceRegistry.resolve(Reflection.getOrCreateKotlinClass(EntryDataSource.class));
        if (instance != null) {
            EntryDataSource dataSource = (EntryDataSource) instance;
            return new EntryRepositoryImpl(dataSource);
        }
        // The message starts with the simple name of EntryDataSource, and the decoded text is
        // appended after it.
        StringBuilder builder = new StringBuilder().append(Reflection.getOrCreateKotlinClass(EntryDataSource.class).getSimpleName());
        // These five values come from Android platform calls and act as the decoding parameters:
        // the start offset, the XOR key, the per-character addend, the length seed and the extra
        // seed.
        int offset = TextUtils.indexOf("", "", 0, 0) - 812002090;
        byte xorKey = (byte) TextUtils.getTrimmedLength("");
        double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
        // The nested conditional gives the sign of degrees (1, 0 or -1), so addend is -9 minus
        // that sign; for a sign of 0 it is -9.
        short addend = (short) (-9 - (degrees > 0.0 ? 1 : degrees == 0.0 ? 0 : -1));
        int lengthSeed = Color.red(0) + 14;
        int extraSeed = 773501362 - AndroidCharacter.getMirror('0');
        // A single-slot array through which decodeString hands back its String.
        Object[] result = new Object[1];
        decodeString(offset, xorKey, addend, lengthSeed, extraSeed, result);
        String message = builder.append((String) result[0]).toString();
        // Throwing here means invoke never returns a repository without a data source.
        throw new IllegalStateException(message);
    }

    /**
     * Each call assigns the same fixed keys, seed and byteTable.
     */
    public static void initTables() {
        keyA = 1077002452;
        keyB = 1884810079;
        seedValue = -1582127665;
        byteTable = new byte[]{-32, -4, -12, -28, -15, -1, -8, -28, -20, -37, -26, -6, -12, -52, -32,
                -10, -99, -62, -13, -100, -103, 14, -32, -4, -12, -28, -15, -1, -8, -28, -52, -65, 59, -2, -29, -49, -7,
                -28, -79, 55, -26, -7, -5, -13, -4, -71, 56, -25, -11, -12, -14, -96, 56, -31, -94, 52, -50, -16, -2,
                -81, 15, -5, -16, -32, -70, 56, -8, -6, -87, 10, -12, -81, 7, -6, -19, -7, -68, 52, -4, -67, 7, -2, -6,
                -5, -26, -7, -68, 15, -5, -16, -32, -110, 75, 86, 85, 84, 95, 3, -21, 85, 12, -107, 83, 66, 91, -81, 93,
                64, -91, 79, 27, -28, 95, 91, 6, -25, 66, 3, 81, 81};
    }

    @Override
    public Object invoke() {
        // Only the static block writes stateCounter, so counter is 48 + 19 = 67 on every call; 67
        // is odd, which gives 34, so the plain return path runs.
        int counter = stateCounter + 19;
        stateIndex = counter % 128;
        if ((counter % 2 == 0 ? 71 : 34) != 34) {
            createRepository();
            throw null;
        }
        // Returns a new repository, or lets the IllegalStateException from createRepository
        // propagate.
        return createRepository();
    }

    // Decodes an obfuscated string from the tables and stores it in out[0].
    private static void decodeString(int offset, byte xorKey, short addend, int lengthSeed, int extraSeed,
            Object[] out) {
        // The outer try passes any Throwable from the reflective calls through rethrow, so checked
        // exceptions escape even though the method declares none.
        try {
            // state carries the read index, the current and previous characters and the loop
            // position between this method and the reflective A helper.
            DecodeState state = new DecodeState();
            StringBuilder builder = new StringBuilder();
            int lengthKey = EntryRepositoryProvider.keyB;
            int length;
            try {
                // The length comes first, from the reflective two-int method v called with
                // lengthSeed and keyB.
                Object[] args = new Object[2];
                args[1] = lengthKey;
                args[0] = lengthSeed;
                Map<Integer, Object> cache = ReflectionCache.methodCache;
                // Each reflective Method is looked up once, stored under a fixed integer key and
                // reused afterwards; all three lookups of v share the key -14478325.
                Object method = cache.get(-14478325);
                if (method == null) {
                    char c = (char) (TextUtils.lastIndexOf("", '0', 0) + 1);
                    float scrollFriction = ViewConfiguration.getScrollFriction();
                    // The three loadClass arguments come from platform values; the loaded class is
                    // asked for a public method v with two int parameters, invoked with a null
                    // receiver.
                    Class loaded = (Class) ReflectionCache.loadClass(c,
                            (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 67,
                            207 - (ViewConfiguration.getScrollDefaultDelay() >> 16));
                    Class[] types = new Class[2];
                    types[1] = types[0] = int.class;
                    method = loaded.getMethod("v", types);
                    cache.put(-14478325, method);
                }
                length = (Integer) ((Method) method).invoke(null, args);
            } catch (Throwable e) {
                // Method.invoke wraps exceptions from the target in InvocationTargetException;
                // throwing its cause surfaces the original exception, and a failure without a
                // cause is rethrown unchanged.
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            int fromTable;
            // When v returns -1, the length is read from the tables instead; fromTable records
            // this and later adds 1 to the start index.
            if (length == -1) {
                fromTable = 1;
            } else {
                fromTable = 0;
            }
            if (fromTable != 0) {
                // Builds a local copy of byteTable with each byte passed through the reflective
                // method D; the static array is left as it is.
                byte[] table = EntryRepositoryProvider.byteTable;
                if (table != null) {
                    int tableLength = table.length;
                    byte[] decoded = new byte[tableLength];
                    for (int index = 0; (index < tableLength ? 1 : 0) != 0; index++) {
                        int counter = rotatingIndexA + 25;
                        rotatingIndexB = counter % 128;
                        int parity = counter % 2;
                        byte value = table[index];
                        byte decodedValue;
                        try {
                            Object[] args = {(int) value};
                            Map<Integer, Object> cache = ReflectionCache.methodCache;
                            Object method = cache.get(-2119964568);
                            if (method == null) {
                                char c = (char) (MotionEvent.axisFromString("") + 43019);
                                long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                                method = ((Class) ReflectionCache.loadClass(c,
                                        (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1)
                                        + 89, 121 - AndroidCharacter.getMirror('0'))).getMethod("D", int.class);
                                cache.put(-2119964568, method);
                            }
                            decodedValue = (Byte) ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        }
                        decoded[index] = decodedValue;
                    }
                    // Only the local reference switches to the copy; the length lookups below
                    // still index the static byteTable.
                    table = decoded;
                }
                // table is non-null exactly when byteTable is, and the parity of counter picks
                // either a subtract-and-shift form or an XOR-and-add form.
                if (table != null) {
                    int counter = rotatingIndexA + 23;
                    rotatingIndexB = counter % 128;
                    int shifted;
                    if (counter % 2 == 0) {
                        byte[] rawTable = EntryRepositoryProvider.byteTable;
                        int indexKey = EntryRepositoryProvider.keyA;
                        int tableIndex;
                        try {
                            Object[] args = new Object[2];
                            args[1] = indexKey;
                            args[0] = offset;
                            Map<Integer, Object> cache = ReflectionCache.methodCache;
                            Object method = cache.get(-14478325);
                            if (method == null) {
                                long uptimeMillis = SystemClock.uptimeMillis();
                                Class loaded = (Class) ReflectionCache.loadClass((char) (1
                                        - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1)),
                                        67 - android.os.Process.getGidForName(""), 207 - Color.alpha(0));
                                Class[] types = new Class[2];
                                types[1] = types[0] = int.class;
                                method = loaded.getMethod("v", types);
                                cache.put(-14478325, method);
                            }
                            // v applied to offset and keyA selects which raw byte holds the
                            // length.
                            tableIndex = (Integer) ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        }
                        // keyB is much smaller than the divisor, so the quotient is 0 and the
                        // shift leaves the byte value unchanged.
                        shifted = (byte) (int) (rawTable[tableIndex] - 7883890224379980625L)
                                << (int) (EntryRepositoryProvider.keyB / 7883890224379980625L);
                    } else {
                        byte[] rawTable = EntryRepositoryProvider.byteTable;
                        int indexKey = EntryRepositoryProvider.keyA;
                        int tableIndex;
                        try {
                            Object[] args = new Object[2];
                            args[1] = indexKey;
                            args[0] = offset;
                            Map<Integer, Object> cache = ReflectionCache.methodCache;
                            Object method = cache.get(-14478325);
                            if (method == null) {
                                Class loaded = (Class) ReflectionCache.loadClass((char) (ViewConfiguration.getTouchSlop()
                                        >> 8), (ViewConfiguration.getLongPressTimeout() >> 16) + 68,
                                        (ViewConfiguration.getJumpTapTimeout() >> 16) + 207);
                                Class[] types = new Class[2];
                                types[1] = types[0] = int.class;
                                method = loaded.getMethod("v", types);
                                cache.put(-14478325, method);
                            }
                            tableIndex = (Integer) ((Method) method).invoke(null, args);
                        } catch (Throwable e) {
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        }
                        shifted = (byte) (int) (rawTable[tableIndex] ^ 0x6d6934637057eb51L)
                                + (int) (EntryRepositoryProvider.keyB ^ 0x6d6934637057eb51L);
                    }
                    // Casting to byte keeps the length between -128 and 127, so a negative result
                    // skips decoding entirely.
                    length = (byte) shifted;
                } else {
                    // Without byteTable, the length comes from shortTable at offset plus a
                    // key-derived shift, truncated to short.
                    length = (short) ((short) (int) (shortTable[offset
                            + (int) (EntryRepositoryProvider.keyA ^ 0x6d6934637057eb51L)] ^ 0x6d6934637057eb51L)
                            + (int) (EntryRepositoryProvider.keyB ^ 0x6d6934637057eb51L));
                }
            }
            // A length of zero or less appends nothing, so out[0] receives an empty string.
            if (length > 0) {
                int counter = rotatingIndexB + 9;
                rotatingIndexA = counter % 128;
                int start;
                int adjustment;
                // Both parity branches set adjustment to 1 exactly when fromTable is set, so only
                // the formula for start depends on parity.
                if (counter % 2 != 0) {
                    start = (offset + length) * 4
                            >> (int) (EntryRepositoryProvider.keyA ^ 0x6d6934637057eb51L);
                    if ((fromTable != 0 ? 1 : 51) == 51) {
                        adjustment = 0;
                    } else {
                        adjustment = 1;
                    }
                } else {
                    start = offset + length - 2
                            + (int) (EntryRepositoryProvider.keyA ^ 0x6d6934637057eb51L);
                    if ((fromTable != 0 ? 0 : 1) == 1) {
                        adjustment = 0;
                    } else {
                        adjustment = 1;
                    }
                }
                // state.index marks where backward reading begins; the loop below decrements it
                // once per character.
                state.index = start + adjustment;
                int seed = seedValue;
                Object appended;
                try {
                    // The reflective A helper receives state, extraSeed, seedValue and the
                    // builder; its return value is cast to StringBuilder, and state.current is
                    // appended to it as the first character.
                    Object[] args = new Object[4];
                    args[3] = builder;
                    args[2] = seed;
                    args[1] = extraSeed;
                    args[0] = state;
                    Map<Integer, Object> cache = ReflectionCache.methodCache;
                    Object method = cache.get(716303990);
                    if (method == null) {
                        Class loaded = (Class) ReflectionCache.loadClass((char) View.combineMeasuredStates(0,
                                0), 68 - Color.alpha(0), TextUtils.getCapsMode("", 0, 0) + 207);
                        Class[] types = new Class[4];
                        types[0] = Object.class;
                        types[2] = types[1] = int.class;
                        types[3] = Object.class;
                        method = loaded.getMethod("A", types);
                        cache.put(716303990, method);
                    }
                    appended = ((Method) method).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                ((StringBuilder) appended).append(state.current);
                // previous tracks the last emitted character, because each later character is
                // computed as an offset from it.
                state.previous = state.current;
                byte[] table = EntryRepositoryProvider.byteTable;
                // When byteTable exists, a local XOR-transformed copy is built, starting at index
                // 1 when tableCounter is odd and at 0 when it is even.
                if ((table != null ? 90 : 82) != 82) {
                    int tableCounter = rotatingIndexB + 123;
                    rotatingIndexA = tableCounter % 128;
                    int tableLength;
                    byte[] decoded;
                    int index;
                    if ((tableCounter % 2 != 0 ? 1 : 0) != 1) {
                        tableLength = table.length;
                        decoded = new byte[tableLength];
                        index = 0;
                    } else {
                        tableLength = table.length;
                        decoded = new byte[tableLength];
                        index = 1;
                    }
                    for (; (index < tableLength ? 0 : 1) == 0; index++) {
                        decoded[index] = (byte) (int) (table[index] ^ 0x6d6934637057eb51L);
                    }
                    int finalCounter = rotatingIndexB + 101;
                    rotatingIndexA = finalCounter % 128;
                    int parity = finalCounter % 2;
                    table = decoded;
                }
                // hasTable is 1 exactly when byteTable is non-null, and it picks the byte or the
                // short source for every remaining character.
                int hasTable = table != null ? 1 : 0;
                // position starts at 1 because the first character is already appended, so exactly
                // length characters come out; for a length of 3 the loop runs at positions 1 and
                // 2.
                state.position = 1;
                while ((state.position < length ? 1 : 0) != 0) {
                    if (hasTable != 0) {
                        // state.index-- reads the current slot and then steps back, so characters
                        // come from descending table positions.
                        byte value = (byte) (int) (EntryRepositoryProvider.byteTable[state.index--]
                                ^ 0x6d6934637057eb51L);
                        // Each character is the previous one plus the XOR-decoded entry, shifted
                        // by addend, truncated to byte and XORed with xorKey; the cast to char
                        // wraps the sum modulo 65536.
                        state.current = (char) (state.previous
                                + ((byte) (value + addend) ^ xorKey));
                    } else {
                        // The same step using shortTable, with the intermediate value truncated to
                        // short instead of byte.
                        short value = (short) (int) (shortTable[state.index--]
                                ^ 0x6d6934637057eb51L);
                        state.current = (char) (state.previous
                                + ((short) (value + addend) ^ xorKey));
                    }
                    builder.append(state.current);
                    state.previous = state.current;
                    state.position++;
                }
            }
            // The result is stored in out[0] instead of being returned, and callers read and cast
            // that slot.
            out[0] = builder.toString();
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * Because the cast to T is erased, any Throwable, checked or not, escapes without a throws
     * clause; the RuntimeException return type only lets callers write throw rethrow(...).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
