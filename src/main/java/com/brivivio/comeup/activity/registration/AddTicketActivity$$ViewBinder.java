/*
 * Connects each widget field of AddTicketActivity to its view in a layout, and later clears those
 * fields again. bind looks up every id in source through the ButterKnife Finder and casts the view
 * to the field's declared type, then assigns it. unbind sets the same fields back to null. The
 * activity's fields are package-visible so these assignments can reach them. bind must run before
 * any activity code touches the widgets, and unbind after the last such use.
 */
package com.brivivio.comeup.activity.registration;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brivivio.comeup.R;
import com.brivivio.comeup.view.common.fontview.NotoEditText;

/**
 * Typed on AddTicketActivity or a subclass of it, so the same binder serves any T that inherits
 * these fields.
 */
public class AddTicketActivity$$ViewBinder<T extends com.brivivio.comeup.activity.registration.AddTicketActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of calls finds the view for an id in source, then casts it to the field's type. The
   * quoted text only names the field in the error raised when a required view is missing or has
   * the wrong class. A failure stops the method at that field, so the fields after it are left
   * unset.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The two LinearLayout containers hold the private and business seller forms, which the
    // activity shows one at a time.
    view = (View) finder.findRequiredView(source, R.id.privateVendorField, "field 'privateVendorField'");
    target.privateVendorField = (LinearLayout) finder.castView(view, R.id.privateVendorField, "field 'privateVendorField'");
    view = (View) finder.findRequiredView(source, R.id.businessVendorField, "field 'businessVendorField'");
    target.businessVendorField = (LinearLayout) finder.castView(view, R.id.businessVendorField, "field 'businessVendorField'");
    view = (View) finder.findRequiredView(source, R.id.privateVendorBtn, "field 'privateVendorBtn'");
    target.privateVendorBtn = (TextView) finder.castView(view, R.id.privateVendorBtn, "field 'privateVendorBtn'");
    view = (View) finder.findRequiredView(source, R.id.businessVendorBtn, "field 'businessVendorBtn'");
    target.businessVendorBtn = (TextView) finder.castView(view, R.id.businessVendorBtn, "field 'businessVendorBtn'");
    view = (View) finder.findRequiredView(source, R.id.ticketInfoField, "field 'ticketInfoField'");
    target.ticketInfoField = (LinearLayout) finder.castView(view, R.id.ticketInfoField, "field 'ticketInfoField'");
    view = (View) finder.findRequiredView(source, R.id.freeTicketBtn, "field 'freeTicketBtn'");
    target.freeTicketBtn = (LinearLayout) finder.castView(view, R.id.freeTicketBtn, "field 'freeTicketBtn'");
    view = (View) finder.findRequiredView(source, R.id.paidTicketBtn, "field 'paidTicketBtn'");
    target.paidTicketBtn = (LinearLayout) finder.castView(view, R.id.paidTicketBtn, "field 'paidTicketBtn'");
    view = (View) finder.findRequiredView(source, R.id.vendorField, "field 'vendorField'");
    target.vendorField = (LinearLayout) finder.castView(view, R.id.vendorField, "field 'vendorField'");
    view = (View) finder.findRequiredView(source, R.id.saveBtn, "field 'saveBtn'");
    target.saveBtn = (TextView) finder.castView(view, R.id.saveBtn, "field 'saveBtn'");
    // This id comes from the shared action bar layout rather than from this screen's own ids, so
    // the layout passed as source must include that action bar.
    view = (View) finder.findRequiredView(source, R.id.cu_view_actionbar_field_common_backBtn, "field 'backBtn'");
    target.backBtn = (ImageButton) finder.castView(view, R.id.cu_view_actionbar_field_common_backBtn, "field 'backBtn'");
    // The seller and bank inputs are bound as NotoEditText, so castView checks against that class.
    // A view of another class under one of these ids fails the cast.
    view = (View) finder.findRequiredView(source, R.id.vendor_account_holder, "field 'vendor_account_holder'");
    target.vendor_account_holder = (NotoEditText) finder.castView(view, R.id.vendor_account_holder, "field 'vendor_account_holder'");
    view = (View) finder.findRequiredView(source, R.id.vendor_account_name, "field 'vendor_account_name'");
    target.vendor_account_name = (NotoEditText) finder.castView(view, R.id.vendor_account_name, "field 'vendor_account_name'");
    view = (View) finder.findRequiredView(source, R.id.vendor_account_number, "field 'vendor_account_number'");
    target.vendor_account_number = (NotoEditText) finder.castView(view, R.id.vendor_account_number, "field 'vendor_account_number'");
    view = (View) finder.findRequiredView(source, R.id.vendor_business_email, "field 'vendor_business_email'");
    target.vendor_business_email = (NotoEditText) finder.castView(view, R.id.vendor_business_email, "field 'vendor_business_email'");
    view = (View) finder.findRequiredView(source, R.id.vendor_business_excutive_name, "field 'vendor_business_excutive_name'");
    target.vendor_business_excutive_name = (NotoEditText) finder.castView(view, R.id.vendor_business_excutive_name, "field 'vendor_business_excutive_name'");
    view = (View) finder.findRequiredView(source, R.id.vendor_business_address, "field 'vendor_business_address'");
    target.vendor_business_address = (NotoEditText) finder.castView(view, R.id.vendor_business_address, "field 'vendor_business_address'");
    view = (View) finder.findRequiredView(source, R.id.vendor_business_phone, "field 'vendor_business_phone'");
    target.vendor_business_phone = (NotoEditText) finder.castView(view, R.id.vendor_business_phone, "field 'vendor_business_phone'");
    view = (View) finder.findRequiredView(source, R.id.vendor_business_reg_number, "field 'vendor_business_reg_number'");
    target.vendor_business_reg_number = (NotoEditText) finder.castView(view, R.id.vendor_business_reg_number, "field 'vendor_business_reg_number'");
    view = (View) finder.findRequiredView(source, R.id.vendor_business_name, "field 'vendor_business_name'");
    target.vendor_business_name = (NotoEditText) finder.castView(view, R.id.vendor_business_name, "field 'vendor_business_name'");
    view = (View) finder.findRequiredView(source, R.id.vendor_private_birthdate, "field 'vendor_private_birthdate'");
    target.vendor_private_birthdate = (NotoEditText) finder.castView(view, R.id.vendor_private_birthdate, "field 'vendor_private_birthdate'");
    view = (View) finder.findRequiredView(source, R.id.vendor_private_email, "field 'vendor_private_email'");
    target.vendor_private_email = (NotoEditText) finder.castView(view, R.id.vendor_private_email, "field 'vendor_private_email'");
    view = (View) finder.findRequiredView(source, R.id.vendor_private_name, "field 'vendor_private_name'");
    target.vendor_private_name = (NotoEditText) finder.castView(view, R.id.vendor_private_name, "field 'vendor_private_name'");
    view = (View) finder.findRequiredView(source, R.id.vendor_private_phone, "field 'vendor_private_phone'");
    target.vendor_private_phone = (NotoEditText) finder.castView(view, R.id.vendor_private_phone, "field 'vendor_private_phone'");
    // Here the id and the field name differ: the view with id vendor_private_female goes into
    // private_femail_btn, and the description string uses the field name.
    view = (View) finder.findRequiredView(source, R.id.vendor_private_female, "field 'private_femail_btn'");
    target.private_femail_btn = (TextView) finder.castView(view, R.id.vendor_private_female, "field 'private_femail_btn'");
    // In the same way, the view with id vendor_private_male fills private_male_btn.
    view = (View) finder.findRequiredView(source, R.id.vendor_private_male, "field 'private_male_btn'");
    target.private_male_btn = (TextView) finder.castView(view, R.id.vendor_private_male, "field 'private_male_btn'");
    view = (View) finder.findRequiredView(source, R.id.vendor_account_field, "field 'vendor_account_field'");
    target.vendor_account_field = (LinearLayout) finder.castView(view, R.id.vendor_account_field, "field 'vendor_account_field'");
    view = (View) finder.findRequiredView(source, R.id.vendor_email_divider, "field 'vendor_email_divider'");
    target.vendor_email_divider = (LinearLayout) finder.castView(view, R.id.vendor_email_divider, "field 'vendor_email_divider'");
    view = (View) finder.findRequiredView(source, R.id.vendor_address_divider, "field 'vendor_address_divider'");
    target.vendor_address_divider = (LinearLayout) finder.castView(view, R.id.vendor_address_divider, "field 'vendor_address_divider'");
    view = (View) finder.findRequiredView(source, R.id.vendor_private_birthdayField, "field 'vendor_private_birthdayField'");
    target.vendor_private_birthdayField = (LinearLayout) finder.castView(view, R.id.vendor_private_birthdayField, "field 'vendor_private_birthdayField'");
    // sellingTerm is the label whose text the activity turns into a spannable with a clickable
    // terms link.
    view = (View) finder.findRequiredView(source, R.id.sellingTerm, "field 'sellingTerm'");
    target.sellingTerm = (TextView) finder.castView(view, R.id.sellingTerm, "field 'sellingTerm'");
  }

  /**
   * Drops every reference set in bind, in the same order, so the activity no longer holds its
   * views. After this call any use of these fields meets null.
   */
  @Override public void unbind(T target) {
    target.privateVendorField = null;
    target.businessVendorField = null;
    target.privateVendorBtn = null;
    target.businessVendorBtn = null;
    target.ticketInfoField = null;
    target.freeTicketBtn = null;
    target.paidTicketBtn = null;
    target.vendorField = null;
    target.saveBtn = null;
    target.backBtn = null;
    target.vendor_account_holder = null;
    target.vendor_account_name = null;
    target.vendor_account_number = null;
    target.vendor_business_email = null;
    target.vendor_business_excutive_name = null;
    target.vendor_business_address = null;
    target.vendor_business_phone = null;
    target.vendor_business_reg_number = null;
    target.vendor_business_name = null;
    target.vendor_private_birthdate = null;
    target.vendor_private_email = null;
    target.vendor_private_name = null;
    target.vendor_private_phone = null;
    target.private_femail_btn = null;
    target.private_male_btn = null;
    target.vendor_account_field = null;
    target.vendor_email_divider = null;
    target.vendor_address_divider = null;
    target.vendor_private_birthdayField = null;
    target.sellingTerm = null;
  }
}
