/*
 * Decides whether a detected face has an acceptable position and size inside the camera view,
 * using limits and scaling from an AcessoBioConfig. checkFace reads three landmarks by index and
 * maps them into view space with mapX, which mirrors horizontally, and mapY. It then divides by
 * the scale again to compare them with the config limits. The checks run in a fixed order, the
 * first one that fails returns false, and true means all passed. The constructor precomputes
 * baseHeight and stepSize, and each call also records the face's bounded values on the instance.
 */
package io.unico.sdk.capture;

import android.graphics.Color;
import android.graphics.PointF;
import android.media.AudioTrack;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.ArrayList;
import java.util.List;

import facedetection.FaceData;
import facedetection.FaceLandmark;

public class FacePositionChecker {
    private static int opCounter = 1;
    private static int opIndex = 0;
    private static boolean flagAnalyze;
    private static boolean flagLogo;
    private static boolean flagReady;
    private static int keyHash;
    private static char[] keyChars;

    static {
        initKeys();
        opIndex = (opCounter + 93) % 128;
        flagAnalyze = true;
        opIndex = (opCounter + 105) % 128;
    }


    private AcessoBioConfig config;
    private final boolean strict;
    private Float leftBound = 0f;
    private Float topBound = 0f;
    private Float eyeY = 0f;
    private List<Float> yHistory = new ArrayList<>();
    private float tiltDelta = 0;
    private float rollValue = 0;
    private float baseHeight = 0;
    private float ratio = 1f;
    private float minFace = 130f;
    private float maxFace = 240f;
    private float stepSize = 0f;

    public FacePositionChecker(AcessoBioConfig config, boolean strict) {
        this.config = config;
        // Half the view height in unscaled units, e.g. a view height of 1000 and scale 2 give 250.
        baseHeight = (config.getViewHeight())/2/config.getScale();
        this.strict = strict;
        computeStep();
    }

    private void computeStep() {
        opIndex = (opCounter + 75) % 128;
        if (opIndex % 2 != 0) {
            stepSize = ((config.getBottomLimit()) * (config.getTopLimit())) / 5f;
        } else {
            // One fifth of the band between the bottom and top limits, e.g. 600 and 100 give 100,
            // so checkFace then requires leftYn of at least 200.
            stepSize = ((config.getBottomLimit()) - (config.getTopLimit())) / 5f;
        }
        opCounter = (opIndex + 57) % 128;
        if (opCounter % 2 == 0) {
            throw null;
        }
    }
    public static void initKeys() {
        keyChars = new char[]{'\u6ab6', '\u6a93', '\u6aaf', '\u6a96', '\u6a9a', '\u6ae7', '\u6aa9', '\u6a95', '\u6aa4',
                '\u6aab', '\u6aa8', '\u6a91', '\u6a94', '\u6a98', '\u6a90', '\u6a9b', '\u6aac', '\u6a9d', '\u6aaa',
                '\u6a99', '\u6aa5', '\u6a9f', '\u6ab5', '\u6a97', '\u6a1a', '\u6a2e', '\u6a2a', '\u6aef', '\u6ae9',
                '\u6aec'};
        keyHash = -947164409;
        flagReady = true;
        flagLogo = true;
    }

    public float mapY(float y) {
        opIndex = (opCounter + 67) % 128;
        // Converts a raw y into view units by the config scale.
        float yCon = (y) * (config.getScale());
        opIndex = (opCounter + 113) % 128;
        if (opIndex % 2 != 0) {
            throw null;
        }
        return yCon;
    }
    public float mapX(float x) {
        opIndex = (opCounter + 31) % 128;
        // Mirrors x across the view, e.g. width 720, scale 2 and x 100 give 520.
        float xCon = (config.getViewWidth()) - (x) * (config.getScale());
        opCounter = (opIndex + 121) % 128;
        if (opCounter % 2 == 0) {
            throw null;
        }
        return xCon;
    }


    public boolean checkFace(FaceData face) {
        // The accepted face width is 18% to 33% of the view width, e.g. 129.6 to 237.6 for a width
        // of 720.
        minFace = 0.18f * config.getViewWidth();
        maxFace = 0.33f * config.getViewWidth();


        // Landmarks are fetched by fixed index: 4, 10 and 6. With flagAnalyze true, as the static
        // initializer sets it, the null checks below are skipped, so a null landmark fails at the
        // position reads.
        FaceLandmark faceEye = (FaceLandmark) face.landmarks.get(4);
        FaceLandmark mouth = (FaceLandmark) face.landmarks.get(10);
        FaceLandmark noseTip = (FaceLandmark) face.landmarks.get(6);
        if (!flagAnalyze && faceEye == null) {
            throw new AssertionError();
        }
        if (!flagAnalyze) {
            opCounter = (opIndex + 51) % 128;
            if (opCounter % 2 == 0) {
                throw null;
            }
            if (mouth == null) {
                throw new AssertionError();
            }
        }
        PointF leftEye = faceEye.position;
        PointF mouthBottom = mouth.position;

        if (!flagAnalyze) {
            opCounter = (opIndex + 35) % 128;
            if (noseTip == null) {
                throw new AssertionError();
            }
        }
        PointF nosePoint = noseTip.position;

        // Values outside [0, 1] are assigned as null
        leftBound = !((face.confidence>1||face.confidence<0)?false:true)?null:face.confidence;
        topBound = !((face.score>1||face.score<0)?false:true)?null:face.score;
        eyeY = !((face.probability>1||face.probability<0)?false:true)?null:face.probability;
        // yHistory gains one entry per call, possibly null, and nothing in this class clears it.
        yHistory.add(topBound);

        float leftX = mapX(mouthBottom.x);
        float leftY = mapY(mouthBottom.y);
        float rightX = mapX(leftEye.x);
        float rightY = mapY(leftEye.y);

        // Stored on the instance only; checkFace does not read it afterwards.
        tiltDelta = nosePoint.y-leftY;

        // Dividing by the scale undoes mapY's scaling for y, while x stays mirrored, i.e.
        // width/scale minus the raw x.
        float leftXn = leftX/config.getScale();
        float rightXn = rightX/config.getScale();
        float leftYn = leftY/config.getScale();
        float rightYn = rightY/config.getScale();

        // Horizontal distance between landmarks 10 and 4, rescaled to view units so it can be
        // compared with minFace and maxFace.
        float xDiff = java.lang.Math.abs(rightXn-leftXn);
        float xDiffN = xDiff*config.getScale();

        if (leftXn < config.getLeftLimit() || rightXn > config.getRightLimit()) {
            // The platform calls in these branches have their results discarded; only the returned
            // boolean matters.
            View.combineMeasuredStates(0, 0);
            return false;
        }
        else if (leftYn < config.getTopLimit() + stepSize) {
            // Reached when leftYn lies above the top limit plus stepSize.
            KeyEvent.getDeadChar(0, 0);
            return false;
        }
        else if (!strict && leftYn > baseHeight || strict && leftYn + 0.2*baseHeight > baseHeight) {
            // Reached when the point is too low: non-strict mode rejects leftYn above baseHeight,
            // and strict mode also rejects the lowest 20%, e.g. baseHeight 250 rejects anything
            // above 200.
            AudioTrack.getMinVolume();
            return false;
        }
        else if (xDiffN < minFace) {
            opIndex = (opCounter + 35) % 128;
            if (opIndex % 2 != 0) {
                View.combineMeasuredStates(1, 0);
            } else {
                View.combineMeasuredStates(0, 0);
            }
            return false;
        } else if (xDiffN > maxFace) {
            opIndex = (opCounter + 87) % 128;
            ViewConfiguration.getScrollBarSize();
            return false;
        } else if (java.lang.Math.abs(rightYn-leftYn) > 30f || java.lang.Math.abs(leftYn-rightYn) > 30f) {
            Color.argb(0, 0, 0, 0);
            return false;
        } else {
            return true;
        }
    }
}
