/*
 * Turns IM custom messages into chat item views. onDraw takes the JSON payload from either the
 * history record or the live message, then reads its "cmd" string and a flattened "data" string.
 * It picks a layout for each command and hands the richer cards to createMdRecordView,
 * createZhuiWenView and createDiagnosisView. The finished view is sized to full width and added to
 * the parent item group; an unknown command or a null view adds nothing. Some cards forward parsed
 * data to the optional actionListener on click, and any exception while drawing is logged, leaving
 * the message without custom content.
 */
package com.bridavo.doctor.ui.msg.custom;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.example.sodoctor.R;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.luck.picture.lib.tools.ScreenUtils;
import com.tencent.imsdk.v2.V2TIMCustomElem;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.ICustomMessageViewGroup;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.IOnCustomMessageDrawListener;
import com.tencent.qcloud.tim.uikit.modules.message.HistoryMessageBean;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.bridavo.doctor.bean.ask.AskOrderListBean;
import com.bridavo.doctor.bean.ask.CustomCmd;
import com.bridavo.doctor.bean.main.DiagnosisType;
import com.bridavo.doctor.bean.msg.CommentMsgInfo;
import com.bridavo.doctor.bean.msg.ImgBean;
import com.bridavo.doctor.bean.msg.MdRecordMsgInfo;
import com.bridavo.doctor.bean.msg.PushProject;
import com.bridavo.doctor.bean.msg.RecipeMsgInfo;
import com.bridavo.doctor.bean.msg.ZhuiWenBeanMsg;
import com.bridavo.doctor.ui.msg.adapter.ImgAdapter;
import com.bridavo.doctor.ui.recipe.RecipeDetailActivity;
import com.bridavo.doctor.widget.RoundImageView;
import com.bridavo.doctor.widget.ratingbar.AndRatingBar;

import app.base.core.format.DateUtils;
import app.ui.msg.custom.CommentCallback;
import app.common.DebugLog;
import app.common.ImageOptions;
import app.common.JacksonUtils;
import app.common.MoneyFormatUtils;
import app.common.PictureSelectorHelper;

import com.blankj.utilcode.util.GsonUtils;

import java.util.ArrayList;
import java.util.List;

public class CustomMessageDraw implements IOnCustomMessageDrawListener {
    public Context context;
    public LayoutInflater inflater;
    /**
     * Null until setActionListener is called; it is read only when a click fires, so clicks made
     * while it is unset are dropped silently.
     */
    public CommentCallback actionListener;

    /**
     * The inflater comes from the same context; open_recipel cards cast this context to Activity,
     * so it must be one for those cards to be added.
     */
    public CustomMessageDraw(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    public void setActionListener(CommentCallback actionListener) {
        this.actionListener = actionListener;
    }

    @Override
    public void onDraw(ICustomMessageViewGroup parent, MessageInfo msgInfo) {
        if (msgInfo == null) {
            return;
        }
        HistoryMessageBean history = msgInfo.getHistoryMessageBean();
        V2TIMMessage current = msgInfo.getTimMessage();
        // With neither source present there is no payload to parse.
        if (history == null && current == null) {
            return;
        }
        try {
            String value;
            if (history != null) {
                // History records nest the payload as a string under the message body content,
                // while live messages carry raw bytes in the custom element.
                value = history.getMsgBody().getMsgContent().getData();
            } else {
                // 历史消息和当前消息的 schema 不一样需要注意
                V2TIMCustomElem elem = current.getCustomElem();
                // new String(byte[]) decodes with the platform default charset.
                value = new String(elem.getData());
            }
            DebugLog.log("SONG", "IM custom msg:" + value);
            CustomCmd<String> cmd = new CustomCmd<>();
            // The payload must be a top-level JSON object; malformed JSON or a non-object throws
            // and lands in the outer catch, so nothing is drawn.
            JsonObject jsonObject = JsonParser.parseString(value).getAsJsonObject();
            // A missing "cmd" key makes get return null, so this throws into the outer catch.
            String cmdName = jsonObject.get("cmd").getAsString();
            JsonElement dataElement = jsonObject.get("data");
            // data is normalised to a string: a primitive keeps its text, an object is
            // re-serialised to JSON, and an array, JSON null or missing key leave it empty. For
            // example, {"cmd":"md_record","data":{"type":2}} yields data "{\"type\":2}".
            String data = "";
            if (dataElement != null) {
                if (dataElement.isJsonPrimitive()) {
                    data = dataElement.getAsString();
                } else if (dataElement.isJsonObject()) {
                    data = dataElement.getAsJsonObject().toString();
                }
            }
            cmd.setCmd(cmdName);
            cmd.setData(data);
            View view = null;
            // A command with no case here leaves view null, so the message gets no custom content.
            switch (cmd.getCmd()) {
                case "confirm_doctor_phone_no":
                    view = inflater.inflate(R.layout.msg_layout_user_phone, null);
                    TextView tvUserPhone = view.findViewById(R.id.tv_user_phone);
                    tvUserPhone.setText(data);
                    break;
                case "start_diagnosis": //开始问诊
                    view = inflater.inflate(R.layout.msg_layout_start_diagnosis, null);
                    break;
                case "finish_follow_up": //追问结束
                    view = inflater.inflate(R.layout.msg_layout_end_diagnosis, null);
                    TextView tvTipContent = view.findViewById(R.id.tv_tip_content);
                    // data supplies the prefix that goes in front of the fixed suffix text.
                    tvTipContent.setText(String.format("%s结束问诊", cmd.getData()));
                    break;
                case "end_diagnosis": //结束问诊
                    view = inflater.inflate(R.layout.msg_layout_end_diagnosis, null);
                    break;
                case "md_record":
                    view = createMdRecordView(cmd);
                    break;
                case "comment_tip":
                    view = inflater.inflate(R.layout.msg_layout_comment_tip, null);
                    TextView tvDoComment = view.findViewById(R.id.tv_content);
                    tvDoComment.setOnClickListener(v -> {

                    });
                    break;
                case "push_order_code":
                    view = inflater.inflate(R.layout.msg_layout_push_order_code, null);
                    LinearLayout layoutContainer = view.findViewById(R.id.layout_container);
                    TextView tvSubject = view.findViewById(R.id.tv_subject);
                    TextView tvPrice = view.findViewById(R.id.tv_price);
                    TextView tvDesc = view.findViewById(R.id.tv_desc);
                    RoundImageView ivHeadIcon = view.findViewById(R.id.iv_head_icon);
                    TextView tvUserName = view.findViewById(R.id.tv_user_name);
                    TextView tvPosition = view.findViewById(R.id.tv_position);
                    TextView tvCreateTime = view.findViewById(R.id.tv_create_time);
                    // data must deserialize into PushProject; a parse failure or null result
                    // throws into the outer catch.
                    PushProject item = JacksonUtils.parse(cmd.getData(), PushProject.class);
                    tvSubject.setText(item.getProjectName());
                    // The three costs are summed and divided by 100 before formatting. For
                    // example, 1500 + 2000 + 500 = 4000, which becomes 40.0 and is shown with a ¥
                    // prefix.
                    tvPrice.setText(String.format("¥%1$s", MoneyFormatUtils.formatTwoDecimals((item.getTestCost()
                            + item.getSampleCost() + item.getAppraisalCost()) / 100d)));
                    tvDesc.setText(item.getProjectDesc());
                    tvUserName.setText(item.getDoctorName());
                    tvPosition.setText(item.getDoctorTitle());
                    tvCreateTime.setText(String.format("%1$s推送了精准用药分析服务", DateUtils.formatDateTime(item.getPushTime(), true)));
                    Glide.with(context).load(item.getHeadImg()).apply(ImageOptions.avatarOptions()).into(ivHeadIcon);
                    break;
                case "do_comment":
                    view = inflater.inflate(R.layout.msg_layout_comment_content, null);
                    TextView tvCommentDesc = view.findViewById(R.id.tv_comment_desc);
                    AndRatingBar ratingBar = view.findViewById(R.id.rating_bar);
                    // The whole card is clickable and forwards the parsed comment info; the rating
                    // bar shows the info's max progress value.
                    CommentMsgInfo commentInfo = new Gson().fromJson(cmd.getData(), CommentMsgInfo.class);
                    ratingBar.setProgress(commentInfo.getMaxProgress());
                    view.setOnClickListener(v -> {
                        notifyCommentClick(commentInfo, v);
                    });
                    break;
                case "zhui_wen_tip": //追问提示
                    view = inflater.inflate(R.layout.msg_layout_zhui_wen_tip, null);
                    break;
                case "push_use_drug": //推送精准用药
                    view = inflater.inflate(R.layout.msg_layout_push_use_drug, null);
                    try {
                        // data is split on commas: the first part is the title and the second is
                        // sent on click. For example, "Drug A,detail" shows "Drug A" and sends
                        // "detail".
                        String[] dataList = cmd.getData().split(",");
                        TextView tvBodyTitle = view.findViewById(R.id.msg_body_title);
                        LinearLayout layoutView = view.findViewById(R.id.layout_view);
                        tvBodyTitle.setText(dataList[0]);
                        layoutView.setOnClickListener(v -> {
                            notifyUseDrug(dataList, v);
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case "zhui_wen": //追问
                    view = createZhuiWenView(cmd, msgInfo);
                    break;
                case "diagnosis_content": //问诊信息
                    view = createDiagnosisView(cmd, msgInfo);
                    break;
                case "doctor_qrcode"://二维码
                    view = inflater.inflate(R.layout.msg_layout_doctor_qrcode, null);
                    break;
                case "open_recipel":
                    view = inflater.inflate(R.layout.msg_layout_recipe, null);
                    TextView tvRecipeDesc = view.findViewById(R.id.tv_desc);
                    String recipeData = cmd.getData();
                    // With empty data the card is still shown, but with the layout's default text
                    // and no click handler.
                    if (!TextUtils.isEmpty(recipeData)) {
                        RecipeMsgInfo recipeInfo = new Gson().fromJson(recipeData, RecipeMsgInfo.class);
                        tvRecipeDesc.setText(recipeInfo.getDiseasesName());
                        // A non-Activity context throws ClassCastException here, which the outer
                        // catch logs, and the card is not added.
                        Activity activity = (Activity) context;
                        view.setOnClickListener(l -> RecipeDetailActivity.Companion.start(activity, String.valueOf(recipeInfo.getSheetId())));
                    }
                    break;
            }
            if (view == null) {
                return;
            }
            // The item is given full width and wrap-content height, because the view was inflated
            // without a parent and so has no layout params of its own.
            view.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
            //添加自定义布局到整个消息 item 布局
            parent.addMessageItemView(view);
        } catch (Exception e) {
            DebugLog.log("SONG", "on draw custom msg:" + e.getMessage());
        }
    }

    private void notifyCommentClick(CommentMsgInfo info, View view) {
        // Only a registered listener receives the comment info.
        if (actionListener != null) {
            actionListener.onCommentReceived(info);
        }
    }

    private void notifyUseDrug(String[] data, View v) {
        // Fewer than two comma-separated parts means there is no text to send, so the click does
        // nothing.
        if (actionListener != null && data.length > 1) {
            actionListener.onCommentText(data[1]);
        }
    }

    @SuppressLint("SetTextI18n")
    public final View createDiagnosisView(CustomCmd<String> cmd, MessageInfo msgInfo) {
        View view = inflater.inflate(R.layout.msg_layout_diagnosis_content, null);
        String data = cmd.getData();
        if (!TextUtils.isEmpty(data)) {
            AskOrderListBean item = GsonUtils.fromJson(data, AskOrderListBean.class);
            TextView tvPatient = view.findViewById(R.id.tv_patient);
            TextView tvOrz = view.findViewById(R.id.tv_orz);
            TextView tvAskType = view.findViewById(R.id.tv_ask_type);
            TextView tvDiagnosisDetail = view.findViewById(R.id.tv_diagnosis_detail);
            TextView tvOpenClose = view.findViewById(R.id.tv_open_close);
            LinearLayout llImgContainer = view.findViewById(R.id.ll_img_container);
            RecyclerView rvImgList = view.findViewById(R.id.rv_img_list);
            // The image section starts collapsed; the toggle below opens it.
            llImgContainer.setVisibility(View.GONE);

            ImgAdapter adapter = new ImgAdapter();
            rvImgList.setNestedScrollingEnabled(false);
            rvImgList.setLayoutManager(new GridLayoutManager(context, 3));
            rvImgList.addItemDecoration(new GridSpacingItemDecoration(3, ScreenUtils.dip2px(context, 5), false));
            rvImgList.setAdapter(adapter);
            tvPatient.setText("就诊人：" + item.getPatientName());
            // Only hasTag 1 counts as yes, and the disease name is appended in brackets when
            // present. For example, hasTag 1 with name "Flu" gives the "yes (Flu)" form, and any
            // other value gives no.
            if (item.getHasTag() == 1) {
                if (TextUtils.isEmpty(item.getDiseaseName())) {
                    tvOrz.setText("是否到院：是");
                } else {
                    tvOrz.setText("是否到院：是(" + item.getDiseaseName() + ")");
                }
            } else {
                tvOrz.setText("是否到院：否");
            }
            tvDiagnosisDetail.setText("就诊详情：" + item.getAskDetail());
            tvAskType.setText(DiagnosisType.getName(item.getAskType()));
            List<String> imageList = item.getImageList();
            List<ImgBean> imgBeans = new ArrayList<>();
            // A null image list throws here; the exception escapes to onDraw's catch and the card
            // is dropped.
            for (String s : imageList) {
                ImgBean imgBean = new ImgBean();
                imgBean.setUrl(s);
                imgBeans.add(imgBean);
            }
            adapter.setNewData(imgBeans);
            // Unlike the follow-up card, the toggle is shown even when there are no images.
            tvOpenClose.setVisibility(View.VISIBLE);
            adapter.setOnItemChildClickListener((adapter1, v, position) -> {
                if (v.getId() == R.id.iv_img) {
                    // The preview gets the original URL list, and positions line up because
                    // imgBeans was built in the same order.
                    PictureSelectorHelper.previewImages(position, imageList);
                }
            });
            DebugLog.log("SONG", data);
            // Collapsing hides the images and clamps the detail to one ellipsized line; expanding
            // shows the images and removes the line limit.
            tvOpenClose.setOnClickListener(v -> {
                if (llImgContainer.getVisibility() == View.VISIBLE) {
                    llImgContainer.setVisibility(View.GONE);
                    tvDiagnosisDetail.setMaxLines(1);
                    tvDiagnosisDetail.setEllipsize(TextUtils.TruncateAt.END);
                    tvOpenClose.setText("展开");
                } else {
                    llImgContainer.setVisibility(View.VISIBLE);
                    tvDiagnosisDetail.setMaxLines(Integer.MAX_VALUE);
                    tvOpenClose.setText("收起");
                }
            });
        }
        return view;
    }

    @SuppressLint("SetTextI18n")
    public final View createMdRecordView(CustomCmd<String> cmd) {
        String data = cmd.getData();
        View view = null;
        if (!TextUtils.isEmpty(data)) {
            MdRecordMsgInfo info = new Gson().fromJson(data, MdRecordMsgInfo.class);
            view = inflater.inflate(R.layout.msg_layout_md_record, null);
            LinearLayout llDocContent = view.findViewById(R.id.ll_doc_content);
            TextView tvTitle = view.findViewById(R.id.tv_title);
            TextView tvNameGenderAge = view.findViewById(R.id.tv_name_gender_age);
            TextView tvOrz = view.findViewById(R.id.tv_orz);
            TextView tvDetail = view.findViewById(R.id.tv_detail);
            TextView tvHasRecipe = view.findViewById(R.id.tv_has_recipe);
            TextView tvDiagnosisDate = view.findViewById(R.id.tv_diagnosis_date);

            // Type 2 gets the basic-health-information title; type 1 and any other value share the
            // medical-record title.
            if (info.getType() == 1) {
                tvTitle.setText("患者发送病历");
            } else if (info.getType() == 2) {
                tvTitle.setText("患者发送-基本健康信息");
            } else {
                tvTitle.setText("患者发送病历");
            }
            tvNameGenderAge.setText("就诊人：" + info.getPatientName() + "    " + info.getPatientSex() + "    " + info.getPatientAge() + "岁");
            tvOrz.setText("就诊机构：" + info.getOrgName());
            tvDetail.setText("问诊详情: " + info.getAskDetail());
            // Only hasRecipe 1 is shown as yes; every other value shows no.
            tvHasRecipe.setText("是否开方：" + (info.getHasRecipe() == 1 ? "是" : "否"));
            String orderDate = DateUtils.formatDate(info.getCreateTime());
            // An empty formatted date falls back to a placeholder instead of a blank value.
            tvDiagnosisDate.setText("就诊日期：" + (TextUtils.isEmpty(orderDate) ? "无" : orderDate));
        }
        return view;
    }

    @SuppressLint("SetTextI18n")
    public final View createZhuiWenView(CustomCmd<String> cmd, MessageInfo msgInfo) {
        View view = inflater.inflate(R.layout.msg_layout_zhui_wen, null);
        try {
            String data = cmd.getData();
            ZhuiWenBeanMsg item = new Gson().fromJson(data, ZhuiWenBeanMsg.class);
            TextView tvNameGenderAge = view.findViewById(R.id.tv_name_gender_age);
            TextView tvDetail = view.findViewById(R.id.tv_detail);
            TextView tvDate = view.findViewById(R.id.tv_date);
            TextView tvOpenClose = view.findViewById(R.id.tv_open_close);
            tvNameGenderAge.setText(" 就诊人：" + item.getPatientName() + "  " + item.getPatientSex() + "  " + item.getPatientAge() + "岁");
            tvDetail.setText("疾病/病状：" + item.getDetail());
            tvDate.setText(("就诊日期：" + item.getAskDate()));
            LinearLayout llImgContainer = view.findViewById(R.id.ll_img_container);
            RecyclerView rvImgList = view.findViewById(R.id.rv_img_list);
            llImgContainer.setVisibility(View.GONE);
            ImgAdapter adapter = new ImgAdapter();
            rvImgList.setNestedScrollingEnabled(false);
            rvImgList.setLayoutManager(new GridLayoutManager(context, 3));
            rvImgList.addItemDecoration(new GridSpacingItemDecoration(3, ScreenUtils.dip2px(context, 5), false));
            rvImgList.setAdapter(adapter);
            List<String> imgList = item.getImgList();
            List<ImgBean> imgBeans = new ArrayList<>();
            // A null image list throws here and is caught below, so the card still shows but
            // without the toggle or the image click handlers.
            for (String s : imgList) {
                ImgBean imgBean = new ImgBean();
                imgBean.setUrl(s);
                imgBeans.add(imgBean);
            }
            adapter.setNewData(imgBeans);
            // The toggle appears only when there is at least one image to reveal.
            if (!imgBeans.isEmpty()) {
                tvOpenClose.setVisibility(View.VISIBLE);
            }
            adapter.setOnItemChildClickListener((adapter1, v, position) -> {
                if (v.getId() == R.id.iv_img) {
                    PictureSelectorHelper.previewImages(position, imgList);
                }
            });
            // The toggle only shows or hides the image grid; unlike the consultation card it does
            // not change the detail's line limit.
            tvOpenClose.setOnClickListener(v -> {
                if (llImgContainer.getVisibility() == View.VISIBLE) {
                    llImgContainer.setVisibility(View.GONE);
                    tvOpenClose.setText("展开");
                } else {
                    llImgContainer.setVisibility(View.VISIBLE);
                    tvOpenClose.setText("收起");
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }
}
