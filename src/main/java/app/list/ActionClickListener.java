/*
 * Click handler for the ringtone picker screen, with the kind given at construction fixing what a
 * click does: 0 closes the activity, 1 returns the chosen sound to the caller and closes the
 * activity, and any other value launches a RingtoneUpdateTask coroutine on the ringtone view
 * model.
 */
package app.list;

import android.content.Intent;
import android.view.View;

import ringtone.RingtoneViewModel;

import welrara.com.alarmclock.SelectRingTone.SelectRingToneActivity;

import app.alarm.support.Checks;

import java.io.Serializable;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;


import logging.Logger;

public final class ActionClickListener implements View.OnClickListener
{
	public final int kind;
	public final SelectRingToneActivity activity;

	public ActionClickListener(SelectRingToneActivity activity, int kind)
	{
		this.kind = kind;
		this.activity = activity;
	}

	@Override
	public final void onClick(View view)
	{
		int kind = this.kind;
		SelectRingToneActivity activity = this.activity;
		switch ( kind )
		{
			case 0:
				{
					int defaultValue = SelectRingToneActivity.DEFAULT_VALUE;
					Checks.checkNotNullParameter( "this$0", activity );
					activity.finish();
					return;
				}
			case 1:
				{
					int defaultValue = SelectRingToneActivity.DEFAULT_VALUE;
					Checks.checkNotNullParameter( "this$0", activity );
					// A result is set only when both the sound title and the URI are present;
					// otherwise the activity still finishes, keeping whatever result was set
					// before.
					if ( activity.getVolumeViewModel().soundTitle.getValue() != null
						 && activity.getVolumeViewModel().soundUri != null )
					{
						Intent intent = new Intent();
						intent.putExtra( "SOUND_TITLE",
										 (String) activity.getVolumeViewModel().soundTitle.getValue() );
						intent.putExtra( "SOUND_URI", activity.getVolumeViewModel().soundUri );
						intent.putExtra( "IS_VIBRATION", activity.getVolumeViewModel().vibration );
						intent.putExtra( "SOUND_VOLUME", (Serializable) activity.getVolumeViewModel()
																				.volume.getValue() );
						// -1 is RESULT_OK, so the caller receives a successful pick carrying the
						// title, URI, vibration flag and volume extras.
						activity.setResult( -1, intent );
					}
					activity.finish();
					return;
				}
			default:
				{
					int defaultValue = SelectRingToneActivity.DEFAULT_VALUE;
					Checks.checkNotNullParameter( "this$0", activity );
					RingtoneViewModel viewModel = activity.getRingtoneViewModel();
					// Dereferencing the view model makes a null one fail here, before the task is
					// built.
					viewModel.getClass();
					Logger.log( "updateRingTone" );
					ringtone.RingtoneUpdateTask task = new ringtone.RingtoneUpdateTask( viewModel, null );
					// The task runs on the view model's scope with the default start, so it is
					// scheduled at once and this handler returns without waiting for it.
					BuildersKt.launch( viewModel.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, task );
					return;
				}
		}
	}
}
