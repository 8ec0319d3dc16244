package com.lorlatec.jpgtopngconvertor.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.lorlatec.jpgtopngconvertor.R;
import com.lorlatec.jpgtopngconvertor.Utils.AppPref;

/**
 * The first-run screen that Splash_activity opens until the terms are accepted. It links the terms
 * of service and the privacy policy, which MainActivity's menu opens too.
 */
public class DisclosurActivity extends AppCompatActivity {
    public static String strTermsUri = "https://www.example.com/terms-of-service";
    public static String strPrivacyUri = "https://www.example.com/privacy-policy";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_disclosur);
        TextView disclosure = findViewById(R.id.disclosure);
        disclosure.setText(Html.fromHtml(getString(R.string.disclosure, strTermsUri, strPrivacyUri)));
        disclosure.setMovementMethod(LinkMovementMethod.getInstance());
        findViewById(R.id.accept).setOnClickListener(v -> {
            AppPref.setIsTermsAccept(this, true);
            startActivity(new Intent(this, MainActivity.class));
            finish();
        });
    }
}
