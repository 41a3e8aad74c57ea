/*
 * Builds the home tab once its activity exists. It wires the banner's image loader, the hot-news
 * list, two search buttons and four web-page buttons, and then requests the banner images and the
 * news. Both search buttons read the same text field and open the departure or arrival list with
 * that text. Each web button opens WebActivity with a title and the page URL followed by the
 * request language. The two requests share one lang parameter and fill their views independently;
 * a failed request shows a toast unless the fragment has been detached by then.
 */
package com.pelmelia.mia2.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import com.pelmelia.mia2.R;
import com.pelmelia.mia2.adapter.GlideImageLoader;
import com.pelmelia.mia2.adapter.HomeNewsAdapter;
import com.pelmelia.mia2.bean.HomeNews;
import com.pelmelia.mia2.util.ConstantUtil;
import com.pelmelia.mia2.util.LogUtil;
import com.pelmelia.mia2.util.http.HttpCallBack;
import com.pelmelia.mia2.util.http.HttpUtil;
import com.pelmelia.mia2.widget.NoDoubleClickListener;
import com.youth.banner.Banner;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Home tab: the ad banner, the flight search, the airport service pages and the hot news.
 */
public class HomeFragment extends AbstractFragment {
    private Banner banner;
    private HomeNewsAdapter newsAdapter;
    private EditText searchView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        return inflater.inflate(R.layout.fragment_home, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // getView returns the view built in onCreateView, so it is non-null at this point.
        View view = getView();
        banner = view.findViewById(R.id.banner);
        banner.setImageLoader(new GlideImageLoader());
        ListView newsList = view.findViewById(R.id.list_view_news);
        // The adapter starts with null data, so the list has no rows until the news answer
        // arrives.
        newsAdapter = new HomeNewsAdapter(getActivity(), null);
        newsList.setAdapter(newsAdapter);
        newsList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                Intent intent = new Intent(getActivity(), NewsDetailActivity.class);
                // position indexes the adapter's current data, which is the same list the tapped
                // row was drawn from.
                intent.putExtra("news_id", newsAdapter.getItem(position).getNews_id());
                startActivity(intent);
            }
        });
        searchView = view.findViewById(R.id.search_view);
        // Both buttons get the same handler and differ only in the activity they open.
        initSearch(view.findViewById(R.id.ic_dep_btn), FlightDepActivity.class);
        initSearch(view.findViewById(R.id.ic_arr_btn), FlightArrActivity.class);
        initWeb(view.findViewById(R.id.facilities), R.string.facilities, ConstantUtil.facilitiesUrl);
        initWeb(view.findViewById(R.id.transportation), R.string.transportation, ConstantUtil.transportationUrl);
        initWeb(view.findViewById(R.id.vterminal), R.string.vterminal, ConstantUtil.vterminalUrl);
        initWeb(view.findViewById(R.id.passenger_guide), R.string.passenger_guide, ConstantUtil.passengerGuideUrl);
        // The requests go out last, after every view they fill has been set up.
        loadData();
    }

    private void initSearch(View btn, final Class<?> flightActivity) {
        btn.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                Intent intent = new Intent(getActivity(), flightActivity);
                String content = searchView.getText().toString().trim();
                // Without text the plain list opens; FlightActivity.initHomeSearch reads "content".
                if (!content.isEmpty()) {
                    intent.putExtra("content", content);
                }
                startActivity(intent);
            }
        });
    }

    private void initWeb(View btn, final int title, final String url) {
        btn.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                Intent intent = new Intent(getActivity(), WebActivity.class);
                intent.putExtra("title", getString(title));
                // The language is appended directly to url with nothing in between, so each URL
                // constant must end exactly where the language value belongs.
                intent.putExtra("url", url + requestLang());
                startActivity(intent);
            }
        });
    }

    /** The request form of the language: ConstantUtil.MO is sent as ConstantUtil.paramMo. */
    private String requestLang() {
        // Any other value, for example ConstantUtil.EN, is sent unchanged.
        return AbstractActivity.lan.equals(ConstantUtil.MO) ? ConstantUtil.paramMo : AbstractActivity.lan;
    }

    private void loadData() {
        Map<String, String> param = new HashMap<>();
        // One map serves both requests, so the banner and the news arrive in the same language.
        param.put("lang", requestLang());
        HttpUtil.getInstance().request(ConstantUtil.bannerUrl, param, new HttpCallBack<List<String>>() {
            @Override
            public void onSuccess(List<String> images) {
                // setImages comes before start so that the banner is built from the images just
                // received.
                banner.setImages(images);
                banner.start();
            }

            @Override
            public void onFail(String msg) {
                // Each request can fail on its own, so if both fail, two toasts are shown.
                showNetworkError();
            }
        });
        HttpUtil.getInstance().request(ConstantUtil.homeNewsUrl, param, new HttpCallBack<List<HomeNews>>() {
            @Override
            public void onSuccess(List<HomeNews> data) {
                // setData replaces the rows, and later item clicks read from this new list.
                newsAdapter.setData(data);
            }

            @Override
            public void onFail(String msg) {
                showNetworkError();
            }
        });
    }

    private void showNetworkError() {
        // An answer can arrive after the fragment has been detached, and getResources would fail
        // then, so nothing is shown.
        if (!isAdded()) {
            return;
        }
        Toast.makeText(getActivity(), getResources().getString(R.string.network_error), Toast.LENGTH_LONG).show();
        LogUtil.e("http fail");
    }
}
