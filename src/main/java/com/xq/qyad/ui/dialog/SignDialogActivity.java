/*
 * Shows a sign-in reminder whose text counts the days left to the next reward tier, and opens the
 * sign-in ad screen on request.
 */
package com.xq.qyad.ui.dialog;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import app.ad.host.BaseActivity;
import app.ui.binding.DiaSignBinding;

import com.my.yykd.R;
import com.xq.qyad.ui.sign.SignAdActivity;

public class SignDialogActivity extends BaseActivity {

    public DiaSignBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dia_sign);
        binding = DiaSignBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());


        binding.sign.setOnClickListener(this::onSignClick);
        binding.close.setOnClickListener(this::onCloseClick);
        // A missing extra reads as 0, which falls in the first tier.
        int signDays = getIntent().getIntExtra("signDays", 0);
        // Tiers: under 7 days counts to 7, 30 or more counts to 365, and anything between counts
        // to 30. For example, 3 days gives 4, 10 gives 20 and 40 gives 325.
        if (signDays < 7) {
            binding.des.setText("再签到" + (7 - signDays) + "天可获得0-3元现金红包");
        } else if (signDays >= 30) {
            binding.des.setText("再签到" + (365 - signDays) + "天可获得1000元现金红包");
        } else {
            binding.des.setText("再签到" + (30 - signDays) + "天可获得最高10元元现金红包");
        }

    }

    private void onSignClick(View view) {
        openSignAd();
    }

    private void onCloseClick(View view) {
        finish();
    }

    public final void openSignAd() {
        Intent intent = new Intent();
        intent.setClass(SignDialogActivity.this, SignAdActivity.class);
        // Finishing after the launch closes the reminder, so the ad screen does not return to it.
        startActivity(intent);
        finish();
    }


}
