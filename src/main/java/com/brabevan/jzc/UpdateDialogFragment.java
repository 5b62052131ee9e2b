package com.brabevan.jzc;

import android.app.DialogFragment;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class UpdateDialogFragment extends DialogFragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Back and outside taps cannot close the dialog; only the negative button dismisses it.
        setCancelable(false);
        // 透明背景
        getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // 去掉标题栏
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.dialog_update_view, container, false);
        view.findViewById(R.id.negativeButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 记录今天已拒绝更新
                // The key is the day's date in a fixed locale, so each day gets its own refusal
                // flag in the same format.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINESE);
                String today = sdf.format(new Date());
                SPUtils.setBoolean(getActivity(), today, true);
                dismiss();
            }
        });
        view.findViewById(R.id.positiveButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 打开应用宝下载页
                Uri uri = Uri.parse("https://a.app.qq.com/o/simple.jsp?pkgname=com.brabevan.zpc");
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                // This does not dismiss, so the dialog is still shown when the user returns.
                startActivity(intent);
            }
        });
        return view;
    }
}
