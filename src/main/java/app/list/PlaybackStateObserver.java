/*
 * Updates the ringtone picker's views from observed values, with the kind given at construction
 * picking the branch. 0 shows a received string in a text view, and any other value treats the
 * value as a loading flag that shows or hides the progress views.
 */
package app.list;

import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import welrara.com.alarmclock.databinding.ActivitySelectRingtoneBinding;

import welrara.com.alarmclock.SelectRingTone.SelectRingToneActivity;

import app.alarm.support.Checks;

public final class PlaybackStateObserver implements Observer
{
	public final int kind;
	public final SelectRingToneActivity activity;

	public PlaybackStateObserver(SelectRingToneActivity activity, int kind)
	{
		this.kind = kind;
		this.activity = activity;
	}

	@Override
	public final void onChanged(Object value)
	{
		int kind = this.kind;
		SelectRingToneActivity activity = this.activity;
		switch ( kind )
		{
			case 0:
				{
					String text = (String) value;
					int defaultValue = SelectRingToneActivity.DEFAULT_VALUE;
					Checks.checkNotNullParameter( "this$0", activity );
					ActivitySelectRingtoneBinding binding = activity.binding;
					// This throws if the binding is null, so the observer works only while the
					// activity's views are bound.
					Checks.checkNotNull( binding );
					( (TextView) binding.l ).setText( text );
					return;
				}
			default:
				{
					Boolean loading = (Boolean) value;
					int defaultValue = SelectRingToneActivity.DEFAULT_VALUE;
					Checks.checkNotNullParameter( "this$0", activity );
					Checks.checkNotNull( loading );
					if ( loading.booleanValue() )
					{
						ActivitySelectRingtoneBinding binding = activity.binding;
						Checks.checkNotNull( binding );
						( (androidx.appcompat.widget.AppCompatTextView) binding.n ).setVisibility( 0 );
						ActivitySelectRingtoneBinding binding1 = activity.binding;
						Checks.checkNotNull( binding1 );
						( (ProgressBar) binding1.m ).setVisibility( 0 );
						ActivitySelectRingtoneBinding binding2 = activity.binding;
						Checks.checkNotNull( binding2 );
						( (ProgressBar) binding2.m ).setClickable( true );
						// Sets window flag bit 16 under mask 16, which leaves all other window
						// flags unchanged, alongside making the progress views visible and
						// clickable.
						activity.getWindow().setFlags( 16, 16 );
					}
					else
					{
						// A false flag leaves all of the hiding to the activity.
						activity.hideProgress();
					}
					return;
				}
		}
	}
}
