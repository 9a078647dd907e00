package app.directory.ui;

import android.content.Context;
import android.os.Bundle;

import java.util.HashMap;

import org.prilenex.heartnow.R;

import app.model.specialty.Specialty;
import app.search.ItemAdapter;
import app.util.DataUtils;
import j.i.b.c;

/**
 * Detail list for one specialty. Its header cell offers a learn-more link and a select action.
 */
public class SpecialtyDirectoryFragment extends ModelDetailFragment<Specialty>
{

    public interface SpecialtySelectListener {
        void onSpecialtySelected(Specialty specialty);
    }

    public final static class SpecialtyFragmentFactory {
        public SpecialtyFragmentFactory(j.i.b.a_2 marker) {
        }

        /**
         * The model id travels in the arguments under the key "id", and anything reading it must
         * use the same key.
         */
        public final SpecialtyDirectoryFragment newInstance(int modelId) {
            SpecialtyDirectoryFragment df = new SpecialtyDirectoryFragment(R.layout.fragment_nav_recycler_view);
            Bundle args = new Bundle();
            args.putInt("id", modelId);
            df.f(args);
            return df;
        }
    }

    /**
     * A null learn-more URL is passed on as an empty string. openUrl is skipped while e() returns
     * null.
     */
    public static final void openLearnMore(SpecialtyDirectoryFragment fragment, Specialty specialty)
    {
        g.h.a.f_2 activity = fragment.e();
        if (activity != null) {
            String learnMoreUrl = specialty.getLearnMoreUrl();
            DataUtils.openUrl(activity, learnMoreUrl != null ? learnMoreUrl : "");
        }
    }

    /**
     * super.a runs before the interface check, so a rejected context has already passed through
     * the parent's a(Context).
     */
    @Override
    public void a(Context context) {
        if (context != null) {
            super.a(context);
            StringBuilder stringBuilder;
            if (context instanceof SpecialtySelectListener) {
                listener2 = (SpecialtySelectListener) context;
            } else {
                stringBuilder = new StringBuilder();
                throw new RuntimeException(stringBuilder.append(context.toString()).append(" must implement ").append(String.valueOf(SpecialtySelectListener.class)).toString());
            }
        } else {
            c.a("context");
            throw null;
        }
    }

    @Override
    public void reloadData() {
        HashMap hashMap = viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public void x() {
        super.x();
        reloadData();
    }

    /**
     * Clearing the listener makes header select taps after this point do nothing.
     */
    @Override
    public void y() {
        super.y();
        this.listener2 = null;
    }

    @Override
    public void configureAdapter(ItemAdapter adapter) {
        if (adapter != null) {
            super.configureAdapter(adapter);

            // The header cell is registered after the parent's binders. Its first callback opens
            // learn-more, and the second forwards the selection to the host.
            adapter.registerBinder(new SpecialtyHeaderCell((item) -> {

                Specialty specialty = (Specialty) item;
                if (specialty != null) {
                    SpecialtyDirectoryFragment.openLearnMore(this, specialty);
                } else {
                    c.a("it");
                    throw null;
                }
                return j.e.a;
            }, (item) -> {
                Specialty specialty = (Specialty) item;
                if (specialty != null) {
                    SpecialtySelectListener selectListener = this.listener2;
                    if (selectListener != null) {
                        selectListener.onSpecialtySelected(specialty);
                    }
                } else {
                    c.a("it");
                    throw null;
                }
                return j.e.a;
            }));
        } else {
            c.a("adapter");
            throw null;
        }
    }

    public SpecialtyDirectoryFragment(int layoutId) {
        super(R.string.directory_tab_specialty, layoutId);
    }

    static {
        final SpecialtyFragmentFactory instance = new SpecialtyFragmentFactory(null);
        factory = instance;
    }

    public static final SpecialtyFragmentFactory factory;
    public HashMap viewCache;
    public SpecialtySelectListener listener2;
}
