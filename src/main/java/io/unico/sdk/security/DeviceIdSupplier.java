/*
 * Supplies a DeviceIdComponentImpl built around the HavenAppOrigin that SecurityCallback.INSTANCE
 * returns for that Kotlin class. When the lookup gives null, it throws an IllegalStateException
 * whose message is the type's simple name followed by text that decodeString rebuilds from the
 * static key fields and tables. initKeys must have set those fields before any decoding, which the
 * static initializer ensures. The flow and decode counters are static state shared by every call
 * and rewritten on each pass.
 */
package io.unico.sdk.security;

import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.Lambda;

import android.graphics.drawable.Drawable;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.view.ViewConfiguration;


import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;


/**
 * A zero-argument Kotlin function object; callers reach it through INSTANCE and call invoke.
 */
final class DeviceIdSupplier extends Lambda implements Function0 {
    // Control-flow counters updated while decoding.
    private static int decodePhase;
    private static int decodeRound = 1;
    private static short[] sArr;
    private static byte[] bArr;
    // Control-flow counters updated on class init and invoke.
    private static int flowRound = 1;
    /**
     * keyOffset, keyBase and keyMask are never used directly: each read XORs them with the same
     * long constant and narrows the result to int or char.
     */
    private static int keyOffset;
    private static int keyBase;
    private static int keyMask;
    /**
     * Created in the static initializer after initKeys, so the keys are set before invoke can run.
     */
    public static final DeviceIdSupplier INSTANCE;
    private static int flowPhase;

    static {
        // Assigns the key fields and the byte table that decodeString reads; nothing else in this
        // class writes them.
        initKeys();
        INSTANCE = new DeviceIdSupplier();
        // flowRound stays 1 in this class, so step is 76 and even.
        int step = flowRound + 75;
        flowPhase = step % 128;
        if (step % 2 != 0) {
            int trap = 51 / 0;
        }
    }

    public DeviceIdSupplier() {
        // An arity of 0 matches Function0.
        super(0);
    }

    public static void initKeys() {
        keyOffset = -1635817118;
        keyMask = 1319115161;
        keyBase = 116952217;
        bArr = new byte[]{};
    }

    // Resolves the app origin, or throws with a decoded message naming the missing type.
    @NotNull
    private static DeviceIdComponent buildException() {
        // A non-null result is cast to HavenAppOrigin, so anything else stored under that class
        // key fails here with ClassCastException.
        Object value = SecurityCallback.INSTANCE.values(Reflection.getOrCreateKotlinClass(HavenAppOrigin.class));
        if (value != null) {
            return new DeviceIdComponentImpl((HavenAppOrigin) value);
        }
        // The simple name goes first; the decoded text is appended after it.
        StringBuilder builder = new StringBuilder().append(Reflection.getOrCreateKotlinClass(HavenAppOrigin.class).getSimpleName());
        double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
        Object[] objArr = new Object[1];
        // decodeString returns nothing and writes its string into objArr[0], which the throw below
        // reads.
        decodeString((byte) ((degrees > 0.0 ? 1 : degrees == 0.0 ? 0 : -1) + 83), Drawable.resolveOpacity(0, 0) + 790663102, (short) TextUtils.indexOf("", "", 0), -1213764933 - TextUtils.indexOf("", ""), (ViewConfiguration.getMaximumFlingVelocity() >> 16) - 102, objArr);
        throw new IllegalStateException(builder.append((String) objArr[0]).toString());
    }

    @Override
    public Object invoke() {
        int step = flowRound + 47;
        flowPhase = step % 128;
        if (step % 2 != 0) {
            buildException();
            throw null;
        }
        DeviceIdComponent component = buildException();
        int next = flowRound + 49;
        flowPhase = next % 128;
        if (next % 2 == 0) {
            return component;
        }
        int trap = 16 / 0;
        return component;
    }

    // Decodes an obfuscated string from the byte or short table and stores it in objArr[0].
    private static void decodeString(byte b, int i, short s, int charBase, int lengthBase, Object[] objArr) {
        DeviceIdCallback state = new DeviceIdCallback();
        StringBuilder stringBuilder = new StringBuilder();
        // A length of -1 signals that the real length is stored in a table at index i plus the
        // unmasked keyOffset.
        int length = lengthBase + (int) (keyMask ^ 0x947ab9fe4ea019fcL);
        boolean fromTable = length == -1;
        if (fromTable) {
            byte[] bytes = bArr;
            if (bytes != null) {
                int tableLength = bytes.length;
                byte[] decoded = new byte[tableLength];
                for (int k = 0; k < tableLength; k++) {
                    decoded[k] = (byte) (int) (bytes[k] ^ 0x947ab9fe4ea019fcL);
                }
                bytes = decoded;
            }
            if (bytes != null) {
                // The null check only chooses the table; the length is still read from bArr itself
                // and unmasked inline, not from the decoded copy.
                length = (byte) ((byte) (int) (bArr[(int) (keyOffset ^ 0x947ab9fe4ea019fcL) + i]
                        ^ 0x947ab9fe4ea019fcL) + (int) (keyMask ^ 0x947ab9fe4ea019fcL));
            } else {
                length = (short) ((short) (int) (sArr[(int) (keyOffset ^ 0x947ab9fe4ea019fcL) + i]
                        ^ 0x947ab9fe4ea019fcL) + (int) (keyMask ^ 0x947ab9fe4ea019fcL));
            }
        }
        // A length of zero or less skips decoding, so objArr[0] becomes an empty string.
        if (length > 0) {
            // Decoding starts at the last table slot of the string and walks backwards, one slot
            // per character.
            int position = i + length - 2 + (int) (keyOffset ^ 0x947ab9fe4ea019fcL);
            int extra;
            // extra is 1 only when the length came from the table and tick is odd; it moves the
            // start one slot further along.
            if (fromTable) {
                int tick = decodePhase + 59;
                decodeRound = tick % 128;
                if (tick % 2 != 0) {
                    extra = 1;
                } else {
                    extra = 0;
                }
            } else {
                extra = 0;
            }
            state.position = position + extra;
            // The first character is not read from a table: it is charBase plus the unmasked
            // keyBase.
            stringBuilder.append(state.current = (char) (charBase + (int) (keyBase ^ 0x947ab9fe4ea019fcL)));
            state.previous = state.current;
            byte[] bytes = bArr;
            if (bytes != null) {
                int tick = decodeRound + 77;
                decodePhase = tick % 128;
                int tickParity = tick % 2;
                int tableLength = bytes.length;
                byte[] decoded = new byte[tableLength];
                for (int k = 0; k < tableLength; k++) {
                    int loopTick = decodeRound + 45;
                    decodePhase = loopTick % 128;
                    int loopParity = loopTick % 2;
                    decoded[k] = (byte) (int) (bytes[k] ^ 0x947ab9fe4ea019fcL);
                }
                bytes = decoded;
            }
            // useBytes is fixed before the loop, so one string is read entirely from bArr or
            // entirely from sArr.
            boolean useBytes = bytes != null;
            state.count = 1;
            // count starts at 1 because the first character is already appended, so the loop adds
            // length - 1 more.
            while (state.count < length) {
                int step = decodePhase + 105;
                int stepMod = step % 128;
                decodeRound = stepMod;
                int stepParity = step % 2;
                if (useBytes) {
                    stepMod += 53;
                    decodePhase = stepMod % 128;
                    int modParity = stepMod % 2;
                    // The sum value + s is narrowed to a byte before the XOR with b, and that
                    // result is added to the previous character. For example, with previous 'A'
                    // (65), value 3, s 0 and b 1, (3 ^ 1) is 2, giving 'C'.
                    byte value = (byte) (int) (bArr[state.position--] ^ 0x947ab9fe4ea019fcL);
                    state.current = (char) (state.previous + ((byte) (value + s) ^ b));
                } else {
                    short value = (short) (int) (sArr[state.position--] ^ 0x947ab9fe4ea019fcL);
                    state.current = (char) (state.previous + ((short) (value + s) ^ b));
                }
                stringBuilder.append(state.current);
                state.previous = state.current;
                state.count++;
            }
        }
        // Always set, even when no characters were produced.
        objArr[0] = stringBuilder.toString();
    }
}
