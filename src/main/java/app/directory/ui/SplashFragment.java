/*
 * Inflates the splash layout and decides, once when the view is created, whether its progress bar
 * is visible, based on SyncPrefs.isRemoteSyncDue. Nothing here changes the bar afterwards.
 * Companion.newInstance returns a plain instance with no arguments.
 */
package app.directory.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import java.util.HashMap;

import androidx.fragment.app.Fragment;
import app.ids.ResourceIds;
import app.mapper.SyncPrefs;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Splash screen; its progress bar is shown only while a sync is running.
 */
public final class SplashFragment extends Fragment {
  public static final Companion Companion = new Companion(null);
  public HashMap viewCache;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    if (inflater == null) {
      Intrinsics.checkNotNullParameter(inflater, "inflater");
      throw null;
    } else {
      View view = inflater.inflate(org.prilenex.heartnow.R.layout.fragment_splash, container, false);
      if (SyncPrefs.companion.isRemoteSyncDue()) {
        ProgressBar progressBar = (ProgressBar) view.findViewById(ResourceIds.progressBar);
        Intrinsics.checkExpressionValueIsNotNull(progressBar, "v.progressBar");
        progressBar.setVisibility(View.VISIBLE);
      } else {
        ProgressBar progressBar = (ProgressBar) view.findViewById(ResourceIds.progressBar);
        Intrinsics.checkExpressionValueIsNotNull(progressBar, "v.progressBar");
        // INVISIBLE keeps the bar's space in the layout, where GONE would remove it.
        progressBar.setVisibility(View.INVISIBLE);
      }

      return view;
    }
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Cleared when the view is destroyed; the map itself is kept and only its entries are removed.
    HashMap cache = this.viewCache;
    if (cache != null) {
      cache.clear();
    }

  }

  public static final class Companion {
    public final SplashFragment newInstance() {
      return new SplashFragment();
    }

    private Companion() {
    }

    public Companion(DefaultConstructorMarker marker) {
      this();
    }
  }
}
