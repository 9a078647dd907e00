/*
 * Fills a location detail row with the location's name, full address and formatted phone number.
 * It also makes the phone and directions views clickable. Both clicks go through
 * LocationClickListener, and the first argument tells them apart: 0 for the phone view and 1 for
 * directions. Each listener is given this delegate and the bound location.
 */
package adapters;

import android.app.Activity;
import android.view.View;

import app.ids.ResourceIds;

import app.model.specialty.Location;

import app.resources.AppResources;

import app.search.ItemAdapter;

import kotlin.jvm.internal.Intrinsics;

import listeners.LocationClickListener;

import org.prilenex.heartnow.R;

/**
 * The details of a location.
 * 
 */
public final class LocationDetailDelegate extends ItemAdapter.Binder {
    public final Activity activity;
    
    /**
     * The details of a location.
     * 
     */
    public LocationDetailDelegate(Activity prmActivity) {
        // Rows bind only Location items. The activity is held for the click listeners created in
        // bind.
        super(R.layout.location_detail_item, Location.class);
        activity = prmActivity;
    }
    
    /**
     * A null location or view fails the Kotlin null check before any view is written.
     */
    @Override 
    public void bind(Object data, View view, int position) {
        final Location location = (Location) data;
        if (location == null) {
            Intrinsics.checkNotNullParameter(location, "data");
            throw null;
        }
        if (view == null) {
            Intrinsics.checkNotNullParameter(view, "view");
            throw null;
        }
        ((androidx.appcompat.widget.AppCompatTextView) view.findViewById(ResourceIds.primaryText)).setText(location.getName());
        ((androidx.appcompat.widget.AppCompatTextView) view.findViewById(ResourceIds.secondaryText)).setText(location.formatFullAddress());
        // A missing phone number is formatted as an empty string, so the formatter never gets
        // null.
        final String phone = location.getPhone();
        ((androidx.appcompat.widget.AppCompatTextView) view.findViewById(ResourceIds.phoneNumber)).setText(AppResources.helper.formatPhoneNumber(phone == null ? "" : phone));
        ((androidx.appcompat.widget.AppCompatTextView) view.findViewById(ResourceIds.phoneNumber)).setOnClickListener(new LocationClickListener(0, this, location));
        ((androidx.appcompat.widget.AppCompatTextView) view.findViewById(ResourceIds.getDirections)).setOnClickListener(new LocationClickListener(1, this, location));
    }
}
