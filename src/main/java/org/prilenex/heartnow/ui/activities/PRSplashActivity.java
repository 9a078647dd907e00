package org.prilenex.heartnow.ui.activities;

import android.content.Intent;
import android.os.Bundle;

import g.a.k.i_2;

public final class PRSplashActivity extends i_2 {
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Hands off to PRMainActivity with the splash flag. Finishing keeps this screen off the
        // back stack.
        Intent intent = new Intent(this, PRMainActivity.class);
        intent.putExtra("ExtraShowSplash", true);
        startActivity(intent);
        finish();
    }
}
