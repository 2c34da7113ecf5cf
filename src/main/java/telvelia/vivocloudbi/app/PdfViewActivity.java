/*
 * Shows a chart snapshot and its statistic rows on a fixed layout, renders that layout into a
 * one-page PDF, and offers the PDF through the system share chooser. onCreate fills the view from
 * the static chart bitmap and row list in ChartCardViewModel. On first window focus, a background
 * task draws binding.pdfContent into a bitmap and adds it as a PNG image to a PDF sized to the
 * view. Before Android 10 the PDF is saved under Reports on external storage, and from Android 10
 * in Downloads through MediaStore. The chooser's return, or a failed write, ends the screen.
 */
package telvelia.vivocloudbi.app;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.ui.databinding.PdfViewActivityBinding;

import com.lowagie.text.Document;
import com.lowagie.text.Image;
import com.lowagie.text.Rectangle;
import com.lowagie.text.pdf.PdfWriter;
import com.telvelia.util.TabletUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class PdfViewActivity extends Activity {
	private Bitmap bitmap;
	private List<StatisticItem> chartEntries;

	private PdfViewActivityBinding binding;
	private PdfPageViewModel viewModel;
	/**
	 * Makes sure the PDF is generated once, since the window can gain focus several times.
	 */
	private boolean pdfStarted = false;
	/**
	 * Set in onDestroy and read in onPostExecute, both on the main thread.
	 */
	private boolean destroyed = false;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data){
		// Any result, including a cancelled chooser, ends the screen with RESULT_OK.
		setResult(RESULT_OK);
		finish();
	}

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// cardIndex defaults to 0 when the extra is missing; the string extras may be null.
		int cardIndex = getIntent().getIntExtra("cardIndex", 0);
		String dateRange = getIntent().getStringExtra("period");
		String date = getIntent().getStringExtra("date");
		String source = getIntent().getStringExtra("dataSource");

		binding = DataBindingUtil.setContentView(this, R.layout.pdf_view_activity);
		viewModel = new PdfPageViewModel(this, cardIndex, dateRange, date, source);
		binding.setViewModel(viewModel);

		bitmap = ChartCardViewModel.captureChartBitmap();
		binding.chartImage.setImageBitmap(bitmap);

		// PDF text and divider colors are set before the adapter binds the rows, on copies, so the
		// detail screen's shared rows keep their own colors.
		chartEntries = new ArrayList<>();
		for(StatisticItem row : ChartCardViewModel.getCardRows()) {
			StatisticItem option = new StatisticItem();
			option.title = row.title;
			option.subtitle = row.subtitle;
			option.summary = row.summary;
			option.detail = row.detail;
			option.textColorRes = R.color.pdf_text;
			option.dividerColorRes = R.color.pdf_text_alpha_light;
			chartEntries.add(option);
		}

		StatisticListAdapter adapter = new StatisticListAdapter(this, chartEntries);
		binding.rowList.setAdapter(adapter);
		// Scrolling is turned off so every row is laid out at once and appears in the captured
		// image.
		LinearLayoutManager layoutManager = new LinearLayoutManager(this) {
			@Override
			public boolean canScrollVertically() {
				return false;
			}

			@Override
			public boolean canScrollHorizontally() {
				return false;
			}
		};
		binding.rowList.setLayoutManager(layoutManager);

		int padding = (int) TabletUtils.dpToPx(36, this);
		// Each row is given 36 dp, so the list is sized to hold all rows. For example, 5 rows make
		// the list 180 dp tall, in pixels.
		int height = chartEntries.size() * padding;
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				height
		);
		binding.rowList.setLayoutParams(params);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		destroyed = true;
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		// Running on first focus rather than in onCreate lets the content be laid out first, so
		// its width and height are set for the bitmap.
		if(!hasFocus || pdfStarted)
			return;

		pdfStarted = true;
		new AsyncTask<View, Void, Uri>() {
			@Override
			protected Uri doInBackground(View... views) {
				View view = views[0];
				Bitmap b = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
				Canvas c = new Canvas(b);
				// The background drawable, or the pdf_view_bkg color if there is none, is painted
				// first so the bitmap is not transparent behind the content.
				Drawable d = view.getBackground();
				if (d != null)
					d.draw(c);
				else
					c.drawColor(getResources().getColor(R.color.pdf_view_bkg));
				view.draw(c);

				SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd_HH.mm.ss", Locale.US );
				// The name carries the current time to the second, so exports made in different
				// seconds get different names.
				String pdfName = "Chart_" + df.format(new Date()) + ".pdf";
				try {
					OutputStream fos;
					Uri pdfUri = null;
					if(Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
						String reportPath = Environment.getExternalStorageDirectory().
								getAbsolutePath() + "/Reports";
						File dir = new File(reportPath);
						if (!dir.exists())
							dir.mkdirs();
						File file = new File(dir, pdfName);
						fos = new FileOutputStream(file);
						// The FileProvider URI is what lets the receiving app read the file. The
						// authority string must match a provider declared for the app.
						pdfUri = FileProvider.getUriForFile(PdfViewActivity.this,
								"telvelia.vivocloudbi.app.provider", file);
					} else {
						ContentValues values = new ContentValues();
						values.put(MediaStore.MediaColumns.DISPLAY_NAME, pdfName);
						values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DOWNLOADS);

						pdfUri = getContentResolver().insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, values);
						fos = getContentResolver().openOutputStream(pdfUri);
					}

					Document document = new Document();
					// The page is as wide as the view and 38 units taller than it.
					document.setPageSize(new Rectangle(view.getWidth(), view.getHeight()+38));

					PdfWriter pdfWriter = PdfWriter.getInstance(document, fos);
					document.open();

					ByteArrayOutputStream baos = new ByteArrayOutputStream();
					// PNG is lossless, so the quality argument of 100 has no effect.
					b.compress(Bitmap.CompressFormat.PNG, 100, baos);
					byte[] byteArray = baos.toByteArray();
					Image pdfImage = Image.getInstance(byteArray);
					pdfImage.setAlignment(5);
					document.add(pdfImage);

					// Closing the document finishes writing the PDF to the stream, and the URI is
					// returned only after that.
					document.close();
					pdfWriter.close();
					return pdfUri;
				} catch (Exception e) {
					// Any failure, from creating the file through writing, is logged and turns
					// into a null result.
					Log.e("GeneratePDF", e.toString());
				}

				return null;
			}

			@Override
			protected void onPostExecute(Uri uri) {
				// The activity may have been destroyed while the PDF was being written. In that
				// case the chooser is not started. Without a PDF the failure is shown instead.
				if(!destroyed && uri == null) {
					TabletUtils.showMessageRes(PdfViewActivity.this, R.string.Failed_to_send);
					finish();
				} else if(!destroyed) {
					Intent share = new Intent(Intent.ACTION_SEND);
					share.setType("application/pdf");
					share.putExtra(Intent.EXTRA_STREAM, uri);
					// The chooser's result comes back in onActivityResult, which finishes this
					// screen.
					startActivityForResult(Intent.createChooser(share, getTitle()), 0);
				}
			}
		}.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, binding.pdfContent);
	}
}
