/*
 * Camera screen that feeds preview frames to a ZBar ImageScanner set up in onCreate. The camera is
 * opened in onCreate, released in onPause, and reopened with a new CameraPreview in onResume. The
 * preview, autofocus and focus-task callbacks each receive this activity, and previewActive is
 * cleared whenever the camera is released.
 */
package com.calrofen.interurbanos.ui.activity;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.calrofen.interurbanos.R;
import com.calrofen.interurbanos.application.InterUrbanosApplication;
import com.calrofen.interurbanos.ui.camera.CameraPreview;

import net.sourceforge.zbar.Config;
import net.sourceforge.zbar.ImageScanner;

public class QRActivity extends Activity {

    Camera camera;
    private CameraPreview cameraPreview;
    Handler handler;
    TextView scanText;
    ImageScanner scanner;

    boolean decoded = false;
    boolean previewActive = true;

    Runnable autoFocusTask = new AutoFocusTask(this);
    Camera.PreviewCallback previewCallback = new ScanPreviewCallback(this);
    Camera.AutoFocusCallback autoFocusCB = new ScanAutoFocusCallback(this);

    /**
     * Any failure to open the camera is swallowed and gives null, and callers then store that null
     * in camera.
     */
    public static Camera openCamera() {
        Camera c = null;
        try {
            c = Camera.open();
        } catch (Exception e) {
        }
        return c;
    }

    static {
        // Runs once, when the class is initialised, before any ImageScanner is created; if the
        // library cannot be loaded, an UnsatisfiedLinkError is thrown.
        System.loadLibrary("iconv");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_qr);
        handler = new Handler();
        camera = openCamera();
        scanner = new ImageScanner();
        // Symbol type 0 applies the X and Y density of 3 to every symbol type.
        scanner.setConfig(0, Config.X_DENSITY, 3);
        scanner.setConfig(0, Config.Y_DENSITY, 3);
        cameraPreview = new CameraPreview(this, camera, previewCallback, autoFocusCB);
        FrameLayout preview = (FrameLayout) findViewById(R.id.cameraPreview);
        preview.addView(cameraPreview);
        scanText = (TextView) findViewById(R.id.scanText);
    }


    @Override
    public void onStart() {
        super.onStart();
        InterUrbanosApplication.trackScreen("QR");
    }


    @Override
    public void onResume() {
        super.onResume();
        // camera is only null after releaseCamera or after a failed open, so the first resume
        // after onCreate keeps the preview built there.
        if (camera == null) {
            camera = openCamera();
            previewActive = true;
            FrameLayout preview = (FrameLayout) findViewById(R.id.cameraPreview);
            // The old preview is tied to the released camera, so it is removed and a new one is
            // built around the new camera.
            preview.removeView(cameraPreview);
            cameraPreview = new CameraPreview(this, camera, previewCallback, autoFocusCB);
            preview.addView(cameraPreview);
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        releaseCamera();
    }

    final void releaseCamera() {
        if (camera != null) {
            // The flag is cleared and the preview callback detached before release, so no frame
            // reaches the scanner afterwards. Nulling the field lets onResume reopen the camera
            // and stops a second release.
            previewActive = false;
            camera.setPreviewCallback(null);
            camera.release();
            camera = null;
        }
    }
}
