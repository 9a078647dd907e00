/*
 * Runs the tap action for one overview card. Index 0 returns to PRMainActivity on its first
 * directory tab, while 1 and 2 look up a URL in the settings held by ProviderRepository and open
 * it. The activity field is stored as Object and cast to PROverviewActivity each time it is used,
 * so only that activity may be passed in. PROverviewActivity.loadItems creates one instance per
 * card, with indices 0, 1 and 2.
 */
package org.prilenex.heartnow.ui.activities;

import app.mapper.ProviderRepository;
import app.resources.AppResources;

import android.content.Intent;

import app.util.DataUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

// Click action of an overview item; index selects which item was tapped.
public final class OverviewAction extends Lambda<Unit> implements Function0<Unit> {
    public final int index;
    public final Object activity;

    public OverviewAction(int index, Object activity) {
        super(0);
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final Unit invoke() {
        int i2 = this.index;
        if (i2 != 0) {
            if (i2 == 1) {
                // AppResources names the setting key; nothing opens when no URL is configured
                // under it.
                ProviderRepository.Companion companion = ProviderRepository.companion;
                String settingKey = AppResources.helper.getPreventionWellnessUrl();
                String settingValue = companion.getSettingValue(settingKey);
                if (settingValue != null) {
                    DataUtils.openUrl((PROverviewActivity) this.activity, settingValue);
                }
                return Unit.INSTANCE;
            } else if (i2 == 2) {
                // Does the same lookup as index 1, keyed by the research and innovation setting. A
                // null value leaves the tap without effect.
                ProviderRepository.Companion companion3 = ProviderRepository.companion;
                String settingKey2 = AppResources.helper.getResearchInnovationUrl();
                String settingValue2 = companion3.getSettingValue(settingKey2);
                if (settingValue2 != null) {
                    DataUtils.openUrl((PROverviewActivity) this.activity, settingValue2);
                }
                return Unit.INSTANCE;
            } else {
                throw null;
            }
        } else {
            Intent intent = new Intent(((PROverviewActivity) this.activity).getBaseContext(), PRMainActivity.class);
            // FLAG_ACTIVITY_CLEAR_TOP brings back an existing PRMainActivity in the task and
            // closes the activities above it, this overview included, instead of stacking a new
            // copy.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // A value of 0 asks for the first directory tab.
            intent.putExtra("ExtraInitialDirectoryTab", 0);
            ((PROverviewActivity) this.activity).startActivity(intent);
            return Unit.INSTANCE;
        }
    }
}
