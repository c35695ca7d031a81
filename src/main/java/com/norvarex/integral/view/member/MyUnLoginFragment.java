/*
 * Inflates a two-button panel whose buttons open the login screen or the mobile registration
 * screen. onCreateView inflates the layout and passes it to init, which makes this fragment the
 * click listener of both buttons; onClick then picks the activity to start from the clicked view's
 * id.
 */
package com.norvarex.integral.view.member;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.norvarex.integral.R;
import com.norvarex.integral.global.BaseFragment;

public class MyUnLoginFragment extends BaseFragment implements View.OnClickListener {

    private Button btnLogin;
    private Button btnReg;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.member_myinfo_unlogin, container, false);
        init(view);
        return view;
    }

    private void init(View view) {
        btnLogin = (Button)view.findViewById(R.id.btn_member_login);
        btnLogin.setOnClickListener(this);
        btnReg = (Button)view.findViewById(R.id.btn_member_reg);
        btnReg.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the two buttons registered in init reach this method, and any other id falls
        // through both branches without effect.
        if (R.id.btn_member_login == v.getId()) {
            startActivity(new Intent(getActivity(), LoginActivity.class));
        } else if (R.id.btn_member_reg == v.getId()) {
            startActivity(new Intent(getActivity(), MobileRegActivity.class));
        }
    }
}
