/*
 * Shows a static text page chosen by the "type" extra: DECLARE gives the disclaimer and ABOUT_US
 * the about-us text, each an HTML string resource rendered into one TextView, with a matching
 * title.
 */
package com.pelmelia.mia2.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Html;
import android.widget.TextView;

import com.pelmelia.mia2.R;
import com.pelmelia.mia2.util.ConstantUtil;

public class TemplateActivity extends AbstractActivity {
    private String title;
    private String type;
    private TextView inf;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_template);

        Intent intent = getIntent();
        type = intent.getStringExtra("type");
        initView();
        // For any other type, title stays null and the text view keeps what the layout gives it.
        if (type.equals(ConstantUtil.DECLARE)){
            title = getResources().getString(R.string.title_disclaimer);
            inf.setText(Html.fromHtml(getResources().getString(R.string.disclaime_content)));
        }else if(type.equals(ConstantUtil.ABOUT_US)) {
            title = getResources().getString(R.string.title_about_us_s);
            inf.setText(Html.fromHtml(getResources().getString(R.string.about_mia_content)));
        }
        initTitleView(title);
        initBottomNavigation(4);
    }

    private void initView(){
        inf = findViewById(R.id.tem_inf);
    }
}
