/*
 * Binds a saved PhoneNumber into a row with its label, a formatted number and a delete button. The
 * row handles no taps itself. A tap on the number sends the raw number string to callPhoneNumber,
 * and a tap on delete sends the whole PhoneNumber to onDelete; both callbacks come from the
 * constructor.
 */
package app.directory.ui;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import app.ids.ResourceIds;
import app.model.specialty.PhoneNumber;
import app.resources.AppResources;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import org.prilenex.heartnow.R;
import app.search.ItemAdapter;

public final class SavedPhoneCell extends ItemAdapter.Binder {
    public final Function1<String, Unit> callPhoneNumber;
    public final Function1<PhoneNumber, Unit> onDelete;

    @Override
    public void bind(Object obj, View view, int i) {
        final PhoneNumber phoneNumber = (PhoneNumber) obj;
        if (phoneNumber == null) {
            Intrinsics.checkNotNullParameter(phoneNumber, "data");
            throw null;
        } else if (view != null) {
            TextView textView = (AppCompatTextView) view.findViewById(ResourceIds.label);
            Intrinsics.checkExpressionValueIsNotNull(textView, "view.label");
            textView.setText(phoneNumber.getLabel());
            TextView textView2 = (AppCompatTextView) view.findViewById(ResourceIds.value);
            Intrinsics.checkExpressionValueIsNotNull(textView2, "view.value");
            AppResources.AppResourcesHelper appResourcesHelper = AppResources.helper;
            String number = phoneNumber.getNumber();
            // A null number is shown as the formatted empty string, so binding does not fail on a
            // missing number.
            if (number == null) {
                number = "";
            }
            // AppResources.helper formats only the displayed text. The value stored on the
            // PhoneNumber is left as it is.
            textView2.setText(appResourcesHelper.formatPhoneNumber(number));
            ((AppCompatTextView) view.findViewById(ResourceIds.value)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View clicked) {
                    // The listener captures this bind's phoneNumber, and each rebind replaces it.
                    // It passes getNumber() unformatted and possibly null, unlike the displayed
                    // text, which uses the empty-string fallback.
                    callPhoneNumber.invoke(phoneNumber.getNumber());
                }
            });
            ((AppCompatTextView) view.findViewById(ResourceIds.deleteButton)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View clicked) {
                    // Deletion is left entirely to the callback. The row does not remove or hide
                    // itself.
                    onDelete.invoke(phoneNumber);
                }
            });
        } else {
            Intrinsics.checkNotNullParameter(view, "view");
            throw null;
        }
    }

    /**
     * Both callbacks are required, and each null check throws before any field is set. The casts
     * narrow the wildcard types so they can be stored in the fields.
     */
    public SavedPhoneCell(Function1<? super String, Unit> callPhoneNumber, Function1<? super PhoneNumber, Unit> onDelete) {
        super(R.layout.provider_detail_saved_phone_cell, PhoneNumber.class);
        if (callPhoneNumber == null) {
            Intrinsics.checkNotNullParameter(callPhoneNumber, "callPhoneNumber");
            throw null;
        }
        if (onDelete == null) {
            Intrinsics.checkNotNullParameter(onDelete, "onDelete");
            throw null;
        }
        this.callPhoneNumber = (Function1<String, Unit>) callPhoneNumber;
        this.onDelete = (Function1<PhoneNumber, Unit>) onDelete;
    }
}
