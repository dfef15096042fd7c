/*
 * Runs a CameraX selfie capture screen that can shoot automatically on a validated face or on a
 * button press. Frames arrive in analyzeImage. In automatic mode every third frame goes to an ML
 * Kit face detector, and each detected face is checked by a FaceValidator whose geometry is
 * computed once from the first frame size. A valid face turns the silhouette to the success color
 * and arms a 1.5 s auto-capture timer; the timer shows the retained frame and waits for the next
 * detection round to confirm a face before delivering it through the static capture listener. In
 * manual mode (after the face-inference timeout, or on API 23 and below), the button makes the
 * next analyzed frame be captured and delivered at once.
 */
package com.privora.acessobio_android.activities;

import android.app.ProgressDialog;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.media.Image;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.camera.core.ImageProxy;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.camera.view.PreviewView;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.privora.acessobio_android.R;
import com.privora.acessobio_android.services.dto.ErrorBio;
import com.privora.acessobio_android.view.BioMaskSilhouette;
import com.privora.acessobio_android.view.BioMaskView;
import com.google.mlkit.vision.common.InputImage;
import com.google.mlkit.vision.face.Face;
import com.google.mlkit.vision.face.FaceDetection;
import com.google.mlkit.vision.face.FaceDetector;
import com.google.mlkit.vision.face.FaceDetectorOptions;


import io.unico.sdk.capture.AcessoBioConfig;
import io.unico.sdk.capture.CameraColorScheme;
import io.unico.sdk.capture.CaptureListener;
import io.unico.sdk.capture.CipherState;
import io.unico.sdk.capture.DocumentCameraListener;
import io.unico.sdk.capture.DocumentCameraOpener;
import io.unico.sdk.capture.FaceMetrics;
import io.unico.sdk.capture.FaceValidator;
import io.unico.sdk.capture.ImageUtils;
import io.unico.sdk.capture.ReflectionCache;
import io.unico.sdk.capture.SelfieAnalytics;
import io.unico.sdk.capture.SelfieCameraOpener;
import io.unico.sdk.capture.TimedScore;
import io.unico.sdk.capture.TimeoutTimer;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kotlin.Unit;


public class SelfieXActivity extends CameraXBaseActivity {

    /**
     * Set by the static initializer and combined with a fixed constant in decodeString when each
     * character value is computed.
     */
    private static long stringKey;

    private BioMaskSilhouette mMascaraSilhueta;
    private String mEncodedSelfie;
    private BioMaskView.MaskType mMaskType;
    private FaceDetector detectorIa;
    private FaceValidator acessoBio;
    private Bitmap mPreviewBitmap;
    private io.unico.sdk.capture.Error mErrorBtOpcoes;
    private io.unico.sdk.capture.Error mErrorPopUp;
    /**
     * Face-inference timeout in seconds, read from the extras; stays 0 when the extra is absent,
     * and is multiplied by 1000 when the timer starts.
     */
    private long mFaceInferenceTimeout;
    private boolean mIgnorarMascara;
    /**
     * True from the moment an automatic-mode photo is taken until the next detection round either
     * accepts it (finishCapture) or discards it.
     */
    private boolean awaitingInit;
    /**
     * Session timeout in seconds, read from the extras; stays 0 when the extra is absent.
     */
    private long extraTimeout;
    private ImageProxy ultimoFrame;
    /**
     * Bitmap of the most recently retained frame; capturePhoto takes it as the photo, so it must
     * be filled before that call.
     */
    private Bitmap frameBitmap;
    /**
     * Silhouette border color now shown, kept so the view and status text are only redrawn when
     * the color changes; resetStatusColor gives it -1, the ARGB int for opaque white.
     */
    private Integer mLastStatusColor;
    private ProgressDialog mLoading;
    private ImageView ivPreview;
    private View mCoverView;
    private RelativeLayout containerCamera;
    private ImageView mIvUnico;
    private ImageButton btCapturar;
    private io.unico.sdk.capture.Error errorAutoCaptura;
    private TextView tvStatus;
    private BioMaskView mBioMaskView;
    /**
     * Replaced from the extras in readExtras; for every color getter, 0 means "use the built-in
     * default".
     */
    private CameraColorScheme mCamRgComponent = new CameraColorScheme();
    /**
     * Passed to camera binding and to every frame-to-bitmap conversion; readExtras sets it to the
     * negation of a boolean extra, and it stays true when that extra is absent.
     */
    private boolean mPermitido = true;
    /**
     * True while capture is driven by face detection; cleared on API 23 and below and when the
     * face-inference timer fires.
     */
    private boolean mIsSelfie = true;
    /**
     * When false, scheduleAutoCapture never arms the timer, and setupViews adds a capture button
     * even in automatic mode.
     */
    private boolean mNeedConfiguração = true;
    private float mToleranciaYaw = 0;
    private float mToleranciaRoll = 0;
    private boolean hasFace = true;
    /**
     * The fields from here to percentTopCrop are fixed once by computeDimensions and then handed
     * to the FaceValidator; the two percentages and acessoBioMarginPx are percents of a frame
     * side.
     */
    private float widthImageAnalize = 0;
    private float heightImageAnalize = 0;
    private float scaleMaskHole = 1;
    private boolean rotacionou = false;
    private float marginPx = 0;
    private float marginTotalPx = 0;
    private float cropTotalPx = 0;
    private float transX = 0;
    private float propSelfie = 160;
    private float propDocument = 240;
    private float px = 2;
    private float widthScale = 0;
    private float acessoBioMarginPx = 20;
    private float percentBottomCrop = 30;
    private float percentTopCrop = 30;
    /**
     * Set when a photo has been taken; handleValidFace stops recoloring and rescheduling while it
     * is true.
     */
    private boolean mPhotoTaken = false;
    /**
     * Set by finishCapture just before delivery; afterwards analyzeImage ignores frames and
     * handleInvalidFace does nothing.
     */
    private boolean mCaptureFinished = false;
    /**
     * True while the auto-capture timer is pending; it also makes detectFaces convert every
     * detected frame to a bitmap, so the timer finds a current frame.
     */
    private boolean mOnStartTimeout = false;
    /**
     * Request from the capture button, consumed by the next frame that reaches the capture code.
     */
    private boolean mExecutarCapturaAutomatica = false;

    private int mFrameCounter = 0;

    /**
     * Guards finishMillis so it records only the first valid face.
     */
    private boolean mHasIaReadyBaseline = false;
    private boolean mHasAnalyzerStart = false;

    /**
     * Timestamps: startMillis at camera start, analyzeMillis at the first analyzed frame,
     * finishMillis at the first valid face, timeoutMillis2 at finishCapture.
     */
    private long startMillis = 0L;
    private long analyzeMillis = 0L;
    private long finishMillis = 0L;
    private long timeoutMillis2 = 0L;

    /**
     * Number of detected faces whose eyes both had an open probability below 0.7.
     */
    private int quantidadeCapturada = 0;

    /**
     * One entry per detected face, with a timestamp, for each head Euler angle; the lists only
     * grow during the activity and are sent with the result.
     */
    private ArrayList<TimedScore> mAnguloX = new ArrayList<>();
    private ArrayList<TimedScore> mAnguloY = new ArrayList<>();
    private ArrayList<TimedScore> mAnguloZ = new ArrayList<>();

    static {
        initStringKey();
    }

    /**
     * The order matters: readExtras must run first because the timers and views read its values.
     * resetStatusColor must run before any detection result, because handleValidFace calls equals
     * on mLastStatusColor. startFaceInferenceTimeout comes after setupViews, which may clear
     * mIsSelfie, so no inference timer runs on API 23 and below.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_selfie_x);

        readExtras();
        resetStatusColor();
        bindPreview();
        startCamera();
        setupViews();
        startSessionTimeout();
        startFaceInferenceTimeout();

        if (mIgnorarMascara) {
            insertLogoUnico();
        }
    }

    public static void initStringKey() {
        stringKey = -3131170737005017082L;
    }

    /**
     * Arms a single 1500 ms timer that calls autoCapture. canScheduleAutoCapture rejects a second
     * timer while one is pending or while the loading dialog field is set.
     */
    private void scheduleAutoCapture() {
        if (!mNeedConfiguração) {
            return;
        }
        if (canScheduleAutoCapture()) {
            mOnStartTimeout = true;
            errorAutoCaptura = new TimeoutTimer(this::autoCapture);
            errorAutoCaptura.start(1500L);
        }
    }

    /**
     * Any pending auto-capture is cancelled first, so a face that stops being valid during the 1.5
     * s countdown is not captured. The status text is reset only when the border color actually
     * changes.
     */
    private void handleInvalidFace() {
        if (mCaptureFinished) {
            return;
        }
        cancelAutoCapture();
        Integer cor;
        // Uses the configured silhouette error color, or -1 when none is configured.
        if (mCamRgComponent.getSilhouetteError() != 0)
            cor = mCamRgComponent.getSilhouetteError();
        else
            cor = -1;

        if (mLastStatusColor != cor) {
            mLastStatusColor = cor;
            updateSilhouette();
            tvStatus.setText(getString(R.string.status_error));
        }

        // Only automatic mode disables the button; in manual mode it stays usable whatever the
        // detector sees.
        if (btCapturar != null && mIsSelfie) {
            disableCaptureButton();
        }
    }

    /**
     * startMillis is the baseline for the camera start-up time reported in deliverResult; the
     * provider callback runs on the main thread.
     */
    private void startCamera(){
        startMillis = System.currentTimeMillis();
        previewView = (PreviewView) findViewById(R.id.previewView);
        cameraProviderFuture = ProcessCameraProvider.getInstance(this);
        cameraProviderFuture.addListener(this::startCameraProvider, ContextCompat.getMainExecutor(this));
    }

    private void hidePreviewImage() {
        ivPreview.setVisibility(View.INVISIBLE);
    }

    private void showPreviewImage() {
        // Shows the captured frame over the live preview while it is validated or delivered;
        // hidePreviewImage reverses this when a photo is discarded.
        ivPreview.setImageBitmap(ImageUtils.transformBitmap(mPreviewBitmap, false, false));
        ivPreview.setVisibility(View.VISIBLE);
    }

    private void bindPreview(){
        ivPreview = (ImageView) findViewById(R.id.ivPreview);
    }

    private void disableCaptureButton() {
        btCapturar.setAlpha(0.7f);
        btCapturar.setEnabled(false);
    }

    private void enableCaptureButton() {
        btCapturar.setAlpha(1f);
        btCapturar.setEnabled(true);
    }

    /**
     * Each image is tinted with the configured color when it is nonzero, and otherwise the plain
     * drawable is used.
     */
    private void styleCaptureButton() {
        if (mCamRgComponent.getBackgroundTakePictureButton() != 0) {
            int cor = mCamRgComponent.getBackgroundTakePictureButton();
            Drawable background = DrawableCompat.wrap(AppCompatResources.getDrawable(this, R.drawable.circle_white));
            DrawableCompat.setTint(background, cor);
            btCapturar.setBackground(background);
        } else {
            btCapturar.setBackground(getResources().getDrawable(R.drawable.circle_white, getApplicationContext().getTheme()));
        }

        if (mCamRgComponent.getIconTakePictureButton() != 0) {
            int cor = mCamRgComponent.getIconTakePictureButton();
            Drawable icon = DrawableCompat.wrap(AppCompatResources.getDrawable(this, R.drawable.cam_action_stillshot));
            DrawableCompat.setTint(icon, cor);
            btCapturar.setImageDrawable(icon);
        } else {
            btCapturar.setImageDrawable(getResources().getDrawable(R.drawable.cam_action_stillshot, getApplicationContext().getTheme()));
        }
    }

    /**
     * Any earlier button and container are detached first, so repeated calls (setupViews, then
     * switchToManualCapture) leave a single button. The 60 dp button sits centered at the bottom
     * of a full-screen container, with a 40 px bottom margin.
     */
    private void insertCaptureButton() {
        if (btCapturar != null) {
            ((ViewGroup) btCapturar.getParent()).removeView(btCapturar);
            btCapturar = null;
        }

        if (containerCamera != null) {
            ((ViewGroup) containerCamera.getParent()).removeView(containerCamera);
            containerCamera = null;
        }

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        containerCamera = new RelativeLayout(this);
        RelativeLayout.LayoutParams lay = new RelativeLayout.LayoutParams(dpToPx(60), dpToPx(60));
        lay.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        lay.addRule(RelativeLayout.CENTER_HORIZONTAL);
        lay.bottomMargin = 40;
        btCapturar = new ImageButton(this);

        btCapturar.setBackground(ContextCompat.getDrawable(this, R.drawable.cam_circle_selector));

        styleCaptureButton();
        btCapturar.setPadding(15, 15, 15, 15);
        btCapturar.setScaleType(ImageView.ScaleType.FIT_XY);
        btCapturar.setLayoutParams(lay);

        btCapturar.setOnClickListener(this::onCaptureClick);
        containerCamera.addView(btCapturar);
        addContentView(containerCamera, params);

    }

    /**
     * Converts with the system display density and truncates; at density 2.75, 60 dp gives 165 px.
     */
    private static int dpToPx(int dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density);
    }

    /**
     * Rebuilds the status label 80 dp narrower than the screen, centered horizontally. Its top is
     * at (screen height / 2 + 25) / 2, so a 2000 px tall screen puts it at 512.5 px. The label is
     * brought to the front so the overlays added later do not hide it.
     */
    public void insertTvStatus() {

        if (tvStatus != null) {
            ((ViewGroup) tvStatus.getParent()).removeView(tvStatus);
            tvStatus = null;
        }
        tvStatus = new TextView(this);
        int width = getWidthPixels() - dpToPx(80);
        int height = dpToPx(40);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width,height);

        params.addRule(RelativeLayout.CENTER_VERTICAL);
        tvStatus.setLayoutParams(params);
        tvStatus.setPadding(0, dpToPx(6), 0, dpToPx(6));
        tvStatus.setText(getString(R.string.status_error));
        int cor;
        if (mCamRgComponent.getTextMessage() != 0)
            cor = mCamRgComponent.getTextMessage();
        else
            cor = -1;
        tvStatus.setTextColor(cor);
        float y = ( getHeightPixels() / 2.0f + 25.0f ) / 2.0f;
        tvStatus.setY(y);
        tvStatus.setX((getWidthPixels() / 2.0f) - width / 2.0f);

        GradientDrawable shape = new GradientDrawable();
        shape.setShape(GradientDrawable.RECTANGLE);
        int cor2;
        if (mCamRgComponent.getBoxMessage() != 0)
            cor2 = mCamRgComponent.getBoxMessage();
        else
            cor2 = ResourcesCompat.getColor(getResources(), R.color.color_bg_status_message, null);
        shape.setColor(cor2);
        shape.setCornerRadius(25);


        tvStatus.setBackground(shape);
        tvStatus.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17.0f);
        tvStatus.setTypeface(null, Typeface.BOLD);
        tvStatus.setGravity(Gravity.CENTER);
        addContentView(tvStatus, params);

        if (tvStatus != null)
            tvStatus.bringToFront();
    }

    /**
     * Only automatic mode gets this timer; when it fires, handleFaceInferenceTimeout switches to
     * manual capture.
     */
    private void startFaceInferenceTimeout() {
        if (mIsSelfie) {
            mErrorBtOpcoes = new TimeoutTimer(this::handleFaceInferenceTimeout);
            mErrorBtOpcoes.start(mFaceInferenceTimeout * 1000L);
        }
    }

    /**
     * Starts the overall session timer for every mode; handleSessionTimeout reports a timeout and
     * closes the screen.
     */
    private void startSessionTimeout() {
        mErrorPopUp = new TimeoutTimer(this::handleSessionTimeout);
        mErrorPopUp.start(extraTimeout * 1000L);
    }

    /**
     * Returns Unit (here null) so the method fits the Kotlin function type that TimeoutTimer
     * takes; the timer is cancelled first so that its field is cleared before the screen finishes.
     */
    private Unit handleSessionTimeout() {
        cancelSessionTimeout();
        CameraXBaseActivity.captureListener.onSessionTimeout();
        finish();
        return null;
    }

    private void cancelSessionTimeout() {
        if (mErrorPopUp != null) {
            mErrorPopUp.cancel();
            mErrorPopUp = null;
        }
    }

    private Unit handleFaceInferenceTimeout() {
        switchToManualCapture();
        return null;
    }

    /**
     * Clearing mIsSelfie makes analyzeImage stop sending frames to the detector and capture only
     * on button presses. The cover is removed so the preview is visible again.
     */
    private void switchToManualCapture(){
        cancelFaceInferenceTimeout();
        mIsSelfie = false;
        showManualCaptureButton();
        removeCoverView();
        CameraXBaseActivity.captureListener.onFaceInferenceTimeout();
    }

    /**
     * The border color comes from mLastStatusColor, so callers must update that field before
     * calling this.
     */
    private void updateSilhouette() {
        mMascaraSilhueta.setBioMaskView(mBioMaskView);
        mMascaraSilhueta.setMaskType(mMaskType);
        mMascaraSilhueta.colorBorder = mLastStatusColor;
        mMascaraSilhueta.invalidate();
    }

    /**
     * In manual mode the photo is delivered at once; in automatic mode delivery waits for
     * onFacesDetected to confirm a face in the next detected frame.
     */
    private void capturePhoto() {
        mPreviewBitmap = frameBitmap;
        mEncodedSelfie = ImageUtils.encodeBitmap(mPreviewBitmap, false);
        mPhotoTaken = true;
        showPreviewImage();
        // in automatic mode the captured frame is validated by the next detection round
        if (mIsSelfie) {
            awaitingInit = true;
            return;
        }
        finishCapture();
    }

    /**
     * Also clears mOnStartTimeout, which lets handleValidFace schedule a fresh timer later.
     */
    private void cancelAutoCapture() {
        mOnStartTimeout = false;
        if(errorAutoCaptura != null) {
            errorAutoCaptura.cancel();
            errorAutoCaptura = null;
        }
    }

    /**
     * Falls back to the built-in green border color when no success color is configured.
     */
    private Integer getSuccessColor() {
        if (mCamRgComponent.getSilhouetteSuccess() == 0)
            return ResourcesCompat.getColor( getResources(), R.color.colorGreenMaskBorder, null);
        else
            return mCamRgComponent.getSilhouetteSuccess();
    }

    /**
     * Falls back to -1 when no neutral color is configured.
     */
    private Integer getNeutralColor() {
        if (mCamRgComponent.getSilhouetteNeutral() == 0)
            return -1;
        else
            return mCamRgComponent.getSilhouetteNeutral();
    }

    private void dismissLoading() {
        if (mLoading != null && mLoading.isShowing()) {
            mLoading.dismiss();
            mLoading = null;
        }
    }

    /**
     * Any failure while getting the provider or binding the camera closes the screen and reports
     * CAMERA_START_FAILED to the listener.
     */
    private void startCameraProvider() {
        try {
            process(cameraProviderFuture.get(), mPermitido);
        } catch (Exception erro) {
            finish();
            DocumentCameraListener error = DocumentCameraListener.CAMERA_START_FAILED;
            CameraXBaseActivity.captureListener.onError(new ErrorBio(error.getCode(), error.getDescription()));
        }
    }

    /**
     * Adds a full-screen overlay with hardware layering; overlays are stacked in call order, so
     * later ones draw on top.
     */
    private void addOverlay(View view) {
        view.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        addContentView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
    }

    /**
     * Records the end time, stops all timers and marks the capture finished before delivery, so
     * frames still arriving are ignored. If any step throws, CAPTURE_FAILED is reported and the
     * screen stays open.
     */
    private void finishCapture() {
        timeoutMillis2 = System.currentTimeMillis();
        try {
            gerarOrigemFluxo();
            mCaptureFinished = true;
            deliverResult(mEncodedSelfie);
        } catch (Exception erro) {
            erro.getMessage();
            DocumentCameraListener error = DocumentCameraListener.CAPTURE_FAILED;
            CameraXBaseActivity.captureListener.onError(new ErrorBio(error.getCode(), error.getDescription()));
        }
    }

    /**
     * Cancels the auto-capture, session and face-inference timers. Each cancel nulls its field, so
     * calling this again is harmless.
     */
    private void gerarOrigemFluxo() {
        cancelAutoCapture();
        cancelSessionTimeout();
        cancelFaceInferenceTimeout();
    }

    /**
     * Runs when the 1.5 s auto-capture timer fires; the white cover shows that a shot was taken
     * while the frame is checked.
     */
    private Unit autoCapture(){
        cancelAutoCapture();
        showCoverView();
        capturePhoto();
        return null;
    }

    /**
     * Reports three durations. First, from the first analyzed frame to finishCapture. Second,
     * camera start to the first frame. Third, the first frame to the first valid face. For
     * example, start 1000, analyze 1800, first valid face 2600 and finish 4000 give 2200, 800 and
     * 800 ms.
     */
    private void deliverResult(String encodedSelfie) {
        dismissLoading();
        finish();
        long timeoutMillis2 = this.timeoutMillis2;
        long analyzeMillis = this.analyzeMillis;
        long l = analyzeMillis - startMillis;
        long l1 = finishMillis - analyzeMillis;
        SelfieAnalytics.setFaceMetrics(new FaceMetrics(Integer.valueOf(quantidadeCapturada), mAnguloX, mAnguloY, mAnguloZ));
        SelfieAnalytics.setTimings(timeoutMillis2 - analyzeMillis, l, l1);
        CameraXBaseActivity.captureListener.onSuccess(new DocumentCameraOpener(encodedSelfie));
    }

    private void cancelFaceInferenceTimeout() {
        if (this.mErrorBtOpcoes != null) {
            this.mErrorBtOpcoes.cancel();
            this.mErrorBtOpcoes = null;
        }
    }

    /**
     * Each bundle key is built at run time by decodeString from a seed computed from a constant
     * and a platform call, then interned. Absent boolean extras read as false. The two timeouts
     * are only read when the lookup under their key is non-null, so otherwise they keep 0. The
     * color scheme is taken from the same bundle.
     */
    private void readExtras() {
        Bundle bundle = getIntent().getExtras();

        if (bundle != null) {
            Object[] key = new Object[1];
            decodeString("", 44687 - (android.os.Process.myTid() >> 22), key);
            mNeedConfiguração = bundle.getBoolean(((String) key[0]).intern());

            double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
            Object[] key1 = new Object[1];
            decodeString("", (degrees > 0.0 ? 1 : degrees == 0.0 ? 0 : -1) + 28723, key1);
            mIsSelfie = bundle.getBoolean(((String) key1[0]).intern());

            mCamRgComponent = SelfieCameraOpener.fromBundle(bundle);

            Object[] key2 = new Object[1];
            decodeString("", (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 32233, key2);
            mIgnorarMascara = bundle.getBoolean(((String) key2[0]).intern());

            Object[] key3 = new Object[1];
            decodeString("", TextUtils.indexOf("", '0') + 8574, key3);
            if (bundle.getSerializable(((String) key3[0]).intern()) != null) {
                Object[] key4 = new Object[1];
                decodeString("", (ViewConfiguration.getFadingEdgeLength() >> 16) + 8573, key4);
                extraTimeout = bundle.getLong(((String) key4[0]).intern());
            }

            Object[] key5 = new Object[1];
            decodeString("", 45118 - TextUtils.lastIndexOf("", '0'), key5);
            if (bundle.getSerializable(((String) key5[0]).intern()) != null) {
                long packedPosition = ExpandableListView.getPackedPositionForGroup(0);
                Object[] key6 = new Object[1];
                decodeString("", 45119 - (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1), key6);
                mFaceInferenceTimeout = bundle.getLong(((String) key6[0]).intern());
            }

            long threadTime = SystemClock.currentThreadTimeMillis();
            Object[] key7 = new Object[1];
            decodeString("", (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1) + 27610, key7);
            if (bundle.getSerializable(((String) key7[0]).intern()) != null) {
                long cpuTime = android.os.Process.getElapsedCpuTime();
                Object[] key8 = new Object[1];
                decodeString("", 27612 - (cpuTime < 0L ? -1 : cpuTime == 0L ? 0 : 1), key8);
                // The stored flag is the inverse of the extra, so mPermitido stays true unless the
                // extra is present and true.
                mPermitido = !bundle.getBoolean(((String) key8[0]).intern());
            }
        }
    }

    /**
     * Must run after computeDimensions has filled the geometry fields, which it does by calling
     * this at its end.
     */
    private void createFaceValidator() {

        acessoBio = new FaceValidator(new AcessoBioConfig(
                widthImageAnalize,
                heightImageAnalize,
                widthScale,
                marginPx,
                marginTotalPx,
                cropTotalPx,
                transX)
                , getValidationMode());
    }

    /** 1: the face validator also asks for open eyes (selfie mode); 0: angles only. */
    private int getValidationMode() {
        return mIsSelfie ? 1 : 0;
    }

    public void processMLImage(ImageProxy imageProxy) {
        detectFaces(imageProxy);
    }

    /**
     * The mask, silhouette and status label are added in that order, so the label ends up on top.
     * The old-API check runs before the mode is chosen, so those devices always get the manual
     * button and no detector.
     */
    private void setupViews() {
        removeCoverView();
        insertMask(BioMaskView.MaskType.SELFIE);
        insertSilhouette(getNeutralColor());
        insertTvStatus();

        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
            mIsSelfie = false;
        }

        if (mIsSelfie) {
            createFaceDetector();
            if (!mNeedConfiguração)
                insertCaptureButton();
        } else {
            showManualCaptureButton();
        }
    }

    /**
     * Classification is enabled because countClosedEyes reads the eye-open probabilities.
     * Landmarks and tracking are enabled too, and faces smaller than 0.15 of the image are
     * ignored.
     */
    private void createFaceDetector() {
        FaceDetectorOptions options = new FaceDetectorOptions.Builder()
                .setLandmarkMode(FaceDetectorOptions.LANDMARK_MODE_ALL)
                .setClassificationMode(FaceDetectorOptions.CLASSIFICATION_MODE_ALL)
                .setPerformanceMode(FaceDetectorOptions.PERFORMANCE_MODE_FAST)
                .enableTracking()
                .setMinFaceSize(0.15F)
                .build();
        detectorIa = FaceDetection.getClient(options);
    }

    /**
     * Inserts a new button, enables it and raises it above the overlays.
     */
    private void showManualCaptureButton() {
        insertCaptureButton();
        enableCaptureButton();
        btCapturar.bringToFront();
    }

    /**
     * Reads the current display metrics on each call, so values follow the current window size.
     */
    public int getWidthPixels(){
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int width = displayMetrics.widthPixels ;
        return width;
    }

    public int getHeightPixels(){
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int height = displayMetrics.heightPixels ;
        return height;
    }

    /**
     * The listener learns of the close before the timers are cancelled; the screen finishes even
     * if cancelling throws.
     */
    @Override
    public void onBackPressed() {
        CameraXBaseActivity.captureListener.onUserClosedCamera();
        try {
            gerarOrigemFluxo();
            finish();
        } catch (Exception e) {
            finish();
        }
    }

    /**
     * Stops all timers so none fires while the screen is not visible; the activity itself is not
     * finished here.
     */
    @Override
    public void onStop() {
        super.onStop();
        gerarOrigemFluxo();
    }

    /**
     * Places the logo 100 dp narrower than the screen and centered horizontally. With y = height /
     * 2 - 28, its top is at 1.5 * y, so a 2000 px screen gives y = 972 and a top of 1458 px.
     */
    public void insertLogoUnico(){
        if (mIvUnico != null) {
            ((ViewGroup) mIvUnico.getParent()).removeView(mIvUnico);
            mIvUnico = null;
        }
        mIvUnico = new ImageView(this);
        int width = getWidthPixels() - dpToPx(100);
        int height = dpToPx(40);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width,height);

        params.addRule(RelativeLayout.CENTER_VERTICAL);
        mIvUnico.setLayoutParams(params);
        mIvUnico.setPadding(0, dpToPx(6), 0, dpToPx(6));
        mIvUnico.setImageDrawable(getDrawable(R.drawable.img_unico));
        float y = ( getHeightPixels() / 2.0f ) - 28;
        mIvUnico.setY(y / 2.0f + y);
        mIvUnico.setX((getWidthPixels() / 2.0f) - width / 2.0f);

        mIvUnico.bringToFront();
        addContentView(mIvUnico, params);

        if (mIvUnico != null)
            mIvUnico.bringToFront();
    }

    /**
     * Replaces any previous silhouette and draws it over mBioMaskView with the given border color;
     * mBioMaskView and mMaskType must already be set by insertMask.
     */
    private void insertSilhouette(Integer statusBorderColor) {

        if(mMascaraSilhueta != null) {
            ((ViewGroup) mMascaraSilhueta.getParent()).removeView(mMascaraSilhueta);
            mMascaraSilhueta = null;
        }

        mMascaraSilhueta = new BioMaskSilhouette(this, mBioMaskView, mMaskType, statusBorderColor);
        addOverlay(mMascaraSilhueta);

        if(tvStatus != null )
            tvStatus.bringToFront();
    }

    /**
     * True only when no auto-capture timer is pending and the loading dialog field is null.
     */
    private boolean canScheduleAutoCapture() {
        return errorAutoCaptura == null && mLoading == null;
    }

    /**
     * The argument is stored as mMaskType for the silhouette, but the mask view itself is always
     * built as SELFIE, with the configured background color when nonzero.
     */
    private void insertMask(BioMaskView.MaskType svraType) {
        mMaskType = svraType;

        if (mBioMaskView != null) {
            ((ViewGroup) mBioMaskView.getParent()).removeView(mBioMaskView);
            mBioMaskView = null;
        }

        if (mCamRgComponent.getBackground() != 0)
            mBioMaskView = new BioMaskView(this, BioMaskView.MaskType.SELFIE, this, Integer.valueOf(mCamRgComponent.getBackground()));
        else mBioMaskView = new BioMaskView(this, BioMaskView.MaskType.SELFIE, this);

        addOverlay(mBioMaskView);

        if (tvStatus != null)
            tvStatus.bringToFront();
    }

    /**
     * The listener is a static field on the base class, so it is shared by every instance and
     * outlives this activity.
     */
    public void setCaptureListener(CaptureListener listener) {
        CameraXBaseActivity.captureListener = listener;
    }

    public void reportCameraError() {
        DocumentCameraListener error = DocumentCameraListener.CAMERA_START_FAILED;
        CameraXBaseActivity.captureListener.onError(new ErrorBio(error.getCode(), error.getDescription()));
    }

    /**
     * Only sets a flag. In automatic mode detectFaces acts on it, but only on the one frame in
     * three that is sent to detection; in manual mode the next analyzed frame acts on it.
     */
    private void onCaptureClick(View view) {
        mExecutarCapturaAutomatica = true;
        showCoverView();
    }

    /**
     * analyzeMillis is fixed on the first frame and reported later. Frames skipped by the
     * one-in-three rule, and manual-mode frames, are closed here. Frames sent to detection are
     * closed in the detector callbacks.
     */
    @Override
    public void analyzeImage(ImageProxy imageProxy) throws Exception {
        if (!mHasAnalyzerStart) {
            analyzeMillis = System.currentTimeMillis();
            mHasAnalyzerStart = true;
        }

        computeDimensions(imageProxy.getWidth(), imageProxy.getHeight());
        if (!mCaptureFinished) {
            if (mIsSelfie) {
                // only one frame in three goes to face detection
                if (++mFrameCounter % 3 == 0) {
                    mFrameCounter = 0;
                    processMLImage(imageProxy);
                } else {
                    imageProxy.close();
                }
            } else {
                // Manual mode: a pending button press turns this frame into the photo, which
                // capturePhoto delivers at once.
                if (mExecutarCapturaAutomatica) {
                    mExecutarCapturaAutomatica = false;
                    frameBitmap = ImageUtils.toBitmap(imageProxy.getImage(), mPermitido, this);
                    capturePhoto();
                }
                imageProxy.close();
            }
        }
    }

    /**
     * While an auto-capture is pending or the button was pressed, each detected frame is kept as a
     * bitmap for capturePhoto. The image is then passed to the detector with the frame's rotation,
     * and each callback closes the proxy.
     */
    public void detectFaces(ImageProxy imageProxy) {
        Image mediaImage = imageProxy.getImage();
        InputImage inputImage = null;

        if (mediaImage != null) {
            if (mOnStartTimeout || mExecutarCapturaAutomatica) {
                if (ultimoFrame != null) {
                    ultimoFrame = null;
                }
                ultimoFrame = imageProxy;
                if (frameBitmap != null) {
                    frameBitmap = null;
                }
                frameBitmap = ImageUtils.toBitmap(mediaImage, mPermitido, this);
                if (mExecutarCapturaAutomatica) {
                    mExecutarCapturaAutomatica = false;
                    capturePhoto();
                }
            }
            inputImage = InputImage.fromMediaImage(mediaImage, imageProxy.getImageInfo().getRotationDegrees());
        }
        detectorIa.process(inputImage)
                .addOnSuccessListener(faces -> onFacesDetected(imageProxy, (List) faces))
                .addOnFailureListener(e -> onDetectionFailed(imageProxy, e));
    }

    // Computes the mask geometry once, from the size of the analyzed frames
    private void computeDimensions(float larguraBitmap, float alturaBitmap) {
        if (!rotacionou) {
            widthImageAnalize = getWidthPixels();
            heightImageAnalize = getHeightPixels();
            boolean retrato = larguraBitmap < alturaBitmap;
            float proporcao;
            if (retrato) {
                proporcao = larguraBitmap / alturaBitmap;
            } else {
                proporcao = alturaBitmap / larguraBitmap;
            }
            float larguraEscalada = widthImageAnalize / proporcao;
            float alturaReferencia = 1280.0F / proporcao;
            float ladoMaior = retrato ? alturaBitmap : larguraBitmap;
            float ladoMenor = retrato ? larguraBitmap : alturaBitmap;
            widthScale = larguraEscalada / ladoMaior;
            scaleMaskHole = alturaReferencia / ladoMaior;
            if (scaleMaskHole < 1.0F) {
                scaleMaskHole = 1.0F;
            }
            float cropTop = percentTopCrop / 100.0F * ladoMaior;
            float cropBottom = percentBottomCrop / 100.0F * ladoMaior;
            px = getResources().getDisplayMetrics().density;
            marginPx = acessoBioMarginPx / 100.0F * ladoMenor;
            marginTotalPx = acessoBioMarginPx / 100.0F * 4.0F * ladoMenor;
            transX = cropTop;
            cropTotalPx = cropTop + cropBottom;
            rotacionou = true;
            createFaceValidator();
        }
    }

    /**
     * The proxy is closed first, whatever the outcome. For an empty list, a photo awaiting
     * confirmation is dropped. Faces are then handled in list order: while awaitingInit is set,
     * the first face decides whether the photo is delivered or dropped and clears the flag, so
     * later faces take the ordinary valid or invalid path. hasFace ends up holding the result for
     * the last face.
     */
    private void onFacesDetected(ImageProxy imageAnalyse, List listOfFaces) {
        try {
            imageAnalyse.close();

            if (listOfFaces.isEmpty()) {
                // no face in the round that checks a taken photo drops that photo, as an invalid face does
                if (awaitingInit) {
                    awaitingInit = false;
                    mPhotoTaken = false;
                    hidePreviewImage();
                    removeCoverView();
                }
                handleInvalidFace();
                return;
            }

            for (Object item : listOfFaces) {
                Face mFace = (Face) item;
                countClosedEyes(mFace);
                recordFaceScores(mFace);

                boolean faceValida = acessoBio.isFaceValid(mFace);
                hasFace = faceValida;
                if (awaitingInit) {
                    if (!faceValida) {
                        awaitingInit = false;
                        mPhotoTaken = false;
                        hidePreviewImage();
                        removeCoverView();
                        handleInvalidFace();
                    } else {
                        awaitingInit = false;
                        finishCapture();
                    }
                } else {
                    if (!faceValida)
                        handleInvalidFace();
                    else {
                        handleValidFace();
                    }
                }
            }
        } catch (Throwable th) {
            throw rethrowUnchecked(th);
        }
    }

    /**
     * Because of erasure, the cast to T is unchecked and the original throwable, checked or not,
     * propagates unchanged. The declared return type only lets callers write "throw
     * rethrowUnchecked(...)" to satisfy the compiler.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Colors and timer are only touched before a photo is taken. The auto-capture timer is
     * scheduled only when none is pending, so a run of valid faces does not restart the 1.5 s
     * countdown.
     */
    private void handleValidFace() {
        if (!mHasIaReadyBaseline) {
            finishMillis = System.currentTimeMillis();
            mHasIaReadyBaseline = true;
        }
        if (!mCaptureFinished && !mPhotoTaken) {
            Integer cor = getSuccessColor();
            if (!mLastStatusColor.equals(cor)) {
                mLastStatusColor = cor;
                updateSilhouette();
                tvStatus.setText(getString(R.string.status_success));
            }
            if (!mOnStartTimeout) {
                if (btCapturar != null) {
                    enableCaptureButton();
                }
                scheduleAutoCapture();
            }
        }
    }

    /**
     * Closing the proxy lets analysis continue with the next frame; a failed detection leaves the
     * status, colors and timers unchanged.
     */
    private static void onDetectionFailed(ImageProxy imageAnalyse, Exception err) {
        try {
            imageAnalyse.close();
            android.os.Process.getGidForName("");
            err.getMessage();
        } catch (Throwable th) {
            throw rethrowUnchecked(th);
        }
    }

    /**
     * Each angle gets its own timestamp, so the three times of one face can differ by a
     * millisecond.
     */
    private void recordFaceScores(Face face) {
        mAnguloX.add(new TimedScore(Double.valueOf(face.getHeadEulerAngleX()), Long.valueOf(System.currentTimeMillis())));
        mAnguloY.add(new TimedScore(Double.valueOf(face.getHeadEulerAngleY()), Long.valueOf(System.currentTimeMillis())));
        mAnguloZ.add(new TimedScore(Double.valueOf(face.getHeadEulerAngleZ()), Long.valueOf(System.currentTimeMillis())));
    }

    private void resetStatusColor() {
        mLastStatusColor = -1;
    }

    private void countClosedEyes(Face face) {
        // Each probability is null when it was not computed, and unboxing it then throws.
        float OEsq = face.getLeftEyeOpenProbability();
        float ODir = face.getRightEyeOpenProbability();

        // Both eyes must be below 0.7; for example 0.6 and 0.5 counts, while 0.6 and 0.8 does not.
        if (OEsq < 0.7) {
            if (ODir < 0.7) {
                quantidadeCapturada++;
            }
        }
    }

    /**
     * Adds a new 80 % opaque white full-screen view on each call; mCoverView keeps only the most
     * recent one, and only that one is removed by removeCoverView.
     */
    private void showCoverView() {
        mCoverView = new View(this);
        RelativeLayout.LayoutParams mParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT
        );
        mCoverView.setLayoutParams(mParams);
        mCoverView.setBackgroundColor(Color.WHITE);
        mCoverView.setAlpha(0.8f);

        addContentView(mCoverView, mParams);
    }

    private void removeCoverView() {
        if (mCoverView != null) {
            ((ViewGroup) mCoverView.getParent()).removeView(mCoverView);
            mCoverView = null;
        }
    }

    // Decodes an obfuscated extras key through reflectively loaded helpers
    private static void decodeString(String encoded, int seed, Object[] out) {
        try {
            char[] chars = encoded != null ? encoded.toCharArray() : null;
            CipherState state = new CipherState();
            state.seed = seed;
            int length = chars.length;
            long[] values = new long[length];
            state.index = 0;
            while (state.index < chars.length) {
                int index = state.index;
                char c = chars[index];
                Map<Integer, Object> cache;
                long value;
                try {
                    Object[] args = new Object[3];
                    args[2] = state;
                    args[1] = state;
                    args[0] = (int) c;
                    cache = ReflectionCache.methods;
                    Object method = cache.get(-326547833);
                    if (method == null) {
                        method = ((Class) ReflectionCache.loadClass((char) (43066
                                - AndroidCharacter.getMirror('0')),
                                (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 90,
                                TextUtils.indexOf("", '0') + 74)).getMethod("", int.class, Object.class, Object.class);
                        cache.put(-326547833, method);
                    }
                    value = (Long) ((Method) method).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                values[index] = value ^ (stringKey ^ 0x306d9873b0f795e0L);
                try {
                    Object[] args = new Object[2];
                    args[1] = state;
                    args[0] = state;
                    Object method = cache.get(714703773);
                    if (method == null) {
                        long threadTime = SystemClock.currentThreadTimeMillis();
                        method = ((Class) ReflectionCache.loadClass((char) (1
                                - (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1)),
                                68 - Color.argb(0, 0, 0, 0), 436 - KeyEvent.getDeadChar(0, 0)))
                                .getMethod("", Object.class, Object.class);
                        cache.put(714703773, method);
                    }
                    ((Method) method).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
            }

            char[] decoded = new char[length];
            state.index = 0;
            while (state.index < chars.length) {
                int index = state.index;
                decoded[index] = (char) (int) values[index];
                try {
                    Object[] args = new Object[2];
                    args[1] = state;
                    args[0] = state;
                    Map<Integer, Object> cache = ReflectionCache.methods;
                    Object method = cache.get(714703773);
                    if (method == null) {
                        char c = (char) (android.os.Process.getThreadPriority(0) + 20 >> 6);
                        int size = 68 - (ViewConfiguration.getEdgeSlop() >> 16);
                        long cpuTime = android.os.Process.getElapsedCpuTime();
                        method = ((Class) ReflectionCache.loadClass(c, size,
                                437 - (cpuTime < 0L ? -1 : cpuTime == 0L ? 0 : 1)))
                                .getMethod("", Object.class, Object.class);
                        cache.put(714703773, method);
                    }
                    ((Method) method).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
            }
            // The result goes back through the one-element array, which callers then cast to
            // String.
            out[0] = new String(decoded);
        } catch (Throwable th) {
            throw rethrowUnchecked(th);
        }
    }
}
