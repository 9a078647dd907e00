package common.lib.ui.widget.list;

/**
 * A view holder that follows its row's data: ItemAdapter calls onBind after the binder has bound
 * the row, and onRecycled when the row is recycled.
 */
public interface DataItem {
    void onBind(Object data, int position);

    void onRecycled();
}
