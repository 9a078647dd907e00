/*
 * Binds Provider items into a list row that shows the full name, the specialty summary and a
 * thumbnail. The layout is fixed at construction. The thumbnail comes from the shared ImageLoader,
 * and a placeholder drawable is used when no bitmap comes back.
 */
package adapters;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.ids.ResourceIds;

import app.model.specialty.Provider;

import app.net.ImageLoader;
import app.search.ItemAdapter;

import kotlin.jvm.internal.Intrinsics;

import org.prilenex.heartnow.R;

/**
 * A list item with a provider.
 * 
 */
public final class ProviderListDelegate extends ItemAdapter.Binder {
    /**
     * A list item with a provider.
     * Uses the default provider layout when bit 0 of flags is set.
     * 
     */
    public ProviderListDelegate(int layoutResId, int flags) {
        // Example: flags 1 or 3 picks provider_list_item and ignores layoutResId, while flags 0 or
        // 2 keeps layoutResId.
        super((flags & 1) != 0 ? R.layout.provider_list_item : layoutResId, Provider.class);
    }
    
    @Override 
    public void bind(Object prmData, View prmView, int prmPosition) {
        final View view = prmView;
        Provider provider = (Provider) prmData;
        if (provider == null) {
            Intrinsics.checkNotNullParameter(provider, "data");
            throw null;
        }
        if (view == null) {
            Intrinsics.checkNotNullParameter(view, "view");
            throw null;
        }
        ((androidx.appcompat.widget.AppCompatTextView) view.findViewById(ResourceIds.primaryText)).setText(provider.getFullName());
        TextView textView = (androidx.appcompat.widget.AppCompatTextView) view.findViewById(ResourceIds.secondaryText);
        final String summary = provider.getSpecialtySummary();
        // A null summary shows as empty text. The secondary text is then made visible on every
        // bind, whatever state the reused view was in.
        textView.setText(summary == null ? "" : summary);
        ((androidx.appcompat.widget.AppCompatTextView) view.findViewById(ResourceIds.secondaryText)).setVisibility(View.VISIBLE);
        ConstraintLayout.LayoutParams params = null;
        ViewGroup.LayoutParams layoutParams = ((androidx.appcompat.widget.AppCompatTextView) view.findViewById(ResourceIds.primaryText)).getLayoutParams();
        // The margin is cleared only when the primary text sits in a ConstraintLayout; other
        // layout params are left as they are.
        if (layoutParams instanceof ConstraintLayout.LayoutParams) {
            params = (ConstraintLayout.LayoutParams) layoutParams;
        }
        if (params != null) {
            // setLayoutParams is called again so that the changed bottom margin takes effect.
            params.bottomMargin = 0;
            ((androidx.appcompat.widget.AppCompatTextView) view.findViewById(ResourceIds.primaryText)).setLayoutParams(params);
        }
        final String thumbPath = provider.getThumbPath();
        // A null thumbnail path is passed to the loader as an empty string.
        Bitmap bitmap = ImageLoader.getInstance().loadBitmap(thumbPath == null ? "" : thumbPath, false);
        if (bitmap != null) {
            ((androidx.appcompat.widget.AppCompatImageView) view.findViewById(ResourceIds.imageView)).setImageBitmap(bitmap);
        } else {
            ((androidx.appcompat.widget.AppCompatImageView) view.findViewById(ResourceIds.imageView)).setImageDrawable(view.getResources().getDrawable(R.drawable.provider_placeholder, null));
        }
    }
    
    /**
     * Uses the given layout directly, with no flags to check.
     */
    public ProviderListDelegate(int layoutResId) {
        super(layoutResId, Provider.class);
    }
}
