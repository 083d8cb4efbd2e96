/*
 * Shows the daily check-in screen. onCreate inflates the binding, collects the seven day cells and
 * requests sign data, and SignInfoCallback stores the result in signData and draws it through
 * refreshSignView. Tapping the sign button loads a rewarded ad. When the ad reports its ECPM,
 * logEcpmInfo sends the sign request, and SignSuccessCallback updates signData, redraws and stores
 * rewardAmount. onRewardClosed then opens the reward dialog with that amount, and a feed ad is
 * loaded into feedContainer alongside.
 */
package com.xq.qyad.ui.sign;

import android.os.Bundle;
import android.view.View;

import app.ad.host.AdHostActivity;
import app.loading.util.AppLog;
import app.loading.util.IntentNavigator;
import app.net.ApiService;
import app.net.RetrofitClient;
import app.ui.binding.ItemDayBinding;
import app.ui.binding.SignBinding;
import app.statusbar.StatusBarUtil;

import com.bytedance.msdk.api.GMAdEcpmInfo;
import com.my.yykd.R;
import com.xq.qyad.bean.BaseBean;
import com.xq.qyad.bean.sign.CSignSuccess;
import com.xq.qyad.bean.sign.MSignData;

import java.util.ArrayList;

public class SignAdActivity extends AdHostActivity {

    public SignBinding binding;
    /**
     * Null until SignInfoCallback gets a successful response; refreshSignView and sendSignRequest
     * both read it directly.
     */
    public MSignData signData;
    /**
     * Set by SignSuccessCallback from the award amount and read by onRewardClosed, so the dialog
     * gets the amount of the latest successful sign request, or null if none has succeeded yet.
     */
    public String rewardAmount;
    /**
     * Holds day1 to day7 in order, so index i draws day i + 1.
     */
    public ArrayList<ItemDayBinding> dayItems = new ArrayList<>();

    public final void bindClickListeners() {
        binding.back.setOnClickListener(this::onCloseClick);
        binding.rule.setOnClickListener(v -> AppLog.log("SignActivity", "SHOW 规则"));
    }

    private void onCloseClick(View v) {
        finish();
    }

    /**
     * Only starts the rewarded ad; the sign request itself goes out later from logEcpmInfo.
     */
    private void onSignClick(View v) {
        loadRewardAd(6);
    }

    @Override
    public void onRewardClosed() {
        super.onRewardClosed();
        IntentNavigator.startRewardDialog(this,rewardAmount);
    }

    /**
     * Whenever the ad host reports ECPM info, one sign request is sent carrying that ad's pre-ECPM
     * value.
     */
    @Override
    public void logEcpmInfo(GMAdEcpmInfo ad) {
        super.logEcpmInfo(ad);
        sendSignRequest(ad.getPreEcpm());
    }

    public void loadSignInfo() {
        ApiService service = RetrofitClient.getInstance().createService(ApiService.class);
        RetrofitClient.getInstance().subscribe(service.taskSignInfo(getRequestBody(new BaseBean<>())), new SignInfoCallback(this));
    }

    /**
     * Draws signData onto the screen and runs again after each successful sign. With isSignDays 3,
     * the text asks for 362 more days, cells 1 to 3 get the signed coin, and cells 4 to 7 show 4天
     * to 7天.
     */
    public final void refreshSignView() {

        int isSignDays = signData.getSign().getUser().getIsSignDays();
        binding.signDay.setText("还需连续签到" + (365 - isSignDays) + "天，直接到账");

        // Only seven cells exist, so a count of 7 or more marks all of them signed.
        for (int i = 0; i < 7; i++) {
            if (i < isSignDays) {
                dayItems.get(i).day.setBackgroundResource(R.mipmap.ic_task_coin_sign);
                dayItems.get(i).dayStatusDo.setVisibility(View.VISIBLE);
                dayItems.get(i).dayStatus.setVisibility(View.INVISIBLE);

            } else {
                dayItems.get(i).day.setBackgroundResource(R.mipmap.ic_task_coin_un);
                dayItems.get(i).dayStatusDo.setVisibility(View.INVISIBLE);
                dayItems.get(i).dayStatus.setVisibility(View.VISIBLE);
                dayItems.get(i).dayStatus.setText((i + 1) + "天");
            }
        }
        binding.signLayout.setVisibility(View.VISIBLE);


        // A value of 1 shows the done label and makes the button unclickable; any other value
        // leaves it tappable.
        if (signData.getSign().getUser().getIsSignToday() == 1) {
            binding.signBtn.setText("已完成");
            binding.signBtn.setBackgroundResource(R.drawable.dw_home_btn_undo);
            binding.signBtn.setClickable(false);
        } else {
            binding.signBtn.setText("去签到");
            binding.signBtn.setBackgroundResource(R.drawable.dw_home_btn_do);
            binding.signBtn.setClickable(true);
        }

        // Up to three milestones are drawn: task_list index 0, 1 and 2 go into the 7, 30 and 365
        // views, and further entries are skipped. Progress uses integer division, so 3 days
        // against num 7 gives 300 / 7 = 42.
        for (int i = 0; i < signData.getTask_list().size(); i++) {
            MSignData.TaskListItem taskListItem = signData.getTask_list().get(i);
            if (i == 0) {
                binding.progress7.setProgress(isSignDays * 100 / taskListItem.getNum());
                // Reaching num shows 已完成, otherwise the gap in days: num 7 with 5 days signed
                // gives 差2天. The background is the undone drawable in both cases.
                if (signData.getSign().getUser().getIsSignDays() >= taskListItem.getNum()) {
                    binding.sign7Btn.setText("已完成");

                } else {
                    binding.sign7Btn.setText("差" + (taskListItem.getNum() - isSignDays) + "天");
                }
                binding.sign7Btn.setBackgroundResource(R.drawable.dw_home_btn_undo);
                binding.sign7Title.setText(taskListItem.getName());
                binding.sign7Content.setText(taskListItem.getDesc());
                binding.sign7Count.setText("第" + taskListItem.getNum() + "天");

                binding.sign7Layout.setVisibility(View.VISIBLE);
            } else if (i == 1) {
                binding.progress30.setProgress(isSignDays * 100 / taskListItem.getNum());
                if (signData.getSign().getUser().getIsSignDays() >= taskListItem.getNum()) {
                    binding.sign30Btn.setText("已完成");

                } else {
                    binding.sign30Btn.setText("差" + (taskListItem.getNum() - isSignDays) + "天");
                }
                binding.sign30Btn.setBackgroundResource(R.drawable.dw_home_btn_undo);
                binding.sign30Title.setText(taskListItem.getName());
                binding.sign30Content.setText(taskListItem.getDesc());
                binding.sign30Count.setText("第" + taskListItem.getNum() + "天");
                binding.sign30Layout.setVisibility(View.VISIBLE);
            } else if (i == 2) {
                binding.progress365.setProgress(isSignDays * 100 / taskListItem.getNum());
                if (signData.getSign().getUser().getIsSignDays() >= taskListItem.getNum()) {
                    binding.sign365Btn.setText("已完成");

                } else {
                    binding.sign365Btn.setText("差" + (taskListItem.getNum() - isSignDays) + "天");
                }
                binding.sign365Btn.setBackgroundResource(R.drawable.dw_home_btn_undo);
                binding.sign365Title.setText(taskListItem.getName());
                binding.sign365Content.setText(taskListItem.getDesc());
                binding.sign365Count.setText("第" + taskListItem.getNum() + "天");
                binding.sign365Layout.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Claims the info entry at index isSignDays, the next unsigned day: with 3 days signed, entry
     * 3 (the fourth day) is sent together with the ECPM. isSignDays is passed on so the callback
     * can compute the new count.
     */
    public void sendSignRequest(String ecpm) {
        ApiService service = RetrofitClient.getInstance().createService(ApiService.class);
        int isSignDays = signData.getSign().getUser().getIsSignDays();
        MSignData.Info infoItem = signData.getSign().getInfo().get(isSignDays);
        RetrofitClient.getInstance().subscribe(service.signAward(getRequestBody(
                new CSignSuccess(ecpm, infoItem.getId())
        )), new SignSuccessCallback(this, isSignDays));
    }


    /**
     * Runs at the end of onCreate, after the binding exists, because it hands
     * binding.feedContainer to the ad host.
     */
    public final void initViews() {
        setAdContainer(binding.feedContainer);
        createFeedLoader();
        loadFeedAd();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign);
        binding = SignBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        StatusBarUtil.setup(this);

        bindClickListeners();
        dayItems.add(binding.day1);
        dayItems.add(binding.day2);
        dayItems.add(binding.day3);
        dayItems.add(binding.day4);
        dayItems.add(binding.day5);
        dayItems.add(binding.day6);
        dayItems.add(binding.day7);
        // The response comes later, so refreshSignView must not be called before signData is set.
        loadSignInfo();
        binding.signBtn.setOnClickListener(this::onSignClick);

        initViews();
    }


}
