/*
 * Base fragment that binds the shared title and back views from its layout and keeps the back
 * button hidden. It also shows a blocking loading dialog and wraps its context with
 * AbstractActivity's static lan on attach and on each resume.
 */
package com.pelmelia.mia2.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelmelia.mia2.R;
import com.pelmelia.mia2.util.LanguageUtils;

public class AbstractFragment extends Fragment {

    protected TextView mTitle;
    protected LinearLayout mBackward;
    private AlertDialog alertDialog;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mTitle = getView().findViewById(R.id.title);
        mBackward = getView().findViewById(R.id.backward);
        if(mBackward != null){
            // INVISIBLE hides the button but keeps its space in the layout.
            mBackward.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Builds a new dialog that cannot be cancelled by back or outside touches. Only the latest
     * dialog is kept in alertDialog, so pair each show with one dismiss.
     */
    public void showLoadingDialog() {
        alertDialog=new AlertDialog.Builder(getActivity(),R.style.dialog).create();//注意此处使用的是自定义样式
        alertDialog.setCancelable(false);
        alertDialog.show();
        // The custom loading layout replaces the dialog's content after it is shown.
        alertDialog.setContentView(R.layout.loading_alert);
        alertDialog.setCanceledOnTouchOutside(false);
    }

    public void dismissLoadingDialog() {
        if(alertDialog != null && alertDialog.isShowing()) {
            alertDialog.dismiss();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(LanguageUtils.attachBaseContext(context, AbstractActivity.lan));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-runs onAttach on every resume, so the context is rewrapped with the lan current at
        // that moment.
        onAttach(LanguageUtils.attachBaseContext(getContext(), AbstractActivity.lan));
    }
}
