/*
 * Two-tab contact screen. The header gets a providers button and a patient button, and createTab
 * turns each tab position into a ContactNumberFragment whose contact-number type equals that
 * position.
 */
package app.directory.ui;

import androidx.fragment.app.Fragment;

import java.util.HashMap;

import kotlin.jvm.internal.DefaultConstructorMarker;
import org.prilenex.heartnow.R;
import org.prilenex.heartnow.ui.core.PRHeaderButtonBar;

public final class ContactUsFragment extends BaseTabFragment {
    public HashMap viewCache;

    public static final Companion Companion = new Companion(null);

    @Override
    public void clearCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public void setupHeaderButtons(PRHeaderButtonBar bar) {
        if (bar != null) {
            bar.addButton(R.string.contact_us_tab_providers, -1);
        }
        if (bar != null) {
            bar.addButton(R.string.contact_us_tab_patient, -1);
        }
    }

    @Override
    public Fragment createTab(int i) {
        // The tab index is passed straight through as the contact-number type: index 0 loads type
        // 0 and index 1 loads type 1.
        return ContactNumberFragment.Companion.create(i);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearCache();
    }

    public static final class Companion {

        public Companion(DefaultConstructorMarker marker) {
        }

        public final ContactUsFragment create() {
            return new ContactUsFragment();
        }
    }
}
