/*
 * Forwards each new list straight to the adapter after logging its size; kind 0 tags the log line
 * as the music list, and any other value tags it as the ringtone list.
 */
package app.list;

import androidx.lifecycle.Observer;

import ringtonelist.RingtoneListAdapter;

import app.alarm.support.Checks;

import java.util.List;

import logging.Logger;

public final class ListUpdateObserver implements Observer
{
	public final int kind;
	public final RingtoneListAdapter adapter;

	public ListUpdateObserver(RingtoneListAdapter adapter, int kind)
	{
		this.kind = kind;
		this.adapter = adapter;
	}

	@Override
	public final void onChanged(Object value)
	{
		int kind = this.kind;
		RingtoneListAdapter adapter = this.adapter;
		switch ( kind )
		{
			case 0:
				{
					List list = (List) value;
					int mode = SessionListFragment.DEFAULT_MODE;
					Checks.checkNotNullParameter( "$adapter", adapter );
					// A null value fails with NullPointerException on size() before it reaches the
					// adapter.
					Logger.log( "MusicFragment list size " + list.size() );
					adapter.submitList( list );
					return;
				}
			default:
				{
					List list = (List) value;
					int mode = SessionListViewModelFragment.DEFAULT_MODE;
					Checks.checkNotNullParameter( "$adapter", adapter );
					Logger.log( "RingtoneFragment list size " + list.size() );
					adapter.submitList( list );
					return;
				}
		}
	}
}
