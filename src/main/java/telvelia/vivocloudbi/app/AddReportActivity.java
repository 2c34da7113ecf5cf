/*
 * Edits a dashboard card's chart options. onCreate finds the card by the CardIndex extra, binds a
 * ChartEditViewModel, and seeds option types 3, 2 and 1 from either fixed defaults or the card's
 * current settings. The invokeType extra chooses between the two. Picker screens report back
 * through onActivityResult with an ItemType and SelectedIndex pair, which goes to the same
 * onOptionSelected call.
 */
package telvelia.vivocloudbi.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import app.ui.databinding.AddReportActivityBinding;

public class AddReportActivity extends Activity {

    private ChartEditViewModel viewModel;
    private DashboardCard card;
    private AddReportActivityBinding binding;

    /**
     * With invokeType 0, option 3 and option 1 get index 0 and option 2 gets -1. Any other
     * invokeType maps the card's data type, area and period to indexes. That path reads card, so
     * the lookup in onCreate must have found one.
     */
    private void initViewModel(int invokeType) {
        if (invokeType == 0) {
            viewModel.onOptionSelected(3, 0);
            viewModel.onOptionSelected(2, -1);
            viewModel.onOptionSelected(1, 0);
        } else {
            viewModel.onOptionSelected(3, ChartUtils.peopleKeyToIndex(card.currentDataType));
            int areaIndex = ReportManager.getInstance(this).indexOfArea(card.currentArea);
            viewModel.onOptionSelected(2, areaIndex);
            viewModel.onOptionSelected(1, ChartUtils.periodKeyToIndex(card.periodLength));
        }
    }

    @Override // android.app.Activity
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // data is used without a null check, so any RESULT_OK result must carry an Intent. Missing
        // extras default to ItemType 0 and SelectedIndex -1.
        if (resultCode == RESULT_OK) {
            int itemType = data.getIntExtra("ItemType", 0);
            int itemIndex = data.getIntExtra("SelectedIndex", -1);
            viewModel.onOptionSelected(itemType, itemIndex);
        }
    }

    @Override // android.app.Activity
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        int invokeType = getIntent().getIntExtra("invokeType", 0);
        int cardIndex = getIntent().getIntExtra("CardIndex", 0);
        ReportManager dataManager = ReportManager.getInstance(this);
        // A missing CardIndex extra falls back to 0.
        card = dataManager.findItemById(cardIndex);

        binding = DataBindingUtil.setContentView(this, R.layout.add_report_activity);

        viewModel = new ChartEditViewModel(this, invokeType, card);
        binding.setViewModel(viewModel);

        initViewModel(invokeType);
    }
}
