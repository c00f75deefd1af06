/*
 * Shows a real-name verification form with a name field and an ID-number field, and submits them
 * through UserNetwork. initView runs first: it looks up the views by resource name, wires the
 * title bar's back action and the confirm button, and then calls updateViewForBind, which fills
 * and locks the form when the cached account is already verified. A successful submission sets
 * idcard_status to 1 on both the stored user and the user cached by AccountInfoView, then returns
 * to the home view.
 */
package com.branefen.sdk.user.view;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSONObject;
import com.branefen.sdk.callback.OnMultiClickListener;
import com.branefen.sdk.common.bean.XUser;
import com.branefen.sdk.common.manager.UserManager;
import com.branefen.sdk.common.network.NetWorkManager;
import com.branefen.sdk.common.sdk.GameSDKListener;
import com.branefen.sdk.common.utils.CheckUtil;
import com.branefen.sdk.common.utils.ViewUtil;
import com.branefen.sdk.common.views.CommonTitleBar;
import com.branefen.sdk.common.views.LoadingDialog;
import com.branefen.sdk.user.network.UserNetwork;

public class RealNameView extends IViewWrapper {

    private EditText edtName;
    private EditText edtId;
    private Button btnConfirm;
    private LinearLayout lyId;
    private LinearLayout lyName;
    private CommonTitleBar titleBar;

    @Override
    public String getLayoutName() {
        return "x_fragment_realname";
    }

    public RealNameView(Context context) {
        super(context);
    }

    @Override
    public void initView() {
        maxLayout();
        edtName = (EditText) findViewByName("edt_realname");
        edtId = (EditText) findViewByName("edt_idnumber");
        btnConfirm = (Button) findViewByName("btn_confirm");
        lyId = (LinearLayout) findViewByName("ly_id");
        lyName = (LinearLayout) findViewByName("ly_name");
        findViewByName("rl_sfz").setEnabled(false);
        titleBar = (CommonTitleBar) findViewByName("title_bar");
        titleBar.setTitle(getString("real_name"));
        titleBar.setLeftOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                finish();
            }
        });
        // The confirm button's enabled state is tied to both input fields through ViewUtil, and
        // each field controls the visibility of its own delete icon.
        ViewUtil.bindButtonEnable(btnConfirm,edtName,edtId);
        ViewUtil.bindFocusVisible(edtName,findViewByName("iv_delete_name"));
        ViewUtil.bindFocusVisible(edtId,findViewByName("iv_delete_id"));
        btnConfirm.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                realName();
            }
        });
        // This runs last so that every view lookup above is done before the cached user's data is
        // written into the fields.
        updateViewForBind();
    }

    /**
     * Input is checked locally before any network call. The trimmed name must be 2 to 10
     * characters long: "Li" passes with length 2, while "A" or an 11-character name shows
     * xf_tip_name_error and returns. The trimmed ID must then pass CheckUtil.is18ByteIdCard.
     */
    private void realName(){
        final String name = edtName.getText().toString().trim();
        final String id = edtId.getText().toString().trim();

        if (!(name.length() >= 2 && name.length() <= 10)){
            showToast(getString("xf_tip_name_error"));
            return;
        }
        if (!CheckUtil.is18ByteIdCard(id)){
            showToast(getString("xf_tip_idcard_error"));
            return;
        }

        // The dialog is held in a final local so both callbacks can dismiss it, and each callback
        // null-checks it before calling dismiss.
        final LoadingDialog loadingDialog = showLoading(getString("xf_tip_request"));

        NetWorkManager.getInstance().setTag("realname");
        UserNetwork.getInstance().realName(id, name, new GameSDKListener() {
            @Override
            public void onSuc(JSONObject data, String msg) {
                if(loadingDialog!=null) loadingDialog.dismiss();

                // The user in UserManager is changed and saved so the status persists. The
                // AccountInfoView cached copy also gets status 1 and the name and ID that were
                // entered, and then the cache reference is set to null.
                XUser user = UserManager.getInstance().getUser();
                user.setIdcard_status(1);
                UserManager.getInstance().saveUser(user);
                XUser userCache = AccountInfoView.getUserCache();
                userCache.setIdcard_status(1);
                userCache.setIdcard_info(new XUser.IdentityInfo(name,id));
                AccountInfoView.setUserCache(null);
                showToast(msg);
                goHome();
            }

            @Override
            public void onFail(String msg, int code) {
                if(loadingDialog!=null) loadingDialog.dismiss();
                showToast(msg);
            }
        });
    }

    /**
     * The form changes only when the cached user reports isRealName. The stored name and card
     * number are shown when identity info is present. The fields and their containers are
     * disabled, and the confirm button is set to GONE, so realName can no longer be triggered from
     * this view.
     */
    private void updateViewForBind(){
        XUser user = AccountInfoView.getUserCache();
        if (user.isRealName()){
            XUser.IdentityInfo identityInfo = user.getIdCardInfo();
            if (identityInfo != null){
                edtName.setText(identityInfo.getReal_name());
                edtId.setText(identityInfo.getCard_no());
            }
            lyName.setEnabled(false);
            lyId.setEnabled(false);
            edtId.setEnabled(false);
            edtName.setEnabled(false);
            btnConfirm.setVisibility(View.GONE);
        }
    }

    /**
     * Returns a copy of allText with every character from index length onward replaced by '*', so
     * ("abcdef", 2) gives "ab****". Text that is null or no longer than length yields an empty
     * string, so ("ab", 2) returns "".
     */
    private String hideTextAfter(String allText,int length){
        String result = "";
        if (allText != null && allText.length() >= length + 1){
            char[] chars = allText.toCharArray();
            for (int i = 0; i < chars.length; i++){
                if (i >= length){
                    chars[i] = '*';
                }
            }
            result = new String(chars);
        }
        return result;
    }
}
