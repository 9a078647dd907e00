/*
 * Binds a Provider into the detail header: the full name goes into the name view, and the photo
 * fades in only once a bitmap is available. Each bind first hides the photo view at alpha 0, then
 * asks loadBitmap for the provider's photo path. A non-null bitmap is set on the view and faded to
 * full opacity over 300 ms.
 */
package app.directory.ui;

import android.animation.ObjectAnimator;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import org.prilenex.heartnow.R;

import app.ids.ResourceIds;
import app.model.specialty.Provider;
import app.net.ImageLoader;
import app.search.ItemAdapter;
import kotlin.jvm.internal.Intrinsics;

/**
 * Binds a provider's name and photo into the detail header.
 */
public final class ProviderHeaderHolder extends ItemAdapter.Binder  {

    public ProviderHeaderHolder() {
        super(R.layout.provider_detail_header, Provider.class);
    }

    @Override
    public void bind(Object data, View view, int position) {
        Provider pm = (Provider) data;
        if (pm == null) {
            Intrinsics.checkNotNullParameter(pm, "data");
            throw null;
        }

        if (view != null) {
            TextView textView = (AppCompatTextView) view.findViewById(ResourceIds.providerName);
            Intrinsics.checkExpressionValueIsNotNull(textView, "view.providerName");
            textView.setText(pm.getFullName());

            AppCompatImageView imageView = (AppCompatImageView) view.findViewById(ResourceIds.providerPhoto);
            Intrinsics.checkExpressionValueIsNotNull(imageView, "view.providerPhoto");
            // This reset runs on every bind. When loadBitmap returns null the view stays at alpha
            // 0, so any bitmap left from an earlier bind stays hidden.
            imageView.setAlpha(0F);
            
            ImageLoader imageLoader = ImageLoader.getInstance();
            String photoPath = pm.getPhotoPath();
            // A null photo path is passed as an empty string; the false flag is passed to
            // loadBitmap as it stands.
            Bitmap b = imageLoader.loadBitmap(photoPath != null ? photoPath : "", false);
            if (b != null) {
                AppCompatImageView imageView2 = (AppCompatImageView) view.findViewById(ResourceIds.providerPhoto);
                imageView2.setImageBitmap(b);
                ObjectAnimator oa = ObjectAnimator.ofFloat((AppCompatImageView) view.findViewById(ResourceIds.providerPhoto), "alpha", 1f);
                Intrinsics.checkExpressionValueIsNotNull(oa, "oa");

                oa.setDuration(300);
                oa.start();
            }
            return;
        } else {

            Intrinsics.checkNotNullParameter(view, "view");
            throw null;
        }
    }
}
