/*
 * Drives a rename dialog for a card group held by ReportManager. It acts as the layout's view
 * model rather than being a dialog itself. The Activity constructor builds the dialog, and
 * show(itemId) loads the group's label into nameText and opens it. Save trims the name, then
 * either flashes an error for an empty name or asks ReportManager to rename and shows progress.
 * onRenameDone then stores the label on success or clears the text, and hides progress.
 * nameWatcher mirrors typing into nameText, which save and onShow read.
 */
package telvelia.vivocloudbi.app;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.databinding.BindingAdapter;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import app.ui.databinding.RenameDashboardBinding;

import com.telvelia.util.TabletUtils;

public class RenameDialogController {

	// Static Public Methods
	
	@BindingAdapter("addTextChangeListener")
	public static void bindTextChangeListener(EditText editText, RenameDialogController vm) {
		// Edits reach nameText only through this watcher, which replaces the field's value on
		// every text change.
		editText.addTextChangedListener(vm.nameWatcher);
	}
	
	@BindingAdapter("onTouchListener")
	public static void bindOnTouchListener(View view, RenameDialogController vm) {
		view.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Returning true consumes every touch on the bound view, so no touch goes past
				// this listener.
				return true;
			}
		});
	}
	
	// Member Variables
	public ObservableInt progressVisibility=new ObservableInt(View.GONE);
	public ObservableField<String> nameText=new ObservableField<String>("");
	/**
	 * Id of the group being renamed; show sets it, and save and onRenameDone read it.
	 */
	public int itemId=0;
	public ObservableInt errorVisibility=new ObservableInt(View.GONE);
	public ObservableField<String> errorMessage=new ObservableField<String>("");
	public Dialog dialog;
	private RenameDashboardBinding binding;
	private Activity activity;

	public SaveNameListener saveClick=new SaveNameListener();
	public DismissListener cancelClick=new DismissListener();
	public TextWatcher nameWatcher=new TextWatcher() {
		
		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			nameText.set(s.toString());
		}
		
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			
		}
		
		@Override
		public void afterTextChanged(Editable s) {
			
		}
	};
	public HideErrorListener hideErrorClick=new HideErrorListener();
	
	// Member Public Methods
	
	public void initDialog() {
		// Needs activity to be set; the no-argument constructor leaves activity, binding and
		// dialog unset.
		binding=RenameDashboardBinding.inflate(activity.getLayoutInflater(), null, false);
		binding.setViewModel(this);
		dialog=new Dialog(activity, R.style.InputDialog);
		RelativeLayout.LayoutParams params=new RelativeLayout.LayoutParams((int)TabletUtils.dpToPx(328, activity), (int)TabletUtils.dpToPx(230, activity));
		dialog.setContentView(binding.getRoot(), params);
		dialog.setOnShowListener(new DialogInterface.OnShowListener() {
			
			@Override
			public void onShow(DialogInterface dialogInterface) {
				// Put the cursor at the end of the name and bring up the keyboard
				binding.nameInput.setSelection(nameText.get().length());
				((InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(binding.nameInput, 0);
			}
		});
	}
	
	public void show(int itemId) {
		this.itemId=itemId;
		// The group's current label seeds the text field, and onShow then places the cursor after
		// it.
		CardGroup group=ReportManager.getInstance(activity).getGroup(itemId);
		nameText.set(group.label);
		dialog.show();
	}
	
	public void onRenameDone(boolean success) {
		if(success)
			ReportManager.getInstance(activity).getGroup(itemId).label=nameText.get();
		else
			nameText.set("");
		progressVisibility.set(View.GONE);
	}

	// Constructors
	
	public RenameDialogController() {
	}
	
	public RenameDialogController(Activity activity) {
		this.activity=activity;
		initDialog();
	}
	
	// Classes, Enums, Interfaces
	
	public class DismissListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			dialog.dismiss();
		}
	}
	
	public class SaveNameListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			// Trimming writes back, so "  Sales " is both checked and sent as "Sales".
			nameText.set(nameText.get().trim());
			if(nameText.get().isEmpty()) {
				errorVisibility.set(View.VISIBLE);
				errorMessage.set(activity.getString(R.string.Dashboard_name_can_not_be_empty));
				// The error hides itself 3000 ms later, or sooner through hideErrorClick.
				binding.root.postDelayed(new Runnable() {
					
					@Override
					public void run() {
						errorVisibility.set(View.GONE);
					}
				}, 3000);
				dialog.dismiss();
				return;
			}
			// The name reaches the group only through onRenameDone, after this rename reports
			// back.
			ReportManager.getInstance(activity).renameGroup(itemId, nameText.get());
			dialog.dismiss();
			progressVisibility.set(View.VISIBLE);
		}
	}
	
	public class HideErrorListener implements View.OnClickListener{

		@Override
		public void onClick(View v) {
			errorVisibility.set(View.GONE);
		}
	}
}
