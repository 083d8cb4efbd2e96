/*
 * Shows a web page inside a WebFragment. onCreate reads the URL and three display flags from the
 * launching Intent into fields. showWebFragment then copies them into the fragment's arguments
 * under the same keys and replaces the qy_act_web_main container with that fragment. Back presses
 * go to the fragment first and reach the activity only when the fragment reports it did not handle
 * them.
 */
package com.xq.qyad.ui.webview;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.ad.host.BaseActivity;
import app.web.WebFragment;

import com.my.yykd.R;

public class QYWebActivity extends BaseActivity {
    public String url;
    public boolean noToolbar;
    public boolean hideClose;
    public boolean hideBack;
    public WebFragment webFragment;


    /**
     * Uses replace, so a repeated call leaves one fragment in the container. The flags must
     * already be read from the Intent, or the fragment receives a null URL and false flags.
     */
    public final void showWebFragment() {
        webFragment = new WebFragment();
        Bundle args = new Bundle();
        args.putString("qy_web_url", url);
        args.putBoolean("qy_web_noToolbar", noToolbar);
        args.putBoolean("qy_web_hideBack", hideBack);
        args.putBoolean("qy_web_hideClose", hideClose);

        webFragment.setArguments(args);

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager
                .beginTransaction();
        fragmentTransaction.replace(R.id.qy_act_web_main, webFragment);
        fragmentTransaction.commit();
    }

    /**
     * 重写此方法，传递按键事件
     */
    @Override
    public void onBackPressed() {
        if (!webFragment.handleBackPressed()) {
            super.onBackPressed();
        }
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qy_act_web);
        url = getIntent().getStringExtra("qy_web_url");
        noToolbar = getIntent().getBooleanExtra("qy_web_noToolbar", false);
        hideClose = getIntent().getBooleanExtra("qy_web_hideClose", false);
        hideBack = getIntent().getBooleanExtra("qy_web_hideBack", false);

        showWebFragment();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
