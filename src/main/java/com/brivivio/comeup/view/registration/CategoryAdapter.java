/*
 * Backs a RecyclerView that lets the user pick one category or type their own. The rows are a top
 * spacer, one row per supplied category string and a final free-text input row. Each row's state
 * lives in a CatagoryViewSet in viewList, and the adapter position is the index into that list.
 * Tapping a category animates its width and colours and deselects the others. Focusing the input
 * row expands it, and each edit sends a query out through viewCallback.searchCatagory; the host
 * answers through setSearchData, which draws a suggestion list whose height is animated. Any
 * change in selection is reported through checkSelection, and setCustomCatagory must be called
 * before setCatagoryData, which consumes it.
 */
package com.brivivio.comeup.view.registration;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ArgbEvaluator;
import android.animation.IntEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnticipateInterpolator;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.brivivio.comeup.R;
import com.brivivio.comeup.app.ComeUpApp;
import com.brivivio.comeup.manager.DataManager;
import com.brivivio.comeup.utils.AnalyticsTool;
import com.brivivio.comeup.utils.TextTool;
import com.brivivio.comeup.view.common.fontview.OnBackPressListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

public class CategoryAdapter extends RecyclerView.Adapter<CatagoryViewholder> {
    /**
     * Row kinds, stored in CatagoryViewSet.viewType and returned by getItemViewType;
     * onCreateViewHolder maps each one to its layout.
     */
    static final int TYPE_SPACE = 0;
    static final int TYPE_CATEGORY =1;
    static final int TYPE_INPUT = 2;

    /**
     * Modes for inputFieldAnimation; each mode picks its start and end values and which animators
     * go into the set.
     */
    static final int INPUT_JUST_EXPAND = 0;
    static final int INPUT_EXPANDED_CANCEL = 2;
    static final int INPUT_JUST_COLLAPSE = 3;
    static final int INPUT_SELECT =4;
    /**
     * catagoryData holds a copy of the last list given to setCatagoryData, and viewList is the
     * backing list with one entry per adapter position.
     */
    ArrayList<String> catagoryData = new ArrayList<>();
    ArrayList<CatagoryViewSet> viewList = new ArrayList<>();
    Map<CatagoryViewholder, CatagoryViewSet> holderList = new HashMap<>();
    /**
     * maxSize and minSize are the background widths of a selected and an unselected row;
     * initCatagoryView and the animators switch between them.
     */
    int maxSize ;
    int minSize;
    /**
     * categorySearchMaxSize caps the height of the suggestion area, and basicSize is the row
     * height the input row takes while it has focus.
     */
    int categorySearchMaxSize;
    int basicSize;
    Context con;
    CategoryViewCallback viewCallback;
    /**
     * Holder of the input row, set every time that row is bound; the keyboard, search and collapse
     * methods act through it and do nothing while it is null.
     */
    CatagoryViewholder inputView;
    /**
     * True while a category animation set or an INPUT_SELECT set runs; category taps return early
     * while it is set, so two width animations never overlap.
     */
    boolean isAnimation;

    /**
     * Dismisses the soft keyboard for the input field; does nothing before the input row has been
     * bound.
     */
    public void hideKeyBoard()
    {
        if(inputView != null && inputView.category_input_text != null)
        {
            InputMethodManager imm = (InputMethodManager) con.getSystemService(
                    Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(inputView.category_input_text.getWindowToken(), 0);
        }
    }

    /**
     * Scans viewList in order and reports the first entry that is selected and whose data TextTool
     * does not treat as empty, or reports null if there is none. Nothing is reported without a
     * callback.
     */
    private void checkSelection() {
        if (viewCallback != null) {

            for (CatagoryViewSet c : viewList) {
                if (c.isSelected && !TextTool.isEmpty(c.data)) {
                    viewCallback.setSelectCatagory(c.data);
                    return;
                }
            }
            viewCallback.setSelectCatagory(null);
        }
    }

    public void setViewCallback(CategoryViewCallback viewCallback)
    {
        this.viewCallback = viewCallback;
    }

    /**
     * Stored value is read once by the next setCatagoryData, which then clears it, so it has to be
     * set before that call.
     */
    public void setCustomCatagory(String customCatagory) {
        this.customCatagory = customCatagory;
    }

    String customCatagory;

    /**
     * Height animation of the suggestion area; it is cancelled before a rebuild or a clear so two
     * animators never write the height at once.
     */
    ValueAnimator searchSizeAnimator;
    /**
     * Last height written by searchSizeAnimator, used as the start of the next animation so a
     * growing list carries on from its current height; it is reset to 0 on clear.
     */
    int lastSearchFeildSize;
    int searchFieldLastSize;
    ArrayList<String> searchData = new ArrayList<>();
    /**
     * Suggestions are kept only while the input field has focus; results that arrive after focus
     * has left leave the list empty and draw nothing.
     */
    public void setSearchData(List<String> list)
    {
        if(viewList == null) searchData = new ArrayList<>();
        else searchData.clear();
        if(inputView != null && inputView.category_input_text.hasFocus()) {
            searchData.addAll(list);

            createSearchField();
        }
    }

    /**
     * Rebuilds viewList as spacer, categories in the given order, then the input row, and rebinds
     * everything. Example: with ["Food","Travel"] and a custom value of "food", the Food row is
     * selected, because the match ignores case. With "Cars" nothing matches, so the input row
     * starts selected and holds "Cars".
     */
    public void setCatagoryData(List<String> list)
    {
        if(catagoryData == null) catagoryData = new ArrayList<>();
        else catagoryData.clear();
        catagoryData.addAll(list);
        if(viewList == null) viewList = new ArrayList<>();
        else viewList.clear();
        CatagoryViewSet temp;
        CatagoryViewSet input ;
        CatagoryViewSet topSpace = new CatagoryViewSet();
        topSpace.viewType = TYPE_SPACE;
        viewList.add(topSpace);
        boolean isCatagorySelected = false;
        for(String s : catagoryData)
        {
            temp = new CatagoryViewSet();
            temp.viewType = TYPE_CATEGORY;
            temp.data = s;
            // Every matching string is selected, so a list holding one value twice would select
            // both rows.
            if(!TextTool.isEmpty(customCatagory) && (s.equalsIgnoreCase(customCatagory)))
            {
                temp.isSelected = true;
                isCatagorySelected = true;
            }
            viewList.add(temp);
        }
        input = new CatagoryViewSet();
        input.viewType = TYPE_INPUT;
        if(!isCatagorySelected && !TextTool.isEmpty(customCatagory))
        {
            input.isSelected = true;
            input.data  = customCatagory;
        }
        viewList.add(input);
        // Consumed here so a later rebuild does not apply the same preselection again.
        customCatagory = null;
        notifyDataSetChanged();
    }
    /**
     * Derives all sizes from DataManager's view metrics and from dimension resources. Example: a
     * view width of 1080 and a padding of 24 give maxSize 1080 - 48 = 1032 and minSize 1080 * 648
     * / 1080 = 648.
     */
    public CategoryAdapter(Context con)
    {
        this.con = con;
        int viewWidth = DataManager.getInstance().getViewFlag().DefaulPostImageHeight;
        int paddingsize = ComeUpApp.getInstance().getResources().getDimensionPixelOffset(R.dimen.category_padding_size);
        maxSize = viewWidth -  paddingsize*2;
        minSize = viewWidth * 648 / 1080;
        // Half the screen height minus the guide text height and the input height.
        categorySearchMaxSize = DataManager.getInstance().getViewFlag().screenHeight/2 - con.getResources().getDimensionPixelOffset(R.dimen.category_guide_text_height) - con.getResources().getDimensionPixelOffset(R.dimen.category_input_height);
        basicSize = DataManager.getInstance().getViewFlag().screenHeight - con.getResources().getDimensionPixelOffset(R.dimen.actionBar_height);
        // Returning "" drops the inserted text. A leading '#' or space typed into an empty field
        // is refused. An insertion that starts with a space at any offset after 0 is also refused,
        // so typing "ab" and then a space keeps "ab".
        filter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                if(source.length() > 0 && dest.length() <= 0 && (source.charAt(0) == '#' || source.charAt(0) == ' '))
                {
                    if(inputView != null)
                        inputView.category_input_text.setText("");
                    return "";
                }else if(dstart > 0 && source.length() > 0 && source.charAt(0) == ' ')
                {
                    return "";

                }
                return source;
            }
        };

    }
    InputFilter filter ;
    /**
     * One watcher per holder, so a rebind can remove the previous watcher before adding a new one;
     * without this, each bind would stack another watcher and every keystroke would search more
     * than once.
     */
    Map<CatagoryViewholder, TextWatcher> inputWatchers = new HashMap<>();
    /**
     * setBySearchResult skips the single search caused by filling in a suggestion.
     */
    boolean setBySearchResult;
    /**
     * Set by Done, by back press or by a suggestion tap just before focus is cleared, so the focus
     * listener commits the typed text as the selection.
     */
    boolean setByButtonAction;
    /**
     * Set when another category is tapped while the input is active, so the focus listener
     * collapses the input without selecting it.
     */
    boolean otherCatagorySelected;
    @Override
    public void onViewRecycled(CatagoryViewholder holder) {
        super.onViewRecycled(holder); // 아이템 뷰가 재활용될 때 override합니다.
    }
    @Override
    public CatagoryViewholder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        // Falls back to the spacer layout for any unknown type.
        int vRes = R.layout.item_space;
        switch (viewType)
        {
            case TYPE_SPACE:
                vRes = R.layout.item_space;
                break;
            case TYPE_CATEGORY:
                vRes = R.layout.item_registraion_catagory;
                break;
            case TYPE_INPUT:
                vRes = R.layout.item_registraion_catagory_input;
                break;
        }
        View v = inflater.inflate(vRes, parent, false);
        return new CatagoryViewholder(v);
    }

    @Override
    public int getItemViewType(int position) {
        // The type comes from the viewList entry, so the list order decides which layout each
        // position gets.
        return viewList.get(position).viewType;
    }
    @Override
    public void onBindViewHolder(final CatagoryViewholder holder, final int position) {
        // Each listener captures the bound position and reads viewList through it.
        if(holder.getItemViewType() == TYPE_CATEGORY) {
            initCatagoryView(holder, viewList.get(position));
            holder.category_text.setText(viewList.get(position).data);
            holder.categoryBackground.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (isAnimation) return;
                    // The flag is set before clearFocus so the input's focus listener sees it and
                    // collapses the input unselected instead of committing it.
                    if (!viewList.get(position).isSelected) {
                        if(inputView != null && inputView.category_input_text != null)
                        {
                            otherCatagorySelected = true;
                            InputMethodManager imm = (InputMethodManager) con.getSystemService(
                                    Context.INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(inputView.category_input_text.getWindowToken(), 0);
                            inputView.category_input_text.clearFocus();
                        }
                        viewList.get(position).isSelected = true;
                        // The holder is kept so realeaseOtherCatagory can later animate this row
                        // back when another row is chosen.
                        viewList.get(position).holder = holder;
                        categoryAnimation(holder, false);
                        realeaseOtherCatagory(position);
                    }else
                    {
                        // -1 matches no index, so every entry, this one included, is deselected
                        // and tapping a selected category clears the choice.
                        realeaseOtherCatagory(-1);
                    }
                    checkSelection();
                }
            });
        }else if(holder.getItemViewType() == TYPE_SPACE)
        {
            // Spacer height comes from a dimension resource and is set on every bind.
            holder.itemView.getLayoutParams().height = con.getResources().getDimensionPixelOffset(R.dimen.category_top_space);
            holder.itemView.requestLayout();
        }
        else if(holder.getItemViewType() == TYPE_INPUT)
        {
            initCatagoryView(holder, viewList.get(position));
            holder.categoryBackground.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap anywhere on the row moves focus into the field with the caret at the
                    // end; gaining focus triggers the expand path below.
                    holder.category_input_text.requestFocus();
                    int index = holder.category_input_text.getText().length() ;
                    holder.category_input_text.setSelection(index);
                    if(inputView != null && inputView.category_input_text != null)
                    {
                        InputMethodManager imm = (InputMethodManager) con.getSystemService(
                                Context.INPUT_METHOD_SERVICE);
                        imm.showSoftInput(inputView.category_input_text, 0);
                    }
                }
            });
            if (holder.category_input_text != null) {
                inputView = holder;
                holder.clearBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // setText("") also fires the watcher, which clears the suggestions; this
                        // call clears them as well, without collapsing the row.
                        holder.category_input_text.setText("");
                        clearSearchField(false);
                    }
                });
                // Back press takes the same commit path as Done: the flag first, then loss of
                // focus.
                holder.category_input_text.set_listener(new OnBackPressListener() {
                    @Override
                    public void onBackPress() {
                        setByButtonAction = true;
                        holder.category_input_text.clearFocus();

                    }
                });

                // Restores the entry's stored text, either the preselected custom value or a
                // committed entry.
                holder.category_input_text.setText(viewList.get(position).data);
                holder.category_input_text.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                    @Override
                    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                        if (actionId == EditorInfo.IME_ACTION_DONE) {
                            setByButtonAction = true;
                            InputMethodManager imm = (InputMethodManager) con.getSystemService(
                                    Context.INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                            holder.category_input_text.clearFocus();

                        }
                        // Returning false leaves the editor's default handling of the action in
                        // place.
                        return false;
                    }
                });

                holder.category_input_text.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View v, boolean hasFocus) {
                        // On focus the host search is reset, the host is told input started and
                        // the save button is disabled. An input that is already selected plays
                        // EXPANDED_CANCEL, which fades the check and colours back while keeping
                        // the width; otherwise the other rows are deselected and the width
                        // expands. The row then grows to basicSize.
                        if (hasFocus)
                        {
                            if(viewCallback != null)
                            {
                                viewCallback.searchCatagory(null);
                                viewCallback.startCategoryInput();
                                viewCallback.setSaveBtn(false);
                            }
                            if(!TextTool.isEmpty(holder.category_input_text.getText().toString()))
                            {
                                holder.clearBtn.setVisibility(View.VISIBLE);
                            }
                            otherCatagorySelected = false;
                            // The last entry is always the input row, as built by setCatagoryData.
                            if(viewList.get(viewList.size() - 1).isSelected)
                            {
                                inputFieldAnimation(holder,INPUT_EXPANDED_CANCEL);
                            }else
                            {
                                realeaseOtherCatagory(position);
                                inputFieldAnimation(holder,INPUT_JUST_EXPAND);
                            }
                            holder.itemView.getLayoutParams().height = basicSize;
                            holder.itemView.requestLayout();
                        }else
                        {
                            // On focus loss the suggestions are cleared, the row height collapses
                            // and the keyboard is hidden before the selection is decided.
                            if(viewCallback != null)
                                viewCallback.stopCatagoryInput();
                            clearSearchField(true);
                            InputMethodManager imm = (InputMethodManager) con.getSystemService(
                                    Context.INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);



                            if (!TextTool.isEmpty(holder.category_input_text.getText().toString().trim()))
                            {

                                // For non-blank text there are three causes. Another category was
                                // tapped: unselect and shrink. A button action (Done, back or a
                                // suggestion): commit the text, select the row and deselect the
                                // others. Anything else: unselect and shrink.
                                if(otherCatagorySelected)
                                {
                                    viewList.get(position).isSelected = false;
                                    inputFieldAnimation(holder,INPUT_JUST_COLLAPSE);
                                    otherCatagorySelected = false;
                                }else if(setByButtonAction)
                                {
                                    // The flag is consumed so the next focus loss is not taken as
                                    // a commit.
                                    setByButtonAction = false;
                                    holder.clearBtn.setVisibility(View.GONE);
                                    viewList.get(position).isSelected = true;
                                    viewList.get(position).holder = holder;
                                    // The untrimmed text is stored; text that is only whitespace
                                    // never reaches here because of the trim check above.
                                    viewList.get(position).data = holder.category_input_text.getText().toString();
                                    inputFieldAnimation(holder, INPUT_SELECT);
                                    realeaseOtherCatagory(position);
                                }
                                else
                                {
                                    viewList.get(position).isSelected = false;
                                    inputFieldAnimation(holder,INPUT_JUST_COLLAPSE);
                                    otherCatagorySelected = false;
                                }

                            } else
                            {

                                // Blank text never stays selected.
                                viewList.get(position).isSelected = false;
                                inputFieldAnimation(holder,INPUT_JUST_COLLAPSE);
                            }

                            // Reports only after the entry flags are final for this focus change.
                            checkSelection();
                        }


                    }
                });
                // Removes the watcher left by an earlier bind of this holder.
                TextWatcher oldWatcher = inputWatchers.get(holder);
                if(oldWatcher != null)
                    holder.category_input_text.removeTextChangedListener(oldWatcher);
                TextWatcher watcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                        // Non-blank trimmed text starts a host search unless it was filled in from
                        // a suggestion, in which case the flag is consumed and no search runs.
                        // Blank text resets the host search and clears the list.
                        if (!TextTool.isEmpty(s.toString().trim())) {
                            if(!setBySearchResult)
                            {
                                if(viewCallback != null)
                                    viewCallback.searchCatagory(s.toString().trim());
                            }else
                            {
                                setBySearchResult = false;
                            }
                            holder.clearBtn.setVisibility(View.VISIBLE);
                        } else {
                            if(viewCallback != null )
                            {
                                viewCallback.searchCatagory(null);
                            }
                            clearSearchField(false);
                            holder.clearBtn.setVisibility(View.GONE);
                        }
                    }
                };
                inputWatchers.put(holder, watcher);
                holder.category_input_text.addTextChangedListener(watcher);
                // The leading-character filter runs first, then input is capped at 50 characters.
                holder.category_input_text.setFilters(new InputFilter[]{filter, new InputFilter.LengthFilter(50)});
            }
        }
    }

    @Override
    public int getItemCount() {
        return viewList.size();
    }

    /**
     * Applies the static selected or unselected look without animation on every bind, so a
     * recycled holder shows its entry's state; it also links the entry to this holder. The
     * background must be a GradientDrawable for the cast to work.
     */
    private void initCatagoryView(CatagoryViewholder holder,CatagoryViewSet data)
    {
        Drawable background = holder.categoryBackground.getBackground();
        data.holder = holder;

        if(data.isSelected)
        {
            holder.categoryBackground.getLayoutParams().width = maxSize;
            ((GradientDrawable) background).setColor(Color.parseColor("#24b6e2"));
            if(holder.category_text != null)
                holder.category_text.setTextColor(Color.WHITE);
            if(holder.category_input_text != null)
                holder.category_input_text.setTextColor(Color.WHITE);
            holder.checkIcon.setVisibility(View.VISIBLE);
            holder.sharpIcon.setTextColor(Color.WHITE);
        }else
        {
            holder.categoryBackground.getLayoutParams().width = minSize;
            ((GradientDrawable) background).setColor(Color.parseColor("#f2f2f2"));
            holder.checkIcon.setVisibility(View.GONE);
            if(holder.category_text != null)
                holder.category_text.setTextColor(con.getResources().getColor(R.color.registration_text_color));
            if(holder.category_input_text != null)
                holder.category_input_text.setTextColor(con.getResources().getColor(R.color.registration_text_color));
            holder.sharpIcon.setTextColor(con.getResources().getColor(R.color.registration_text_color));
        }
        // Pivot at the left edge, so width changes grow and shrink from the left.
        holder.categoryBackground.setPivotX(0);
        holder.categoryBackground.requestLayout();
    }
    /**
     * Clears isSelected on every entry except the one at position. Only an entry still linked to a
     * holder and wider than minSize is animated back and unlinked; the others get their look
     * updated at the next bind.
     */
    private void realeaseOtherCatagory(int position)
    {
        CatagoryViewSet c;
        for(int i = 0; i < viewList.size();i++)
        {
            if(i == position) continue;
            c = viewList.get(i);
            if(c.isSelected) {
                c.isSelected = false;
                if(c.holder != null && c.holder.categoryBackground.getLayoutParams().width > minSize ) {
                    categoryAnimation(c.holder,true);
                    c.holder = null;
                }
            }
        }
    }
    /**
     * Empties the suggestions, hides the list and its divider and stops the height animation. It
     * resets lastSearchFeildSize so the next list grows from the input height and puts the
     * background back to one input row. With collapseSearch it also shrinks the whole row.
     */
    private void clearSearchField(boolean collapseSearch)
    {
        if(viewList == null) searchData = new ArrayList<>();
        else searchData.clear();
        if(inputView != null)
        {
            inputView.searchField.setVisibility(View.GONE);
            inputView.topLine.setVisibility(View.GONE);
            if(searchSizeAnimator != null && searchSizeAnimator.isRunning())
                searchSizeAnimator.cancel();
            lastSearchFeildSize = 0;
            int searchSize = con.getResources().getDimensionPixelOffset(R.dimen.category_input_height);
            inputView.categoryBackground.getLayoutParams().height = searchSize;

            inputView.searchField.removeAllViewsInLayout();
        }
        if(collapseSearch)
            collapseInputField();
    }
    /**
     * Inflates one row per suggestion, sums their heights on top of the input height, caps the
     * total at categorySearchMaxSize and animates the background and scroll view to it over 200
     * ms.
     */
    private void createSearchField()
    {

        if(inputView != null) {



            if(searchSizeAnimator != null && searchSizeAnimator.isRunning())
                searchSizeAnimator.cancel();
            String searchQuery = inputView.category_input_text.getText().toString();

            int searchSize = con.getResources().getDimensionPixelOffset(R.dimen.category_input_height);
            inputView.searchField.removeAllViewsInLayout();


            if(searchData.size() > 0) {
                inputView.topLine.setVisibility(View.VISIBLE);
                int viewIndex = 0;
                for (int i = 0; i < searchData.size(); i++) {


                    View v = LayoutInflater.from(con).inflate(R.layout.item_category_search_item, null);
                    View lineView = v.findViewById(R.id.topLine);
                    if (i == 0) {
                        // INVISIBLE keeps the first divider's space, so every row, the first
                        // included, adds one line height below.
                        lineView.setVisibility(View.INVISIBLE);
                    } else {
                        lineView.setBackgroundColor(con.getResources().getColor(R.color.registraion_category_line_2));
                    }
                    final TextView item = (TextView) v.findViewById(R.id.searchItem);
                    String row = searchData.get(i);
                    // the typed text is matched literally, not as a regular expression
                    String[] splitData = row.split(Pattern.quote(searchQuery));

                    // Bolds and darkens each piece between matches and leaves the matched query
                    // plain. Example: query "ca" and row "cat cafe" split into "", "t " and "fe",
                    // so the spans cover [0,0), [2,4) and [6,8); each step adds the piece length
                    // plus the query length.
                    SpannableString span = new SpannableString(searchData.get(i));
                    int startIndex = 0;
                    for (int j = 0; j < splitData.length; j++) {
                        span.setSpan(new StyleSpan(Typeface.BOLD), startIndex, splitData[j].length() + startIndex, 0);
                        span.setSpan(new ForegroundColorSpan(Color.parseColor("#4d4d4d")), startIndex, splitData[j].length() + startIndex, 0);
                        startIndex += splitData[j].length() + searchQuery.length();
                    }
                    item.setText(span, TextView.BufferType.SPANNABLE);

                    item.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            AnalyticsTool.sendEvent("Event registration","automatic_complete_category", item.getText().toString());
                            // Both flags are set before setText and clearFocus: the watcher skips
                            // a new search and the focus listener commits the chosen text.
                            setByButtonAction = true;
                            setBySearchResult = true;
                            inputView.category_input_text.setText(item.getText().toString());
                            inputView.category_input_text.clearFocus();
                        }
                    });

                    inputView.searchField.addView(v, viewIndex);
                    viewIndex++;
                    // Example: an input height of 100, a line of 2 and an item height of 80 give
                    // 100 + 3 * 82 = 346 for three rows, before the cap.
                    searchSize += con.getResources().getDimensionPixelOffset(R.dimen.category_line);
                    searchSize += con.getResources().getDimensionPixelOffset(R.dimen.category_search_item_height);
                }
                inputView.searchField.setVisibility(View.VISIBLE);

            }else
            {
                inputView.topLine.setVisibility(View.GONE);
                inputView.searchField.setVisibility(View.GONE);
            }

            // Continues from the current height only when a list is already shown and more results
            // arrived; otherwise it starts from a bare input row.
            final int startSize = (lastSearchFeildSize > 0 && searchData.size() > 0) ? lastSearchFeildSize : con.getResources().getDimensionPixelOffset(R.dimen.category_input_height);
            searchFieldLastSize = searchSize;
            searchFieldLastSize = searchFieldLastSize > categorySearchMaxSize ?categorySearchMaxSize : searchFieldLastSize;
            searchSizeAnimator = ObjectAnimator.ofObject(new IntEvaluator(), startSize, searchFieldLastSize);
            searchSizeAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    // Background and scroll view get the same height, and the value is recorded
                    // for the next rebuild.
                    inputView.categoryBackground.getLayoutParams().height = (int)animation.getAnimatedValue();
                    inputView.categoryBackground.requestLayout();
                    inputView.scrollView.getLayoutParams().height = (int)animation.getAnimatedValue();
                    inputView.scrollView.requestLayout();
                    lastSearchFeildSize = (int)animation.getAnimatedValue();

                }
            });

            searchSizeAnimator.setDuration(200);
            searchSizeAnimator.start();
            inputView.itemView.requestLayout();
        }
    }
    /**
     * Builds four animators but puts only some in the set. JUST_EXPAND animates the width only if
     * it is at or below minSize, and JUST_COLLAPSE only if it is at or above maxSize.
     * EXPANDED_CANCEL changes the colours and fades the check but keeps the width. SELECT changes
     * the colours and, when the row is narrow, grows it before fading in the check.
     */
    private void inputFieldAnimation(final CatagoryViewholder holder, final int type)
    {
        int startBackGroundSize = 0;
        int endBackGroundSize = 0;
        float startAlpha = 0;
        float endAlpha = 0;
        Integer startBackGroundColor = 0;
        Integer endBackGroundColor = 0;
        Integer startTextColor = 0;
        Integer endTextColor = 0;


        if(type == INPUT_JUST_EXPAND)
        {
            startBackGroundSize = minSize;
            endBackGroundSize = maxSize;
        }else if(type == INPUT_EXPANDED_CANCEL)
        {
            startTextColor = Color.WHITE;
            endTextColor = Color.parseColor("#4d4d4d");
            startBackGroundColor =Color.parseColor("#24b6e2");
            endBackGroundColor = Color.parseColor("#f2f2f2");
            startAlpha = 1f;
            endAlpha = 0f;

        }else if(type == INPUT_SELECT)
        {
            startBackGroundSize = minSize;
            endBackGroundSize = maxSize;
            startAlpha = 0f;
            endAlpha = 1f;
            startTextColor = Color.parseColor("#4d4d4d");
            endTextColor = Color.WHITE;
            startBackGroundColor =Color.parseColor("#f2f2f2");
            endBackGroundColor = Color.parseColor("#24b6e2");
        }else if(type == INPUT_JUST_COLLAPSE)
        {
            startBackGroundSize = maxSize;
            endBackGroundSize = minSize;
        }

        // ArgbEvaluator blends each colour channel separately, so the boxed Integer colours fade
        // smoothly.
        ValueAnimator textAnimation = ValueAnimator.ofObject(new ArgbEvaluator(), startTextColor, endTextColor );
        textAnimation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animator) {
                if(holder.category_text != null)
                    holder.category_text.setTextColor((Integer)animator.getAnimatedValue());
                if(holder.category_input_text != null)
                    holder.category_input_text.setTextColor((Integer)animator.getAnimatedValue());
                if(holder.sharpIcon != null)
                    holder.sharpIcon.setTextColor((Integer)animator.getAnimatedValue());

            }
        });

        textAnimation.setDuration(300);

        ValueAnimator colortAnimation = ValueAnimator.ofObject(new ArgbEvaluator(), startBackGroundColor, endBackGroundColor);
        colortAnimation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animator) {
                Drawable background = holder.categoryBackground.getBackground();
                ((GradientDrawable) background).setColor((Integer)animator.getAnimatedValue());

            }
        });
        colortAnimation.setDuration(250);

        ValueAnimator sizeAnimator = ObjectAnimator.ofObject(new IntEvaluator(), startBackGroundSize, endBackGroundSize);
        sizeAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                holder.categoryBackground.getLayoutParams().width = (int)animation.getAnimatedValue();
                holder.categoryBackground.requestLayout();

            }
        });
        sizeAnimator.setDuration(200);

        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(holder.checkIcon,  View.ALPHA, new float[]{startAlpha, endAlpha} );
        alphaAnimator.setDuration(100);


        AnimatorSet aniSet = new AnimatorSet();

        if(type == INPUT_JUST_EXPAND)
        {
            if(holder.categoryBackground.getLayoutParams().width <= minSize) {
                aniSet.play(sizeAnimator);
            }
        }else if(type == INPUT_EXPANDED_CANCEL)
        {
            aniSet.play(textAnimation);
            aniSet.play(colortAnimation);
            aniSet.play(alphaAnimator);
        }else if(type == INPUT_SELECT)
        {
            aniSet.play(textAnimation);
            aniSet.play(colortAnimation);
            if(holder.categoryBackground.getLayoutParams().width <= minSize) {
                aniSet.play(alphaAnimator).after(sizeAnimator);
            } else {
                aniSet.play(alphaAnimator);
            }
        }else if(type == INPUT_JUST_COLLAPSE)
        {
            if(holder.categoryBackground.getLayoutParams().width >= maxSize) {
                aniSet.play(sizeAnimator);
            }
        }


        aniSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                // The check is shown at the start so its fade can be seen; INPUT_SELECT also
                // blocks category taps until it ends.
                if(type == INPUT_EXPANDED_CANCEL || type == INPUT_SELECT) {
                    holder.checkIcon.setVisibility(View.VISIBLE);
                    if(type == INPUT_SELECT)
                    {
                        isAnimation = true;
                    }
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if(type == INPUT_SELECT)
                {
                    isAnimation = false;
                }else if(type == INPUT_EXPANDED_CANCEL) {
                    holder.checkIcon.setVisibility(View.GONE);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        aniSet.start();
    }
    /**
     * isSelected true animates a selected row back to unselected (shrink, fade out the check,
     * colours to grey); false does the reverse. Colours and text change alongside, and isAnimation
     * stays true until the set ends or is cancelled.
     */
    private void categoryAnimation(final CatagoryViewholder holder, final boolean isSelected)
    {
        int startSize, endSize;
        float startAlpha, endAlpha;
        Integer startBackGroundColor, endBackGroundColor;
        Integer startTextColor, endTextColor;


        if(isSelected)
        {
            startSize = maxSize;
            endSize = minSize;
            startAlpha = 1f;
            endAlpha = 0f;
            startBackGroundColor =Color.parseColor("#24b6e2");
            endBackGroundColor = Color.parseColor("#f2f2f2");
            startTextColor = Color.WHITE;
            endTextColor = Color.parseColor("#4d4d4d");
        }else
        {
            startSize = minSize;
            endSize = maxSize;
            startAlpha = 0f;
            endAlpha = 1f;
            startTextColor = Color.parseColor("#4d4d4d");
            endTextColor = Color.WHITE;
            startBackGroundColor =Color.parseColor("#f2f2f2");
            endBackGroundColor = Color.parseColor("#24b6e2");
        }

        ValueAnimator textAnimation = ValueAnimator.ofObject(new ArgbEvaluator(), startTextColor, endTextColor );
        textAnimation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animator) {
                if(holder.category_text != null)
                    holder.category_text.setTextColor((Integer)animator.getAnimatedValue());
                if(holder.category_input_text != null)
                    holder.category_input_text.setTextColor((Integer)animator.getAnimatedValue());
                if(holder.sharpIcon != null)
                    holder.sharpIcon.setTextColor((Integer)animator.getAnimatedValue());

            }
        });

        textAnimation.setDuration(300);

        ValueAnimator colortAnimation = ValueAnimator.ofObject(new ArgbEvaluator(), startBackGroundColor, endBackGroundColor);
        colortAnimation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animator) {
                Drawable background = holder.categoryBackground.getBackground();
                ((GradientDrawable) background).setColor((Integer)animator.getAnimatedValue());

            }
        });
        colortAnimation.setDuration(250);

        ValueAnimator sizeAnimator = ObjectAnimator.ofObject(new IntEvaluator(), startSize, endSize);
        sizeAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                holder.categoryBackground.getLayoutParams().width = (int)animation.getAnimatedValue();
                holder.categoryBackground.requestLayout();

            }
        });
        sizeAnimator.setDuration(200);

        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(holder.checkIcon,  View.ALPHA, new float[]{startAlpha, endAlpha} );
        alphaAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                holder.checkIcon.setVisibility(View.VISIBLE);

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The check is hidden only after fading out; on select it stays visible at alpha
                // 1.
                if(isSelected) {
                    holder.checkIcon.setVisibility(View.GONE);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        alphaAnimator.setDuration(100);


        AnimatorSet aniSet = new AnimatorSet();
        aniSet.play(textAnimation);
        aniSet.play(colortAnimation);

        // Deselecting fades the check before shrinking, and selecting grows the row before showing
        // the check, so the check never sits over a narrow row.
        if(isSelected) {
            aniSet.play(sizeAnimator).after(alphaAnimator);
        } else
        {
            aniSet.play(alphaAnimator).after(sizeAnimator);
        }
        aniSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                isAnimation = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                isAnimation = false;
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                isAnimation = false;
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        aniSet.start();
    }

    /**
     * Animates the input row from basicSize to the input, guide text and bottom margin heights
     * together. AnticipateInterpolator pulls back past the start before moving, and the start is
     * always basicSize, whatever the row's current height.
     */
    private void collapseInputField()
    {
        if(inputView != null)
        {
            final int startSize = basicSize;
            final int endSize = con.getResources().getDimensionPixelOffset(R.dimen.category_input_height)
                    + con.getResources().getDimensionPixelOffset(R.dimen.category_guide_text_height)
                    + con.getResources().getDimensionPixelOffset(R.dimen.category_search_bottom_margin);
            ValueAnimator sizeAnimator = ObjectAnimator.ofObject(new IntEvaluator(), startSize, endSize);
            sizeAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    inputView.itemView.getLayoutParams().height = (int) animation.getAnimatedValue();
                    inputView.itemView.requestLayout();

                }
            });
            sizeAnimator.setInterpolator(new AnticipateInterpolator());
            sizeAnimator.setDuration(200);
            sizeAnimator.start();

        }
    }

    /**
     * Per-row state. holder is the holder last bound to or selected for this entry and can be
     * null; realeaseOtherCatagory uses it to animate the row back.
     */
    private class CatagoryViewSet
    {
        public int viewType;
        public String data;
        public boolean isSelected;
        public CatagoryViewholder holder;

    }
}
