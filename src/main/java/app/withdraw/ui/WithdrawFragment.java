/*
 * Shows a withdraw screen. It first shows the cached balance from SdkConfig, then fetches the
 * withdraw data with loadTxData. renderData fills up to six amount slots and selects the first,
 * and selectCash updates the summary and the withdraw button. A withdraw click goes through
 * confirmWithdraw, which opens the bind page, shows a confirm dialog for a typed account, or calls
 * submitWithdraw directly; a successful withdraw reloads both the withdraw data and the
 * personal-center figures. updateBindState switches between bound-account display and manual input
 * from the stored login and sets manualAccount, which confirmWithdraw reads. The binding exists
 * only between onCreateView and onDestroyView, so network callbacks check it before touching
 * views.
 */
package app.withdraw.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.ui.binding.WithdrawBinding;
import app.ad.host.BaseFragment;
import app.loading.util.AppLog;
import app.loading.util.SdkConfig;
import app.loading.util.IntentNavigator;
import app.loading.util.ToastUtils;
import app.net.ApiService;
import app.net.RetrofitClient;

import com.my.yykd.R;
import com.xq.qyad.bean.BaseBean;
import com.xq.qyad.bean.BaseResultBean;
import com.xq.qyad.bean.home.CTxBean;
import com.xq.qyad.bean.home.MLogin;
import com.xq.qyad.bean.home.MMyCenter;
import com.xq.qyad.bean.tx.MTXData;
import com.xq.qyad.ui.mine.CoinMyActivity;
import com.xq.qyad.ui.mine.TxRecordActivity;

public class WithdrawFragment extends BaseFragment {

    /**
     * Assigned in onCreateView and cleared in onDestroyView; callbacks that can arrive after the
     * view is gone must check it for null.
     */
    public WithdrawBinding binding;

    /**
     * Read once from the arguments in onCreateView; setupClickListeners shows and wires the back
     * button only when it is true.
     */
    public boolean needBack ;

    /**
     * Position in txData.getCash() of the chosen amount, kept between 0 and 5 by the slot
     * handlers; submitWithdraw sends the cash_id found at this position.
     */
    public int selectedIndex = 0;
    /**
     * Null until the first successful loadTxData; confirmWithdraw does nothing while it is null,
     * and onResume takes a non-null value to mean the first load already happened.
     */
    public MTXData txData;

    // true: 用户填写支付宝账号, false: 用户提前绑定支付宝
    public boolean zfbBindRequired = false;
    /**
     * Starts true and is set to false by updateBindState when the stored login is bound. While
     * true, confirmWithdraw needs both typed fields and asks for confirmation in a dialog; once
     * false, it submits with no dialog.
     */
    public boolean manualAccount = true;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container, Bundle savedInstanceState) {
        // attachToParent is false because the fragment framework adds the returned root to the
        // container itself.
        binding = WithdrawBinding.inflate(inflater, container, false);
        View root = binding.getRoot();
        // The fragment must be created with an arguments Bundle; a Bundle without the key gives
        // false, so the back button stays hidden.
        needBack = getArguments().getBoolean("needBack");
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the reference keeps the destroyed views from being held and lets late network
        // callbacks detect that the view is gone.
        binding = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (binding != null) {
            // Shows the cached figures straight away; renderData later overwrites the coin count
            // with the credit from the server.
            binding.txCoinCoin.setText(String.valueOf(SdkConfig.getInstance().getMoney()));
            binding.txCoinXj.setText(SdkConfig.getInstance().getMoneyText() + "元");
        }
        // Runs after the cached credit is shown, so returning from the bind page refreshes the
        // Alipay section from the stored login.
        updateBindState();
        // Returning to the page fetches the withdraw data again, so an account bound meanwhile is
        // seen. The first load is made by setupClickListeners.
        if (txData != null) {
            loadTxData();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This starts the first data request. Because it runs before the first onResume and the
        // request is asynchronous, txData is usually still null then, so onResume does not send a
        // second request.
        setupClickListeners();
        // Pull-to-refresh reloads the withdraw data; both callbacks of loadTxData stop the
        // spinner.
        binding.refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadTxData();
            }
        });
    }

    public void setupClickListeners() {
        if(needBack) {
            binding.back.setVisibility(View.VISIBLE);
            binding.back.setOnClickListener(this::onBackClick);
        }else{
            // INVISIBLE, not GONE, so the title row keeps the same layout whether or not the
            // button is shown.
            binding.back.setVisibility(View.INVISIBLE);
        }

        // 提现金额选择
        binding.txGrid1.setOnClickListener(this::onCashItem1Click);
        binding.txGrid2.setOnClickListener(this::onCashItem2Click);
        binding.txGrid3.setOnClickListener(this::onCashItem3Click);
        binding.txGrid4.setOnClickListener(this::onCashItem4Click);
        binding.txGrid5.setOnClickListener(this::onCashItem5Click);
        binding.txGrid6.setOnClickListener(this::onCashItem6Click);

        // 提现记录
        binding.txRecord.setOnClickListener(this::onRecordClick);

        // 我的金币
        binding.txCoinLayout.setOnClickListener(this::onMyCoinClick);

        // 提现按钮
        binding.txBottomMoneyBtn.setOnClickListener(this::onWithdrawClick);

        // 金币明细
        binding.detailsOpen.setOnClickListener(this::onExpandClick);
        binding.hbGzClose.setOnClickListener(this::onCollapseClick);

        // 获取提现信息
        loadTxData();

        // 绑定支付宝
        binding.zfbLayout.setOnClickListener(this::onBindAlipayClick);
        // Applied during setup so the account section matches the stored login before any server
        // data arrives.
        updateBindState();
    }

    private void onBackClick(View view) {
        // Finishes the whole host activity, not just this fragment.
        getActivity().finish();
    }

    /**
     * Each of the six slot handlers selects the slot's zero-based position in the cash list: slot
     * 1 is index 0, slot 6 is index 5.
     */
    private void onCashItem1Click(View view) {
        selectCash(0);
    }

    private void onCashItem2Click(View view) {
        selectCash(1);
    }

    private void onCashItem3Click(View view) {
        selectCash(2);

    }

    private void onCashItem4Click(View view) {
        selectCash(3);
    }

    private void onCashItem5Click(View view) {
        selectCash(4);
    }

    private void onCashItem6Click(View view) {
        selectCash(5);
    }

    private void onRecordClick(View view) {
        Intent intent = new Intent();
        intent.setClass(getContext(), TxRecordActivity.class);
        startActivity(intent);
    }

    private void onMyCoinClick(View view) {
        Intent intent = new Intent();
        intent.setClass(getContext(), CoinMyActivity.class);
        startActivity(intent);
    }

    private void onWithdrawClick(View view) {
        confirmWithdraw();
    }

    private void onExpandClick(View view) {
        setDetailsVisible(true);
    }

    private void onCollapseClick(View view) {
        setDetailsVisible(false);
    }

    private void onBindAlipayClick(View view) {
        // Passes the same type, 2, that confirmWithdraw passes to IntentNavigator.startLogin when
        // no account is on record.
        openBindPage(2);
    }

    public final void openBindPage(int type) {
        // The type is passed through unchanged; this class gives it no other meaning.
        IntentNavigator.startLogin(getContext(), type);
    }

    /**
     * 调用服务端提现
     */
    public final void submitWithdraw() {
        // Sends only the cash_id of the tier at selectedIndex. txData must be loaded and
        // selectedIndex must lie within its cash list; confirmWithdraw makes sure txData is set.
        ApiService apiService = RetrofitClient.getInstance().createService(ApiService.class);
        RetrofitClient.getInstance().subscribe(apiService.cashout(getRequestBody(new CTxBean(txData.getCash().get(selectedIndex).getCash_id()))), new FragmentLoadingCallback<BaseResultBean>(){
            @Override
            public void onSuccess(BaseResultBean bean) {
                // On success both reloads run: loadTxData refreshes the remaining count and
                // credit, and loadMyCenter updates the cached money that selectCash compares
                // against. On failure only the server's message is shown.
                if(bean.doesSuccess()){
                    AppLog.log("TixianFragment", "onTxClick 成功");
                    ToastUtils.showShort("提现成功.请等待审核");
                    loadTxData();
                    loadMyCenter();
                }else{
                    AppLog.log("TixianFragment", "onTxClick 失败");
                    ToastUtils.showShort(bean.getMsg());
                }
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                AppLog.log("TixianFragment", "onTxClick 失败");
            }
        });
    }


    /**
     * Checks run in a fixed order: data loaded, account on record, then manual input. A user with
     * no account in the withdraw data is sent to the bind page before the typed fields are read.
     */
    public final void confirmWithdraw() {
        // Nothing to withdraw until the withdraw data has loaded.
        if (txData == null) {
            return;
        }
        // 该用户未绑定支付宝, 跳转到绑定支付宝页面
        if(!zfbBindRequired && TextUtils.isEmpty(txData.getZfb())){
            // Returns after opening the bind page; onResume reloads the data on return, so the
            // next click sees any new account.
            IntentNavigator.startLogin(getContext(), 2);
            return;
        }
        // 用户填写支付宝账号
        if(manualAccount){
            // Read only when manualAccount is true, which means updateBindState has not seen a
            // bound login and the input fields can be filled in.
            String alipayAccount = binding.zfbAccountInput.getText().toString();
            String alipayName = binding.zfbNameInput.getText().toString();
            // Both values are required; if either is empty, nothing is sent and the user is asked
            // to bind or type an account.
            if(TextUtils.isEmpty(alipayAccount) || TextUtils.isEmpty(alipayName)){
                ToastUtils.showLong("请先绑定支付宝或输入提现支付宝账号");
                return;
            }else{
                showConfirmDialog(alipayAccount, alipayName);
                return;
            }
        }
        // Reached only when manualAccount is false, meaning the stored login is bound, so the
        // withdraw is sent without a dialog.
        submitWithdraw();
    }

    public final void showConfirmDialog(String alipayAccount, String alipayName) {
       // The dialog only displays the typed account and name for checking; the request made by
       // submitWithdraw carries just the cash_id.
       new AlertDialog.Builder(getContext())
               .setTitle("请您确认提现账号")
               .setMessage("支付宝账号：" + alipayAccount +
                       "\n支付宝姓名：" + alipayName)
               .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                   @Override
                   public void onClick(DialogInterface dialog, int which) {
                        // Cancel only closes the dialog; nothing is sent.
                        dialog.dismiss();
                   }
               })
               .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                   @Override
                   public void onClick(DialogInterface dialog, int which) {
                       // 开始提现
                       submitWithdraw();
                       // The request runs asynchronously, so the dialog closes right away and the
                       // result arrives later as a toast.
                       dialog.dismiss();
                   }
               }).create().show();
    }

    public final void setDetailsVisible(boolean visible) {
        // GONE, so the collapsed details panel takes no space in the layout.
        binding.hbGzLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public final void renderData(MTXData data){
        // Stored first because selectCash, called at the end, reads the cash list and counts from
        // txData.
        txData = data;
        binding.txCoinCoin.setText(String.valueOf(data.getCredit()));
        String creditContent = data.getCredit_content();
        // credit_content is expected to look like "<coins>≈<amount>". For "1000≈0.10元" the text
        // after the sign, "0.10元", is shown as-is. Without the sign the label falls back to "0元".
        // A string ending in "≈" leaves split() with one element, and reading parts[1] then throws.
        if(creditContent.contains("≈")){
            String[] parts = creditContent.split("≈");
            String rmb = parts[1];
            binding.txCoinXj.setText(rmb);
        }else{
            binding.txCoinXj.setText("0元");
        }
        binding.txCoinXjZs.setText(data.getWelfare() + "元");

        // Remaining withdrawals are txflag minus today_txflag. For example, 3 allowed and 1 used
        // gives "今天还能提现2次".
        binding.txGridCount.setText("【今天还能提现" + (data.getTxflag() - data.getToday_txflag()) + "次】");
        binding.txWxAccount.setText("微信客服：" + data.getWxkf());

        // Kept in SdkConfig as well as shown on this screen.
        SdkConfig.getInstance().setWxkf(data.getWxkf());

        // Only the first six tiers get a slot, because the layout has just txGrid1–6. Any
        // further entries are ignored. Every slot is hidden first, so a slot shown by an earlier,
        // longer list does not stay visible.
        binding.txGrid1.setVisibility(View.INVISIBLE);
        binding.txGrid2.setVisibility(View.INVISIBLE);
        binding.txGrid3.setVisibility(View.INVISIBLE);
        binding.txGrid4.setVisibility(View.INVISIBLE);
        binding.txGrid5.setVisibility(View.INVISIBLE);
        binding.txGrid6.setVisibility(View.INVISIBLE);
        // With a null or empty cash list, every slot stays hidden and selectCash is not called, so
        // the bottom summary and button keep their earlier state.
        if(data.getCash()!= null && data.getCash().size() >0){
            int count = data.getCash().size();
            for (int i = 0; i < count ; i++) {
                MTXData.Cash cash = data.getCash().get(i);
                if(i == 0){
                    binding.txGrid1M.setText(cash.getAmount_rmb() + "元");
                    binding.txGrid1Jb.setText("约"+cash.getAmount()+"金币");
                    binding.txGrid1.setVisibility(View.VISIBLE);
                }else if(i == 1){
                    binding.txGrid2M.setText(cash.getAmount_rmb() + "元");
                    binding.txGrid2Jb.setText("约"+cash.getAmount()+"金币");
                    binding.txGrid2.setVisibility(View.VISIBLE);
                }else if(i == 2){
                    binding.txGrid3M.setText(cash.getAmount_rmb() + "元");
                    binding.txGrid3Jb.setText("约"+cash.getAmount()+"金币");
                    binding.txGrid3.setVisibility(View.VISIBLE);
                }else if(i == 3){
                    binding.txGrid4M.setText(cash.getAmount_rmb() + "元");
                    binding.txGrid4Jb.setText("约"+cash.getAmount()+"金币");
                    binding.txGrid4.setVisibility(View.VISIBLE);
                }else if(i == 4){
                    binding.txGrid5M.setText(cash.getAmount_rmb() + "元");
                    binding.txGrid5Jb.setText("约"+cash.getAmount()+"金币");
                    binding.txGrid5.setVisibility(View.VISIBLE);
                }else if(i == 5){
                    binding.txGrid6M.setText(cash.getAmount_rmb() + "元");
                    binding.txGrid6Jb.setText("约"+cash.getAmount()+"金币");
                    binding.txGrid6.setVisibility(View.VISIBLE);
                }
            }
            // The selection goes back to the first tier on every load, including after a refresh
            // or a successful withdraw.
            selectCash(0);
        }
    }

    /**
     * index must be within txData.getCash(); get(index) throws otherwise. Every slot gets the
     * plain background first, so exactly one slot ends up highlighted.
     */
    public final void selectCash(int index){
        selectedIndex = index;
        this.binding.txGrid1.setBackgroundResource(R.mipmap.ic_tx_m_bg);
        this.binding.txGrid2.setBackgroundResource(R.mipmap.ic_tx_m_bg);
        this.binding.txGrid3.setBackgroundResource(R.mipmap.ic_tx_m_bg);
        this.binding.txGrid4.setBackgroundResource(R.mipmap.ic_tx_m_bg);
        this.binding.txGrid5.setBackgroundResource(R.mipmap.ic_tx_m_bg);
        this.binding.txGrid6.setBackgroundResource(R.mipmap.ic_tx_m_bg);
        if(index == 0){
            binding.txGrid1.setBackgroundResource(R.mipmap.ic_tx_m_bg_c);
            // The chosen slot is also made visible, in case it was hidden at this point.
            binding.txGrid1.setVisibility(View.VISIBLE);
        }else if(index == 1){
            binding.txGrid2.setBackgroundResource(R.mipmap.ic_tx_m_bg_c);
            binding.txGrid2.setVisibility(View.VISIBLE);
        }else if(index == 2){
            binding.txGrid3.setBackgroundResource(R.mipmap.ic_tx_m_bg_c);
            binding.txGrid3.setVisibility(View.VISIBLE);
        }else if(index == 3){
            binding.txGrid4.setBackgroundResource(R.mipmap.ic_tx_m_bg_c);
            binding.txGrid4.setVisibility(View.VISIBLE);
        }else if(index == 4){
            binding.txGrid5.setBackgroundResource(R.mipmap.ic_tx_m_bg_c);
            binding.txGrid5.setVisibility(View.VISIBLE);
        }else if(index == 5){
            binding.txGrid6.setBackgroundResource(R.mipmap.ic_tx_m_bg_c);
            binding.txGrid6.setVisibility(View.VISIBLE);
        }
        MTXData.Cash cash = txData.getCash().get(index);
        binding.txBottomMoney.setText(cash.getAmount_rmb() + "元");

        binding.txBottomMoneyAll.setText("实际到账" + cash.getActual_rmb() + "元");


        // When the welfare and actual amounts are equal, the block showing the actual amount
        // appears and the bonus block is hidden; when they differ, the bonus block shows the
        // welfare amount instead.
        if(cash.getWelfare_rmb().equals(cash.getActual_rmb())){
            binding.txMoreEmptyLayoutNum.setText(String.valueOf(cash.getActual_rmb()));
            binding.txMoreEmptyLayout.setVisibility(View.VISIBLE);
            binding.txMoreLayout.setVisibility(View.GONE);
        }else{
            binding.txMoreLayoutNum.setText(String.valueOf(cash.getWelfare_rmb()));
            binding.txMoreLayout.setVisibility(View.VISIBLE);
            binding.txMoreEmptyLayout.setVisibility(View.GONE);
        }

        // Checked before the balance, so with no withdrawals left the button reads "次数不足" even if
        // the balance is also too low. For example, txflag 2 and today_txflag 2 give 0 and a
        // disabled button.
        if(txData.getTxflag() - txData.getToday_txflag() <=0){
            binding.txBottomMoneyBtn.setText("次数不足");
            binding.txBottomMoneyBtn.setBackgroundResource(R.drawable.dw_tx_btn_get_gray);
            binding.txBottomMoneyBtn.setClickable(false);
        }else{
            // Compares the cached money in SdkConfig with the tier's amount. For example, 800
            // against 1000 gives "余额不足". setClickable(false) keeps the withdraw listener from
            // firing.
            if(SdkConfig.getInstance().getMoney() < cash.getAmount()){
                binding.txBottomMoneyBtn.setText("余额不足");
                binding.txBottomMoneyBtn.setBackgroundResource(R.drawable.dw_tx_btn_get_gray);
                binding.txBottomMoneyBtn.setClickable(false);
            }else{
                binding.txBottomMoneyBtn.setText("提现");
                binding.txBottomMoneyBtn.setBackgroundResource(R.drawable.dw_tx_btn_get_red);
                binding.txBottomMoneyBtn.setClickable(true);
            }
        }
    }

    /**
     * Refreshes only the cached figures in SdkConfig, storing todaycoin as coins, credits as money
     * and welfare as today's coin; it touches no views, so it needs no binding check. The balance
     * label picks up the new money on the next onResume.
     */
    public void loadMyCenter() {
        ApiService apiService = RetrofitClient.getInstance().createService(ApiService.class);
        RetrofitClient.getInstance().subscribe(apiService.myCenter(getRequestBody(new BaseBean<>())), new FragmentLoadingCallback<BaseResultBean<MMyCenter>>(){
            @Override
            public void onSuccess(BaseResultBean<MMyCenter> bean) {
                if(bean.doesSuccess()){
                    AppLog.log("TixianFragment", "getMyCenter 成功");

                    SdkConfig.getInstance().setCoins(bean.getData().getTodaycoin());
                    SdkConfig.getInstance().setMoney(bean.getData().getCredits());
                    SdkConfig.getInstance().setTodayCoin(bean.getData().getWelfare());


                }else{
                    AppLog.log("TixianFragment", "getMyCenter 失败");
                }
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                AppLog.log("TixianFragment", "getSignInfo 失败");
            }
        });
    }

    /**
     * Used for the first load, for pull-to-refresh, for each onResume after the first load, and
     * after a successful withdraw. Each call creates a fresh service and request.
     */
    public void loadTxData() {
        ApiService apiService = RetrofitClient.getInstance().createService(ApiService.class);
        RetrofitClient.getInstance().subscribe(apiService.getCashInfo(getRequestBody(new BaseBean<>())), new FragmentLoadingCallback<BaseResultBean<MTXData>>(){
            @Override
            public void onSuccess(BaseResultBean<MTXData> bean) {
                // The view is gone when the user left before the answer came.
                if (binding == null) {
                    return;
                }
                if(bean.doesSuccess()){
                    AppLog.log("TixianFragment", "getTxData 成功");

                    renderData(bean.getData());

                    // Stores the same welfare field that loadMyCenter also writes to today's coin.
                    SdkConfig.getInstance().setTodayCoin(bean.getData().getWelfare());
                }else{
                    AppLog.log("TixianFragment", "getTxData 失败");
                }
                // The spinner is stopped on both success and failure, so a pull-to-refresh never
                // stays spinning.
                if(binding.refresh.isRefreshing()){
                    binding.refresh.setRefreshing(false);
                }
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                AppLog.log("TixianFragment", "getTxData 失败");
                // Unlike onSuccess, this path has no early return, so the binding is checked right
                // here before the spinner is stopped.
                if(binding != null && binding.refresh.isRefreshing()){
                    binding.refresh.setRefreshing(false);
                }
            }
        });
    }

    /**
     * Reads the login cached in SdkConfig rather than calling the server, so its result is only as
     * current as that cached login. Of the three branches, only the bound one changes
     * manualAccount.
     */
    public final void updateBindState() {
        // 如果用户绑定了支付宝
        MLogin login = SdkConfig.getInstance().getLogin();
        if(login != null && login.getIs_zfb_bind() == 1){
            // From here on, confirmWithdraw submits with no dialog and does not read the input
            // fields, which this branch hides.
            manualAccount = false;
            binding.zfbAccountShow.setVisibility(View.VISIBLE);
            binding.zfbLayout.setVisibility(View.INVISIBLE);
            binding.zfbAccount.setText("支付宝账号：");
            binding.zfbName.setVisibility(View.GONE);
            binding.zfbNameInput.setVisibility(View.GONE);
            binding.zfbAccountInput.setVisibility(View.GONE);
            binding.alipayInputLine.setVisibility(View.GONE);
        }
        else if(login != null){
            // The login is present but not bound: the bind entry and all input fields are shown so
            // an account can be typed or bound.
            binding.zfbAccountShow.setVisibility(View.INVISIBLE);
            binding.zfbLayout.setVisibility(View.VISIBLE);
            binding.zfbName.setVisibility(View.VISIBLE);
            binding.zfbNameInput.setVisibility(View.VISIBLE);
            binding.zfbAccountInput.setVisibility(View.VISIBLE);
            binding.alipayInputLine.setVisibility(View.VISIBLE);
        }
        else {
            // With no stored login, only the account display and bind entry are switched; the
            // input fields keep their current visibility.
            binding.zfbAccountShow.setVisibility(View.INVISIBLE);
            binding.zfbLayout.setVisibility(View.VISIBLE);
        }
    }
}
