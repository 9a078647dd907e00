/*
 * Hosts one specialty in a modal screen. onCreate reads the specialty id extra and, when it is
 * present and not -1, puts a RecyclerViewFragment for that id into the content container. As a
 * SpecialtySelectListener it opens PRSpecialtyLocationsActivity for the chosen specialty, and as a
 * BackListener it finishes. Companion.createArguments builds the Bundle carrying the id that
 * onCreate expects.
 */
package org.prilenex.heartnow.ui.activities;

import app.model.specialty.Specialty;
import app.directory.ui.BackListener;
import app.directory.ui.RecyclerViewFragment;
import app.directory.ui.SpecialtyDirectoryFragment;
import app.search.nav.NavLauncher;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.prilenex.heartnow.R;

public final class PRSpecialtyDetailActivity extends AppCompatActivity implements SpecialtyDirectoryFragment.SpecialtySelectListener, BackListener {
    public static final Companion Companion = new Companion(null);
    public static final String EXTRA_SPECIALTY_ID = "ExtraSpecialtyId";

    public final void onCloseClicked(View view) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        NavLauncher.close(this, null, null);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_modal_fragment);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        // -1 doubles as the default for getIntExtra, so a stored id of -1, or a value that is not
        // an int, is treated the same as a missing extra and leaves the container empty.
        if (getIntent().hasExtra(EXTRA_SPECIALTY_ID)) {
            int intExtra = getIntent().getIntExtra(EXTRA_SPECIALTY_ID, -1);
            if (intExtra != -1) {
                RecyclerViewFragment fragment = RecyclerViewFragment.Companion.create(intExtra);
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                Intrinsics.checkExpressionValueIsNotNull(transaction, "supportFragmentManager.beginTransaction()");
                transaction.replace(R.id.content, fragment, "Content");
                // Because the transaction is on the back stack, the first system back press pops
                // the fragment rather than closing the activity.
                transaction.addToBackStack(null);
                transaction.commit();
            }
        }
    }

    @Override
    public void onSpecialtySelected(Specialty specialty) {
        Intrinsics.checkParameterIsNotNull(specialty, "specialty");
        // The locations screen gets its extras from its own createArguments, which packs the same
        // specialty id.
        NavLauncher.launchActivityModal(this, PRSpecialtyLocationsActivity.class, 0, 0, PRSpecialtyLocationsActivity.Companion.createArguments(specialty));
    }

    public static final class Companion {
        public final Bundle createArguments(Specialty specialty) {
            Intrinsics.checkParameterIsNotNull(specialty, "specialty");
            Bundle bundle = new Bundle();
            // The key must match the EXTRA_SPECIALTY_ID that onCreate reads.
            bundle.putInt(PRSpecialtyDetailActivity.EXTRA_SPECIALTY_ID, specialty.getId());
            return bundle;
        }

        public Companion(DefaultConstructorMarker marker) {
        }
    }

    @Override
    public void onBackClicked() {
        finish();
    }
}
