package listeners;

import android.view.View;

import adapters.LocationDetailDelegate;
import app.model.specialty.Location;
import app.util.DataUtils;

/**
 * Clicks on a location row: 0 asks to call the location's phone, 1 opens directions to its
 * address.
 */
public final class LocationClickListener implements View.OnClickListener {
    public final int index;
    public final LocationDetailDelegate delegate;
    public final Location location;

    public LocationClickListener(int index, LocationDetailDelegate delegate, Location location) {
        this.index = index;
        this.delegate = delegate;
        this.location = location;
    }

    @Override
    public final void onClick(View view) {
        if (index == 0) {
            String phone = location.getPhone();
            DataUtils.promptToCallPhoneNumber(delegate.activity, phone != null ? phone : "");
        } else if (index == 1) {
            DataUtils.openUrl(delegate.activity, "https://maps.google.com/maps?daddr=" + location.mapsAddressPart());
        }
    }
}
