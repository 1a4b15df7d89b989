// Stand-in for the android-crop crop screen: with no user interaction, crops the source image
// (turned upright by its EXIF orientation) to a centred square when asked for one, scales it down
// to the maximum size, writes it to the output Uri (PNG for a ".png" output, else JPEG) and
// finishes with RESULT_OK, the output Uri under MediaStore.EXTRA_OUTPUT and, when asked, the crop
// rectangle. A source it cannot read or an output it cannot write gives RESULT_FIRST_USER.
package com.soundcloud.android.crop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class CropImageActivity extends Activity {
    private static final int RESULT_ERROR = RESULT_FIRST_USER;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent request = getIntent();
        Uri source = request.getData();
        Uri output = request.getParcelableExtra(MediaStore.EXTRA_OUTPUT);

        Bitmap image = source != null ? decode(source) : null;
        if (image == null || output == null) {
            setResult(RESULT_ERROR);
            finish();
            return;
        }

        Rect crop = new Rect(0, 0, image.getWidth(), image.getHeight());
        if (request.getBooleanExtra(Crop.EXTRA_SQUARE, false)) {
            int side = Math.min(image.getWidth(), image.getHeight());
            int left = (image.getWidth() - side) / 2;
            int top = (image.getHeight() - side) / 2;
            crop = new Rect(left, top, left + side, top + side);
        }
        float scale = 1f;
        int maxX = request.getIntExtra(Crop.EXTRA_MAX_X, 0);
        int maxY = request.getIntExtra(Crop.EXTRA_MAX_Y, 0);
        if (maxX > 0 && maxY > 0)
            scale = Math.min(1f, Math.min((float) maxX / crop.width(), (float) maxY / crop.height()));
        Matrix matrix = new Matrix();
        matrix.setScale(scale, scale);
        Bitmap cropped = Bitmap.createBitmap(image, crop.left, crop.top, crop.width(), crop.height(), matrix, true);

        OutputStream out = null;
        try {
            out = getContentResolver().openOutputStream(output);
            if (out == null)
                throw new IOException("cannot open " + output);
            boolean png = output.getPath() != null && output.getPath().toLowerCase().endsWith(".png");
            cropped.compress(png ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            setResult(RESULT_ERROR);
            finish();
            return;
        } finally {
            CropUtil.closeSilently(out);
        }

        Intent result = new Intent().putExtra(MediaStore.EXTRA_OUTPUT, output);
        if (request.getBooleanExtra(Crop.EXTRA_BOUNDARIES, false))
            result.putExtra(Crop.EXTRA_BOUNDARIES, crop);
        setResult(RESULT_OK, result);
        finish();
    }

    private Bitmap decode(Uri source) {
        InputStream in = null;
        try {
            in = getContentResolver().openInputStream(source);
            Bitmap image = in != null ? BitmapFactory.decodeStream(in) : null;
            if (image == null)
                return null;
            int rotation = CropUtil.getExifRotation(CropUtil.getFromMediaUri(this, getContentResolver(), source));
            if (rotation == 0)
                return image;
            Matrix matrix = new Matrix();
            matrix.postRotate(rotation);
            return Bitmap.createBitmap(image, 0, 0, image.getWidth(), image.getHeight(), matrix, true);
        } catch (IOException e) {
            return null;
        } finally {
            CropUtil.closeSilently(in);
        }
    }
}
