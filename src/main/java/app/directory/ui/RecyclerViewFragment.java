/*
 * SpecialtyDirectoryFragment variant bound to the plain recycler-view layout. Its factory stores
 * an integer id in the arguments.
 */
package app.directory.ui;

import android.os.Bundle;

import java.util.HashMap;

import kotlin.jvm.internal.DefaultConstructorMarker;
import org.prilenex.heartnow.R;

public final class RecyclerViewFragment extends SpecialtyDirectoryFragment {
    public HashMap viewCache2;

    public static final Companion Companion = new Companion(null);

    @Override
    public void clearCache() {
        HashMap hashMap = this.viewCache2;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    public RecyclerViewFragment() {
        super(R.layout.fragment_recycler_view);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearCache();
    }

    public static final class Companion {

        public Companion(DefaultConstructorMarker marker) {
        }

        /**
         * The id is written under the key "id". No code in this class reads it back.
         */
        public final RecyclerViewFragment create(int i) {
            RecyclerViewFragment recyclerViewFragment = new RecyclerViewFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("id", i);
            recyclerViewFragment.setArguments(bundle);
            return recyclerViewFragment;
        }
    }
}
