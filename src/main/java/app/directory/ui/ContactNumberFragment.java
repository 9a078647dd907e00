/*
 * Lists the contact numbers of one type and reacts to taps on them. Companion.create puts the type
 * in the arguments, and onCreate copies it into contactNumberType. refreshData asks
 * ProviderRepository for numbers of that type and puts them into the adapter below a blank
 * TextValue row. onItemClick either reopens the main activity on a directory tab or asks the user
 * whether to call the number. If the type was never set, refreshData loads nothing.
 */
package app.directory.ui;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.HashMap;

import adapters.TextSectionDelegate;
import app.mapper.ProviderRepository;
import app.model.TextValue;
import app.model.specialty.ContactNumber;
import app.util.DataUtils;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import org.prilenex.heartnow.ui.activities.PRMainActivity;
import app.callback.Callback;
import app.search.ItemAdapter;

public final class ContactNumberFragment extends RecyclerFragment {
    /**
     * Cleared by clearCache when the view is destroyed; the null check there covers a map that was
     * never created.
     */
    public HashMap viewCache;

    public static final Companion Companion = new Companion(null);
    /**
     * Null until onCreate finds arguments; while it is null, refreshData makes no repository call.
     */
    public Integer contactNumberType;

    @Override
    public void onItemClick(Object obj) {
        if (obj != null) {
            super.onItemClick(obj);
            if (obj instanceof ContactNumber) {
                FragmentActivity activity = getActivity();
                if (activity != null) {
                    ContactNumber contactNumber = (ContactNumber) obj;
                    // A number equal to this marker string, compared without regard to case, is
                    // never dialed. Instead the user is sent to the main activity with initial
                    // directory tab 0.
                    if ("__show_name_tab__".equalsIgnoreCase(contactNumber.getNumber())) {
                        Intent intent = new Intent(activity, PRMainActivity.class);
                        // CLEAR_TOP reuses a running main activity and closes the activities above
                        // it instead of stacking a new copy.
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.putExtra("ExtraInitialDirectoryTab", 0);
                        // A negative request code means no result is delivered back to this
                        // fragment.
                        startActivityForResult(intent, -1, null);
                        return;
                    }
                    // When the number has no active value, the tap does nothing and no call prompt
                    // appears.
                    String activeNumber = contactNumber.activeNumber();
                    if (activeNumber != null) {
                        Intrinsics.checkExpressionValueIsNotNull(activity, "activity");
                        DataUtils.promptToCallPhoneNumber(activity, activeNumber);
                        return;
                    }
                    return;
                }
                return;
            }
            return;
        }
        Intrinsics.checkNotNullParameter(obj, "viewModel");
        throw null;
    }

    /**
     * Registers the two row delegates. The list that refreshData builds mixes one TextValue row
     * with ContactNumber items, so together these delegates must cover both kinds.
     */
    @Override
    public void configureAdapter(ItemAdapter recyclerAdapter) {
        if (recyclerAdapter != null) {
            recyclerAdapter.addDelegate(new TextSectionDelegate());
            recyclerAdapter.addDelegate(new IconLabelItemBinder());
            return;
        }
        Intrinsics.checkNotNullParameter(recyclerAdapter, "adapter");
        throw null;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // Bundle.getInt returns 0 when the key is missing, so arguments without the key still
            // give type 0, not null.
            this.contactNumberType = Integer.valueOf(arguments.getInt("contact_number_type"));
        }
    }

    @Override
    public void clearCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public void refreshData() {
        Integer num = this.contactNumberType;
        if (num != null) {
            ProviderRepository.Companion companion = ProviderRepository.companion;
            if (num == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            // The result arrives through the callback. If the adapter is gone by then, the loaded
            // list is dropped without error.
            companion.loadContactNumbers(num.intValue(), new Callback<ContactNumber>() {
                @Override
                public final void onResult(ArrayList<ContactNumber> list) {
                    if (list == null) {
                        Intrinsics.checkNotNullParameter(list, "it");
                        throw null;
                    }
                    // Items are shown below an empty section header
                    ArrayList<Object> items = new ArrayList<>();
                    // For example, two loaded numbers give a three-item list: the blank TextValue
                    // first, then both numbers in repository order.
                    items.add(new TextValue(""));
                    items.addAll(list);
                    ItemAdapter recyclerAdapter = ContactNumberFragment.this.adapter;
                    if (recyclerAdapter != null) {
                        recyclerAdapter.setItems(items);
                    }
                }
            });
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The view cache is cleared only after the superclass has torn down the view.
        clearCache();
    }

    public ContactNumberFragment() {
        super();
    }

    public static final class Companion {

        public Companion(DefaultConstructorMarker marker) {
        }

        /**
         * The type id travels in the arguments Bundle under the key that onCreate reads, so it
         * survives when the framework recreates the fragment.
         */
        public final ContactNumberFragment create(int typeId) {
            ContactNumberFragment contactNumberFragment = new ContactNumberFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("contact_number_type", typeId);
            contactNumberFragment.setArguments(bundle);
            return contactNumberFragment;
        }
    }
}
