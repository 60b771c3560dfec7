/*
 * Shows a QR code image fetched for a recipe. start puts the type and recipe id in the intent, and
 * initData reads them back. Only when the type is 1 and a recipe id is present does initData set
 * the label and call loadQrCode, whose callback loads the returned URL into iv_qr_code.
 */
package com.bridavo.doctor.ui.fastrecipe;

import android.app.Activity;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.example.sodoctor.R;
import com.bridavo.doctor.base.BaseActivity;
import com.bridavo.doctor.base.BaseResponse;
import com.bridavo.doctor.bean.recipe.MiniProgramQRCodeBean;

import com.bumptech.glide.Glide;
import app.common.ImageOptions;
import app.http.ApiCallback;
import app.net.api.ServiceHolder;

/**
 * 小程序二维码
 */
public class QrCodeShowActivity extends BaseActivity {
    @BindView(R.id.tv_name)
    public TextView tv_name;
    @BindView(R.id.iv_qr_code)
    public ImageView iv_qr_code;

    public int type;
    public long recipeId;

    public static void start(Activity context, int type, long recipeId) {
        Intent intent = new Intent(context, QrCodeShowActivity.class);
        intent.putExtra("key_type", type);
        intent.putExtra("key_recipe_id", recipeId);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_qr_code_show;
    }

    @Override
    public void initData() {
        // Missing extras default to type 1 and recipe id -1. A launch without a recipe id
        // therefore sets the label but never requests a code.
        type = getIntent().getIntExtra("key_type", 1);
        recipeId = getIntent().getLongExtra("key_recipe_id", -1);
        if (type == 1) {
            tv_name.setText("确认订单码");
            if (recipeId != -1) {
                loadQrCode();
            }
        }
    }

    public final void loadQrCode() {
        showDefaultLoading();
        // The recipe id is sent as a string, and the callback receives the activity's lifecycle.
        ServiceHolder.getPrimary().getMiniProgramQRCode(String.valueOf(recipeId)).enqueue(new ApiCallback<MiniProgramQRCodeBean>(getLifecycle()) {
            @Override
            public void onSuccess(BaseResponse<MiniProgramQRCodeBean> r) {
                dismissDialog();
                // An empty response only closes the loading dialog and leaves the image view
                // unchanged.
                if (r == null || r.getData() == null) {
                    return;
                }
                Glide.with(QrCodeShowActivity.this).load(r.getData().getUrl()).apply(ImageOptions.placeholder(R.drawable.ic_default)).into(iv_qr_code);
            }
        });
    }
}
