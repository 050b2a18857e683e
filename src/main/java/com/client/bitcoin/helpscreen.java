package com.client.bitcoin;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.client.btcpond.R;

public class helpscreen extends AppCompatActivity {
    private ClipboardManager myClipboard;
    private ClipData myClip;
    Button copyemail;
    @Override
    public void onCreate(final Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_helpscreen);
        copyemail = findViewById(R.id.copy);
        myClipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);

    }
    public void onClickBtn(View v) {
        myClip = ClipData.newPlainText("email", "support@helpdesk.example");
        myClipboard.setPrimaryClip(myClip);
        Toast.makeText(getApplicationContext(), "Copied to clipboard", Toast.LENGTH_SHORT).show();
    }
    public void onClickback(View view) {

        startActivity(new Intent(this, MainActivity.class));
        finish();
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }
}
