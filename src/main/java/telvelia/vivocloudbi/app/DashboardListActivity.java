/*
 * Shows the dashboard groups held by ReportManager as a swipeable list, marks the current group,
 * and returns the chosen group index to the caller. Tapping a row finishes with that row's
 * position under "dashboardIndex". Swiping a row reveals a rename button that opens
 * RenameDialogController for that position. Cancel and the back key return the current group index
 * unchanged. Rename outcomes reach the handler registered with ReportManager, which rebuilds the
 * rows from the manager and redraws the list.
 */
package telvelia.vivocloudbi.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.ui.databinding.DashboardListActivityBinding;

import com.telvelia.util.TabletUtils;
import com.yanzhenjie.recyclerview.OnItemClickListener;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenu;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.widget.DefaultItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class DashboardListActivity extends Activity {
	private RenameDialogController viewModel;
	private DashboardListActivityBinding binding;
	/**
	 * reloadItems clears and refills this same list, then hands it to the adapter again through
	 * setItems.
	 */
	private List<OptionItem> dashboardItems = new ArrayList<>();

	private ItemAdapter adapter;

	private void setupList() {
		SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
			@Override
			public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType) {
				SwipeMenuItem renameItem = new SwipeMenuItem(DashboardListActivity.this);
				renameItem.setBackgroundColorResource(R.color.vca_background);
				renameItem.setImage(R.drawable.rename);
				// The button is 58 dp wide, converted to pixels for the current screen, and fills
				// the row's height.
				renameItem.setWidth((int) TabletUtils.dpToPx(58, DashboardListActivity.this));
				renameItem.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
				rightMenu.addMenuItem(renameItem);
			}
		};
		binding.dashboardList.setSwipeMenuCreator(swipeMenuCreator);

		OnItemMenuClickListener swipeMenuItemClickListener = new OnItemMenuClickListener() {
			@Override
			public void onItemClick(SwipeMenuBridge menuBridge, int adapterPosition) {
				menuBridge.closeMenu();

				menuBridge.getDirection();
				menuBridge.getPosition();
				// adapterPosition indexes ReportManager's group list, because rows are added in
				// the manager's group order.
				viewModel.show(adapterPosition);
			}
		};
		binding.dashboardList.setOnItemMenuClickListener(swipeMenuItemClickListener);
		binding.dashboardList.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(View itemView, int position) {
				Intent intent = new Intent();
				// The row position is the group index, because rows follow the manager's group
				// order.
				intent.putExtra("dashboardIndex", position);
				setResult(RESULT_OK, intent);

				DashboardListActivity.this.finish();
			}
		});

		for(int i = 0; i< ReportManager.getInstance(this).getGroups().size();i++){
			CardGroup group = ReportManager.getInstance(this).getGroups().get(i);
			OptionItem item = new OptionItem();
			item.label = group.label;
			// Only the row matching the manager's current group index is VISIBLE. The others are
			// INVISIBLE, so they keep their space. For example, with three groups and index 1, the
			// rows are INVISIBLE, VISIBLE, INVISIBLE.
			if(i == ReportManager.getInstance(this).getGroupIndex()){
				item.visibility = View.VISIBLE;
			}else{
				item.visibility = View.INVISIBLE;
			}
			dashboardItems.add(item);
		}

		adapter = new ItemAdapter(this, dashboardItems);
		binding.dashboardList.setAdapter(adapter);

		// Registering here routes the manager's rename results to this screen's handler.
		ReportManager.getInstance(this).setHandler(handler);
	}

	/**
	 * Builds the rows the same way setupList does, in manager order, so row positions still match
	 * group indexes after a rename.
	 */
	private void reloadItems() {
		dashboardItems.clear();
		for(int i = 0; i< ReportManager.getInstance(this).getGroups().size();i++){
			CardGroup group = ReportManager.getInstance(this).getGroups().get(i);
			OptionItem item = new OptionItem();
			item.label = group.label;
			if(i == ReportManager.getInstance(this).getGroupIndex()){
				item.visibility = View.VISIBLE;
			}else{
				item.visibility = View.INVISIBLE;
			}
			dashboardItems.add(item);
		}
	}

	public void onClickCancel(View view){
		Intent intent = new Intent();
		// Returns the current group index, so the caller's selection does not change.
		intent.putExtra("dashboardIndex", ReportManager.getInstance(this).getGroupIndex());
		setResult(RESULT_OK, intent);

		finish();
	}

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		binding = DataBindingUtil.setContentView(this, R.layout.dashboard_list_activity);
		viewModel = new RenameDialogController(this);
		binding.setViewModel(viewModel);

		LinearLayoutManager layoutManager = new LinearLayoutManager(this);
		binding.dashboardList.setLayoutManager(layoutManager);
		binding.dashboardList.addItemDecoration(new DefaultItemDecoration(getResources().getColor(R.color.vca_divider)));

		// setupList needs binding and viewModel to be set first, because it wires
		// binding.dashboardList and its listeners call viewModel.
		setupList();
	}

	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// 1003 passes true to onRenameDone, which stores the new name, then rebuilds the rows.
			// 2003 shows the error text, then passes false.
			switch(msg.what) {
				case 1003:
				{
					viewModel.onRenameDone(true);

					reloadItems();
					adapter.setItems(dashboardItems);
					adapter.notifyDataSetChanged();
				}
				break;
				case 2003:
				{
					viewModel.errorVisibility.set(View.VISIBLE);
					viewModel.errorMessage.set(getString(R.string.Failed_to_rename_dashboard));
					// The error text is hidden again 2000 ms later, through a Runnable posted on
					// the warning text view.
					binding.warningText.postDelayed(new Runnable() {
						@Override
						public void run() {
							viewModel.errorVisibility.set(View.GONE);
						}
					}, 2000);
 
					viewModel.onRenameDone(false);
				}
				break;
			}
		}
	};
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		if(keyCode == KeyEvent.KEYCODE_BACK){
			// The back key acts like the cancel button and consumes the event.
			onClickCancel(binding.cancelButton);
			return true;
		}
		return super.onKeyUp(keyCode, event);
	}
}
