/*
 * Looks up both views once, when the holder is built, so each bind reuses them.
 */
package ringtonelist;

import android.view.View;
import android.widget.CheckBox;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import welrara.com.alarmclock.R;

/** One row of the sound picker: the sound's title and the box that picks it. */
public final class RingtoneViewHolder extends RecyclerView.ViewHolder {
    public final AppCompatTextView titleText;
    public final CheckBox checkBox;

    public RingtoneViewHolder(View itemView) {
        super(itemView);
        // Each id must be in the inflated row, since findViewById returns null otherwise.
        titleText = itemView.findViewById(R.id.ringtoneTitle);
        checkBox = itemView.findViewById(R.id.ringtoneCheck);
    }
}
