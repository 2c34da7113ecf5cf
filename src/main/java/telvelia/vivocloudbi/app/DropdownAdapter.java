/*
 * Shows a fixed string array as a RecyclerView list of option cards and forwards taps to an
 * optional listener. All holders share one click handler, which reads the row position from the
 * tapped view's tag; taps before setListener is called are ignored.
 */
package telvelia.vivocloudbi.app;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public class DropdownAdapter extends RecyclerView.Adapter {
    private Activity activity;
    private String[] items;
    private OnItemClickListener listener = null;

    /**
     * Shared by all holders; each clicked view's tag must hold an Integer, since a null tag fails
     * when unboxed to the int position.
     */
    private ItemClickHandler clickHandler = new ItemClickHandler();

    public DropdownAdapter(Activity activity, String[] items) {
        this.activity = activity;
        this.items = items;
    }

    public void setListener(OnItemClickListener l) {
        listener = l;
    }

    @Override
    public int getItemCount() {
        return items.length;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((CardOptionViewHolder) holder).bind(items[position], position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return CardOptionViewHolder.create(activity.getLayoutInflater(), parent,
                R.color.dropdown_list_item_bkg_detail, clickHandler);
    }

    private class ItemClickHandler implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            if (listener != null) {
                listener.onItemClick(view, (Integer) view.getTag());
            }
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
