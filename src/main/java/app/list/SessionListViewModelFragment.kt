package app.list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.e1_2
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.u0_2
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.l_2

import g.d_2

import java.lang.ref.WeakReference

import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.activityViewModel

import app.adapter.ItemListAdapter
import app.base.AppBaseFragment
import app.databinding.FragmentListBinding
import app.manager.PictureManager
import app.viewmodel.ListViewModel
import app.viewmodel.SharedStateViewModel

class SessionListViewModelFragment : AppBaseFragment() {
    var binding: FragmentListBinding? = null
    companion object {
        const val DEFAULT_MODE = 0
    }

    var selectedPosition = -1

    /**
     * Scoped to the activity, so every fragment of that activity shares this instance.
     */
    val stateModel: SharedStateViewModel by activityViewModel()

    override fun v(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = FragmentListBinding.inflate(inflater, container)
        return binding!!.root as LinearLayout
    }

    override fun r() {
        q0 = true
        val activity: FragmentActivity = J()
        val application = activity.application
            ?: throw IllegalStateException("Your activity/fragment is not yet attached to Application. You can't request ViewModel before onCreate call.")
        // The factory is created once and kept in a static field, so later calls reuse it.
        if (u0_2.N == null) {
            u0_2.N = u0_2(application)
        }
        val factory = u0_2.N!!
        val viewModelStore: ViewModelStore = activity.viewModelStore
        // The ListViewModel comes from the activity's store, so it outlives this fragment and is
        // shared with other fragments of the same activity.
        val viewModel = d_2(viewModelStore, factory).f(ListViewModel::class.java) as ListViewModel

        // A weak hold on the activity keeps the adapter from keeping it alive.
        val weakActivity: WeakReference<FragmentActivity?> = WeakReference(e())
        val adapter: ItemListAdapter = ItemListAdapter(weakActivity, viewModel, get<PictureManager>())
        g()
        val layoutManager = LinearLayoutManager(1)
        layoutManager.c1(1)

        // Setting the adapter on the main list
        binding!!.rvPictures.layoutManager = layoutManager
        binding!!.rvPictures.itemAnimator = DefaultItemAnimator()
        binding!!.rvPictures.i(l_2(g()))
        binding!!.rvPictures.adapter = adapter

        // Observe the list state
        stateModel.listState?.e(l(), ListUpdateObserver(adapter, 1))

        // Mode 1 marks this shared-state list; SessionListFragment passes 0.
        val owner: e1_2 = l()
        val filterObserver = FilterObserver(this, adapter, 1)
        viewModel.filter.e(owner, filterObserver)
    }

}
