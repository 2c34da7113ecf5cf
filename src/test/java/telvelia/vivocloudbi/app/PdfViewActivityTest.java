/*
 * Exports a card's chart to PDF and shares it. setUp signs in, reloads until message code 1002
 * arrives, opens the detail screen for the first card, presses its option button and builds
 * PdfViewActivity from the intent that press started. Each test then registers an output stream
 * for the Downloads URI with Robolectric's content resolver and gives the PDF screen window focus,
 * after which the PDF is written. One test reads the written file back and checks the share
 * chooser and the statistics row; the other fails every write and expects no share and a failure
 * toast.
 */
package telvelia.vivocloudbi.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static telvelia.mvaas.app.StandInApp.signInToDashboards;
import static telvelia.mvaas.app.StandInApp.waitFor;

import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.lowagie.text.pdf.PdfDictionary;
import com.lowagie.text.pdf.PdfName;
import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.PdfStream;
import com.telvelia.app.AppContext;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import app.ui.databinding.StatisticItemBinding;
import standin.PortalStandIn;

/**
 * Export a chart to PDF and share it: from the detail screen of a card loaded from the
 * portal stand-in, through PdfViewActivity; Robolectric's content resolver plays MediaStore.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppContext.class)
public class PdfViewActivityTest {
    private static final String USER = "ann@example.com";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private PortalStandIn standIn;
    private ActivityController<PdfViewActivity> pdf;
    /**
     * The share intent must carry exactly this URI; setUp sets the resolver's next insert id so
     * the activity's Downloads insert yields it.
     */
    private final Uri download = Uri.parse(MediaStore.Downloads.EXTERNAL_CONTENT_URI + "/1");

    @Before
    public void setUp() throws Exception {
        standIn = PortalStandIn.start();
        standIn.addAccount(USER, "password1");
        List<Integer> replies = new ArrayList<>();
        // The Handler callback records only each message's code; add returns true, so every
        // message counts as handled.
        ReportManager manager = signInToDashboards(standIn, USER, "password1", new Handler(Looper.getMainLooper(), message -> replies.add(message.what)));
        manager.reload();
        waitFor(() -> replies.contains(1002));

        // the detail screen's export button captures the chart and starts the PDF screen
        Intent detail = new Intent().putExtra("cardIndex", manager.getItem(0).cardIndex);
        // setup() runs the activity through resume, after which its static binding is ready for
        // the click.
        VCAReportActivity report = Robolectric.buildActivity(VCAReportActivity.class, detail).setup().get();
        VCAReportActivity.binding.optionButton.performClick();
        // The option button starts the PDF screen for result, and that started intent, with
        // whatever the capture put in it, is what builds the activity.
        pdf = Robolectric.buildActivity(PdfViewActivity.class, shadowOf(report).getNextStartedActivityForResult().intent).setup();
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).setNextDatabaseIdForInserts(0);
    }

    @After
    public void tearDown() {
        standIn.stop();
    }

    /**
     * Registering the stream first matters: the activity opens its output for the download URI
     * only once focus is given, and must receive this stream.
     */
    private void writePdf(OutputStream out) {
        ShadowContentResolver resolver = shadowOf(RuntimeEnvironment.getApplication().getContentResolver());
        resolver.registerOutputStream(download, out);
        pdf.windowFocusChanged(true);
    }

    @Test
    public void exportWritesAOnePagePdfWithTheChartAndSharesIt() throws Exception {
        File file = folder.newFile("Chart.pdf");
        writePdf(new FileOutputStream(file));
        // peek does not consume the started intent, so the get on the next line still returns it.
        waitFor(() -> shadowOf(pdf.get()).peekNextStartedActivityForResult() != null);

        Intent chooser = shadowOf(pdf.get()).getNextStartedActivityForResult().intent;
        // The chooser wraps the actual ACTION_SEND intent under EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("application/pdf", share.getType());
        assertEquals(download, share.getParcelableExtra(Intent.EXTRA_STREAM));

        PdfReader reader = new PdfReader(file.getPath());
        assertEquals(1, reader.getNumberOfPages());
        PdfDictionary images = reader.getPageN(1).getAsDict(PdfName.RESOURCES).getAsDict(PdfName.XOBJECT);
        // Takes the page's first XObject, expected to be the chart image; its pixel width must
        // equal the width of the pdf_content view.
        PdfStream image = (PdfStream) PdfReader.getPdfObject(images.get(images.getKeys().iterator().next()));
        assertEquals(PdfName.IMAGE, image.getAsName(PdfName.SUBTYPE));
        assertEquals(pdf.get().findViewById(R.id.pdf_content).getWidth(), image.getAsNumber(PdfName.WIDTH).intValue());
        reader.close();

        // the day's statistics row is one line within its 36dp: total, average and peak hour show,
        // each under its heading
        RecyclerView rows = pdf.get().findViewById(R.id.statistic_list);
        StatisticItemBinding row = DataBindingUtil.getBinding(rows.getChildAt(0));
        TextView[] cells = {row.subtitle, row.summary, row.detail};
        int[] headings = {R.id.total, R.id.avg, R.id.peak};
        for (int i = 0; i < 3; i++) {
            // Each cell's bounds are moved into the list's coordinates and must have height and
            // end within the list, so the row is not cut off.
            Rect shown = new Rect(0, 0, cells[i].getWidth(), cells[i].getHeight());
            rows.offsetDescendantRectToMyCoords(cells[i], shown);
            assertTrue(shown.height() > 0 && shown.bottom <= rows.getHeight());
            int[] cell = new int[2], heading = new int[2];
            cells[i].getLocationInWindow(cell);
            pdf.get().findViewById(headings[i]).getLocationInWindow(heading);
            // Equal window x positions mean each value starts in the same column as its heading.
            assertEquals(heading[0], cell[0]);
        }

        // the detail screen's rows keep their own colours
        assertEquals(R.color.option_item_text, ChartCardViewModel.getCardRows().get(0).textColorRes);
    }

    @Test
    public void aFailedPdfShowsTheFailureInsteadOfSharing() throws Exception {
        // Only write(int) is overridden; OutputStream's array writes go through it, so every write
        // throws.
        writePdf(new OutputStream() {
            @Override
            public void write(int b) throws java.io.IOException {
                throw new java.io.IOException("disk full");
            }
        });
        // A failed write finishes the activity without starting any share chooser and leaves the
        // Failed_to_send toast.
        waitFor(() -> pdf.get().isFinishing());
        assertNull(shadowOf(pdf.get()).peekNextStartedActivityForResult());
        assertEquals(pdf.get().getString(R.string.Failed_to_send), ShadowToast.getTextOfLatestToast());
    }
}
