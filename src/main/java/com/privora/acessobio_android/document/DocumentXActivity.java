/*
 * Runs a full-screen document capture over a CameraX preview. onCreate reads the intent extras
 * (document type, color scheme, timeout, status text), requests the camera provider, binds and
 * tints the views, and starts a TimeoutTimer. Frames arrive through analyzeImage. Once the capture
 * button has set captureCancelled, the next frame is converted to an encoded string and handed to
 * the shared static captureCallback as onDocumentCaptured. Back press reports onCaptureClosed and
 * timer expiry reports onTimeout, and every exit cancels the timer through releaseCapture. Bundle
 * keys and the missing-extras message are produced at runtime by decode, and nearly every method
 * rewrites the static counters, whose parity picks between near-duplicate branches.
 */
package com.privora.acessobio_android.document;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.drawable.Drawable;
import android.media.Image;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.camera.core.ImageProxy;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.camera.view.PreviewView;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.google.common.util.concurrent.ListenableFuture;

import com.privora.acessobio_android.R;
import com.privora.acessobio_android.activities.CameraXBaseActivity;
import com.privora.acessobio_android.onboarding.types.DocumentType;

import io.unico.sdk.capture.CaptureCallback;
import io.unico.sdk.capture.DecodeState;
import io.unico.sdk.capture.DocumentCameraListener;
import io.unico.sdk.capture.DocumentCameraOpener;
import io.unico.sdk.capture.ImageConverter;
import io.unico.sdk.capture.ReflectionCache;
import io.unico.sdk.capture.SelfieCameraCallback;
import io.unico.sdk.capture.SelfieCameraListener;
import io.unico.sdk.capture.SelfieCameraOpener;
import io.unico.sdk.capture.TimeoutTimer;
import com.privora.acessobio_android.onboarding.camera.UnicoCheckCameraOpener;

import java.lang.reflect.Method;
import java.util.Map;
import java.util.concurrent.ExecutionException;

import kotlin.Unit;

/**
 * Relies on CameraXBaseActivity for captureCallback, previewView, cameraProviderFuture,
 * previewCheckEnabled and process, none of which are declared here.
 */
public class DocumentXActivity extends CameraXBaseActivity {
    // Counters that drive the opaque branch conditions.
    private static int branchSeed = 0;
    /**
     * Paired with branchSeed: each is rewritten as (the other plus a positive constant) % 128, so
     * both start non-negative and stay within 0..127.
     */
    private static int branchState = 1;
    /**
     * decodeCounter and decodeSeed follow the same % 128 scheme but are touched only inside
     * decode.
     */
    private static int decodeCounter;
    private static int decodeSeed = 1;
    /**
     * Lookup table indexed by decode; each entry is first remapped through a reflected method
     * before any lookup uses it.
     */
    private static char[] decodeTable = {};
    /**
     * Passed through a reflected int method inside decode; the result is subtracted from every
     * decoded character.
     */
    private static int decodeKey = -947164199;
    /**
     * The bytes mode is tested first, so while this flag is true the char and int-array modes of
     * decode are never reached.
     */
    private static boolean decodeFromBytes = true;
    private static boolean decodeFromChars = true;
    /**
     * Replaced in onCreate by the colors read from the extras; every color getter returning 0
     * means the layout's own color is kept.
     */
    private SelfieCameraCallback colorScheme = new SelfieCameraCallback();
    /**
     * Seconds until onTimeout; startTimer multiplies it by 1000, so the default 60 becomes 60000
     * ms.
     */
    private long timeoutSeconds;
    private RelativeLayout takePictureButton;
    private ImageView maskView;
    /**
     * Latest frame from analyzeImage; processCapturedImage reads its Image during the same call,
     * before analyzeImage closes it.
     */
    private ImageProxy imageProxy;
    /**
     * Written by toggleCaptureCancelled; when analyzeImage finds it true it clears it and captures
     * that frame.
     */
    private boolean captureCancelled;
    /**
     * Holds the running TimeoutTimer; releaseCapture cancels it and sets it to null, so the timer
     * is stopped at most once.
     */
    private io.unico.sdk.capture.Error captureError;
    private TextView statusText;
    /**
     * Makes the first-time block in setPreviewSize run only once per instance.
     */
    private boolean analyzing = false;

    /**
     * Stores the callback in the base class's static field, which each exit path dereferences
     * without a null check, so it must be set before this activity is launched.
     */
    public static void setListener(CaptureCallback callback) {
        int seed = DocumentXActivity.branchSeed;
        int i = seed + 125;
        branchState = i % 128;
        // Static, so it is shared by every instance and replaced on each call.
        CameraXBaseActivity.captureCallback = callback;
        int i2 = seed + 45;
        branchState = i2 % 128;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_document_x);
        // Throws SelfieCameraListener when the intent has no extras, so onCreate stops before any
        // view or camera work.
        Bundle localBundle = readIntentExtras();
        // Throws for an id outside the supported DocumentType list.
        int documentType = readDocumentType(localBundle);
        this.colorScheme = SelfieCameraOpener.readColors(localBundle);
        // The returned Long is unboxed into the primitive field.
        this.timeoutSeconds = readLongExtra(localBundle);
        // Needs the content view set above, because it looks up previewView.
        initCameraProvider();
        // Must precede setupClickListener and applyStrokeColor, which use takePictureButton,
        // maskView and statusText.
        bindViews();
        setupClickListener();
        // setupMask's result is a drawable resource id that setMaskColor passes to
        // createTintedDrawable; 0 skips the mask tint.
        applyStrokeColor(UnicoCheckCameraOpener.Document.setupMask(this.maskView, documentType));
        // The status text may be null when the extra is absent, because Bundle.getString returns
        // null for a missing key.
        UnicoCheckCameraOpener.Document.setupStatusText(this.statusText, documentType, readStringExtra(localBundle));
        // Started last, so the timeout counts from the end of setup.
        startTimer();
        int i = branchState + 107;
        branchSeed = i % 128;
    }

    /**
     * Caches the three views used later.
     */
    private void bindViews() {
        int i = branchState + 49;
        branchSeed = i % 128;
        if (i % 2 != 0) {
            this.statusText = (TextView) findViewById(R.id.tv_status_document);
            this.maskView = (ImageView) findViewById(R.id.iv_mask);
            this.takePictureButton = (RelativeLayout) findViewById(R.id.take_picture_document);
            throw null;
        } else {
            this.statusText = (TextView) findViewById(R.id.tv_status_document);
            this.maskView = (ImageView) findViewById(R.id.iv_mask);
            this.takePictureButton = (RelativeLayout) findViewById(R.id.take_picture_document);
        }
    }

    /**
     * Applies colors in order: mask, bottom bar and button, then frame lines.
     */
    private void applyStrokeColor(int intValue) {
        int i = branchState + 15;
        branchSeed = i % 128;
        if (i % 2 != 0) {
            setMaskColor(intValue);
            applyButtonColors();
            applyLineColors();
            throw null;
        }
        setMaskColor(intValue);
        applyButtonColors();
        applyLineColors();
        int i2 = branchState + 23;
        branchSeed = i2 % 128;
        if (i2 % 2 != 0) {
            throw null;
        }
    }

    /**
     * Click target for the capture button; the View parameter lets it be used as an
     * OnClickListener reference. Which value it writes depends on the parity of branchState + 9.
     */
    public void toggleCaptureCancelled(View view) {
        int i = branchState + 9;
        branchSeed = i % 128;
        if (i % 2 == 1) {
            this.captureCancelled = false;
        } else {
            this.captureCancelled = true;
        }
    }

    /**
     * Called by the TimeoutTimer when time runs out: it stops the timer, reports onTimeout and
     * closes the screen.
     */
    private Unit onCaptureCancelled() {
        int i = branchState + 25;
        branchSeed = i % 128;
        if (i % 2 != 0) {
            releaseCapture();
            CameraXBaseActivity.captureCallback.onTimeout();
            finish();
            int error = 42 / 0;
        } else {
            releaseCapture();
            CameraXBaseActivity.captureCallback.onTimeout();
            finish();
        }
        return null;
    }

    @Override
    public void analyzeImage(ImageProxy imageProxy) throws Exception {
        int i = branchSeed + 63;
        int next = i % 128;
        branchState = next;
        this.imageProxy = imageProxy;
        if (this.captureCancelled) {
            next += 49;
            branchSeed = next % 128;
            // Cleared before processing, so one tap captures exactly one frame.
            this.captureCancelled = false;
            processCapturedImage();
        }
        imageProxy.close();
    }

    /**
     * Wraps the drawable so DrawableCompat can apply a tint, then tints the wrapped copy with the
     * given color.
     */
    private Drawable createTintedDrawable(int drawableRes, int color) {
        int i = branchSeed + 15;
        branchState = i % 128;
        Drawable wrap = DrawableCompat.wrap(AppCompatResources.getDrawable(this, drawableRes));
        DrawableCompat.setTint(wrap, color);
        int i2 = branchSeed + 19;
        branchState = i2 % 128;
        return wrap;
    }

    /**
     * Sets a 720 x 1280 preview size, finds previewView, and requests the camera provider.
     * initBioManager runs on the main thread once the provider future completes.
     */
    private void initCameraProvider() {
        int i = branchSeed + 67;
        branchState = i % 128;
        if (i % 2 != 0) {
            setPreviewSize(720.0f, 1280.0f);
            this.previewView = (PreviewView) findViewById(R.id.previewView);
            ListenableFuture<ProcessCameraProvider> processCameraProvider = ProcessCameraProvider.getInstance(this);
            this.cameraProviderFuture = processCameraProvider;
            processCameraProvider.addListener(this::initBioManager, ContextCompat.getMainExecutor(this));
            return;
        }
        setPreviewSize(720.0f, 1280.0f);
        this.previewView = (PreviewView) findViewById(R.id.previewView);
        ListenableFuture<ProcessCameraProvider> processCameraProvider2 = ProcessCameraProvider.getInstance(this);
        this.cameraProviderFuture = processCameraProvider2;
        processCameraProvider2.addListener(this::initBioManager, ContextCompat.getMainExecutor(this));
        throw null;
    }

    /**
     * Each of the four colors is applied only when it is non-zero. The button background tints
     * circle_white and the icon tints cam_action_stillshot before they are set.
     */
    private void applyButtonColors() {
        if (this.colorScheme.getBottomBackgroundColor() != 0) {
            int i = branchState + 39;
            branchSeed = i % 128;
            if (i % 2 != 0) {
                int color = this.colorScheme.getBottomBackgroundColor();
                findViewById(R.id.background_bottom).setBackgroundColor(color);
                throw null;
            }
            int color = this.colorScheme.getBottomBackgroundColor();
            findViewById(R.id.background_bottom).setBackgroundColor(color);
        }
        if (this.colorScheme.getStatusTextColor() != 0) {
            int i = branchSeed + 35;
            branchState = i % 128;
            if (i % 2 == 0) {
                this.statusText.setTextColor(this.colorScheme.getStatusTextColor());
                throw null;
            }
            this.statusText.setTextColor(this.colorScheme.getStatusTextColor());
        }
        if (this.colorScheme.getButtonBackgroundColor() != 0) {
            RelativeLayout relativeLayout = (RelativeLayout) findViewById(R.id.capture_button_secondary_container);
            int buttonColor = this.colorScheme.getButtonBackgroundColor();
            Drawable wrap = DrawableCompat.wrap(AppCompatResources.getDrawable(this, R.drawable.circle_white));
            DrawableCompat.setTint(wrap, buttonColor);
            relativeLayout.setBackground(wrap);
        }
        if (this.colorScheme.getButtonIconColor() != 0) {
            ImageView imageView = (ImageView) findViewById(R.id.capture_button_secondary_icon);
            int iconColor = this.colorScheme.getButtonIconColor();
            Drawable wrap2 = DrawableCompat.wrap(AppCompatResources.getDrawable(this, R.drawable.cam_action_stillshot));
            DrawableCompat.setTint(wrap2, iconColor);
            imageView.setImageDrawable(wrap2);
        }
    }

    /**
     * Does nothing when the frame has no underlying Image. Otherwise it converts and encodes the
     * Image, closes the screen, delivers the result, and cancels the timer so onTimeout cannot
     * follow a successful capture.
     */
    private void processCapturedImage() {
        int i = branchSeed + 25;
        branchState = i % 128;
        Image image = this.imageProxy.getImage();
        if (image != null) {
            // Conversion uses this activity as context; the resulting string is wrapped in a
            // DocumentCameraOpener for the callback.
            String encoded = ImageConverter.toEncodedString(ImageConverter.convertImage(image, false, this), false);
            finish();
            CameraXBaseActivity.captureCallback.onDocumentCaptured(new DocumentCameraOpener(encoded));
            releaseCapture();
        }
        int i2 = branchState + 5;
        branchSeed = i2 % 128;
        if (i2 % 2 != 0) {
            throw null;
        }
    }

    /**
     * Routes taps on the capture button to toggleCaptureCancelled.
     */
    private void setupClickListener() {
        int i = branchSeed + 37;
        branchState = i % 128;
        if (i % 2 == 0) {
            this.takePictureButton.setOnClickListener(this::toggleCaptureCancelled);
            throw null;
        }
        this.takePictureButton.setOnClickListener(this::toggleCaptureCancelled);
    }

    @Override
    public void onBackPressed() {
        int i = branchSeed + 91;
        branchState = i % 128;
        if (i % 2 == 0) {
            releaseCapture();
            CameraXBaseActivity.captureCallback.onCaptureClosed();
            finish();
            throw null;
        }
        releaseCapture();
        CameraXBaseActivity.captureCallback.onCaptureClosed();
        finish();
        int i2 = branchState + 3;
        branchSeed = i2 % 128;
    }

    /**
     * The first-time block runs once, guarded by analyzing. A width smaller than the height counts
     * as portrait; for example, 720 < 1280 takes the portrait branch.
     */
    private void setPreviewSize(float width, float height) {
        if (!this.analyzing) {
            int seed = DocumentXActivity.branchSeed;
            int i = seed + 75;
            branchState = i % 128;
            boolean portrait = width < height;
            if (!portrait) {
                seed += 107;
                branchState = seed % 128;
            }
            if (portrait) {
                int i2 = branchState + 79;
                DocumentXActivity.branchSeed = i2 % 128;
            }
            if (this.previewCheckEnabled) {
                View.resolveSizeAndState(0, 0, 0);
                ViewConfiguration.getDoubleTapTimeout();
            }
            // Set after the block, so later calls skip straight to the trailing counter update.
            this.analyzing = true;
        }
        int i = branchState + 69;
        DocumentXActivity.branchSeed = i % 128;
        if (i % 2 != 0) {
            int error = 14 / 0;
        }
    }

    // Timeout in seconds from the extras, 60 when absent.
    private static Long readLongExtra(Bundle bundle) {
        // The extra is first tested with getSerializable because Bundle.getLong returns 0 for a
        // missing key, which would not be told apart from a stored 0.
        int i = branchState + 63;
        branchSeed = i % 128;
        int offset = (ViewConfiguration.getDoubleTapTimeout() >> 16) + 127;
        Object[] result = new Object[1];
        decode(null, offset, null, "", result);
        if (bundle.getSerializable(((String) result[0]).intern()) != null) {
            int i2 = branchSeed + 25;
            branchState = i2 % 128;
            Object key;
            if (i2 % 2 != 0) {
                int keyOffset = 127 - KeyEvent.getDeadChar(0, 0);
                Object[] keyResult = new Object[1];
                decode(null, keyOffset, null, "", keyResult);
                key = keyResult[0];
            } else {
                int keyOffset = KeyEvent.getDeadChar(1, 0) * 115;
                Object[] keyResult = new Object[1];
                decode(null, keyOffset, null, "", keyResult);
                key = keyResult[0];
            }
            // The key for the read is decoded separately from the key used for the presence test
            // above.
            return bundle.getLong(((String) key).intern());
        }
        return 60L;
    }

    /**
     * Reads the document type id and accepts it only when it equals the id of CNH, CNH_FRENTE,
     * CNH_VERSO, RG_FRENTE, RG_VERSO, CPF or NONE. Any other value throws SelfieCameraListener
     * with the unsupported-type message. A missing key reads as 0, so it passes only if one of
     * these ids is 0.
     */
    private static int readDocumentType(Bundle bundle) {
        int offset = ImageFormat.getBitsPerPixel(0) + 128;
        Object[] result = new Object[1];
        decode(null, offset, null, "", result);
        int documentType = bundle.getInt(((String) result[0]).intern());
        // Any match breaks out of the labeled block and skips the throw at its end.
        check: {
            if (documentType == DocumentType.CNH.getId()) {
                break check;
            }
            int i = branchState + 85;
            branchSeed = i % 128;
            if (documentType == DocumentType.CNH_FRENTE.getId()) {
                break check;
            }
            int i2 = branchState + 121;
            branchSeed = i2 % 128;
            if (i2 % 2 != 0) {
                int id = DocumentType.CNH_VERSO.getId();
                int error = 43 / 0;
                if (documentType == id) {
                    break check;
                }
            } else if (documentType == DocumentType.CNH_VERSO.getId()) {
                break check;
            }
            // Both RG sides are checked in one condition.
            if (documentType == DocumentType.RG_FRENTE.getId() || documentType == DocumentType.RG_VERSO.getId()) {
                break check;
            }
            int i3 = branchSeed + 9;
            branchState = i3 % 128;
            if (i3 % 2 == 0) {
                DocumentType.CPF.getId();
                throw null;
            }
            if (documentType == DocumentType.CPF.getId()) {
                break check;
            }
            int i4 = branchSeed + 23;
            branchState = i4 % 128;
            if (i4 % 2 == 0) {
                int id = DocumentType.NONE.getId();
                int error = 58 / 0;
                if (documentType == id) {
                    break check;
                }
            } else if (documentType == DocumentType.NONE.getId()) {
                break check;
            }
            throw new SelfieCameraListener(DocumentCameraListener.messages.unsupportedDocumentType());
        }
        int i5 = branchState + 123;
        branchSeed = i5 % 128;
        if (i5 % 2 != 0) {
            int error = 53 / 0;
        }
        return documentType;
    }

    /**
     * Builds a TimeoutTimer that calls onCaptureCancelled and starts it in milliseconds, e.g. 60 s
     * becomes 60000 ms. The timer is kept in captureError so releaseCapture can cancel it.
     */
    private void startTimer() {
        this.captureError = new TimeoutTimer(this::onCaptureCancelled);
        io.unico.sdk.capture.Error timer = this.captureError;
        long seconds = this.timeoutSeconds;
        timer.start(seconds * 1000L);
        int i = branchSeed + 15;
        branchState = i % 128;
        if (i % 2 == 0) {
            int error = 14 / 0;
        }
    }

    /**
     * Returns the intent extras. When there are none, it builds a message with decode and throws
     * SelfieCameraListener.
     */
    private Bundle readIntentExtras() {
        int i = branchSeed + 65;
        branchState = i % 128;
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            int i2 = branchState + 89;
            branchSeed = i2 % 128;
            if (i2 % 2 != 0) {
                throw null;
            }
            return extras;
        }
        int offset = Color.argb(0, 0, 0, 0) + 127;
        Object[] result = new Object[1];
        decode(null, offset, null, "", result);
        String message = ((String) result[0]).intern();
        throw new SelfieCameraListener(message);
    }

    /**
     * Cancels and clears the timer. A second call finds the field null and returns early, so calls
     * from several exits do not cancel twice.
     */
    private void releaseCapture() {
        int seed = DocumentXActivity.branchSeed;
        int i = seed + 43;
        branchState = i % 128;
        if (i % 2 != 0) {
            if (this.captureError == null) {
                return;
            }
        } else {
            io.unico.sdk.capture.Error timer = this.captureError;
            int error = 3 / 0;
            if (timer == null) {
                return;
            }
        }
        seed += 77;
        branchState = seed % 128;
        this.captureError.cancel();
        this.captureError = null;
    }

    /**
     * Reads the status text extra with a decoded key; the sign of complexToFraction shifts the key
     * offset.
     */
    private static String readStringExtra(Bundle bundle) {
        int i = branchState + 59;
        branchSeed = i % 128;
        Object key;
        if (i % 2 != 0) {
            float fraction = TypedValue.complexToFraction(0, 2.0F, 1.0F);
            int offset = (fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1) + 72;
            Object[] result = new Object[1];
            decode(null, offset, null, "", result);
            key = result[0];
        } else {
            float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
            int offset = (fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1) + 127;
            Object[] result = new Object[1];
            decode(null, offset, null, "", result);
            key = result[0];
        }
        return bundle.getString(((String) key).intern());
    }

    /**
     * Runs on the main executor after the provider future has completed, so get() returns at once.
     * The provider is passed to the base class's process. On ExecutionException or
     * InterruptedException the trace is printed and the camera is not started.
     */
    private void initBioManager() {
        int i = branchSeed + 29;
        branchState = i % 128;
        boolean evenBranch = i % 2 == 0;
        try {
            process(evenBranch ? this.cameraProviderFuture.get() : this.cameraProviderFuture.get(), false);
        } catch (ExecutionException | InterruptedException e2) {
            e2.printStackTrace();
        }
        int i2 = branchState + 111;
        branchSeed = i2 % 128;
        if (i2 % 2 != 0) {
            throw null;
        }
    }

    /**
     * When a frame color is set, the four frame lines get that color at alpha 128 out of 255,
     * about half opacity.
     */
    private void applyLineColors() {
        int i = branchState + 103;
        branchSeed = i % 128;
        if (i % 2 != 0) {
            this.colorScheme.getFrameColor();
            throw null;
        }
        if (this.colorScheme.getFrameColor() != 0) {
            int color = this.colorScheme.getFrameColor();
            View findViewById = findViewById(R.id.lineRight);
            findViewById.setBackgroundColor(color);
            // setAlpha acts on the background created by setBackgroundColor just above, so that
            // call has to come first.
            findViewById.getBackground().setAlpha(128);
            View findViewById2 = findViewById(R.id.lineLeft);
            findViewById2.setBackgroundColor(color);
            findViewById2.getBackground().setAlpha(128);
            View findViewById3 = findViewById(R.id.lineTop);
            findViewById3.setBackgroundColor(color);
            findViewById3.getBackground().setAlpha(128);
            View findViewById4 = findViewById(R.id.lineBottom);
            findViewById4.setBackgroundColor(color);
            findViewById4.getBackground().setAlpha(128);
        }
        int i2 = branchSeed + 53;
        branchState = i2 % 128;
        if (i2 % 2 == 0) {
            throw null;
        }
    }

    /**
     * Tints the mask only when both the frame color and the drawable id are non-zero; otherwise
     * the layout's mask image stays.
     */
    private void setMaskColor(int intValue) {
        int i = branchSeed + 53;
        branchState = i % 128;
        if (this.colorScheme.getFrameColor() != 0 && intValue != 0) {
            this.maskView.setImageDrawable(createTintedDrawable(intValue, this.colorScheme.getFrameColor()));
            int i2 = branchState + 101;
            branchSeed = i2 % 128;
        }
    }

    // Decodes an obfuscated string from one of the inputs and stores it in out[0].
    private static void decode(String chars, int offset, int[] codes, String bytes, Object[] out) {
        // Any Throwable, checked or not, leaves through sneakyThrow as it is.
        try {
            byte[] byteInput = bytes != null ? bytes.getBytes("") : null;
            char[] charInput = chars != null ? chars.toCharArray() : null;
            DecodeState state = new DecodeState();
            char[] table = DocumentXActivity.decodeTable;
            if (table != null) {
                int length = table.length;
                char[] mapped = new char[length];
                // Remaps every table entry through a reflected int-to-Character method, then swaps
                // the result in for the table.
                for (int tableIndex = 0; tableIndex < length; tableIndex++) {
                    int i = decodeSeed + 19;
                    decodeCounter = i % 128;
                    char c = table[tableIndex];
                    char charValue;
                    try {
                        Object[] args = {(int) c};
                        Map<Integer, Object> cache = ReflectionCache.methods;
                        // The Method is looked up once and stored in ReflectionCache.methods under
                        // this int id; later calls reuse the cached one.
                        Object method = cache.get(-1493233087);
                        if (method == null) {
                            method = ((Class) ReflectionCache.loadClass((char) (ViewConfiguration.getPressedStateDuration() >> 16),
                                    Color.blue(0) + 68, (ViewConfiguration.getScrollBarSize() >> 8) + 207))
                                    .getMethod("", int.class);
                            cache.put(-1493233087, method);
                        }
                        charValue = (Character) ((Method) method).invoke(null, args);
                    } catch (Throwable e) {
                        // A reflective call wraps failures in InvocationTargetException, so its
                        // cause is rethrown when present, otherwise the original error.
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    mapped[tableIndex] = charValue;
                }
                table = mapped;
            }
            // The key goes through a second reflected, cached method, and its int result is
            // subtracted from every output character.
            int key = DocumentXActivity.decodeKey;
            int intValue;
            try {
                Object[] args = {key};
                Map<Integer, Object> cache = ReflectionCache.methods;
                Object method = cache.get(690284959);
                if (method == null) {
                    long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                    float scrollFriction = ViewConfiguration.getScrollFriction();
                    method = ((Class) ReflectionCache.loadClass(
                            (char) (1 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1)),
                            69 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1),
                            436 - (android.os.Process.myTid() >> 22))).getMethod("", int.class);
                    cache.put(690284959, method);
                }
                intValue = (Integer) ((Method) method).invoke(null, args);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            // Bytes mode reads the input back to front: with length 3, index 0 reads byteInput[2]
            // and index 2 reads byteInput[0]. The offset is added before the table lookup.
            if (decodeFromBytes) {
                char[] decoded = new char[state.length = byteInput.length];
                state.position = 0;
                while (true) {
                    int index = state.position;
                    int length = state.length;
                    if (index < length) {
                        int i = decodeSeed + 17;
                        decodeCounter = i % 128;
                        length--;
                        decoded[index] = (char) (table[byteInput[length - index] + offset] - intValue);
                        try {
                            Object[] args = new Object[2];
                            args[1] = state;
                            args[0] = state;
                            Map<Integer, Object> cache = ReflectionCache.methods;
                            Object method = cache.get(-1050237786);
                            if (method == null) {
                                char classKey = (char) (Color.red(0) + 43018);
                                long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                                long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                                method = ((Class) ReflectionCache.loadClass(classKey,
                                        91 - (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1),
                                        (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1) + 73))
                                        .getMethod("", Object.class, Object.class);
                                cache.put(-1050237786, method);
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
                    out[0] = new String(decoded);
                    return;
                }
            }
            // Char mode follows the same mirrored reading but subtracts the offset instead of
            // adding it. The parity of decodeSeed chooses a start position of 0 or 1.
            if (decodeFromChars) {
                int i = decodeCounter + 59;
                decodeSeed = i % 128;
                char[] decoded;
                if (i % 2 != 0) {
                    decoded = new char[state.length = charInput.length];
                    state.position = 0;
                } else {
                    decoded = new char[state.length = charInput.length];
                    state.position = 1;
                }
                while (true) {
                    int index = state.position;
                    int length = state.length;
                    if (index < length) {
                        length--;
                        decoded[index] = (char) (table[charInput[length - index] - offset] - intValue);
                        try {
                            Object[] args = new Object[2];
                            args[1] = state;
                            args[0] = state;
                            Map<Integer, Object> cache = ReflectionCache.methods;
                            Object method = cache.get(-1050237786);
                            if (method == null) {
                                long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                                method = ((Class) ReflectionCache.loadClass(
                                        (char) (43017 - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1)),
                                        90 - (ViewConfiguration.getWindowTouchSlop() >> 8),
                                        (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 73))
                                        .getMethod("", Object.class, Object.class);
                                cache.put(-1050237786, method);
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
                    out[0] = new String(decoded);
                    return;
                }
            }
            // Int-array mode moves position forward by one itself on each pass rather than through
            // a reflected call.
            char[] decoded = new char[state.length = codes.length];
            state.position = 0;
            while (true) {
                int index = state.position;
                int length = state.length;
                if (index >= length) {
                    break;
                }
                int i = decodeSeed + 93;
                decodeCounter = i % 128;
                length--;
                decoded[index] = (char) (table[codes[length - index] - offset] - intValue);
                index++;
                state.position = index;
            }
            out[0] = new String(decoded);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * The cast to T is erased, so the throwable is rethrown unchanged without being declared. The
     * RuntimeException return type lets callers write throw sneakyThrow(e).
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
