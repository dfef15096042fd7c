/*
 * Draws only the stroked outline of BioMaskView's oval hole, in colorBorder, on top of the mask.
 * It asks the mask view for the hole on every draw, so the outline follows the mask's current
 * size. With no mask view or no colour it draws nothing.
 */
package com.privora.acessobio_android.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

/**
 * Contorno do oval da máscara, na cor do estado da captura (neutro, sucesso ou erro).
 */
public class BioMaskSilhouette extends View {

    private static final float STROKE_DP = 4f;

    /**
     * Public and nullable, and read only in onDraw, so a new value shows at the next redraw.
     */
    public Integer colorBorder;

    private BioMaskView bioMaskView;
    private BioMaskView.MaskType maskType;
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BioMaskSilhouette(Context context, BioMaskView bioMaskView, BioMaskView.MaskType maskType, Integer colorBorder) {
        super(context);
        this.bioMaskView = bioMaskView;
        this.maskType = maskType;
        this.colorBorder = colorBorder;
        borderPaint.setStyle(Paint.Style.STROKE);
        // Converts 4 dp to pixels, so a screen with density 3.0 gets a 12 px stroke.
        borderPaint.setStrokeWidth(STROKE_DP * context.getResources().getDisplayMetrics().density);
    }

    public void setBioMaskView(BioMaskView bioMaskView) {
        this.bioMaskView = bioMaskView;
    }

    public void setMaskType(BioMaskView.MaskType maskType) {
        this.maskType = maskType;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bioMaskView == null || colorBorder == null) {
            return;
        }
        borderPaint.setColor(colorBorder);
        // The rectangle is in the mask view's coordinates, so the outline lines up only when this
        // view has the same bounds and position.
        RectF hole = bioMaskView.getHole();
        canvas.drawOval(hole, borderPaint);
    }
}
