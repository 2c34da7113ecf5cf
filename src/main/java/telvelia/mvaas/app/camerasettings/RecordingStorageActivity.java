/*
 * Shows a camera's SD card usage and lets the user format the card, talking to the camera through
 * CGI requests. Storage figures arrive asynchronously from StorageManager through StorageListener.
 * updateStorageInfo converts them to GB and, through setSdCardState, sets whether the main button
 * reads FORMAT or REFRESH. Formatting goes through a confirm dialog, then a background POST to
 * formatSD.cgi, while messageHandler and PollTask poll formatMsg.cgi about once per second until
 * progress ends, fails or times out. The paused flag, lastStatus and pollCount are shared by these
 * steps and stop or finish the polling loop.
 */
package telvelia.mvaas.app.camerasettings;

import com.github.sahasbhop.apngview.ApngDrawable;
import com.github.sahasbhop.apngview.ApngImageLoader;

import android.app.Activity;
import android.app.Application;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telvelia.app.AppContext;
import com.telvelia.app.LayoutInfo;
import com.telvelia.util.TabletUtils;
import com.telvelia.util.http.DeviceHttpClient;
import com.telvelia.util.http.CgiClient;
import com.telvelia.util.http.CgiClientFactory;
import com.telvelia.util.http.DeviceHttpResponse;
import com.telvelia.util.text.StringParser;

import java.io.InputStream;
import java.util.HashMap;

import telvelia.ivewer.app.CameraInfoStore;
import telvelia.mvaas.app.TunnelManager;
import telvelia.vivocloudbi.app.R;

public class RecordingStorageActivity extends Activity implements OnClickListener {
	/**
	 * Message types for showMessage and the what code for poll messages; the button tags 2000 and
	 * 2001 set in showMessage are separate values and are compared by number in onClick.
	 */
	final int MESSAGE_TIMEOUT = 5000;
	final int MESSAGE_CONFIRM = 5001;
	final int FORMAT_POLL = 1001;
	/**
	 * Stays -1 when the intent carries no LayoutIndex extra, and is passed as-is to
	 * CameraInfoStore.getCamera.
	 */
	private int layoutIndex = -1;
	private CgiClient cgiClient;
	
	private LinearLayout noSdCardLayout;	
	private LinearLayout sdCardInfoLayout;
	private TextView formatButton;
	private ImageView successImage;
	private ProgressBar usageProgress;
	private TextView usedText;
	private TextView availableText;
	private ImageView formatAnimation;
	private RelativeLayout progressLayout;
	private RelativeLayout progressCancelLayout;
	private RelativeLayout messageLayout;
	private Button primaryButton;
	private Button secondaryButton;
	private TextView messageText;
	private LinearLayout mainLayout;
	private LinearLayout animationLayout;
	private TextView formatInfoText;
	private String groupName;
	private LayoutInfo cameraInfo;
	/**
	 * While true, poll results no longer schedule another poll, so the format polling loop stops
	 * after the request in flight.
	 */
	private boolean paused = false;
	/**
	 * Last progress text seen, so an empty reply after a non-empty one can be read as the format
	 * having ended.
	 */
	private String lastStatus;
	private StorageListener storageListener = new StorageListener();

	/**
	 * Unit the device reports sizes in, chosen from the storage manager version in
	 * updateStorageInfo; it picks the divisor to GB.
	 */
	private String sizeUnit = "KB";
    
    private class StorageListener implements StorageManager.StorageCallback {
        @Override
        public void onStorageInfo(HashMap<String, String> storage_info) {
            if (storage_info != null ) {
            	updateStorageInfo(storage_info);
            }
            else {
            	showMessage(MESSAGE_TIMEOUT, true);
            	noSdCardLayout.setVisibility(View.VISIBLE);
            }
            progressLayout.setVisibility(View.GONE);
        }
    }
    
	private void obtainCgiClient(){
		LayoutInfo info = this.cameraInfo;

		DeviceHttpClient tunnel = null;
		if (info != null) {
			if (info.hasFeature("webrtc")) {
				tunnel = TunnelManager.getInstance(AppContext.getInstance()).getRtcClient(cameraInfo.CameraID, cameraInfo.CameraPort);
			}
		}

		cgiClient = CgiClientFactory.getInstance().createClient(tunnel);
	}
	
	private void bindViews() {
		noSdCardLayout = findViewById(R.id.layout_no_sd_card);
		sdCardInfoLayout = findViewById(R.id.layout_sd_card_info);
		formatButton = findViewById(R.id.btn_refresh_format);
		formatButton.setOnClickListener(this);
		usageProgress = findViewById(R.id.sd_card_usage);
		usedText = findViewById(R.id.text_used);
		availableText = findViewById(R.id.text_available);
		mainLayout = findViewById(R.id.main_layout);
		animationLayout = findViewById(R.id.animation_layout);
		formatInfoText = findViewById(R.id.format_info);
		successImage = findViewById(R.id.img_success);
		formatAnimation = findViewById(R.id.img_format);
		ApngImageLoader.getInstance().displayImage( 
				"assets://apng/animation_format_SDcard.png", 
				formatAnimation);
		progressLayout = findViewById(R.id.progress_layout);
		// Consuming every touch keeps taps from reaching the screen underneath while the loading
		// overlay is shown.
		progressLayout.setOnTouchListener(new OnTouchListener(){
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return true;
			}
		});
		progressCancelLayout = findViewById(R.id.progressCancelLayout);
		progressCancelLayout.setOnClickListener(this);
		messageLayout = findViewById(R.id.messageLayout);
		// Same as above, so the dialog behaves as modal.
		messageLayout.setOnTouchListener(new OnTouchListener(){
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return true;
			}
		});
		primaryButton = findViewById(R.id.messageButton1);
		primaryButton.setOnClickListener(this);
		secondaryButton = findViewById(R.id.messageButton2);
		secondaryButton.setOnClickListener(this);
		messageText = findViewById(R.id.messageContext);
	}
    
    /**
     * The listener is set before the cache is cleared and the query is sent, so the result is
     * delivered here; the loading overlay stays up until StorageListener hides it.
     */
    private void startStorageQuery() {
		StorageManager.getInstance(this).setListener( storageListener );
		StorageManager.getInstance(this).clearStorageInfo();
		StorageManager.getInstance(this).queryStorageInfo();
		
        progressLayout.setVisibility(View.VISIBLE);
        noSdCardLayout.setVisibility(View.INVISIBLE);
    }
    
    /**
     * Three outcomes: formatting shows the running animation; stopped with success keeps the
     * layout and shows the done image and text; stopped without success hides the whole animation
     * area.
     */
    private void setFormatAnimation(boolean isFormatting, boolean showSuccess) {
    	ApngDrawable anim = ApngDrawable.getFromView(formatAnimation);
    	if ( isFormatting ) {
    		formatInfoText.setText(R.string.Formatting_your_SD_card);
    		formatAnimation.setVisibility(View.VISIBLE);
    		animationLayout.setVisibility(View.VISIBLE);
    		if (anim != null) anim.start();
    	} else {
    		if (anim != null) anim.stop();
    		formatAnimation.setVisibility(View.GONE);
    		if ( showSuccess ) {
    			successImage.setVisibility(View.VISIBLE);
    			formatInfoText.setText(R.string.Format_completed);
    		} else {
    			successImage.setVisibility(View.GONE);
    			animationLayout.setVisibility(View.GONE);
    		}
    	}
    }
    
    /**
     * On success the done image stays 2000 ms before the screen resets and storage is queried
     * again; on failure this happens at once. Setting paused stops any pending poll from
     * rescheduling.
     */
    private void onFormatFinished(boolean status) {
    	setFormatAnimation( false, status );  
    	setSdCardState( false );
    	
		formatAnimation.postDelayed( new Runnable() {
			public void run() {
				setFormatAnimation( false, false );
				mainLayout.setVisibility(View.VISIBLE);
		    	startStorageQuery();
			}
    	}, status ? 2000 : 0 );
		    	
		lastStatus = "";
		paused = true;
	}
    
    /**
     * The content for the given type is set even when hiding, so the button tags always match the
     * text last configured.
     */
    private void showMessage( int type, boolean isShow ) {
    	if ( type == MESSAGE_TIMEOUT ) {
			primaryButton.setText(getString(R.string.OK));
			primaryButton.setTag( 2000 );
			secondaryButton.setVisibility(View.GONE);
			messageText.setText(getString(R.string.Failed_to_connect_to_device));
		} else if (type == MESSAGE_CONFIRM) {
			primaryButton.setText(getString(R.string.FORMAT));
			primaryButton.setTag(2001 );
			secondaryButton.setText(getString(R.string.CANCEL));
			secondaryButton.setVisibility(View.VISIBLE);
			secondaryButton.setTag( 2000 );
			messageText.setText(getString(R.string.The_data_will_be_deleted_permanently_Are_you_sure_you_want_to_format));
		}
		if ( isShow ) messageLayout.setVisibility(View.VISIBLE);
        else messageLayout.setVisibility(View.GONE);
    }
    
    /**
     * The button text set here is what onClick reads later to choose between refreshing and
     * formatting.
     */
    private void setSdCardState( boolean isReady ) {
    	mainLayout.setVisibility(View.VISIBLE);
    	if ( isReady ) {
    		noSdCardLayout.setVisibility(View.GONE);
    		sdCardInfoLayout.setVisibility(View.VISIBLE);   		
    		formatButton.setText(getString(R.string.FORMAT));
    		formatButton.setBackgroundResource(R.color.notify);
    	} else {
    		noSdCardLayout.setVisibility(View.VISIBLE);
    		sdCardInfoLayout.setVisibility(View.GONE);
    		formatButton.setText(getString(R.string.REFRESH));
    		formatButton.setBackgroundResource(R.drawable.bkg_button);
    	}
    }
    
    private void updateStorageInfo(HashMap<String, String> storage_info) {
    	{
    		String stormgrversion = storage_info.get("capability_localstorage_stormgrversion");
			if(stormgrversion != null){
				String[] parts = stormgrversion.split("\\.");
				if(parts.length == 4){
					int nPart1 = 0;
					int nPart2 = 0;
					int nPart3 = 0;
					int nPart4 = 0;
					if(TabletUtils.isNumeric(parts[0])){
						nPart1 = Integer.valueOf(parts[0]);
					}
					if(TabletUtils.isNumeric(parts[1])){
						nPart2 = Integer.valueOf(parts[1]);
					}
					if(TabletUtils.isNumeric(parts[2])){
						nPart3 = Integer.valueOf(parts[2]);
					}
					if(TabletUtils.isNumeric(parts[3])){
						nPart4 = Integer.valueOf(parts[3]);
					}
					if( nPart1 > 1 || 
						nPart2 > 0 || 
						nPart3 > 11 || 
						(nPart3 == 11 && nPart4 > 0))
					{
						sizeUnit = "MB";
					}
					else{
						sizeUnit = "KB";
					}
				}
			}
		}
    	
    	String supportSD = storage_info.get("capability_supportsd");
        // Without SD support the figures and button state are left as they are.
        if ( supportSD == null || !supportSD.equals("1") ) return;
        
        // Divisor converting the reported size unit to GB
        String units = ((sizeUnit.equals("MB")) ? (1024) : (1024 * 1024)) + "";

        Float total = (float) 0.0;
        Float used = (float) 0.0;
        String t = storage_info.get("totalsize");
        String s;
        if ( t != null ) {
        	// Rounds to one decimal place in GB. For example, with MB a totalsize of 30720 gives
        	// 30720/1024 = 30, times 10 is 300, rounded then divided by 10 is 30.0.
        	total =(float) (Math.round(Float.valueOf(t)/Float.valueOf(units)*10))/10;
        }
        s = storage_info.get("freespace");
        if ( s != null ) {
        	Float free = (float) (Math.round(Float.valueOf(s)/Float.valueOf(units)*10))/10;
        	
        	Application app = getApplication();
        	String str = app.getString(R.string.Available_x_GB);
    		availableText.setText( String.format(str, free.toString() ) );
        }
        s = storage_info.get("usedspace");
        if ( s != null ) {
        	used = (float) (Math.round(Float.valueOf(s)/Float.valueOf(units)*10))/10;
        	
        	String str = getString(R.string.Used_x_GB);
    		usedText.setText( String.format(str, used.toString() ) );
        }
        if ( total != 0 ) {
        	// Usage in thousandths of the total, for example 7.5 used of 30.0 gives 250; a zero
        	// total skips this to avoid dividing by zero.
        	int pos = (int)(used /  total * 1000);
        	usageProgress.setProgress(pos);
        }
    	// Any value other than the text true, including a missing key, counts as not ready.
    	setSdCardState( Boolean.valueOf( storage_info.get("SDCardReady") ) );
    }

	@Override
	public void onClick( View v ) {
		// The button label set by setSdCardState decides whether a tap refreshes or asks to
		// format.
		if ( v.equals(formatButton) ) {
			if ( formatButton.getText().equals(getString(R.string.REFRESH) ) ) {
				startStorageQuery();
			} else {
				mainLayout.setVisibility(View.GONE);
				showMessage(MESSAGE_CONFIRM, true);
			}
		} else if ( v.equals(progressCancelLayout) ) {
			// Detaching the listener makes a late query result go nowhere; it is set again by the
			// next query or onResume.
			progressLayout.setVisibility(View.GONE);
			StorageManager.getInstance(this).setListener(null);
		} else if ( v.equals(primaryButton) ) {
			if (((Integer)v.getTag()) == 2000 ) showMessage(MESSAGE_TIMEOUT, false);
			else if (((Integer)v.getTag()) == 2001 ) {
				// Resets the flags the polling loop reads before polling starts, so a previous
				// stop or failure count does not carry over.
				paused=false;
		    	pollCount = 0;

				TunnelManager tunnel = TunnelManager.getInstance(this);
				String url = "http://127.0.0.1:" + tunnel.getForwardedPort( cameraInfo.CameraID, cameraInfo.CameraPort,true) + 
								"/cgi-bin/admin/formatSD.cgi";
				
				(new AsyncTask() {
		            boolean success = false;

		            protected Object doInBackground(Object[] params) {
		                DeviceHttpResponse result = cgiClient.post( 
		                		(String) params[0], cameraInfo.CameraUserName, cameraInfo.CameraUserPassword, "alerten=1&fstype=ext4", null, false);
		                Log.i("formatSD.cgi", "Http return code:" + result.statusCode);

		                // Both 200 and 502 count as the format having started, and polling decides
		                // when it has ended. Any other code ends the format as failed.
		                if (result.statusCode == 200 || result.statusCode == 502) {
		                    Log.i("formatSD.cgi", "Success, return code:" + result.statusCode);
		                    success = true;
		                }
		                return result.statusCode;
		            }

		            @Override
		            protected void onPostExecute(Object o) {
		                if (!success) {
		                	onFormatFinished( false );
		                }
		            }
		        }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[] {(!cameraInfo.hasFeature("webrtc"))?url:"/cgi-bin/admin/formatSD.cgi"});
				showMessage(MESSAGE_CONFIRM, false);
				setFormatAnimation(true, false); 
				startFormatPolling();
			}
		} else if ( v.equals(secondaryButton) ) {
			// Tag 2000 on this button is the cancel of the format confirmation, which restores the
			// main screen.
			if (((Integer)v.getTag()) == 2000 ) {
				showMessage(MESSAGE_CONFIRM, false);
				mainLayout.setVisibility(View.VISIBLE);
			}
			
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.cs_recording_storage_activity);

		Bundle b = getIntent().getExtras();
		if (b != null) {
			if (b.containsKey("LayoutIndex")) {
				layoutIndex = b.getInt("LayoutIndex");
			}
			if (b.containsKey("GroupName")) {
				groupName = b.getString("GroupName");
			}
		}
		
		// Views are bound before setSdCardState uses them, and cameraInfo is loaded before
		// obtainCgiClient reads it. The no-card layout is made invisible rather than gone until a
		// query answers.
		bindViews();
		setSdCardState(false);
        this.cameraInfo = CameraInfoStore.getCamera( this, layoutIndex, groupName);
        noSdCardLayout.setVisibility(View.INVISIBLE);

        obtainCgiClient();
	}	
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if ( keyCode == KeyEvent.KEYCODE_BACK ) {
			// Back closes the dialog or the format animation instead of leaving the screen; it
			// only changes the views and sets paused, and sends nothing to the device.
			if ( messageLayout.getVisibility() == View.VISIBLE ||
					animationLayout.getVisibility() == View.VISIBLE ) { // When the confirmation dialog or the format animation is shown...
					messageLayout.setVisibility(View.GONE);
					setFormatAnimation( false, false );  
		        	mainLayout.setVisibility(View.VISIBLE);
					paused = true;
					return true;
			}
        }
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		// Stops storage results and further polling while the screen is not visible.
		StorageManager.getInstance(this).setListener(null);
		paused = true;
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		
		StorageManager.getInstance(this).setListener(storageListener);
		
		// Shows any storage info already cached for this camera; no new query is sent here.
		HashMap<String,String> storage_info = StorageManager.getInstance(this).getStorageInfo(cameraInfo);
		if(storage_info != null)
		{
			updateStorageInfo(storage_info);
		}
	}
	
    /**
     * The first poll goes out at once; later polls are scheduled one second apart by
     * onFormatProgress or PollTask.
     */
    public void startFormatPolling() {
    	lastStatus = "";
        Message message = messageHandler.obtainMessage();
        message.what = FORMAT_POLL;
        messageHandler.sendMessage(message);
    }
    
    public void onFormatProgress(String progress){
    	// Finished when progress reads 1000, or when the reply is empty after a non-empty one, for
    	// example 250 followed by an empty reply. An empty reply with no earlier progress just
    	// polls again.
    	if( progress.equals("1000") || ( progress.isEmpty() && !lastStatus.isEmpty() ) ) {
    		onFormatFinished( true );
    	} else if (!paused) {
            Message message = messageHandler.obtainMessage();
            message.what = FORMAT_POLL;
            messageHandler.sendMessageDelayed(message, 1000);
            this.lastStatus = progress;
        }
    }
    
    /**
     * Built with the no-argument constructor while the activity is created, so handleMessage runs
     * on the main thread even when a message is sent from PollTask's background thread.
     */
    private Handler messageHandler = new Handler() {
        public void handleMessage(Message message) {
            switch (message.what) {
                case FORMAT_POLL:
                    TunnelManager tunnel = TunnelManager.getInstance(RecordingStorageActivity.this);
                    String url = "http://127.0.0.1:" + tunnel.getForwardedPort( cameraInfo.CameraID, cameraInfo.CameraPort,true) + 
            				"/cgi-bin/admin/formatMsg.cgi";
                    PollTask pollTask = new PollTask();
                    pollTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,new String[]{(!cameraInfo.hasFeature("webrtc"))?url:"/cgi-bin/admin/formatMsg.cgi"});
                    break;
            }
        }
    };
	
    /**
     * Counts every non-200 poll since the format began, not only consecutive ones; reaching 60
     * ends the format as failed.
     */
    private int pollCount = 0;
	private class PollTask extends AsyncTask<String, String, Integer> {
        protected Integer doInBackground(String... urls) {
            String url = urls[0];
            DeviceHttpResponse result = cgiClient.get(url, cameraInfo.CameraUserName, cameraInfo.CameraUserPassword, 60000, false);
            
            Log.i("Polling Task", "Http return code:" + result.statusCode);

            if (result.statusCode == 200  ) {
                InputStream is = result.body;
                // A missing body becomes a single newline, which is trimmed to an empty string and
                // handled like an empty reply.
                String tmp = is != null ? StringParser.fromStream(is) : "\n"; 
                
                Log.i("Kim", "SD card format Progress:" + tmp);
                publishProgress(tmp);
            } else {
            	// On a failed reply the next poll is scheduled here, because onFormatProgress only
            	// runs for 200 replies.
            	if ( !paused ) {
            		Message message = messageHandler.obtainMessage();
                    message.what = FORMAT_POLL;
                    messageHandler.sendMessageDelayed(message, 1000);
            	}
            }
            return result.statusCode;
        }

        @Override
        protected void onPostExecute(Integer succ) {
            if( !succ.equals(200) ) {
            	pollCount++;
            	if ( pollCount == 60 ) {
            		showMessage(MESSAGE_TIMEOUT, true);
            		onFormatFinished( false );
            	}
            }
        }

        @Override
        protected void onProgressUpdate(String... data) {
            String formatProgress = data[0];
            // Drops the last two characters when the text contains CRLF, otherwise the last one
            // when it contains LF, so a reply of 1000 followed by a line break compares equal to
            // 1000.
            if( formatProgress.contains("\r\n") )
            	formatProgress = formatProgress.substring(0, formatProgress.length()-2);
            else if( formatProgress.contains("\n") )
            	formatProgress = formatProgress.substring(0, formatProgress.length()-1);
            
            onFormatProgress( formatProgress ); 
        }
    }
}
