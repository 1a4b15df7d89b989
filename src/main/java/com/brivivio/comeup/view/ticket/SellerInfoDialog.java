/*
 * Shows a dialog with a seller's contact details as one multi-line text. The constructor inflates
 * dialog_event_host and binds seller_tv, so setSeller can be called any time after construction.
 * setSeller builds the text from a SellerModel, and onClick closes the dialog when the background
 * or the frame is tapped.
 */
package com.brivivio.comeup.view.ticket;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brivivio.comeup.R;
import com.brivivio.comeup.model.server.ticket.SellerModel;
import com.brivivio.comeup.utils.TextTool;

public class SellerInfoDialog extends Dialog {

    @Bind(R.id.seller_tv)
    TextView seller_tv;

    Context con;

    public SellerInfoDialog(Context context) {
        super(context);

        setContentView(R.layout.dialog_event_host);
        ButterKnife.bind(this);


        // con is kept for the string lookup in setSeller's business branch.
        con = context;
    }

    public void setSeller(SellerModel sm) {

        String sellerInfo = "";
        // Type 0 shows name, email and phone. Any other type also adds the executive line and the
        // business address. Each part is skipped when empty and ends with a newline unless it is
        // the last possible part, so a type-0 seller with only a name and an email yields
        // "name\nemail\n", with a trailing break.
        if ( sm.type == 0 ) {

            if(!TextTool.isEmpty(sm.name)) {
                sellerInfo += sm.name + "\n";
            }

            if(!TextTool.isEmpty(sm.email)) {
                sellerInfo += sm.email + "\n";
            }

            if(!TextTool.isEmpty(sm.phoneNumber)) {
                sellerInfo += sm.phoneNumber;
            }

        } else {

            if(!TextTool.isEmpty(sm.name)) {
                sellerInfo += sm.name + "\n";
            }

            if(!TextTool.isEmpty(sm.businessExecutiveName)) {
                sellerInfo += "(" + con.getString(R.string.msg_popup_sellerinfo_biz)
                        + sm.businessExecutiveName + ")" + "\n";
            }

            if(!TextTool.isEmpty(sm.email)) {
                sellerInfo += sm.email + "\n";
            }

            if(!TextTool.isEmpty(sm.phoneNumber)) {
                sellerInfo += sm.phoneNumber + "\n";
            }

            if(!TextTool.isEmpty(sm.businessAddress)) {
                sellerInfo += sm.businessAddress;
            }


        }

        seller_tv.setText(sellerInfo);
    }

    @OnClick({R.id.background,R.id.frame})
    public void onClick() {
        this.dismiss();
    }
}
