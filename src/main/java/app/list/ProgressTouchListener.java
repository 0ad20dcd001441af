/*
 * Consumes every touch on the view it is attached to: each event is logged and true is returned,
 * so the view gets no further handling of the touch.
 */
package app.list;

import android.view.MotionEvent;
import android.view.View;

import welrara.com.alarmclock.SelectRingTone.SelectRingToneActivity;

import logging.Logger;

public final class ProgressTouchListener implements View.OnTouchListener
{
	@Override
	public final boolean onTouch(View view, MotionEvent event)
	{
		int defaultValue = SelectRingToneActivity.DEFAULT_VALUE;
		Logger.log( "updateMusicProgressBar.setOnTouchListener" );
		return true;
	}
}
