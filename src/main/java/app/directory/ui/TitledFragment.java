/*
 * Base for recycler screens that show a title and a back control. It requires the host Context to
 * implement BackListener and holds it from onAttach to onDetach. onCreateView lets
 * RecyclerFragment inflate the layout given to the constructor. It then wires the back button and
 * the title label to one click handler and sets the title text from titleRes.
 */
package app.directory.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import app.ids.ResourceIds;
import kotlin.jvm.internal.Intrinsics;

public abstract class TitledFragment extends RecyclerFragment {
    /**
     * Null outside the attached period; the click handler checks it, so a click after detach does
     * nothing.
     */
    public BackListener listener;
    public final int titleRes;

    @Override
    public void onAttach(Context context) {
        if (context != null) {
            super.onAttach(context);
            if (context instanceof BackListener) {
                this.listener = (BackListener) context;
                return;
            }
            StringBuilder sb = new StringBuilder();
            sb.append(context.toString());
            sb.append(" must implement ");
            sb.append(String.valueOf(BackListener.class));
            throw new RuntimeException(sb.toString());
        }
        Intrinsics.checkNotNullParameter(context, "context");
        throw null;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        this.listener = null;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        if (layoutInflater != null) {
            View onCreateView = super.onCreateView(layoutInflater, viewGroup, bundle);
            // A single listener serves both views. It reads the listener field when clicked, not
            // when created, so it follows attach and detach.
            View.OnClickListener backClickListener = new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    BackListener backListener = TitledFragment.this.listener;
                    if (backListener != null) {
                        backListener.onBackClicked();
                    }
                }
            };
            if (onCreateView != null) {
                ImageView backButton = (AppCompatImageView) onCreateView.findViewById(ResourceIds.backButton);
                // Layouts without a back button or a title label are accepted, because each lookup
                // is null-checked before use.
                if (backButton != null) {
                    backButton.setOnClickListener(backClickListener);
                }
            }
            if (onCreateView != null) {
                TextView titleLabel = (AppCompatTextView) onCreateView.findViewById(ResourceIds.titleLabel);
                if (titleLabel != null) {
                    // Tapping the title triggers back in the same way as the back button.
                    titleLabel.setOnClickListener(backClickListener);
                }
            }
            if (onCreateView != null) {
                TextView titleLabel = (AppCompatTextView) onCreateView.findViewById(ResourceIds.titleLabel);
                if (titleLabel != null) {
                    // TextView.setText(int) treats titleRes as a string resource id.
                    titleLabel.setText(this.titleRes);
                }
            }
            return onCreateView;
        }
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        throw null;
    }

    /**
     * titleRes must be a string resource id. layoutRes goes to RecyclerFragment, which inflates it
     * in onCreateView.
     */
    public TitledFragment(int titleRes, int layoutRes) {
        super(layoutRes);
        this.titleRes = titleRes;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The view cache is cleared only after the superclass has torn down the view.
        clearCache();
    }
}
