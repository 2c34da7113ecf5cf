/*
 * Lists dashboard cards read straight from the ReportManager singleton. The count and each item
 * are fetched on every call, so the adapter keeps no copy and must be notified when the manager
 * changes.
 */
package telvelia.vivocloudbi.app;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class DashboardAdapter extends RecyclerView.Adapter {
    private Activity activity;

    public DashboardAdapter(Activity activity) {
        this.activity = activity;
    }

    @Override
    public int getItemCount() {
        return ReportManager.getInstance(activity).getItemCount();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        DashboardCard card = ReportManager.getInstance(activity).getItem(position);
        ((ReportCardHolder) holder).bind(card);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return ReportCardHolder.create(activity, activity.getLayoutInflater(), parent);
    }
}
