/*
 * Mirrors the consent SDK's stored status in two radio buttons and writes each new choice straight
 * back, with no separate save step.
 */
package com.lorlatec.jpgtopngconvertor.Activity;

import android.os.Bundle;
import android.widget.RadioGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.lorlatec.jpgtopngconvertor.R;

/**
 * Ad consent settings: personalised or non-personalised ads, kept as the consent SDK's status.
 */
public class SettingActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        ConsentInformation consentInformation = ConsentInformation.getInstance(this);
        RadioGroup adChoice = findViewById(R.id.adChoice);
        // Any other status, such as UNKNOWN, leaves both buttons unchecked.
        if (consentInformation.getConsentStatus() == ConsentStatus.NON_PERSONALIZED) {
            adChoice.check(R.id.nonPersonalized);
        } else if (consentInformation.getConsentStatus() == ConsentStatus.PERSONALIZED) {
            adChoice.check(R.id.personalized);
        }
        // Attached after the initial check, so showing the stored status writes nothing. Any
        // checked id but personalized stores NON_PERSONALIZED.
        adChoice.setOnCheckedChangeListener((group, checkedId) -> consentInformation.setConsentStatus(
                checkedId == R.id.personalized ? ConsentStatus.PERSONALIZED : ConsentStatus.NON_PERSONALIZED));
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up just finishes; nothing else needs saving since each choice is stored as it is made.
        finish();
        return true;
    }
}
