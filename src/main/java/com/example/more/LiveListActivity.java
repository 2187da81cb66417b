/*
 * Shows a paged list of live streams: onCreate wires the pull-to-refresh list to an adapter over
 * liveList and loads page 1, and onLastItemVisible asks for the next page when hasMorePages allows
 * it. Each request posts article/liveList with pageNum and LiveListCallback receives the reply;
 * currentPage and hasMorePages are the state they share.
 */
package com.example.more;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.beans.LiveModel;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.smart.model.request.RootParams;
import com.smart.network.SmartHttpUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 直播列表：每页10条，下拉刷新回到第一页，滑到底部加载下一页，点一条打开直播页
 */
public class LiveListActivity extends Activity implements PullToRefreshBase.OnLastItemVisibleListener {

    List<LiveModel> liveList = new ArrayList<LiveModel>();
    LiveListAdapter adapter = null;
    PullToRefreshListView refreshListView = null;
    View loadingView = null;
    View footerView = null;
    /**
     * Starts false, so no next page is requested until something sets it after a load.
     */
    boolean hasMorePages = false;
    int currentPage = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_list);

        findViewById(R.id.button).setOnClickListener(new LiveListFinishListener(this));
        loadingView = findViewById(R.id.block_loading);
        footerView = findViewById(R.id.live_list_footer);
        refreshListView = (PullToRefreshListView) findViewById(R.id.pullToRefreshListView);
        adapter = new LiveListAdapter(this, this, liveList);
        refreshListView.setAdapter(adapter);
        refreshListView.setOnRefreshListener(new LiveListRefreshListener(this));
        refreshListView.setOnLastItemVisibleListener(this);
        refreshListView.setOnItemClickListener(new LiveItemClickListener(this));

        loadLiveList();
    }

    /**
     * Asks for page currentPage; the reply goes to LiveListCallback as the raw body. Page 1 starts
     * the list again.
     */
    void loadLiveList() {
        // Clearing here, before the request, empties the screen at once on a refresh; later pages
        // append to the same list that was passed to the adapter.
        if (currentPage == 1) {
            liveList.clear();
            adapter.notifyDataSetChanged();
        }
        RootParams params = new RootParams("article", "liveList");
        params.addParams("pageNum", currentPage);
        SmartHttpUtils.getInst().sendPost(this, params, new LiveListCallback(this), null);
    }

    @Override
    public void onLastItemVisible() {
        if (hasMorePages) {
            // Cleared before the request so repeated last-item events ask for one page only; from
            // page 2, for example, the next load sends pageNum 3.
            hasMorePages = false;
            currentPage++;
            footerView.setVisibility(View.VISIBLE);
            loadLiveList();
        }
    }
}
