/*
 * Simple notice screen with the status bar set up. Its only action, the "know" button, finishes
 * the activity.
 */
package com.xq.qyad.ui;

import android.os.Bundle;
import android.view.View;

import app.ad.host.BaseActivity;
import app.statusbar.StatusBarUtil;
import app.ui.binding.UsbBinding;

public class USBActivity extends BaseActivity {

    public UsbBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = UsbBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        StatusBarUtil.setup(this);
        binding.know.setOnClickListener(v -> onCloseClicked(v));
    }

    private void onCloseClicked(View view) {
        finish();
    }
}
