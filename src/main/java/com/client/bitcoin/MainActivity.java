package com.client.bitcoin;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.client.btcpond.R;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends AppCompatActivity {

    Button one,two,three,mning,help,referralcode,withdraw;
    EditText editText;
    TextView statusview,refcode,test1,tOne,tTwo;
    public String walletadd;
    String TOPIC,NOTIFICATION_TITLE,NOTIFICATION_MESSAGE;
    private final String FCM_API = "https://fcm.googleapis.com/fcm/send";

    private final String contentType = "application/json";


ProgressBar pgbStatus;
    Random r;
    int nmbr=00000;
    int progress = 0;

    ProgressBar simpleProgressBar;

    private final String serverKey = "key=" + "YOUR_FCM_SERVER_KEY";

    // CountDownTimer class object
    CountDownTimer countDownTimer;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        simpleProgressBar = findViewById(R.id.simpleProgressBar);

        SharedPreferences prefs = getSharedPreferences("abc1", MODE_PRIVATE);
        getSharedPreferences("abc1", MODE_PRIVATE);
        final SharedPreferences sharedpreferences = getSharedPreferences("my_preference",
                Context.MODE_PRIVATE);

        final SharedPreferences.Editor editor = sharedpreferences.edit();
        final String balance = prefs.getString("nmbr1", "No");
        sharedpreferences.getString("walletadd1","");



            one = findViewById(R.id.btn1);
            two = findViewById(R.id.btn2);
            three = findViewById(R.id.btn3);
            editText = findViewById(R.id.ed_nmbr);
            refcode = findViewById(R.id.refenter);
            mning = findViewById(R.id.btnMining);
            pgbStatus = findViewById(R.id.simpleProgressBar);
            statusview = findViewById(R.id.statustext);
            help = findViewById(R.id.help);
            referralcode = findViewById(R.id.referral);
            withdraw = findViewById(R.id.btn);
            test1 = findViewById(R.id.test1);
            one.setEnabled(false);
            two.setEnabled(false);
            three.setEnabled(false);
            mning.setEnabled(false);
            referralcode.setEnabled(false);
            pgbStatus.setIndeterminate(false);


        tOne = findViewById(R.id.tt1);
        tTwo = findViewById(R.id.tt2);

            r = new Random();


            nmbr = r.nextInt(99971) + (99971);

            FirebaseMessaging.getInstance().subscribeToTopic(String.valueOf(nmbr)).addOnCompleteListener(new OnCompleteListener<Void>() {
                @Override
                public void onComplete(@NonNull Task<Void> task) {
                    task.isSuccessful();
                }
            });

help.setOnClickListener(new View.OnClickListener() {
    @Override
    public void onClick(View v) {
        Intent i = new Intent(MainActivity.this,helpscreen.class);
        startActivity(i);
        finish();
    }
});
            if (!balance.equalsIgnoreCase("No")){
                tOne.setText(balance + " BTC");
                tTwo.setText(balance + " BTC");
                withdraw.setBackgroundResource(R.drawable.button_background_trans_selected);
                one.setEnabled(false);
                two.setEnabled(false);
                three.setEnabled(false);
                mning.setEnabled(false);
                referralcode.setEnabled(true);
                referralcode.setBackgroundResource(R.drawable.button_background_trans_greeny);
                statusview.setText("You can withdraw your balance now.");
                mning.setText("Completed");
                editText.setEnabled(false);
                refcode.setEnabled(false);
                String wallet = sharedpreferences.getString("walletadd1","");
                editText.setText(wallet);
                refcode.setText(sharedpreferences.getString("refercode",""));
                withdraw.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        Intent i = new Intent(MainActivity.this,withdrawActivity.class);
                        i.putExtra("id",balance);
                        i.putExtra("wallet",wallet);
                        startActivity(i);
                        finish();
                    }
                });
                referralcode.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        Intent i = new Intent(MainActivity.this,Referral.class);
                        i.putExtra("wallet",wallet);
                        startActivity(i);
                        finish();
                    }
                });
            }
else if(balance.equalsIgnoreCase("No")){
    withdraw.setBackgroundResource(R.drawable.button_background_trans);
    tOne.setText("0.00"+ " BTC");
    tTwo.setText("0.00"+ " BTC");
    statusview.setText("Online");
    mning.setText("START MINING");
}

      editText.addTextChangedListener(new TextWatcher() {
          @Override
          public void beforeTextChanged(CharSequence s, int start, int count, int after) {

          }

          @Override
          public void onTextChanged(CharSequence s, int start, int before, int count) {

              if (s.toString().length() > 33){
                  mning.setEnabled(true);
                  one.setEnabled(true);
                  two.setEnabled(true);
                  three.setEnabled(true);
                  mning.setBackgroundResource(R.drawable.button_background_trans);
                  state = 0;
                  one.setBackgroundResource(R.drawable.button_background_trans_selected_green);
                  two.setBackgroundResource(R.drawable.button_background_trans_selected_green);
                  three.setBackgroundResource(R.drawable.button_background_trans_selected_green);

                  one.setOnClickListener(new View.OnClickListener() {
                      @Override
                      public void onClick(View v) {

                          one.setBackgroundResource(R.drawable.button_background_trans_selected);
                          two.setBackgroundResource(R.drawable.button_background_trans_selected_green);
                          three.setBackgroundResource(R.drawable.button_background_trans_selected_green);
                          mning.setBackgroundResource(R.drawable.button_background_trans_selected_green);
                          mning.setEnabled(true);
                          state = 1;
                      }


                  });
                  two.setOnClickListener(new View.OnClickListener() {
                      @Override
                      public void onClick(View v) {
                          two.setBackgroundResource(R.drawable.button_background_trans_selected);
                          one.setBackgroundResource(R.drawable.button_background_trans_selected_green);
                          three.setBackgroundResource(R.drawable.button_background_trans_selected_green);
                          mning.setEnabled(true);
                          mning.setBackgroundResource(R.drawable.button_background_trans_selected_green);
                          state = 2;
                      }
                  });
                  three.setOnClickListener(new View.OnClickListener() {
                      @Override
                      public void onClick(View v) {
                          three.setBackgroundResource(R.drawable.button_background_trans_selected);
                          two.setBackgroundResource(R.drawable.button_background_trans_selected_green);
                          one.setBackgroundResource(R.drawable.button_background_trans_selected_green);
                          mning.setEnabled(true);
                          state = 3;
                          mning.setBackgroundResource(R.drawable.button_background_trans_selected_green);
                      }
                  });
              }else{
                  Toast.makeText(MainActivity.this, "Please enter a valid BTC Address", Toast.LENGTH_SHORT).show();
                  one.setEnabled(false);
                  two.setEnabled(false);
                  three.setEnabled(false);
                  mning.setEnabled(false);
                  two.setBackgroundResource(R.drawable.button_background_trans);
                  three.setBackgroundResource(R.drawable.button_background_trans);
                  one.setBackgroundResource(R.drawable.button_background_trans);
                  mning.setBackgroundResource(R.drawable.button_background_trans);
                  state = 0;
              }
          }

          @Override
          public void afterTextChanged(Editable s) {


          }
      });
        mning.setOnClickListener(new View.OnClickListener() {
            @Override

            public void onClick(View view) {



                if (state != 0){
                    // Check Internet Connection
                    ConnectivityManager conMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
                    if (conMgr.getNetworkInfo(0) != null && conMgr.getNetworkInfo(0).getState() ==
                            NetworkInfo.State.CONNECTED
                            || conMgr.getNetworkInfo(1) != null && conMgr.getNetworkInfo(1).getState() ==
                            NetworkInfo.State.CONNECTED) {

                        String refff = refcode.getText().toString();

                        if (refff.matches("")){

                                        //  all non referral session...
                                        editor.putString("refercode", refcode.getText().toString());
                                        editor.commit();
                                        editor.putString("walletadd1", editText.getText().toString());
                                        editor.commit();

                                        Toast.makeText(MainActivity.this, "Mining has started", Toast.LENGTH_SHORT).show();
                                        one.setEnabled(false);
                                        two.setEnabled(false);
                                        three.setEnabled(false);
                                        mning.setEnabled(false);
                                        editText.setEnabled(false);
                                        refcode.setEnabled(false);
                                        statusview.setText("Mining...");
                                        help.setEnabled(false);
                                        if (state == 1){
                                            simpleProgressBar.setProgress(progress);

                                            pgbStatus.setIndeterminate(true);

                                            two.setBackgroundResource(R.drawable.button_background_trans);
                                            three.setBackgroundResource(R.drawable.button_background_trans);
                                            mning.setBackgroundResource(R.drawable.button_background_trans);
                                            mning.setBackgroundResource(R.drawable.button_background_trans);


                                            countDownTimer = new CountDownTimer(100000, 250) {
                                                @Override
                                                public void onTick(long millisUntilFinished) {
                                                    // increase the progress value
                                                    progress++;
                                                    simpleProgressBar.setProgress(progress * 100 / (400));

                                                }

                                                @Override
                                                public void onFinish() {
                                                    // increase the progress value
                                                    progress++;
                                                    simpleProgressBar.setProgress(100);

                                                    // notification
                                                    TOPIC = "/topics/" + nmbr;

                                                    NOTIFICATION_TITLE ="Your Bitcoin's has been Mined Successfully";
                                                    NOTIFICATION_MESSAGE = "Added to Balance 0.20 BTC";

                                                    JSONObject notification = new JSONObject();
                                                    JSONObject notifcationBody = new JSONObject();
                                                    try {
                                                        notifcationBody.put("title", NOTIFICATION_TITLE);
                                                        notifcationBody.put("message", NOTIFICATION_MESSAGE);

                                                        notification.put("to", TOPIC);
                                                        notification.put("data", notifcationBody);
                                                    } catch (JSONException e) {

                                                    }
                                                    sendNotification(notification);

                                                    Intent i = new Intent(MainActivity.this,btnscreen.class);
                                                    i.putExtra("id","0.20");
                                                    i.putExtra("refc","no");
                                                    startActivity(i);
                                                    finish();

                                                }
                                            }.start();

                                        } else if (state == 2){
                                            simpleProgressBar.setProgress(progress);

                                            pgbStatus.setIndeterminate(true);

                                            three.setBackgroundResource(R.drawable.button_background_trans);
                                            one.setBackgroundResource(R.drawable.button_background_trans);
                                            mning.setBackgroundResource(R.drawable.button_background_trans);
                                            mning.setBackgroundResource(R.drawable.button_background_trans);


                                            countDownTimer = new CountDownTimer(100000, 1000) {
                                                @Override
                                                public void onTick(long millisUntilFinished) {
                                                    // increase the progress value
                                                    progress++;
                                                    simpleProgressBar.setProgress(progress * 100 / (100));

                                                }

                                                @Override
                                                public void onFinish() {
                                                    // increase the progress value
                                                    progress++;
                                                    simpleProgressBar.setProgress(100);

                                                    // notification
                                                    TOPIC = "/topics/" + nmbr;

                                                    NOTIFICATION_TITLE ="Your Bitcoin's has been Mined Successfully";
                                                    NOTIFICATION_MESSAGE = "Added to Balance 0.35 BTC";

                                                    JSONObject notification = new JSONObject();
                                                    JSONObject notifcationBody = new JSONObject();
                                                    try {
                                                        notifcationBody.put("title", NOTIFICATION_TITLE);
                                                        notifcationBody.put("message", NOTIFICATION_MESSAGE);

                                                        notification.put("to", TOPIC);
                                                        notification.put("data", notifcationBody);
                                                    } catch (JSONException e) {

                                                    }
                                                    sendNotification(notification);

                                                    Intent i = new Intent(MainActivity.this,btnscreen.class);
                                                    i.putExtra("id","0.35");
                                                    i.putExtra("refc","no");
                                                    startActivity(i);
                                                    finish();

                                                }
                                            }.start();
                                        } else if (state == 3){
                                            simpleProgressBar.setProgress(progress);

                                            pgbStatus.setIndeterminate(true);

                                            two.setBackgroundResource(R.drawable.button_background_trans);
                                            one.setBackgroundResource(R.drawable.button_background_trans);
                                            mning.setBackgroundResource(R.drawable.button_background_trans);
                                            mning.setBackgroundResource(R.drawable.button_background_trans);


                                            countDownTimer = new CountDownTimer(100000, 1000) {
                                                @Override
                                                public void onTick(long millisUntilFinished) {
                                                    // increase the progress value
                                                    progress++;
                                                    simpleProgressBar.setProgress(progress * 100 / (100));

                                                }

                                                @Override
                                                public void onFinish() {
                                                    // increase the progress value
                                                    progress++;
                                                    simpleProgressBar.setProgress(100);

                                                    // notification
                                                    TOPIC = "/topics/" + nmbr;

                                                    NOTIFICATION_TITLE ="Your Bitcoin's has been Mined Successfully";
                                                    NOTIFICATION_MESSAGE = "Added to Balance 0.50 BTC";

                                                    JSONObject notification = new JSONObject();
                                                    JSONObject notifcationBody = new JSONObject();
                                                    try {
                                                        notifcationBody.put("title", NOTIFICATION_TITLE);
                                                        notifcationBody.put("message", NOTIFICATION_MESSAGE);

                                                        notification.put("to", TOPIC);
                                                        notification.put("data", notifcationBody);
                                                    } catch (JSONException e) {

                                                    }
                                                    sendNotification(notification);

                                                    Intent i = new Intent(MainActivity.this,btnscreen.class);
                                                    i.putExtra("id","0.50");
                                                    i.putExtra("refc","no");
                                                    startActivity(i);
                                                    finish();

                                                }
                                            }.start();
                                        }

                                } else {
                                    // all referral session...

                                if (refff.length() == 8){
                                    if (refff.toUpperCase().startsWith("BP-")){
                                        editor.putString("refercode", refcode.getText().toString());
                                        editor.commit();
                                        editor.putString("walletadd1", editText.getText().toString());
                                        editor.commit();

                                        Toast.makeText(MainActivity.this, "Mining has started", Toast.LENGTH_SHORT).show();
                                        one.setEnabled(false);
                                        two.setEnabled(false);
                                        three.setEnabled(false);
                                        mning.setEnabled(false);
                                        editText.setEnabled(false);
                                        refcode.setEnabled(false);
                                        statusview.setText("Mining...");
                                        help.setEnabled(false);
                                        if (state == 1){
                                            simpleProgressBar.setProgress(progress);

                                            pgbStatus.setIndeterminate(true);

                                            two.setBackgroundResource(R.drawable.button_background_trans);
                                            three.setBackgroundResource(R.drawable.button_background_trans);
                                            mning.setBackgroundResource(R.drawable.button_background_trans);
                                            mning.setBackgroundResource(R.drawable.button_background_trans);


                                            countDownTimer = new CountDownTimer(100000, 250) {
                                                @Override
                                                public void onTick(long millisUntilFinished) {
                                                    // increase the progress value
                                                    progress++;
                                                    simpleProgressBar.setProgress(progress * 100 / (400));

                                                }

                                                @Override
                                                public void onFinish() {
                                                    // increase the progress value
                                                    progress++;
                                                    simpleProgressBar.setProgress(100);

                                                    // notification
                                                    TOPIC = "/topics/" + nmbr;

                                                    NOTIFICATION_TITLE ="Your Bitcoin's has been Mined Successfully";
                                                    NOTIFICATION_MESSAGE = "Added to Balance 0.24 BTC";

                                                    JSONObject notification = new JSONObject();
                                                    JSONObject notifcationBody = new JSONObject();
                                                    try {
                                                        notifcationBody.put("title", NOTIFICATION_TITLE);
                                                        notifcationBody.put("message", NOTIFICATION_MESSAGE);

                                                        notification.put("to", TOPIC);
                                                        notification.put("data", notifcationBody);
                                                    } catch (JSONException e) {

                                                    }
                                                    sendNotification(notification);

                                                    Intent i = new Intent(MainActivity.this,btnscreen.class);
                                                    i.putExtra("id","0.20");
                                                    i.putExtra("refc","yes");
                                                    startActivity(i);
                                                    finish();

                                                }
                                            }.start();

                                        } else if (state == 2){
                                            simpleProgressBar.setProgress(progress);

                                            pgbStatus.setIndeterminate(true);

                                            three.setBackgroundResource(R.drawable.button_background_trans);
                                            one.setBackgroundResource(R.drawable.button_background_trans);
                                            mning.setBackgroundResource(R.drawable.button_background_trans);
                                            mning.setBackgroundResource(R.drawable.button_background_trans);


                                            countDownTimer = new CountDownTimer(100000, 1000) {
                                                @Override
                                                public void onTick(long millisUntilFinished) {
                                                    // increase the progress value
                                                    progress++;
                                                    simpleProgressBar.setProgress(progress * 100 / (100));

                                                }

                                                @Override
                                                public void onFinish() {
                                                    // increase the progress value
                                                    progress++;
                                                    simpleProgressBar.setProgress(100);

                                                    // notification
                                                    TOPIC = "/topics/" + nmbr;

                                                    NOTIFICATION_TITLE ="Your Bitcoin's has been Mined Successfully";
                                                    NOTIFICATION_MESSAGE = "Added to Balance 0.42 BTC";

                                                    JSONObject notification = new JSONObject();
                                                    JSONObject notifcationBody = new JSONObject();
                                                    try {
                                                        notifcationBody.put("title", NOTIFICATION_TITLE);
                                                        notifcationBody.put("message", NOTIFICATION_MESSAGE);

                                                        notification.put("to", TOPIC);
                                                        notification.put("data", notifcationBody);
                                                    } catch (JSONException e) {

                                                    }
                                                    sendNotification(notification);

                                                    Intent i = new Intent(MainActivity.this,btnscreen.class);
                                                    i.putExtra("id","0.35");
                                                    i.putExtra("refc","yes");
                                                    startActivity(i);
                                                    finish();

                                                }
                                            }.start();
                                        } else if (state == 3){
                                            simpleProgressBar.setProgress(progress);

                                            pgbStatus.setIndeterminate(true);

                                            two.setBackgroundResource(R.drawable.button_background_trans);
                                            one.setBackgroundResource(R.drawable.button_background_trans);
                                            mning.setBackgroundResource(R.drawable.button_background_trans);
                                            mning.setBackgroundResource(R.drawable.button_background_trans);


                                            countDownTimer = new CountDownTimer(100000, 1000) {
                                                @Override
                                                public void onTick(long millisUntilFinished) {
                                                    // increase the progress value
                                                    progress++;
                                                    simpleProgressBar.setProgress(progress * 100 / (100));

                                                }

                                                @Override
                                                public void onFinish() {
                                                    // increase the progress value
                                                    progress++;
                                                    simpleProgressBar.setProgress(100);

                                                    // notification
                                                    TOPIC = "/topics/" + nmbr;

                                                    NOTIFICATION_TITLE ="Your Bitcoin's has been Mined Successfully";
                                                    NOTIFICATION_MESSAGE = "Added to Balance 0.60 BTC";

                                                    JSONObject notification = new JSONObject();
                                                    JSONObject notifcationBody = new JSONObject();
                                                    try {
                                                        notifcationBody.put("title", NOTIFICATION_TITLE);
                                                        notifcationBody.put("message", NOTIFICATION_MESSAGE);

                                                        notification.put("to", TOPIC);
                                                        notification.put("data", notifcationBody);
                                                    } catch (JSONException e) {

                                                    }
                                                    sendNotification(notification);

                                                    Intent i = new Intent(MainActivity.this,btnscreen.class);
                                                    i.putExtra("id","0.50");
                                                    i.putExtra("refc","yes");
                                                    startActivity(i);
                                                    finish();

                                                }
                                            }.start();
                                        }



                                    }else{
                                        Toast.makeText(getApplicationContext(),"Referral Code Invalid",Toast.LENGTH_LONG).show();
                                    }
                                }else{
                                    Toast.makeText(getApplicationContext(),"Referral Code Invalid",Toast.LENGTH_LONG).show();
                                }

                                }

            }else{
                    AlertDialog.Builder builder1 = new AlertDialog.Builder(MainActivity.this);
                    builder1.setMessage("No Internet Connection");
                    builder1.setCancelable(true);

                    builder1.setPositiveButton(
                            "Close App",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    finish();
                                    System.exit(0);
                                }
                            });

                    AlertDialog alert11 = builder1.create();
                    alert11.show();
            }



                            }else{
                    Toast.makeText(MainActivity.this, "Please Select BTC Amount First", Toast.LENGTH_SHORT).show();
                }

            }
        });


    }
    // setting progress percentage
    public void setProgressValue(final int progress) {

        // set the progress
        simpleProgressBar.setProgress(progress);
        // thread is used to change the progress value
        new Thread(new Runnable() {
            public void run() {
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                setProgressValue(progress + 10);
            }

        }).start();
    }
    int state=0;
    @Override
    public void onBackPressed() {
        super.onBackPressed();

    finishAffinity();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    public   void  sendNotification(JSONObject notification) {

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(getSharedPreferences("my_preference", MODE_PRIVATE).getString("fcm_api", FCM_API), notification,
                new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {


                    }
                },
                new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Toast.makeText(MainActivity.this, "Network Error", Toast.LENGTH_LONG).show();
                    }
                }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("Authorization", serverKey);
                params.put("Content-Type", contentType);
                return params;
            }
        };
        MySingleton.getInstance(getApplicationContext()).addToRequestQueue(jsonObjectRequest);
    }
}
