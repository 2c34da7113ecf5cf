/*
 * View model for the notification-mute settings row. Binding adapters make bound views consume all
 * touches and apply the app typeface. The toggle listener flips muteEnabled and shows the options.
 * The other listener opens the mute-options screen. muteStatusText and muteTimeText keep their
 * initial values in this class.
 */
package com.telvelia.app;

import android.content.Context;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import androidx.databinding.BindingAdapter;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import com.telvelia.util.TabletUtils;

public class NotificationMuteViewModel {
	private Context context;
	
	public static View.OnTouchListener consumeTouchListener = new View.OnTouchListener() {

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			return true;
		}
		
	};
	
	@BindingAdapter("onTouchListener")
	public static void bindOnTouchListener(View view, NotificationMuteViewModel model) {
		view.setOnTouchListener(consumeTouchListener);
	}
	
	@BindingAdapter("setTypeface")
	public static void bindTypeface(View view, NotificationMuteViewModel model) {
		if(view instanceof TextView) {
			((TextView)view).setTypeface(TabletUtils.getTypeface(model.context, false));
		} else if(view instanceof Switch) {
			((Switch)view).setTypeface(TabletUtils.getTypeface(model.context, false));
		}
	}
	
	public NotificationMuteViewModel(Context context) {
		this.context = context;
	}
	
    public ObservableInt optionsVisibility = new ObservableInt(View.GONE);
    public ObservableBoolean muteEnabled = new ObservableBoolean(false);
    public ObservableInt expandVisibility = new ObservableInt(View.GONE);
    public ObservableField<String> muteStatusText = new ObservableField<String>("OFF");
    public ObservableField<String> muteTimeText = new ObservableField<String>("");

    public class ToggleMuteListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            // Each click inverts muteEnabled and always shows the options and hides the expand
            // area, whether muting was just turned on or off.
            muteEnabled.set(!muteEnabled.get());
            optionsVisibility.set(View.VISIBLE);
            expandVisibility.set(View.GONE);
        }
    }
	
    public class OpenMuteOptionsListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
        	// Opens NotificationsSettingsMuteOptionsActivity with no extras from the stored
        	// context.
        	Intent intent  = new Intent();
        	intent.setClass(context, NotificationsSettingsMuteOptionsActivity.class);
        	context.startActivity(intent);
        }
    }

    public ToggleMuteListener toggleListener = new ToggleMuteListener();
    public OpenMuteOptionsListener optionsListener = new OpenMuteOptionsListener();
}
