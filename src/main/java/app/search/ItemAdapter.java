/*
 * Keeps its own copy of the items and an ordered list of Binders; a row's view type is the index
 * of the Binder chosen for its item. onCreateViewHolder inflates that Binder's layout, lets it
 * size the view and makes the holder. onBindViewHolder sets the row click listener, then calls the
 * Binder and, for DataItem holders, the holder itself. The adapter listens to ImageLoader only
 * between attach and detach.
 */
package app.search;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.net.ImageLoader;
import app.net.RemoteItem;
import common.lib.ui.widget.list.DataItem;
import kit.android.util.ItemListener;
import kotlin.jvm.internal.Intrinsics;

/**
 * A list adapter whose rows are drawn by Binders: each item goes to the first Binder added whose
 * data class the item is an instance of. A tap on a row hands its item to itemClickListener,
 * unless the Binder sets its own click listener on the row view. While attached to a list, it
 * redraws the rows whose item (a RemoteItem) shows a photo that has just been fetched.
 */
public class ItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ImageLoader.Listener {
    public final Context context;
    /**
     * Order matters: a Binder whose dataClass is a superclass shadows every later Binder for its
     * subclasses.
     */
    public final ArrayList<Binder> binders = new ArrayList<>();
    private final ArrayList<Object> items = new ArrayList<>();
    public ItemListener<Object> itemClickListener;

    public ItemAdapter(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
    }

    public final void addDelegate(Binder binder) {
        Intrinsics.checkNotNullParameter(binder, "binder");
        binders.add(binder);
    }

    public final void setItems(List<?> list) {
        items.clear();
        if (list != null) {
            // The elements are copied in, so later changes to the caller's list are not seen.
            items.addAll(list);
        }
        notifyDataSetChanged();
    }

    public final List<Object> getItems() {
        // This is the live backing list; changing it without a notify call leaves the rows on
        // screen out of date.
        return items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        Object item = items.get(position);
        for (int i = 0; i < binders.size(); i++) {
            // Example: with Binders for Specialty and then Object, a Specialty item gets view type
            // 0 and a String gets 1.
            if (binders.get(i).dataClass.isInstance(item)) {
                return i;
            }
        }
        // An item that no Binder accepts fails here, during layout, not in setItems.
        throw new IllegalStateException("No binder for " + item);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Binder binder = binders.get(viewType);
        View view = LayoutInflater.from(context).inflate(binder.layoutId, parent, false);
        // Runs on a fresh view before any item is bound to it.
        binder.setItemSize(parent, view, viewType);
        return binder.createViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final Object item = items.get(position);
        // Set on every bind because row views are reused; the listener captures this position's
        // item, not the item the view showed before.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onItem(item);
                }
            }
        });
        // The Binder comes from the holder's view type, which RecyclerView keeps equal to
        // getItemViewType for this position.
        binders.get(holder.getItemViewType()).bind(item, holder.itemView, position);
        if (holder instanceof DataItem) {
            ((DataItem) holder).onBind(item, position);
        }
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        if (holder instanceof DataItem) {
            ((DataItem) holder).onRecycled();
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        // The ImageLoader singleton's listener list holds the adapter only while it is attached,
        // so a detached adapter is not kept by it.
        ImageLoader.getInstance().addListener(this);
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        ImageLoader.getInstance().removeListener(this);
    }

    @Override
    public void onRemoteDataLoaded(String path) {
        // Every fetched path scans all items, and notifyItemChanged rebinds each match.
        for (int i = 0; i < items.size(); i++) {
            Object item = items.get(i);
            if (item instanceof RemoteItem && ((RemoteItem) item).hasRemoteData(path)) {
                notifyItemChanged(i);
            }
        }
    }

    /**
     * Draws the rows of one data class from one layout.
     */
    public abstract static class Binder {
        public final int layoutId;
        public final Class<?> dataClass;

        public Binder(int layoutId, Class<?> dataClass) {
            Intrinsics.checkNotNullParameter(dataClass, "dataClass");
            this.layoutId = layoutId;
            this.dataClass = dataClass;
        }

        public abstract void bind(Object data, View view, int position);

        /**
         * Called once for each new row view, before it is bound. Keeps the layout's size unless
         * overridden.
         */
        public void setItemSize(ViewGroup parent, View itemView, int viewType) {
        }

        /**
         * Override this to return a holder that implements DataItem when the row needs onBind and
         * onRecycled calls.
         */
        public RecyclerView.ViewHolder createViewHolder(View view) {
            return new ViewHolder(view);
        }
    }

    public static final class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
