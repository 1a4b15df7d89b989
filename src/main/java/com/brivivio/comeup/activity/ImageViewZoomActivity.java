/*
 * Full-screen zoomable viewer for one image, whose URL comes in the ARGUMENT_BITMAP extra.
 * onCreate registers an analytics callback chosen by the image's origin, sets up tap handling that
 * toggles the exit button, and starts a background lookup of the URL's redirect Location. That
 * result, or the original URL if there is none, goes to getRawImage. It downloads the bytes,
 * decodes them downsampled to fit the maximum texture size, and shows the bitmap fitted to the
 * screen. The decoded bitmap is kept in rawBitmap and recycled in onDestroy.
 */
package com.brivivio.comeup.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brivivio.comeup.R;
import com.brivivio.comeup.interfaces.user.IFAnalytics;
import com.brivivio.comeup.manager.AnalyticsManager;
import com.brivivio.comeup.network.OkHttpStack;
import com.brivivio.comeup.utils.AnalyticsTool;
import com.brivivio.comeup.utils.ImageTool;

import it.sephiroth.android.library.imagezoom.ImageViewTouchBase;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;

public class ImageViewZoomActivity extends cu_BaseActivity {

    /**
     * Set on the background thread by getRawImage, and read on the main thread when loading
     * finishes and in onDestroy; it stays null until a decode succeeds.
     */
    Bitmap rawBitmap;
    /**
     * Used only to spot single taps on the image; it does not consume the touch events.
     */
    GestureDetector detector;
    
    public static final String ARGUMENT_POST_ID = "argument_post_id";
    public static final String ARGUMENT_PROFILE_ID = "argument_profile_id";
    public static final String ARGUMENT_IMAGE_FROM = "argument_image_from";
    public static final String ARGUMENT_EVENT_ID = "argument_event_id";
    /**
     * Values of ARGUMENT_IMAGE_FROM that pick the analytics screen name and dimensions in
     * onCreate.
     */
    public static final int FROM_EVENT = 0;
    public static final int FROM_USER = 1;
    public static final int FROM_POST = 2;

    /**
     * Largest width or height the decoded bitmap may keep; larger images are downsampled in
     * getRawImage.
     */
    int maxTextureSize;

    public static final String ARGUMENT_BITMAP = "ARGUMENT_BITMAP";

    @Bind(R.id.image)
    it.sephiroth.android.library.imagezoom.ImageViewTouch image;

    @Bind(R.id.exitBtn)
    ImageView exitBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read before any download starts, because the background decode compares the image size
        // against it.
        maxTextureSize = ImageTool.getMaximumTextureSize();
        setView(R.layout.activity_image_view_zoom);
        String bitmapUrl = getIntent().getStringExtra(ARGUMENT_BITMAP);
        ButterKnife.bind(this);

        // A missing or unknown origin (default -1) registers no analytics callback at all.
        switch (getIntent().getIntExtra(ARGUMENT_IMAGE_FROM, -1))
        {
            case FROM_EVENT:
                AnalyticsManager.getInstance().putCallback(ImageViewZoomActivity.class.getSimpleName(), new IFAnalytics() {
                    @Override
                    public void sendGa() {
                        HashMap<Integer, String> cDimen = new HashMap<Integer, String>();
                        // Custom dimension 1 carries the event id, 2 the profile id and 3 the post
                        // id; a missing id extra is sent as "0".
                        cDimen.put(1,String.valueOf(getIntent().getIntExtra(ARGUMENT_EVENT_ID,0)));
                        AnalyticsTool.sendScreenWithDimention("event_image_fullscreen", cDimen);
                    }
                });
                break;
            case FROM_USER:
                AnalyticsManager.getInstance().putCallback(ImageViewZoomActivity.class.getSimpleName(), new IFAnalytics() {
                    @Override
                    public void sendGa() {

                        HashMap<Integer, String> cDimen = new HashMap<Integer, String>();
                        cDimen.put(2,String.valueOf(getIntent().getIntExtra(ARGUMENT_PROFILE_ID,0)));
                        AnalyticsTool.sendScreenWithDimention("user_image_fullscreen", cDimen);
                    }
                });
                break;
            case FROM_POST:
                AnalyticsManager.getInstance().putCallback(ImageViewZoomActivity.class.getSimpleName(), new IFAnalytics() {
                    @Override
                    public void sendGa() {
                        HashMap<Integer, String> cDimen = new HashMap<Integer, String>();
                        cDimen.put(2,String.valueOf(getIntent().getIntExtra(ARGUMENT_PROFILE_ID,0)));
                        cDimen.put(3,String.valueOf(getIntent().getLongExtra(ARGUMENT_POST_ID,0)));
                        // The event dimension is added only for a positive id, so with no event
                        // extra (-1) or an id of 0 only dimensions 2 and 3 are sent.
                        if(getIntent().getIntExtra(ARGUMENT_EVENT_ID,-1)>0)
                        cDimen.put(1,String.valueOf(getIntent().getIntExtra(ARGUMENT_EVENT_ID,-1)));
                        AnalyticsTool.sendScreenWithDimention("post_image_fullscreen", cDimen);
                    }
                });
                break;
        }

        detector = new GestureDetector(ImageViewZoomActivity.this, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                setExitBtnVisible();
                return super.onSingleTapUp(e);
            }
        });

        image.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                detector.onTouchEvent(event);
                // Returning false leaves the event to the zoom view's own pinch and pan handling;
                // the detector only observes it.
                return false;
            }
        });

        // Resolve the redirect target of the given URL, then load the image from it
        new AsyncTask<String, Void, String>(){

            @Override
            protected String doInBackground(String... params) {
                String result = null;
                try {
                    // Both this lookup and the later download pass the URL through
                    // OkHttpStack.getServerUrl.
                    URL url = new URL(OkHttpStack.getServerUrl(params[0]));
                    HttpURLConnection uConn = (HttpURLConnection) url.openConnection();
                    // Redirects are not followed, so the Location header of a redirect response
                    // can be read here instead of following it to the final body; getHeaderField
                    // performs the request.
                    uConn.setInstanceFollowRedirects(false);
                    result = uConn.getHeaderField("Location");
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return result;
            }

            @Override
            protected void onPostExecute(String s) {
                // s is null when there was no Location header or the lookup threw an IOException;
                // the given URL is then loaded itself.
                getRawImage(s != null ? s : bitmapUrl);
            }
        }.execute(bitmapUrl);
    }


    /**
     * Downloads and decodes the image at url off the main thread, then shows it; it receives
     * either the redirect target or the original URL.
     */
    public void getRawImage(String url) {

        new AsyncTask<String, Void, Bitmap>(){

            @Override
            protected Bitmap doInBackground(String... params) {
                HttpURLConnection uConn = null;
                try {
                    URL url = new URL(OkHttpStack.getServerUrl(params[0]));
                    uConn = (HttpURLConnection) url.openConnection();

                    // Any status other than 200 yields no bitmap, which leaves the progress bar
                    // visible.
                    if (uConn.getResponseCode() == 200) {

                        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
                        int nRead;
                        byte[] data = new byte[1024];

                        // Copies the whole body into memory in 1024-byte chunks, because
                        // BitmapFactory decodes the complete byte array twice: once for the bounds
                        // and once for the pixels.
                        while ((nRead = uConn.getInputStream().read(data, 0, data.length)) != -1) {
                            buffer.write(data, 0, nRead);
                        }

                        buffer.flush();
                        buffer.close();
                        byte[] bytes = buffer.toByteArray();

                        BitmapFactory.Options options2 = new BitmapFactory.Options();
                        // With inJustDecodeBounds set, the first decode only fills outWidth and
                        // outHeight and allocates no pixels.
                        options2.inJustDecodeBounds = true;
                        options2.inPreferredConfig = Bitmap.Config.ARGB_8888;
                        // Query bitmap without allocating memory
                        BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options2);
                        // Zero stays in effect when both sides fit: BitmapFactory treats an
                        // inSampleSize of 1 or less as no downsampling, so such images decode at
                        // full size.
                        int scale = 0;

                        // When either side exceeds the limit, for example 5000 px against a 4096
                        // px limit, ImageTool.calculateInSampleSize picks the factor from the
                        // measured bounds.
                        if (options2.outHeight > maxTextureSize || options2.outWidth > maxTextureSize) {
                            scale = ImageTool.calculateInSampleSize(options2, maxTextureSize, maxTextureSize);
                        }

                        // Cleared so that the second decode produces real pixels at the chosen
                        // sample size.
                        options2.inJustDecodeBounds = false;
                        options2.inSampleSize = scale;

                        rawBitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options2);
                        return rawBitmap;

                    } else {
                        return null;
                    }

                } catch (IOException e) {
                    // An IOException during connect or read ends in a null result after the
                    // connection is closed in finally.
                    e.printStackTrace();
                } finally {
                    if (uConn != null)
                        uConn.disconnect();
                }
                return null;
            }

            @Override
            protected void onPostExecute(Bitmap bitmap) {
                super.onPostExecute(bitmap);
                // The field, not the parameter, gates the display; when no bitmap was decoded, the
                // spinner keeps running and nothing is shown.
                if (rawBitmap != null) {
                    findViewById(R.id.progressBar).setVisibility(View.GONE);
                    image.setImageBitmap(bitmap);
                    // Fit-to-screen makes the whole image visible at the initial zoom.
                    image.setDisplayType(ImageViewTouchBase.DisplayType.FIT_TO_SCREEN);
                }
            }
        }.execute(url);

    }

    @Override
    protected void onDestroy() {
        // Recycling frees the pixel memory at once, so the image view must not draw this bitmap
        // after this point.
        if(rawBitmap!=null)
            rawBitmap.recycle();
        super.onDestroy();
    }

    /**
     * Toggles the exit button on each single tap; INVISIBLE keeps its layout space, so the rest of
     * the layout does not shift.
     */
    void setExitBtnVisible() {
        if (exitBtn.getVisibility() == View.VISIBLE) {
            exitBtn.setVisibility(View.INVISIBLE);
        } else
            exitBtn.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.exitBtn)
    void finishActivity() {
        // Reached from the exit button through the binder; it pops the analytics entry before
        // closing the screen.
        AnalyticsManager.getInstance().pop();
        finish();
    }

}
