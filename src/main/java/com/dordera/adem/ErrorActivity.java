/*
 * Shows activity_error; Retry starts a fresh MainActivity and finishes this page, so Back from
 * that MainActivity does not return here.
 */
package com.dordera.adem;

import android.content.Intent;
import android.os.Bundle;

import a.b.k.e_2;

import com.ademlms.ademlmsv2.R;

/** Tells that the page could not be loaded; Retry opens MainActivity again. */
public class ErrorActivity extends e_2 {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_error);
        findViewById(R.id.retry).setOnClickListener(v -> {
            startActivity(new Intent(this, MainActivity.class));
            finish();
        });
    }
}
