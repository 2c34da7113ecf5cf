/*
 * View model for choosing how long notifications stay muted. Each option button sends a request
 * through the PortalWrapper: "off", "always", or an ISO-8601 UTC time at which muting ends.
 * Binding adapters make bound views consume all touches and apply the app typeface. The wrapper is
 * kept in a static field that each constructor overwrites, so every listener uses the wrapper
 * passed most recently. Both visibility observables start as GONE, and only the hide listener sets
 * them here.
 */
package com.telvelia.app;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import androidx.databinding.BindingAdapter;
import androidx.databinding.ObservableInt;

import com.telvelia.util.TabletUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import telvelia.mvaas.app.PortalWrapper;
import telvelia.vivocloudbi.app.R;

public class MuteTimeViewModel {
	private Context context;
	private static PortalWrapper portalWrapper;
	
	/**
	 * Returning true consumes every touch, so the bound view keeps touches from reaching views
	 * behind it.
	 */
	public static View.OnTouchListener consumeTouchListener = new View.OnTouchListener() {

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			return true;
		}
		
	};
	
	@BindingAdapter("onTouchListener")
	public static void bindOnTouchListener(View view, MuteTimeViewModel model) {
		view.setOnTouchListener(consumeTouchListener);
	}
	
	@BindingAdapter("setTypeface")
	public static void bindTypeface(View view, MuteTimeViewModel model) {
		// A Switch is also a TextView, so it takes the first branch; both branches set the same
		// typeface.
		if(view instanceof TextView) {
			((TextView)view).setTypeface(TabletUtils.getTypeface(model.context, false));
		} else if(view instanceof Switch) {
			((Switch)view).setTypeface(TabletUtils.getTypeface(model.context, false));
		}
	}
	
	public MuteTimeViewModel(Context context, PortalWrapper portalWrapper) {
		MuteTimeViewModel.portalWrapper = portalWrapper;
		this.context = context;
	}
	
    public ObservableInt optionsVisibility = new ObservableInt(View.GONE);
    
    public ObservableInt hideVisibility = new ObservableInt(View.GONE);

    public class HideOptionsListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
        	optionsVisibility.set(View.GONE);
        	hideVisibility.set(View.GONE);
        }
    }

    public HideOptionsListener hideListener = new HideOptionsListener();
    
    public class MuteOptionListener implements View.OnClickListener {
    	/**
    	 * Formats in UTC with a literal Z and US locale, so 14:30 local time in a UTC+8 zone
    	 * becomes 06:30:00Z.
    	 */
    	private String formatIsoUtc(Date date) {
            SimpleDateFormat ISO8601DATEFORMAT = new SimpleDateFormat(
                    "yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
            TimeZone utcTime = TimeZone.getTimeZone("UTC");
            ISO8601DATEFORMAT.setTimeZone(utcTime);
            return ISO8601DATEFORMAT.format(date);
        }

        @Override
        public void onClick(View view) {
            // Timed options add 1800000 ms (30 minutes) steps to now: opt2 30 min, opt3 1 h, opt4
            // 2 h, opt5 4 h, opt6 8 h, opt7 12 h, opt8 24 h; ids not listed send nothing.
            if(view.getId() == R.id.opt1) {
            	portalWrapper.requestNotificationMute("off");
            } else if(view.getId() == R.id.opt9) {
            	portalWrapper.requestNotificationMute("always");
            } else if(view.getId() == R.id.opt2) {
            	Date now = Calendar.getInstance().getTime();
            	Date muteTime = new Date(now.getTime() + 1800000);
            	portalWrapper.requestNotificationMute(formatIsoUtc(muteTime));
            } else if(view.getId() == R.id.opt3) {
            	Date now = Calendar.getInstance().getTime();
            	Date muteTime = new Date(now.getTime() + 1800000 + 1800000);
            	portalWrapper.requestNotificationMute(formatIsoUtc(muteTime));
            } else if(view.getId() == R.id.opt4) {
            	Date now = Calendar.getInstance().getTime();
            	Date muteTime = new Date(now.getTime() + 1800000 + 1800000 + 1800000 + 1800000);
            	portalWrapper.requestNotificationMute(formatIsoUtc(muteTime));
            } else if(view.getId() == R.id.opt5) {
            	Date now = Calendar.getInstance().getTime();
            	// The sum is evaluated left to right onto the long from getTime, so eight steps
            	// (14400000 ms) cannot overflow int.
            	Date muteTime = new Date(now.getTime() + 1800000 + 1800000 + 1800000 + 1800000 + 1800000 + 1800000 + 1800000 + 1800000);
            	portalWrapper.requestNotificationMute(formatIsoUtc(muteTime));
            } else if(view.getId() == R.id.opt6) {
            	Date now = Calendar.getInstance().getTime();
            	Date muteTime = new Date(now.getTime() + 28800000L);
            	portalWrapper.requestNotificationMute(formatIsoUtc(muteTime));
            } else if(view.getId() == R.id.opt7) {
            	Date now = Calendar.getInstance().getTime();
            	Date muteTime = new Date(now.getTime() + 43200000L);
            	portalWrapper.requestNotificationMute(formatIsoUtc(muteTime));
            } else if(view.getId() == R.id.opt8) {
            	Date now = Calendar.getInstance().getTime();
            	Date muteTime = new Date(now.getTime() + 86400000L);
            	portalWrapper.requestNotificationMute(formatIsoUtc(muteTime));
            }
            
            return;
        }
    }
    
    public MuteOptionListener muteOptionListener = new MuteOptionListener();
}
