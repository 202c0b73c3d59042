// Stand-in for the app's sign-in screen: the sign-in service is not rebuilt. A name field and a
// button store that user as signed in (LoginUtil); an empty name signs nobody in.
package com.priravan.shoppingguide.page.personal.login;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dataoke.shoppingguide.app12612.R;
import com.priravan.shoppingguide.ui.activity.base.BaseActivity;
import com.priravan.shoppingguide.util.common.LoginUtil;

public class UserLoginActivity extends BaseActivity {

    private EditText editUserName;

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_login;
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        ((TextView) findViewById(R.id.tv_title)).setText("Login");
        editUserName = (EditText) findViewById(R.id.edit_login_user_name);
        findViewById(R.id.linear_left_back).setOnClickListener(this);
        findViewById(R.id.btn_login).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_login:
                if (LoginUtil.login(this, editUserName.getText().toString())) {
                    finish();
                } else {
                    editUserName.setError("Enter a user name");
                }
                break;
            case R.id.linear_left_back:
                finish();
                break;
        }
    }
}
