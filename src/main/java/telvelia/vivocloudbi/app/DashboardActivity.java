/*
 * The main dashboard screen: a ViewPager of AppConstants.MAX_GROUPS card pages, each a
 * RecyclerView with its own DashboardAdapter, backed by ReportManager. onCreate fills the drawer
 * header, builds every page, resets the manager, attaches pageHandler and reloads. pageHandler
 * turns each message code into UI updates on the page at the manager's current group index, such
 * as a redraw, empty state, title, add button, progress, error text or finishing on logout. When a
 * swipe settles on a new page, that dashboard is selected. When a list stops scrolling, visible
 * cards without data are loaded. Back, a successful logout reply, or a LOGOUT result from the
 * account screen end the activity with a result for its caller.
 */
package telvelia.vivocloudbi.app;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.telvelia.app.AboutActivity;
import com.telvelia.util.TabletUtils;

import java.util.ArrayList;
import java.util.List;

import app.ui.databinding.CardPageBinding;
import app.ui.databinding.DashboardActivityBinding;

import telvelia.mvaas.app.LoginActivity;

public class DashboardActivity extends AppCompatActivity {

    private DashboardViewModel viewModel;
    private ReportManager dataManager;
    private DashboardActivityBinding binding;
    /**
     * Position in this list equals group index and pager position. It is filled once, with
     * MAX_GROUPS entries, in initPages.
     */
    private List<CardPageBinding> pages;

    /**
     * Last position passed to onPageScrolled. It is compared with the manager's group index once a
     * swipe settles.
     */
    private int currentPage = 0;

    /**
     * The no-argument Handler binds to the looper of the creating thread. Field initializers run
     * when the activity is built on the main thread, so messages are handled there.
     */
    private Handler pageHandler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            // Every case, even the ones that don't touch it, looks up the page at the current
            // group index first. So pages must be built and the index must be below
            // MAX_GROUPS.
            CardPageBinding group = pages.get(dataManager.getGroupIndex());
            RecyclerView content = group.recyclerView;
            switch (message.what) {
                // Scrolls the current list back to its first card with no offset before redrawing
                // it.
                case 0:
                    ((LinearLayoutManager) content.getLayoutManager()).scrollToPositionWithOffset(0, 0);
                    content.getAdapter().notifyDataSetChanged();
                    viewModel.updateAddButton();
                    return;
                // Refreshes the title from the manager's current group name, then the list, empty
                // state and add button.
                case 1000:
                    viewModel.chartTitle.set(dataManager.getCurrentGroupName());
                    content.getAdapter().notifyDataSetChanged();
                    updatePageEmptyState();
                    viewModel.updateAddButton();
                    return;
                case 1001:
                    viewModel.panelVisibility.set(View.GONE);
                    // The panel is hidden and the progress indicator shown.
                    viewModel.progressVisibility.set(View.VISIBLE);
                    return;
                case 1002:
                    viewModel.panelVisibility.set(View.GONE);
                    content.getAdapter().notifyDataSetChanged();
                    updatePageEmptyState();
                    viewModel.updateAddButton();
                    return;
                // Both codes show the same load failure and hide the progress indicator; the panel
                // is left as it is.
                case 2000:
                case 2001:
                    viewModel.showError(R.string.Failed_to_load_dashboards);
                    viewModel.progressVisibility.set(View.GONE);
                    return;
                case 2002:
                    viewModel.panelVisibility.set(View.GONE);
                    content.getAdapter().notifyDataSetChanged();
                    updatePageEmptyState();
                    return;
                // arg1 0 to 5 picks the failure text. Any other value shows no message, but the
                // list, empty state and add button are still refreshed.
                case 2003:
                    switch (message.arg1) {
                        case 0:
                            viewModel.showMessage(binding.contentLayout, getString(R.string.Failed_to_add_new_chart));
                            break;
                        case 1:
                            viewModel.showMessage(binding.contentLayout, getString(R.string.Failed_to_save_changes));
                            break;
                        case 2:
                            viewModel.showMessage(binding.contentLayout, getString(R.string.Failed_to_delete_chart));
                            break;
                        case 3:
                            viewModel.showMessage(binding.contentLayout, getString(R.string.Failed_to_move_chart_to_top));
                            break;
                        case 4:
                            viewModel.showMessage(binding.contentLayout, getString(R.string.Failed_to_compare));
                            break;
                        case 5:
                            viewModel.showMessage(binding.contentLayout, getString(R.string.Failed_to_change_chart));
                            break;
                    }
                    content.getAdapter().notifyDataSetChanged();
                    updatePageEmptyState();
                    viewModel.updateAddButton();
                    return;
                case 3000:
                    content.getAdapter().notifyDataSetChanged();
                    return;
                case 3001:
                    content.getAdapter().notifyDataSetChanged();
                    updatePageEmptyState();
                    return;
                // Codes 7 and 19 are handled in this inner switch; any other code is ignored after
                // the page lookup above.
                default:
                    switch (message.what) {
                        case 7:
                            viewModel.backgroundColor.set(R.color.vca_background);
                            viewModel.panelVisibility.set(View.GONE);
                            // arg1 0 ends the screen with LOGOUT=1002, the same extra
                            // AccountInfoBiActivity returns. Any other arg1 keeps the screen and
                            // shows the connection error.
                            if (message.arg1 == 0) {
                                Bundle params = new Bundle();
                                params.putInt("LOGOUT", 1002);
                                Intent intent = new Intent();
                                intent.putExtras(params);
                                setResult(RESULT_OK, intent);
                                finish();
                                return;
                            }
                            viewModel.showError(R.string.Failed_to_connect_to_server_);
                            return;
                        case 19:
                            // arg1 is the status that ended the session; the portal's text for it is shown.
                            Toast.makeText(DashboardActivity.this, dataManager.getRepository().getErrorMessage(DashboardActivity.this, message.arg1), Toast.LENGTH_LONG).show();
                            return;
                        default:
                            return;
                    }
            }
        }
    };

    /**
     * Request 0 returns a dashboard choice. Request 10002 is the account screen opened from the
     * drawer header.
     */
    @Override // android.app.Activity
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 0) {
            if (resultCode == RESULT_OK) {
                // Reached only for RESULT_OK, and data is read without a null check. A missing
                // dashboardIndex selects dashboard 0.
                int index = data.getIntExtra("dashboardIndex", 0);
                viewModel.selectDashboard(index, pages, binding.viewPager);
            }

        } else if (requestCode == 10002) {
            Bundle extras = data != null ? data.getExtras() : null;
            // A null data Intent, absent extras, or a LOGOUT of 0 all keep the dashboard open,
            // because getInt returns 0 for a missing key. Otherwise the same Intent is passed on
            // to this activity's caller.
            if (extras != null && extras.getInt("LOGOUT") != 0) {
                setResult(RESULT_OK, data);
                finish();
            }
        }
        // Runs in every case, even after finish has been called above.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Opens or closes the drawer on contentView through the view model.
     */
    public void onClickDrawer(View view) {
        viewModel.toggleDrawer(binding.contentView);
    }

    @Override // androidx.appcompat.app.AppCompatActivity, androidx.fragment.app.FragmentActivity, androidx.activity.ComponentActivity, android.app.Activity
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.dashboard_activity);

        // Created before setupHeader and initPages, because both read viewModel.
        viewModel = new DashboardViewModel(this);

        binding.setViewModel(viewModel);

        setupHeader();

        initPages();

        // Assigned after initPages. This works because initPages only captures dataManager in
        // listeners that run later.
        dataManager = ReportManager.getInstance(this);
        dataManager.reset();
        // The handler is attached before reload so that load progress reaches this screen.
        // The panel is then shown until a load message hides it.
        dataManager.setHandler(pageHandler);
        dataManager.stop();
        dataManager.reload();
        viewModel.panelVisibility.set(View.VISIBLE);
    }

    @Override // android.app.Activity, android.view.KeyEvent.Callback
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back does not go through the default handling. It finishes with EXIT_APP=true, and
        // returning true keeps super from also acting on the key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Bundle params = new Bundle();
            params.putBoolean("EXIT_APP", true);
            Intent intent = new Intent();

            intent.putExtras(params);
            setResult(RESULT_OK, intent);
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    // androidx.fragment.app.FragmentActivity, android.app.Activity
    protected void onResume() {
        super.onResume();
        // Attaches pageHandler again and redraws the current page on every resume, so the list
        // matches the manager's data after another screen was in front.
        dataManager.setHandler(pageHandler);
        CardPageBinding group = pages.get(dataManager.getGroupIndex());
        RecyclerView content = group.recyclerView;
        content.getAdapter().notifyDataSetChanged();
        updatePageEmptyState();
    }

    /**
     * Fills the drawer rows and wires their taps. Every row that opens something also closes the
     * drawer.
     */
    public void setupHeader() {
        binding.accountItem.textMenu.setText(LoginActivity.getUserName(this));
        binding.drawerItem.iconView.setImageResource(R.drawable.menuicon_vivocloud);
        binding.drawerItem.labelView.setText(R.string.VIVOCloud_App);
        binding.extraDrawerItem.iconView.setImageResource(R.drawable.menuicon_about);
        binding.extraDrawerItem.labelView.setText(R.string.ABOUT);
        // swallow touches so they do not reach the views behind the drawer
        binding.menuIconView.setOnTouchListener(new View.OnTouchListener() {
            @Override // android.view.View.OnTouchListener
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        // Uses 10002 so the result lands in the logout branch of onActivityResult.
        binding.accountItem.rootLayout.setOnClickListener(view -> {
            Intent intent = new Intent();
            intent.setClass(this, AccountInfoBiActivity.class);
            startActivityForResult(intent, 10002);
        });
        binding.drawerItem.rowContainer.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View v) {
                // Launches the package if it is installed, otherwise opens its store page.
                // closeDrawer(3) uses the Gravity.LEFT value, so the left drawer closes.
                if (TabletUtils.isAppInstalled(DashboardActivity.this, "telvelia.ezconnect.app")) {
                    Intent launchIntent = DashboardActivity.this.getPackageManager().getLaunchIntentForPackage("telvelia.ezconnect.app");
                    DashboardActivity.this.startActivity(launchIntent);
                } else {
                    TabletUtils.openAppStore(DashboardActivity.this, "telvelia.ezconnect.app");
                }
                binding.contentView.closeDrawer(3);
            }
        });
        binding.extraDrawerItem.rowContainer.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View v) {
                Intent about = new Intent();
                about.setClass(DashboardActivity.this, AboutActivity.class);
                DashboardActivity.this.startActivity(about);
                binding.contentView.closeDrawer(3);
            }
        });
        viewModel.updateDateText();
    }

    /**
     * An empty page shows its empty view and hides the status bar.
     */
    public void updatePageEmptyState() {
        CardPageBinding group = pages.get(dataManager.getGroupIndex());
        // A page with one or more cards shows its list and the status bar. A page with no cards
        // shows its empty view and hides both the list and the status bar.
        if (group.recyclerView.getAdapter().getItemCount() > 0) {
            group.getViewModel().emptyVisibility.set(View.GONE);
            group.getViewModel().listVisibility.set(View.VISIBLE);
            viewModel.statusVisibility.set(View.VISIBLE);
            return;
        }
        group.getViewModel().emptyVisibility.set(View.VISIBLE);
        group.getViewModel().listVisibility.set(View.GONE);
        viewModel.statusVisibility.set(View.GONE);
    }

    private void initPages() {
        RecyclerView.OnScrollListener scrollListener;
        pages = new ArrayList<>();
        // Builds MAX_GROUPS pages up front, each with its own adapter. The ViewPager never
        // creates more.
        for (int index = 0; index < AppConstants.MAX_GROUPS; ++index) {
            CardPageBinding group = DataBindingUtil.inflate(getLayoutInflater(), R.layout.card_page, null, false);
            group.setViewModel(viewModel);
            RecyclerView content = group.recyclerView;
            content.setVerticalScrollBarEnabled(true);
            content.setLayoutManager(new LinearLayoutManager(this));
            content.setAdapter(new DashboardAdapter(this));
            scrollListener = new RecyclerView.OnScrollListener() {
                @Override // androidx.recyclerview.widget.RecyclerView.OnScrollListener
                public void onScrollStateChanged(RecyclerView view, int newState) {
                    // State 0 is SCROLL_STATE_IDLE, so loading waits until the list stops.
                    // Positions are -1 when nothing is laid out, and the check below skips that
                    // case. With first 2 and last 4, positions 2, 3 and 4 are each checked. Each
                    // is loaded only if a card exists there, its status is not ERROR and its
                    // series is empty.
                    if (newState == 0) {
                        int firstVisible = ((LinearLayoutManager) view.getLayoutManager()).findFirstVisibleItemPosition();
                        int lastVisible = ((LinearLayoutManager) view.getLayoutManager()).findLastVisibleItemPosition();
                        if (firstVisible != -1 && lastVisible != -1) {
                            // load the cards that became visible and have no data yet
                            while (firstVisible <= lastVisible) {
                                DashboardCard card = dataManager.getItem(firstVisible);
                                if (card != null && card.status != DashboardCard.ERROR && card.series.isEmpty()) {
                                    dataManager.loadItem(firstVisible, card.date);
                                }
                                firstVisible++;
                            }
                        }
                    }
                }

                @Override // androidx.recyclerview.widget.RecyclerView.OnScrollListener
                public void onScrolled(RecyclerView recyclerView, int i, int i2) {
                }
            };
            content.addOnScrollListener(scrollListener);
            pages.add(group);
        }
        DashboardPagerAdapter adapter = new DashboardPagerAdapter(pages);
        binding.viewPager.setAdapter(adapter);
        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override // androidx.viewpager.widget.ViewPager.OnPageChangeListener
            public void onPageScrollStateChanged(int state) {
                // Acts only when the pager settles, so the dashboard is switched once per swipe
                // rather than on every frame.
                if (state != 0) {
                    return;
                }
                int groupIndex = dataManager.getGroupIndex();
                if (currentPage == groupIndex) {
                    return;
                }
                // For example, a swipe from group 0 that settles on position 1 leaves currentPage
                // at 1. That differs from the group index, so dashboard 1 is selected here with a
                // null pager argument, and the new page's empty state is refreshed.
                viewModel.selectDashboard(currentPage, pages, null);
                updatePageEmptyState();
            }

            @Override // androidx.viewpager.widget.ViewPager.OnPageChangeListener
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                currentPage = position;
            }

            @Override // androidx.viewpager.widget.ViewPager.OnPageChangeListener
            public void onPageSelected(int position) {
            }
        });
    }
}
