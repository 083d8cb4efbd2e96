package app.web;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.xq.qyad.widget.QYToolbar;

/**
 * Shows the page at argument qy_web_url in a WebView, under a toolbar with back and close unless
 * qy_web_noToolbar; qy_web_hideBack and qy_web_hideClose hide those two buttons.
 */
public class WebFragment extends Fragment {

    public WebView webView;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = requireArguments();
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        webView = new WebView(getContext());
        if (!args.getBoolean("qy_web_noToolbar")) {
            QYToolbar toolbar = new QYToolbar(getContext(), null);
            toolbar.getBackIcon().setOnClickListener(v -> onBackClick());
            toolbar.getBackIcon().setVisibility(args.getBoolean("qy_web_hideBack") ? View.GONE : View.VISIBLE);
            TextView close = new TextView(getContext());
            close.setText("关闭");
            close.setOnClickListener(v -> requireActivity().finish());
            close.setVisibility(args.getBoolean("qy_web_hideClose") ? View.GONE : View.VISIBLE);
            RelativeLayout.LayoutParams closeParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            closeParams.addRule(RelativeLayout.ALIGN_PARENT_END);
            closeParams.addRule(RelativeLayout.CENTER_VERTICAL);
            toolbar.addView(close, closeParams);
            root.addView(toolbar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (48 * getResources().getDisplayMetrics().density)));
        }
        // Links open inside this WebView, so its history is what back walks through.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(args.getString("qy_web_url"));
        root.addView(webView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        return root;
    }

    private void onBackClick() {
        if (!handleBackPressed()) {
            requireActivity().finish();
        }
    }

    /** Goes one page back; false when the WebView has no page to go back to. */
    public boolean handleBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }
}
