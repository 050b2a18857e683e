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

public class Referral extends AppCompatActivity {
private ClipboardManager myClipboard;
    private ClipData myClip;
    TextView codemo;
    Button copyemail;
    Button help;
    String wallet;
    @Override
    public void onCreate(final Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_referral);
        copyemail = findViewById(R.id.copy);
        codemo = findViewById(R.id.codemo);
        help = findViewById(R.id.help);
        myClipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        wallet = getIntent().getStringExtra("wallet");
        // Referral code is built from the last five characters of the wallet
        String s = wallet.substring(wallet.length() - 5);
        codemo.setText("BP-"+ s);
        help.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Referral.this, referralhelp.class);
                intent.putExtra("wallet",wallet);
                startActivity(intent);
                finish();
            }
        });



    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }
    public void onClickback(View view) {
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }
    public void onClickBtn(View v) {
        myClip = ClipData.newPlainText("email", codemo.getText().toString());
        myClipboard.setPrimaryClip(myClip);
        Toast.makeText(getApplicationContext(), "Copied to clipboard", Toast.LENGTH_SHORT).show();
    }

    public void onClickBtn2(View v) {
        Toast.makeText(this, "Not enough Invite Points", Toast.LENGTH_SHORT).show();
    }
}
