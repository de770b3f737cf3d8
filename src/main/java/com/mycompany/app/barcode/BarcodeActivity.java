/*
 * Scans a barcode from the live camera preview or from an image the user picks, and returns the
 * first non-empty raw value as the "EXTRA_PATH" extra with RESULT_OK before finishing. onCreate
 * checks Google Play services and the detector, then builds a stack of views. On a posted message
 * it wires the guide frame's offset callback and the pick button, and starts scanning when
 * MainUtil.requestCameraPermission returns false or when a later permission result grants access.
 * startScanning attaches a processor to the shared BarcodeDetector and opens a CameraSource once
 * the surface exists; a picked image is loaded through Glide, redrawn into a bitmap and run
 * through the same detector. Both paths end in onBarcodeResult, whose isDone flag makes every
 * later result a no-op.
 */
package com.mycompany.app.barcode;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.images.Size;
import com.google.android.gms.vision.CameraSource;
import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.Frame;
import com.google.android.gms.vision.barcode.Barcode;
import com.google.android.gms.vision.barcode.BarcodeDetector;
import com.mycompany.app.main.MainActivity;
import com.mycompany.app.main.MainApp;
import com.mycompany.app.main.MainUtil;
import com.mycompany.app.pref.PrefPdf;
import com.mycompany.app.soulbrowser.R;
import com.mycompany.app.view.GlideRequests;
import com.mycompany.app.view.MyButtonImage;
import com.mycompany.app.view.MyCoverView;

public class BarcodeActivity extends MainActivity
{
    public static final int DEFAULT_INT = 0;

    public Context appContext;
    public SurfaceView surfaceView;
    public BarcodeFrame barcodeFrame;
    public MyButtonImage imageButton;
    public ImageView previewImage;
    public MyCoverView coverView;

    public GlideRequests glideRequests;
    public CameraSource cameraSource;
    public BarcodeDetector barcodeDetector;

    /**
     * Hands the bitmap drawn in onResourceReady to the posted decode step, which reads it once and
     * clears it.
     */
    public Bitmap pendingBitmap;
    public Uri pendingUri;

    /**
     * Set once the guide frame has reported its offset and the button has been placed;
     * startScanning shows the button only after this.
     */
    public boolean isButtonShown;
    /**
     * True only while a picked image is being decoded, so camera detections are dropped during
     * that time.
     */
    public boolean isDecoding;
    /**
     * Set once a result has been returned; the camera processor, both Glide callbacks and the
     * posted decode step all return early once it is true.
     */
    public boolean isDone;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        appContext = getApplicationContext();

        GoogleApiAvailability apiAvailability = GoogleApiAvailability.getInstance();
        if (apiAvailability != null)
        {
            int code = apiAvailability.isGooglePlayServicesAvailable(this);
            if (code != ConnectionResult.SUCCESS)
            {
                if (apiAvailability.isUserResolvableError(code))
                {
                    // Cancelling the resolution dialog (request code 9000) closes the screen;
                    // returning here leaves the activity open behind the dialog.
                    final Dialog errorDialog = apiAvailability.getErrorDialog(this, code,
                            9000, dialog -> {
                                finish();
                            });
                    if (errorDialog != null)
                    {
                        errorDialog.show();
                        return;
                    }
                }
                // Reached when the error can't be resolved or no dialog could be built.
                MainUtil.showToast(this, "Google Play Service Error\n" + apiAvailability.getErrorString(code), 1);
                finish();
                return;
            }
        }

        // This one detector serves both the camera processor and the picked-image decode; if it is
        // not yet operational the screen closes with a retry message.
        barcodeDetector = new BarcodeDetector.Builder(this).setBarcodeFormats(0).build();
        if (!barcodeDetector.isOperational())
        {
            MainUtil.showToast(this, R.string.wait_retry);
            finish();
            return;
        }

        MainUtil.setOrientation(this, 1);
        // Runs one message later; mainHandler is checked again because it may be cleared before the
        // post runs.
        if (mainHandler != null) mainHandler.post(() -> {
            if (mainHandler == null)
            {
                return;
            }
            // On R and later the window goes edge to edge and the bar colours are set one message
            // later; older versions use translucent status and navigation flags instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)
            {
                MainUtil.setEdgeToEdge(getWindow());
                mainHandler.post(() -> {
                    if (mainHandler == null)
                    {
                        return;
                    }
                    MainUtil.setSystemBarColors(getWindow());
                });
            }
            else
            {
                Window window = getWindow();
                if (window != null)
                {
                    WindowManager.LayoutParams attrs = window.getAttributes();
                    if (attrs != null)
                    {
                        attrs.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                                | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION;
                        window.setAttributes(attrs);
                    }
                }
            }
        });
        // Request code 9 matches the image picker call below and the check in
        // onLaunchResult.
        launchActivity(null, 9);

        // Children are added bottom to top: camera surface, guide frame, pick button, picked-image
        // preview, cover. The cover is added last, so it draws over everything and blocks touches
        // while an image is being decoded.
        FrameLayout frameView = new FrameLayout(this);
        ViewGroup.LayoutParams frameLayoutParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        frameView.setLayoutParams(frameLayoutParams);

        // Starts GONE; startScanning treats VISIBLE as already started, and onPause and onResume
        // switch between INVISIBLE and VISIBLE.
        SurfaceView capSurface = new SurfaceView(this);
        capSurface.setVisibility(View.GONE);
        frameView.addView(capSurface, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);

        BarcodeFrame guideView = new BarcodeFrame(this);
        guideView.setVisibility(View.GONE);
        frameView.addView(guideView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);

        MyButtonImage btnView = new MyButtonImage(this);
        btnView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        btnView.setImageResource(R.drawable.outline_image_white_24);
        btnView.setIconColors(MainApp.ICON_COLOR, MainApp.ICON_COLOR_PRESS);
        btnView.setBgColors(0xA1000000, 0xA1757575);
        // INVISIBLE rather than GONE so it keeps its layout slot until the frame reports where it
        // should sit.
        btnView.setVisibility(View.INVISIBLE);
        FrameLayout.LayoutParams btnParams = new FrameLayout.LayoutParams(
                MainApp.buttonSize, MainApp.buttonSize);
        btnParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        frameView.addView(btnView, btnParams);

        ImageView imageView = new ImageView(this);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setVisibility(View.GONE);
        frameView.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);

        MyCoverView coverView = new MyCoverView(this, Color.WHITE,
                MainApp.COVER_SIZE, MainApp.COVER_STROKE);
        coverView.setBackColor(0xA1000000);
        coverView.setBlockTouch(true);
        coverView.setVisibility(View.GONE);
        frameView.addView(coverView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);

        surfaceView = capSurface;
        barcodeFrame = guideView;
        imageButton = btnView;
        previewImage = imageView;
        this.coverView = coverView;
        setContentView(frameView);

        if (mainHandler == null)
        {
            return;
        }
        // Wiring runs one message after setContentView; the frame's listener receives its offset
        // from onSizeChanged.
        mainHandler.post(() -> {
            if (barcodeFrame != null)
            {
                // Sets the button's bottom margin to the offset from the frame, which places it
                // between the frame's lower edge and the screen bottom. The button is shown now
                // only if the camera is already running; otherwise startScanning shows it through
                // isButtonShown.
                barcodeFrame.setListener(offsetY -> {
                    if (imageButton != null)
                    {
                        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) imageButton.getLayoutParams();
                        if (params != null)
                        {
                            params.bottomMargin = offsetY;
                            imageButton.requestLayout();
                        }
                        isButtonShown = true;
                        if (surfaceView != null && surfaceView.getVisibility() == View.VISIBLE)
                        {
                            imageButton.setVisibility(View.VISIBLE);
                        }
                    }
                });
                // Request code 9 is the one onLaunchResult accepts.
                imageButton.setOnClickListener(button -> {
                    MainUtil.pickImage(BarcodeActivity.this, 9);
                });
                // Any other outcome waits for onRequestPermissionsResult to start or close the
                // scanner.
                if (!MainUtil.requestCameraPermission(BarcodeActivity.this, 0))
                {
                    startScanning();
                }
            }
        });
    }

    @Override
    public void onDestroy()
    {
        // Clears Glide's hold on the preview and detaches the frame listener. Nulling the frame's
        // paints makes any later onDraw return early. The detector is released last.
        super.onDestroy();
        if (glideRequests != null)
        {
            if (previewImage != null)
            {
                glideRequests.clear(previewImage);
            }
            glideRequests = null;
        }

        if (barcodeFrame != null)
        {
            barcodeFrame.setListener(null);
            barcodeFrame.fillPaint = null;
            barcodeFrame.strokePaint = null;
            barcodeFrame.guideLayout = null;
            barcodeFrame = null;
        }

        if (imageButton != null)
        {
            imageButton.release();
            imageButton = null;
        }

        if (coverView != null)
        {
            coverView.release();
            coverView = null;
        }

        surfaceView = null;
        previewImage = null;
        if (barcodeDetector != null)
        {
            barcodeDetector.release();
            barcodeDetector = null;
        }
    }

    @Override
    public void onPause()
    {
        super.onPause();
        // The camera is dropped entirely; surfaceCreated builds a new one when the surface comes
        // back.
        if (cameraSource != null)
        {
            cameraSource.stop();
            cameraSource = null;
        }

        if (surfaceView != null && surfaceView.getVisibility() == View.VISIBLE)
        {
            // INVISIBLE rather than GONE, so onResume can tell a paused scanner from one that
            // never started.
            surfaceView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults)
    {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first grant result is checked; a denial or an empty result closes the screen.
        if (grantResults != null && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED)
        {
            startScanning();
            return;
        }
        finish();
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Only a surface hidden by onPause is restored; a GONE surface waits for startScanning.
        if (surfaceView != null && surfaceView.getVisibility() == View.INVISIBLE)
        {
            surfaceView.setVisibility(View.VISIBLE);
        }

        if (mainHandler == null)
        {
            return;
        }
        mainHandler.post(() -> {
            if (mainHandler == null)
            {
                return;
            }
            MainUtil.setSystemUi(getWindow(), PrefPdf.hideStatus, PrefPdf.hideNavi);
        });
    }

    @Override
    public void onLaunchResult(int requestCode, int resultCode, Intent data)
    {
        if (requestCode == 9 && resultCode == RESULT_OK)
        {
            // A missing Intent or missing data Uri both count as an invalid path.
            Uri fileUri = data == null ? null : data.getData();
            if (fileUri == null)
            {
                MainUtil.showToast(this, R.string.invalid_path);
                return;
            }

            MainUtil.takeUriPermission(appContext, fileUri);
            // A null cover means the activity has already been torn down, so the load is
            // abandoned.
            if (coverView != null)
            {
                coverView.show();
            }
            else
            {
                return;
            }
            // The preview stays hidden until glideListener reports the load, and it is shown only
            // on success.
            previewImage.setVisibility(View.INVISIBLE);

            if (glideRequests != null)
            {
                // Loads without the disk cache; glideListener handles both failure and success.
                glideRequests.load(fileUri)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .listener(glideListener)
                        .into(previewImage);
            }
            else
            {
                pendingUri = fileUri;
                // When Glide isn't set up yet, the callback keeps the requests for later loads and
                // then loads the same Uri.
                requestGlide(requests -> {
                    glideRequests = requests;
                    if (fileUri == null)
                    {
                        return;
                    }
                    glideRequests.load(fileUri)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .listener(glideListener)
                            .into(previewImage);
                });
            }
        }
    }

    public void startScanning()
    {
        // Returning on an already visible surface makes repeated calls from onCreate and the
        // permission result harmless.
        if (barcodeDetector == null || surfaceView == null
                || surfaceView.getVisibility() == View.VISIBLE)
        {
            return;
        }

        surfaceView.setVisibility(View.VISIBLE);
        barcodeFrame.setVisibility(View.VISIBLE);
        if (isButtonShown)
        {
            imageButton.setVisibility(View.VISIBLE);
        }

        Detector detector = barcodeDetector;
        Detector.Processor<Barcode> processor = new Detector.Processor<Barcode>()
        {
            @Override
            public void release()
            {
            }

            @Override
            public void receiveDetections(Detector.Detections<Barcode> detections)
            {
                // Camera frames are ignored once a result was returned or while a picked image is
                // being decoded, so two results can't race.
                if (isDone || isDecoding)
                {
                    return;
                }
                onBarcodeResult(BarcodeActivity.this, detections.getDetectedItems());
            }
        };
        detector.setProcessor(processor);

        // The camera is built only in surfaceCreated, because it needs the surface's measured size
        // and holder.
        surfaceView.getHolder().addCallback(new SurfaceHolder.Callback()
        {
            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height)
            {
            }

            @Override
            public void surfaceCreated(SurfaceHolder holder)
            {
                // The null check stops a second camera from being opened if the surface is created
                // again while one is running.
                if (cameraSource == null && barcodeDetector != null && surfaceView != null)
                {
                    try
                    {
                        CameraSource.Builder builder = new CameraSource.Builder(
                                BarcodeActivity.this, barcodeDetector);
                        int width = surfaceView.getWidth();
                        int height = surfaceView.getHeight();
                        // The preview size is requested with the view's sides swapped
                        builder.setRequestedPreviewSize(height, width);
                        builder.setAutoFocusEnabled(true);
                        cameraSource = builder.build();
                        cameraSource.start(surfaceView.getHolder());

                        Size size = cameraSource.getPreviewSize();
                        if (size != null)
                        {
                            // Scales the surface by preview side over view side, using the swapped
                            // sides. For a 1080x1920 view that gets a 1280x720 preview: scaleX =
                            // 720 / 1080 ≈ 0.667 and scaleY = 1280 / 1920 ≈ 0.667.
                            surfaceView.setScaleX((float) size.getHeight() / width);
                            surfaceView.setScaleY((float) size.getWidth() / height);
                        }
                    }
                    catch (Exception e)
                    {
                        // Any failure here (an invalid preview size too) shows a toast and closes
                        // the screen rather than leaving a black preview.
                        e.printStackTrace();
                        MainUtil.showToast(BarcodeActivity.this, R.string.camera_fail);
                        finish();
                    }
                }
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder)
            {
                // Stopping here keeps the camera from writing to a surface that no longer exists.
                if (cameraSource != null)
                {
                    cameraSource.stop();
                    cameraSource = null;
                }
            }
        });
    }

    public final RequestListener<Drawable> glideListener = new RequestListener<Drawable>()
    {
        @Override
        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target,
                                    boolean isFirstResource)
        {
            // Returning true tells Glide the failure is handled, so it does not apply its own
            // error handling to the target.
            if (coverView == null || isDone)
            {
                return true;
            }

            coverView.hide(true);
            previewImage.setVisibility(View.GONE);
            MainUtil.showToast(BarcodeActivity.this, R.string.image_fail);
            return true;
        }

        @Override
        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target,
                                       DataSource dataSource, boolean isFirstResource)
        {
            // Returning false lets Glide put the drawable into previewImage as usual.
            if (coverView == null || isDone)
            {
                return false;
            }

            Bitmap bitmap = null;
            try
            {
                int width = resource.getIntrinsicWidth();
                int height = resource.getIntrinsicHeight();
                if (width > 0 && height > 0)
                {
                    // RGB_565 has no alpha, so the canvas is filled white first and transparent
                    // areas decode as white instead of black. An 800x600 image takes 800 × 600 × 2
                    // = 960,000 bytes.
                    Bitmap drawn = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
                    Canvas canvas = new Canvas(drawn);
                    canvas.drawColor(Color.WHITE);
                    resource.setBounds(0, 0, width, height);
                    resource.draw(canvas);
                    bitmap = drawn;
                }
            }
            catch (OutOfMemoryError e)
            {
                e.printStackTrace();
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }

            // A zero-sized drawable, an OutOfMemoryError or any other failure leaves bitmap null
            // and ends here.
            if (!MainUtil.isValidBitmap(bitmap))
            {
                coverView.hide(true);
                previewImage.setVisibility(View.GONE);
                MainUtil.showToast(BarcodeActivity.this, R.string.image_fail);
                return false;
            }

            previewImage.setBackgroundColor(Color.BLACK);
            previewImage.setVisibility(View.VISIBLE);
            pendingBitmap = bitmap;
            // Decoding is posted so the preview is shown before the decode runs on the main
            // thread.
            previewImage.post(() -> {
                final Bitmap pickedBitmap = pendingBitmap;
                pendingBitmap = null;
                if (coverView == null || isDone)
                {
                    return;
                }

                if (!MainUtil.isValidBitmap(pickedBitmap))
                {
                    coverView.hide(true);
                    previewImage.setVisibility(View.GONE);
                    MainUtil.showToast(BarcodeActivity.this, R.string.image_fail);
                    return;
                }
                // isDecoding makes the camera processor skip frames while this synchronous decode
                // runs.
                isDecoding = true;
                Frame.Builder builder = new Frame.Builder();
                Frame frame = builder.setBitmap(pickedBitmap).build();
                onBarcodeResult(BarcodeActivity.this, barcodeDetector.detect(frame));
                isDecoding = false;
                // If onBarcodeResult found no usable value, isDone is still false, so the cover is
                // hidden, a toast is shown and camera scanning carries on.
                if (!isDone)
                {
                    coverView.hide(true);
                    previewImage.setVisibility(View.GONE);
                    MainUtil.showToast(BarcodeActivity.this, R.string.barcode_fail);
                }
            });
            return false;
        }
    };

    /**
     * Only the first detected item is used. A null barcode or an empty raw value returns without
     * setting isDone, so scanning continues.
     */
    public static void onBarcodeResult(BarcodeActivity activity, SparseArray barcodes)
    {
        if (activity.isDone || barcodes == null || barcodes.size() == 0)
        {
            return;
        }

        Barcode barcode = (Barcode) barcodes.valueAt(0);
        if (barcode == null)
        {
            return;
        }

        String resultStr = barcode.rawValue;
        if (TextUtils.isEmpty(resultStr))
        {
            return;
        }
        // isDone is set before finish so that camera frames and posted steps arriving during
        // shutdown do nothing.
        activity.isDone = true;
        Intent intent = new Intent();
        intent.putExtra("EXTRA_PATH", resultStr);
        activity.setResult(RESULT_OK, intent);
        activity.finish();
    }
}
