/*
 * Inflates fragment_list and holds its root and list views, so callers can reach them without
 * looking them up again.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import welrara.com.alarmclock.R;

/** The view binding of fragment_list: one list of sounds. */
public final class FragmentListBinding {
    public final LinearLayout root;
    public final RecyclerView rvPictures;

    private FragmentListBinding(LinearLayout root, RecyclerView rvPictures) {
        this.root = root;
        this.rvPictures = rvPictures;
    }

    public static FragmentListBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // attachToRoot is false, so the caller adds the root to a parent itself.
        View view = inflater.inflate(R.layout.fragment_list, parent, false);
        RecyclerView rvPictures = ViewBindings.findChildViewById(view, R.id.rvPictures);
        if (rvPictures == null) {
            // A layout without the list fails at once, naming the missing id.
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.rvPictures));
        }
        // The cast holds only while fragment_list's root is a LinearLayout.
        return new FragmentListBinding((LinearLayout) view, rvPictures);
    }
}
