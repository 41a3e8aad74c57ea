/*
 * Shows a list of city names and returns the tapped one to the caller. Names come from the
 * FlyApplication.cityNameList cache when it is set. Otherwise they come from a request to
 * citynameUrl, whose result fills both the list and the cache.
 */
package com.pelmelia.mia2.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.pelmelia.mia2.R;
import com.pelmelia.mia2.adapter.StringArrayAdapter;
import com.pelmelia.mia2.bean.City;
import com.pelmelia.mia2.util.ConstantUtil;
import com.pelmelia.mia2.util.LogUtil;
import com.pelmelia.mia2.util.http.HttpCallBack;
import com.pelmelia.mia2.util.http.HttpUtil;

import java.util.ArrayList;
import java.util.List;

public class CityActivity extends AbstractActivity {
    ListView listView;
    StringArrayAdapter cityAdapter;

    String type;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_city_list);
        type = getIntent().getStringExtra("type");
        initView();
        loadData();
    }
    private void initView(){
        listView = findViewById(R.id.listview);
        listView.setDivider(null);
        // The adapter starts with no data; loadData fills it.
        cityAdapter = new StringArrayAdapter(this,null);
        listView.setAdapter(cityAdapter);
        listView.setOnItemClickListener(new ListView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(CityActivity.this, MainActivity.class);
                intent.putExtra("city_name",cityAdapter.getItem(position));
                // Result code 1 sends the chosen name back to the starting activity in the
                // "city_name" extra.
                CityActivity.this.setResult(1, intent);
                CityActivity.this.finish();
            }
        });
    }

    private void loadData(){
        // A list cached by an earlier successful request skips the network call.
        if(FlyApplication.cityNameList != null){
            cityAdapter.setData(FlyApplication.cityNameList);
            return;
        }
        try {
            // Repeats onCreate's MO-to-paramMo mapping in case "lang" still holds MO.
            if (param.get("lang").equals(ConstantUtil.MO)){
                param.put("lang",ConstantUtil.paramMo);
            }
            HttpUtil.getInstance().request(ConstantUtil.citynameUrl, param, new HttpCallBack<List<City>>() {
                @Override
                public void onSuccess(List<City> data) {
                    // Collects names in response order, so two City entries give a two-item list.
                    // The list is then stored both in the adapter and as the shared cache.
                    List<String> citynames = new ArrayList<>();
                    for(int i=0;i<data.size();i++){
                        citynames.add(data.get(i).getName());
                    }
                    cityAdapter.setData(citynames);
                    FlyApplication.cityNameList = citynames;
                }
                @Override
                public void onFail(String result) {
                    // On failure the list stays empty and no cache is set, so the next opening of
                    // this screen retries the request.
                    Toast.makeText(CityActivity.this.getBaseContext(), CityActivity.this.getResources().getString(R.string.network_error),Toast.LENGTH_LONG).show();
                    LogUtil.e("http fail");
                }
            });
        } catch (Exception e) {
            // Exceptions thrown while issuing the request are only printed; the list stays empty.
            e.printStackTrace();
        }
    }
}
