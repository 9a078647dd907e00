/*
 * Binds a Specialty into a row of the layout chosen by the caller, showing the specialty's name
 * and a thumbnail. The thumbnail is looked up by the specialty's path through the shared
 * ImageLoader, whose loadBitmap returns the bitmap directly. A placeholder drawable stands in when
 * no bitmap comes back.
 */
package adapters;

import app.model.specialty.Specialty;

import android.graphics.Bitmap;
import android.view.View;

import app.ids.ResourceIds;

import app.net.ImageLoader;
import app.search.ItemAdapter;

import kotlin.jvm.internal.Intrinsics;

import org.prilenex.heartnow.R;

/**
 * An item with a name and a thumbnail.
 * 
 */
public final class ThumbnailItemDelegate extends ItemAdapter.Binder {
    public ThumbnailItemDelegate(int prmLayout) {
        super(prmLayout, Specialty.class);
    }
    
    @Override 
    public void bind(Object data, View view, int position) {
        final Specialty spec = (Specialty) data;
        if (spec == null) {
            Intrinsics.checkNotNullParameter(spec, "data");
            throw null;
        }
        if (view == null) {
            Intrinsics.checkNotNullParameter(view, "view");
            throw null;
        }
        ((androidx.appcompat.widget.AppCompatTextView) view.findViewById(ResourceIds.primaryText)).setText(spec.getName());
        final ImageLoader instance = ImageLoader.getInstance();
        final String path = spec.getThumbPath();
        // A null thumbnail path is turned into an empty string before the lookup.
        final Bitmap bitmap = instance.loadBitmap(path == null ? "" : path, false);
        if (bitmap != null) {
            final androidx.appcompat.widget.AppCompatImageView appCompatImageView = (androidx.appcompat.widget.AppCompatImageView) view.findViewById(ResourceIds.imageView);
            appCompatImageView.setImageBitmap(bitmap);
        } else {
            final androidx.appcompat.widget.AppCompatImageView appCompatImageView2 = (androidx.appcompat.widget.AppCompatImageView) view.findViewById(ResourceIds.imageView);
            // The placeholder is set on this branch too, so a reused row never keeps the previous
            // specialty's image.
            appCompatImageView2.setImageDrawable(view.getResources().getDrawable(R.drawable.specialty_placeholder, null));
        }
    }
}
