package com.telvelia.app;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import com.telvelia.util.http.CgiClientFactory;
import com.telvelia.util.http.DeviceHttpResponse;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import telvelia.ivewer.app.DeviceInfo;
import telvelia.mvaas.app.TunnelManager;

/**
 * Exports a recorded clip from a device to the album. The device is asked over HTTP, through its
 * tunnel, for the clip of one channel and span; the clip is saved as DCIM/<fileName>.mp4. States
 * reported to the listener: 0 exporting, 1 done, 2 failed, 3 MJPEG not supported. getStatus is -1
 * while no export has run in this process, or after a cancel.
 */
public class ExportManager {
	public interface ExportListener {
		void onStateChanged(int state);
	}

	private static ExportManager instance;

	private final Context context;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private ExportListener listener;
	private int status = -1;
	/** The running export; a cancel or a newer export makes an older one's result void. */
	private Object current;

	private ExportManager(Context context) {
		this.context = context.getApplicationContext();
	}

	public static synchronized ExportManager getInstance(Context context) {
		if(instance == null)
			instance = new ExportManager(context);
		return instance;
	}

	public void setExportCallback(ExportListener listener) {
		this.listener = listener;
	}

	public int getStatus() {
		return status;
	}

	public void cancelExport() {
		current = null;
		status = -1;
	}

	/**
	 * The clip is fetched on a worker thread; its result is applied on the main thread, where a
	 * cancel in between drops it and its file.
	 */
	public void startExport(final DeviceInfo device, final int channel, final long startMicros, final long durationMicros,
			final String fileName, final boolean audio) {
		final Object export = new Object();
		current = export;
		setState(0);
		final File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), fileName + ".mp4");
		new Thread(new Runnable() {
			@Override
			public void run() {
				final int state = fetch(device, channel, startMicros, durationMicros, audio, file);
				handler.post(new Runnable() {
					@Override
					public void run() {
						if(current != export) {
							file.delete();
							return;
						}
						current = null;
						if(state == 1)
							MediaScannerConnection.scanFile(context, new String[] { file.getPath() }, null, null);
						setState(state);
					}
				});
			}
		}).start();
	}

	private void setState(int state) {
		status = state;
		if(listener != null)
			listener.onStateChanged(state);
	}

	/** 200 gives the clip (1), 415 an MJPEG channel (3), anything else a failure (2). */
	private int fetch(DeviceInfo device, int channel, long startMicros, long durationMicros, boolean audio, File file) {
		String url = "http://127.0.0.1:" + TunnelManager.getInstance(context).getForwardedPort(device.UID, device.Port, true)
				+ "/cgi-bin/admin/exportclip.cgi?channel=" + channel
				+ "&start=" + startMicros + "&duration=" + durationMicros + "&audio=" + (audio ? 1 : 0);
		DeviceHttpResponse response = CgiClientFactory.getInstance().createClient(null)
				.get(url, device.UserName, device.UserPassword, 60000, false);
		if(response.statusCode == 415)
			return 3;
		if(response.statusCode != 200 || response.body == null)
			return 2;
		file.getParentFile().mkdirs();
		try(InputStream in = response.body; OutputStream out = new FileOutputStream(file)) {
			byte[] chunk = new byte[8192];
			for(int n; (n = in.read(chunk)) > 0; )
				out.write(chunk, 0, n);
			return 1;
		} catch(IOException e) {
			file.delete();
			return 2;
		}
	}
}
