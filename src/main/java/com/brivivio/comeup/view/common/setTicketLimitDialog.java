/*
 * Picker dialog offering the counts 1 to 10. The constructor sets the layout and binds the views,
 * and setDefault fills the container with one row per number. Tapping a row reports its number to
 * the listener and closes the dialog, while tapping the background or cancel closes it with no
 * report.
 */
package com.brivivio.comeup.view.common;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brivivio.comeup.R;

public class setTicketLimitDialog extends Dialog{

    AdapterView.OnItemClickListener listener;

    public void setOnitemClickListener( AdapterView.OnItemClickListener listener ) {
        this.listener = listener;
    }

    Context con;

    @Bind(R.id.dialog_spinner_item_field)
    LinearLayout itemField;

    @OnClick( R.id.background )
    public void dismissBackGround() {
        dismiss();
    }

    /**
     * Its listener makes the frame consume taps, so with the frame inside the background they do
     * not fall through and dismiss the dialog.
     */
    @OnClick( R.id.frame )
    public void preventFrameClick() {
    }

    @OnClick( R.id.cancelBtn )
    public void cancelDialog() {
        this.dismiss();
    }

    public setTicketLimitDialog( Context context ) {
        super(context);
        setContentView(R.layout.dialog_custom_spinner );
        ButterKnife.bind(this);

        con = context;
    }

    @Override
    protected void onCreate( Bundle savedInstanceState ) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Needs the container bound by the constructor. Each call appends ten more rows, so calling it
     * twice shows 1 to 10 twice.
     */
    public void setDefault() {

        LayoutInflater inflater = LayoutInflater.from(con);
        for( int itemNumber = 1; itemNumber < 11; ++itemNumber ) {
            // With a null root the row's own layout params are not applied, and addView gives it
            // the container's defaults.
            View v = inflater.inflate(R.layout.item_spinner_t_count,null,false);

            final TextView item = (TextView) v.findViewById(R.id.itemText);
            item.setTextColor( Color.parseColor( "#24b6e2" ) );
            final int finalItemNumber = itemNumber;
            item.setText(String.valueOf(itemNumber));
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if( listener != null ) {
                        // The parent is null, and position and id both carry the chosen number
                        // itself rather than a zero-based index: tapping "3" passes 3 and 3.
                        listener.onItemClick( null,v, finalItemNumber, finalItemNumber );
                    }
                    // Dismisses even when no listener is set.
                    dismiss();
                }
            });
            itemField.addView(v);
        }
    }
}
