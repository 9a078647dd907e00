/*
 * Lists the categories of one protocol type under a single header row and reports category taps to
 * its host. The type arrives as the protocol_type argument set by Companion.newInstance and is
 * read in onCreate. refreshData loads categories for that type through ProviderRepository, then
 * replaces the adapter's items with the header followed by the categories. The host must implement
 * Listener, which onAttach checks, and the listener is held only between onAttach and onDetach.
 */
package app.directory.ui;

import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.HashMap;

import org.jetbrains.annotations.NotNull;

import app.mapper.ProviderRepository;
import app.model.specialty.Category;
import app.search.ItemAdapter;
import app.callback.Callback;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * A list of the categories of one protocol type.
 */
public final class ProtocolListFragment extends RecyclerFragment {
  public static final Companion Companion = new Companion(null);
  public Listener listener;
  /**
   * Stays null until onCreate reads it, and stays null if the arguments lack protocol_type;
   * refreshData does nothing while it is null.
   */
  public String protocolType;
  public HashMap viewCache;

  @Override
  public void onAttach(Context context) {
    if (context == null) {
      Intrinsics.checkNotNullParameter(context, "context");
      throw null;
    }
    super.onAttach(context);
    if (context instanceof Listener) {
      this.listener = (Listener) context;
    } else {
      // A host that does not implement Listener fails at attach time instead of silently losing
      // clicks later.
      throw new RuntimeException(context.toString() + " must implement " + Listener.class);
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Bundle arguments = this.getArguments();
    if (arguments != null) {
      this.protocolType = arguments.getString("protocol_type");
    }

  }

  @Override
  public void onDetach() {
    super.onDetach();
    // Dropped on detach, so a click arriving afterwards is ignored instead of reaching a host the
    // fragment has left.
    this.listener = null;
  }

  @Override
  public void onItemClick(@NotNull Object viewModel) {
    if (viewModel == null) {
      Intrinsics.checkNotNullParameter(viewModel, "viewModel");
      throw null;
    } else {
      super.onItemClick(viewModel);
      // Only Category items are reported. A tap on the header row, or any tap while the fragment
      // has no context, ends after the base handling.
      if (this.getContext() != null && viewModel instanceof Category) {
        Listener currentListener = this.listener;
        if (currentListener != null) {
          currentListener.onItemClicked((Category) viewModel);
        }
      }

    }
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    this.reloadData();
  }

  @Override
  public void configureAdapter(@NotNull ItemAdapter adapter) {
    if (adapter == null) {
      Intrinsics.checkNotNullParameter(adapter, "adapter");
      throw null;
    } else {
      // Registers binders for the two row kinds this list holds: ProtocolHeaderItem rows and
      // Category rows.
      adapter.addDelegate(new ProtocolHeaderCell());
      adapter.addDelegate(new IconLabelItem());
    }
  }

  public ProtocolListFragment() {
    super();
  }

  // Clears the cached view lookups.
  @Override
  public void reloadData() {
    HashMap cache = this.viewCache;
    if (cache != null) {
      cache.clear();
    }
  }

  @Override
  public void refreshData() {
    if (this.protocolType != null) {
      ProviderRepository.Companion repository = ProviderRepository.companion;
      String type = this.protocolType;
      if (type == null) {
        Intrinsics.throwNpe();
      }

      repository.loadCategoryItems(type, new Callback<Category>() {
        @Override
        public final void onResult(@NotNull ArrayList<Category> categories) {
          if (categories == null) {
            Intrinsics.checkNotNullParameter(categories, "it");
            throw null;
          } else {
            // The adapter is read when the result arrives; if it is null at that moment, the
            // result is dropped.
            ItemAdapter adapter = ProtocolListFragment.this.adapter;
            if (adapter != null) {
              ArrayList<Object> items = new ArrayList<>();
              // The header goes at index 0, so a result of three categories yields four rows.
              items.add(new ProtocolHeaderItem());
              items.addAll(categories);
              adapter.setItems(items);
            }
          }
        }
      });
    }

  }

  public static final class Companion {

    /**
     * Stores protocolType in a fresh Bundle under protocol_type, the key that onCreate reads back.
     */
    public final ProtocolListFragment newInstance(@NotNull String protocolType) {
      if (protocolType == null) {
        Intrinsics.checkNotNullParameter(protocolType, "protocolType");
        throw null;
      } else {
        ProtocolListFragment fragment = new ProtocolListFragment();
        Bundle args = new Bundle();
        args.putString("protocol_type", protocolType);
        fragment.setArguments(args);
        return fragment;
      }
    }

    private Companion() {
    }

    public Companion(DefaultConstructorMarker marker) {
      this();
    }
  }

  public interface Listener {
    void onItemClicked(@NotNull Category item);
  }
}
