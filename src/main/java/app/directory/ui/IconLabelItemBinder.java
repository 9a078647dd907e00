/*
 * Registers ContactNumber data with the list_item_icon_label layout, writes the number's label
 * into the primary text view and puts the same arrow drawable on the image view of every row.
 */
package app.directory.ui;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import org.prilenex.heartnow.R;

import app.ids.ResourceIds;
import app.model.specialty.ContactNumber;
import app.search.ItemAdapter;
import kotlin.jvm.internal.Intrinsics;

/**
 * Binds a contact number's label next to a fixed icon.
 */
public final class IconLabelItemBinder extends ItemAdapter.Binder {

    public IconLabelItemBinder() {
        super(R.layout.list_item_icon_label, ContactNumber.class);
    }

    @Override
    public void bind(Object data, View view, int position) {
        // The cast runs before the null check, so an item of another type throws
        // ClassCastException, while null passes the cast and then fails checkNotNullParameter.
        ContactNumber contact = (ContactNumber) data;

        if (contact == null) {
            Intrinsics.checkNotNullParameter(contact, "data");
            throw null;
        }
        if (view != null) {
            TextView textView = (AppCompatTextView) view.findViewById(ResourceIds.primaryText);
            Intrinsics.checkExpressionValueIsNotNull(textView, "view.primaryText");
            textView.setText(contact.getLabel());

            AppCompatImageView imageView = (AppCompatImageView) view.findViewById(ResourceIds.imageView);
            imageView.setImageResource(R.drawable.quantum_ic_arrow_forward_grey600_18);
        } else {
            Intrinsics.checkNotNullParameter(view, "view");
            throw null;
        }
    }
}
