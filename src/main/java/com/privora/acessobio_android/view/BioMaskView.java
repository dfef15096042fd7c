/*
 * Fills its area with a solid background and then clears an oval in the centre, so the camera
 * preview below shows only through that oval. getHole works out the oval from the view's current
 * size, and BioMaskSilhouette uses the same rectangle to stroke its border.
 */
package com.privora.acessobio_android.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.View;

/**
 * Máscara sobre a prévia da câmera: cobre a tela com a cor de fundo e deixa aberto, no centro, o
 * oval onde o rosto deve ficar.
 */
public class BioMaskView extends View {

    public enum MaskType {
        SELFIE
    }

    private static final int DEFAULT_BACKGROUND = Color.WHITE;

    private final MaskType maskType;
    private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint holePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * This one RectF is overwritten by each getHole call, so a caller that keeps the returned
     * rectangle sees it change.
     */
    private final RectF hole = new RectF();

    public BioMaskView(Context context, MaskType maskType, Activity activity) {
        this(context, maskType, activity, DEFAULT_BACKGROUND);
    }

    public BioMaskView(Context context, MaskType maskType, Activity activity, Integer backgroundColor) {
        super(context);
        this.maskType = maskType;
        backgroundPaint.setColor(backgroundColor != null ? backgroundColor : DEFAULT_BACKGROUND);
        // CLEAR erases the pixels under the oval instead of painting over them, which opens the
        // hole in the background.
        holePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
    }

    public MaskType getMaskType() {
        return maskType;
    }

    /** O oval aberto da máscara, nas coordenadas desta view. */
    public RectF getHole() {
        float width = getWidth();
        float height = getHeight();
        float holeWidth = width * 0.7f;
        // The oval is 70% of the width and 1.35 times as tall as it is wide. For example, a
        // 1000×2000 view gets a 700×945 hole at left 150, top 527.5.
        float holeHeight = holeWidth * 1.35f;
        float left = (width - holeWidth) / 2f;
        float top = (height - holeHeight) / 2f;
        hole.set(left, top, left + holeWidth, top + holeHeight);
        return hole;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The background must be drawn before the oval, because CLEAR erases only what is already
        // on the canvas.
        canvas.drawRect(0, 0, getWidth(), getHeight(), backgroundPaint);
        canvas.drawOval(getHole(), holePaint);
    }
}
