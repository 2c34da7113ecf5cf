/*
 * Shows a title and a message with cancel and confirm buttons, sized 328 by 230 dp, and reports
 * the choice to an optional callback as an int before dismissing. Confirm always reports NONE,
 * while cancel reports the static selection. Both texts live in observable fields that the bound
 * layout reads.
 */
package telvelia.vivocloudbi.app;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.ObservableField;

import app.ui.databinding.DialogDeleteBinding;

import com.telvelia.util.TabletUtils;

public class ConfirmDialog extends Dialog {

	// Constants	
	public static int NONE = -1;
	
	// Static Variables
	public static int selection;
	
	// Member Variables
	private ResultCallback callback;
	private DialogDeleteBinding binding;
	
	public ObservableField<String> title=new ObservableField<>("");
	public ObservableField<String> message=new ObservableField<>("");
	public CancelListener cancelClick=new CancelListener();
	public ConfirmListener confirmClick=new ConfirmListener();
	
	// Constructors
	
	@SuppressWarnings("deprecation")
	public ConfirmDialog(Activity activity, String title, String message,
			ResultCallback callback) {
		super(activity, R.style.InputDialog);
		this.binding=DialogDeleteBinding.inflate(activity.getLayoutInflater(), null, false);
		binding.setViewModel(this);
		RelativeLayout.LayoutParams params=new RelativeLayout.LayoutParams((int)TabletUtils.dpToPx(328, activity), (int)TabletUtils.dpToPx(230, activity));
		this.setContentView(binding.getRoot(), params);
		this.callback=callback;
		// Setting these after setViewModel still shows them, because the layout observes the
		// fields.
		this.title.set(title);
		this.message.set(message);
	}
	
	// Classes, Enums, Interfaces
	// Every caller deletes on NONE, so confirm reports NONE and cancel reports selection.
	public class CancelListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			// selection is static, so one value is shared by every ConfirmDialog; it stays 0 until
			// something assigns it.
			if(callback!=null)
				callback.onResult(selection);
			dismiss();
		}
	}
	
	public class ConfirmListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			if(callback!=null)
				callback.onResult(NONE);
			dismiss();
		}
	}

	/**
	 * Package-private, so only classes in this package can implement or call through the callback.
	 */
	interface ResultCallback {
		void onResult(int result);
	}

}
