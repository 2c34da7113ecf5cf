/*
 * View model for exporting a span of a device's video. The user picks a start time and a duration,
 * which the step buttons keep between 10 and 600 seconds. The model then builds a file name and
 * asks ExportManager to export that span. State changes come back through ExportCallback into
 * updateExportState, which switches between the result, progress and status panels and stores the
 * state under VIDEO_EXPORT. When the start time is 0, the constructor reads that preference back,
 * so a reopened screen shows the last export state instead of the picker. The time picker and
 * setOffset both refresh the end-time text from startTime and offsetSeconds.
 */
package com.telvelia.app;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.SeekBar;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;
import androidx.databinding.BindingAdapter;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import com.telvelia.util.prefs.SharedPrefs;
import com.telvelia.view.ScrollTimePickerDelegate2;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import telvelia.ivewer.app.DeviceInfo;
import telvelia.vivocloudbi.app.R;

public class VideoExportViewModel extends BaseObservable {
	private Context context;
	private Date startTime;
	private DeviceInfo device;
	private String namePrefix;
	private int channel;
	private boolean audioEnabled;
	
	public ObservableField<String> durationText = new ObservableField<String>("0 minutes");
	public ObservableField<String> startTimeText = new ObservableField<String>("");
	public ObservableField<String> endTimeText = new ObservableField<String>("");
	public ObservableBoolean exportEnabled = new ObservableBoolean(false);

	public ObservableInt resultVisibility = new ObservableInt(View.VISIBLE);
	public ObservableInt progressVisibility = new ObservableInt(View.GONE);
	public ObservableInt statusVisibility = new ObservableInt(View.GONE);
	public ObservableInt cancelDialogVisibility = new ObservableInt(View.GONE);
	
	public ObservableInt statusIcon = new ObservableInt(R.drawable.icon_success);
	public ObservableField<String> statusTitle = new ObservableField<String>("");
	public ObservableField<String> statusMessage = new ObservableField<String>("");
	public ObservableField<String> buttonText = new ObservableField<String>("");
	public ObservableField<String> statusText = new ObservableField<String>("");
	
	private int offsetSeconds = 0;
	
	public VideoExportViewModel(Context context, long defaultTime, DeviceInfo device, String namePrefix, int channel, boolean audioEnabled) {
		this.context = context;
		
		this.startTime = new Date(defaultTime);
		this.device = device;
		this.namePrefix = namePrefix;
		this.channel = channel;
		
		// context must already be set, because the listener reads AM/PM strings from it. The field
		// initializer for timePickerListener has run by now. offsetSeconds is still 0, so the end
		// time equals the start until updateExportStatus sets 300.
		timePickerListener.onTimeSelected(startTime);
		this.audioEnabled = audioEnabled;
		
		updateExportStatus();
	}
	
	private void updateExportStatus() {
		// -1, the default, means no export state is stored.
		int state = SharedPrefs.getInt(context, AppConstants.PREFS_NAME, "VIDEO_EXPORT", -1);
		
		// With a start time of 0, no stored state shows the result panel. A stored 0 (exporting)
		// while ExportManager reports status -1 is shown as failed (2). Any other stored state is
		// shown as it is.
		if(startTime.getTime() == 0) {
			statusText.set(context.getString(R.string.Export_status));
			if(state == -1) {
				resultVisibility.set(View.VISIBLE);
				progressVisibility.set(View.GONE);
			} else {
				if(state == 0 && ExportManager.getInstance(context).getStatus() == -1) {
					updateExportState(2);
				} else {
					updateExportState(state);
				}
			}
		} else {
			// Any nonzero start time opens the picker with a default duration of 300 seconds (5
			// minutes) and enables export.
			statusText.set(context.getString(R.string.Video_export));
			resultVisibility.set(View.GONE);
			progressVisibility.set(View.VISIBLE);
			setOffset(300);
			exportEnabled.set(true);
		}
	}
	
	@BindingAdapter("setOnSeekBarChangeListener")
	public static void bindSeekBarChange(View view, final VideoExportViewModel model) {
		SeekBar seekbar = (SeekBar)view;
		
		seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				// Progress below 10 is raised to 10. fromUser is ignored, so programmatic progress
				// changes also reset the offset.
				if(progress < 10) {
					model.setOffset(10);
				} else {
					model.setOffset(progress);
				}
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
			}
		});
	}
	
	public class ExportCallback implements ExportManager.ExportListener {

		@Override
		public void onStateChanged(int state) {
			updateExportState(state);
		}
	}
	
	// 0: exporting, 1: completed, 2: failed, 3: unsupported codec
	private void updateExportState(int state) {
		// Whatever the state, only the status panel is left visible. An unknown state keeps the
		// previous icon and texts but is still stored.
		resultVisibility.set(View.GONE);
		progressVisibility.set(View.GONE);
		statusVisibility.set(View.VISIBLE);
		cancelDialogVisibility.set(View.GONE);
		switch(state) {
		case 0:
			statusIcon.set(R.drawable.progress_with_cancel);
			statusTitle.set(context.getString(R.string.Exporting_video));
			statusMessage.set(context.getString(R.string.Please_do_not_leave_VIVOCloud_Application_to_avoid_unexpected_error_happened));
			buttonText.set(context.getString(R.string.CANCEL));
			break;
		case 1:
			statusIcon.set(R.drawable.icon_success_small);
			statusTitle.set(context.getString(R.string.Completed));
			statusMessage.set(context.getString(R.string.Your_video_has_been_saved_to_album));
			buttonText.set(context.getString(R.string.OK));
			break;
		case 3:
			statusIcon.set(R.drawable.icon_warning);
			statusTitle.set(context.getString(R.string.MJPEG_video_codec_is_not_supported));
			statusMessage.set(context.getString(R.string.We_recommend_using_H_264_or_H_265_video_codec_for_video_export));
			buttonText.set(context.getString(R.string.OK));
			break;
		case 2:
			statusIcon.set(R.drawable.icon_warning);
			statusTitle.set(context.getString(R.string.Request_cannot_be_done_please_try_again));
			statusMessage.set(context.getString(R.string.Failed_to_connect_device_or_no_event_during_the_interval));
			buttonText.set(context.getString(R.string.OK));
			break;
		}
		
		// Stored so that updateExportStatus can restore this state when the screen is recreated
		// with a start time of 0.
		SharedPrefs.putInt(context, AppConstants.PREFS_NAME, "VIDEO_EXPORT", state);
	}
	
	public ScrollTimePickerDelegate2.TimePickerListener timePickerListener = new ScrollTimePickerDelegate2.TimePickerListener() {
		@Override
		public void onTimeSelected(Date date) {
			// hh is the 12-hour field, so AM or PM is appended from the calendar: 15:05:00 shows
			// as 03:05:00 followed by the PM string.
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd hh:mm:ss", Locale.US);
			String datetime = sdf.format(date);
			Calendar cal = Calendar.getInstance();
			cal.setTime(date);
			String amPm = cal.get(Calendar.AM_PM) == Calendar.AM ? context.getString(R.string.AM) : context.getString(R.string.PM);
			datetime += " " + amPm;
			startTimeText.set(datetime);
			startTime = date;
			updateEndTimeText();
		}
	};
	
	private void updateEndTimeText() {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd hh:mm:ss", Locale.US);
		// offsetSeconds * 1000 is int arithmetic, but at 600 seconds it is only 600000 ms before
		// being added to the long start time.
		long endTime = startTime.getTime() + offsetSeconds * 1000;
		String datetime = sdf.format(new Date(endTime));		
		Calendar cal = Calendar.getInstance();
		cal.setTime(new Date(endTime));
		String amPm = cal.get(Calendar.AM_PM) == Calendar.AM ? context.getString(R.string.AM) : context.getString(R.string.PM);
		datetime += " " + amPm;
		endTimeText.set(datetime);
	}
	
	public void onDismissClick(View view) {
		cancelDialogVisibility.set(View.GONE);
	}
	
	/**
	 * Cancels in the manager and returns straight to the result panel, storing -1 without waiting
	 * for a state callback.
	 */
	public void onCancelExportClick(View view) {
		ExportManager.getInstance(context).cancelExport();
		resultVisibility.set(View.VISIBLE);
		statusVisibility.set(View.GONE);
		SharedPrefs.putInt(context, AppConstants.PREFS_NAME, "VIDEO_EXPORT", -1);
		cancelDialogVisibility.set(View.GONE);
	}
	
	public void onStartExportClick(View view) {
		// file name format: prefix_yyyyMMddHHmmss_yyyyMMddHHmmss_rand0~99
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US);
		String fromTime = sdf.format(startTime);
		String toTime = sdf.format(new Date(startTime.getTime() + offsetSeconds * 1000));
		// Math.random() is below 1, so the suffix ranges from 0 to 99.
		int random = (int)(Math.random() * 100);
		String filename = namePrefix + "_" + fromTime + "_" + toTime + "_" + random;
		// The callback is registered before the export starts, so state changes from the start
		// onward reach this model.
		ExportManager.getInstance(context).setExportCallback(exportCallback);
		// Start and duration are passed in microseconds: milliseconds times 1000, and seconds
		// times 1000000. 300 s becomes 300000000, and 600 s gives 600000000, both within int
		// range.
		ExportManager.getInstance(context).startExport(
				device, channel, startTime.getTime() * 1000, offsetSeconds * 1000 * 1000, filename, audioEnabled);
		updateExportState(0);
		statusText.set(context.getString(R.string.Export_status));
	}
	
	public void onOkOrCancelClick(View view) {
		Button button = (Button)view;
		// The action is chosen by the button's current label, which updateExportState set. OK
		// returns to the result panel and clears the stored state. CANCEL only opens the
		// confirmation dialog; onCancelExportClick does the cancelling.
		if(button.getText().equals(context.getString(R.string.OK))) {
			statusVisibility.set(View.GONE);
			resultVisibility.set(View.VISIBLE);
			SharedPrefs.putInt(context, AppConstants.PREFS_NAME, "VIDEO_EXPORT", -1);
		} else if(button.getText().equals(context.getString(R.string.CANCEL))) {
			cancelDialogVisibility.set(View.VISIBLE);
		}
	}
	
	@Bindable
	public int getOffsetSeconds() {
		return offsetSeconds;
	}
	
	public void onIncreaseClick(View view) {
		// The buttons stop at 600 and 10 seconds. The new value is first notified to bindings,
		// then setOffset rewrites the duration and end time, so the end-time text is refreshed
		// twice.
		if(offsetSeconds >= 600)
			return;
		
		++offsetSeconds;
		setOffsetAndNotify(offsetSeconds);
		
		setOffset(offsetSeconds);
		updateEndTimeText();
	}
	
	public void onDecreaseClick(View view) {
		if(offsetSeconds <= 10)
			return;
		
		--offsetSeconds;
		setOffsetAndNotify(offsetSeconds);
		
		setOffset(offsetSeconds);
		updateEndTimeText();
	}
	
	/**
	 * Splits seconds for the duration text: 125 gives 2 minutes 5 seconds, 60 gives 1 minute 0
	 * seconds, and 45 gives only 45 seconds; singular strings are used for exactly 1.
	 */
	public void setOffset(int offset) {
		int min = offset / 60;
		int sec = offset % 60;
		String timeMin = context.getString(min == 1 ? R.string.Minute : R.string.Minutes);
		String timeSec = context.getString(sec == 1 ? R.string.Second : R.string.Seconds);
		if(min == 0) {
			durationText.set(sec + " " + timeSec);
		} else {
			durationText.set(min + " " + timeMin + " " + sec + " " + timeSec);
		}
		
		this.offsetSeconds = offset;
		updateEndTimeText();
	}
	
	public void setOffsetAndNotify(int offset) {
		this.offsetSeconds = offset;
		// Unlike setOffset, this only stores the value and notifies bindings; it does not touch
		// the duration or end-time text.
		notifyPropertyChanged(38);
	}
	
	public ExportCallback exportCallback = new ExportCallback();
}
