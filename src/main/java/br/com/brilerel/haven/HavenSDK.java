/*
 * Builds the SDK's helper objects (crypto, steganography, storage, secure element, device info,
 * risk analysis) for one Application. The constructor finds that Application by reflection, with
 * the class and method names produced at run time by decodeString from a static character table, a
 * seed and a per-call key. The static initialiser fills the table and seed first, so it must run
 * before any decoding. Several static counters, shared by all instances, are stepped modulo 128 in
 * each method.
 */
package br.com.brilerel.haven;

import io.unico.sdk.capture.IndexHolder;
import io.unico.sdk.security.HavenCrypto;

import android.app.Application;
import android.graphics.Color;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

public class HavenSDK {

    /**
     * The constructor sets each of these public fields.
     */
    public HavenCrypto Crypto;
    public HavenSteganography Stego;
    public HavenStorage Storage;
    public HavenHSE HSE;
    public HavenInfo DeviceInfo;
    public HavenRiskAnalysis RiskAnalysis;

    private static char[] charTable;
    private static long keySeed;
    private static final String lookupKey;
    private static int stateCounter = 1, opCounter, nextSlot = 1, prevSlot;
    
    static {
        // initTables has to run before decodeString reads charTable and keySeed.
        initTables();

        int sm = 43 - Color.blue(0);
        long tg = SystemClock.elapsedRealtimeNanos();
        int si = (tg < 0L ? -1 : (tg == 0L ? 0 : 1)) + 2;
        char sk = (char) (7612 - ExpandableListView.getPackedPositionGroup(0L));
        Object[] decoded = new Object[1];
        // The start, length and key passed here are computed from platform calls on constant
        // arguments, and the resulting string is interned into lookupKey.
        decodeString(sm, si, sk, decoded);
        lookupKey = ((String) decoded[0]).intern();
        opCounter = (stateCounter + 83) % 128;
    }

    public HavenSDK() throws Exception {
        // The Application is looked up before any helper is built, and a failed lookup propagates
        // out of the constructor. Storage, HSE, DeviceInfo and RiskAnalysis all receive this
        // instance, while Crypto is given null.
        Application application = loadApplication();
        Crypto = new HavenCrypto(null);
        Stego = new HavenSteganography();
        Storage = new HavenStorage(application);
        HSE = new HavenHSE(application);
        DeviceInfo = new HavenInfo(application);
        RiskAnalysis = new HavenRiskAnalysis(application);
    }

    // Looks up the current Application through a static method resolved by reflection.
    private static Application loadApplication() throws Exception {
        opCounter = (stateCounter + 85) % 128;

        int sm = ViewConfiguration.getScrollDefaultDelay() >> 16;
        float vx = TypedValue.complexToFloat(0);
        int si = (vx > 0.0F ? 1 : (vx == 0.0F ? 0 : -1)) + 22;
        char sk = (char) View.getDefaultSize(0, 0);
        Object[] decoded = new Object[1];
        decodeString(sm, si, sk, decoded);
        String s1 = ((String) decoded[0]).intern();
        // The first decoded string names a class and the second a public no-argument method of it.
        // invoke(null) calls that method as a static one, and its result is cast to Application.
        Class<?> clazz = Class.forName(s1);

        int m1 = 22 - (ViewConfiguration.getWindowTouchSlop() >> 8);
        int m2 = (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 21;
        double dd = CdmaCellLocation.convertQuartSecToDecDegrees(0);
        char m3 = (char) (dd > 0.0 ? 1 : (dd == 0.0 ? 0 : -1));
        Object[] decodedMethod = new Object[1];
        decodeString(m1, m2, m3, decodedMethod);
        String m4 = ((String) decodedMethod[0]).intern();

        Application app = (Application) clazz.getMethod(m4).invoke(null);

        int mixed = opCounter + 113;
        stateCounter = mixed % 128;
        if (mixed % 2 == 0) {
            throw null;
        }
        return app;
    }

    public static void initTables() {

        charTable = new char[]{};
        keySeed = 4169882295407092440L;
    }

    /**
     * Each output character starts as charTable[start + i] XORed with a fixed 64-bit constant and
     * cut to a char. That value is then XORed with i times the constant XORed with keySeed, and
     * with key. The second loop narrows each value to a char again, and the string is handed back
     * through out[0] instead of a return value.
     */
    private static void decodeString(int start, int length, char key, Object[] out) {

        IndexHolder cursor = new IndexHolder();
        long[] buf = new long[length];

        cursor.index = 0;

        while (cursor.index < length) {

            int offset = cursor.index;

            prevSlot = (nextSlot + 39) % 128;

            buf[offset] = (char) (int) (charTable[start + offset] ^ 0x11ccf4f765f7a79dL)
                    ^ offset * (0x11ccf4f765f7a79dL ^ keySeed) ^ key;

            cursor.index = offset + 1;
        }

        char[] word = new char[length];
        cursor.index = 0;

        while (cursor.index < length) {

            int offset = cursor.index;

            prevSlot = (nextSlot + 41) % 128;

            word[offset] = (char) (int) buf[offset];
            cursor.index = offset + 1;

            nextSlot = (prevSlot + 69) % 128;
        }

        String s = new String(word);

        prevSlot = (nextSlot + 87) % 128;

        out[0] = s;
    }

    /**
     * Returns true on every call; its only other effect is stepping the shared counters.
     */
    public static boolean isSdkInitialized() {

        int mixed = opCounter + 15;
        stateCounter = mixed % 128;

        opCounter = (stateCounter + 69) % 128;
        return true;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {

        int mixed = opCounter + 21;
        stateCounter = mixed % 128;
        Object c;
        if (mixed % 2 != 0) {
            c = super.clone();
        } else {

            c = super.clone();
            int trap = 28 / 0;

        }

        mixed = stateCounter + 83;
        opCounter = mixed % 128;
        if (mixed % 2 != 0) {
            int trap = 19 / 0;
        }
        return c;
    }
}
