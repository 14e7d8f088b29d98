/*
 * Decodes a downsampled, EXIF-upright copy of the source, lets CropView place a frame in view
 * coordinates, then maps that frame back into bitmap pixels through the inverse of the fit matrix,
 * clamps it, optionally scales it and writes it as JPEG at quality 90. CropView keeps three values
 * in step: imageMatrix maps bitmap pixels to view pixels, imageRect is the fitted picture on
 * screen, and crop is the frame. layoutImage rebuilds all three whenever the image or view size
 * changes, which also resets the frame.
 */
package com.talrera.dmlove.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.media.ExifInterface;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.Toast;

import com.talrera.dmlove.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Crop screen. Extras: "image-path" (source file), "save_path" (where the JPEG goes),
 * "aspectX"/"aspectY" (frame ratio, none = free square start), "outputX"/"outputY" (size of the
 * saved picture), "scale" (scale the crop to that size). The user moves the frame with one finger
 * and resizes it with two; save writes the crop and returns RESULT_OK with the saved path as the
 * result Intent's action.
 */
public class CropImage extends Activity {

    /** Longest side of the picture kept in memory. */
    private static final int MAX_SIDE = 2048;

    private CropView cropView;
    private Bitmap bitmap;
    private String savePath;
    private int outputX, outputY;
    private boolean scale;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crop_image);
        Intent intent = getIntent();
        String imagePath = intent.getStringExtra("image-path");
        savePath = intent.getStringExtra("save_path");
        // Both default to 0, and save only scales when both are positive, so a missing size keeps
        // the crop's own pixel size.
        outputX = intent.getIntExtra("outputX", 0);
        outputY = intent.getIntExtra("outputY", 0);
        // Defaults to true when the extra is absent.
        scale = intent.getBooleanExtra("scale", true);
        bitmap = imagePath == null ? null : loadBitmap(imagePath);
        // An absent path, an undecodable file or no save path all end with RESULT_CANCELED before
        // any view is wired.
        if (bitmap == null || savePath == null) {
            Toast.makeText(this, "图片加载失败", Toast.LENGTH_SHORT).show();
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        cropView = (CropView) findViewById(R.id.crop_view);
        // An aspect of 0 on either side makes ratio() return 1, a square frame that can still be
        // resized.
        cropView.setImage(bitmap, intent.getIntExtra("aspectX", 0), intent.getIntExtra("aspectY", 0));
        findViewById(R.id.tv_crop_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_CANCELED);
                finish();
            }
        });
        findViewById(R.id.tv_crop_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
    }

    private void save() {
        // Coordinates are in the downsampled, rotated bitmap, not the original file.
        RectF rect = cropView.getCropInBitmap();
        // Rounding can push an edge a pixel past the bitmap; these clamps keep left and top at
        // least 0 and the size between 1 and what remains. Example: width 1000, rect.left 899.6
        // and rect.width 100.6 give left 900 and width min(100, 101) = 100.
        int left = Math.max(0, Math.round(rect.left));
        int top = Math.max(0, Math.round(rect.top));
        int width = Math.max(1, Math.min(bitmap.getWidth() - left, Math.round(rect.width())));
        int height = Math.max(1, Math.min(bitmap.getHeight() - top, Math.round(rect.height())));
        Bitmap cropped = Bitmap.createBitmap(bitmap, left, top, width, height);
        // Scales to exactly outputX by outputY regardless of the crop's ratio.
        if (scale && outputX > 0 && outputY > 0) {
            cropped = Bitmap.createScaledBitmap(cropped, outputX, outputY, true);
        }
        File out = new File(savePath);
        // getParentFile is null for a bare file name, in which case no folder is made.
        if (out.getParentFile() != null) {
            out.getParentFile().mkdirs();
        }
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(out);
            cropped.compress(Bitmap.CompressFormat.JPEG, 90, fos);
        } catch (IOException e) {
            Toast.makeText(this, "图片保存失败", Toast.LENGTH_SHORT).show();
            setResult(RESULT_CANCELED);
            finish();
            return;
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException ignored) {
                }
            }
        }
        // Callers read the saved file's path from the action.
        setResult(RESULT_OK, new Intent(out.getPath()));
        finish();
    }

    /** Decodes the file no larger than MAX_SIDE and turns it upright as its EXIF data says. */
    private static Bitmap loadBitmap(String path) {
        // The first decode reads only the size; a non-positive width or height means the file is
        // not a decodable image.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return null;
        }
        int sample = 1;
        // Doubles the power-of-two sample until the longest side fits: a 5000 by 3000 picture
        // gives 5000, then 2500, then 1250, so sample 4.
        while (Math.max(options.outWidth, options.outHeight) / sample > MAX_SIDE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap decoded = BitmapFactory.decodeFile(path, options);
        if (decoded == null) {
            return null;
        }
        int degrees = 0;
        try {
            // Orientations other than the three rotations, and any EXIF read failure, leave
            // degrees at 0 and the bitmap as decoded.
            int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
                degrees = 90;
            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
                degrees = 180;
            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
                degrees = 270;
            }
        } catch (IOException ignored) {
        }
        if (degrees == 0) {
            return decoded;
        }
        Matrix m = new Matrix();
        m.postRotate(degrees);
        // For 90 or 270 degrees the result swaps width and height.
        return Bitmap.createBitmap(decoded, 0, 0, decoded.getWidth(), decoded.getHeight(), m, true);
    }

    /**
     * Shows the picture fitted in the view, darkened outside the crop frame. The frame keeps the
     * requested ratio and stays inside the picture.
     */
    public static class CropView extends View {

        private Bitmap image;
        private int aspectX, aspectY;
        /**
         * Maps bitmap pixels to view pixels; its inverse turns the frame back into bitmap pixels.
         */
        private final Matrix imageMatrix = new Matrix();
        /**
         * The fitted picture's bounds in view coordinates; moveCrop keeps the frame inside it.
         */
        private final RectF imageRect = new RectF();
        private final RectF crop = new RectF();
        private final Paint shade = new Paint();
        private final Paint frame = new Paint(Paint.ANTI_ALIAS_FLAG);
        private float lastX, lastY;
        private final ScaleGestureDetector scaleDetector;

        public CropView(Context context) {
            this(context, null);
        }

        public CropView(Context context, AttributeSet attrs) {
            super(context, attrs);
            // Alpha 150 of 255 dims the picture outside the frame.
            shade.setColor(Color.argb(150, 0, 0, 0));
            frame.setColor(Color.WHITE);
            frame.setStyle(Paint.Style.STROKE);
            frame.setStrokeWidth(2 * context.getResources().getDisplayMetrics().density);
            scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
                @Override
                public boolean onScale(ScaleGestureDetector detector) {
                    // A factor above 1 grows the frame, below 1 shrinks it.
                    resizeCrop(detector.getScaleFactor());
                    return true;
                }
            });
        }

        void setImage(Bitmap image, int aspectX, int aspectY) {
            this.image = image;
            this.aspectX = aspectX;
            this.aspectY = aspectY;
            layoutImage();
            invalidate();
        }

        /** The crop frame in the bitmap's own pixels. */
        RectF getCropInBitmap() {
            // If save runs before any layout, this builds one; with no view size the scale is 1.
            if (crop.isEmpty()) {
                layoutImage();
            }
            Matrix inverse = new Matrix();
            imageMatrix.invert(inverse);
            RectF r = new RectF(crop);
            inverse.mapRect(r);
            return r;
        }

        @Override
        protected void onSizeChanged(int w, int h, int oldw, int oldh) {
            super.onSizeChanged(w, h, oldw, oldh);
            layoutImage();
        }

        /** Fits the picture in the view and starts with the largest centred frame. */
        private void layoutImage() {
            if (image == null) {
                return;
            }
            // Before the view is measured its size is 0, so the picture's own size is used, giving
            // scale 1.
            float vw = getWidth() > 0 ? getWidth() : image.getWidth();
            float vh = getHeight() > 0 ? getHeight() : image.getHeight();
            // The smaller of the two scales fits the whole picture. Example: 2000 by 1000 in a
            // 1000 by 1000 view gives s 0.5, a 1000 by 500 picture shifted down by 250.
            float s = Math.min(vw / image.getWidth(), vh / image.getHeight());
            imageMatrix.reset();
            imageMatrix.postScale(s, s);
            imageMatrix.postTranslate((vw - image.getWidth() * s) / 2, (vh - image.getHeight() * s) / 2);
            imageRect.set(0, 0, image.getWidth(), image.getHeight());
            imageMatrix.mapRect(imageRect);
            float ratio = ratio();
            float cw = imageRect.width();
            // Starts full width; if the height by ratio is too tall, height is capped and width
            // follows. Continuing the example with ratio 1: 1000 then capped to 500 by 500.
            float ch = cw / ratio;
            if (ch > imageRect.height()) {
                ch = imageRect.height();
                cw = ch * ratio;
            }
            crop.set(imageRect.centerX() - cw / 2, imageRect.centerY() - ch / 2,
                    imageRect.centerX() + cw / 2, imageRect.centerY() + ch / 2);
        }

        private float ratio() {
            // Either aspect at 0 or below gives a square ratio of 1.
            return aspectX > 0 && aspectY > 0 ? (float) aspectX / aspectY : 1f;
        }

        private void resizeCrop(float factor) {
            float ratio = ratio();
            float cw = crop.width() * factor;
            // Width is held between 48 dp and the picture's width; height then follows the ratio
            // and is capped the same way as in layoutImage.
            float min = 48 * getResources().getDisplayMetrics().density;
            cw = Math.max(min, Math.min(cw, imageRect.width()));
            float ch = cw / ratio;
            if (ch > imageRect.height()) {
                ch = imageRect.height();
                cw = ch * ratio;
            }
            float cx = crop.centerX(), cy = crop.centerY();
            // Resizes about the current centre, then a zero move pushes the frame back inside the
            // picture.
            crop.set(cx - cw / 2, cy - ch / 2, cx + cw / 2, cy + ch / 2);
            moveCrop(0, 0);
        }

        /** Moves the frame, keeping it inside the picture. */
        private void moveCrop(float dx, float dy) {
            // Each edge check shifts the whole frame and never resizes it.
            crop.offset(dx, dy);
            if (crop.left < imageRect.left) crop.offset(imageRect.left - crop.left, 0);
            if (crop.right > imageRect.right) crop.offset(imageRect.right - crop.right, 0);
            if (crop.top < imageRect.top) crop.offset(0, imageRect.top - crop.top);
            if (crop.bottom > imageRect.bottom) crop.offset(0, imageRect.bottom - crop.bottom);
            invalidate();
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            // Every event goes to the scale detector first so isInProgress reflects this event.
            scaleDetector.onTouchEvent(event);
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    lastX = event.getX();
                    lastY = event.getY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    // Moves only for a single pointer outside a pinch; the last position is still
                    // updated so the next move starts from this event and does not jump.
                    if (!scaleDetector.isInProgress() && event.getPointerCount() == 1) {
                        moveCrop(event.getX() - lastX, event.getY() - lastY);
                    }
                    lastX = event.getX();
                    lastY = event.getY();
                    break;
            }
            // Returns true to keep getting the rest of the gesture.
            return true;
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            if (image == null) {
                return;
            }
            canvas.drawBitmap(image, imageMatrix, null);
            // Four dark bands: above and below span the full width, left and right fill only
            // between the frame's top and bottom, so no area is darkened twice.
            canvas.drawRect(0, 0, getWidth(), crop.top, shade);
            canvas.drawRect(0, crop.bottom, getWidth(), getHeight(), shade);
            canvas.drawRect(0, crop.top, crop.left, crop.bottom, shade);
            canvas.drawRect(crop.right, crop.top, getWidth(), crop.bottom, shade);
            canvas.drawRect(crop, frame);
        }
    }
}
