package com.client.bitcoin;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.client.btcpond.R;

public class referralhelp extends AppCompatActivity {
    String wallet;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_referralhelp);

        wallet = getIntent().getStringExtra("wallet");
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Intent intent = new Intent(referralhelp.this, Referral.class);
        intent.putExtra("wallet",wallet);
        startActivity(intent);
        finish();
    }
    public void onClickback(View view) {
        Intent intent = new Intent(referralhelp.this, Referral.class);
        intent.putExtra("wallet",wallet);
        startActivity(intent);
        finish();
    }
}
