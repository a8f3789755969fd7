/*
 * Draws a vertical wheel of strings. The selected item sits in the centre, largest and most
 * opaque, and its neighbours shrink and fade with their distance from the centre. Touch moves add
 * to scrollOffset. Once the offset passes half an item spacing (minTextSize * 2.8), the list is
 * rotated one place in loop mode, or selectedIndex shifts otherwise, and the offset is pulled back
 * by one spacing. On release a Timer posts a message every 10 ms to scrollHandler, which steps the
 * offset 10 px toward zero and then reports the centred item. Text sizes come from onMeasure, so
 * nothing is drawn before the first measure or while the list is empty.
 */
package com.alviren.client.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.alviren.client.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 *
 * 滚动选择的时间View
 */
public class DatePickerView extends View {

    /*****变量声明*****/

    // 之间可否让滚动
    private boolean canScroll = true;

    /**
     * When true, setSelected and drags rotate the list so the wheel wraps around and the selection
     * stays near the middle. When false, the list order is fixed and selectedIndex itself moves.
     */
    private boolean isLoop = true;

    // 绘制文本的画笔
    private Paint selectedPaint, normalPaint;

    // View宽高
    private int viewWidth, viewHeight;

    // 最大字号，最小字号
    private float maxTextSize = 80f, minTextSize = 40f;

    // 最大透明度，最小透明度
    private float maxAlpha = 255f, minAlpha = 120f;

    // 数据列表
    private List<String> dataList;

    // 滚动的Y值高度，滚动的偏移
    private float lastTouchY, scrollOffset;

    // 是否测量过一次
    private boolean isMeasured = false;

    // 选中回调
    private onSelectListener selectListener;

    // 定时器
    private Timer timer;
    /**
     * Non-null only while a settle animation runs. Both touch handlers cancel it before going on,
     * and the handler clears it when settling ends.
     */
    private MyTimerTask timerTask;

    // Handle
    private Handler scrollHandler;

    // 选中的index
    private int selectedIndex;

    /*****构造函数*****/
    private Context context;// 声明一个全局的Context变量

    /**
     * The context is stored before init(), because init reads the paint colours from it.
     */
    public DatePickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    /**
     * 单位选择接口
     */
    public interface onSelectListener {
        /**
         * 单位选择时回调该接口
         *
         * @param text
         */
        void onItemSelected(String text);
    }

    /**
     * 设置选择的监听事件
     *
     * @param selectListener
     */
    public void setOnSelectListener(onSelectListener selectListener) {
        this.selectListener = selectListener;
    }

    /**
     * 通知选中的时间
     */
    private void notifySelected() {
        if (selectListener != null) {
            // Reports the string at selectedIndex. In loop mode that is the item currently drawn
            // at the centre, since rotation moves the items rather than the index.
            selectListener.onItemSelected(dataList.get(selectedIndex));
        }
    }

    /**
     * 设置数据
     *
     * @param data 数据
     */
    public void setData(List<String> data) {
        // The list is kept by reference, not copied, so in loop mode the rotations reorder the
        // caller's list.
        this.dataList = data;
        // Starts at a quarter of the list, e.g. index 6 for 24 entries; setSelected can move it
        // afterwards.
        selectedIndex = data.size() / 4;
        invalidate();
    }

    /**
     * 选中某个项
     *
     * @param selected 选中项的Index
     */
    public void setSelected(int selected) {
        selectedIndex = selected;
        if (isLoop) {
            // For 10 items and selected 7, distance is 5 - 7 = -2. The first item moves to the end
            // twice and selectedIndex drops to 5, so the chosen string sits in the middle with
            // items on both sides.
            int distance = dataList.size() / 2 - selectedIndex;
            if (distance < 0) {
                for (int i = 0; i < -distance; i++) {
                    moveFirstToEnd();
                    selectedIndex--;
                }
            } else if (distance > 0) {
                for (int i = 0; i < distance; i++) {
                    moveLastToFront();
                    selectedIndex++;
                }
            }
        }
        invalidate();
    }


    /**
     * 选中某个项
     *
     * @param selected 选中项的值
     */
    public void setSelected(String selected) {
        // Selects the first entry equal to the argument; if none matches, nothing changes.
        for (int i = 0; i < dataList.size(); i++) {
            if (dataList.get(i).equals(selected)) {
                setSelected(i);
                break;
            }
        }
    }


    /**
     * 移动选择项到列表尾部，达到无限循环功能
     */
    private void moveFirstToEnd() {
        if (isLoop) {
            String firstItem = dataList.get(0);
            // remove(0) on an ArrayList shifts every element, so each rotation step costs time
            // linear in the list size.
            dataList.remove(0);
            dataList.add(firstItem);
        }
    }

    /**
     * 移动选择项到列表头部，达到无限循环功能
     */
    private void moveLastToFront() {
        if (isLoop) {
            String lastItem = dataList.get(dataList.size() - 1);
            dataList.remove(dataList.size() - 1);
            dataList.add(0, lastItem);
        }
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        viewHeight = getMeasuredHeight();
        viewWidth = getMeasuredWidth();

        // 按照View的高度计算字体大小
        maxTextSize = viewHeight / 7f;
        // The centre text is a seventh of the view height and the smallest size is that divided by
        // 2.2. E.g. a 700 px view gives 100 and about 45.5, for an item spacing of about 127.
        minTextSize = maxTextSize / 2.2f;

        // onDraw waits for this flag, because the view size and text sizes are only set here.
        isMeasured = true;
        invalidate();
    }

    /**
     * 初始化
     */
    private void init() {
        scrollHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // The Handler is bound to the Looper of the thread that built the view, so the
                // offset is changed there and not on the Timer thread. Each message moves the
                // offset 10 px toward zero, e.g. 35, 25, 15, 5, then 0. The listener is called
                // once, when the task is cancelled.
                if (Math.abs(scrollOffset) < 10) {
                    scrollOffset = 0;
                    if (timerTask != null) {
                        timerTask.cancel();
                        timerTask = null;
                        notifySelected();
                    }
                } else
                    scrollOffset -= scrollOffset / Math.abs(scrollOffset) * 10;
                invalidate();
            }
        };
        timer = new Timer();
        dataList = new ArrayList<>();

        selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        selectedPaint.setStyle(Paint.Style.FILL);
        selectedPaint.setTextAlign(Paint.Align.CENTER);
        selectedPaint.setColor(ContextCompat.getColor(context, R.color.select_time));

        normalPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        normalPaint.setStyle(Paint.Style.FILL);
        normalPaint.setTextAlign(Paint.Align.CENTER);
        normalPaint.setColor(ContextCompat.getColor(context, R.color.text_time));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (isMeasured && !dataList.isEmpty()) {
            // 绘制选中的Item项
            drawSelectedItem(canvas);
        }
    }

    /**
     * 绘制选中的Item项
     *
     * @param canvas
     */
    private void drawSelectedItem(Canvas canvas) {
        // 选中项缩放比例
        float scale = calculateScale(viewHeight / 4f, scrollOffset);
        // scale is 1 at the centre and reaches 0 once the offset is a quarter of the height; size
        // and alpha are interpolated linearly between their min and max by it.
        float selectedSize = minTextSize + (maxTextSize - minTextSize) * scale;
        selectedPaint.setTextSize(selectedSize);
        selectedPaint.setAlpha((int) (minAlpha + (maxAlpha - minAlpha) * scale));

        // 获取绘制的文本的时候，绘制起始的Y值
        float currentTextY = (float) (viewHeight / 2.0 + scrollOffset);
        Paint.FontMetricsInt fontMetricsInt = selectedPaint.getFontMetricsInt();
        // Subtracting the average of the font's top and bottom puts the glyphs' vertical middle on
        // currentTextY rather than their baseline.
        float currentBaseline = (float) (currentTextY - (fontMetricsInt.bottom / 2.0 + fontMetricsInt.top / 2.0));
        float currentX = (float) (viewWidth / 2.0);
        canvas.drawText(dataList.get(selectedIndex), currentX, currentBaseline, selectedPaint);

        // 绘制选中项前面的Item
        for (int i = 1; selectedIndex - i >= 0; i++) {
            // Every item before and after the selection is drawn, not only the visible ones.
            // Distant items get scale 0 and land outside the canvas.
            drawItem(canvas, i, -1);
        }

        // 绘制选中项后的Item
        for (int i = 1; (selectedIndex + i) < dataList.size(); i++) {
            drawItem(canvas, i, 1);
        }
    }

    /**
     * 绘制选中项后或者前的Item
     *
     * @param canvas
     * @param rawIndex
     */
    private void drawItem(Canvas canvas, int rawIndex, int direction) {
        // Each neighbour is rawIndex spacings from the centre, plus the scroll offset taken in its
        // direction. With spacing 127 and offset 20, the item just above has distance 107 and is
        // drawn at centre - 107.
        float rawScrollOffset = minTextSize * 2.8f * rawIndex + direction * scrollOffset;
        float scale = calculateScale(viewHeight / 4f, rawScrollOffset);
        float rawTextSize = minTextSize + (maxTextSize - minTextSize) * scale;
        normalPaint.setTextSize(rawTextSize);
        normalPaint.setAlpha((int) (minAlpha + (maxAlpha - minAlpha) * scale));

        // 这里baseline的计算和选中项有些区别
        float rawTextY = (float) (viewHeight / 2.0 + rawScrollOffset * direction);
        Paint.FontMetricsInt fontMetricsInt = normalPaint.getFontMetricsInt();
        float baseline = (float) (rawTextY - (fontMetricsInt.bottom / 2.0 + fontMetricsInt.top / 2.0));
        float currentX = (float) (viewWidth / 2.0);
        canvas.drawText(dataList.get(selectedIndex + direction * rawIndex), currentX, baseline, normalPaint);
    }

    /**
     * 计算缩放比例
     * 当绝对偏移为我的高度的四分之一的时候，就是最小缩放比例0
     *
     * @param x      偏移量
     * @param height 高度
     */
    private float calculateScale(float height, float x) {
        // Parabolic falloff 1 - (x/height)^2, clamped at 0. With height 175 and x 87.5 this gives
        // 0.75.
        float y = (float) (1 - Math.pow((x / height), 2));
        if (y < 0)
            y = 0;
        return y;
    }

    /**
     * 滚动的处理
     *
     * @param event
     * @return
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                onTouchDown(event);
                break;
            case MotionEvent.ACTION_MOVE:
                // Adds the finger's movement since the last event; a positive offset means the
                // content was dragged down.
                scrollOffset += event.getY() - lastTouchY;
                // 向上超出范围，回弹
                if (scrollOffset > (minTextSize * 2.8f / 2f)) {

                    // Past half a spacing downward, the previous item becomes the centre. In loop
                    // mode the last item is rotated to the front; otherwise selectedIndex drops.
                    // The offset then loses one spacing so the drawing does not jump. At index 0
                    // without loop, the offset just keeps growing.
                    if (!isLoop && selectedIndex == 0) {
                        lastTouchY = event.getY();
                        invalidate();
                        break;
                    }
                    if (!isLoop) {
                        selectedIndex--;
                    }
                    moveLastToFront();
                    scrollOffset -= minTextSize * 2.8f;
                } else if (scrollOffset < (-(minTextSize * 2.8f) / 2f)) {// 向下超出范围，回弹
                    // At the last index the selection does not advance, whether or not loop mode
                    // is on.
                    if (selectedIndex == (dataList.size() - 1)) {
                        lastTouchY = event.getY();
                        invalidate();
                        break;
                    }
                    if (!isLoop) {
                        selectedIndex++;
                    }
                    moveFirstToEnd();
                    scrollOffset += minTextSize * 2.8f;
                }
                // lastTouchY must be refreshed on every move; otherwise the same distance would be
                // added again on the next event.
                lastTouchY = event.getY();
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
                onTouchUp();
                break;
        }
        // Returning true makes later MOVE and UP events of the gesture reach this view.
        return true;
    }

    /**
     * 触碰产生了效果
     *
     * @param event
     */
    private void onTouchDown(MotionEvent event) {
        // Stops any running settle, so the drag continues from the current offset.
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
        lastTouchY = event.getY();
    }

    /**
     * 离开屏幕，开始滚动回归
     */
    private void onTouchUp() {
        // 如果滚动偏移量太小，就不滚动了，复位
        // 否则启动定时器逐步回归
        if (Math.abs(scrollOffset) < 0.0001) {
            // An offset under 0.0001 counts as zero: no timer runs and no selection callback is
            // sent.
            scrollOffset = 0;
        } else {
            if (timerTask != null) {
                timerTask.cancel();
                timerTask = null;
            }
            timerTask = new MyTimerTask(scrollHandler);
            // Runs at once and then every 10 ms on the Timer's own thread. The task only posts
            // messages, so every state change happens in scrollHandler.
            timer.schedule(timerTask, 0, 10);
        }
    }

    /**
     * 是否能够滚动
     *
     * @param canScroll
     */
    public void setCanScroll(boolean canScroll) {
        this.canScroll = canScroll;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // While canScroll is false, every touch event is refused before onTouchEvent sees it.
        return canScroll && super.dispatchTouchEvent(event);
    }

    /**
     * 定时器
     */
    class MyTimerTask extends TimerTask {
        Handler handler;

        public MyTimerTask(Handler handler) {
            this.handler = handler;
        }

        @Override
        public void run() {
            // Each tick sends one empty message; the handler decides what it means from
            // scrollOffset alone.
            handler.sendMessage(handler.obtainMessage());
        }

    }

    public void setIsLoop(boolean isLoop) {
        // Takes effect on the next setSelected or drag; the current list order is not reset.
        this.isLoop = isLoop;
    }
}
