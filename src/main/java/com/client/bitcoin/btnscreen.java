package com.client.bitcoin;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.client.btcpond.R;

public class btnscreen extends AppCompatActivity{
    Button button;
    int state = 0;
    TextView bonus, mined,finalbalance;
    String amount,refc;
    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_btnscreen);
        button = findViewById(R.id.email_sign_in_button);
        mined = findViewById(R.id.msg);
        bonus = findViewById(R.id.msg1);
        finalbalance = findViewById(R.id.msg2);
        button.setEnabled(false);
        amount = getIntent().getStringExtra("id");
        refc = getIntent().getStringExtra("refc");
        mined.setText(amount+" BTC");
        if(refc.equals("yes")){
            bonus.setText("+20% from Referral Code");
            if(amount.equals("0.20")){
                finalbalance.setText("Final Balance: 0.24 BTC");
                state = 1;
                button.setEnabled(true);}
            else if(amount.equals("0.35")){
                finalbalance.setText("Final Balance: 0.42 BTC");
                state = 2;
                button.setEnabled(true);
            }
            else if(amount.equals("0.50")){
                finalbalance.setText("Final Balance: 0.60 BTC");
                state = 3;
                button.setEnabled(true);
            }
        }else if(refc.equals("no")){
            bonus.setText("+0% from Referral Code");
            finalbalance.setText("Final Balance: "+amount+" BTC");
            state = 0;
            button.setEnabled(true);
        }

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(state==1){
                    final SharedPreferences sharedPreferences = getSharedPreferences("abc1", MODE_PRIVATE);
                    SharedPreferences.Editor myEdit = sharedPreferences.edit();
                    myEdit.putString("nmbr1", "0.24");
                    myEdit.apply();
                    Intent i = new Intent(btnscreen.this, MainActivity.class);
                    i.putExtra("id",amount);
                    startActivity(i);
                    NotificationManager nm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                    nm.cancelAll();
                    finish();
                }else if(state==2){
                    final SharedPreferences sharedPreferences = getSharedPreferences("abc1", MODE_PRIVATE);
                    SharedPreferences.Editor myEdit = sharedPreferences.edit();
                    myEdit.putString("nmbr1", "0.42");
                    myEdit.apply();
                    Intent i = new Intent(btnscreen.this, MainActivity.class);
                    i.putExtra("id",amount);
                    startActivity(i);
                    NotificationManager nm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                    nm.cancelAll();
                    finish();
                }else if(state==3){
                    final SharedPreferences sharedPreferences = getSharedPreferences("abc1", MODE_PRIVATE);
                    SharedPreferences.Editor myEdit = sharedPreferences.edit();
                    myEdit.putString("nmbr1", "0.60");
                    myEdit.apply();
                    Intent i = new Intent(btnscreen.this, MainActivity.class);
                    i.putExtra("id",amount);
                    startActivity(i);
                    NotificationManager nm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                    nm.cancelAll();
                    finish();
                }else if(state==0){
                    final SharedPreferences sharedPreferences = getSharedPreferences("abc1", MODE_PRIVATE);
                    SharedPreferences.Editor myEdit = sharedPreferences.edit();
                    myEdit.putString("nmbr1", amount );
                    myEdit.apply();
                    Intent i = new Intent(btnscreen.this, MainActivity.class);
                    i.putExtra("id",amount);
                    startActivity(i);
                    NotificationManager nm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                    nm.cancelAll();
                    finish();
                }
            }

        });

    }
}
