/*
 * Lets the user choose what to compare a dashboard card against. onCreate finds the card by
 * CardIndex, binds a CompareViewModel and an ItemListAdapter, and shows a summary of the card's
 * data type, area and date. The view model reports each change through dataCallback with a page
 * type and the rows to show. Types 3 and 2 use the primary row style and type 1 the secondary
 * style. Type -1 writes the chosen comparison into the card's filter through ReportManager and
 * closes the screen. List taps go to selectItem and redraw the list.
 */
package telvelia.vivocloudbi.app;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import app.ui.databinding.ChartCompareActivityBinding;

public class ChartCompareActivity extends AppCompatActivity {

    private CompareViewModel viewModel;
    private DashboardCard card;
    private ItemListAdapter adapter;
    private ChartCompareActivityBinding binding;

    /**
     * The whole list is redrawn on a tap, since selectItem may change rows other than the tapped
     * one.
     */
    ItemListAdapter.OnItemClickListener itemClickListener = new ItemListAdapter.OnItemClickListener() {

        @Override
        public void onItemClick(View view, int position) {
            viewModel.selectItem(position);
            adapter.notifyDataSetChanged();
        }
    };

    @Override
    // androidx.appcompat.app.AppCompatActivity, androidx.fragment.app.FragmentActivity, androidx.activity.ComponentActivity, android.app.Activity
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        int cardIndex = getIntent().getIntExtra("CardIndex", 0);
        ReportManager dataManager = ReportManager.getInstance(this);
        card = dataManager.findItemById(cardIndex);

        binding = DataBindingUtil.setContentView(this, R.layout.chart_compare_activity);

        // dataCallback is a field initializer, so it already exists here even though it is
        // declared below onCreate.
        viewModel = new CompareViewModel(this, card, dataCallback);
        binding.setViewModel(viewModel);

        adapter = new ItemListAdapter(this);
        adapter.setItemClickListener(itemClickListener);

        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));

        DividerItemDecoration itemDecoration = new DividerItemDecoration(
                1,
                getResources().getColor(R.color.vca_divider));
        binding.recyclerView.addItemDecoration(itemDecoration);

        String currentData = ChartUtils.peopleKeyToLabel(card.currentDataType);
        String currentArea = ReportManager.getInstance(this).getAreaName(card.currentArea);
        // The summary reads as data label, area name and date in yyyy/MM/dd form, joined by
        // commas.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd", Locale.US);
        String currentDate = dateFormat.format(card.date);
        viewModel.summary.set(currentData + ", " + currentArea + ", " + currentDate);

        // Called last, because its callback reaches the adapter, which must be created and
        // attached first.
        viewModel.applyCompareSelection();
    }

    CompareViewModel.CompareListener dataCallback = new CompareViewModel.CompareListener() {
        @Override
        public void onCompareChanged(int pageType, List<OptionItem> data) {
            switch (pageType) {
                case 3:
                case 2:
                    adapter.setViewType(ItemListAdapter.typePrimary);
                    break;
                case 1:
                    adapter.setViewType(ItemListAdapter.typeSecondary);
                    break;
                case -1:
                    if (viewModel.selectedTimeOption.equals("Custom") && viewModel.selectedItem.getTag() == null) {
                        break; // the picker was cancelled: no date to compare with yet
                    }
                    // For Custom, the date in the selected item's tag is written as
                    // yyyy-MM-dd'T'HH:mm:ss. For any other option the empty string is replaced
                    // just below by a value derived from the card's period length and the chosen
                    // option.
                    String value = viewModel.selectedTimeOption.equals("Custom") ?
                            new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US).format((Date) viewModel.selectedItem.getTag()) : "";
                    ReportManager dataManager = ReportManager.getInstance(ChartCompareActivity.this);
                    String compareDataType = ChartUtils.mapPeopleLabelToKey(viewModel.selectedDataType);
                    if (!viewModel.selectedTimeOption.equalsIgnoreCase("Custom")) {
                        value = ChartUtils.findCompareValue(ChartCompareActivity.this, card.periodLength, viewModel.selectedTimeOption);
                    }
                    // Stores the mode, data type key, comparison value and data source for this
                    // card's index in ReportManager.
                    dataManager.updateFilter(card.cardIndex, viewModel.mode, compareDataType, value, viewModel.selectedDataSourceId);
                    finish();
                    // The break still falls through to setItems below, so the adapter is refreshed
                    // even while the screen is finishing.
                    break;
            }
            // Reached by every page type, including codes with no case and the cancelled Custom
            // case.
            adapter.setItems(data);
            adapter.notifyDataSetChanged();
        }
    };
}
