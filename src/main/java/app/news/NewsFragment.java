/*
 * Drives the news home screen: a tab bar and pager over 25 channels, a grid for jumping to a
 * channel, four countdown task bubbles, a task card, and coin and money labels. Network replies
 * arrive in separate callback classes, which write into this fragment's fields or into
 * HomeDataViewModel. LiveData observers set up in onViewCreated then redraw the labels, bubbles
 * and card. The bubble data is shared state: the redraw, the per-second countdown, the click
 * handlers and submitTaskAnswer all read the same item objects from the view model by index.
 * onResume reloads task data, and onPause stops the countdown and animations.
 */
package app.news;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.material.tabs.TabLayout;
import app.ui.binding.NewsFragmentBinding;
import app.model.IntValue;
import app.model.ResultInfo;
import app.net.ApiService;
import app.net.RetrofitClient;
import app.ad.host.BaseFragment;
import app.loading.util.IntentNavigator;
import app.loading.util.SdkConfig;
import app.loading.util.ToastUtils;

import com.my.yykd.R;
import com.xq.qyad.bean.BaseBean;
import com.xq.qyad.bean.dt.CTaskBean;
import com.xq.qyad.bean.dt.CTaskRewardLogid;
import com.xq.qyad.bean.home.MMyCenter;
import com.xq.qyad.bean.task.MTaskBubbleData;
import com.xq.qyad.bean.task.MTaskItem;
import com.xq.qyad.ui.MainActivity;
import com.xq.qyad.ui.dialog.LoginDialogActivity;
import com.xq.qyad.ui.dialog.SignDialogActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

import okhttp3.RequestBody;

public class NewsFragment extends BaseFragment {

    public NewsFragmentBinding binding;
    /**
     * Scoped to this fragment in onCreateView; the callback classes write into it directly.
     */
    public HomeDataViewModel viewModel;
    /**
     * Set by SignInfoCallback; checkPendingDialogs shows the sign dialog only while this is false.
     */
    public boolean signedToday = false;
    /**
     * Day count from the sign reply, passed to the sign dialog as the signDays extra.
     */
    public int signDays = 0;
    public boolean isVideoLooked = false;
    /**
     * Slot of the bubble whose popup was last confirmed. submitTaskAnswer turns it into a task id
     * at call time, so it indexes whatever list the view model holds then.
     */
    public int currentBubbleIndex=0;
    /**
     * Index-aligned with taskNums and taskTimes: entry i of all three belongs to bubble slot i and
     * to task_list item i. onViewCreated fills each with four views, so every bubble loop is
     * capped at four.
     */
    public ArrayList<RelativeLayout> taskLayouts;
    public ArrayList<TextView> taskNums;
    public ArrayList<TextView> taskTimes;
    /**
     * Created on the first grid opening and reused on later ones.
     */
    public ChannelAdapter channelAdapter;
    /**
     * Built by initChannels in tabList order, so position i here is also tab i and pager page i.
     */
    public List<NewsItemFragment> newsItemFragments;

    /**
     * Longest sy_time, in seconds, among the bubbles drawn by the last updateTaskBubbles; it sets
     * the countdown length.
     */
    public int remainTime = 0;

    // the first onResume skips the reload already started in onViewCreated
    public boolean isFirst = true;

    private void updateMyCenter(MMyCenter data)
    {
        // The coin label gets the credits value and the money label gets the money value followed
        // by 元.
        binding.coin.setText(data.getCredits());
        binding.money.setText(data.getMoney()+"元");
    }

    /**
     * Set by startCountdown and cleared by stopCountdown; onFinish leaves the reference in place.
     */
    public CountDownTimer mCountDownTimer;

    /**
     * Guards startCountdown against starting a second timer. stopCountdown and the timer's end
     * clear it.
     */
    public boolean isTimerRunning;

    /**
     * The argument is ignored; updateTaskBubbles reads the same data back from the view model.
     */
    private void onTaskBubbleData(MTaskBubbleData taskData)
    {
        updateTaskBubbles();
    }

    /**
     * The listeners are rebound on each call, so the confirm tap carries the index of the bubble
     * just tapped.
     */
    public final void showTaskPopup(int index)
    {
        binding.successLayout.setVisibility(View.VISIBLE);
        binding.successClose.setOnClickListener(v -> onHideTaskPopup(v));
        binding.successBackground.setOnClickListener(v->onTaskPopupConfirm(index,v));
    }

    /**
     * Called from onPause, so bubbles do not keep animating while the screen is away.
     */
    public final void clearBubbleAnimations() {
        int i=0;
        while (i<taskLayouts.size()){
            taskLayouts.get(i).clearAnimation();
            i++;
        }
    }

    public final void updateTaskBubbles()
    {
        // Reset first so the countdown length comes only from the current data.
        remainTime=0;
        int index=0;
        // In the shown code this runs only from the LiveData observer, so getValue() already holds
        // data.
        List<MTaskItem> taskItems =viewModel.getTaskBubble().getValue().getTask_list();
        int itemCount = taskItems .size();
        // Walks all four bubble slots and hides those past the end of task_list. For example, with
        // two items slots 0 and 1 are shown, while slots 2 and 3 become INVISIBLE and keep their
        // space.
        while (index<taskLayouts.size()){
            if(itemCount>index)
            {
                MTaskItem taskItem = taskItems.get(index);
                if(taskItem.getAmount() > 0)
                {
                    taskNums.get(index).setText(String.valueOf(taskItem.getAmount()));
                }
                else
                {
                    // A zero or negative amount shows a question mark.
                    taskNums.get(index).setText("?");
                }
                if(taskItem.getSy_time() > 0){
                    taskTimes.get(index).setText(String.format("%sS",taskItem.getSy_time()));
                    // Keeps the maximum. Items with 5 and 12 seconds give remainTime 12, so a
                    // single 12000 ms timer ticks for all bubbles.
                    remainTime = (remainTime < taskItem.getSy_time()) ? taskItem.getSy_time() : remainTime;
                }
                else
                {
                    taskTimes.get(index).setText("点击领取");
                }

                // Clearing before starting replaces any animation left from the previous draw.
                taskLayouts.get(index).clearAnimation();
                taskLayouts.get(index).setVisibility(View.VISIBLE);

                Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.qy_anim_point);
                taskLayouts.get(index).startAnimation(animation);
            }
            else
            {
                taskLayouts.get(index).clearAnimation();
                taskLayouts.get(index).setVisibility(View.INVISIBLE);
            }
            index++;
        }
        if (remainTime >0)
        {
            // If a timer is already running, startCountdown ignores this call and the running
            // timer keeps its own length.
            startCountdown(remainTime*1000);
        }
        // The card reads index_list, a separate list in the same reply.
        updateTaskCard();
    }

    /**
     * Runs once per timer tick. It lowers sy_time by one on the shown item objects held in the
     * LiveData, so later clicks and redraws see the reduced time. The new value is not posted, so
     * observers are not triggered.
     */
    public final void refreshTaskCountdown() {
        List<MTaskItem> bubbleList =viewModel.getTaskBubble().getValue().getTask_list();
        int index=0;
        // Bounded by both sizes, so a list longer than four items never indexes past the views.
        while (index<bubbleList.size() && index<taskTimes.size()){
            MTaskItem bubble = bubbleList.get(index);
            if(bubble.getAmount() > 0)
            {
                taskNums.get(index).setText(String.valueOf(bubble.getAmount()));
            }
            else
            {
                taskNums.get(index).setText("?");
            }
            // Each tick lowers every item, including those already at zero, so they go negative.
            // Any value of zero or less still shows the claim text and passes the sy_time check in
            // onBubbleClicked.
            bubble.setSy_time(bubble.getSy_time()-1);
            if (bubble.getSy_time() > 0) {
                taskTimes.get(index).setText(String.format("%sS",bubble.getSy_time()));
            } else {
                taskTimes.get(index).setText("点击领取");
            }
            index++;
        }
    }

    public final void startCountdown(long millisInFuture) {
        // A second call while running returns without touching the timer, even if it asks for a
        // longer length.
        if (isTimerRunning) {
            return;
        }
        isTimerRunning = true;
        // Ticks once a second; each tick lowers every bubble by one through refreshTaskCountdown.
        mCountDownTimer=new CountDownTimer(millisInFuture, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                refreshTaskCountdown();
            }
            @Override
            public void onFinish() {
                isTimerRunning = false;
            }
        };
        mCountDownTimer.start();
    }

    /**
     * Does nothing when no timer exists. Otherwise it cancels the timer and drops the reference,
     * so the next startCountdown builds a new one.
     */
    public final void stopCountdown() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            isTimerRunning = false;
            mCountDownTimer = null;
        }
    }

    /**
     * Receives the grid position posted by ChannelAdapter on the main thread, selects that tab,
     * which moves the pager, and closes the grid.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChannelClick(IntValue event) {
        binding.tabLayout.selectTab(binding.tabLayout.getTabAt(event.getValue()));
        binding.recyclerView.setVisibility(View.GONE);
        binding.recyclerLayout.setVisibility(View.GONE);
    }

    /**
     * Filled by initChannels and shared by the pager adapter, the grid adapter and the tab titles.
     */
    public List<ChannelItem> tabList = new ArrayList<>();

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // NewInstanceFactory builds HomeDataViewModel with its no-argument constructor. Because
        // the owner is the fragment, the model outlives a recreated view.
        viewModel=new ViewModelProvider(this,new ViewModelProvider.NewInstanceFactory()).get(HomeDataViewModel.class);
        binding = NewsFragmentBinding.inflate(inflater, container, false);

        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Registration happens in onViewCreated, so the subscription ends with the view and a new
        // view registers again.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // On the first resume, onViewCreated has just requested the user and sign data, and
        // SignInfoCallback runs checkPendingDialogs, so both steps are skipped. Later resumes
        // refresh them.
        if(isFirst){
            isFirst=false;
        }else
        {
            loadMyCenter();
            checkPendingDialogs();
        }

        // Shows the cached SdkConfig values at once, before the my-center reply arrives.
        if(binding != null) {
            binding.coin.setText(String.valueOf(SdkConfig.getInstance().getMoney()));
            binding.money.setText(SdkConfig.getInstance().getMoneyText() + "元");
        }

        // Task data is reloaded on every resume because onPause stopped the countdown; the reply
        // redraws the bubbles and starts a new timer.
        loadTaskInfo();

        EventBus.getDefault().post(new ResultInfo(false,1));
    }

    @Override
    public void onPause() {
        super.onPause();

        // stopCountdown also clears isTimerRunning, so the reload in the next onResume can start a
        // timer again.
        clearBubbleAnimations();
        stopCountdown();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Observers are tied to the view lifecycle, so they stop with the view and are added again
        // for a new one.
        viewModel.getMyCenter().observe(getViewLifecycleOwner(),data ->updateMyCenter(data));
        viewModel.getTaskBubble().observe(getViewLifecycleOwner(),data -> onTaskBubbleData(data));
        binding.floatImage.setOnClickListener(v -> onChannelMoreClick(v));
        binding.recyclerLayout.setOnClickListener(v -> onHideTaskGrid(v));
        binding.zzImage.setOnClickListener(v -> onNavWelfareClick(v));
        binding.sign.setOnClickListener(v -> onNavTaskClick(v));
        binding.tx.setOnClickListener(v -> onNavWithdrawClick(v));
        binding.newHow.setOnClickListener(v -> onSignPanelOpen(v));
        binding.guideLayout.setOnClickListener(v -> onHandPanelHide(v));
        binding.howClose.setOnClickListener(v -> onSignPanelClose(v));
        binding.howSure.setOnClickListener(v -> onSignPanelHide(v));

        // The three lists must exist before any bubble data is drawn, because updateTaskBubbles
        // indexes them by slot.
        taskLayouts = new ArrayList<>();
        taskLayouts.add(binding.point1Layout);
        taskLayouts.add(binding.point2Layout);
        taskLayouts.add(binding.point3Layout);
        taskLayouts.add(binding.point4Layout);
        taskNums = new ArrayList<>();
        taskNums.add(binding.point1Num);
        taskNums.add(binding.point2Num);
        taskNums.add(binding.point3Num);
        taskNums.add(binding.point4Num);
        taskTimes = new ArrayList<>();
        taskTimes.add(binding.point1Time);
        taskTimes.add(binding.point2Time);
        taskTimes.add(binding.point3Time);
        taskTimes.add(binding.point4Time);
        // Each bubble has three tappable views (layout, point and number), and all three lead to
        // onBubbleClicked with the same slot index.
        binding.point1Layout.setOnClickListener(v -> onTopBubble1Click(v));
        binding.point2Layout.setOnClickListener(v -> onTopBubble2Click(v));
        binding.point3Layout.setOnClickListener(v -> onBubble3Click(v));
        binding.point4Layout.setOnClickListener(v -> onBubble4Click(v));
        binding.point1.setOnClickListener(v -> onMiddleBubble1Click(v));
        binding.point2.setOnClickListener(v -> onMiddleBubble2Click(v));
        binding.point3.setOnClickListener(v -> onMiddleBubble3Click(v));
        binding.point4.setOnClickListener(v -> onMiddleBubble4Click(v));
        binding.point1Num.setOnClickListener(v -> onBottomBubble1Click(v));
        binding.point2Num.setOnClickListener(v -> onBottomBubble2Click(v));
        binding.point3Num.setOnClickListener(v -> onBottomBubble3Click(v));
        binding.point4Num.setOnClickListener(v -> onBottomBubble4Click(v));

        // Must run before the adapter is created, since the adapter keeps references to tabList
        // and newsItemFragments.
        initChannels();
        // Keeps one page on each side of the current one alive.
        binding.viewPager.setOffscreenPageLimit(1);
        // Registered here and unregistered in onDestroyView, so it lasts as long as the view.
        EventBus.getDefault().register(this);
        ChannelPagerAdapter adapter = new ChannelPagerAdapter(newsItemFragments,tabList,this.getChildFragmentManager(),this.getContext());
        binding.viewPager.setAdapter(adapter);
        binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                binding.viewPager.setCurrentItem(tab.getPosition());
                // A tab gets the item_home_tab_item custom view the first time it is selected or
                // unselected. Both handlers then set its title style, underline and text.
                if(tab.getCustomView() == null) {
                    tab.setCustomView(R.layout.item_home_tab_item);
                }
                TextView title = tab.getCustomView().findViewById(R.id.title);
                View line = tab.getCustomView().findViewById(R.id.line);
                title.setTextAppearance(getContext(), R.style.TabLayoutTextSize);
                line.setVisibility(View.VISIBLE);
                title.setText(tabList.get(tab.getPosition()).title);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                binding.viewPager.setCurrentItem(tab.getPosition());
                if(tab.getCustomView() == null) {
                    tab.setCustomView(R.layout.item_home_tab_item);
                }
                TextView title = tab.getCustomView().findViewById(R.id.title);
                View line = tab.getCustomView().findViewById(R.id.line);
                title.setTextAppearance(getContext(), R.style.TabLayoutTextSizeNormal);
                line.setVisibility(View.INVISIBLE);
                title.setText(tabList.get(tab.getPosition()).title);
            }
        });
        // Builds the tabs from the adapter's page titles and links tab taps with pager swipes.
        binding.tabLayout.setupWithViewPager(binding.viewPager);
        // Normal and selected colours are both white; the text styles set in the listener tell
        // selected and unselected tabs apart.
        binding.tabLayout.setTabTextColors(getResources().getColor(R.color.white), Color.WHITE);

        // These requests start here, which is why the first onResume skips repeating them.
        loadMyCenter();
        loadSignInfo();

    }

    private void onChannelMoreClick(View v)
    {
        setupChannelGrid();
    }

    public final void setupChannelGrid() {
        // Four channels per row.
        binding.recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));
        // the grid can be opened many times; add the spacing only once
        if (binding.recyclerView.getItemDecorationCount() == 0) {
            binding.recyclerView.addItemDecoration(new SpacingDecoration());
        }
        // The adapter is created once; later openings point it at the current tabList and redraw
        // the grid.
        if (channelAdapter == null)
        {
            channelAdapter = new ChannelAdapter(tabList);
            binding.recyclerView.setAdapter(channelAdapter);
        }
        else
        {
            channelAdapter.updateChannels(tabList);
        }
        binding.recyclerLayout.setVisibility(View.VISIBLE);
        binding.recyclerView.setVisibility(View.VISIBLE);
    }

    private void onHideTaskGrid(View v)
    {
        binding.recyclerLayout.setVisibility(View.GONE);
        binding.recyclerView.setVisibility(View.GONE);
    }

    private void onNavWelfareClick(View v)
    {
        IntentNavigator.startMainTab2(getContext());
    }

    private void onNavTaskClick(View v)
    {
        IntentNavigator.startSignAd(getContext());
    }

    private void onNavWithdrawClick(View v)
    {
        IntentNavigator.startWithdraw(getContext());
    }

    /**
     * Gives every grid cell the same pixel offsets: 6 on the left and right, 10 above and 5 below.
     */
    public class SpacingDecoration extends RecyclerView.ItemDecoration {
        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            outRect.set(6, 10, 6, 5);
        }
    }

    /**
     * Serves the NewsItemFragment built in advance for each position, while the count and titles
     * come from channels. Both lists must therefore have the same length, and initChannels builds
     * 25 of each.
     */
    public class ChannelPagerAdapter extends FragmentPagerAdapter {

        public final List<ChannelItem> channels;
        public Context context;
        public List<NewsItemFragment> fragments;

        public ChannelPagerAdapter(List<NewsItemFragment> fragments, List<ChannelItem> channels, @NonNull FragmentManager fm, Context context) {
            super(fm);
            this.context = context;
            this.fragments = fragments;
            this.channels = channels;
        }

        @Override
        public int getCount() {
            return channels.size();
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter calls this only when the fragment for a position is not already
            // in the child FragmentManager.
            return fragments.get(position);
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            ChannelItem channel = channels.get(position);
            return channel.title;
        }
    }

    public final void updateTaskCard()
    {
        List<MTaskItem> taskItems=viewModel.getTaskBubble().getValue().getIndex_list();
        // A missing or empty index_list hides the whole card.
        if(taskItems==null||taskItems.size()==0)
        {
            binding.taskLayout.setVisibility(View.GONE);
        }
        else
        {
            binding.taskLayout.setVisibility(View.VISIBLE);
            // Only the first index_list item is shown.
            MTaskItem data=taskItems.get(0);

            Glide.with(getContext())
                    .load(data.getIcon())
                    .into(binding.icon);
            binding.title.setText(data.getTitle());
            binding.content.setText("额外赠送：");
            binding.coinNum.setText(data.getShow_amount());
            binding.progress.setText("进度："+data.getVtimes()+"/"+data.getTimes());

            // Status 4 shows the done text with the inactive background. Status 3 shows the claim
            // text, and any other status shows the not-reached text, both with the active
            // background.
            if(data.getTask_status() == 4)
            {
                binding.getButton.setText("已完成");
                binding.getButton.setBackgroundResource(R.drawable.dw_home_btn_undo);
            }
            else
            {
                if(data.getTask_status() ==3)
                {
                    binding.getButton.setText("领取");
                }
                else
                {
                    binding.getButton.setText("未达标");
                }
                binding.getButton.setBackgroundResource(R.drawable.dw_home_btn_do);
            }

            // Rebound on every update so a tap acts on the item just drawn. onTaskAction picks the
            // done toast, the claim or the hand guide by status.
            binding.getButton.setOnClickListener(v -> onTaskButtonClick(data,v));
        }

    }

    private void onTaskButtonClick(MTaskItem data,View v)
    {
        onTaskAction(data);
    }

    /**
     * Rebuilds the 25 channels with one NewsItemFragment each, passing its id as the channelId
     * argument. List order sets the tab order, the pager page and the index that the grid posts.
     */
    public final void initChannels() {
        tabList.clear();
        tabList.add(new ChannelItem("推荐",1022));
        tabList.add(new ChannelItem("娱乐",1001));
        tabList.add(new ChannelItem("视频",1057));
        tabList.add(new ChannelItem("热讯",1081));
        tabList.add(new ChannelItem("健康",1043));
        tabList.add(new ChannelItem("军事",1012));
        tabList.add(new ChannelItem("母婴",1042));
        tabList.add(new ChannelItem("生活",1035));
        tabList.add(new ChannelItem("游戏",1040));
        tabList.add(new ChannelItem("汽车",1007));
        tabList.add(new ChannelItem("财经",1006));
        tabList.add(new ChannelItem("科技",1013));
        tabList.add(new ChannelItem("热点",1021));
        tabList.add(new ChannelItem("图集",1068));
        tabList.add(new ChannelItem("搞笑",1025));
        tabList.add(new ChannelItem("体育",1002));
        tabList.add(new ChannelItem("时尚",1009));
        tabList.add(new ChannelItem("女人",1034));
        tabList.add(new ChannelItem("本地",1080));
        tabList.add(new ChannelItem("看点",1047));
        tabList.add(new ChannelItem("动漫",1055));
        tabList.add(new ChannelItem("小品",1062));
        tabList.add(new ChannelItem("文化",1036));
        tabList.add(new ChannelItem("手机",1005));
        tabList.add(new ChannelItem("房产",1008));
        // A new fragment list is made on each call, which is why this must run before the adapter
        // that holds the list.
        newsItemFragments = new ArrayList<>();
        for(int i=0;i<tabList.size();i++)
        {
            NewsItemFragment fragment = new NewsItemFragment();
            Bundle args = new Bundle();
            args.putInt("channelId",tabList.get(i).getChannelId());
            fragment.setArguments(args);
            newsItemFragments.add(fragment);
        }
    }

    public final void setSignPanelVisible(boolean visible)
    {
        binding.howLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public final void setHandPanelVisible(boolean visible)
    {
        // Clearing first restarts both animations when the panel is shown again and stops them
        // when it is hidden.
        binding.guideCircle.clearAnimation();
        binding.guideFinger.clearAnimation();
        if (visible) {
            Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.qy_anim_yx_circle);
            binding.guideCircle.startAnimation(animation);

            Animation animation2 = AnimationUtils.loadAnimation(getContext(), R.anim.qy_anim_yx_finger);
            binding.guideFinger.startAnimation(animation2);
            binding.guideLayout.setVisibility(View.VISIBLE);
        } else {
            binding.guideLayout.setVisibility(View.GONE);
        }
    }

    /**
     * toString returns the title, which the grid cells display.
     */
    public class ChannelItem {
        public String title;
        public int channelId;

        public int getChannelId() {
            return channelId;
        }

        public ChannelItem(String title,int channelId) {
            this.title = title;
            this.channelId = channelId;
        }

        @Override
        public String toString() {
            return title;
        }
    }

    /**
     * Lists the channel titles in the grid. A tap posts the position as an IntValue event, and
     * onChannelClick turns that into a tab selection.
     */
    public class ChannelAdapter extends RecyclerView.Adapter<ChannelAdapter.ChannelViewHolder> {

        public List<ChannelItem> channelTitles;

        public ChannelAdapter(List<ChannelItem> channels) {
            channelTitles = channels;
        }

        @Override
        public void onBindViewHolder(@NonNull ChannelViewHolder holder, int position) {
            ChannelItem channelItem = channelTitles.get(position);
            holder.titleView.setText(channelItem.toString());
            holder.titleView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position captured at bind time is posted to onChannelClick, which uses it as
                    // the tab index.
                    EventBus.getDefault().post(new IntValue(position));
                }
            });
        }

        @NonNull
        @Override
        public ChannelViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_home_fl, parent, false);
            return new ChannelViewHolder(itemView);
        }

        public void updateChannels(List<ChannelItem> channelList) {
            this.channelTitles = channelList;
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            // A null list gives an empty grid.
            return channelTitles == null ? 0 : channelTitles.size();
        }

        public class ChannelViewHolder extends RecyclerView.ViewHolder {
            public TextView titleView;

            public ChannelViewHolder(@NonNull View itemView) {
                super(itemView);
                titleView = itemView.findViewById(R.id.content);
            }
        }
    }

    /**
     * MyCenterCallback is created with showLoading false.
     */
    public void loadMyCenter() {
        BaseBean baseBean = new BaseBean();
        ApiService cApiService = RetrofitClient.getInstance().createService(ApiService.class);
        RequestBody body = getRequestBody(baseBean);
        RetrofitClient.getInstance().subscribe(cApiService.myCenter(body),new MyCenterCallback(this,false));
    }

    /**
     * The reply passes through TaskInfoCallback into the view model, whose observer redraws the
     * bubbles and card. Called on each resume and after each reward.
     */
    public final void loadTaskInfo() {
        BaseBean baseBean = new BaseBean();
        ApiService cApiService = RetrofitClient.getInstance().createService(ApiService.class);
        RequestBody body = getRequestBody(baseBean);
        RetrofitClient.getInstance().subscribe(cApiService.taskBubbleIndex(body),new TaskInfoCallback(this));
    }

    /**
     * SignInfoCallback fills signedToday and signDays and then runs checkPendingDialogs.
     */
    public void loadSignInfo() {
        BaseBean baseBean = new BaseBean();
        ApiService cApiService = RetrofitClient.getInstance().createService(ApiService.class);
        RequestBody body = getRequestBody(baseBean);
        RetrofitClient.getInstance().subscribe(cApiService.taskSignInfo(body),new SignInfoCallback(this));
    }

    public final void onBubbleClicked(int index) {

        MTaskBubbleData taskBubbleData = viewModel.getTaskBubble().getValue();

        // The index is a bubble slot from 0 to 3; updateTaskBubbles hides the slots that have no
        // task_list item.
        MTaskItem item = taskBubbleData.getTask_list().get(index);

        // The checks run in order. A finished item (4) is ignored silently and a running countdown
        // is ignored, while status 3 shows the limit toast. Only then does scene pick the target.
        if (item.getTask_status()==4){
            return;
        }
        if (item.getSy_time()>0){
            return;
        }

        if (item.getTask_status()==3){
            ToastUtils.showShort("气泡视频已达上限");
            return;
        }
        // Scene values not listed here do nothing. Scene 7 stays on this screen and opens the
        // reward popup.
        switch (item.getScene()) {
            case 1:
                IntentNavigator.startSpinWheel(getContext(), item.getId());
                break;
            case 2:
                IntentNavigator.startDatiAd(getContext(), item.getId());
                break;
            case 3:
                IntentNavigator.startCcyAd(getContext(), item.getId());
                break;
            case 6:
                IntentNavigator.startSignAd(getContext());
                break;
            case 7:
                onTaskBubbleOpen(index);
                break;
            case 8:
                IntentNavigator.startLaxinDialog(getContext(), item.getLogid(), String.valueOf(item.getAmount()));
                break;
            case 9:
                IntentNavigator.startLahuoDialog(getContext(), item.getLogid(), item.getPackagename(), String.valueOf(item.getAmount()));
                break;
            case 10:
                IntentNavigator.startMainTab0(getContext());
                break;
            case 11:
                IntentNavigator.startMainTab1(getContext());
                break;
        }
    }

    public final void onTaskBubbleOpen(int index)
    {
        showTaskPopup(index);
    }

    /**
     * Looks up currentBubbleIndex, set when the popup was confirmed, in the current task_list to
     * get a task id, and submits that id with the ad code.
     */
    public void submitTaskAnswer(String adCode){
        long id=viewModel.getTaskBubble().getValue().getTask_list().get(currentBubbleIndex).getId();
        submitVideoReward(id,adCode);
    }

    /**
     * Zeroed before each video reward request and set to the granted amount by
     * VideoRewardCallback. openRewardTab passes it on, so a call made before the reply shows 0.
     */
    public long pendingReward = 0L;

    public void openRewardTab()
    {
        ((MainActivity) getActivity()).startRewardDialog(7,String.valueOf(pendingReward));
    }

    /**
     * Claims a finished task by id; TaskFinishCallback adds the coins, reloads the task data and
     * shows a toast.
     */
    public final void submitTaskReward(long id)
    {
        CTaskRewardLogid bean = new CTaskRewardLogid(id, 4);

        ApiService cApiService = RetrofitClient.getInstance().createService(ApiService.class);
        RequestBody body = getRequestBody(bean);

        RetrofitClient.getInstance().subscribe(cApiService.send_award(body),new TaskFinishCallback(this));
    }

    public final void submitVideoReward(long id,String adCode){

        pendingReward = 0L;

        CTaskBean taskBean=new CTaskBean(id, adCode);

        ApiService cApiService=RetrofitClient.getInstance().createService(ApiService.class);
        RequestBody body=getRequestBody(taskBean);
        RetrofitClient.getInstance().subscribe(cApiService.rewardLuckyAd(body),new VideoRewardCallback(this));
    }

    /**
     * Status 4 only shows a toast and status 3 claims the reward. Any other status shows the hand
     * guide and asks the user to tap a news item.
     */
    public final void onTaskAction(MTaskItem item){
        if(item.getTask_status()== 4) {
            ToastUtils.showShort("任务已完成,");
        }
        else
        {
            if(item.getTask_status() == 3) {
                //领取奖励
                submitTaskReward(item.getId());
            }
            else
            {
                setHandPanelVisible(true);
                ToastUtils.showShort("点击任意一篇资讯，开始完成任务");
            }
        }
    }

    private void onSignPanelHide(View v){
        setSignPanelVisible(false);
    }
    private void onHandPanelHide(View v) {
        setHandPanelVisible(false);
    }

    /**
     * Each of the twelve click handlers below maps one of the three views of a bubble to its slot
     * index.
     */
    private void onTopBubble1Click(View v)
    {
        onBubbleClicked(0);
    }
    private void onTopBubble2Click(View v)
    {
        onBubbleClicked(1);
    }
    private void onBubble3Click(View v)
    {
        onBubbleClicked(2);
    }
    private void onBubble4Click(View v)
    {
        onBubbleClicked(3);
    }
    private void onMiddleBubble1Click(View v)
    {
        onBubbleClicked(0);
    }
    private void onMiddleBubble2Click(View v)
    {
        onBubbleClicked(1);
    }
    private void onMiddleBubble3Click(View v)
    {
        onBubbleClicked(2);
    }
    private void onMiddleBubble4Click(View v)
    {
        onBubbleClicked(3);
    }
    private void onBottomBubble1Click(View v)
    {
        onBubbleClicked(0);
    }
    private void onBottomBubble2Click(View v)
    {
        onBubbleClicked(1);
    }
    private void onBottomBubble3Click(View v)
    {
        onBubbleClicked(2);
    }
    private void onBottomBubble4Click(View v)
    {
        onBubbleClicked(3);
    }
    private void onHideTaskPopup(View v)
    {
        binding.successLayout.setVisibility(View.GONE);
    }
    private void onTaskPopupConfirm(int index,View v)
    {
        binding.successLayout.setVisibility(View.GONE);
        // Stored so submitTaskAnswer can later find the task for this bubble.
        currentBubbleIndex = index;
        isVideoLooked = true;
        ((MainActivity) getActivity()).loadRewardAdFor(7, "fra_0");
    }

    public final void checkPendingDialogs()
    {
        // While SdkConfig reports a needed update, neither prompt is shown and both flags stay
        // pending.
        if (SdkConfig.getInstance().getNeedUpdate())
        {
            return;
        }

        // Both flags are unboxed here and need non-null values. This flag is cleared before the
        // bind check, so the login prompt is used up even when the user is already bound.
        if (viewModel.loginPromptPending.getValue()) {
            viewModel.loginPromptPending.setValue(false);
            boolean isWxBind=SdkConfig.getInstance().getLogin().getIs_wx_bind()==1;
            if (!isWxBind){
                Intent intent = new Intent();
                intent.setClass(getActivity(), LoginDialogActivity.class);
                getActivity().startActivity(intent);
                // Returning leaves the sign prompt pending, so it can show on a later call such as
                // the next onResume.
                return;
            }
        }

        // Cleared even when the user has already signed today, so the sign dialog is not tried
        // again later.
        if (viewModel.signPromptPending.getValue()) {
            viewModel.signPromptPending.setValue(false);
            if (!signedToday){
                Intent intent = new Intent();
                intent.setClass(getActivity(), SignDialogActivity.class);
                intent.putExtra("signDays", signDays);
                getActivity().startActivity(intent);
            }

        }
    }

    private void onSignPanelOpen(View v) {
        setSignPanelVisible(true);
    }

    private void onSignPanelClose(View v) {
        setSignPanelVisible(false);
    }

}
