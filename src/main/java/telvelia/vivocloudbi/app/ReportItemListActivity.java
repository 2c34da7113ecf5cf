/*
 * Lets the user pick one entry from one of three lists, chosen by the ItemType extra: the
 * data_type array (3), the names of ReportManager's areas (2), or a time-frame array (1). The
 * incoming index for that type marks the starting row, and taps move the single mark. The back key
 * returns the item type and the chosen index to the caller.
 */
package telvelia.vivocloudbi.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.ui.databinding.ReportItemListActivityBinding;

import java.util.ArrayList;
import java.util.List;

public class ReportItemListActivity extends Activity {
	private FilterLabel viewModel;
	private ReportItemAdapter adapter;
	private List<OptionItem> items = new ArrayList<>();

	private ReportItemListActivityBinding binding;
	private OptionItem selectedItem;

	private int itemType = 0;
	/**
	 * -1 means nothing chosen yet. setupList turns it into 0 when there are names to show, so the
	 * first row is marked.
	 */
	private int selectedIndex = -1;

	public void setupList(String type, int itemType) {
		String[] itemNames = null;

		if(itemType == 3) {
			itemNames = getResources().getStringArray(R.array.data_type);
		} else if(itemType == 2) {
			List<DataSource> dataSources = ReportManager.getInstance(this).getAreas();
			if(!dataSources.isEmpty()) {
				itemNames = new String[dataSources.size()];
				for(int i = 0; i < dataSources.size(); i++)
					itemNames[i] = dataSources.get(i).name;
			}

		} else if(itemType == 1) {
			String[] frames;
			// The short time-frame list is used only when the DataType extra equals the third
			// data_type entry. type must not be null here, or equals throws.
			if(type.equals(getResources().getStringArray(R.array.data_type)[2]))
				frames = getResources().getStringArray(R.array.time_frame_simple);
			else
				frames = getResources().getStringArray(R.array.time_frame);

			itemNames = frames;
		}

		// With no names, for an unknown type or an empty area list, the list stays empty and
		// selectedIndex is left unchanged.
		if(itemNames != null) {
			selectedIndex = selectedIndex == -1 ? 0 : selectedIndex;
			for (int i = 0; i < itemNames.length; i++) {
				OptionItem item = new OptionItem(itemNames[i], "", View.INVISIBLE,
						R.color.option_item_text);
				// An index past the end of the names marks no row and leaves selectedItem null.
				if(i == selectedIndex) {
					item.visibility = View.VISIBLE;
					selectedItem = item;
				}
				items.add(item);
			}

		}

		adapter = new ReportItemAdapter(this, items);
		adapter.setItemClickListener(new ReportItemAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(View view, int position) {
				// Clearing every row first keeps exactly one row marked.
				for(OptionItem item : items)
					item.visibility = View.INVISIBLE;

				selectedItem = items.get(position);
				selectedItem.visibility = View.VISIBLE;

				adapter.notifyDataSetChanged();

				selectedIndex = position;
			}
		});

		binding.itemList.setAdapter(adapter);
		binding.itemList.setLayoutManager(new LinearLayoutManager(this));
		DividerItemDecoration divider = new DividerItemDecoration(1,
				getResources().getColor(R.color.vca_divider));
		binding.itemList.addItemDecoration(divider);
	}

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		itemType = getIntent().getIntExtra("ItemType", 0);
		String type = getIntent().getStringExtra("DataType");

		if(itemType == 3)
			selectedIndex = getIntent().getIntExtra("selectDataTypeIndex", 0);
		else if(itemType == 2)
			selectedIndex = getIntent().getIntExtra("selectDataSourceIndex", -1);
		else if(itemType == 1)
			selectedIndex = getIntent().getIntExtra("selectTimeIndex", 0);

		binding = DataBindingUtil.setContentView(this, R.layout.report_item_list_activity);
		viewModel = new FilterLabel(this, itemType);
		binding.setViewModel(viewModel);

		setupList(type, itemType);
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event){
		if(keyCode == KeyEvent.KEYCODE_BACK) {
			Intent intent = new Intent();
			intent.putExtra("ItemType", itemType);
			// Returns the last tapped index, or the starting index if no row was tapped, even when
			// the list is empty.
			intent.putExtra("SelectedIndex", selectedIndex);

			setResult(RESULT_OK, intent);
			finish();
			return true;
		}
		return super.onKeyUp(keyCode, event);
	}
}
