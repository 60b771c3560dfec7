/*
 * Shows a doctor's monthly registration calendar, labelling each day of the shown month with a
 * head count that starts at "0人" and is overwritten by counts fetched for that month. initData
 * creates schemeMap, defers loadCurrentMonthSchemes until the calendar is laid out, and fetches
 * today's totals separately for the header. Choosing a year and month in the picker goes through
 * selectDate. selectDate rebuilds schemeMap for the new month before loadMonthRegisters fills it,
 * because counts only land on days already in the map. The calendar's own swiping is turned off,
 * so month changes come through the picker.
 */
package com.bridavo.doctor.ui.guahao;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.example.sodoctor.R;
import com.haibin.calendarview.CalendarView;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopupext.popup.TimePickerPopup;
import com.bridavo.doctor.base.BaseActivity;
import com.bridavo.doctor.base.BaseResponse;
import com.bridavo.doctor.bean.register.RegisterTodayBean;
import com.bridavo.doctor.ui.main.MainActivity;

import app.core.AppHelper;
import app.core.ui.BusEvent;
import app.http.ApiCallback;
import app.net.api.ServiceHolder;
import app.common.DurationUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.LogUtils;
import com.lxj.xpopupext.listener.TimePickerListener;
import org.greenrobot.eventbus.EventBus;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class MyGuaHaoActivity extends BaseActivity {
    @BindView(R.id.cv_view)
    public CalendarView cv_view;
    @BindView(R.id.tv_month)
    public TextView tv_month;

    @BindView(R.id.tv_today_total)
    public TextView tv_today_total;
    @BindView(R.id.tv_diagnosis_number)
    public TextView tv_diagnosis_number;
    @BindView(R.id.tv_day_week)
    public TextView tv_day_week;

    /**
     * Holds the last date confirmed in the picker and starts at the current time; it seeds the
     * picker's default, so reopening the picker starts on the previous choice.
     */
    public Calendar calendar = Calendar.getInstance();


    /**
     * Keyed by each day's calendar.toString(); loadMonthRegisters looks days up by the server date
     * with hyphens removed, so a count only lands when the two forms match.
     */
    public Map<String, com.haibin.calendarview.Calendar> schemeMap;// 日期对应的标记物

    /**
     * Fixed when the activity is created; the picker offers five years either side of it.
     */
    public int currentYear = Calendar.getInstance().get(Calendar.YEAR);// 系统当前年

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_gua_hao;
    }

    /**
     * 加载当前月份的挂号数
     */
    private void loadCurrentMonthSchemes() {
        // This can be null when the view has not yet built its month, which is why initData runs
        // this method through post.
        List<com.haibin.calendarview.Calendar> calendars = cv_view.getCurrentMonthCalendars();
        if (calendars == null) {
            ToastUtils.showShort("getCurrentMonthCalendars is Null");
            return;
        }
        for (com.haibin.calendarview.Calendar calendar : calendars) {
            // Only days of the shown month get a label and a map entry; neighbouring-month days in
            // the grid are skipped.
            if (calendar.isCurrentMonth()) {
                // 设置0人
                calendar.setLunar("0人");
                DurationUtils.record(calendar.getTimeInMillis());
                schemeMap.put(calendar.toString(), calendar);
            }
        }
        int curYear = cv_view.getCurYear();
        int curMonth = cv_view.getCurMonth();
        tv_month.setText(String.format(Locale.CHINA, "%1$d年%2$d月", curYear, curMonth));
        // The zero labels are pushed at once, so every day shows a count before the request
        // returns.
        cv_view.setSchemeDate(schemeMap);
        loadMonthRegisters(curYear, curMonth);
    }

    /**
     * 选择目标日期
     *
     * @param year
     * @param month
     * @param day
     */
    public final void selectDate(int year, int month, int day) {
        // Cleared first so days of the previously shown month do not stay in the map and pick up
        // counts.
        schemeMap.clear();
        // Scrolls before reading the month's days, so the list below is for the target month.
        cv_view.scrollToCalendar(year, month, day, false);
        List<com.haibin.calendarview.Calendar> calendars = cv_view.getCurrentMonthCalendars();
        if (calendars == null) {
            return;
        }
        for (com.haibin.calendarview.Calendar calendar : calendars) {
            if (calendar.isCurrentMonth()) {
                // 设置0人
                calendar.setLunar("0人");
                schemeMap.put(calendar.toString(), calendar);
            }
        }

        cv_view.setSchemeDate(schemeMap);
        loadMonthRegisters(year, month);
    }

    /**
     * 加载指定月份的挂号数
     *
     * @param year  目标年份
     * @param month 目标月份
     */
    public final void loadMonthRegisters(int year, int month) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("doctorId", AppHelper.getDoctorId());
        // The month is zero padded: month 3 is sent as the year, a hyphen and "03", while month 11
        // stays "11".
        params.put("month", String.format("%s-%s", year, month < 10 ? "0" + month : month));
        ServiceHolder.getPrimary().getRegisterCalendarList(params).enqueue(new ApiCallback<List<RegisterTodayBean>>(getLifecycle()) {
            @Override
            public void onSuccess(BaseResponse<List<RegisterTodayBean>> response) {
                if (response == null) {
                    return;
                }
                List<RegisterTodayBean> list = response.getData();
                for (int i = 0; i < list.size(); i++) {
                    RegisterTodayBean bean = list.get(i);
                    // A "yyyy-MM-dd" date becomes "yyyyMMdd" to match schemeMap keys; dates with
                    // no entry in the map are ignored.
                    String key = bean.date.replaceAll("-", "");
                    com.haibin.calendarview.Calendar calendar = schemeMap.get(key);
                    if (calendar != null) {
                        calendar.setLunar(bean.registerNumber + "人");
                    }
                }
                // Labels changed on the stored Calendar objects only show once the map is passed
                // to the view again.
                cv_view.setSchemeDate(schemeMap);
            }
        });
    }

    /**
     * The month title opens the picker; the other two views open GuaHaoListActivity with 0 or 1.
     */
    @OnClick({R.id.tv_month, R.id.tv_diagnosis_number, R.id.tv_new_diagnosis})
    public void doClick(View view) {
        switch (view.getId()) {
            case R.id.tv_month:
                showTimePicker();
                break;
            case R.id.tv_new_diagnosis:
                GuaHaoListActivity.start(this, 0);
                break;
            case R.id.tv_diagnosis_number:
                GuaHaoListActivity.start(this, 1);
                break;
        }
    }

    @Override
    public void initData() {
        setTitleText("我的挂号");

        // With swiping off, the shown month changes when selectDate scrolls the view.
        cv_view.setMonthViewScrollable(false);
        cv_view.setEnabled(false);

        // Created before the posted load and any request callback can use it.
        schemeMap = new HashMap<>();
        //获取当前月份
        cv_view.post(() -> {
            loadCurrentMonthSchemes();
        });

        loadTodayRegister();
    }

    @Override
    public void onRightSecondClick() {
        super.onRightSecondClick();
        EventBus.getDefault().post(new BusEvent(3));
        MainActivity.Companion.start(this);
    }

    /**
     * 加载今日挂号数
     */
    public final void loadTodayRegister() {
        String today = TimeUtils.getNowString(TimeUtils.getSafeDateFormat("yyyy-MM-dd"));
        ServiceHolder.getPrimary().getRegisterToday(today).enqueue(new ApiCallback<RegisterTodayBean>(getLifecycle()) {
            @Override
            public void onSuccess(BaseResponse<RegisterTodayBean> response) {
                if (response == null) {
                    return;
                }
                RegisterTodayBean bean = response.getData();
                // The reply's "yyyy-MM-dd" date is reformatted to month and day (MM月dd日) and shown
                // with the week text it carries.
                String dayWeek = TimeUtils.millis2String(TimeUtils.string2Millis(bean.date, "yyyy-MM-dd"), "MM月dd日");
                tv_day_week.setText(String.format("%s %s", dayWeek, bean.week));

                tv_today_total.setText(bean.registerNumber);
                tv_diagnosis_number.setText(String.format(Locale.CHINA, "已就诊%s人", bean.treatmentNumber));

            }
        });
    }

    public final void showTimePicker() {
        TimePickerPopup popupView = new TimePickerPopup(this)
                .setDefaultDate(calendar)
                .setYearRange(currentYear - 5, currentYear + 5)
                .setMode(TimePickerPopup.Mode.YM)
                .setTimePickerListener(new TimePickerListener() {
                    @Override
                    public void onTimeConfirm(Date date, View v) {
                        LogUtils.a("date.toString()", date.toString());
                        // Stored back into calendar so the next picker opens on this choice.
                        calendar.setTime(date);
                        int yy = calendar.get(Calendar.YEAR);
                        // Calendar.MONTH counts from 0, so January becomes 1 to match the calendar
                        // view and the request format.
                        int mm = calendar.get(Calendar.MONTH) + 1;
                        int dd = calendar.get(Calendar.DAY_OF_MONTH);
                        // The title is set here because selectDate does not update it.
                        tv_month.setText(String.format(Locale.CHINA, "%1$d年%2$d月", yy, mm));

                        // 时间选择后回调
                        selectDate(yy, mm, dd);
                    }

                    @Override
                    public void onTimeChanged(Date date) {
                    }
                });

        new XPopup.Builder(this)
                .asCustom(popupView)
                .show();
    }
}
