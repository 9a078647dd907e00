/*
 * Binds a Specialty into a detail header that shows its name, its about text and a photo, with a
 * learn-more button and a locations button. The photo comes from ImageLoader.loadBitmap; when no
 * bitmap comes back, a placeholder drawable is shown. Button taps go to the onLearnMore and
 * onLocations callbacks given at construction, and each receives the bound Specialty. The
 * learn-more button is shown only when the specialty reports a learn-more URL.
 */
package app.directory.ui;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import app.ids.ResourceIds;
import app.model.specialty.Specialty;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import org.prilenex.heartnow.R;
import app.net.ImageLoader;
import app.search.ItemAdapter;

public final class SpecialtyHeaderCell extends ItemAdapter.Binder {
    public final Function1<Specialty, Unit> onLearnMore;
    public final Function1<Specialty, Unit> onLocations;

    @Override
    public void bind(Object obj, View view, int i) {
        final Specialty specialty = (Specialty) obj;
        if (specialty == null) {
            Intrinsics.checkNotNullParameter(specialty, "data");
            throw null;
        } else if (view != null) {
            TextView textView = (AppCompatTextView) view.findViewById(ResourceIds.primaryText);
            Intrinsics.checkExpressionValueIsNotNull(textView, "view.primaryText");
            textView.setText(specialty.getName());
            TextView textView2 = (AppCompatTextView) view.findViewById(ResourceIds.secondaryText);
            Intrinsics.checkExpressionValueIsNotNull(textView2, "view.secondaryText");
            textView2.setText(specialty.getAbout());
            ImageLoader imageCache = ImageLoader.getInstance();
            String photoPath = specialty.getPhotoPath();
            // A null photo path is passed to the loader as an empty string, so the loader always
            // gets a non-null key.
            Bitmap bitmap = imageCache.loadBitmap(photoPath == null ? "" : photoPath, false);
            // Both branches set the image, so a reused view never keeps the previous specialty's
            // picture. A null bitmap, for any reason, gives the placeholder.
            if (bitmap != null) {
                ((AppCompatImageView) view.findViewById(ResourceIds.imageView)).setImageBitmap(bitmap);
            } else {
                ((AppCompatImageView) view.findViewById(ResourceIds.imageView)).setImageDrawable(view.getResources().getDrawable(R.drawable.heart_list_placeholder, null));
            }
            // Visibility is set both ways on every bind, so the button follows the current
            // specialty only.
            if (specialty.hasLearnMoreUrl()) {
                TextView textView3 = (AppCompatTextView) view.findViewById(ResourceIds.learnMoreButton);
                Intrinsics.checkExpressionValueIsNotNull(textView3, "view.learnMoreButton");
                textView3.setVisibility(View.VISIBLE);
            } else {
                TextView textView4 = (AppCompatTextView) view.findViewById(ResourceIds.learnMoreButton);
                Intrinsics.checkExpressionValueIsNotNull(textView4, "view.learnMoreButton");
                textView4.setVisibility(View.GONE);
            }
            ((AppCompatTextView) view.findViewById(ResourceIds.learnMoreButton)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View clicked) {
                    // This listener is attached even when the button is GONE. A GONE view gets no
                    // clicks, so it only fires while the learn-more URL exists.
                    onLearnMore.invoke(specialty);
                }
            });
            ((AppCompatTextView) view.findViewById(ResourceIds.locationButton)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View clicked) {
                    // The locations button keeps the visibility from the layout; only its listener
                    // is set here.
                    onLocations.invoke(specialty);
                }
            });
        } else {
            Intrinsics.checkNotNullParameter(view, "view");
            throw null;
        }
    }

    /**
     * Both callbacks must be non-null. The base binder receives the header layout and
     * Specialty.class.
     */
    public SpecialtyHeaderCell(Function1<? super Specialty, Unit> onLearnMore, Function1<? super Specialty, Unit> onLocations) {
        super(R.layout.specialty_detail_header, Specialty.class);
        if (onLearnMore == null) {
            Intrinsics.checkNotNullParameter(onLearnMore, "onLearnMore");
            throw null;
        }
        if (onLocations == null) {
            Intrinsics.checkNotNullParameter(onLocations, "onLocations");
            throw null;
        }
        this.onLearnMore = (Function1<Specialty, Unit>) onLearnMore;
        this.onLocations = (Function1<Specialty, Unit>) onLocations;
    }
}
