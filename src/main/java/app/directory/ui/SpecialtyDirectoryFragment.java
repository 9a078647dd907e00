/*
 * Detail screen for one Specialty. The static factory creates it with the nav recycler layout and
 * stores the model id in the arguments under "id". configureAdapter adds a SpecialtyHeaderCell
 * with two callbacks: one opens the specialty's learn-more link, the other forwards the specialty
 * to the host activity. onAttach requires that activity to implement SpecialtySelectListener, the
 * listener is held until onDetach, and viewCache is cleared each time the view is destroyed.
 */
package app.directory.ui;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import java.util.HashMap;

import org.prilenex.heartnow.R;

import app.model.specialty.Specialty;
import app.search.ItemAdapter;
import app.util.DataUtils;
import kotlin.Unit;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public class SpecialtyDirectoryFragment extends ModelDetailFragment<Specialty>
{

    public interface SpecialtySelectListener {
        void onSpecialtySelected(Specialty specialty);
    }

    public final static class SpecialtyFragmentFactory {
        public SpecialtyFragmentFactory(DefaultConstructorMarker marker) {
        }

        public final SpecialtyDirectoryFragment newInstance(int modelId) {
            // The layout passed here goes to ModelDetailFragment together with the specialty tab
            // title.
            SpecialtyDirectoryFragment df = new SpecialtyDirectoryFragment(R.layout.fragment_nav_recycler_view);
            Bundle args = new Bundle();
            args.putInt("id", modelId);
            // Arguments are set before the fragment is returned, so they are in place before it is
            // added to any fragment manager.
            df.setArguments(args);
            return df;
        }
    }

    /**
     * A null learn-more URL is passed on as an empty string. openUrl is skipped while
     * getActivity() returns null.
     */
    public static final void openLearnMore(SpecialtyDirectoryFragment fragment, Specialty specialty)
    {
        FragmentActivity activity = fragment.getActivity();
        if (activity != null) {
            String learnMoreUrl = specialty.getLearnMoreUrl();
            DataUtils.openUrl(activity, learnMoreUrl != null ? learnMoreUrl : "");
        }
    }

    /**
     * super.onAttach runs before the interface check, so a rejected context has already passed
     * through the parent's onAttach.
     */
    @Override
    public void onAttach(Context context) {
        if (context != null) {
            super.onAttach(context);
            StringBuilder stringBuilder;
            if (context instanceof SpecialtySelectListener) {
                specialtySelectListener = (SpecialtySelectListener) context;
            } else {
                stringBuilder = new StringBuilder();
                throw new RuntimeException(stringBuilder.append(context.toString()).append(" must implement ").append(String.valueOf(SpecialtySelectListener.class)).toString());
            }
        } else {
            Intrinsics.checkNotNullParameter(context, "context");
            throw null;
        }
    }

    @Override
    public void reloadData() {
        // Only the view cache is cleared; the parent's data is not touched here.
        HashMap hashMap = viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        reloadData();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        this.specialtySelectListener = null;
    }

    @Override
    public void configureAdapter(ItemAdapter adapter) {
        if (adapter != null) {
            super.configureAdapter(adapter);

            // SpecialtyHeaderCell decides which control invokes which callback. Here the first
            // callback gets the learn-more action and the second gets the selection.
            adapter.addDelegate(new SpecialtyHeaderCell((item) -> {

                // The cast runs before the null check, so a null item reaches
                // checkNotNullParameter and throws, while an item of another type throws
                // ClassCastException.
                Specialty specialty = (Specialty) item;
                if (specialty != null) {
                    SpecialtyDirectoryFragment.openLearnMore(this, specialty);
                } else {
                    Intrinsics.checkNotNullParameter(item, "it");
                    throw null;
                }
                return Unit.INSTANCE;
            }, (item) -> {
                Specialty specialty = (Specialty) item;
                if (specialty != null) {
                    // The listener field is read at click time, so after onDetach a selection is
                    // silently dropped.
                    SpecialtySelectListener selectListener = this.specialtySelectListener;
                    if (selectListener != null) {
                        selectListener.onSpecialtySelected(specialty);
                    }
                } else {
                    Intrinsics.checkNotNullParameter(item, "it");
                    throw null;
                }
                return Unit.INSTANCE;
            }));
        } else {
            Intrinsics.checkNotNullParameter(adapter, "adapter");
            throw null;
        }
    }

    public SpecialtyDirectoryFragment(int layoutId) {
        // The title resource is fixed, so the layout is the only thing callers choose.
        super(R.string.directory_tab_specialty, layoutId);
    }

    static {
        final SpecialtyFragmentFactory instance = new SpecialtyFragmentFactory(null);
        factory = instance;
    }

    public static final SpecialtyFragmentFactory factory;
    /**
     * Stays null until assigned; reloadData checks for null before clearing it.
     */
    public HashMap viewCache;
    public SpecialtySelectListener specialtySelectListener;
}
