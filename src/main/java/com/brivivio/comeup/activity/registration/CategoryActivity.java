/*
 * Lets the user pick an event category from a list that is loaded from IFRegisterForm, which is
 * created lazily on first use. onCreate binds the views, injects the form, builds the adapter and
 * list, and starts the load. From then on the adapter reports back through CategoryViewCallback: a
 * selection, search text and the start and end of typed input. Searches are debounced on a
 * main-looper Handler, and replies to outdated queries are dropped by comparing them with
 * lastQuery. Save returns the chosen category under "key_select_category"; back closes the screen
 * with no result.
 */
package com.brivivio.comeup.activity.registration;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.brivivio.comeup.R;
import com.brivivio.comeup.activity.cu_BaseActivity;
import com.brivivio.comeup.enumvalues.ViewResponseType;
import com.brivivio.comeup.interfaces.IFViewResponse;
import com.brivivio.comeup.interfaces.event.IFRegisterForm;
import com.brivivio.comeup.modules.components.DaggerEventComponent;
import com.brivivio.comeup.utils.ActivityErrorHandler;
import com.brivivio.comeup.utils.TextTool;
import com.brivivio.comeup.view.registration.CategoryAdapter;
import com.brivivio.comeup.view.registration.CategoryViewCallback;
import com.brivivio.comeup.view.registration.CustomLinearLayoutManager;

import dagger.Lazy;

import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

public class CategoryActivity extends cu_BaseActivity implements CategoryViewCallback {
    /**
     * Intent extra holding an existing category. When it is present, it is passed to the adapter
     * before the adapter is attached to the list.
     */
    static final String KEY_EDIT_DATA = "key_edit_data";
    @Bind(R.id.saveBtn)
    TextView saveBtn;

    @Bind(R.id.catagoryList)
    RecyclerView catagoryList;

    @Bind(R.id.cu_view_actionbar_field_common_backBtn)
    ImageButton backBtn;

    /**
     * When true, the list's touch listener consumes every touch, so the list does not react to
     * them.
     */
    boolean isKeyboardUp;

    @Inject
    Lazy<IFRegisterForm> ifRegisterFormLazy;

    /**
     * Latest selection reported by the adapter; save only returns a result while this is
     * non-empty.
     */
    String category;

    CategoryAdapter mAdapter;

    /**
     * Its scrolling is turned off while category text input is active and turned back on when
     * input stops.
     */
    CustomLinearLayoutManager mManager;

    Handler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setView(R.layout.activity_event_set_catagory);
        ButterKnife.bind(this);
        DaggerEventComponent.create().inject(this);
        mManager = new CustomLinearLayoutManager(this);
        catagoryList.setLayoutManager(mManager);
        mManager.setScrollable(true);
        mAdapter = new CategoryAdapter(this);
        if (getIntent().getStringExtra(KEY_EDIT_DATA) != null) {
            mAdapter.setCustomCatagory(getIntent().getStringExtra(KEY_EDIT_DATA));
        }
        bindButtonActions();
        catagoryList.setAdapter(mAdapter);
        // Bound to the main looper so that the debounced search and the delayed scroll lock run on
        // the UI thread; the callbacks that post to it rely on onCreate having created it.
        handler = new Handler(getMainLooper());
        getCategory();
        mAdapter.setViewCallback(this);
    }

    private void bindButtonActions() {
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAdapter.hideKeyBoard();
                CategoryActivity.this.finish();
            }
        });

        saveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAdapter.hideKeyBoard();

                // With an empty category, save only hides the keyboard and the screen stays open.
                if (!TextTool.isEmpty(category)) {
                    Intent result = new Intent();
                    result.putExtra("key_select_category", category);
                    // -1 is the value of Activity.RESULT_OK.
                    setResult(-1, result);
                    CategoryActivity.this.finish();
                }
            }
        });

        catagoryList.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true marks the event as handled, so the list does not get it.
                return isKeyboardUp;
            }
        });
    }

    private void getCategory() {
        showLoadingProgress();
        String country = null;
        // If the default language is "ko", the second comparison matches and country becomes "ko";
        // for any other language country stays null.
        if (Locale.getDefault().getLanguage().equals(Locale.KOREA.toString()) || Locale.getDefault().getLanguage().equals(Locale.KOREAN.toString())) {
            country = Locale.KOREA.getLanguage();
        }

        ifRegisterFormLazy.get().getCategory(country, new IFViewResponse() {
            @Override
            public void onResponse(ViewResponseType ResultType, Object Data, String message) {
                // The progress indicator is dismissed on success and on error alike.
                dismissLoadingProgress();
                if (ResultType == ViewResponseType.OK) {
                    // Assumes that a successful reply carries a List<String>; any other type fails
                    // at the first use of an element.
                    List<String> resData = (List<String>) Data;
                    mAdapter.setCatagoryData(resData);
                } else {
                    ActivityErrorHandler.onError(CategoryActivity.this, ResultType);
                }
            }
        });
    }

    /**
     * Query sent most recently. It is used both to skip repeating the same request and to ignore
     * replies to older requests.
     */
    String lastQuery;

    private void requestCategorySearch(final String q) {
        // Example: if "music" was already sent, another "music" returns here with no new request.
        if (lastQuery != null && lastQuery.equals(q)) return;
        lastQuery = q;
        ifRegisterFormLazy.get().searchCategory(q, new IFViewResponse() {
            @Override
            public void onResponse(ViewResponseType ResultType, Object Data, String message) {
                // Example: "mu" is sent, then "mus"; a late reply for "mu" finds lastQuery equal
                // to "mus" and is ignored.
                if (!q.equals(lastQuery)) return;
                if (ResultType == ViewResponseType.OK) {
                    List<String> resData = (List<String>) Data;
                    mAdapter.setSearchData(resData);
                } else {
                    ActivityErrorHandler.onError(CategoryActivity.this, ResultType);
                }
            }
        });
    }

    /**
     * Runnable still waiting to run, kept so that the next keystroke can cancel it.
     */
    Runnable searchRequest;

    @Override
    public void searchCatagory(final String q) {
        // Debounce: only the last query typed within 500 ms is sent
        handler.removeCallbacks(searchRequest);
        // Empty text cancels any pending search and schedules nothing, so the adapter's current
        // search results stay as they are.
        if (!TextTool.isEmpty(q)) {
            searchRequest = new Runnable() {
                @Override
                public void run() {
                    requestCategorySearch(q);
                }
            };
            handler.postDelayed(searchRequest, 500);
        }
    }

    @Override
    public void setSelectCatagory(String selectedCategory) {
        category = selectedCategory;
        // Empty selection disables save and non-empty enables it, so the button follows the
        // current choice.
        if(TextTool.isEmpty(selectedCategory)){
            saveBtn.setEnabled(false);
        }else{
            saveBtn.setEnabled(true);
        }
    }

    /**
     * Checked by the delayed scroll lock. If stopCatagoryInput runs within the 200 ms window, the
     * lock sees false and scrolling stays on.
     */
    boolean categoryInputActive;

    @Override
    public void startCategoryInput() {
        categoryInputActive = true;
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Scrolls toward the end of the list, where the input is assumed to sit. After 200
                // ms scrolling is locked, but only if input is still active.
                CategoryActivity.this.catagoryList.smoothScrollToPosition(mAdapter.getItemCount());
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (categoryInputActive) mManager.setScrollable(false);
                    }
                }, 200);
            }
        });
    }

    @Override
    public void stopCatagoryInput() {
        categoryInputActive = false;
        // Turns scrolling back on at once, even if the delayed lock from startCategoryInput has
        // not yet run.
        mManager.setScrollable(true);
    }

    @Override
    public void setSaveBtn(boolean isEnable) {
        // Lets the adapter set save directly, whatever the value of category; if category is
        // empty, a click on save only hides the keyboard.
        saveBtn.setEnabled(isEnable);
    }
}
