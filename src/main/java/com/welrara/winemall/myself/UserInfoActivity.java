/*
 * Lets the user change the avatar and nickname, and opens the password and phone screens. Avatar:
 * a single-image picker returns through onActivityResult, the chosen path goes to the presenter's
 * uploadImage, and the reply arrives at loadDataSuccess with the new URL. Nickname: the trimmed
 * text goes to modifyUserName, and the reply arrives at submitDataSuccess. Both success paths
 * update the shared userInfoTo, save it and rebuild the presenter through saveUserInfo.
 */
package com.welrara.winemall.myself;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.makeramen.roundedimageview.RoundedImageView;
import com.welrara.applibrary.base.BaseActivity;
import com.welrara.applibrary.base.photopick.SelectModel;
import com.welrara.applibrary.base.photopick.intent.PhotoPickerIntent;
import com.welrara.winemall.R;
import com.welrara.winemall.myself.presenter.UserInfoPresenter;

/**
 * 个人资料：修改头像、昵称，进入修改密码、修改手机号
 */
public class UserInfoActivity extends BaseActivity {
    /**
     * 选择头像的请求码（选择图片的结果在 "select_result"）
     */
    private static final int REQUEST_SELECT_IMAGE = 10;

    @BindView(R.id.user_img)
    RoundedImageView userImg;
    @BindView(R.id.user_name)
    EditText userName;
    private UserInfoPresenter presenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_info);
        ButterKnife.bind(this);
        setTitleName("个人资料");
        // The presenter must exist before any click can reach it; setView then fills the screen
        // from userInfoTo, which the base activity holds.
        presenter = new UserInfoPresenter(this);
        setView();
    }

    private void setView() {
        displayImage(userImg, userInfoTo.getHead_url(), R.drawable.default_user_icon);
        userName.setText(userInfoTo.getUsername());
    }

    @OnClick({R.id.user_img_layout, R.id.save_name, R.id.modify_password_layout, R.id.modify_phone_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.user_img_layout://选一张图片作头像
                PhotoPickerIntent intent = new PhotoPickerIntent(appContext);
                intent.setSelectModel(SelectModel.SINGLE);
                intent.setShowCarema(true);
                intent.setMaxTotal(1);
                startActivityForResult(intent, REQUEST_SELECT_IMAGE);
                goToAnimation(1);
                break;
            case R.id.save_name://修改昵称
                // Trimming makes an all-space name count as empty: "  " shows the prompt and sends
                // nothing, while " Tom " is sent as "Tom".
                if (TextUtils.isEmpty(userName.getText().toString().trim())) {
                    showMessage("请输入昵称");
                } else {
                    presenter.modifyUserName(userName.getText().toString().trim());
                }
                break;
            case R.id.modify_password_layout:
                startActivity(new Intent(appContext, ModifyPasswordActivity.class));
                goToAnimation(1);
                break;
            case R.id.modify_phone_layout:
                startActivity(new Intent(appContext, ModifyPhoneActivity.class));
                goToAnimation(1);
                break;
            default:
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick (resultCode not RESULT_OK) or any other request code is ignored, so
        // data is only read when the picker returned a result.
        if (requestCode == REQUEST_SELECT_IMAGE && resultCode == RESULT_OK) {
            // 单选，只有一张
            presenter.uploadImage(data.getStringArrayListExtra("select_result").get(0));
        }
    }

    /**
     * 头像修改成功，data 为新头像地址
     */
    @Override
    public void loadDataSuccess(Object data) {
        String url = (String) data;
        // The avatar is redrawn from the URL in the reply rather than from the local file that was
        // picked.
        displayImage(userImg, url, R.drawable.default_user_icon);
        userInfoTo.setHead_url(url);
        saveUserInfo();
        showMessage("修改头像成功");
    }

    /**
     * 昵称修改成功，data 为新昵称
     */
    @Override
    protected void submitDataSuccess(Object data) {
        String name = (String) data;
        // The box is reset to the name in the reply, not to what was typed.
        userName.setText(name);
        userInfoTo.setUsername(name);
        saveUserInfo();
        showMessage("修改昵称成功");
    }

    /**
     * 保存修改后的用户信息。presenter 每次修改都带上另一项（取自它创建时读到的用户信息），
     * 所以换一个新的 presenter 读取刚保存的信息，免得再改昵称时发回旧头像。
     */
    private void saveUserInfo() {
        userInfoHelp.saveUserInfo(userInfoTo);
        presenter = new UserInfoPresenter(this);
    }
}
