/*
 * Base fragment that shows a list in a RecyclerView and keeps it current. onCreateView builds the
 * adapter and lets the subclass register delegates through configureAdapter. It then attaches the
 * adapter to the list view and registers a local broadcast receiver that calls refreshData when
 * data sync completes; onDestroyView unregisters it. refreshData also runs on every onResume,
 * while reloadData and clearCache are empty hooks that subclasses may override.
 */
package app.directory.ui

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import app.ids.ResourceIds
import app.client.core.sync.DataSync
import app.util.DataUtils
import app.search.ItemAdapter
import kit.android.util.ItemListener
import org.prilenex.heartnow.R
import org.prilenex.heartnow.ui.activities.PRProviderDetailActivity
import app.model.specialty.Provider

/**
 * Defaults to the shared recycler layout and a vertical LinearLayoutManager; the factory receives
 * the fragment's context, which may be null.
 */
abstract class RecyclerFragment @JvmOverloads constructor(
    protected val layoutId: Int = R.layout.fragment_recycler_view,
    private val createLayoutManager: (Context?) -> RecyclerView.LayoutManager = { context ->
        LinearLayoutManager(context)
    }
) : Fragment() {

    @JvmField var adapter: ItemAdapter? = null

    @JvmField var recyclerView: RecyclerView? = null

    // Held so that onDestroyView can unregister the receiver registered in onCreateView.
    private var syncReceiver: BroadcastReceiver? = null

    open fun reloadData() {}
    open fun clearCache() {}
    abstract fun refreshData()
    abstract fun configureAdapter(adapter: ItemAdapter)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(layoutId, container, false)
        val context = view.context

        adapter = ItemAdapter(context)

        adapter?.apply {
            configureAdapter(this)
            itemClickListener = object : ItemListener<Any> {
                override fun onItem(obj: Any) {
                    this@RecyclerFragment.onItemClick(obj)
                }
            }
        }

        // The list is looked up by ResourceIds.list inside the inflated layout, so a subclass
        // layout must keep that id.
        recyclerView = view.findViewById<RecyclerView>(ResourceIds.list)?.apply {
            layoutManager = createLayoutManager(this@RecyclerFragment.context)
            adapter = this@RecyclerFragment.adapter
        }
        (recyclerView?.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false

        this.context?.let { ctx ->
            LocalBroadcastManager.getInstance(ctx).registerReceiver(object : BroadcastReceiver() {
                // Any non-null broadcast of the sync-completed action triggers a refresh.
                override fun onReceive(context: Context?, intent: Intent?) {
                    context?.let {
                        intent?.let {
                            refreshData()
                        }
                    }
                }
            }.also { syncReceiver = it }, IntentFilter().apply {
                addAction((DataSync.Companion).syncCompletedAction)
            })
        }

        return view
    }

    // Tapping a provider opens its detail screen with every provider currently in the adapter, in
    // list order, plus the tapped one. Items [Specialty, P1, P2] and a tap on P2 launch the screen
    // with [P1, P2] and P2. Other row types do nothing here.
    open fun onItemClick(viewModel: Any) {
        activity?.let {
            if (viewModel is Provider) {
                val data = mutableListOf<Provider>()

                adapter?.items?.forEach {
                    if (it is Provider) {
                        data.add(it)
                    }
                }

                DataUtils.launchActivityModal(this, PRProviderDetailActivity::class.java, 0, 0, (PRProviderDetailActivity.Companion).createArguments(ArrayList(data), viewModel))
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The receiver registered with this view goes with it.
        syncReceiver?.let { receiver -> context?.let { LocalBroadcastManager.getInstance(it).unregisterReceiver(receiver) } }

        reloadData()
    }

    override fun onResume() {
        super.onResume()

        refreshData()
    }
}
