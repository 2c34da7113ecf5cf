/*
 * RecyclerView adapter that shows a list of OptionItem rows with one of two layouts, chosen for
 * the whole list at once through viewType. Every row shares one click handler, which reads the row
 * position from the view tag that the holders' bind sets and forwards it to the optional
 * OnItemClickListener.
 */
package telvelia.vivocloudbi.app;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class ItemListAdapter extends RecyclerView.Adapter {

    public static int typePrimary = 0;
    public static int typeSecondary = 1;

    private Activity activity;
    private List<OptionItem> items = new ArrayList<>();
    /**
     * One value applies to every row; getItemViewType returns it for each position.
     */
    private int viewType = typePrimary;
    private OnItemClickListener itemClickListener = null;
    private ItemClickListener clickHandler = new ItemClickListener();

    public ItemListAdapter(Activity activity) {
        this.activity = activity;
    }

    /**
     * The RecyclerView is not notified here; a refresh only happens when the caller notifies the
     * adapter.
     */
    public void setItems(List<OptionItem> items) {
        this.items = items;
    }

    public void setItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    /**
     * onBindViewHolder casts holders by this current value. Set it before rows are created, or
     * follow it with a full refresh so that holders of the old type are replaced.
     */
    public void setViewType(int type) {
        viewType = type;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return viewType;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (viewType == typePrimary) {
            ((PrimaryItemViewHolder) holder).bind(items.get(position), position);
        } else {
            ((SecondaryItemViewHolder) holder).bind(items.get(position), position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        if (viewType == typePrimary) {
            return PrimaryItemViewHolder.create(activity.getLayoutInflater(), parent, clickHandler);
        } else {
            return SecondaryItemViewHolder.create(activity.getLayoutInflater(), parent, clickHandler);
        }
    }

    private class ItemClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {

            if (itemClickListener != null) {
                // The tag is the position stored by PrimaryItemViewHolder or
                // SecondaryItemViewHolder in bind. Without a listener, clicks are ignored.
                itemClickListener.onItemClick(view, (int) view.getTag());
            }
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
