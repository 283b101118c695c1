/*
 * Shows the app name with its installed version name, read from the package manager, and a back
 * button that pops the fragment.
 */
package com.calviren.elbevik.frament.userInfo;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calviren.elbevik.R;
import com.calviren.elbevik.frament.BaseFragment;

/**
 * 关于我们：应用名称和版本
 */
public class AboutUsFragment extends BaseFragment {

    private RelativeLayout rl_back;
    private TextView tv_version;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_about_us, container, false);
        rl_back = (RelativeLayout) view.findViewById(R.id.rl_back);
        tv_version = (TextView) view.findViewById(R.id.tv_version);
        // Stays empty if the package lookup throws; the stack trace is printed in that case.
        String version = "";
        try {
            // Looks up this app's own package with flags 0, so only basic package info is loaded.
            version = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // versionName may be null, in which case only the prefix "宝耳 " is shown.
        tv_version.setText("宝耳 " + (version == null ? "" : version));
        rl_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop();
            }
        });
        return view;
    }
}
