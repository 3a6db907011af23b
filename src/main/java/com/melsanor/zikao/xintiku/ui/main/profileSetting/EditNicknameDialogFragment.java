/*
 * A dialog fragment lets the user edit their nickname. The save button checks the input, then
 * posts the nickname and user id as JSON. When the server answers "rs" = 1, the dialog switches to
 * a confirmation view and the new nickname is stored through AccountUtils. It also pushes the name
 * into an ObservableField handed in by setNickNameField, so bound UI elsewhere refreshes. The
 * Context captured in onAttach is what the network callback and the toasts use.
 */
package com.melsanor.zikao.xintiku.ui.main.profileSetting;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.ObservableField;
import androidx.fragment.app.DialogFragment;

import com.zenvetia.core.network.request.JsonPostBuilder;
import com.zenvetia.core.network.request.RequestBuilders;
import com.zenvetia.core.network.request.callback.PlainJsonObjectCallback;
import com.zenvetia.core.utils.AccountUtils;
import com.zenvetia.core.utils.AppUtils;
import com.zenvetia.core.utils.ToastUtils;
import com.melsanor.zikao.xintiku.R;

import okhttp3.Call;

import org.json.JSONObject;

public class EditNicknameDialogFragment extends DialogFragment implements View.OnClickListener {
    private TextView titleView;
    private EditText nicknameInput;
    private TextView cancelView;
    private View splitView;
    private TextView saveView;
    private TextView tipsView;
    /**
     * Set by both onAttach overloads. The asynchronous request callback reads it for toasts and
     * for AccountUtils, so it must be set before a save can run.
     */
    private Context context;

    /**
     * Optional. When nobody calls setNickNameField this stays null, and a successful save only
     * updates the stored account nickname.
     */
    private ObservableField<String> nickName;
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        // Only the cancel and save views are registered, in bindListeners. After a successful
        // save, showSuccessState replaces the save view's listener, so this switch no longer
        // handles it.
        switch (v.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_save:
                String nickname = nicknameInput.getText().toString();
                // validateNickname shows its own toast on failure, so an invalid name just stops
                // here with no request sent.
                boolean isValid = validateNickname(nickname);
                if (isValid) {
                    modifyNickname(nickname);
                }
                break;
        }
    }

    private void modifyNickname(final String nickname) {
        PlainJsonObjectCallback callback = new PlainJsonObjectCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.showToast(context, "网络连接异常");
            }

            @Override
            public void onResponse(JSONObject response, int id) {
                // A null response returns silently, with no toast and no state change.
                if (response == null) {
                    return;
                }

                // A missing "rs" field defaults to 0, so it counts as a failure just like any
                // other code except 1.
                int responseCode = response.optInt("rs", 0);
                if (responseCode == 1) {
                    showSuccessState();
                    // 更新用户昵称
                    AccountUtils.setNickName(context, nickname);
                    //设置数据绑定字段，更新UI
                    if (nickName != null) {
                        nickName.set(nickname);
                    }
                } else {
                    // Every non-success code reuses onError, so the user sees the same
                    // network-error toast as a real connection failure.
                    onError(null, null, 1);
                }
            }
        };
        JsonPostBuilder builder = RequestBuilders.newJsonBuilder();
        // Builds the request from the resolved URL path, a "nickName" field and the user id taken
        // from the context.
        builder.setResolvedUrl("/login/userManage/changeNickNameNew")
                .putObject("nickName", nickname)
                .addUserId(context);
        builder.build().execute(callback);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With a null parent the layout root's layout_* attributes are not applied.
        View view = inflater.inflate(R.layout.edit_nickname_dialog_1, null);
        // Clears the dialog window's background so only the inflated layout's own background
        // shows.
        setDialogTransparent();
        bindViews(view);
        bindListeners();
        return view;
    }

    private void setDialogTransparent() {
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawableResource(android.R.color.transparent);
            }
        }
    }

    private void bindViews(View view) {
        titleView = view.findViewById(R.id.tv_title);
        nicknameInput = view.findViewById(R.id.et_nickname);
        cancelView = view.findViewById(R.id.tv_cancel);
        splitView = view.findViewById(R.id.view_split);
        saveView = view.findViewById(R.id.tv_save);
        tipsView = view.findViewById(R.id.tv_tips);
    }

    private boolean validateNickname(String nickname) {
        if (TextUtils.isEmpty(nickname)) {
            ToastUtils.showToast(getContext(), context.getString(R.string.nickname_cannot_empty));
            return false;
        }

        // The emptiness check runs first, so AppUtils.isLegalNickname never sees an empty string.
        if (!AppUtils.isLegalNickname(nickname)) {
            ToastUtils.showToast(context, "昵称包含非法字符，请重新输入");
            return false;
        }

        return true;
    }


    private void bindListeners() {
        cancelView.setOnClickListener(this);
        saveView.setOnClickListener(this);
    }

    /**
     * The success view hides the input, cancel button, divider and tips. It turns the save button
     * into a confirm button whose only action is to dismiss.
     */
    private void showSuccessState() {
        nicknameInput.setVisibility(View.GONE);
        cancelView.setVisibility(View.GONE);
        splitView.setVisibility(View.GONE);
        tipsView.setVisibility(View.GONE);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        titleView.setText("昵称已修改成功");
        saveView.setText("确认");
        saveView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

    }

    /**
     * Call this before showing the dialog, or the shared field is not updated on success.
     */
    public void setNickNameField(ObservableField<String> nickName) {
        this.nickName = nickName;
    }

    /**
     * androidx Fragment.onAttach(Context) calls this deprecated overload when the host is an
     * activity, so both store the same value.
     */
    @Override
    public void onAttach(Activity context) {
        super.onAttach(context);
        this.context = context;
    }


}
