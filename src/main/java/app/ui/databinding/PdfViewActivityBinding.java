/*
 * Fills the one-page report from a PdfPageViewModel. The constructor looks up the views by id.
 * setViewModel stores the model and calls invalidateAll. bind registers seven observables in slots
 * 0 to 6, matching the count 7 passed to the superclass constructor, and copies each current value
 * into its text view. pdfContent, chartImage and rowList are only looked up. bind does not touch
 * them, so whatever owns this binding fills them.
 */
package app.ui.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import telvelia.vivocloudbi.app.PdfPageViewModel;
import telvelia.vivocloudbi.app.R;

/**
 * Binding of pdf_view_activity.xml, the one-page report: titles, chart image, counts and statistic rows.
 */
public class PdfViewActivityBinding extends SimpleBinding {
    @NonNull
    public final View pdfContent;
    @NonNull
    public final TextView title;
    @NonNull
    public final TextView subtitle;
    @NonNull
    public final ImageView chartImage;
    @NonNull
    public final TextView totalPeople;
    @NonNull
    public final TextView avgPeople;
    @NonNull
    public final TextView peak;
    @NonNull
    public final RecyclerView rowList;
    @NonNull
    public final TextView footer;
    @NonNull
    public final TextView createdBy;
    @Nullable
    private PdfPageViewModel viewModel;

    public PdfViewActivityBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 7);
        pdfContent = root.findViewById(R.id.pdf_content);
        title = root.findViewById(R.id.title);
        subtitle = root.findViewById(R.id.subtitle);
        chartImage = root.findViewById(R.id.img_chart);
        totalPeople = root.findViewById(R.id.total);
        avgPeople = root.findViewById(R.id.avg);
        peak = root.findViewById(R.id.peak);
        rowList = root.findViewById(R.id.statistic_list);
        footer = root.findViewById(R.id.footer);
        createdBy = root.findViewById(R.id.created_by);
    }

    public void setViewModel(@Nullable PdfPageViewModel viewModel) {
        this.viewModel = viewModel;
        invalidateAll();
    }

    @Nullable
    public PdfPageViewModel getViewModel() {
        return viewModel;
    }

    @Override
    protected void bind(boolean all) {
        // With no model, bind returns early and the text views keep their previous content.
        if (viewModel == null) {
            return;
        }
        // Each pair registers one observable under its own slot and then sets the text from its
        // current value. All seven fields are read with get(), so the model must hold each of
        // them. A new observable needs a slot index of 7 or more and a larger constructor count.
        updateRegistration(0, viewModel.title);
        title.setText(viewModel.title.get());
        updateRegistration(1, viewModel.subtitle);
        subtitle.setText(viewModel.subtitle.get());
        updateRegistration(2, viewModel.totalPeople);
        totalPeople.setText(viewModel.totalPeople.get());
        updateRegistration(3, viewModel.avgPeople);
        avgPeople.setText(viewModel.avgPeople.get());
        updateRegistration(4, viewModel.peak);
        peak.setText(viewModel.peak.get());
        updateRegistration(5, viewModel.footer);
        footer.setText(viewModel.footer.get());
        updateRegistration(6, viewModel.createdBy);
        createdBy.setText(viewModel.createdBy.get());
    }
}
