/*
 * Maps an input fraction to an output by linear interpolation over a table of samples spread
 * evenly from 0 to 1, and clamps inputs outside that range to exactly 0 or 1.
 */
package animation;

import android.view.animation.Interpolator;


public abstract class PiecewiseInterpolator implements Interpolator {
    public final float[] values;
    public final float step;

    public PiecewiseInterpolator(float[] fArr) {
        this.values = fArr;
        this.step = 1.0f / (fArr.length - 1);
    }

    // Interpolates linearly between evenly spaced sample values.
    @Override
    public final float getInterpolation(float f) {
        if (f >= 1.0f) {
            return 1.0f;
        }
        if (f <= 0.0f) {
            return 0.0f;
        }
        float[] fArr = this.values;
        // Capping the index at length - 2 keeps iMin + 1 in bounds; with 5 samples and f = 0.6,
        // index 2 gives values[2] + 0.4 * (values[3] - values[2]).
        int iMin = Math.min((int) ((fArr.length - 1) * f), fArr.length - 2);
        float f2 = this.step;
        float f3 = fArr[iMin];
        return f3 + ((f - (iMin * f2)) / f2) * (fArr[iMin + 1] - f3);
    }
}
