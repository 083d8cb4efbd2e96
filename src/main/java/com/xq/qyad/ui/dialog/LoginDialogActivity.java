/*
 * Shows a login prompt with the new-user award from the stored login data, when there is any, and
 * either sends the user to the login screen or simply closes.
 */
package com.xq.qyad.ui.dialog;

import android.os.Bundle;
import android.view.View;

import app.ad.host.BaseActivity;
import app.loading.util.IntentNavigator;
import app.loading.util.SdkConfig;
import app.ui.binding.DiaLoginBinding;

import com.my.yykd.R;
import com.xq.qyad.bean.home.MLogin;

public class LoginDialogActivity extends BaseActivity {

    public DiaLoginBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dia_login);
        binding = DiaLoginBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());


        binding.todo.setOnClickListener(this::onLoginClick);
        binding.close.setOnClickListener(this::onCloseClick);
        SdkConfig config = SdkConfig.getInstance();
        MLogin login = config.getLogin();
        // The award text keeps its layout default when no login data is saved.
        if (login != null) {
            binding.num.setText(String.valueOf(login.getXs_award()));
        }
    }

    private void onLoginClick(View view) {
        goLogin();
    }

    private void onCloseClick(View view) {
        finish();
    }

    public final void goLogin() {
        // Opens the login screen and closes this dialog, so returning from login does not land
        // back on the prompt.
        IntentNavigator.startLogin(this, 0);
        finish();
    }


}
