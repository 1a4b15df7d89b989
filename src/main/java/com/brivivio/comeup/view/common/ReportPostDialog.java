/*
 * Report dialog built on a titled two-button input base. onCreate fills in the title and the
 * cancel and send labels, and isNullMessage lets the caller reject a blank report.
 */
package com.brivivio.comeup.view.common;

import android.content.Context;
import android.os.Bundle;

import com.brivivio.comeup.R;
import com.brivivio.comeup.view.common.basedialog.TitleTwoButtonInputDialog;

public class ReportPostDialog extends TitleTwoButtonInputDialog {

	public ReportPostDialog( Context context ) {
		super(context);
	}

	public boolean isNullMessage(){
		// Trims first, so input of only spaces counts as empty and returns true.
		return inputField.getText().toString().trim().length() <= 0;
	}

	@Override
	protected void onCreate( Bundle savedInstanceState ) {
		super.onCreate( savedInstanceState );
		setTitle( getContext().getString( R.string.msg_Report ) );
		setLeftButtonText( getContext().getString( R.string.cancel ) );
		setRightButtonText( getContext().getString( R.string.send ) );
		setIsBackGroundCancel( true );
	}
}
