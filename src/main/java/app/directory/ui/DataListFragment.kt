package app.directory.ui

import adapters.ProviderListDelegate
import app.model.specialty.ItemWrapper
import kit.android.ui.adapter.DelegateAdapter
import kit.android.util.ListListener
import tabs.ListTab

abstract class DataListFragment<T> : RecyclerFragment(), ListTab {

    override var title = ""

    protected abstract fun loadItems(listener: ListListener<ItemWrapper<T>>)

    override fun configureAdapter(adapter: DelegateAdapter) {
        adapter.apply {
            addDelegate(ProviderListDelegate())
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

        reloadData()
    }

    /**
     * Flattens each group into its header followed by its items. Groups of 3 and 2 items give 7
     * rows.
     */
    override fun refreshData() {
        loadItems(object : ListListener<ItemWrapper<T>> {
            override fun onList(list: ArrayList<ItemWrapper<T>>) {
                val data = mutableListOf<Any>()

                list.forEach { item ->
                    data.add(item.header as Any)

                    data.addAll(item.items)
                }

                adapter?.setItems(data)
            }
        })
    }
}
