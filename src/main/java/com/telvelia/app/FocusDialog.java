/*
 * Dialog whose observable fields back a data-bound layout. A binding adapter forwards an
 * EditText's focus changes to onFocusChanged, which switches borderResId between a focused and a
 * default border drawable. None of the observable fields is initialized in this class, so
 * borderResId must be assigned before focus changes.
 */
package com.telvelia.app;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import androidx.databinding.BindingAdapter;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import telvelia.vivocloudbi.app.R;

public class FocusDialog extends Dialog {
	public abstract class ClickHandler implements android.view.View.OnClickListener {
		
	}
	
	/**
	 * Used from layouts through the setOnFocusChange attribute; replaces any focus listener
	 * already set on the view.
	 */
	@BindingAdapter("setOnFocusChange")
	public static void bindFocusListener(EditText view, final FocusDialog dialog) {
		view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View view, boolean hasFocus) {
				dialog.onFocusChanged(hasFocus);
			}
		});
	}
	public ClickHandler clickListener;
	public ObservableInt borderResId;
	public ObservableField<String> titleText;
	public ObservableField<String> inputText;
	
	public void onFocusChanged(boolean focused) {
		if(focused) {
			borderResId.set(R.drawable.edittext_white_focus);
		} else {
			borderResId.set(R.drawable.dialog_border);
		}
	}
	
	protected FocusDialog(android.content.Context context) {
		super(context);
	}
}
