package com.client.bitcoin;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.client.btcpond.R;

public class miningcomplete extends AppCompatActivity {

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_miningcomplete);

    }
    public void onClickback(View view) {

        startActivity(new Intent(this, MainActivity.class));
        finish();
    }
}
