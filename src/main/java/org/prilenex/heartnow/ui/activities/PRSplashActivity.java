/*
 * Acts as a pass-through launch screen: it starts PRMainActivity with the ExtraShowSplash flag set
 * to true and finishes at once, so back never returns to it.
 */
package org.prilenex.heartnow.ui.activities;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public final class PRSplashActivity extends AppCompatActivity {
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Intent intent = new Intent(this, PRMainActivity.class);
        intent.putExtra("ExtraShowSplash", true);
        startActivity(intent);
        finish();
    }
}
