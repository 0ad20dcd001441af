/*
 * Shows a vertical, divided, animated list whose adapter gets a weak reference to the host
 * activity, the activity-scoped list view model and a player holder resolved from Koin. The
 * fragment-scoped state model's items and the shared view model's filter are both observed with
 * mode 0 on the view lifecycle, so updates stop when the view is destroyed.
 */
package app.list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.DividerItemDecoration
import android.os.Bundle

import java.lang.ref.WeakReference

import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

import ringtonelist.RingtoneListAdapter as ItemListAdapter
import app.base.AppBaseFragment
import app.databinding.FragmentListBinding
import app.alarm.support.MediaPlayerHolder as PictureManager
import ringtone.RingtoneCacheViewModel as ListStateViewModel
import ringtone.RingtoneVolumeViewModel as ListViewModel

class SessionListFragment: AppBaseFragment() {
    /**
     * Null until onCreateView runs; onViewCreated dereferences it with !!, so it depends on that
     * call order.
     */
    var binding: FragmentListBinding? = null
    companion object {
        const val DEFAULT_MODE = 0
    }

    @JvmField
    val stateModel: Lazy<ListStateViewModel> = viewModel()
    val viewModel: ListViewModel by activityViewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentListBinding.inflate(inflater, container)
        // Throws ClassCastException if the layout's root is not a LinearLayout.
        return binding!!.root as LinearLayout
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val activity = requireActivity()
        val weakActivity = WeakReference(activity)
        val adapter = ItemListAdapter(weakActivity, viewModel, get<PictureManager>())
        val layoutManager = LinearLayoutManager(context)
        layoutManager.orientation = LinearLayoutManager.VERTICAL

        // Setting the adapter on the main list
        binding!!.rvPictures.layoutManager = layoutManager
        binding!!.rvPictures.itemAnimator = DefaultItemAnimator()
        binding!!.rvPictures.addItemDecoration(DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL))
        binding!!.rvPictures.adapter = adapter

        // Observe the list state
        stateModel.value.items.observe(viewLifecycleOwner, ListUpdateObserver(adapter, 0))

        viewModel.filter.observe(viewLifecycleOwner, FilterObserver(this, adapter, 0))
    }

}
