/*
 * Base for tab fragments that list grouped entries: a subclass supplies the groups through
 * loadItems, and refreshData flattens them into one list for the adapter.
 */
package app.directory.ui

import adapters.ProviderListDelegate
import app.model.specialty.ItemWrapper
import app.search.ItemAdapter
import app.callback.Callback
import tabs.TabFragment

abstract class DataListFragment<T> : RecyclerFragment(), TabFragment {

    override var title = ""

    protected abstract fun loadItems(listener: Callback<ItemWrapper<T>>)

    override fun configureAdapter(adapter: ItemAdapter) {
        adapter.apply {
            addDelegate(ProviderListDelegate(0, 1))
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

        reloadData()
    }

    override fun refreshData() {
        loadItems(object : Callback<ItemWrapper<T>> {
            override fun onResult(list: ArrayList<ItemWrapper<T>>) {
                val data = mutableListOf<Any>()

                // Each group becomes its value followed by its providers, so groups A and B with
                // providers a1, b1 and b2 give the list A, a1, B, b1, b2.
                list.forEach { item ->
                    data.add(item.value as Any)

                    data.addAll(item.providers)
                }

                adapter?.setItems(data)
            }
        })
    }
}
