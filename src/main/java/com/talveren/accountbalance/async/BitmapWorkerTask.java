/*
 * Decodes an image file off the UI thread into a bitmap shrunk to roughly 100 by 100 pixels. Back
 * on the UI thread, it rotates the bitmap to match the file's EXIF orientation and shows it in an
 * ImageView. doInBackground stores the file path in the path field, and onPostExecute reads it
 * back to reopen the file's EXIF data, so the two steps share that field. The ImageView is held
 * only weakly, so a view that has gone away by the time decoding ends is simply left alone.
 */
package com.talveren.accountbalance.async;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.os.AsyncTask;
import android.widget.ImageView;

import com.talveren.accountbalance.R;

import java.io.IOException;
import java.lang.ref.WeakReference;

public class BitmapWorkerTask extends AsyncTask<String, Void, Bitmap> {
    private final WeakReference<ImageView> imageViewReference;
    /**
     * Written by doInBackground and read by onPostExecute to locate the EXIF data; it stays empty
     * until the task has run.
     */
    public String path = "";

    public BitmapWorkerTask(ImageView imageView) {
        // Use a WeakReference to ensure the ImageView can be garbage collected
        imageViewReference = new WeakReference<>(imageView);

    }

    /**
     * Decodes the file twice: once to learn its size, then again at the reduced scale that
     * calculateInSampleSize picks from that size.
     */
    public static Bitmap decodeSampledBitmapFromFile(String path, int reqWidth, int reqHeight) {

        // First decode with inJustDecodeBounds=true to check dimensions
        final BitmapFactory.Options options = new BitmapFactory.Options();
        // With inJustDecodeBounds set, decodeFile allocates no pixels and only fills outWidth and
        // outHeight, which calculateInSampleSize then reads.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        // Calculate inSampleSize
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
        // Decode bitmap with inSampleSize set
        options.inJustDecodeBounds = false;

        // The second pass reads the file again and produces pixels reduced by the computed factor;
        // it returns null if the file cannot be decoded.
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * Picks the largest power of two that keeps both half dimensions above the request. For a
     * 4000x3000 image and 100x100, the halves are 2000 and 1500. The factor doubles 1, 2, 4, 8, 16
     * and stops when 1500/16 = 93 is no longer above 100, giving 16 and a bitmap of about 250x187.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // Raw height and width of image
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        // An image that already fits within the requested size keeps factor 1.
        if (height > reqHeight || width > reqWidth) {

            final int halfHeight = height / 2;
            final int halfWidth = width / 2;


            while ((halfHeight / inSampleSize) > reqHeight
                    && (halfWidth / inSampleSize) > reqWidth) {
                inSampleSize *= 2;
            }

        }

        return inSampleSize;
    }

    @Override
    protected Bitmap doInBackground(String... params) {

        path = params[0];
        // The target size is fixed here at 100 by 100 for every image.
        return decodeSampledBitmapFromFile(path, 100, 100);
    }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            // A null bitmap means decoding failed, and the view then keeps whatever it showed
            // before.
            if (imageViewReference != null && bitmap != null) {
                ImageView imageView = imageViewReference.get();
                // get() returns null once the view has been garbage collected.
                if (imageView != null) {
                    try {
                        imageView.setImageBitmap(reorientImage(bitmap, path));
                    } catch (IOException e) {
                        // If the EXIF data cannot be read, this drawable is shown instead of the
                        // decoded image.
                        imageView.setImageResource(R.drawable.npf_logo_small);
                    }

                }
            }
        }

    /**
     * Reads the orientation tag and rotates bmp clockwise by 90, 180 or 270 degrees to match. Any
     * other value, including a missing tag, returns bmp unchanged.
     */
    public Bitmap reorientImage(Bitmap bmp, String srcImageFile) throws IOException {

            ExifInterface ei = new ExifInterface(srcImageFile);
        int orientation = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);

        Bitmap rotatedBmp = null;
        switch (orientation) {

            case ExifInterface.ORIENTATION_ROTATE_90:
                rotatedBmp = rotateBitmap(bmp, 90);
                break;

            case ExifInterface.ORIENTATION_ROTATE_180:
                rotatedBmp = rotateBitmap(bmp, 180);
                break;

            case ExifInterface.ORIENTATION_ROTATE_270:
                rotatedBmp = rotateBitmap(bmp, 270);
                break;

            case ExifInterface.ORIENTATION_NORMAL:
            default:
                rotatedBmp = bmp;
        }

        return rotatedBmp;
    }
    private Bitmap rotateBitmap(Bitmap source, float angle)
    {
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        // Copies the whole source through the rotation matrix into a new bitmap with filtering on;
        // for 90 and 270 degrees the width and height swap.
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
    }
}
