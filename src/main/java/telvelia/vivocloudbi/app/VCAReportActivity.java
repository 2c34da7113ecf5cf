/*
 * Shows one dashboard card in detail: its chart, total value, statistic rows and an interval
 * dropdown. These are driven by a ChartCardViewModel built for the card found through the
 * cardIndex extra. Choosing an interval asks ReportManager to change the card's query interval.
 * The manager's messages reach the handler, which reloads the rows and range on one code, shows a
 * connection warning on another, and shows refresh on a third. The handler is set on the manager
 * at each resume, so the screen in front receives the messages.
 */
package telvelia.vivocloudbi.app;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.ui.databinding.ChartDetailBindingBase;

import java.util.List;

public class VCAReportActivity extends AppCompatActivity {
	/**
	 * Static, so the binding can be reached without this instance. It is replaced on each
	 * onCreate.
	 */
	public static ChartDetailBindingBase binding;
	private ChartCardViewModel viewModel;
	private DashboardCard card;

	private StatisticListAdapter statisticAdapter;

	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch(msg.what) {
				case 1002:
				{
					viewModel.reloadData();

					// The rows are fetched again from the static getter after reloadData, so the
					// adapter shows the reloaded list.
					statisticAdapter.setOptions(ChartCardViewModel.getCardRows());
					statisticAdapter.notifyDataSetChanged();

					viewModel.updateForwardEnabled();
					// The range text uses the card's date as ReportManager now holds it, looked up
					// again by index.
					viewModel.updateRangeText(ReportManager.getInstance(VCAReportActivity.this).findItemById(card.cardIndex).date);
				}
				break;
				case 2002:
				{
					viewModel.refreshVisibility.set(View.GONE);
					viewModel.showTip(binding.warningLayout, getString(R.string.Failed_to_connect_to_server));
				}
				break;
				case 3001:
				{
					viewModel.refreshVisibility.set(View.VISIBLE);
				}
				break;
			}
		}
	};

	public void setupViews() {
		// bindCharts receives every chart view together with the card's mode.
		viewModel.bindCharts(binding.lineChart, binding.barChart, binding.numberLayout, binding.combinedChart, card.getMode());
		DropdownAdapter adapter = new DropdownAdapter(this, viewModel.getIntervalLabels());
		adapter.setListener(new DropdownAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(View view, int position) {
				// The chosen interval label, lowercased, is passed to changeQueryInterval as the card's new
				// time frame. Refresh is then shown and the toggle listener is run as if
				// intervalToggle were tapped.
				String newTimeFrame = viewModel.getIntervalLabels()[position].toLowerCase();
				ReportManager.getInstance(VCAReportActivity.this).changeQueryInterval(card.cardIndex, newTimeFrame);
				viewModel.refreshVisibility.set(View.VISIBLE);
				viewModel.dropdownToggleListener.onClick(binding.actionButton);
			}
		});
		binding.recyclerView.setAdapter(adapter);
		binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
		DividerItemDecoration divider = new DividerItemDecoration(1,
				getResources().getColor(R.color.vca_divider));
		binding.recyclerView.addItemDecoration(divider);

		List<StatisticItem> cardRows = ChartCardViewModel.getCardRows();
		statisticAdapter = new StatisticListAdapter(this, cardRows);
		binding.statisticList.setAdapter(statisticAdapter);
		binding.statisticList.setLayoutManager(new LinearLayoutManager(this));

		// The total uses 64 sp when secondValueVisibility is GONE, and 48 sp otherwise.
		if(viewModel.secondValueVisibility.get() == View.GONE)
			binding.valueText.setTextSize(64.0F);
		else
			binding.valueText.setTextSize(48.0F);

		StatisticListAdapter.OnOptionClickListener listener = new StatisticListAdapter.OnOptionClickListener() {
			@Override
			public void onOptionClick(View view, int position) {
				// Tapping any statistic row clears the chart's selection, as if nothing were
				// picked in the chart.
				viewModel.clearSelectionState();
				viewModel.chartListener.onNothingSelected();
			}
		};
		statisticAdapter.setOnOptionClickListener(listener);
	}

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		binding = DataBindingUtil.setContentView(this, R.layout.vca_report_activity);
		// The index defaults to 0 when the extra is missing.
		int cardIndex = getIntent().getIntExtra("cardIndex", 0);

		card = ReportManager.getInstance(this).findItemById(cardIndex);
		viewModel = new ChartCardViewModel(this, card);
		viewModel.cardIndex = cardIndex;

		binding.setViewModel(viewModel);
		binding.setPresenter(card);

		setupViews();
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event){
		if(keyCode == KeyEvent.KEYCODE_BACK){
			// returnCardToManager is called before the screen finishes.
			viewModel.returnCardToManager();
			finish();
			return true;
		}
		return super.onKeyUp(keyCode, event);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
		// Export runs again only when the first permission in the result is storage write and it
		// was granted. Otherwise nothing happens.
		if(permissions.length > 0 && Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permissions[0]) &&
				grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
			viewModel.exportListener.onClick(binding.optionButton);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Set in onResume rather than onCreate, so this screen takes the handler back when it
		// returns to the front after another screen set its own.
		ReportManager.getInstance(this).setHandler(handler);
		viewModel.chartColor.set(R.color.chart_number);
	}
}
