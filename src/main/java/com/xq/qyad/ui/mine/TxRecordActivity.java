/*
 * Shows the user's cash-out records as a list fetched page by page from a server. It follows the
 * same flow as the coin list: onCreate installs the binding, and initRecyclerView sets up the
 * title bar and a scroll listener, then loads page 1. loadPage sends signed parameters, parses the
 * reply into MTxRecordList, and updates the shared items, page, visibility and adapter. Each row
 * shows the time, the amount and a status label chosen by the item's status code.
 */
package com.xq.qyad.ui.mine;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ad.host.BaseActivity;
import app.http.ApiClient;
import app.loading.util.AppLog;
import app.loading.util.JsonUtils;
import app.ui.binding.TxRecordBinding;

import com.my.yykd.R;
import com.xq.qyad.bean.tx.MTxRecordList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TxRecordActivity extends BaseActivity {
    /**
     * All rows loaded so far. Page 1 replaces this list, later pages append to it, and the adapter
     * holds the same object.
     */
    public ArrayList<MTxRecordList.MTxItem> items;
    public TxRecordAdapter adapter;
    public TxRecordBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_tx_record);
        binding = TxRecordBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        initRecyclerView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void onBackClick(View view) {
        finish();
    }


    /**
     * hasMore gates loading on scroll, and page is the last page that loaded successfully,
     * starting at 1.
     */
    public boolean hasMore = true;
    public int page = 1;

    /**
     * True when the visible extent plus the scroll offset reaches the full range. For example, 600
     * + 1400 >= 2000 counts as the bottom.
     */
    public final boolean isAtBottom(RecyclerView recyclerView) {
        if (recyclerView == null) return false;
        return recyclerView.computeVerticalScrollExtent() +
                recyclerView.computeVerticalScrollOffset() >=
                recyclerView.computeVerticalScrollRange();
    }

    /**
     * Returns true only for a reply with status 1. A different status or any thrown exception is
     * logged and gives false, leaving items, page and the views untouched.
     */
    public final boolean loadPage(int page) {
        try {
            // 生成动态参数
            HashMap<String, Object> params = new HashMap<>();
            params.put("b", ApiClient.buildDeviceInfo(String.valueOf(System.currentTimeMillis())));
            params.put("page", String.valueOf(page));
            // The signature is computed after b and page are in the map, so it covers both.
            params.put("sign", ApiClient.buildSign(params));

            String url = "https://api.example/Creditinfo/getCashInfo";
            String getRet = ApiClient.getWithJson(url, params);
            AppLog.debug("TxRecordActivity",getRet);
            MTxRecordList data = JsonUtils.fromJson(getRet, MTxRecordList.class);
            if (data.getStatus() == 1){
                AppLog.error("TxRecordActivity", "getQuestion 成功");
                // page changes only here, so after a failure the next scroll to the bottom retries
                // the same page number.
                this.page = page;
                // Page 1 replaces the list with the reply's data, and other pages are appended to
                // it.
                if (page == 1) {
                    this.items = (ArrayList<MTxRecordList.MTxItem>) data.getData();
                } else {
                    this.items.addAll(data.getData());
                }
                // With no rows, the empty layout is shown in place of the list.
                if (this.items == null || this.items.size() == 0) {
                    binding.recyclerView.setVisibility(View.INVISIBLE);
                    binding.emptyLayout.setVisibility(View.VISIBLE);
                } else {
                    binding.recyclerView.setVisibility(View.VISIBLE);
                    binding.emptyLayout.setVisibility(View.INVISIBLE);

                    // The adapter is created on the first non-empty load, and afterwards it is
                    // given the current list and redrawn.
                    if(adapter == null) {
                        adapter = new TxRecordAdapter(this.items);
                        binding.recyclerView.setAdapter(adapter);
                    } else {
                        adapter.updateItems(this.items);
                    }
                }
                return true;
            }
            AppLog.error("TxRecordActivity", "getQuestion 失败");

        } catch (Exception e) {
            AppLog.error("TxRecordActivity", "getQuestion 失败 -> " + e.getMessage());
            e.printStackTrace();
        }
        return false;
    }

    public final void initRecyclerView() {
        initTitleBar();

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));

        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // load the next page once the list is scrolled to the bottom
                if (isAtBottom(recyclerView) && hasMore) {
                    // This runs on each scroll step that ends at the bottom while hasMore is true,
                    // asking for the page after the last successful one.
                    loadPage(page + 1);
                }
            }
        });
        try {
            // The first page is fetched once the list is set up.
            loadPage(1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void initTitleBar() {
        binding.toolbar.getBackIcon().setOnClickListener(this::onBackClick);
        binding.toolbar.setTitleCenter("");
    }

    // ========== Adapter ==========
    public static class TxRecordAdapter extends RecyclerView.Adapter<TxRecordAdapter.TxRecordViewHolder> {
        public static class TxRecordViewHolder extends RecyclerView.ViewHolder {
            /**
             * Caches the four TextViews of an item_tx row, including the status label.
             */
            public TextView reasonView, timeView, coinView, statusView;

            public TxRecordViewHolder(@NonNull View itemView) {
                super(itemView);
                reasonView = itemView.findViewById(R.id.content);
                timeView = itemView.findViewById(R.id.time);
                coinView = itemView.findViewById(R.id.coin);
                statusView = itemView.findViewById(R.id.status);
            }
        }

        public List<MTxRecordList.MTxItem> items;

        public TxRecordAdapter(List<MTxRecordList.MTxItem> items) {
            this.items = items;
        }


        @Override
        public void onBindViewHolder(@NonNull TxRecordViewHolder holder, int position) {
            MTxRecordList.MTxItem item = items.get(position);
            // The reason field is always cleared, since this row does not show a reason.
            holder.reasonView.setText("");
            holder.timeView.setText(item.getAddtime());

            // The amount is shown as plain text with no sign.
            holder.coinView.setText(""+item.getAmount());
            // Status 0, status 1 and any other value each take their own label branch.
            if (item.getStatus() == 0) {
                holder.statusView.setText("");
            } else {
                holder.statusView.setText(item.getStatus() == 1 ? "" : "");
            }
        }

        @NonNull
        @Override
        public TxRecordViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_tx, parent, false);
            return new TxRecordViewHolder(view);
        }

        /**
         * Replaces the list reference and redraws every row.
         */
        public void updateItems(List<MTxRecordList.MTxItem> newItems) {
            this.items = newItems;
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            // A null list yields zero rows.
            return items == null ? 0 : items.size();
        }
    }
}
