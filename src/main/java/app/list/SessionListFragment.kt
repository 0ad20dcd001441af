package app.list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.l_2

import java.lang.ref.WeakReference

import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.viewModel

import app.adapter.ItemListAdapter
import app.base.AppBaseFragment
import app.databinding.FragmentListBinding
import app.manager.PictureManager
import app.viewmodel.ListStateViewModel
import app.viewmodel.ListViewModel

class SessionListFragment: AppBaseFragment() {
    var binding: FragmentListBinding? = null
    companion object {
        const val DEFAULT_MODE = 0
    }

    val stateModel: ListStateViewModel by viewModel()
    val viewModel: ListViewModel by viewModel()

    override fun v(inflater: LayoutInflater, container: ViewGroup?): View {
        // binding stays null until this runs, and r() dereferences it with `!!`, so r() must come
        // after v().
        binding = FragmentListBinding.inflate(inflater, container)
        return binding!!.root as LinearLayout
    }

    override fun r() {
        q0 = true
        val activity = e()
        val weakActivity = WeakReference(activity)
        // The activity is held only through a WeakReference, so the adapter does not keep it
        // alive.
        val adapter = ItemListAdapter(weakActivity, viewModel, get<PictureManager>())
        g()
        val layoutManager = LinearLayoutManager(1)
        layoutManager.c1(1)

        // Setting the adapter on the main list
        binding!!.rvPictures.layoutManager = layoutManager
        binding!!.rvPictures.itemAnimator = DefaultItemAnimator()
        binding!!.rvPictures.i(l_2(g()))
        binding!!.rvPictures.adapter = adapter

        // Observe the list state
        stateModel.listState?.e(l(), ListUpdateObserver(adapter, 0))

        viewModel.filter.e(l(), FilterObserver(this, adapter, 0))
    }

}
