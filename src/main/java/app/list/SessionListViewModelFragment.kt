/*
 * Builds a vertical list with a divider and item animator, observing with mode 1 and a state model
 * created per fragment through Koin, which passes selectedPosition as its parameter. The list view
 * model is fetched by hand from the activity's ViewModelStore with the standard
 * AndroidViewModelFactory, so the adapter and the filter observer share one instance with other
 * fragments of that activity. Both observers follow the view lifecycle.
 */
package app.list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.DividerItemDecoration
import android.os.Bundle


import java.lang.ref.WeakReference

import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

import ringtonelist.RingtoneListAdapter as ItemListAdapter
import app.base.AppBaseFragment
import app.databinding.FragmentListBinding
import app.alarm.support.MediaPlayerHolder as PictureManager
import ringtone.RingtoneVolumeViewModel as ListViewModel
import ringtone.RingtoneTypeViewModel as SharedStateViewModel

class SessionListViewModelFragment : AppBaseFragment() {
    var binding: FragmentListBinding? = null
    companion object {
        const val DEFAULT_MODE = 0
    }

    /**
     * Must be set before onViewCreated first reads stateModel.value, because the Koin parameter
     * lambda reads it only then; left alone, -1 is passed as is.
     */
    var selectedPosition = -1

    /**
     * Scoped to this fragment and built for its ringtone type, so each tab lists its own type.
     */
    @JvmField
    val stateModel: Lazy<SharedStateViewModel> = viewModel { parametersOf(selectedPosition) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentListBinding.inflate(inflater, container)
        return binding!!.root as LinearLayout
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val activity: FragmentActivity = requireActivity()
        val application = activity.application
            ?: throw IllegalStateException("Your activity/fragment is not yet attached to Application. You can't request ViewModel before onCreate call.")
        // The factory is a process-wide singleton; get on the activity's store returns the
        // ListViewModel already made there, if any, and builds one only on the first request.
        val factory = ViewModelProvider.AndroidViewModelFactory.getInstance(application)
        val viewModelStore: ViewModelStore = activity.viewModelStore
        val viewModel = ViewModelProvider(viewModelStore, factory).get(ListViewModel::class.java) as ListViewModel

        val weakActivity: WeakReference<FragmentActivity?> = WeakReference(activity)
        val adapter: ItemListAdapter = ItemListAdapter(weakActivity, viewModel, get<PictureManager>())
        val layoutManager = LinearLayoutManager(context)
        layoutManager.orientation = LinearLayoutManager.VERTICAL

        // Setting the adapter on the main list
        binding!!.rvPictures.layoutManager = layoutManager
        binding!!.rvPictures.itemAnimator = DefaultItemAnimator()
        binding!!.rvPictures.addItemDecoration(DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL))
        binding!!.rvPictures.adapter = adapter

        // Observe the list state
        stateModel.value.items.observe(viewLifecycleOwner, ListUpdateObserver(adapter, 1))

        val owner: LifecycleOwner = viewLifecycleOwner
        // Both observers get mode 1, where the activity-scoped list fragment passes 0; registering
        // on the view owner removes them when the view is destroyed.
        val filterObserver = FilterObserver(this, adapter, 1)
        viewModel.filter.observe(owner, filterObserver)
    }

}
