/*
 * Drives a task screen that fetches the task list from the server through loadTaskInfo on resume
 * and on pull-to-refresh, then fills a seven-day sign row, a seven-day award row and a
 * RecyclerView of daily tasks. A row click acts on the task's status and scene: it claims a
 * finished task, opens another screen, or shows a video overlay. The overlay click stores
 * clickedPosition and asks MainActivity to load a rewarded ad. The public advanceDailyTask takes a
 * post id, raises that task's progress and reports it, and a successful report reloads the list. A
 * CountDownTimer lowers the waiting seconds of listed tasks once a second, and every render and
 * handler reads the shared taskList field.
 */
package app.home.task;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.ui.binding.FragmentTaskBinding;
import app.ui.binding.ItemDayBinding;
import app.ui.binding.SignChangeItemBinding;
import app.loading.util.AppLog;
import app.loading.util.IntentNavigator;
import app.loading.util.SdkConfig;
import app.loading.util.ToastUtils;
import app.model.Counter;
import app.net.ApiService;
import app.net.RetrofitClient;
import app.ad.host.BaseFragment;

import com.my.yykd.R;
import com.xq.qyad.bean.BaseBean;
import com.xq.qyad.bean.BaseResultBean;
import com.xq.qyad.bean.dt.CTaskBean;
import com.xq.qyad.bean.dt.CTaskRewardLogid;
import com.xq.qyad.bean.dt.MTaskSuccess;
import com.xq.qyad.bean.task.CTaskAward;
import com.xq.qyad.bean.task.MAdSuccess;
import com.xq.qyad.bean.task.MTaskItem;
import com.xq.qyad.bean.task.MTaskListData;
import com.xq.qyad.ui.MainActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeFragment extends BaseFragment {

    /**
     * Set in onCreateView and cleared in onDestroyView; onResume and reportFinishTask check it for
     * null, while the other paths assume the view exists.
     */
    private FragmentTaskBinding binding;
    /**
     * Latest successful server response, null until the first load succeeds and replaced on each
     * later one; adapter positions are indexes into its daily list.
     */
    private MTaskListData taskList;

    /**
     * Set by onVideoClick before the ad loads, so the next onResume skips one fetch; a successful
     * reportTaskProgress reloads the list itself.
     */
    private boolean refreshPending = false;

    private HomeViewModel viewModel;

    /**
     * Filled in onViewCreated in day order, so index 0 is day 1; updateSignDays reads indexes 0 to
     * 6 and the award row reads the second list the same way.
     */
    private ArrayList<ItemDayBinding> homeDayBindings = new ArrayList<>();
    private ArrayList<SignChangeItemBinding> changeDayBindings = new ArrayList<>();
    /**
     * Created on the first successful load and reused afterwards through setTasks.
     */
    private TaskAdapter adapter;

    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        // attachToRoot is false because the fragment host attaches the returned root view itself.
        binding = FragmentTaskBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the binding lets the released views be collected; unregistering pairs with the
        // register call in onViewCreated.
        binding = null;
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the ticks while the screen is hidden; stopCountdown also clears countingDown, so
        // the next successful load can start a fresh timer.
        stopCountdown();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Header values are re-read from the SdkConfig singleton here, so coins changed on other
        // screens appear when the user returns.
        if (null != binding) {
            binding.coinTodayShow.setText(String.valueOf(SdkConfig.getInstance().getCoins()));
            binding.coinAllCoin.setText("当前金币" + SdkConfig.getInstance().getMoney());
            binding.coinAllMoney.setText(String.valueOf(SdkConfig.getInstance().getMoneyText()));
            binding.hongbaoMoney.setText(SdkConfig.getInstance().getTodayCoin() + "元");
        }

        // Example: after onVideoClick sets the flag, the first resume skips loadTaskInfo and
        // resets the flag, and each later resume fetches again.
        if (!refreshPending) {
            loadTaskInfo();
        }
        refreshPending = false;
    }

    /**
     * EventBus delivers posted Counter objects on the main thread; the sign count and is_sign
     * value 2 are written into the loaded taskList, which must already be set, then the sign row
     * is redrawn.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSignSuccess(Counter message) {
        taskList.getSigns().getUser().setSign_day(message.getCount());
        taskList.getSigns().getUser().setIs_sign(2);
        updateSignDays();
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registering here and unregistering in onDestroyView keeps the subscription tied to the
        // view's lifetime.
        EventBus.getDefault().register(this);

        countdownPositions = new ArrayList<>();

        // NewInstanceFactory builds the model through its no-argument constructor, scoped to this
        // fragment.
        viewModel = new ViewModelProvider(this, new ViewModelProvider.NewInstanceFactory()).get(HomeViewModel.class);

        binding.signBtn.setOnClickListener(this::onSignClick);
        binding.coinTodayLayout.setOnClickListener(this::onCoinTodayClick);
        binding.coinAllLayout.setOnClickListener(this::onCoinAllClick);

        // 设置日历绑定
        homeDayBindings.add(binding.dayLayout1);
        homeDayBindings.add(binding.dayLayout2);
        homeDayBindings.add(binding.dayLayout3);
        homeDayBindings.add(binding.dayLayout4);
        homeDayBindings.add(binding.dayLayout5);
        homeDayBindings.add(binding.dayLayout6);
        homeDayBindings.add(binding.dayLayout7);

        changeDayBindings.add(binding.changeLayout1);
        changeDayBindings.add(binding.changeLayout2);
        changeDayBindings.add(binding.changeLayout3);
        changeDayBindings.add(binding.changeLayout4);
        changeDayBindings.add(binding.changeLayout5);
        changeDayBindings.add(binding.changeLayout6);
        changeDayBindings.add(binding.changeLayout7);

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recyclerView.addItemDecoration(new SpaceItemDecoration());
        // With no item animator, the once-a-second notifyItemChanged calls from the countdown
        // redraw rows without an animation each tick.
        binding.recyclerView.setItemAnimator(null);

        // Pull-to-refresh reloads the list; both callbacks of loadTaskInfo stop the spinner, on
        // success and on error alike.
        binding.refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadTaskInfo();
            }
        });
    }

    /**
     * Adds a 10-pixel gap below every task row; the value is raw pixels, not density-scaled.
     */
    private class SpaceItemDecoration extends RecyclerView.ItemDecoration {

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            outRect.set(0, 0, 0, 10);
        }
    }


    private void onSignClick(View view) {
        IntentNavigator.startSignAd(getContext());
    }

    private void onCoinTodayClick(View view) {
        IntentNavigator.startCoinMy(getContext());
    }

    private void onCoinAllClick(View view) {
        IntentNavigator.startWithdraw(getContext());
    }

    private void loadTaskInfo() {
        ApiService apiService = RetrofitClient.getInstance().createService(ApiService.class);
        RetrofitClient.getInstance().subscribe(apiService.taskIndex(
                getRequestBody(new BaseBean())
        ), new FragmentLoadingCallback<BaseResultBean<MTaskListData>>() {
            @Override
            public void onSuccess(BaseResultBean<MTaskListData> result) {
                if (result.doesSuccess()) {
                    // Old indexes are dropped before the new list is scanned, since they point
                    // into the replaced list.
                    countdownPositions.clear();
                    taskList = result.getData();
                    AppLog.log("HomeFragment", "getTaskInfo 成功");

                    // Collects the index of each daily task with seconds still left and keeps the
                    // largest count. Example: sy_time values 30, 0, 45 give positions [0, 2],
                    // maxCountdown 45 and a 45000 ms timer.
                    for (int i = 0; i < taskList.getTask_list().getDaily().size(); i++) {
                        MTaskItem item = taskList.getTask_list().getDaily().get(i);
                        if (item.getSy_time() > 0) {
                            countdownPositions.add(i);
                            maxCountdown = maxCountdown < item.getSy_time() ? item.getSy_time() : maxCountdown;
                        }
                    }
                    // Renders read the new taskList before the timer starts; if a timer is already
                    // running, startCountdown returns and that timer ticks over the new positions.
                    updateSignDays();
                    bindAdapter();
                    updateAwardView();

                    startCountdown(maxCountdown * 1000);
                } else {
                    AppLog.log("HomeFragment", "getTaskInfo 失败");
                }

                // The spinner is stopped whether or not the server reported success.
                if (binding.refresh.isRefreshing()) {
                    binding.refresh.setRefreshing(false);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                AppLog.log("HomeFragment", "getTaskInfo 失败");

                if (binding.refresh.isRefreshing()) {
                    binding.refresh.setRefreshing(false);
                }
            }
        });
    }

    private void bindAdapter() {
        // The click listener reads taskList at click time, not when the adapter is built, so it
        // sees lists replaced by later loads.
        if (null == adapter) {
            adapter = new TaskAdapter(taskList.getTask_list().getDaily(), getContext(), new OnTaskClickListener() {
                @Override
                public void onItemClick(int position) {
                    MTaskItem item = taskList.getTask_list().getDaily().get(position);
                    // Checks run in order: a status-4 task ignores the click, a status-3 task
                    // claims its reward, a task with seconds left ignores the click, and only then
                    // does the scene pick the action; unlisted scenes do nothing.
                    if (item.getTask_status() == 4) {
                        return;
                    }

                    if (item.getTask_status() == 3) {
                        reportFinishTask(item.getId(), position);
                        return;
                    }

                    if (item.getSy_time() > 0) {
                        return;
                    }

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
                            // Scene 7 does not navigate; it shows the in-page video overlay for
                            // this row.
                            showVideoTask(position);
                            break;
                        case 8:
                            // The amount is passed as text, together with the task's logid.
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
                        default:
                            break;
                    }
                }
            });
            binding.recyclerView.setAdapter(adapter);
        } else {
            // setTasks swaps in the new list and redraws every row.
            adapter.setTasks(taskList.getTask_list().getDaily());
        }
    }

    /**
     * Called by the adapter with the row's position, which is also the index into the daily task
     * list.
     */
    public interface OnTaskClickListener {
        void onItemClick(int position);
    }

    private void updateSignDays() {
        // Example: sign_day 3 gives a remaining count of 362, cells 1 to 3 showing the signed icon
        // and check mark, and cells 4 to 7 labelled 4天 to 7天; any value of 7 or more marks all
        // seven cells.
        int sign_day = taskList.getSigns().getUser().getIsSignDays();

        binding.signDay.setText("还需连续签到" + (365 - sign_day) + "天，直接到账");
        for (int i = 0; i < 7; i++) {
            ImageView panel;
            panel = homeDayBindings.get(i).day;
            if (i < sign_day) {
                panel.setBackgroundResource(R.mipmap.ic_task_coin_sign);
                homeDayBindings.get(i).dayStatusDo.setVisibility(View.VISIBLE);
                homeDayBindings.get(i).dayStatus.setVisibility(View.INVISIBLE);
            } else {
                panel.setBackgroundResource(R.mipmap.ic_task_coin_un);
                homeDayBindings.get(i).dayStatusDo.setVisibility(View.INVISIBLE);
                homeDayBindings.get(i).dayStatus.setVisibility(View.VISIBLE);
                homeDayBindings.get(i).dayStatus.setText((i + 1) + "天");
            }
        }
        // The sign block becomes visible only once it has been filled from a loaded list.
        binding.signLayout.setVisibility(View.VISIBLE);
    }

    private void updateAwardView() {
        // The whole award block is hidden when the response has no award task.
        if (null == taskList.getAward_task()) {
            binding.changeLayout.setVisibility(View.GONE);
            return;
        }

        binding.changeDays.setText("已完成" + taskList.getAward_task().getSuccess_count() + "天");
        for (int i = 0; i < 7; i++) {
            ImageView panel;
            panel = changeDayBindings.get(i).icon;
            changeDayBindings.get(i).day.setText("第" + (i + 1) + "天");
            // A day counts as done only if the log list exists, has an entry at that index and the
            // entry's sign_status is 2. Example: a log list of two entries with status 2 marks
            // days 1 and 2, and days 3 to 7 stay unmarked.
            if (null != taskList.getAward_task().getLog_list() && taskList.getAward_task().getLog_list().size() > i && taskList.getAward_task().getLog_list().get(i).getSign_status() == 2) {
                changeDayBindings.get(i).day.setTextColor(getContext().getResources().getColor(R.color.c_red));
                changeDayBindings.get(i).status.setTextColor(getContext().getResources().getColor(R.color.c_red));
                changeDayBindings.get(i).status.setText("已提");
                panel.setBackgroundResource(R.mipmap.ic_task_change_sign);
            } else {
                changeDayBindings.get(i).day.setTextColor(getContext().getResources().getColor(R.color.c_normal));
                changeDayBindings.get(i).status.setTextColor(getContext().getResources().getColor(R.color.c_normal));
                changeDayBindings.get(i).status.setText("未提");
                panel.setBackgroundResource(R.mipmap.ic_task_change_unsign);
            }
        }

        // Statuses 1 to 4 each pick a button image, and any other value falls back to the status-1
        // image.
        if (taskList.getAward_task().getStatus() == 1) {
            binding.changeGet.setBackgroundResource(R.mipmap.ic_task_change_info);
        } else if (taskList.getAward_task().getStatus() == 2) {
            binding.changeGet.setBackgroundResource(R.mipmap.ic_task_change_fail);
        } else if (taskList.getAward_task().getStatus() == 3) {
            binding.changeGet.setBackgroundResource(R.mipmap.ic_task_change_get);
        } else if (taskList.getAward_task().getStatus() == 4) {
            binding.changeGet.setBackgroundResource(R.mipmap.ic_task_change_success);
        } else {
            binding.changeGet.setBackgroundResource(R.mipmap.ic_task_change_info);
        }
        binding.changeLayout.setVisibility(View.VISIBLE);

        // The listeners are set again on every render, replacing the previous ones.
        binding.changeGet.setOnClickListener(this::onAwardClick);
        binding.changeLayoutSignLayout.setOnClickListener(this::onAwardSignClick);
    }

    private void onAwardClick(View view) {
        claimAward();
    }

    private void onAwardSignClick(View view) {
        IntentNavigator.startWithdraw(getContext());
    }

    /**
     * Keeps the list reference it is given, so in-place edits the fragment makes to task items
     * show up on the next notify.
     */
    private static class TaskAdapter extends RecyclerView.Adapter<TaskAdapter.TaskViewHolder> {

        private List<MTaskItem> tasks;
        private Context context;
        private OnTaskClickListener listener;

        public TaskAdapter(List<MTaskItem> tasks, Context context, OnTaskClickListener listener) {
            this.tasks = tasks;
            this.context = context;
            this.listener = listener;
        }

        @NonNull
        @Override
        public TaskViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_task_task, parent, false);
            return new TaskViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull TaskViewHolder holder, int position) {
            MTaskItem item = tasks.get(position);
            holder.titleView.setText(item.getTitle());
            holder.contentView.setText(item.getDesc());
            // Label priority: status 4 first, then status 3, then seconds left shown as a number
            // plus S, otherwise the to-do label.
            if (item.getTask_status() == 4) {
                holder.signView.setText("已完成");
                holder.signView.setBackgroundResource(R.drawable.dw_home_btn_undo);
            } else if (item.getTask_status() == 3) {
                holder.signView.setText("领取");
                holder.signView.setBackgroundResource(R.drawable.dw_home_btn_do);
            } else if (item.getSy_time() > 0) {
                holder.signView.setText(item.getSy_time() + "S");
                holder.signView.setBackgroundResource(R.drawable.dw_home_btn_undo);
            } else {
                holder.signView.setText("去完成");
                holder.signView.setBackgroundResource(R.drawable.dw_home_btn_do);
            }

            // A target of zero hides the progress views, which also keeps the division below from
            // running with a zero divisor.
            if (item.getTimes() == 0) {
                holder.progressNumView.setVisibility(View.INVISIBLE);
                holder.progressView.setVisibility(View.INVISIBLE);

            } else {
                // Progress is capped at the target. Example: 5 of 3 shows 3/3 at 100, and 1 of 3
                // shows 1/3 at 33 through integer division.
                int finish = item.getVtimes();
                if (item.getVtimes() > item.getTimes()) {
                    finish = item.getTimes();
                }
                holder.progressNumView.setText(finish + "/" + item.getTimes());
                holder.progressView.setProgress(finish * 100 / item.getTimes());

                holder.progressNumView.setVisibility(View.VISIBLE);
                holder.progressView.setVisibility(View.VISIBLE);
            }

            holder.countView.setText(item.getShow_amount());


            // The position is captured at bind time; every notify rebinds the row, so it matches
            // the current list.
            holder.signView.setOnClickListener(view -> {
                if (listener != null) {
                    listener.onItemClick(position);
                }
            });
        }

        public void setTasks(List<MTaskItem> tasks) {
            this.tasks = tasks;
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            // A null list yields zero rows instead of failing.
            return tasks == null ? 0 : tasks.size();
        }

        /**
         * Looks each child view up once per row rather than on every bind.
         */
        static class TaskViewHolder extends RecyclerView.ViewHolder {
            TextView titleView;
            TextView contentView;
            TextView signView;
            ProgressBar progressView;
            TextView progressNumView;
            TextView countView;

            public TaskViewHolder(@NonNull View itemView) {
                super(itemView);
                titleView = itemView.findViewById(R.id.title);
                contentView = itemView.findViewById(R.id.content);
                signView = itemView.findViewById(R.id.sign_btn);

                countView = itemView.findViewById(R.id.count);

                progressNumView = itemView.findViewById(R.id.progress_num);
                progressView = itemView.findViewById(R.id.progress);
            }

        }
    }

    /**
     * Reset to 0 before each progress report and set to the server amount on success; onCoinsClick
     * passes it to the reward dialog.
     */
    private long pendingAmount = 0;

    /**
     * Casts the host activity to MainActivity, so this fragment must be hosted there.
     */
    public void onCoinsClick() {
        ((MainActivity) getActivity()).startRewardDialog(7, String.valueOf(pendingAmount));
    }

    private void onSuccessCloseClick(View view) {
        binding.successLayout.setVisibility(View.GONE);
    }

    /**
     * The row whose video overlay was clicked last, defaulting to 0; advanceDailyTask uses it to
     * find the task to advance.
     */
    private int clickedPosition;

    /**
     * The overlay is hidden, the row remembered and a refresh skip set before MainActivity starts
     * loading the ad.
     */
    private void onVideoClick(int position, View view) {
        binding.successLayout.setVisibility(View.GONE);
        clickedPosition = position;
        refreshPending = true;
        ((MainActivity) getActivity()).loadRewardAdFor(7, "fra_task");
    }

    private void showVideoTask(int position) {
        bindVideoButtons(position);
    }

    /**
     * Claims the reward for a finished task. On success the local row becomes status 4, the server
     * amount is added to the cached coins, and only the header and that row are redrawn without a
     * full reload; on failure the server message is shown.
     */
    private void reportFinishTask(long id, int position) {
        ApiService apiService = RetrofitClient.getInstance().createService(ApiService.class);
        RetrofitClient.getInstance().subscribe(apiService.send_award(
                getRequestBody(new CTaskRewardLogid(id, 4))
        ), new FragmentLoadingCallback<BaseResultBean<MTaskSuccess>>() {
            @Override
            public void onSuccess(BaseResultBean<MTaskSuccess> result) {
                String msg = "";
                if (result.doesSuccess()) {
                    AppLog.log("HomeFragment", "sendFinish 成功");
                    taskList.getTask_list().getDaily().get(position).setTask_status(4);
                    SdkConfig.getInstance().addCoins(result.getData().getAmount());
                    if (null != binding) {
                        binding.coinTodayShow.setText(String.valueOf(SdkConfig.getInstance().getCoins()));
                        binding.coinAllCoin.setText("当前金币" + SdkConfig.getInstance().getMoney());
                        binding.coinAllMoney.setText(String.valueOf(SdkConfig.getInstance().getMoneyText()));
                    }
                    // Only the claimed row is redrawn; the list is not reloaded.
                    adapter.notifyItemChanged(position);
                    msg = "成功完成任务，奖励已发放";
                } else {
                    AppLog.log("HomeFragment", "sendFinish 失败");
                    msg = result.getMsg();
                }
                ToastUtils.showShort(msg);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                AppLog.log("HomeFragment", "sendFinish 失败");
            }
        });
    }

    /**
     * Returns without reporting when no list is loaded or the remembered row is beyond the current
     * list.
     */
    public void advanceDailyTask(String postid) {
        if (null == taskList || null == taskList.getTask_list() || clickedPosition >= taskList.getTask_list().getDaily().size()) {
            return;
        }

        MTaskItem item = taskList.getTask_list().getDaily().get(clickedPosition);

        // Local progress is raised first. Example: a target of 3 with 2 done becomes 3 of 3 and
        // switches the task to status 3, so its button offers the claim once the row is redrawn.
        item.setVtimes(item.getVtimes() + 1);

        if (item.getVtimes() >= item.getTimes()) {
            item.setTask_status(3);
        }

        reportTaskProgress(item.getId(), postid);
    }

    /**
     * Any award status other than 3 opens the withdraw screen instead of calling the server;
     * status 3 posts the user task id and reloads the whole list on success to refresh the award
     * row.
     */
    private void claimAward() {
        if (taskList.getAward_task().getStatus() != 3) {
            IntentNavigator.startWithdraw(getContext());
            return;
        }

        ApiService apiService = RetrofitClient.getInstance().createService(ApiService.class);
        RetrofitClient.getInstance().subscribe(apiService.getAward(
                getRequestBody(new CTaskAward(taskList.getAward_task().getUser_task_id()))
        ), new FragmentLoadingCallback<BaseResultBean>() {
            @Override
            public void onSuccess(BaseResultBean result) {
                if (result.doesSuccess()) {
                    AppLog.log("HomeFragment", "sendGetAward 成功");
                    ToastUtils.showShort("领取成功");

                    loadTaskInfo();
                } else {
                    AppLog.log("HomeFragment", "sendGetAward 失败");
                    ToastUtils.showShort(result.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                AppLog.log("HomeFragment", "sendGetAward 失败");
                ToastUtils.showShort("领取失败");
            }
        });
    }

    /**
     * Sends the task id with the post id; on success it stores the amount for onCoinsClick, adds
     * it to the cached coins and reloads the list, which replaces the local progress change.
     */
    private void reportTaskProgress(long id, String postid) {
        pendingAmount = 0;
        ApiService apiService = RetrofitClient.getInstance().createService(ApiService.class);
        RetrofitClient.getInstance().subscribe(apiService.rewardLuckyAd(
                getRequestBody(new CTaskBean(id, postid))
        ), new FragmentLoadingCallback<BaseResultBean<MAdSuccess>>() {
            @Override
            public void onSuccess(BaseResultBean<MAdSuccess> result) {
                if (result.doesSuccess()) {
                    AppLog.log("HomeFragment", "sendVideoLooked 成功");
                    pendingAmount = result.getData().getAmount();
                    SdkConfig.getInstance().addCoins(result.getData().getAmount());
                    loadTaskInfo();
                } else {
                    AppLog.log("HomeFragment", "sendVideoLooked 失败");
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                AppLog.log("HomeFragment", "sendVideoLooked 失败");
            }
        });
    }

    /**
     * The listeners are set on each call, so the background click always starts the video for the
     * most recently chosen row.
     */
    private void bindVideoButtons(int position) {
        binding.successLayout.setVisibility(View.VISIBLE);
        binding.successClose.setOnClickListener(this::onSuccessCloseClick);
        binding.successBg.setOnClickListener(view -> onVideoClick(position, view));
    }

    /**
     * Indexes into the daily list of tasks with seconds left, rebuilt on each successful load.
     */
    private ArrayList<Integer> countdownPositions;
    /**
     * Largest seconds-left value seen, used as the timer length in seconds.
     */
    private int maxCountdown;
    private CountDownTimer countDownTimer;
    private boolean countingDown;

    /**
     * maxTime is in milliseconds and the timer ticks every 1000 ms.
     */
    private void startCountdown(long maxTime) {
        // Guards against a second timer; stopCountdown and the timer's end clear this flag, so one
        // timer runs at a time.
        if (countingDown) {
            return;
        }

        countingDown = true;
        countDownTimer = new CountDownTimer(maxTime, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Each tick lowers every watched task's seconds by one and redraws its row.
                // Example: a task at 2 seconds reaches 0 after two ticks, and its button then
                // shows the to-do label.
                for (int i = 0; i < countdownPositions.size(); i++) {
                    taskList.getTask_list().getDaily().get(countdownPositions.get(i)).setSy_time(taskList.getTask_list().getDaily().get(countdownPositions.get(i)).getSy_time() - 1);
                    adapter.notifyItemChanged(countdownPositions.get(i));
                }
            }

            @Override
            public void onFinish() {
                // The positions are cleared and the flag too, so the next load starts a new timer.
                countdownPositions.clear();
                countingDown = false;
            }
        }.start();
    }

    /**
     * Does nothing when no timer exists; otherwise it cancels the timer and clears the flag so
     * startCountdown can run again.
     */
    private void stopCountdown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countingDown = false;
            countDownTimer = null;
        }
    }
}
