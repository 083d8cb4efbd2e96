/*
 * Hosts a withdrawal screen: it inflates the binding layout, sets up the status bar, and on a
 * fresh start adds a WithdrawFragment into the tx_root container with its needBack argument set to
 * true.
 */
package com.xq.qyad.ui.tixian;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.ad.host.BaseActivity;
import app.ui.binding.TixianBinding;
import app.withdraw.ui.WithdrawFragment;
import app.statusbar.StatusBarUtil;

import com.my.yykd.R;

public class TixianActivity extends BaseActivity {
    public TixianBinding binding;


    /**
     * The argument bundle is attached before the transaction commits. add is used rather than
     * replace, so the fragment stacks over anything the container already holds.
     */
    public final void showFragment() {
        WithdrawFragment withdrawFragment = new WithdrawFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("needBack", true);
        withdrawFragment.setArguments(bundle);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.add(R.id.tx_root, withdrawFragment);
        fragmentTransaction.show(withdrawFragment);
        fragmentTransaction.commit();

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = TixianBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        StatusBarUtil.setup(this);
        // Skipped when restoring, because the FragmentManager re-creates the earlier fragment
        // itself; adding it again would put a second copy in the container.
        if (savedInstanceState == null) {
            showFragment();
        }
    }
}
