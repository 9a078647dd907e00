package tabs

/**
 * A page of a BaseTabFragment pager. The search bar writes its text into [title] and then calls
 * [refreshData].
 */
interface TabFragment {
    var title: String

    fun refreshData()
}
