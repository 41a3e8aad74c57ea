/*
 * Shows the "more" screen: the title, the app's version name, a row that opens the disclaimer
 * page, and two buttons that switch the interface language between the EN and MO settings.
 * onActivityCreated looks up the views through the host activity and attaches their listeners.
 * changeLang restyles the two buttons and, when asked, applies the new locale, saves it under
 * "lan" in the "language" preferences, calls FlyApplication.clearData and restarts MainActivity in
 * a fresh task. The current language comes from the static AbstractActivity.lan, so a button acts
 * only when its language differs from it.
 */
package com.pelmelia.mia2.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelmelia.mia2.R;
import com.pelmelia.mia2.util.ConstantUtil;
import com.pelmelia.mia2.util.OtherUtil;
import com.pelmelia.mia2.widget.NoDoubleClickListener;

import java.util.Locale;

public class MoreFragment extends AbstractFragment {
    /**
     * Both buttons are assigned in onActivityCreated, and changeLang styles them, so changeLang
     * can only run after they are found.
     */
    TextView enBtn;
    TextView moBtn;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_more, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mTitle.setText(getString(R.string.title_more));

        // Views are looked up through the activity rather than the fragment's own view, which
        // works because the fragment layout is already attached when onActivityCreated runs.
        TextView tv = getActivity().findViewById(R.id.version_no);
        tv.setText(OtherUtil.getAppVersionName(getContext()));

        LinearLayout ll = getActivity().findViewById(R.id.declare);
        ll.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                Intent intent=new Intent(getActivity(), TemplateActivity.class);
                // TemplateActivity reads this "type" extra and shows the disclaimer title and text
                // for DECLARE.
                intent.putExtra("type", ConstantUtil.DECLARE);
                startActivity(intent);
            }
        });

        moBtn = getActivity().findViewById(R.id.mo_btn);
        enBtn = getActivity().findViewById(R.id.en_btn);
        // Only EN needs restyling at start, and needIntent is false so nothing restarts; with any
        // other value the buttons keep the styling from the layout.
        if (AbstractActivity.lan.equals(ConstantUtil.EN))
            changeLang(ConstantUtil.EN, false);

        enBtn.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Pressing the language already in use does nothing, so there is no needless
                // restart; the MO button below mirrors this.
                if (AbstractActivity.lan.equals(ConstantUtil.MO))
                    changeLang(ConstantUtil.EN, true);
            }
        });

        moBtn.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (AbstractActivity.lan.equals(ConstantUtil.EN))
                    changeLang(ConstantUtil.MO, true);
            }
        });

    }

    private void changeLang(String lan, boolean needIntent){
        // The else branch covers every value other than MO and styles EN as the selected one.
        if (lan == ConstantUtil.MO){
            moBtn.setBackground(getActivity().getResources().getDrawable(R.drawable.border_select));
            enBtn.setBackground(getActivity().getResources().getDrawable(R.drawable.border_none));
            moBtn.setTextColor(getActivity().getResources().getColor(R.color.white));
            enBtn.setTextColor(getActivity().getResources().getColor(R.color.colorPrimary));
        } else {
            enBtn.setBackground(getActivity().getResources().getDrawable(R.drawable.border_select));
            moBtn.setBackground(getActivity().getResources().getDrawable(R.drawable.border_none));
            enBtn.setTextColor(getActivity().getResources().getColor(R.color.white));
            moBtn.setTextColor(getActivity().getResources().getColor(R.color.colorPrimary));
        }

        if (needIntent){
            Resources resources = getResources();
            DisplayMetrics dm = resources.getDisplayMetrics();
            Configuration config = resources.getConfiguration();
            // EN maps to English and any other value to traditional Chinese.
            if(lan.equals(ConstantUtil.EN)) {
                config.setLocale(Locale.ENGLISH);
            }else{
                config.setLocale(Locale.TRADITIONAL_CHINESE);
            }
            // This applies the locale to this Resources object, so strings loaded afterwards,
            // including by the restarted screens, use it.
            resources.updateConfiguration(config, dm);
            SharedPreferences sharedPreferences = getActivity().getSharedPreferences("language", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            if(lan.equals(ConstantUtil.EN)){
                editor.putString("lan", ConstantUtil.EN);
            }else{
                editor.putString("lan", ConstantUtil.MO);
            }
            // commit writes synchronously, so the new language is stored before the restart below
            // reads it.
            editor.commit();
            FlyApplication.clearData();
            // The two flags clear the current task and start MainActivity as the root of a new
            // one, so every screen is rebuilt in the new language.
            Intent intent = new Intent(getActivity(), MainActivity.class);
            // 清除缓存，重新进入main页面
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK |
                    Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
    }
}
