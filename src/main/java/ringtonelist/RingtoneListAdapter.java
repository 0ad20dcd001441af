/*
 * submitList replaces the rows, binding ticks the row whose title equals currentTitle, and a
 * SwitchCheckListener per row handles ticking; the picked title starts from the shared view model.
 */
package ringtonelist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import app.alarm.RingtoneItem;
import app.alarm.support.MediaPlayerHolder;
import app.base.SwitchCheckListener;
import ringtone.RingtoneVolumeViewModel;
import welrara.com.alarmclock.R;

/**
 * The rows of one tab of the sound picker. The row whose title is the picked one is ticked;
 * ticking a row picks it and plays it with the preview player.
 */
public final class RingtoneListAdapter extends RecyclerView.Adapter<RingtoneViewHolder> {
    /**
     * A raw list; every entry must be a RingtoneItem, or binding fails with a ClassCastException.
     */
    public final ArrayList items = new ArrayList();
    /**
     * Compared by title, so two rows with the same title are both ticked.
     */
    public String currentTitle = "";
    public final MediaPlayerHolder mediaPlayerHolder;
    public final RingtoneVolumeViewModel settings;
    public final Context context;

    public RingtoneListAdapter(WeakReference<FragmentActivity> activity, RingtoneVolumeViewModel settings, MediaPlayerHolder mediaPlayerHolder) {
        // WeakReference.get gives null once the activity is collected, and context then stays
        // null.
        this.context = activity.get();
        this.settings = settings;
        this.mediaPlayerHolder = mediaPlayerHolder;
        String picked = settings.soundTitle.getValue();
        if (picked != null) currentTitle = picked;
    }

    /** Shows these rows instead; null shows none. */
    public void submitList(List list) {
        items.clear();
        if (list != null) items.addAll(list);
        // Redraws every row, since no difference is worked out.
        notifyDataSetChanged();
    }

    @Override
    public RingtoneViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RingtoneViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.ringtone_row, parent, false));
    }

    @Override
    public void onBindViewHolder(RingtoneViewHolder holder, int position) {
        String title = ((RingtoneItem) items.get(position)).getTitle();
        holder.titleText.setText(title);
        // Cleared first so setChecked does not fire the listener left from this view's previous
        // row.
        holder.checkBox.setOnCheckedChangeListener(null);
        holder.checkBox.setChecked(title.equals(currentTitle));
        // A new listener on every bind, carrying this row's position.
        holder.checkBox.setOnCheckedChangeListener(new SwitchCheckListener(this, holder, position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
