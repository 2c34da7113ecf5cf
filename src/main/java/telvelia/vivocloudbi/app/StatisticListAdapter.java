/*
 * RecyclerView adapter that shows a list of StatisticItem rows, all in one layout. Every row
 * shares one click handler, which reads the position from the view tag set in
 * OptionViewHolder.bind and passes it to the optional OnOptionClickListener.
 */
package telvelia.vivocloudbi.app;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * RecyclerView adapter for statistic items
 */
public class StatisticListAdapter extends RecyclerView.Adapter {

    private Activity activity;
    /**
     * Must be non-null, since getItemCount reads its size directly.
     */
    private List<StatisticItem> options;
    private OnOptionClickListener listener = null;
    private OptionClickListener clickHandler = new OptionClickListener();

    public StatisticListAdapter(Activity activity, List<StatisticItem> options) {
        this.activity = activity;
        this.options = options;
    }

    /**
     * Only the reference is swapped; the RecyclerView refreshes once the caller notifies the
     * adapter.
     */
    public void setOptions(List<StatisticItem> options) {
        this.options = options;
    }

    public void setOnOptionClickListener(OnOptionClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return options.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((OptionViewHolder) holder).bind(options.get(position), position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Every row uses the same holder type, so viewType is not consulted. The activity goes to
        // the holder for its text color binding.
        return OptionViewHolder.create(activity.getLayoutInflater(), parent, activity, clickHandler);
    }

    private class OptionClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {

            if (listener != null) {
                // Without a registered listener, clicks are dropped.
                listener.onOptionClick(view, (int) view.getTag());
            }
        }
    }

    public interface OnOptionClickListener {
        void onOptionClick(View view, int position);
    }
}
