/*
 * Application object that starts app-wide services once in onCreate, then hands shared, lazily
 * built helpers to the rest of the app through the static getInstance(). onCreate starts
 * IgawCommon, prepares the group-marker bitmap and text metrics, initialises Joda time, binds the
 * Play billing service and starts the TaskQueue, and only then publishes mInstance. Most getters
 * (date formats, Gson instances, fonts, the Volley queue, the Kakao link, the Analytics tracker)
 * build their object on the first call and return that same object later. None of these lazy
 * checks is synchronized.
 */
package com.brivivio.comeup.app;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.support.multidex.MultiDexApplication;

import com.android.vending.billing.IInAppBillingService;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyLog;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.igaworks.IgawCommon;
import com.kakao.kakaolink.KakaoLink;
import com.kakao.util.KakaoParameterException;
import com.brivivio.comeup.R;
import com.brivivio.comeup.manager.AnalyticsManager;
import com.brivivio.comeup.manager.ConfigManger;
import com.brivivio.comeup.model.server.event.RevenueReportUrlsModel;
import com.brivivio.comeup.network.CustomVolley;
import com.brivivio.comeup.network.OkHttpStack;
import com.brivivio.comeup.network.TaskQueue;
import com.brivivio.comeup.utils.ArrayOfObjectsToMapDeserializer;
import com.brivivio.comeup.utils.DateTimeTypeconverter;

import java.text.SimpleDateFormat;
import java.util.concurrent.TimeUnit;

import net.danlew.android.joda.JodaTimeAndroid;

import okhttp3.OkHttpClient;

import org.joda.time.DateTime;

public class ComeUpApp extends MultiDexApplication {
    /**
     * Assigned at the end of onCreate, so getInstance returns null when called before the
     * Application has been created.
     */
    private static ComeUpApp mInstance;

    //kakao
    private KakaoLink kakaoLink;

    //Queue
    private TaskQueue t_Queue;

    /**
     * 구글 애널리틱스를위한 트레커
     */
    public Tracker t;

    /**
     * 맵 그룹을 위한 비트맵
     */
    private Bitmap groupMarker;

    /**
     * GOOGLE PLAY BILLING SERVICE
     */
    private IInAppBillingService mService;

    /**
     * 볼리 큐
     */

    private RequestQueue mRequestQueue;

    /**
     * The pattern is read from a string resource on the first call, so it follows whichever
     * resource set is active at that moment. Later calls reuse that same instance.
     */
    public SimpleDateFormat getQrTimeFormat() {
        if (qrTimeFormat == null) {
            qrTimeFormat = new SimpleDateFormat(getString(R.string.msg_qr_date_format));
        }
        return qrTimeFormat;
    }

    /**
     * SimpleDateFormat is not thread-safe, and each cached instance here is shared by all callers,
     * so formatting or parsing at the same moment from several threads can interfere.
     */
    SimpleDateFormat qrTimeFormat;
    SimpleDateFormat baseTimeFormat;
    SimpleDateFormat debugTimeFormat;
    SimpleDateFormat birthDayFormat;
    SimpleDateFormat endDateFormat;
    SimpleDateFormat startTimeFormat;
    SimpleDateFormat onlyTimeFormat;


    private Gson CU_Gson, CU_Debug_Gson;

    private Typeface typeface;
    private float scaledDensity;
    private Typeface baseFont, baseFontBold;

    private boolean entryDone;
    /**
     * Grows without limit until clearDebugText is called. For example, adding "a" and then "b"
     * yields "a\nb\n".
     */
    private String debugText = "";

    public String getDebugText() {
        return debugText;
    }

    public void clearDebugText() {
        debugText = "";
    }

    public void addDebugText(final String debugText) {
        this.debugText += debugText + "\n";
    }

    public SimpleDateFormat getDebugTimeFormat() {
        if (debugTimeFormat == null) {
            debugTimeFormat = new SimpleDateFormat("yyyy.MM.dd HH:mm:ss");
        }
        return debugTimeFormat;
    }

    public SimpleDateFormat getBaseTimeFormat() {
        if (baseTimeFormat == null) {
            baseTimeFormat = new SimpleDateFormat("yyyy.MM.dd HH:mm");
        }
        return baseTimeFormat;
    }

    public SimpleDateFormat getBirthDayFormat() {
        if (birthDayFormat == null) {
            birthDayFormat = new SimpleDateFormat("yyyyMMdd");
            // Non-lenient parsing rejects out-of-range fields instead of rolling them over. For
            // example, a month of 13 throws ParseException rather than turning into a month of the
            // following year.
            birthDayFormat.setLenient(false);
        }
        return birthDayFormat;
    }

    public SimpleDateFormat getStartTimeFormat() {
        if (startTimeFormat == null) {
            startTimeFormat = new SimpleDateFormat(getString(R.string.startTimeFormat));
        }
        return startTimeFormat;
    }

    public SimpleDateFormat getEndDateFormat() {
        if (endDateFormat == null) {
            endDateFormat = new SimpleDateFormat(getString(R.string.endTimeFormat));
        }
        return endDateFormat;
    }

    public SimpleDateFormat getOnlyTimeFormat() {
        if (onlyTimeFormat == null) {
            onlyTimeFormat = new SimpleDateFormat(getString(R.string.onyTimeFormat));
        }
        return onlyTimeFormat;
    }


    @Override
    public void onCreate() {
        super.onCreate();
        // A failure to start IgawCommon is printed and swallowed, so the remaining startup steps
        // still run.
        try {
            IgawCommon.startApplication(this);
        } catch (Exception e) {
            e.printStackTrace();
        }


        entryDone = false;

        // getGroupIcon depends on the groupMarker, typeface and scaledDensity set here. Calling it
        // before onCreate would dereference a null bitmap.
        Init_GroupIcon_Bitmap();


        InitVolley();


        // init billing service
        Init_Billing_Service();

        // 네트워크 동기화를 위한 큐
        Start_NetWorkQueue();

        mInstance = this;

    }

    /**
     * Entry Activity가 완료된 후의 상태 반환/설정
     */
    public boolean isEntryDone() {
        return entryDone;
    }

    public void setEntryDone(final boolean entryDone) {
        this.entryDone = entryDone;
    }

    /**
     * 구글 애널리틱스를 위한 트래킹
     */
    public Tracker getTracker() {
        // Configuration runs only on the first call; later calls return the cached tracker. The
        // session timeout is in seconds, so 30 * 60 = 1800 means thirty minutes, and a sample rate
        // of 100 keeps every hit.
        if (t == null) {
            GoogleAnalytics analytics = GoogleAnalytics.getInstance(this);
            analytics.setDryRun(false);
            analytics.getLogger().setLogLevel(3);
            t = analytics.newTracker(AnalyticsManager.PRODUCT_PROPERTY_ID);
            t.enableExceptionReporting(true);
            t.setAppVersion(AnalyticsManager.APP_VERSION);
            t.setSampleRate(100);
            t.enableExceptionReporting(true);
            t.setSessionTimeout(30 * 60);
            t.enableAdvertisingIdCollection(true);
        }

        return t;
    }

    public static synchronized ComeUpApp getInstance() {
        return mInstance;
    }

    public void InitVolley() {
        JodaTimeAndroid.init(this);
        VolleyLog.DEBUG = false;
    }

    /**
     * Queue
     */
    private void Start_NetWorkQueue() {
        // The Handler is bound to the main looper, so anything TaskQueue posts through it runs on
        // the UI thread.
        t_Queue = new TaskQueue(new Handler(Looper.getMainLooper()));
        t_Queue.setDaemon(true);
        t_Queue.start();
    }

    /**
     * 그룹용 아이콘을 초기화해준다
     */
    private void Init_GroupIcon_Bitmap() {
        // 그룹용 아이콘
        groupMarker = BitmapFactory.decodeResource(this.getResources(), R.mipmap.group_pin);

        // 그룹용 글꼴 설정
        typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD);

        scaledDensity = this.getResources().getDisplayMetrics().scaledDensity;
    }

    /**
     * 그룹 아이콘 생성
     */
    public Bitmap getGroupIcon(final int count) {
        // Draws on a mutable ARGB_8888 copy, so the shared groupMarker is never marked, and each
        // call returns a new bitmap.
        Bitmap b = groupMarker.copy(Bitmap.Config.ARGB_8888, true);
        Rect bounds = new Rect();
        Canvas c = new Canvas(b);
        Paint color = new Paint();
        color.setAntiAlias(true);
        //글꼴 크기 설정
        float textsize = 12 * scaledDensity;
        // Converts 12sp to pixels. For example, a scaled density of 2.0 gives a text size of 24px.
        color.setTextSize(textsize);
        color.setColor(Color.WHITE);
        color.setTypeface(typeface);

        String countString = String.valueOf(count);
        color.getTextBounds(countString, 0, countString.length(), bounds);

        // Centres the count. x is half the bitmap width minus half the text width. y adds half the
        // text height to the middle, because drawText treats y as the baseline. For example, a
        // 60x60 bitmap and 20x14 text bounds give x = 20 and y = 37.
        int x = c.getWidth() / 2 - bounds.width() / 2;
        int y = c.getHeight() / 2 + bounds.height() / 2;
        c.drawText(String.valueOf(count), x, y, color);
        return b;
    }

    /**
     * Returns null until the asynchronous binding in Init_Billing_Service connects, and null again
     * after the service disconnects.
     */
    public IInAppBillingService getBillingService() {
        return mService;
    }

    private void Init_Billing_Service() {
        ServiceConnection mServiceConn = new ServiceConnection() {
            @Override
            public void onServiceDisconnected(final ComponentName name) {
                mService = null;
            }

            @Override
            public void onServiceConnected(final ComponentName name, final IBinder service) {
                mService = IInAppBillingService.Stub.asInterface(service);
            }
        };

        // The explicit package restricts the bind to the Play Store's billing service.
        // BIND_AUTO_CREATE starts that service if it is not already running.
        Intent serviceIntent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
        serviceIntent.setPackage("com.android.vending");
        bindService(serviceIntent, mServiceConn, Context.BIND_AUTO_CREATE);
    }

    /**
     * 시리얼라이즈 타입 컨버터가 되어있는 gson drive
     */
    public Gson getGson() {
        // DateTime fields go through DateTimeTypeconverter, and RevenueReportUrlsModel goes
        // through ArrayOfObjectsToMapDeserializer. Both adapters apply everywhere this shared Gson
        // is used.
        if (CU_Gson == null) {
            //날짜 변환
            GsonBuilder gsonBuilder = new GsonBuilder();
            gsonBuilder.registerTypeAdapter(DateTime.class, new DateTimeTypeconverter());
            gsonBuilder.registerTypeAdapter(new TypeToken<RevenueReportUrlsModel>() {
            }.getType(), new ArrayOfObjectsToMapDeserializer());
            CU_Gson = gsonBuilder.create();
        }
        return CU_Gson;
    }

    public Gson getCU_Debug_Gson() {
        // Same DateTime handling as getGson, but with pretty printing and without the
        // RevenueReportUrlsModel adapter, so that type falls back to Gson's default reflection
        // here.
        if (CU_Debug_Gson == null) {
            //날짜 변환
            GsonBuilder gsonBuilder = new GsonBuilder();
            gsonBuilder.registerTypeAdapter(DateTime.class, new DateTimeTypeconverter());
            gsonBuilder.setPrettyPrinting();
            CU_Debug_Gson = gsonBuilder.create();
        }
        return CU_Debug_Gson;
    }

    /**
     * App Base Font
     */
    public Typeface getBaseFont() {
        if (baseFont == null) {
            // Loaded from the assets folder once and reused, so the font file is not read again on
            // later calls.
            baseFont = Typeface.createFromAsset(getAssets(), "NotoSans-Regular.ttf");

        }
        return baseFont;
    }

    /**
     * 베스 폰트 : 볼드
     */
    public Typeface getBaseBoldFont() {
        if (baseFontBold == null) {
            baseFontBold = Typeface.createFromAsset(getAssets(), "NotoSans-Bold.ttf");

        }
        return baseFontBold;
    }

    /**
     * 네트워크를 위한 Queue 제공
     */
    public RequestQueue getRequestQueue() {
        // A single OkHttp client backs the Volley queue that CustomVolley builds, with
        // ConfigManger.REQUEST_TIMEOUT_MS applied to connect, read and write alike. Both are
        // created on the first call.
        if (mRequestQueue == null) {
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            builder.connectTimeout(ConfigManger.REQUEST_TIMEOUT_MS, TimeUnit.MILLISECONDS);
            builder.readTimeout(ConfigManger.REQUEST_TIMEOUT_MS, TimeUnit.MILLISECONDS);
            builder.writeTimeout(ConfigManger.REQUEST_TIMEOUT_MS, TimeUnit.MILLISECONDS);
            OkHttpClient client = builder.build();
            mRequestQueue = CustomVolley.newRequestQueue(this, new OkHttpStack(client));
        }
        return mRequestQueue;
    }

    /**
     * 카카오 링크 공유하기 위한 퍼블릭한 드라이브 제공
     */
    public KakaoLink getKakaoLink() {
        // If getKakaoLink throws, the error is printed and the field stays null. The next call
        // tries again, so callers may receive null.
        if (kakaoLink == null) {
            try {
                kakaoLink = KakaoLink.getKakaoLink(this);
            } catch (KakaoParameterException e) {
                e.printStackTrace();
            }

        }
        return kakaoLink;
    }

    /**
     * 네트워크 동기화를 위한 큐
     */
    public TaskQueue getTaskQueue() {
        // Null if called before onCreate has run Start_NetWorkQueue.
        return t_Queue;
    }
}
