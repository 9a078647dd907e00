package unnamed;

import android.view.View;

import app.directory.ui.PhoneCell;
import app.directory.ui.ProviderMainNumberWrapper;
import app.model.specialty.Provider;

/**
 * Clicks on the main number row: 0 calls the provider's phone, 1 shares the provider, 2 flips the
 * favorite, shows it on the clicked view and hands the provider to onFavorite.
 */
public final class PhoneCellClickListener implements View.OnClickListener {
    public final int index;
    public final PhoneCell cell;
    public final ProviderMainNumberWrapper data;

    public PhoneCellClickListener(int index, PhoneCell cell, ProviderMainNumberWrapper data) {
        this.index = index;
        this.cell = cell;
        this.data = data;
    }

    @Override
    public final void onClick(View view) {
        Provider provider = data.provider;
        if (index == 0) {
            cell.callPhoneNumber.invoke(provider.getPhone());
        } else if (index == 1) {
            cell.onShare.invoke(provider);
        } else if (index == 2) {
            provider.setFavorite(!provider.isFavorite());
            view.setSelected(provider.isFavorite());
            cell.onFavorite.invoke(provider);
        }
    }
}
