/*
 * Binds the main phone row of a provider's detail screen from a ProviderMainNumberWrapper: the
 * formatted number, an add-phone control, a share button and a favorite toggle. Four callbacks are
 * fixed at construction. The add control calls addPhone through AddPhoneClickListener. The number,
 * share and favorite views each get a PhoneCellClickListener built from a code (0, 1 or 2), this
 * cell and the row's data. Listeners are recreated on every bind, so each refers to the provider
 * currently shown.
 */
package app.directory.ui;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import org.jetbrains.annotations.NotNull;
import org.prilenex.heartnow.R;

import app.ids.ResourceIds;
import app.model.specialty.Provider;
import app.resources.AppResources;
import app.search.ItemAdapter;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import unnamed.PhoneCellClickListener;

public final class PhoneCell extends ItemAdapter.Binder {

  public final Function1<String, Unit> callPhoneNumber;
  public final Function0<Unit> addPhone;
  public final Function1<Provider, Unit> onShare;
  public final Function1<Provider, Unit> onFavorite;

  @Override public void bind(@NotNull Object object, @NotNull View view, int i) {
    ProviderMainNumberWrapper data = (ProviderMainNumberWrapper) object;
    if (data == null) {
      Intrinsics.checkNotNullParameter(data, "data");
      throw null;
    }
    if (view == null) {
      Intrinsics.checkNotNullParameter(view, "view");
      throw null;
    }
    AppCompatTextView appCompatTextView = (AppCompatTextView) view.findViewById(ResourceIds.primaryText);
    Intrinsics.checkExpressionValueIsNotNull(appCompatTextView, "view.primaryText");
    String phone = data.provider.getPhone();
    // A null phone is replaced with an empty string before formatting, so the formatter never
    // receives null.
    appCompatTextView.setText(AppResources.helper.formatPhoneNumber(phone != null ? phone : ""));
    ((AppCompatTextView) view.findViewById(ResourceIds.primaryText)).setOnClickListener(new PhoneCellClickListener(0, this, data));
    ((AppCompatTextView) view.findViewById(ResourceIds.addPhone)).setOnClickListener(new AddPhoneClickListener(this));
    ((AppCompatImageView) view.findViewById(ResourceIds.shareButton)).setOnClickListener(new PhoneCellClickListener(1, this, data));
    AppCompatImageView appCompatImageView = (AppCompatImageView) view.findViewById(ResourceIds.favoriteButton);
    Intrinsics.checkExpressionValueIsNotNull(appCompatImageView, "view.favoriteButton");
    // The selected state mirrors the provider's isFavorite value as of this bind; nothing in this
    // method updates it after a tap.
    appCompatImageView.setSelected(data.provider.isFavorite());
    ((AppCompatImageView) view.findViewById(ResourceIds.favoriteButton)).setOnClickListener(new PhoneCellClickListener(2, this, data));
  }

  /**
   * All four callbacks must be non-null; a null one throws before any field is assigned.
   */
  public PhoneCell(@NotNull Function1<? super String, Unit> callPhoneNumber, @NotNull Function0<Unit> addPhone,
      @NotNull Function1<? super Provider, Unit> onShare, @NotNull Function1<? super Provider, Unit> onFavorite) {
    super(R.layout.provider_detail_phone_cell, ProviderMainNumberWrapper.class);
    if (callPhoneNumber == null) {
      Intrinsics.checkNotNullParameter(callPhoneNumber, "callPhoneNumber");
      throw null;
    }
    if (addPhone == null) {
      Intrinsics.checkNotNullParameter(addPhone, "addPhone");
      throw null;
    }
    if (onShare == null) {
      Intrinsics.checkNotNullParameter(onShare, "onShare");
      throw null;
    }
    if (onFavorite == null) {
      Intrinsics.checkNotNullParameter(onFavorite, "onFavorite");
      throw null;
    }
    this.callPhoneNumber = (Function1<String, Unit>) callPhoneNumber;
    this.addPhone = (Function0<Unit>) addPhone;
    this.onShare = (Function1<Provider, Unit>) onShare;
    this.onFavorite = (Function1<Provider, Unit>) onFavorite;
  }
}
