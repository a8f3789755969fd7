package com.alviren.client.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.alviren.client.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * A dialog of three wheels (day, hour, minute) for a time between start and end, all
 * "yyyy-MM-dd HH:mm". Confirm answers the chosen time, held within start and end; cancel closes.
 */
public class CustomDatePicker {

    public interface ResultHandler {
        void onResult(String time);
    }

    private final SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
    private final SimpleDateFormat dayFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
    private final Date startTime, endTime;
    private final Dialog dialog;
    private final DatePickerView dayView, hourView, minuteView;
    private String day, hour, minute;

    public CustomDatePicker(Context context, final ResultHandler handler, String start, String end) {
        startTime = parse(start);
        endTime = parse(end);
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_date_picker);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dayView = (DatePickerView) dialog.findViewById(R.id.dpv_day);
        hourView = (DatePickerView) dialog.findViewById(R.id.dpv_hour);
        minuteView = (DatePickerView) dialog.findViewById(R.id.dpv_minute);
        dayView.setOnSelectListener(new DatePickerView.onSelectListener() {
            @Override
            public void onItemSelected(String text) {
                day = text;
            }
        });
        hourView.setOnSelectListener(new DatePickerView.onSelectListener() {
            @Override
            public void onItemSelected(String text) {
                hour = text;
            }
        });
        minuteView.setOnSelectListener(new DatePickerView.onSelectListener() {
            @Override
            public void onItemSelected(String text) {
                minute = text;
            }
        });
        dialog.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                handler.onResult(timeFormat.format(clamp(parse(day + " " + hour + ":" + minute))));
            }
        });
    }

    /**
     * Shows or hides the hour and minute wheels; hidden, they keep the initial time's values.
     */
    public void setPreciseTime(boolean preciseTime) {
        int visibility = preciseTime ? View.VISIBLE : View.GONE;
        hourView.setVisibility(visibility);
        minuteView.setVisibility(visibility);
    }

    public void setLoopScroll(boolean loop) {
        dayView.setIsLoop(loop);
        hourView.setIsLoop(loop);
        minuteView.setIsLoop(loop);
    }

    public void show(String initial) {
        Date time = clamp(parse(initial));
        List<String> days = new ArrayList<>();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(parse(dayFormat.format(startTime) + " 00:00"));
        while (!calendar.getTime().after(endTime)) {
            days.add(dayFormat.format(calendar.getTime()));
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
        calendar.setTime(time);
        day = dayFormat.format(time);
        hour = String.format(Locale.CHINA, "%02d", calendar.get(Calendar.HOUR_OF_DAY));
        minute = String.format(Locale.CHINA, "%02d", calendar.get(Calendar.MINUTE));
        select(dayView, days, day);
        select(hourView, numbers(24), hour);
        select(minuteView, numbers(60), minute);
        dialog.show();
    }

    private void select(DatePickerView view, List<String> data, String value) {
        view.setData(data);
        view.setSelected(value);
    }

    private List<String> numbers(int count) {
        List<String> list = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            list.add(String.format(Locale.CHINA, "%02d", i));
        }
        return list;
    }

    private Date clamp(Date time) {
        return time.before(startTime) ? startTime : time.after(endTime) ? endTime : time;
    }

    private Date parse(String time) {
        try {
            return timeFormat.parse(time);
        } catch (ParseException e) {
            throw new IllegalArgumentException(time, e);
        }
    }
}
