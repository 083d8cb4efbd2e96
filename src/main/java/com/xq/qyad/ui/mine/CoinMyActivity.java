/*
 * Shows the user's coin records as a scrolling list fetched page by page from a server, with the
 * current coin total in a header. onCreate installs the view binding and calls initRecyclerView.
 * initRecyclerView wires the title bar, attaches a scroll listener and loads page 1. loadPage
 * builds signed request parameters, parses the reply into MCoinListData, and updates the shared
 * items list, the page counter, the visibility of the list and the empty layout, and the adapter.
 * While hasMore is true, the scroll listener asks for page + 1 each time the list reaches its
 * bottom.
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
import app.ui.binding.CoinMyBinding;

import com.my.yykd.R;
import com.xq.qyad.bean.tx.MCoinListData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CoinMyActivity extends BaseActivity {
    /**
     * Rows loaded so far across all pages. Page 1 replaces the list, later pages append to it, and
     * the adapter is handed this same list object.
     */
    public ArrayList<MCoinListData.MCoinItem> items;
    public CoinAdapter adapter;
    public CoinMyBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_dati);
        // The binding's root becomes the content view, replacing the layout set just above, and
        // all later view access goes through binding.
        binding = CoinMyBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());


        binding.coinRule.setOnClickListener(this::onCoinRuleClick);
        initRecyclerView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void onBackClick(View view) {
        finish();
    }

    private void onCoinRuleClick(View view) {
        setRefreshing(true);
    }

    public final void setRefreshing(boolean refreshing) {

    }


    /**
     * hasMore gates scroll-triggered loads, and page holds the last page number loaded
     * successfully, starting at 1.
     */
    public boolean hasMore = true;
    public int page = 1;

    /**
     * Reports true once the visible height plus the scrolled distance reaches the total content
     * height. For example, extent 800 plus offset 1200 is at least range 2000, so the list is at
     * its bottom.
     */
    public final boolean isAtBottom(RecyclerView recyclerView) {
        if (recyclerView == null) return false;
        return recyclerView.computeVerticalScrollExtent() +
                recyclerView.computeVerticalScrollOffset() >=
                recyclerView.computeVerticalScrollRange();
    }

    /**
     * Returns true only when the reply's status is 1. A different status, or any exception from
     * the request or the parsing, is logged and gives false.
     */
    public final boolean loadPage(int page) {
        try {
            // 生成动态参数
            HashMap<String, Object> params = new HashMap<>();
            params.put("b", ApiClient.buildDeviceInfo(String.valueOf(System.currentTimeMillis())));
            params.put("page", String.valueOf(page));
            // sign is built from the map as filled so far, so it is added after b and page.
            params.put("sign", ApiClient.buildSign(params));

            String url = "https://api.example/Creditinfo/getCredits";
            String getRet = ApiClient.getWithJson(url, params);
            AppLog.debug("CoinMyActivity",getRet);
            MCoinListData data = JsonUtils.fromJson(getRet, MCoinListData.class);
            if (data.getStatus() == 1){
                AppLog.error("CoinMyActivity", "getQuestion 成功");
                // page advances only on success, so a failed request leaves it unchanged and the
                // next scroll to the bottom asks for the same page again.
                this.page = page;
                // Page 1 starts a fresh list from the reply, and any other page appends its rows
                // to the existing one.
                if (page == 1) {
                    this.items = (ArrayList<MCoinListData.MCoinItem>) data.getData();
                } else {
                    this.items.addAll(data.getData());
                }
                // The header shows the credits total from the latest reply, whatever page it was.
                binding.coin.setText(String.valueOf(data.getCredits()));
                // A null or empty list hides the RecyclerView and shows the empty layout instead.
                if (this.items == null || this.items.size() == 0) {
                    binding.recyclerview.setVisibility(View.INVISIBLE);
                    binding.emptyLayout.setVisibility(View.VISIBLE);
                } else {
                    binding.recyclerview.setVisibility(View.VISIBLE);
                    binding.emptyLayout.setVisibility(View.INVISIBLE);

                    // The first non-empty load creates and attaches the adapter, and later loads
                    // pass the current list so every row is redrawn.
                    if(adapter == null) {
                        adapter = new CoinAdapter(this.items);
                        binding.recyclerview.setAdapter(adapter);
                    } else {
                        adapter.updateItems(this.items);
                    }
                }
                return true;
            }
            AppLog.error("CoinMyActivity", "getQuestion 失败");

        } catch (Exception e) {
            AppLog.error("CoinMyActivity", "getQuestion 失败 -> " + e.getMessage());
            e.printStackTrace();
        }
        return false;
    }

    public final void initRecyclerView() {

        initTitleBar();

        binding.recyclerview.setLayoutManager(new LinearLayoutManager(this));

        binding.recyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // load the next page once the list is scrolled to the bottom
                if (isAtBottom(recyclerView) && hasMore) {
                    // onScrolled runs on every scroll step, so each step at the bottom while
                    // hasMore holds sends a request for the page after the last successful one.
                    loadPage(page + 1);
                }
            }
        });
        try {
            // Page 1 is requested only after the layout manager and the listener are in place.
            loadPage(1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void initTitleBar() {
        // The toolbar's back icon closes the activity through onBackClick.
        binding.toolbar.getBackIcon().setOnClickListener(this::onBackClick);
        binding.toolbar.setTitleCenter("");
    }

    // ========== Adapter ==========
    public static class CoinAdapter extends RecyclerView.Adapter<CoinAdapter.CoinViewHolder> {
        /**
         * Finds the three TextViews of an item_coin row once, so binding a row only sets their
         * text.
         */
        public static class CoinViewHolder extends RecyclerView.ViewHolder {
            public TextView reasonView, timeView, coinView;

            public CoinViewHolder(@NonNull View itemView) {
                super(itemView);
                reasonView = itemView.findViewById(R.id.content);
                timeView = itemView.findViewById(R.id.time);
                coinView = itemView.findViewById(R.id.coin);
            }
        }

        /**
         * Shares its reference with the activity's items, so rows appended there show up after
         * notifyDataSetChanged.
         */
        public List<MCoinListData.MCoinItem> items;

        public CoinAdapter(List<MCoinListData.MCoinItem> items) {
            this.items = items;
        }


        @Override
        public void onBindViewHolder(@NonNull CoinViewHolder holder, int position) {
            MCoinListData.MCoinItem item = items.get(position);
            holder.reasonView.setText(item.getReason());
            holder.timeView.setText(item.getAddtime());

            // Amounts are shown with a leading plus sign, so an amount of 5 appears as "+5".
            holder.coinView.setText("+" + item.getAmount() + "");
        }

        @NonNull
        @Override
        public CoinViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_coin, parent, false);
            return new CoinViewHolder(view);
        }

        /**
         * Swaps in the given list and redraws every row, with no per-item change tracking.
         */
        public void updateItems(List<MCoinListData.MCoinItem> newItems) {
            this.items = newItems;
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            // A null list counts as zero rows.
            return items == null ? 0 : items.size();
        }
    }
}
