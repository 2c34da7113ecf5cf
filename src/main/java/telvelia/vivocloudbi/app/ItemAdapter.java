/*
 * Shows a list of OptionItem rows in a RecyclerView. onCreateViewHolder builds each row through
 * ItemViewHolder.create with the activity's layout inflater, and onBindViewHolder passes the item
 * at a position, with that position, to the holder's bind.
 */
package telvelia.vivocloudbi.app;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class ItemAdapter extends RecyclerView.Adapter {
    private Activity              activity;
    private List<OptionItem> items;

    public ItemAdapter(Activity activity, List<OptionItem> items) {
        this.activity = activity;
        this.items = items;
    }

    /**
     * Swaps the backing list. getItemCount and onBindViewHolder read from whichever list is set.
     */
    public void setItems(List<OptionItem> items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        // The list must not be null, because its size is read directly.
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only creates ItemViewHolder instances.
        ItemViewHolder vh = (ItemViewHolder) holder;
        vh.bind(items.get(position), position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = activity.getLayoutInflater();
        return ItemViewHolder.create(layoutInflater, parent);
    }
}
