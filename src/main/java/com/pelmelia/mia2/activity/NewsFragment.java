package com.pelmelia.mia2.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.pelmelia.mia2.R;
import com.pelmelia.mia2.adapter.NewsAdapter;
import com.pelmelia.mia2.bean.News;
import com.pelmelia.mia2.util.ConstantUtil;
import com.pelmelia.mia2.util.LogUtil;
import com.pelmelia.mia2.util.http.HttpCallBack;
import com.pelmelia.mia2.util.http.HttpUtil;
import com.pelmelia.mia2.widget.NoDoubleScrollListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A paged news list: pull-to-refresh reloads page 0, and scrolling requests the next page.
 */
public class NewsFragment extends AbstractFragment {

    private RecyclerView lv;
    private NewsAdapter adapter;
    SwipeRefreshLayout refreshLayout;

    /**
     * page is the last page that came back non-empty. last_page is the next page already
     * requested, and goes back to page when a request fails. no_more becomes true once any
     * response is empty. A refresh starts all three over.
     */
    private int page = 0;
    private int last_page = 0;
    private boolean no_more = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_news, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mTitle.setText(getString(R.string.title_news));
        lv = getView().findViewById(R.id.list_view);
        adapter = new NewsAdapter(getActivity());
        getNewsData(page);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        lv.setLayoutManager(linearLayoutManager);
        lv.setAdapter(adapter);
        refreshLayout = getView().findViewById(R.id.swiperefreshlayout);
        refreshLayout.setRefreshing(false);
        refreshLayout.setColorSchemeResources(android.R.color.holo_blue_light,
                android.R.color.holo_red_light,  android.R.color.holo_orange_light);
        refreshLayout.setProgressBackgroundColorSchemeResource(android.R.color.white);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 0;
                last_page = 0;
                no_more = false;
                getNewsData(0);
                refreshLayout.setRefreshing(false);
            }
        });

        lv.addOnScrollListener(new NoDoubleScrollListener(){

            @Override
            public void NoDoubleScroll(RecyclerView recyclerView, int newState) {
                if (no_more)
                    return ;
                // The spinner is shown before the duplicate check, so a repeated scroll still
                // shows it until the answer hides it.
                refreshLayout.setRefreshing(true);
                // This skips a page that is already requested. For example, with page at 1 and
                // page 2 pending, further scrolls send nothing. last_page only moves when page
                // advances or a request fails.
                if (last_page == page + 1)
                    return ;
                last_page = page + 1;
                getNewsData(page + 1);

            }
        });
    }

    void getNewsData(final int load_page){
        try {
            Map<String, String> map = new HashMap<>();
            map.put("lang", AbstractActivity.lan);
            map.put("page", "" + load_page);
            // MO is sent to the server as ConstantUtil.paramMo. Other languages pass through
            // unchanged.
            if (map.get("lang").equals(ConstantUtil.MO))
                map.put("lang", ConstantUtil.paramMo);
            HttpUtil.getInstance().request(ConstantUtil.newsUrl, map, new HttpCallBack<List<News>>() {
                @Override
                public void onSuccess(List<News> data) {
                    refreshLayout.setRefreshing(false);
                    // An empty list stops all further paging, even when it answers a page 0
                    // refresh.
                    if (data.size() == 0){
                        no_more = true;
                        return ;
                    }
                    // Page 0 replaces the list and later pages append to it.
                    if (load_page > 0) {
                        adapter.addAll(data);
                    } else
                        adapter.setDataList(data);
                    // page advances only after a non-empty response.
                    page = load_page;
                }

                @Override
                public void onFail(String result) {
                    refreshLayout.setRefreshing(false);
                    // the failed page can be requested again
                    last_page = page;
                    if (!isAdded())
                        return ;
                    Toast.makeText(getContext(), getResources().getString(R.string.network_error), Toast.LENGTH_LONG).show();
                    LogUtil.e("http fail");
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
