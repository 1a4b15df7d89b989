/*
 * Runs a search screen that switches between event search (hashtags) and user-profile search. The
 * adapter's current type decides which search the keyboard action, the scroll pager and the input
 * filter use. Results come back through callbacks on lazily injected services and are handed to
 * SearchAdapter, either replacing its data or appending a further page. A scroll listener and the
 * isGettingNextPage flag keep at most one next-page request in flight; each response callback
 * clears the flag. Keyboard show and hide calls are posted 100 ms later on a main-thread Handler.
 */
package com.brivivio.comeup.activity;

import android.animation.AnimatorSet;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.brivivio.comeup.R;
import com.brivivio.comeup.activity.registration.RegistrationActivity;
import com.brivivio.comeup.enumvalues.RequestNumber;
import com.brivivio.comeup.enumvalues.ViewResponseType;
import com.brivivio.comeup.interfaces.IFViewResponse;
import com.brivivio.comeup.interfaces.recommend.IFRecommend;
import com.brivivio.comeup.interfaces.recommend.IFRecommendViewCallback;
import com.brivivio.comeup.interfaces.search.IFSearch;
import com.brivivio.comeup.interfaces.search.IFSearchEvent;
import com.brivivio.comeup.interfaces.search.IFSearchProfile;
import com.brivivio.comeup.interfaces.user.IFAnalytics;
import com.brivivio.comeup.manager.AnalyticsManager;
import com.brivivio.comeup.manager.DataManager;
import com.brivivio.comeup.manager.UserManager;
import com.brivivio.comeup.model.client.RecommendViewModel;
import com.brivivio.comeup.model.server.event.EventModel;
import com.brivivio.comeup.model.server.event.EventSearchResponseModel;
import com.brivivio.comeup.model.server.user.PaginatedDataModelOfProfileModel;
import com.brivivio.comeup.model.server.user.ProfileModelV2;
import com.brivivio.comeup.modules.components.DaggerUserComponent;
import com.brivivio.comeup.utils.ActivityErrorHandler;
import com.brivivio.comeup.utils.AnalyticsTool;
import com.brivivio.comeup.utils.TextTool;
import com.brivivio.comeup.view.common.KeyboardRecyclerView;
import com.brivivio.comeup.view.common.MainGroupButtonView;
import com.brivivio.comeup.view.search.IFSearchViewCallback;
import com.brivivio.comeup.view.search.SearchAdapter;

import dagger.Lazy;

import java.util.List;

import javax.inject.Inject;

/**
 * 搜尋頁面
 * 透過EditText來做搜尋查詢
 * 透過按鈕來切換搜尋event或是user
 */
public class SearchActivity extends cu_BaseActivity implements IFSearchViewCallback, IFRecommendViewCallback {

    /**
     * Intent extra holding a starting query. When it is present, onCreate puts the text in the
     * search bar and runs an event search instead of loading the default hashtags. searchHashTag
     * uses it to open a new instance of this screen.
     */
    public static final String KEY_SEARCH = "key_search";

    //
    // ─── VIEWS ──────────────────────────────────────────────────────────────────────
    //
    @Bind (R.id.cu_view_actionbar_backBtn)
    ImageButton backBtn;
    @Bind (R.id.eventBtn)
    TextView eventBtn;
    @Bind (R.id.userBtn)
    TextView userBtn;
    @Bind (R.id.search_list_view)
    KeyboardRecyclerView search_list_view;
    @Bind (R.id.clearBtn)
    ImageButton clearBtn;
    @Bind (R.id.searchBar)
    EditText searchBar;
    @Bind (R.id.btn_indicator)
    View indicatorView;
    @Bind (R.id.tabs)
    MainGroupButtonView tabs;

    /**
     * Compared against mAdapter.getCurrent_type() and used as the cases in indicatorAnimation. The
     * scroll pager treats any other value as having nothing to page.
     */
    static final int TYPE_EVENT = 1, TYPE_USER = 2;

    //
    // ─── ADAPTERS AND OTHERS ────────────────────────────────────────────────────────
    //
    SearchAdapter mAdapter;
    /**
     * Kept as a field because the scroll listener reads the child count, item count and first
     * visible position from it.
     */
    LinearLayoutManager layoutManager;

    //
    // ─── DATA ───────────────────────────────────────────────────────────────────────
    //
    int catagoryWidth;

    //
    // ─── PAGINATION ─────────────────────────────────────────────────────────────────
    //
    boolean isGettingNextPage;

    //
    // ─── DI ─────────────────────────────────────────────────────────────────────────
    //
    @Inject
    Lazy<IFSearch> ifSearchLazy;
    /**
     * Dagger Lazy builds each service on its first get() and reuses it afterwards, so a service is
     * only created when a path actually needs it.
     */
    @Inject
    Lazy<IFSearchEvent> ifSearchEventLazy;
    @Inject
    Lazy<IFSearchProfile> ifSearchProfileLazy;
    @Inject
    Lazy<IFRecommend> ifRecommendUserLazy;

    //
    // ─── HANDEER ────────────────────────────────────────────────────────────────────
    //
    Handler handle;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setView(R.layout.cu_activity_search);
        // Must run after setView and before any view field is touched; otherwise the bound fields
        // are still null.
        ButterKnife.bind(this);
        // Injection has to come before the Lazy.get() calls that setInitHashValue or searchEvent
        // make at the end of onCreate.
        DaggerUserComponent.create().inject(this);

        layoutManager = new LinearLayoutManager(this);
        search_list_view.setLayoutManager(layoutManager);

        mAdapter = new SearchAdapter(this, this, this);
        search_list_view.setAdapter(mAdapter);

        // Handler on the main thread
        handle = new Handler(getMainLooper());

        // Set AnalyticsTool callback
        AnalyticsManager.getInstance().putCallback(SearchActivity.class.getSimpleName(), new IFAnalytics() {
            @Override
            public void sendGa() {
                AnalyticsTool.sendScreen("search");
            }
        });

        // ─── SET BACK BUTTON AND LISTENER ──────────────────────────────────────────────────
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Hides the keyboard attached to the search bar's window before the screen closes.
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(searchBar.getWindowToken(), 0);
                finish();
                // finish() only schedules the close, so this pop still runs in the same click.
                AnalyticsManager.getInstance().pop();
            }
        });

        eventBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchBar.setHint(getString(R.string.eventSearch_searchPlaceholder));

                // If current type is event, just reset the search
                if (mAdapter.getCurrent_type() == TYPE_EVENT) {
                    // Clear search bar
                    searchBar.setText("");
                    // Get default hashtags
                    setInitHashValue();
                } else if (mAdapter.getCurrent_type() == TYPE_USER) {

                    // Posting defers the keyboard call until after the current click has been
                    // handled.
                    handle.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.showSoftInput(searchBar, InputMethodManager.SHOW_FORCED);
                        }
                    }, 100);

                    // Clear search bar
                    searchBar.setText("");

                    // Slides the indicator from catagoryWidth back to 0 and fades the event label
                    // to the selected color.
                    indicatorAnimation(TYPE_EVENT);

                    // Get default hashtags
                    setInitHashValue();
                }
            }
        });

        userBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchBar.setHint(getString(R.string.search_a_profile));
                // The list starts light gray; searchUser later switches it to white once it has at
                // least one result.
                search_list_view.setBackgroundColor(getResources().getColor(R.color.comeUpLightGray));
                if (mAdapter.getCurrent_type() == TYPE_USER) {
                    // Clear search bar
                    searchBar.setText("");
                    // Repeating a tap on the user tab resets the list with setUserList(null), the
                    // same call this class uses elsewhere for the default user view.
                    mAdapter.setUserList(null);
                } else {
                    if (handle == null) {
                        handle = new Handler(getMainLooper());
                    }

                    handle.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.showSoftInput(searchBar, InputMethodManager.SHOW_FORCED);
                        }
                    }, 100);

                    RecommendViewModel rModel = DataManager.getInstance().getRecommendData();

                    //user data need update and user is logined , request new data
                    if (UserManager.getInstance().isLogIn() && (rModel.recommendUserList == null || rModel.isUserDataNeedUpdate == true)) {
                        RequestRecommendUserData();
                    } else {
                        indicatorAnimation(TYPE_USER);
                        // Clear search bar
                        searchBar.setText("");

                        // Get default user data
                        mAdapter.setUserList(null);
                    }
                }

            }
        });


        // ─── SET LISTVIEW LISTENER ─────────────────────────────────────────────────────
        search_list_view.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                int visibleItemCount = layoutManager.getChildCount();
                int totalItemCount = layoutManager.getItemCount();
                int pastVisiblesItems = layoutManager.findFirstVisibleItemPosition();

                // Triggers once the last item is on screen. For example, 5 visible rows with the
                // first at position 15 and 20 items in total gives 20 >= 20, so a page is fetched
                // if the adapter has a next URL and no request is in flight.
                if (!isGettingNextPage && (visibleItemCount + pastVisiblesItems) >= totalItemCount && mAdapter.getNextUrl() != null) {
                    // Do pagination.. i.e. fetch new data

                    isGettingNextPage = true;

                    if (mAdapter.getCurrent_type() == TYPE_EVENT) {
                        // The query is empty because the adapter's next URL selects the page.
                        searchEvent("", true);
                    } else if (mAdapter.getCurrent_type() == TYPE_USER) {
                        searchUser("", true);
                    } else {
                        // No request is made for an unknown type, so the flag is cleared at once;
                        // otherwise paging would stay blocked.
                        isGettingNextPage = false;
                    }

                }
            }
        });

        searchBar.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {

                // Trimming means text made only of spaces still hides the clear button.
                int charLength = s.toString().trim().length();

                if (charLength == 0) {
                    clearBtn.setVisibility(View.GONE);
                } else {
                    clearBtn.setVisibility(View.VISIBLE);

                }
            }
        });

        searchBar.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Identifier of the action. This will be either the identifier you supplied,
                // or EditorInfo.IME_NULL if being called due to the enter key being pressed.
                if (actionId == EditorInfo.IME_ACTION_SEARCH
                        || actionId == EditorInfo.IME_ACTION_DONE) {

                    // Blank input sends no request and only hides the keyboard.
                    if (searchBar.getText().toString().trim().length() > 0) {

                        // Any type other than TYPE_USER runs an event search. Analytics gets the
                        // untrimmed text, while the search itself uses the trimmed text.
                        if (mAdapter.getCurrent_type() != TYPE_USER) {
                            AnalyticsTool.sendEvent("Events", "search", searchBar.getText().toString());

                            searchEvent(searchBar.getText().toString().trim(), false);
                        } else {
                            AnalyticsTool.sendEvent("Profile", "search", searchBar.getText().toString());

                            searchUser(searchBar.getText().toString().trim(), false);
                        }

                    } else {

                        handle.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                                imm.hideSoftInputFromWindow(searchBar.getWindowToken(), 0);
                            }
                        }, 100);

                    }
                }
                // Returning false lets the editor's default handling of the action continue.
                return false;
            }
        });

        clearBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchBar.setText("");
                clearBtn.setVisibility(View.GONE);
            }
        });

        // ─── INDICATOR ──────────────────────────────────────────────────
        initIndicator();
        // Hashtag searches drop spaces after the tag; profile searches refuse a leading '#'
        InputFilter filter = new InputFilter() {

            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // Event mode: when the existing text starts with '#' and the insertion point is
                // past index 0, input beginning with a space is replaced by "". For example, with
                // dest "#food" and dstart 5, a typed space is dropped, but a space typed at index
                // 0 is kept.
                if (mAdapter.getCurrent_type() != TYPE_USER) {
                    if (dest.length() > 0 && dest.charAt(0) == '#' && dstart > 0) {
                        if (source.length() > 0 && source.charAt(0) == ' ') {
                            return "";
                        }
                    }
                } else {
                    // Profile mode: a '#' typed into an empty field clears the bar and rejects the
                    // character.
                    if (source.length() > 0 && dest.length() <= 0 && source.charAt(0) == '#') {
                        searchBar.setText("");
                        return "";
                    }
                }
                // Returning source unchanged accepts the input as typed.
                return source;
            }

        };
        searchBar.setFilters(new InputFilter[]{filter});


        // Hides the bottom tabs while the keyboard is up and restores them when it closes. The
        // visibility checks skip calls that would change nothing.
        search_list_view.setOnKeyboardChangeListener(new KeyboardRecyclerView.onKeyboardChangeListener() {
            @Override
            public void onShow() {
                if (tabs.getVisibility() != View.GONE) {
                    tabs.setVisibility(View.GONE);
                }
            }

            @Override
            public void onHide() {
                if (tabs.getVisibility() != View.VISIBLE) {
                    tabs.setVisibility(View.VISIBLE);
                }
            }
        });

        // ─── REQUEST HASH TAG DATA ──────────────────────────────────────
        String searchQuery = getIntent().getStringExtra(KEY_SEARCH);

        // With no starting query, the bar is focused, the hashtags load and the keyboard opens 100
        // ms later. With a query, it is shown with the caret placed after its last character and
        // searched as an event at once.
        if (TextTool.isEmpty(searchQuery)) {
            searchBar.requestFocus();
            setInitHashValue();
            if (handle == null) {
                handle = new Handler(getMainLooper());
            }

            handle.postDelayed(new Runnable() {
                @Override
                public void run() {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.showSoftInput(searchBar, InputMethodManager.SHOW_FORCED);
                }
            }, 100);
        } else {
            searchBar.setText(searchQuery);
            searchBar.setSelection(searchQuery.length());
            searchEvent(searchQuery, false);
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides the keyboard 100 ms after the screen pauses.
        if (handle == null) {
            handle = new Handler(getMainLooper());
        }

        handle.postDelayed(new Runnable() {
            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(searchBar.getWindowToken(), 0);
            }
        }, 100);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Redraws every row when the screen comes back into view.
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Shows the progress indicator and requests the default hashtags. Both outcomes dismiss the
     * progress. On success the list goes to the adapter and the background turns white; on failure
     * the result type goes to ActivityErrorHandler.
     */
    private void setInitHashValue() {
        showLoadingProgress();
        ifSearchLazy.get().getHashTag(new IFViewResponse() {
            @Override
            public void onResponse(ViewResponseType resultType, Object data, String message) {
                dismissLoadingProgress();
                if (resultType == ViewResponseType.OK) {

                    List<String> resData = (List) data;
                    mAdapter.setHashTagType(resData);
                    search_list_view.setBackgroundColor(Color.WHITE);
                } else {

                    ActivityErrorHandler.onError(SearchActivity.this, resultType);
                }
            }
        });
    }


    private void initIndicator() {
        // The indicator is half of DefaulPostImageHeight wide, and indicatorAnimation uses the
        // same value as its slide distance. For example, 720 gives a 360 px indicator that moves
        // between translation 0 and 360.
        catagoryWidth = DataManager.getInstance().getViewFlag().DefaulPostImageHeight / 2;
        indicatorView.getLayoutParams().width = catagoryWidth;
        indicatorView.requestLayout();
    }

    /**
     * Slides the indicator for 200 ms to the chosen tab. It then runs two 100 ms color fades in
     * sequence: first the other tab's label goes from blue to silver, then the chosen tab's label
     * goes from silver to blue. For a type other than the two constants, nothing slides and both
     * color listeners change nothing.
     */
    private void indicatorAnimation(final int type) {
        switch (type) {
            case TYPE_EVENT:
                ObjectAnimator transanimator = ObjectAnimator.ofFloat(indicatorView, View.TRANSLATION_X, catagoryWidth, 0);
                transanimator.setDuration(200);
                transanimator.start();
                break;
            case TYPE_USER:
                ObjectAnimator transanimator2 = ObjectAnimator.ofFloat(indicatorView, View.TRANSLATION_X, 0, catagoryWidth);
                transanimator2.setDuration(200);
                transanimator2.start();
                break;
        }

        Integer selectColor = getResources().getColor(R.color.comeUpDeepSkyBlue);
        Integer defaultColor = getResources().getColor(R.color.comeUpSilver);

        ValueAnimator selectAnimation = ValueAnimator.ofObject(new ArgbEvaluator(), defaultColor, selectColor);
        selectAnimation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animator) {
                switch (type) {
                    case TYPE_EVENT:
                        eventBtn.setTextColor((Integer) animator.getAnimatedValue());
                        break;
                    case TYPE_USER:
                        userBtn.setTextColor((Integer) animator.getAnimatedValue());
                        break;
                }
            }
        });
        selectAnimation.setDuration(100);

        ValueAnimator defaultAnimation = ValueAnimator.ofObject(new ArgbEvaluator(), selectColor, defaultColor);
        defaultAnimation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animator) {
                switch (type) {
                    case TYPE_EVENT:
                        userBtn.setTextColor((Integer) animator.getAnimatedValue());
                        break;
                    case TYPE_USER:
                        eventBtn.setTextColor((Integer) animator.getAnimatedValue());
                        break;
                }
            }
        });
        defaultAnimation.setDuration(100);

        AnimatorSet colorAniSet = new AnimatorSet();
        colorAniSet.play(defaultAnimation);
        // after() makes the select fade start only once the default fade has ended, instead of
        // running both together.
        colorAniSet.play(selectAnimation).after(defaultAnimation);
        colorAniSet.start();
    }


    public void searchEvent(String query, final boolean isNextUrl) {

        showLoadingProgress();
        search_list_view.setBackgroundColor(getResources().getColor(R.color.comeUpLightGray));
        // send click ga
        AnalyticsTool.sendEvent("Events", "search", query);
        // it is next url
        String url = null;
        // url stays null for a fresh query. For a page request it is the adapter's next URL, so
        // the query string is not what selects the page.
        if (isNextUrl && mAdapter.getNextUrl() != null) {
            url = mAdapter.getNextUrl();
        }

        ifSearchEventLazy.get().searchEvent(url, query, new IFViewResponse() {
            @Override
            public void onResponse(ViewResponseType resultType, Object data, String message) {

                // Cleared before the result is checked, so a failed page request still lets the
                // next scroll try again.
                if (isNextUrl) {
                    isGettingNextPage = false;
                }

                if (resultType == ViewResponseType.OK) {

                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(searchBar.getWindowToken(), 0);

                    dismissLoadingProgress();

                    EventSearchResponseModel resData = (EventSearchResponseModel) data;
                    // A fresh search replaces the adapter's event data, while a page request
                    // appends to it. After 800 ms the list is nudged with 24 smoothScrollBy calls,
                    // using offsets 0, 6, … up to 138 px.
                    if (!isNextUrl) {
                        mAdapter.setEventData(resData);
                    } else {
                        mAdapter.addEventData(resData);

                        AnalyticsTool.sendEvent("Dev", "scroll", null);

                        if (handle == null) {
                            handle = new Handler(getMainLooper());
                        }

                        handle.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                for (int i = 0; i < 140; i += 6) {
                                    search_list_view.smoothScrollBy(0, i);
                                }
                            }
                        }, 800);
                    }
                } else {
                    // The failure path also dismisses the progress, so the indicator is closed
                    // after every response.
                    dismissLoadingProgress();

                    ActivityErrorHandler.onError(SearchActivity.this, resultType);
                }

            }
        });
    }

    public void searchUser(String query, final boolean isNext) {
        showLoadingProgress();

        // Starts as "" here, unlike null in searchEvent. The scroll listener only asks for a next
        // page when the adapter's next URL is non-null.
        String url = "";
        if (isNext) {
            url = mAdapter.getNextUrl();
        }

        ifSearchProfileLazy.get().SearchProfile(query, url, new IFViewResponse() {
            @Override
            public void onResponse(ViewResponseType resultType, Object data, String message) {
                dismissLoadingProgress();

                if (isNext) {
                    isGettingNextPage = false;
                }


                if (resultType == ViewResponseType.OK) {
                    PaginatedDataModelOfProfileModel resData = (PaginatedDataModelOfProfileModel) data;

                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(searchBar.getWindowToken(), 0);

                    // A fresh query replaces the user list and a page request appends to it, with
                    // the same delayed nudge scroll as event paging.
                    if (!isNext) {
                        mAdapter.setUserList(resData);
                    } else {
                        mAdapter.addUserList(resData);
                        AnalyticsTool.sendEvent("Dev", "scroll", null);

                        if (handle == null) {
                            handle = new Handler(getMainLooper());
                        }

                        handle.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                for (int i = 0; i < 140; i += 6) {
                                    search_list_view.smoothScrollBy(0, i);
                                }
                            }
                        }, 800);
                    }

                    // The background is chosen from the adapter's total user count after the
                    // update: white if there is at least one, light gray if the list is empty.
                    if (mAdapter.getUserDataCount() > 0) {
                        search_list_view.setBackgroundColor(Color.WHITE);
                    } else {
                        search_list_view.setBackgroundColor(getResources().getColor(R.color.comeUpLightGray));
                    }
                } else {

                    ActivityErrorHandler.onError(SearchActivity.this, resultType);
                }


            }
        });
    }


    public void RequestRecommendUserData() {
        showLoadingProgress();

        ifRecommendUserLazy.get().getRecommedUser(new IFViewResponse() {
            @Override
            public void onResponse(ViewResponseType resultType, Object data, String message) {
                dismissLoadingProgress();
                // The stale flag is cleared whatever the result. After a failure, the next tab tap
                // refetches only if the cached list is still null.
                DataManager.getInstance().getRecommendData().isUserDataNeedUpdate = false;
                if (resultType == ViewResponseType.OK) {
                    // The tab switch, the cleared bar and the default user list happen only here,
                    // once the recommendations have loaded.
                    indicatorAnimation(TYPE_USER);
                    // Clear search bar
                    searchBar.setText("");
                    mAdapter.setUserList(null);

                } else {
                    ActivityErrorHandler.onError(SearchActivity.this, resultType);
                }

            }
        });
    }

    /**
     * A logged-in user goes straight to registration. Anyone else logs in first, under request
     * code MAIN_GO_EVENT_REGIST.
     */
    @Override
    public void registerEvent() {
        if (UserManager.getInstance().isLogIn()) {
            Intent i = new Intent(this, RegistrationActivity.class);
            startActivity(i);

        } else {
            Intent i = new Intent().setClass(this, AccountActivity.class);
            startActivityForResult(i, RequestNumber.MAIN_GO_EVENT_REGIST);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Registration opens only when the login screen started with MAIN_GO_EVENT_REGIST returns RESULT_OK. Both
        // places must use the same code.
        if (requestCode == RequestNumber.MAIN_GO_EVENT_REGIST) {
            if (resultCode == Activity.RESULT_OK) {
                Intent i = new Intent(this, RegistrationActivity.class);
                startActivity(i);
            }
        }
    }

    @Override
    public void searchHashTag(String hashTag) {
        // Tapping the hashtag already in the bar does nothing. Any other tag opens a new
        // SearchActivity carrying it in KEY_SEARCH, and that instance's onCreate runs it as an
        // event search.
        if (!searchBar.getText().toString().equals(hashTag)) {
            AnalyticsTool.sendEvent("Hashtags", "click", hashTag);

            Intent i = new Intent().setClass(this, SearchActivity.class);
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            i.putExtra(KEY_SEARCH, hashTag);
            startActivity(i);
        }
    }

    @Override
    public void deleteRecommdedEvent(int index, EventModel target) {

    }

    @Override
    public void deleteRecommdedUser(int index, ProfileModelV2 target) {
        showLoadingProgress();
        // The service gets both the row index and the profile id. On success this method only
        // tells the adapter to redraw; it does not change the adapter's data itself.
        ifRecommendUserLazy.get().deleteRecommendUser(index, target.id, new IFViewResponse() {
            @Override
            public void onResponse(ViewResponseType resultType, Object data, String message) {
                dismissLoadingProgress();
                if (resultType == ViewResponseType.OK) {

                    mAdapter.notifyDataSetChanged();
                } else {

                    ActivityErrorHandler.onError(SearchActivity.this, resultType);
                }
            }
        });
    }
}
