/*
 * Lets the user build the ticket list for an event and enter the seller's details, then returns
 * both to the caller as activity result extras. onCreate takes any existing tickets and seller
 * from the intent. It inflates one row per ticket with addTicketView, fills the rows with
 * bindTicketDataWithView and fills the seller form with bindSellerData. The tickets list and the
 * dataViewSet map share one integer index, and each row listener reads or writes tickets through
 * it. Deleted tickets stay in the list with action 2, so indexes keep matching. Edits call
 * checkSaveEnable, which rebuilds seller and tickets from the views to enable saveBtn;
 * setVendorViewVisible decides which seller fields show.
 */
package com.brivivio.comeup.activity.registration;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.TextWatcher;
import android.text.format.DateFormat;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Patterns;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.brivivio.comeup.R;
import com.brivivio.comeup.activity.WebActivity;
import com.brivivio.comeup.activity.cu_BaseActivity;
import com.brivivio.comeup.app.ComeUpApp;
import com.brivivio.comeup.interfaces.event.IFRegisterForm;
import com.brivivio.comeup.manager.ConfigManger;
import com.brivivio.comeup.model.server.ConfigurationModel;
import com.brivivio.comeup.model.server.event.EventBindingModelV2;
import com.brivivio.comeup.model.server.ticket.BankAccountBindingModel;
import com.brivivio.comeup.model.server.ticket.SellerBindingModel;
import com.brivivio.comeup.model.server.ticket.SellerModel;
import com.brivivio.comeup.model.server.ticket.TicketBindingModel;
import com.brivivio.comeup.modules.components.DaggerEventComponent;
import com.brivivio.comeup.utils.TextTool;
import com.brivivio.comeup.view.common.basedialog.TitleSingleButtonDialog;
import com.brivivio.comeup.view.common.basedialog.TitleTwoButtonDialog;
import com.brivivio.comeup.view.common.fontview.NotoEditText;
import com.brivivio.comeup.view.common.fontview.NotoTextView;
import com.brivivio.comeup.view.common.setTicketLimitDialog;

import dagger.Lazy;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

import javax.inject.Inject;

import org.joda.time.DateTime;

/**
 * Calls setView, showDialog and isProgressing, which it inherits from cu_BaseActivity.
 */
public class AddTicketActivity extends cu_BaseActivity {

    /**
     * SELLER_BIND and TICKET_BIND carry the result back to the caller. SELLER_DATA and TICKET_DATA
     * are read from the starting intent.
     */
    public static final String SELLER_BIND="seller_bind";
    public static final String TICKET_BIND = "ticket_bind";
    public static final String SELLER_DATA="seller_data";
    public static final String TICKET_DATA="ticket_data";

    /**
     * These fields are filled by ButterKnife.bind in onCreate and must not be used before that
     * call.
     */
    @Bind(R.id.privateVendorField) LinearLayout privateVendorField;

    @Bind(R.id.businessVendorField) LinearLayout businessVendorField;

    @Bind(R.id.privateVendorBtn) TextView privateVendorBtn;

    @Bind(R.id.businessVendorBtn) TextView businessVendorBtn;

    @Bind(R.id.ticketInfoField) LinearLayout ticketInfoField;

    @Bind(R.id.freeTicketBtn) LinearLayout freeTicketBtn;

    @Bind(R.id.paidTicketBtn) LinearLayout paidTicketBtn;

    @Bind(R.id.vendorField) LinearLayout vendorField;

    @Bind(R.id.saveBtn) TextView saveBtn;

    @Bind(R.id.cu_view_actionbar_field_common_backBtn) ImageButton backBtn;

    @Bind(R.id.vendor_account_holder)NotoEditText vendor_account_holder;
    @Bind(R.id.vendor_account_name)NotoEditText vendor_account_name;
    @Bind(R.id.vendor_account_number)NotoEditText vendor_account_number;
    @Bind(R.id.vendor_business_email)NotoEditText vendor_business_email;
    @Bind(R.id.vendor_business_excutive_name)NotoEditText vendor_business_excutive_name;
    @Bind(R.id.vendor_business_address)NotoEditText vendor_business_address;
    @Bind(R.id.vendor_business_phone)NotoEditText vendor_business_phone;
    @Bind(R.id.vendor_business_reg_number)NotoEditText vendor_business_reg_number;
    @Bind(R.id.vendor_business_name)NotoEditText vendor_business_name;
    @Bind(R.id.vendor_private_birthdate)NotoEditText vendor_private_birthdate;
    @Bind(R.id.vendor_private_email)NotoEditText vendor_private_email;
    @Bind(R.id.vendor_private_name)NotoEditText vendor_private_name;
    @Bind(R.id.vendor_private_phone)NotoEditText vendor_private_phone;
    @Bind(R.id.vendor_private_female) TextView private_femail_btn;
    @Bind(R.id.vendor_private_male) TextView private_male_btn;
    @Bind(R.id.vendor_account_field) LinearLayout vendor_account_field;
    @Bind(R.id.vendor_email_divider)LinearLayout vendor_email_divider;
    @Bind(R.id.vendor_address_divider)LinearLayout vendor_address_divider;
    @Bind(R.id.vendor_private_birthdayField)LinearLayout vendor_private_birthdayField;
    @Bind(R.id.sellingTerm)TextView sellingTerm;
    /**
     * One watcher shared by many text fields; every text change re-runs checkSaveEnable.
     */
    TextWatcher checkWatcher;

    /**
     * Seller state while editing. It is created by bindSellerData or by the vendor type buttons
     * and replaced on save. Its type (0 private, 1 business) picks which form getSellerFromView
     * reads.
     */
    SellerBindingModel seller;
    /**
     * Every ticket the screen handles, in creation order, including ones deleted during editing
     * (action 2). A ticket's position here is also its row's key in dataViewSet and its view tag.
     */
    ArrayList<TicketBindingModel> tickets;

    /**
     * Row view for each ticket index. Entries are never removed, even when a row leaves
     * ticketInfoField, so lookups must also check the ticket's action.
     */
    HashMap<Integer,View> dataViewSet;
    /**
     * Groups thousands and keeps up to two decimals; for example, 1234.5 formats as 1,234.5 and 15
     * as 15.
     */
    DecimalFormat df = new DecimalFormat("###,###.##");

    /**
     * Filled by the DaggerEventComponent injection in onCreate. Lazy defers creating the form
     * object until get is called.
     */
    @Inject Lazy<IFRegisterForm> ifRegisterFormLazy;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setView(R.layout.activity_add_ticket);
        // Binding must come before setButtons, which attaches listeners to the bound views.
        ButterKnife.bind(this);
        setButtons();
        DaggerEventComponent.create().inject(this);
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showExitDailog();
            }
        });
        // The watcher is created before the rows are bound below, because bindTextWatchWithView
        // attaches it to each row's fields.
        checkWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            @Override
            public void afterTextChanged(Editable s) {
                checkSaveEnable();
            }
        };
        // Both collections must exist before addTicketView, which reads tickets and writes
        // dataViewSet.
        tickets =new ArrayList<>();

        dataViewSet = new HashMap<>();

        // The private seller form is the default selection when no seller data arrives.
        privateVendorBtn.setSelected(true);
        // The terms title is looked up inside the label text. If it occurs after the start of the
        // text, that occurrence is only coloured. A later occurrence, searched from just past the
        // first, is coloured and made clickable. For example, with the title at 10 and length 5,
        // the second search starts at 15.
        String rowText = sellingTerm.getText().toString();
        Spannable span = Spannable.Factory.getInstance().newSpannable(rowText);
        // Config is read once here. The link reads sellingTicketsTermsUrl when tapped and opens it
        // in WebActivity with the terms title as key_title.
        final ConfigurationModel config = ConfigManger.getConfigData();
        ClickableSpan cs  = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent i = new Intent().setClass(AddTicketActivity.this, WebActivity.class);
                i.putExtra("key_url", config.sellingTicketsTermsUrl);
                i.putExtra("key_title", getString(R.string.title_terms_of_selling_ticket));
                startActivity(i);
            }
        };

        String sTerm = getString(R.string.title_terms_of_selling_ticket);

        if (rowText.indexOf(sTerm) > 0) {
            span.setSpan(new ForegroundColorSpan(Color.parseColor("#4d4d4d")), rowText.indexOf(sTerm), rowText.indexOf(sTerm) + sTerm.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            int nextIndex = rowText.indexOf(sTerm)+ sTerm.length();
            if(rowText.indexOf(sTerm, nextIndex)>0) {
                span.setSpan(cs, rowText.indexOf(sTerm, nextIndex), rowText.indexOf(sTerm, nextIndex) + sTerm.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                span.setSpan(new ForegroundColorSpan(Color.parseColor("#4d4d4d")), rowText.indexOf(sTerm, nextIndex), rowText.indexOf(sTerm, nextIndex) + sTerm.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        // LinkMovementMethod lets the ClickableSpan receive taps.
        sellingTerm.setMovementMethod(LinkMovementMethod.getInstance());
        sellingTerm.setText(span);

        // Every incoming ticket is copied, but rows are inflated only for tickets whose action is
        // not 2. So a deleted ticket keeps its index without having a row.
        EventBindingModelV2 eModel = (EventBindingModelV2)getIntent().getSerializableExtra(TICKET_DATA);
        if(eModel!=null && eModel.tickets!=null && eModel.tickets.size()>0){
            tickets.addAll(eModel.tickets);
            for(int i=0;i<tickets.size();i++){
                if(tickets.get(i).action!= 2){
                    addTicketView(i);
                }
            }
            // Runs after all rows exist, since it looks each one up in dataViewSet.
            bindTicketDataWithView();
        }

        // With seller data, the birthdate and the server model are kept. sellerDataFromServer
        // later makes setVendorViewVisible show the bank fields when the server requires an
        // account.
        SellerModel sData = (SellerModel)getIntent().getSerializableExtra(SELLER_DATA);

        if(sData!=null){
            birtDay = sData.birthdate;
            sellerDataFromServer= sData;
            bindSellerData(sData);
        }


        saveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The seller is rebuilt from the current view contents, replacing the field set
                // while editing; the tickets are collected into a local list.
                seller=getSellerFromView();
                // These tickets include deleted ones with a non-zero id, as built by
                // getTicketFormView.
                final ArrayList<TicketBindingModel> tickets=getTicketFormView();
                if(seller!=null){
                    // A non-empty email that fails the platform email pattern blocks saving with a
                    // dialog; an empty email passes this check.
                    if(
                            !TextTool.isEmpty(seller.email)&&
                            !Patterns.EMAIL_ADDRESS.matcher(seller.email).matches()
                            ){
                        TitleSingleButtonDialog orderDialog = new TitleSingleButtonDialog(AddTicketActivity.this);
                        orderDialog.setButtonText(getString(R.string.ok));
                        orderDialog.setTitle(getString(R.string.msg_AvaildEmail));
                        orderDialog.setButtonListener(new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                        orderDialog.show();
                    }else {
                        // birthdate is null when the private birthdate text could not be parsed in
                        // getSellerFromView. Business sellers get the current time there, so they
                        // pass this check.
                        if(seller.birthdate == null){
                            TitleSingleButtonDialog orderDialog = new TitleSingleButtonDialog(AddTicketActivity.this);
                            orderDialog.setButtonText(getString(R.string.ok));
                            orderDialog.setTitle(getString(R.string.msg_AvaildBirth));
                            orderDialog.setButtonListener(new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                            orderDialog.show();
                        }else{
                            // Seller and tickets go back under the BIND keys. The keyboard is
                            // hidden before finish so it does not stay up over the caller.
                            Intent i = new Intent();
                            i.putExtra(SELLER_BIND, seller);
                            i.putExtra(TICKET_BIND, tickets);
                            setResult(RESULT_OK,i);
                            View view = AddTicketActivity.this.getCurrentFocus();
                            if (view != null) {
                                InputMethodManager imm = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
                                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                            }
                            finish();
                        }
                    }
                }else{
                    // Without a seller, only the tickets are returned.
                    Intent i = new Intent();
                    i.putExtra(TICKET_BIND, tickets);
                    setResult(RESULT_OK,i);
                    View view = AddTicketActivity.this.getCurrentFocus();
                    if (view != null) {
                        InputMethodManager imm = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                    }
                    finish();
                }
            }
        });

        // Female and male act as a pair. Selecting one makes it bold with #4d4d4d and the other
        // regular with #e6e6e6. getSellerFromView reads only the female button's selected state: 2
        // when selected, otherwise 1.
        private_femail_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                private_femail_btn.setTypeface(ComeUpApp.getInstance().getBaseBoldFont());
                private_femail_btn.setTextColor(Color.parseColor("#4d4d4d"));
                private_male_btn.setTypeface(ComeUpApp.getInstance().getBaseFont());
                private_male_btn.setTextColor(Color.parseColor("#e6e6e6"));
                private_femail_btn.setSelected(true);
                private_male_btn.setSelected(false);
                checkSaveEnable();
            }
        });

        private_male_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                private_male_btn.setTypeface(ComeUpApp.getInstance().getBaseBoldFont());
                private_male_btn.setTextColor(Color.parseColor("#4d4d4d"));
                private_femail_btn.setTypeface(ComeUpApp.getInstance().getBaseFont());
                private_femail_btn.setTextColor(Color.parseColor("#e6e6e6"));
                private_femail_btn.setSelected(false);
                private_male_btn.setSelected(true);
                checkSaveEnable();
            }
        });
        // Attached last, after bindSellerData has filled the seller fields, so that filling does
        // not fire the watcher.
        addCheckSaveWithView();
    }
    /**
     * Only the yes button finishes the activity; no just closes the dialog. Leaving this way sets
     * no result, so the caller gets the default cancelled result.
     */
    private void showExitDailog(){
        TitleTwoButtonDialog askExitDialog = new TitleTwoButtonDialog(this);
        askExitDialog.setTitle(getString(R.string.msg_confirm_leave_this_page));
        askExitDialog.setRightButtonText(getString(R.string.yes));
        askExitDialog.setRightListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                AddTicketActivity.this.finish();
            }
        });
        askExitDialog.setLeftButtonText(getString(R.string.no));
        showDialog(askExitDialog);
    }
    /**
     * Ignored while the base activity reports progress. Otherwise the back key shows the exit
     * dialog instead of closing directly.
     */
    @Override
    public void onBackPressed() {
        if(!isProgressing){
            overridePendingTransition(0, 0);
            showExitDailog();
        }
    }

    /**
     * Covers the seller and bank text fields. The birthdate field is not watched, and the gender
     * buttons call checkSaveEnable themselves.
     */
    private void addCheckSaveWithView(){
        vendor_private_name.addTextChangedListener(checkWatcher);
        vendor_private_phone.addTextChangedListener(checkWatcher);
        vendor_private_email.addTextChangedListener(checkWatcher);

        vendor_account_holder.addTextChangedListener(checkWatcher);
        vendor_account_number.addTextChangedListener(checkWatcher);
        vendor_account_name.addTextChangedListener(checkWatcher);

        vendor_business_phone.addTextChangedListener(checkWatcher);
        vendor_business_name.addTextChangedListener(checkWatcher);
        vendor_business_email.addTextChangedListener(checkWatcher);
        vendor_business_excutive_name.addTextChangedListener(checkWatcher);
        vendor_business_address.addTextChangedListener(checkWatcher);
        vendor_business_reg_number.addTextChangedListener(checkWatcher);

    }
    /**
     * Inflates the row for tickets[index], adds it to ticketInfoField and wires all its listeners;
     * index must be a valid position in tickets. The row's tag and its dataViewSet key are both
     * index, so listeners that use the captured index or the tag reach the same ticket. Returns
     * the row so addTicket can attach the text watchers.
     */
    private View addTicketView(final int index){
        LayoutInflater inflater = LayoutInflater.from(this);

        // Inflated without attaching, so the row can be recorded and configured before addView
        // places it.
        final View tempView = inflater.inflate(R.layout.item_addticket, ticketInfoField, false);
        tempView.setTag(index);
        dataViewSet.put(index, tempView);

        // Only the first row drops its top spacer.
        if(index==0){
            View topView = tempView.findViewById(R.id.ticket_top_space);
            topView.setVisibility(View.GONE);
        }

        final EditText titleEt = (EditText) tempView.findViewById(R.id.ticketName);

        final TextView priceLabel = (TextView)tempView.findViewById(R.id.item_addticket_priceLabel);

        final EditText priceEt = (EditText) tempView.findViewById(R.id.ticket_paid_price);

        final TextView priceMinLabel = (TextView)tempView.findViewById(R.id.ticket_paid_min_price);

        final TextView qauntityLabel = (TextView)tempView.findViewById(R.id.ticket_quantity_label);

        final TextView min_qauntityLabel = (TextView) tempView.findViewById(R.id.ticket_quantity_minLimit);

        final EditText qauntityEt = (EditText) tempView.findViewById(R.id.ticket_quantity);

        final TextView tStart = (TextView) tempView.findViewById(R.id.ticket_sell_Start);

        final TextView tEnd = (TextView) tempView.findViewById(R.id.ticket_sell_end);

        final ImageButton optionBtn = (ImageButton)tempView.findViewById(R.id.ticketOptionBtn);

        final LinearLayout optionField = (LinearLayout)tempView.findViewById(R.id.ticketOptionField);

        ticketInfoField.addView(tempView);

    final ImageButton deleteBtn = (ImageButton)tempView.findViewById(R.id.deleteTicketBtn);
    final ImageButton hideBtn = (ImageButton)tempView.findViewById(R.id.ticketHideBtn);
        deleteBtn.setOnClickListener(new View.OnClickListener(){
        @Override
        public void onClick(View v){
            // Unsold tickets can be deleted: the ticket is marked action 2 and its row removed,
            // but it stays in tickets so other rows' indexes remain valid. Sold tickets cannot be
            // deleted. For them the dialog offers hiding instead, with the same colours and
            // disabled fields that the hide button sets.
            if(!tickets.get(index).isSold){
                TitleTwoButtonDialog askDeleteDialog = new TitleTwoButtonDialog(AddTicketActivity.this);
                askDeleteDialog.setTitle(getString(R.string.msg_popup_ticket_delete));
                askDeleteDialog.setRightButtonText((getString(R.string.yes)));
                askDeleteDialog.setRightListener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();

                        tickets.get((Integer) tempView.getTag()).action= 2;

                        ticketInfoField.removeView(tempView);
                        // Vendor fields are recomputed because the removed ticket may have been
                        // the last paid or last visible one.
                        setVendorViewVisible();
                        checkSaveEnable();

                    }
                });
                askDeleteDialog.setLeftButtonText((getString(R.string.no)));
                showDialog(askDeleteDialog);
            }
            else{
                TitleTwoButtonDialog askDeleteDialog = new TitleTwoButtonDialog(AddTicketActivity.this);
                askDeleteDialog.setTitle(getString(R.string.msg_popup_ticket_delete1));
                askDeleteDialog.setRightButtonText(getString(R.string.btn_popup_hide_ticket));
                askDeleteDialog.setRightListener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();

                        tickets.get(index).hide = true;
                        hideBtn.setSelected(true);
                        optionField.setVisibility(View.GONE);
                        tickets.get((Integer) tempView.getTag()).hide = true;
                        optionBtn.setEnabled(false);
                        titleEt.setTextColor(Color.parseColor("#e6e6e6"));
                        titleEt.setEnabled(false);

                        priceLabel.setTextColor(Color.parseColor("#e6e6e6"));
                        priceEt.setTextColor(Color.parseColor("#e6e6e6"));
                        priceEt.setEnabled(false);
                        priceMinLabel.setTextColor(Color.parseColor("#e6e6e6"));

                        qauntityLabel.setTextColor(Color.parseColor("#e6e6e6"));
                        qauntityEt.setTextColor(Color.parseColor("#e6e6e6"));
                        qauntityEt.setEnabled((false));


                        checkSaveEnable();
                    }
                });
                askDeleteDialog.setLeftButtonText((getString(R.string.no)));
                showDialog(askDeleteDialog);

            }
        }
    });


        // For a sold ticket with a positive minStockQuantity, the label shows that count followed
        // by the sold text; for example, 5 shows as "5 " plus the text.
        if(tickets.get(index).isSold){
            if(tickets.get(index).minStockQuantity !=null&&tickets.get(index).minStockQuantity>0){
                min_qauntityLabel.setVisibility(View.VISIBLE);
                min_qauntityLabel.setText(tickets.get(index).minStockQuantity+" "+getString(R.string.msg_sold));
            }else {
                min_qauntityLabel.setVisibility(View.GONE);
            }

        }else {
            min_qauntityLabel.setVisibility(View.GONE);
        }

        // Stock is prefilled only when positive; null or 0 leaves the field empty.
        if(tickets.get(index).stockQuantity!=null&&tickets.get(index).stockQuantity>0){
            qauntityEt.setText(String.valueOf(tickets.get(index).stockQuantity));
        }

        // Keeps the quantity within the ticket's limits. For a sold ticket with a positive minimum
        // and positive stock, input below the minimum is raised to it with a dialog. For example,
        // with minimum 5, input 3 becomes 5, and empty input counts as 0 and also becomes 5. For a
        // fixed ticket with stock, empty input becomes 1, and 0 or less becomes 1 with a dialog.
        // For any other ticket, a lone 0 is cleared.
        qauntityEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if(s!=null){
                    String rowValue = s.toString();
                    if(tickets.get(index).isSold && tickets.get(index).minStockQuantity !=null&&tickets.get(index).minStockQuantity>0&&tickets.get(index).stockQuantity!=null&&tickets.get(index).stockQuantity>0) {
                        try {
                            if(rowValue.length()<=0){
                                rowValue="0";
                            }
                            int qauntity = Integer.parseInt(rowValue);
                            if (qauntity < tickets.get(index).minStockQuantity) {
                                qauntity = tickets.get(index).minStockQuantity;
                                TitleSingleButtonDialog orderDialog = new TitleSingleButtonDialog(AddTicketActivity.this);
                                orderDialog.setButtonText(getString(R.string.ok));
                                orderDialog.setTitle(getString(R.string.msg_popup_quantity, String.valueOf(tickets.get(index).minStockQuantity), String.valueOf(tickets.get(index).minStockQuantity)));
                                orderDialog.setButtonListener(new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                });
                                orderDialog.show();
                            }
                            // The watcher removes itself around setText so the rewrite does not
                            // re-enter afterTextChanged; the cursor then moves to the end.
                            qauntityEt.removeTextChangedListener(this);
                            qauntityEt.setText(String.valueOf(qauntity));
                            qauntityEt.addTextChangedListener(this);
                            qauntityEt.setSelection(String.valueOf(qauntity).length());

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }else if(tickets.get(index).isFixTicket&&tickets.get(index).stockQuantity!=null&&tickets.get(index).stockQuantity>0){
                        if(rowValue.length()<=0){
                            rowValue="1";
                        }
                        try {
                            int qauntity = Integer.parseInt(rowValue);
                            if(qauntity <= 0){
                                qauntity = 1;
                                TitleSingleButtonDialog orderDialog = new TitleSingleButtonDialog(AddTicketActivity.this);
                                orderDialog.setButtonText(getString(R.string.ok));
                                orderDialog.setTitle("you can not set under 1");
                                orderDialog.setButtonListener(new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                });
                                orderDialog.show();

                            }
                            qauntityEt.removeTextChangedListener(this);
                            qauntityEt.setText(String.valueOf(qauntity));
                            qauntityEt.addTextChangedListener(this);
                            qauntityEt.setSelection(String.valueOf(qauntity).length());

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    else {
                        if (s.toString().equals("0")) {
                            qauntityEt.removeTextChangedListener(this);
                            qauntityEt.setText("");
                            qauntityEt.addTextChangedListener(this);
                        }
                    }
                    checkSaveEnable();
                }
            }
        });


        // Paid rows swap the free label for the paid price layout; free rows keep the layout's
        // default.
        if(!tickets.get(index).isFree){
            NotoTextView freeTv = (NotoTextView)tempView.findViewById(R.id.item_addticket_free_text);
            freeTv.setVisibility(View.GONE);
            LinearLayout paidLayout = (LinearLayout)tempView.findViewById(R.id.item_addticket_paid_text);
            paidLayout.setVisibility(View.VISIBLE);

        }
        optionBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (optionField.getVisibility() == View.VISIBLE) {
                    optionField.setVisibility(View.GONE);
                } else {
                    optionField.setVisibility(View.VISIBLE);
                }
            }
        });


        // The start time is picked in two steps: the date picker opens on today, then the time
        // picker opens on the chosen date at minute 0. startTempCal is shared by every row, so its
        // hour and minute carry over from the last pick until the time step overwrites them.
        tStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDatePicker(null, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear,
                                          int dayOfMonth) {
                        // isShown filters out callbacks from a picker that is no longer on screen,
                        // so only a live selection changes the calendar.
                        if (view.isShown()) {
                            if(startTempCal==null){
                                startTempCal=Calendar.getInstance();
                            }
                            startTempCal.set(year, monthOfYear, dayOfMonth);
                            showTimePicker(startTempCal, new TimePickerDialog.OnTimeSetListener() {
                                @Override
                                public void onTimeSet(TimePicker view, int hourOfDay,
                                                      int minute) {
                                    if (view.isShown()) {
                                        startTempCal.set(Calendar.HOUR_OF_DAY, hourOfDay);
                                        startTempCal.set(Calendar.MINUTE, minute);
                                        // The start is stored on the ticket as a DateTime and
                                        // shown through the app's start time format.
                                        DateTime startTime = new DateTime(startTempCal);
                                        tickets.get(index).availableStartTime = startTime;
                                        tStart.setText(ComeUpApp.getInstance().getStartTimeFormat().format(startTime.toDate()));
                                        checkSaveEnable();
                                    }
                                }
                            });
                        }
                    }
                });
            }
        });


        // The end time follows the same two steps, but it is checked against the ticket's start
        // twice. The first check runs after the date, using whatever hour and minute endTempCal
        // still holds; the second runs after the time. For example, with a start at 18:00, picking
        // the same day while endTempCal holds 14:00 shows the toast and skips the time picker.
        tEnd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDatePicker(null, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear,
                                          int dayOfMonth) {
                        if (view.isShown()) {
                            if(endTempCal==null){
                                endTempCal=Calendar.getInstance();
                            }
                            endTempCal.set(year, monthOfYear, dayOfMonth);


                           DateTime startTime =tickets.get(index).availableStartTime;
                            DateTime endTime = new DateTime(endTempCal);

                            boolean showTimePicker = true;
                            if (startTime != null) {
                                showTimePicker = validateEndTime(startTime, endTime);
                            }

                            if(showTimePicker){
                                showTimePicker(endTempCal, new TimePickerDialog.OnTimeSetListener() {
                                    @Override
                                    public void onTimeSet(TimePicker view, int hourOfDay,
                                                          int minute) {
                                        if (view.isShown()) {
                                            endTempCal.set(Calendar.HOUR_OF_DAY, hourOfDay);
                                            endTempCal.set(Calendar.MINUTE, minute);

                                            DateTime endTime = new DateTime(endTempCal);
                                            DateTime startTime =tickets.get(index).availableStartTime;
                                            boolean setValue = true;
                                            if (startTime != null) {
                                               setValue= validateEndTime(startTime, endTime);
                                            }
                                            // If the chosen end is before the start, the ticket
                                            // keeps its previous end; checkSaveEnable still runs.
                                            if(setValue) {
                                                tickets.get(index).availableEndTime = endTime;
                                                tEnd.setText(ComeUpApp.getInstance().getStartTimeFormat().format(endTime.toDate()));
                                            }
                                            checkSaveEnable();
                                        }
                                    }
                                });
                            }

                        }
                    }
                });
            }
        });




        // The order limit is shown only when positive. A pick in setTicketLimitDialog stores the
        // item id as the limit, so the dialog's ids are taken as the limit values themselves.
        final TextView ticketOrder = (TextView)tempView.findViewById(R.id.ticketOderLimit);
        if(tickets.get(index).orderMaxQuantity!=null&&tickets.get(index).orderMaxQuantity>0){
            ticketOrder.setText(""+tickets.get(index).orderMaxQuantity);
        }
        ticketOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                final setTicketLimitDialog dialog = new setTicketLimitDialog(AddTicketActivity.this);
                dialog.setDefault();
                dialog.setOnitemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        ticketOrder.setText(String.valueOf(id));
                        tickets.get(((Integer) tempView.getTag())).orderMaxQuantity = (int) id;
                        checkSaveEnable();
                    }
                });
                dialog.show();
            }
        });

        // Hide toggles the row. Hiding colours title, price and quantity #e6e6e6, disables them,
        // and closes and locks the options. Unhiding re-enables them, except that a fixed ticket
        // keeps title and price locked and gets its quantity back only when it has positive stock.
        // This matches how bindTicketDataWithView locks fixed tickets.
        hideBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (hideBtn.isSelected()) {

                    tickets.get((Integer) tempView.getTag()).hide = false;
                    optionBtn.setEnabled(true);
                    hideBtn.setSelected(false);
                    if (!tickets.get((Integer) tempView.getTag()).isFixTicket) {
                        titleEt.setEnabled(true);
                        priceEt.setEnabled(true);
                        priceEt.setTextColor(Color.parseColor("#4d4d4d"));
                        titleEt.setTextColor(Color.parseColor("#4d4d4d"));

                        qauntityEt.setEnabled(true);
                        qauntityEt.setTextColor(Color.parseColor("#4d4d4d"));

                    } else {
                        if (tickets.get((Integer) tempView.getTag()).stockQuantity != null && tickets.get((Integer) tempView.getTag()).stockQuantity > 0) {
                            qauntityEt.setEnabled(true);
                            qauntityEt.setTextColor(Color.parseColor("#4d4d4d"));

                        }
                    }
                    priceLabel.setTextColor(Color.parseColor("#4d4d4d"));
                    priceMinLabel.setTextColor(Color.parseColor("#4d4d4d"));

                    qauntityLabel.setTextColor(Color.parseColor("#4d4d4d"));
                    checkSaveEnable();

                } else {
                    hideBtn.setSelected(true);
                    optionField.setVisibility(View.GONE);
                    tickets.get((Integer) tempView.getTag()).hide = true;
                    optionBtn.setEnabled(false);
                    titleEt.setTextColor(Color.parseColor("#e6e6e6"));
                    titleEt.setEnabled(false);
                    priceLabel.setTextColor(Color.parseColor("#e6e6e6"));
                    priceEt.setTextColor(Color.parseColor("#e6e6e6"));
                    priceEt.setEnabled(false);
                    priceMinLabel.setTextColor(Color.parseColor("#e6e6e6"));
                    qauntityLabel.setTextColor(Color.parseColor("#e6e6e6"));
                    qauntityEt.setTextColor(Color.parseColor("#e6e6e6"));
                    qauntityEt.setEnabled((false));
                    checkSaveEnable();
                }


            }
        });
        return tempView;
    }

    /**
     * Returns false and shows a toast only when end is strictly before start; equal times pass.
     */
    private boolean validateEndTime(DateTime startTime, DateTime endTime){

        if (endTime.isBefore(startTime)) {
            Toast.makeText(getApplicationContext(), "can't set before start time", Toast.LENGTH_SHORT).show();
            return false;
        } else {
            return true;
        }
    }

    /**
     * Opens a date dialog on arg, or on today when arg is null. From Lollipop on, the dialog uses
     * the platform Material dialog theme. The listener receives a zero-based month, as
     * Calendar.set expects.
     */
    private void showDatePicker(Calendar arg, DatePickerDialog.OnDateSetListener listener) {
        Calendar c = null;
        if (arg == null) {
            c = Calendar.getInstance();
        } else {
            c = arg;
        }
        Dialog dialog = null;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            dialog = new DatePickerDialog(new ContextThemeWrapper(this, android.R.style.Theme_Material_Dialog), listener, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DATE));
        } else {
            dialog = new DatePickerDialog(this, listener, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DATE));
        }
        showDialog(dialog);
    }

    /**
     * Each vendor type button selects its form, hides the other and creates seller if none exists.
     * So seller.type follows the last tap: 0 for private, 1 for business. The free and paid
     * buttons each append a new ticket row.
     */
    private void setButtons(){
        privateVendorBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                privateVendorBtn.setSelected(true);
                businessVendorBtn.setSelected(false);
                privateVendorField.setVisibility(View.VISIBLE);
                businessVendorField.setVisibility(View.GONE);
                if(seller==null){
                    seller=new SellerBindingModel();
                }
                seller.type=0;
                checkSaveEnable();
            }
        });
        businessVendorBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                privateVendorBtn.setSelected(false);
                businessVendorBtn.setSelected(true);
                privateVendorField.setVisibility(View.GONE);
                businessVendorField.setVisibility(View.VISIBLE);
                if(seller==null){
                    seller=new SellerBindingModel();
                }
                seller.type=1;
                checkSaveEnable();
            }
        });
        freeTicketBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addTicket(true);
            }
        });
        paidTicketBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addTicket(false);
            }
        });
    }

    /**
     * Appends a ticket at the end of tickets, so its index is size - 1, then builds its row and
     * watchers and refreshes the vendor fields and save state. New rows get their watchers here;
     * loaded rows get them in bindTicketDataWithView.
     */
    private void addTicket(boolean isFree){
        TicketBindingModel ticket = new TicketBindingModel();
        ticket.isFree=isFree;
        tickets.add(ticket);
        bindTextWatchWithView(addTicketView(tickets.size()-1));
        setVendorViewVisible();
        checkSaveEnable();
    }
    /**
     * Counts tickets whose row is in dataViewSet, is VISIBLE and is not deleted. Removed rows keep
     * VISIBLE in the map, which is why action is checked too. With at least one counted ticket,
     * the vendor form shows, and the bank part shows when the server seller requires it or any
     * counted ticket is paid. With none, the vendor form shows in full only when the server seller
     * requires a bank account; otherwise it hides.
     */
    private void setVendorViewVisible(){
        int count=0;
        boolean needBankAccount = false;
        for(int i=0;i<tickets.size();i++){
                if(dataViewSet.containsKey(i)&&dataViewSet.get(i)!=null){
                    if(dataViewSet.get(i).getVisibility()==View.VISIBLE){
                        if(tickets.get(i).action!=2){
                            count++;
                            if(!tickets.get(i).isFree){
                                needBankAccount=true;
                            }
                        }
                    }
                }

        }
        if(count>0){
            vendorField.setVisibility(View.VISIBLE);
            if(sellerDataFromServer!=null&&sellerDataFromServer.bankAccountRequired){
                vendorField.setVisibility(View.VISIBLE);
                vendor_address_divider.setVisibility(View.VISIBLE);
                vendor_email_divider.setVisibility(View.VISIBLE);
                vendor_account_field.setVisibility(View.VISIBLE);
            }else if(needBankAccount){
                vendorField.setVisibility(View.VISIBLE);
                vendor_address_divider.setVisibility(View.VISIBLE);
                vendor_email_divider.setVisibility(View.VISIBLE);
                vendor_account_field.setVisibility(View.VISIBLE);
            }
            else{
                vendor_address_divider.setVisibility(View.GONE);
                vendor_email_divider.setVisibility(View.GONE);
                vendor_account_field.setVisibility(View.GONE);
            }

        }else{
            if(sellerDataFromServer!=null&&sellerDataFromServer.bankAccountRequired){
                vendorField.setVisibility(View.VISIBLE);
                vendor_address_divider.setVisibility(View.VISIBLE);
                vendor_email_divider.setVisibility(View.VISIBLE);
                vendor_account_field.setVisibility(View.VISIBLE);
            }else{
                vendorField.setVisibility(View.GONE);
            }

        }
    }
    /**
     * Birthdate taken from the incoming seller data in onCreate.
     */
    DateTime birtDay;
    /**
     * Seller as received from the intent; null when none was sent. Its bankAccountRequired flag
     * makes setVendorViewVisible show the bank fields.
     */
    SellerModel sellerDataFromServer;
    /**
     * Copies the received seller into a new SellerBindingModel, including the bank account only
     * when present, then shows it in the form.
     */
    private void bindSellerData(SellerModel data){
        seller = new SellerBindingModel();
        if(data.bankAccount!=null) {
            BankAccountBindingModel bBindModel = new BankAccountBindingModel();
            bBindModel.bankName=data.bankAccount.bankName;
            bBindModel.holderName=data.bankAccount.holderName;
            bBindModel.accountNumber=data.bankAccount.accountNumber;


            seller.bankAccount=bBindModel;
        }
        seller.type=data.type;
        seller.gender=data.gender;
        seller.birthdate=data.birthdate;
        seller.phoneNumber=data.phoneNumber;

        seller.email=data.email;
        seller.name=data.name;

        seller.businessExecutiveName=data.businessExecutiveName;
        seller.businessRegistrationNumber=data.businessRegistrationNumber;
        seller.businessAddress=data.businessAddress;

        bindSellerWithView();
    }

    /**
     * Shows seller in the form that matches its type: type 0 fills the private fields and any
     * other value the business ones. For type 0, seller.birthdate must be non-null, since it is
     * formatted directly. Gender 1 selects male and 2 selects female; any other value leaves both
     * buttons as they are.
     */
    private void bindSellerWithView(){
        if(seller.type==0){
            privateVendorBtn.setSelected(true);
            businessVendorBtn.setSelected(false);
            privateVendorField.setVisibility(View.VISIBLE);
            businessVendorField.setVisibility(View.GONE);

            vendor_private_name.setText(seller.name);

            String birthday = ComeUpApp.getInstance().getBirthDayFormat().format(seller.birthdate.toDate());
            vendor_private_birthdate.setText(birthday);
            vendor_private_email.setText(seller.email);
            vendor_private_phone.setText(seller.phoneNumber);
            if(seller.gender==1){
                private_male_btn.setTypeface(ComeUpApp.getInstance().getBaseBoldFont());
                private_male_btn.setTextColor(Color.parseColor("#4d4d4d"));
                private_femail_btn.setTypeface(ComeUpApp.getInstance().getBaseFont());
                private_femail_btn.setTextColor(Color.parseColor("#e6e6e6"));
                private_femail_btn.setSelected(false);
                private_male_btn.setSelected(true);
            }
            else if(seller.gender==2){
                private_femail_btn.setTypeface(ComeUpApp.getInstance().getBaseBoldFont());
                private_femail_btn.setTextColor(Color.parseColor("#4d4d4d"));
                private_male_btn.setTypeface(ComeUpApp.getInstance().getBaseFont());
                private_male_btn.setTextColor(Color.parseColor("#e6e6e6"));
                private_femail_btn.setSelected(true);
                private_male_btn.setSelected(false);
            }

        }else{
            privateVendorBtn.setSelected(false);
            businessVendorBtn.setSelected(true);
            privateVendorField.setVisibility(View.GONE);
            businessVendorField.setVisibility(View.VISIBLE);
            vendor_business_name.setText(seller.name);
            vendor_business_excutive_name.setText(seller.businessExecutiveName);
            vendor_business_email.setText(seller.email);
            vendor_business_phone.setText(seller.phoneNumber);
            vendor_business_reg_number.setText(seller.businessRegistrationNumber);
            vendor_business_address.setText(seller.businessAddress);

        }

        // Bank fields are filled only when an account exists; setVendorViewVisible then decides
        // whether they show.
        if(seller.bankAccount!=null){

            vendor_account_name.setText(seller.bankAccount.bankName);
            vendor_account_holder.setText(seller.bankAccount.holderName);
            vendor_account_number.setText(seller.bankAccount.accountNumber);
        }

        setVendorViewVisible();
    }
    /**
     * Builds a new seller from the form on each call, without touching the seller field; a null
     * seller counts as private. For a private seller, an unparsable birthdate leaves birthdate
     * null, and gender is 2 when the female button is selected and 1 otherwise. A business seller
     * gets the current time as birthdate. The bank account is read only while its fields are
     * visible.
     */
    private SellerBindingModel getSellerFromView(){
        SellerBindingModel returnValue= new SellerBindingModel();
        if(seller==null||seller.type==0){
            returnValue.type=0;
            returnValue.name=vendor_private_name.getText().toString();
            try{
                String rowBirthDayText=vendor_private_birthdate.getText().toString();
                Date birthDayCon = ComeUpApp.getInstance().getBirthDayFormat().parse(rowBirthDayText);
                returnValue.birthdate=new DateTime(birthDayCon);
            }catch (Exception e){
                e.printStackTrace();
            }
            if(private_femail_btn.isSelected()){
                returnValue.gender=2;
            }else {
                returnValue.gender=1;
            }
            returnValue.phoneNumber=vendor_private_phone.getText().toString();
            returnValue.email=vendor_private_email.getText().toString();
        }else {
            returnValue.type=1;
            returnValue.birthdate=new DateTime();
            returnValue.name=vendor_business_name.getText().toString();
            returnValue.businessExecutiveName=vendor_business_excutive_name.getText().toString();
            returnValue.businessRegistrationNumber=vendor_business_reg_number.getText().toString();
            returnValue.businessAddress=vendor_business_address.getText().toString();
            returnValue.phoneNumber=vendor_business_phone.getText().toString();
            returnValue.email=vendor_business_email.getText().toString();
        }
        if(vendor_account_field.getVisibility()==View.VISIBLE){
            returnValue.bankAccount=new BankAccountBindingModel();
            returnValue.bankAccount.accountNumber=vendor_account_number.getText().toString();
            returnValue.bankAccount.holderName=vendor_account_holder.getText().toString();
            returnValue.bankAccount.bankName=vendor_account_name.getText().toString();
        }else{
            returnValue.bankAccount=null;
        }
        return returnValue;
    }
    /**
     * Builds the ticket list to send. A deleted ticket (action 2) is passed on as stored when its
     * id is non-zero and dropped when it is 0. Every other ticket that has a row is rebuilt from
     * the row's text, keeping id, action, flags, limits and times from the stored ticket.
     */
    private ArrayList<TicketBindingModel> getTicketFormView(){
        ArrayList<TicketBindingModel> ticketLists = new ArrayList<>();
        for(int i=0;i<tickets.size();i++){
            TicketBindingModel t = tickets.get(i);
            if(t.action==2) {
                if(t.id!=0) {
                    ticketLists.add(t);
                }
            }else if(dataViewSet.containsKey(i)){
                    View v = dataViewSet.get(i);
                    TicketBindingModel temp = new TicketBindingModel();
                    temp.action=t.action;

                    temp.id=t.id;

                    temp.title=((EditText)v.findViewById(R.id.ticketName)).getText().toString();

                    temp.isFree=t.isFree;

                    temp.isFixTicket=t.isFixTicket;
                if(!temp.isFree) {
                    // The price field shows thousands, so the grouping commas and the ₩ sign are
                    // removed and the value is multiplied by 1000.
                    String tPrice = ((EditText)v.findViewById(R.id.ticket_paid_price)).getText().toString().replace(",","").replaceAll("₩","");
                    // An empty price is sent as 15000. Otherwise, for example, ₩1,234 becomes 1234
                    // and movePointRight(3) gives 1234000.
                    if(!TextTool.isEmpty(tPrice)){
                        tPrice=new BigDecimal(tPrice).movePointRight(3).toPlainString();
                    }else{
                        tPrice="15000";
                    }
                    temp.price = Double.parseDouble(tPrice);
                }

                // A non-empty quantity other than the text "null" switches to inventory method 1
                // with that stock; otherwise the method is 0 and stockQuantity stays unset.
                String tStock =((EditText) v.findViewById(R.id.ticket_quantity)).getText().toString();

                if(!TextTool.isEmpty(tStock)&&!tStock.equals("null")) {
                    temp.manageInventoryMethod = 1;
                    temp.stockQuantity = Integer.parseInt(tStock);
                }else{
                    temp.manageInventoryMethod=0;
                }



                // The order limit label is parsed back to an int when it is not empty.
                String order =((TextView) v.findViewById(R.id.ticketOderLimit)).getText().toString();

                if(!TextTool.isEmpty(order)) {
                    temp.orderMaxQuantity = Integer.parseInt(order);
                }

                    temp.orderMinQuantity=t.orderMinQuantity;

                        temp.hide=t.hide;
                        temp.isSold=t.isSold;

                    temp.minStockQuantity=t.minStockQuantity;


                    temp.description=((EditText)v.findViewById(R.id.ticketAddtionalInfo)).getText().toString();

                    temp.availableStartTime=t.availableStartTime;
                    temp.availableEndTime=t.availableEndTime;


                    ticketLists.add(temp);


                }
            }

        return ticketLists;
    }
    /**
     * Called after each edit that can change the outcome, so the button always reflects the
     * current views.
     */
    private void checkSaveEnable(){
        saveBtn.setEnabled(isSaveEnable());
    }
    /**
     * Rebuilds seller and tickets from the views on each call. While the vendor form shows, name,
     * email and phone are required. Business sellers also need executive name, registration number
     * and address, and visible bank fields must all be filled. Every listed ticket also needs a
     * title; a deleted ticket with an id is checked against its stored title.
     */
    private boolean isSaveEnable(){
        if( vendorField.getVisibility()==View.VISIBLE){
            SellerBindingModel tempSeller =getSellerFromView();
            if(tempSeller!=null){
                if(TextTool.isEmpty(tempSeller.name)||TextTool.isEmpty(tempSeller.email)||TextTool.isEmpty(tempSeller.phoneNumber)){
                    return false;
                }
                if(tempSeller.type!=0){
                    if(TextTool.isEmpty(tempSeller.businessExecutiveName)||TextTool.isEmpty(tempSeller.businessRegistrationNumber)||TextTool.isEmpty(tempSeller.businessAddress)){
                        return false;
                    }
                }
                if(vendor_account_field.getVisibility()==View.VISIBLE) {
                    if (tempSeller.bankAccount != null) {
                        if (TextTool.isEmpty(tempSeller.bankAccount.accountNumber) || TextTool.isEmpty(tempSeller.bankAccount.bankName) || TextTool.isEmpty(tempSeller.bankAccount.holderName)) {
                            return false;
                        }
                    }
                }
            }
        }
        ArrayList<TicketBindingModel> tempTickets=getTicketFormView();
        if(tempTickets!=null&&tempTickets.size()>0){
            for(TicketBindingModel t:tempTickets){
                if(t.action==2&&t.id==0){
                    continue;
                }
                if(!TextTool.isEmpty(t.title)){
                    continue;
                }
                else {
                    return false;
                }
            }
        }

        return true;
    }

    /**
     * Calendars shared by all rows for the start and end pickers. Each is created on first use and
     * keeps its last value across rows.
     */
    Calendar startTempCal;
    Calendar endTempCal;
    /**
     * Opens a time dialog on the hour of arg, or of now when arg is null, always starting at
     * minute 0. It uses 12- or 24-hour mode following the device setting.
     */
    private void showTimePicker(Calendar arg, TimePickerDialog.OnTimeSetListener listener) {
        Calendar c = null;
        if (arg == null) {
            c = Calendar.getInstance();
        } else {
            c = arg;
        }
        Dialog dialog = null;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            dialog = new TimePickerDialog(new ContextThemeWrapper(this, android.R.style.Theme_Material_Dialog), listener, c.get(Calendar.HOUR_OF_DAY), 0, DateFormat.is24HourFormat(this));
        } else {
            dialog = new TimePickerDialog(this, listener, c.get(Calendar.HOUR_OF_DAY), 0, DateFormat.is24HourFormat(this));
        }
        showDialog(dialog);
    }

    /**
     * Fills each non-deleted row from its stored ticket. Fixed tickets get title and price locked,
     * and quantity too when stock is missing or not positive. The price is divided by 1000 for
     * display; for example, 1234000 shows as ₩1,234. Hidden tickets get the same colours and
     * disabled fields as the hide button sets.
     */
    private void bindTicketDataWithView(){
        if(tickets!=null&&tickets.size()>0){
            for(int i=0;i<tickets.size();i++){
                TicketBindingModel t = tickets.get(i);
                if(t.action!=2&&dataViewSet.containsKey(i)){
                    View tempView = dataViewSet.get(i);

                    final EditText titleEt = (EditText) tempView.findViewById(R.id.ticketName);

                    final TextView priceLabel = (TextView)tempView.findViewById(R.id.item_addticket_priceLabel);

                    final EditText priceEt = (EditText) tempView.findViewById(R.id.ticket_paid_price);

                    final TextView priceMinLabel = (TextView)tempView.findViewById(R.id.ticket_paid_min_price);

                    final TextView qauntityLabel = (TextView)tempView.findViewById(R.id.ticket_quantity_label);

                    final ImageButton optionBtn = (ImageButton)tempView.findViewById(R.id.ticketOptionBtn);

                    final LinearLayout optionField = (LinearLayout)tempView.findViewById(R.id.ticketOptionField);

                    final EditText qauntityEt = (EditText) tempView.findViewById(R.id.ticket_quantity);

                    final TextView ticketOrder = (TextView)tempView.findViewById(R.id.ticketOderLimit);

                    final ImageButton hideBtn = (ImageButton)tempView.findViewById(R.id.ticketHideBtn);

                    final EditText addInfo = (EditText)tempView.findViewById(R.id.ticketAddtionalInfo);


                    if(t.isFixTicket){
                        titleEt.setEnabled(false);
                        titleEt.setTypeface(ComeUpApp.getInstance().getBaseBoldFont());
                        priceEt.setEnabled(false);
                        priceEt.setTypeface(ComeUpApp.getInstance().getBaseBoldFont());

                        titleEt.setTextColor(Color.parseColor("#e6e6e6"));
                        priceEt.setTextColor(Color.parseColor("#e6e6e6"));

                        if(t.stockQuantity==null||t.stockQuantity<=0){

                            qauntityEt.setEnabled(false);
                            qauntityEt.setTypeface(ComeUpApp.getInstance().getBaseBoldFont());
                            qauntityEt.setTextColor(Color.parseColor("#e6e6e6"));

                        }

                    }
                    if(!TextTool.isEmpty(t.description)){
                        addInfo.setText(t.description);
                    }

                    titleEt.setText(t.title);
                    if(t.price!=null) {
                        double p = t.price/1000;
                        String price = "₩"+df.format(p);
                        priceEt.setText(price);
                    }
                    if(t.stockQuantity!=null&&t.stockQuantity>0) {
                        qauntityEt.setText(String.valueOf(t.stockQuantity));
                    }
                    if(t.orderMaxQuantity!=null) {
                        ticketOrder.setText(String.valueOf(t.orderMaxQuantity));
                    }

                    TextView tStart = (TextView) tempView.findViewById(R.id.ticket_sell_Start);


                    if(t.availableStartTime!=null) {
                        tStart.setText(ComeUpApp.getInstance().getStartTimeFormat().format(t.availableStartTime.toDate()));
                    }

                    TextView tEnd = (TextView) tempView.findViewById(R.id.ticket_sell_end);

                    if(t.availableEndTime!=null) {
                        tEnd.setText(ComeUpApp.getInstance().getStartTimeFormat().format(t.availableEndTime.toDate()));
                    }





                    if (t.hide) {
                        hideBtn.setSelected(true);
                        optionField.setVisibility(View.GONE);

                        tickets.get((Integer) tempView.getTag()).hide = true;
                        optionBtn.setEnabled(false);
                        titleEt.setTextColor(Color.parseColor("#e6e6e6"));
                        titleEt.setEnabled(false);

                        priceLabel.setTextColor(Color.parseColor("#e6e6e6"));
                        priceEt.setTextColor(Color.parseColor("#e6e6e6"));
                        priceEt.setEnabled(false);
                        priceMinLabel.setTextColor(Color.parseColor("#e6e6e6"));

                        qauntityLabel.setTextColor(Color.parseColor("#e6e6e6"));
                        qauntityEt.setTextColor(Color.parseColor("#e6e6e6"));
                        qauntityEt.setEnabled((false));


                    }

                    // Watchers are attached only after the fields are filled, so loading the price
                    // does not pass through the price formatter or the save check.
                    bindTextWatchWithView(tempView);








                }
            }
        }
    }
    /**
     * Attaches the save check to the title and additional info fields, and a formatting watcher to
     * the price field.
     */
    private void bindTextWatchWithView(View tempView){
        EditText titleEt = (EditText) tempView.findViewById(R.id.ticketName);
        titleEt.addTextChangedListener(checkWatcher);

        final EditText priceEt = (EditText) tempView.findViewById(R.id.ticket_paid_price);
        priceEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            // Reformats the price on every change. Commas and ₩ are stripped and the number is
            // re-rendered with df behind ₩; for example, typing 4 after ₩123 gives 1234 and shows
            // ₩1,234. The watcher removes itself while rewriting so setText does not trigger it
            // again, and the cursor goes to the end. Input that is empty after stripping is
            // cleared.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String row = s.toString().replaceAll(",","").replaceAll("₩","");
                if(row.length()>0){

                    String price = "₩"+df.format(Double.parseDouble(row));
                    priceEt.removeTextChangedListener(this);
                    priceEt.setText(price);
                    priceEt.setSelection(price.length());
                    priceEt.addTextChangedListener(this);
                }
                else{
                    priceEt.removeTextChangedListener(this);
                    priceEt.setText("");
                    priceEt.addTextChangedListener(this);
                }
                checkSaveEnable();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        EditText infoEt = (EditText)tempView.findViewById(R.id.ticketAddtionalInfo);

        infoEt.addTextChangedListener(checkWatcher);
    }
}
