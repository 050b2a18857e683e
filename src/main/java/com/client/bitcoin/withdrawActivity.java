package com.client.bitcoin;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.client.btcpond.R;

public class withdrawActivity extends AppCompatActivity {
TextView textView,textView1,textView2,sentadd;
Button copy;
    private ClipboardManager myClipboard;
    private ClipData myClip;
String balance,wallet;
@Override
public void onCreate(final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_withdraw);
    textView = findViewById(R.id.t2);
    textView2 = findViewById(R.id.addd);
    sentadd = findViewById(R.id.sentadd);
    copy = findViewById(R.id.copy);
    balance = getIntent().getStringExtra("id");
    wallet = getIntent().getStringExtra("wallet");
    textView.setText(balance+" BTC");
    textView2.setText(wallet);
    myClipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
}
@Override
public void onBackPressed() {
    super.onBackPressed();
    startActivity(new Intent(this, MainActivity.class));
    finish();
}
public void onClickBtn(View v) {
    myClip = ClipData.newPlainText("payment wallet", sentadd.getText().toString());

    myClipboard.setPrimaryClip(myClip);
    Toast.makeText(getApplicationContext(), "Copied to clipboard", Toast.LENGTH_SHORT).show();
}
public void onClickback(View view) {

    startActivity(new Intent(this, MainActivity.class));
    finish();
}
}
