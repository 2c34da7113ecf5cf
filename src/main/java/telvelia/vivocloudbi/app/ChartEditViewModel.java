/*
 * Backs the add-chart and edit-chart screen. It holds the bindable labels and the picked indices,
 * and opens ReportItemListActivity to choose a data type, data source or time frame. Choices come
 * back through onOptionSelected. Save writes them to ReportManager: a new item in mode 0, or the
 * settings of the edited card otherwise. Delete asks first through a ConfirmDialog and then
 * removes the card.
 */
package telvelia.vivocloudbi.app;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableFloat;
import androidx.databinding.ObservableInt;

import java.util.List;

public class ChartEditViewModel {
    private Activity activity;
    private DashboardCard card;
    /**
     * 0 means add; any other value means editing card.
     */
    private int mode = 0;
    public ObservableField<String> dataType = new ObservableField<String>("");
    public ObservableField<String> dataSource = new ObservableField<String>("");
    public ObservableField<String> timeFrame = new ObservableField<String>("");
    public ObservableInt deleteVisibility = new ObservableInt(View.GONE);
    public ObservableField<String> title = new ObservableField<String>("");

    public ObservableInt sourceVisibility = new ObservableInt(View.VISIBLE);
    public ObservableBoolean optionsEnabled = new ObservableBoolean(true);

    /**
     * This holds a color resource id, not a resolved color value.
     */
    public ObservableInt sourceTextColor = new ObservableInt(R.color.vca_title);
    public ObservableBoolean sourceEnabled = new ObservableBoolean(true);

    public ObservableFloat sourceAlpha = new ObservableFloat(1.0f);

    private ConfirmDialog deleteDialog;

    private int dataTypeIndex = 0;
    /**
     * -1 means no data source has been chosen yet; save turns it into 0.
     */
    private int dataSourceIndex = -1;
    private int timeFrameIndex = 0;

    public CancelClickListener cancelClick = new CancelClickListener();
    public SaveClickListener saveClick = new SaveClickListener();
    public ItemListClickListener itemListClick = new ItemListClickListener();
    public DeleteClickListener deleteClick = new DeleteClickListener();

    public class CancelClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            activity.finish();
        }
    }

    public class ItemListClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // The clicked view's tag must be an Integer item type, or this cast throws.
            int editType = (int) v.getTag();
            Intent intent = new Intent();
            intent.setClass(activity, ReportItemListActivity.class);

            intent.putExtra("DataType", dataType.get());
            intent.putExtra("ItemType", editType);
            // The current indices go along so the list screen can show what is already chosen.
            intent.putExtra("selectDataTypeIndex", dataTypeIndex);
            intent.putExtra("selectDataSourceIndex", dataSourceIndex);
            intent.putExtra("selectTimeIndex", timeFrameIndex);
            activity.startActivityForResult(intent, 0);
        }
    }

    public class DeleteClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            getDeleteDialog().show();
        }
    }

    public class SaveClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // For example, if no source was ever picked, -1 becomes 0, which is the first area.
            dataSourceIndex = dataSourceIndex == -1 ? 0 : dataSourceIndex;
            if (mode == 0) {
                ReportManager.getInstance(activity).addItem(dataType.get(), dataSourceIndex, timeFrame.get());
            } else {
                // In edit mode, card must not be null, because its cardIndex names the item to
                // update.
                ReportManager.getInstance(activity).updateItemSettings(dataType.get(), dataSourceIndex, timeFrame.get(), card.cardIndex);
            }
            activity.finish();
        }
    }

    /**
     * This leaves activity and card null, so the listeners, onOptionSelected and getDeleteDialog
     * all need the three-argument constructor.
     */
    public ChartEditViewModel() {

    }

    public ChartEditViewModel(Activity activity, int mode, DashboardCard card) {
        this.activity = activity;
        this.card = card;

        if (mode == 0) {
            this.title.set(activity.getString(R.string.Add_chart));
            this.deleteVisibility.set(View.GONE);
        } else {
            this.title.set(activity.getString(R.string.Edit_chart));
            this.deleteVisibility.set(View.VISIBLE);
        }

        this.mode = mode;
    }

    /**
     * type 3 is the data type, 2 the data source and 1 the time frame; any other type changes
     * nothing. For types 3 and 1, selectedId indexes the matching string array.
     */
    public void onOptionSelected(int type, int selectedId) {
        switch (type) {
            case 3: {
                String[] dataTypes = activity.getResources().getStringArray(R.array.data_type);
                String value = dataTypes[selectedId];
                dataType.set(value);

                // Choosing the third data_type entry limits time frames to time_frame_simple. If
                // the current time frame is not in that list, it resets to the list's first entry
                // at index 0.
                if (value.equals(activity.getResources().getStringArray(R.array.data_type)[2])) {
                    String[] timeFrames = activity.getResources().getStringArray(R.array.time_frame_simple);

                    boolean isNecessaryChange = true;

                    for (int i = 0; i < timeFrames.length; i++) {
                        if (timeFrame.get().equals(timeFrames[i])) {
                            isNecessaryChange = false;
                        }
                    }

                    if (isNecessaryChange) {
                        timeFrame.set(timeFrames[0]);
                        this.timeFrameIndex = 0;
                    }
                }

                this.dataTypeIndex = selectedId;
                break;
            }

            case 2: {
                // -1 asks for the default: the first area if any exist. Otherwise the source row
                // is hidden and disabled, options are turned off, and a "no data source" label is
                // shown.
                if (selectedId == -1) {
                    List<DataSource> sources = ReportManager.getInstance(activity).getAreas();

                    if (!sources.isEmpty()) {
                        DataSource source = sources.get(0);
                        dataSource.set(source.name);
                        sourceEnabled.set(true);
                        sourceAlpha.set(1.0f);
                    } else {
                        this.sourceVisibility.set(View.GONE);
                        dataSource.set(activity.getString(R.string.No_data_source_available));
                        optionsEnabled.set(false);

                        sourceTextColor.set(R.color.option_item_text_disable);
                        sourceEnabled.set(false);
                        sourceAlpha.set(0.2f);
                    }
                } else {
                    // selectedId must be a valid index into the manager's current area list.
                    DataSource source = ReportManager.getInstance(activity).getAreas().get(selectedId);
                    dataSource.set(source.name);
                }


                // This also stores -1 in the default case, so a later save still maps it to 0.
                dataSourceIndex = selectedId;
                break;
            }

            case 1: {
                String[] timeFrames = activity.getResources().getStringArray(R.array.time_frame);

                timeFrame.set(timeFrames[selectedId]);

                timeFrameIndex = selectedId;
            }
        }
    }

    public ConfirmDialog getDeleteDialog() {
        // The dialog is built once, on first use, and reused after that.
        if (deleteDialog == null) {
            deleteDialog = new ConfirmDialog(
                    activity,
                    activity.getString(R.string.Delete_chart),
                    activity.getString(R.string.The_chart_will_be_deleted_permanently_Are_you_sure_you_want_to_delete),
                    new ConfirmDialog.ResultCallback() {
                        @Override
                        public void onResult(int result) {
                            // Only a result equal to ConfirmDialog.NONE removes the card and
                            // closes the screen; any other result leaves it.
                            if (result == ConfirmDialog.NONE) {
                                ReportManager.getInstance(activity).removeItem(card.cardIndex);
                                activity.finish();
                            }
                        }
                    }
            );
        }

        return deleteDialog;
    }

}
