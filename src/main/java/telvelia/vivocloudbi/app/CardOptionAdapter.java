/*
 * Lists the entries of the card_option string array in a RecyclerView, one row per entry, and
 * reports row taps to one optional listener along with the row's index. The array is read from
 * resources again on every count and bind call. Every view holder gets the same shared click
 * listener, which reads the position back from the tapped view's tag.
 */
package telvelia.vivocloudbi.app;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public class CardOptionAdapter extends RecyclerView.Adapter {
	// Listener
	private OnItemClickListener listener = null;

	private Activity activity;
	private ItemClickListener clickListener = new ItemClickListener();
	
	private class ItemClickListener implements View.OnClickListener {
		@Override
		public void onClick(View view) {
			// Taps made before setOnItemClickListener is called are dropped. The tag must be an
			// Integer, or the cast throws.
			if(listener != null)
				listener.onItemClick(view, (Integer)view.getTag());
		}
	}

	public CardOptionAdapter(Activity activity) {
		this.activity = activity;
	}

	public void setOnItemClickListener(OnItemClickListener listener) {
		this.listener = listener;
	}

	@Override
    public int getItemCount() {
        return activity.getResources().getStringArray(R.array.card_option).length;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((CardOptionViewHolder) holder).bind(activity.getResources().getStringArray(R.array.card_option)[position], position);
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return CardOptionViewHolder.create(activity.getLayoutInflater(), parent, R.color.dropdown_list_item_bkg_dashboard, clickListener);
	}

	public interface OnItemClickListener {
		void onItemClick(View view, int data);
	}
}
