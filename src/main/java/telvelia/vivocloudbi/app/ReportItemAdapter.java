/*
 * Shows a list of OptionItem rows. A single shared click listener reads the row position from the
 * clicked view's tag and passes it to an optional OnItemClickListener.
 */
package telvelia.vivocloudbi.app;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class ReportItemAdapter extends RecyclerView.Adapter {

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    private Activity activity;
    private List<OptionItem> items;
    private OnItemClickListener itemClickListener = null;
    /**
     * One listener instance serves every row, so each holder must set its view's tag to its
     * Integer position.
     */
    private TagClickListener clickHandler = new TagClickListener();

    private class TagClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            if (itemClickListener != null) {
                // With no listener set, clicks are ignored; a tag that is not an Integer makes
                // this cast throw.
                itemClickListener.onItemClick(v, (Integer) v.getTag());
            }
        }
    }

    public ReportItemAdapter(Activity activity, List<OptionItem> items) {
        this.activity = activity;
        // The list is kept, not copied, so the caller's later changes show up on the next bind
        // once the adapter is notified.
        this.items = items;
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((PrimaryItemViewHolder) holder).bind(items.get(position), position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return PrimaryItemViewHolder.create(activity.getLayoutInflater(), parent, clickHandler);
    }
}
