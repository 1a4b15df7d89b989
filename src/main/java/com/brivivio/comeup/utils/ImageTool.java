package com.brivivio.comeup.utils;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.media.ExifInterface;
import android.net.Uri;
import android.provider.MediaStore;

import com.android.volley.Request;
import com.brivivio.comeup.enumvalues.RequestType;
import com.brivivio.comeup.enumvalues.ViewResponseType;
import com.brivivio.comeup.interfaces.IFRequestCallback;
import com.brivivio.comeup.interfaces.IFViewResponse;
import com.brivivio.comeup.network.ErrorHandler;
import com.brivivio.comeup.network.RequestFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;

/**
 * Image helpers: loading pictures through the app's request queue, rounding, sampling, rotation
 * and upload size.
 */
public class ImageTool {
    /**
     * The largest picture file sent to the server, the same limit PostActivity puts on picked
     * files.
     */
    static final long MAX_UPLOAD_FILE_SIZE = 10 * 1000 * 1000;
    /**
     * Used when the device reports no texture size. Every GL ES 2.0 device handles 2048.
     */
    static final int DEFAULT_MAX_TEXTURE_SIZE = 2048;

    /**
     * Loads the picture at url as an image request ("comeup_image", no ComeUp headers and no
     * token). OK carries the raw bytes; an empty url or a failure gives an error type and null.
     */
    public static void getImage(String url, final IFViewResponse listener) {
        if (TextTool.isEmpty(url)) {
            listener.onResponse(ViewResponseType.ERROR_ETC, null, null);
            return;
        }
        new RequestFactory()
                .setURL(url)
                .setMethod(Request.Method.GET)
                .setTag(RequestType.COMEUP_IMAGE)
                .setResponseListener(new IFRequestCallback() {
                    @Override
                    public void onSuccess(Object objResponse) {
                        if (objResponse instanceof byte[]) {
                            listener.onResponse(ViewResponseType.OK, objResponse, null);
                        } else {
                            listener.onResponse(ViewResponseType.ERROR_ETC, null, null);
                        }
                    }

                    @Override
                    public void onError(int responseErrorType, int errorCode) {
                        ErrorHandler.setCommonError(responseErrorType, errorCode, listener);
                    }
                })
                .Build()
                .Run();
    }

    /**
     * Round profile picture: the centre square of the bitmap, cut to a circle. Null gives null.
     */
    public Bitmap getRoundedProfileImage(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        int size = Math.min(bitmap.getWidth(), bitmap.getHeight());
        int left = (bitmap.getWidth() - size) / 2;
        int top = (bitmap.getHeight() - size) / 2;
        Bitmap output = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        canvas.drawCircle(size / 2f, size / 2f, size / 2f, paint);
        // SRC_IN keeps the picture only where the circle was drawn.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, new Rect(left, top, left + size, top + size), new Rect(0, 0, size, size), paint);
        return output;
    }

    /**
     * The whole bitmap with its corners rounded by radius pixels.
     */
    public Bitmap getRoundedRectBitmap(Bitmap bitmap, int radius) {
        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        canvas.drawRoundRect(new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight()), radius, radius, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, 0, 0, paint);
        return output;
    }

    /**
     * The smallest power of two that brings outWidth and outHeight of options within reqWidth and
     * reqHeight, for BitmapFactory.Options.inSampleSize. 1 when the image already fits.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int inSampleSize = 1;
        while (options.outWidth / inSampleSize > reqWidth || options.outHeight / inSampleSize > reqHeight) {
            inSampleSize *= 2;
        }
        return inSampleSize;
    }

    /**
     * The largest bitmap side the device's GL can show, as the largest pbuffer width of its EGL
     * configs; DEFAULT_MAX_TEXTURE_SIZE when it reports less, or has no EGL library at all.
     */
    public static int getMaximumTextureSize() {
        int maxSize = 0;
        try {
            EGL10 egl = (EGL10) EGLContext.getEGL();
            EGLDisplay display = egl.eglGetDisplay(EGL10.EGL_DEFAULT_DISPLAY);
            egl.eglInitialize(display, new int[2]);

            int[] configCount = new int[1];
            egl.eglGetConfigs(display, null, 0, configCount);
            EGLConfig[] configs = new EGLConfig[configCount[0]];
            egl.eglGetConfigs(display, configs, configCount[0], configCount);

            int[] size = new int[1];
            for (int i = 0; i < configCount[0]; i++) {
                egl.eglGetConfigAttrib(display, configs[i], EGL10.EGL_MAX_PBUFFER_WIDTH, size);
                maxSize = Math.max(maxSize, size[0]);
            }
            egl.eglTerminate(display);
        } catch (LinkageError e) {
            // A runtime without the native EGL library (no GL driver) keeps the default.
        }
        return Math.max(maxSize, DEFAULT_MAX_TEXTURE_SIZE);
    }

    /**
     * Decodes the picture at uri and turns it upright by its EXIF orientation (file uris) or its
     * media store orientation (content uris). Null when it cannot be read.
     */
    public static Bitmap getRotatedBitmapFromUri(Context con, Uri uri) {
        Bitmap bitmap;
        try {
            InputStream is = con.getContentResolver().openInputStream(uri);
            bitmap = BitmapFactory.decodeStream(is);
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }

        int rotation = getRotation(con, uri);
        if (bitmap != null && rotation != 0) {
            Matrix matrix = new Matrix();
            matrix.postRotate(rotation);
            Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            bitmap.recycle();
            bitmap = rotated;
        }
        return bitmap;
    }

    private static int getRotation(Context con, Uri uri) {
        int rotation = 0;
        if ("file".equals(uri.getScheme())) {
            try {
                switch (new ExifInterface(uri.getPath()).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                    case ExifInterface.ORIENTATION_ROTATE_90:
                        rotation = 90;
                        break;
                    case ExifInterface.ORIENTATION_ROTATE_180:
                        rotation = 180;
                        break;
                    case ExifInterface.ORIENTATION_ROTATE_270:
                        rotation = 270;
                        break;
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            Cursor cursor = con.getContentResolver().query(uri, new String[]{MediaStore.Images.ImageColumns.ORIENTATION}, null, null, null);
            if (cursor != null) {
                int column = cursor.getColumnIndex(MediaStore.Images.ImageColumns.ORIENTATION);
                if (column >= 0 && cursor.moveToFirst()) {
                    rotation = cursor.getInt(column);
                }
                cursor.close();
            }
        }
        return rotation;
    }

    /**
     * Keeps a picture file for upload within MAX_UPLOAD_FILE_SIZE: a larger one is written again
     * as JPEG at lower quality steps until it fits. Its pixel size stays, so a crop box for it
     * stays valid.
     */
    public static void checkImageSizeAndResize(File file) {
        if (file == null || file.length() <= MAX_UPLOAD_FILE_SIZE) {
            return;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
        if (bitmap == null) {
            return;
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        int quality = 100;
        do {
            quality -= 10;
            bytes.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bytes);
        } while (bytes.size() > MAX_UPLOAD_FILE_SIZE && quality > 10);
        bitmap.recycle();

        File tmp = new File(file.getPath() + ".tmp");
        try {
            try (FileOutputStream fos = new FileOutputStream(tmp)) {
                fos.write(bytes.toByteArray());
                fos.flush();
            }
            if (!tmp.renameTo(file)) {
                tmp.delete();
            }
        } catch (IOException e) {
            e.printStackTrace();
            tmp.delete();
        }
    }
}
