/*
 * Filters a fragment's item list by a search string each time that string changes, then hands the
 * matches to the list adapter. The kind given at construction picks the source. 0 reads
 * MusicObject items from the RingtoneCacheViewModel of a SessionListFragment. Any other value
 * reads RingtoneEntry items from the RingtoneTypeViewModel of a SessionListViewModelFragment.
 * Apart from that, both branches run the same steps.
 */
package app.list;

import app.base.AppBaseFragment;

import androidx.lifecycle.Observer;
import androidx.lifecycle.LiveData;

import ringtone.RingtoneCacheViewModel;
import ringtone.RingtoneTypeViewModel;
import ringtonelist.RingtoneListAdapter;

import kotlin.text.StringsKt;

import app.alarm.support.Checks;

import java.util.ArrayList;
import java.util.List;

import app.alarm.MusicObject;
import app.alarm.RingtoneEntry;

public final class FilterObserver implements Observer
{
	public final int kind;
	public final AppBaseFragment owner;
	public final RingtoneListAdapter adapter;

	public FilterObserver(AppBaseFragment owner, RingtoneListAdapter adapter, int kind)
	{
		this.kind = kind;
		this.owner = owner;
		this.adapter = adapter;
	}

	@Override
	public final void onChanged(Object value)
	{
		int kind = this.kind;
		// This stays null unless the source LiveData and its current list both exist, so in that
		// case the adapter receives null rather than an empty list.
		ArrayList filtered = null;
		RingtoneListAdapter adapter = this.adapter;
		AppBaseFragment owner = this.owner;
		switch ( kind )
		{
			case 0:
				{
					SessionListFragment fragment = (SessionListFragment) owner;
					String query = (String) value;
					int mode = SessionListFragment.DEFAULT_MODE;
					Checks.checkNotNullParameter( "this$0", fragment );
					Checks.checkNotNullParameter( "$adapter", adapter );
					Checks.checkNotNull( query );
					// The query and each title both pass through Checks.normalize, so they are
					// compared in the same form.
					String normalizedQuery = Checks.normalize( query );
					LiveData liveData = ( (RingtoneCacheViewModel) fragment.stateModel.getValue() ).items;
					if ( liveData != null )
					{
						List items = (List) liveData.getValue();
						if ( items != null )
						{
							Iterable iterable = (Iterable) items;
							filtered = new ArrayList();
							for ( Object element : iterable )
							{
								Object candidate;
								Object original = candidate = element;
								// The match is a case-insensitive substring test: a title "Morning
								// Bell" with the query "bell" matches, and kept items stay in
								// their source order.
								if ( StringsKt.contains( Checks.normalize( ( (MusicObject) candidate ).title ),
														   normalizedQuery, true ) )
								{
									filtered.add( original );
								}
							}
						}
					}
					// The adapter's whole list is replaced with the result on every change of the
					// query.
					adapter.submitList( filtered );
					return;
				}
			default:
				{
					SessionListViewModelFragment fragment = (SessionListViewModelFragment) owner;
					String query = (String) value;
					int mode = SessionListViewModelFragment.DEFAULT_MODE;
					Checks.checkNotNullParameter( "this$0", fragment );
					Checks.checkNotNullParameter( "$adapter", adapter );
					Checks.checkNotNull( query );
					String normalizedQuery = Checks.normalize( query );
					LiveData liveData = ( (RingtoneTypeViewModel) fragment.stateModel.getValue() ).items;
					if ( liveData != null )
					{
						List items = (List) liveData.getValue();
						if ( items != null )
						{
							Iterable iterable = (Iterable) items;
							filtered = new ArrayList();
							for ( Object element : iterable )
							{
								Object candidate;
								Object original = candidate = element;
								if ( StringsKt.contains( Checks.normalize( ( (RingtoneEntry) candidate ).title ),
														   normalizedQuery, true ) )
								{
									filtered.add( original );
								}
							}
						}
					}
					adapter.submitList( filtered );
					return;
				}
		}
	}
}
