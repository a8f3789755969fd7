/*
 * An EditText that hides its cursor and draws a box of six equal cells, with each typed character
 * in its own cell. The three-argument constructor reads border, divider and text colours from
 * styled attributes, then builds the paints. onTextChanged stores up to six characters, and onDraw
 * draws the border, five dividers and those characters. Reaching six characters hands the text to
 * the listener.
 */
package com.alviren.client.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Build;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;

import com.alviren.client.R;

public class PasswordFourView extends AppCompatEditText {
    private Paint linePaint;
    private Paint borderPaint;
    private Paint textPaint;
    private int viewWidth;
    private int viewHeight;
    private int borderColor;
    private int lineColor;
    private int textColor;
    private OnTextEndListener textEndListener;
    private int length;
    private String text = "";

    public void setOnTextEndListener(OnTextEndListener textEndListener) {
        this.textEndListener = textEndListener;
    }

    public PasswordFourView(Context context) {
        this(context, null);
    }

    public PasswordFourView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PasswordFourView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.PassWordEditText);
        // Unset attributes fall back to grey for the border and dividers and black for the
        // characters. The dotColor attribute supplies the character colour.
        borderColor = array.getColor(R.styleable.PassWordEditText_borderColor, Color.parseColor("#999999"));
        lineColor = array.getColor(R.styleable.PassWordEditText_lineColor, Color.GRAY);
        textColor = array.getColor(R.styleable.PassWordEditText_dotColor, Color.BLACK);
        // The TypedArray is released once the colours are read, as the framework requires.
        array.recycle();
        initPaints();
    }

    /**
     * 初始化画笔
     */
    private void initPaints() {
        this.setFocusable(true);
        this.setFocusableInTouchMode(true);
        // The cursor is hidden because the cells show the input instead.
        this.setCursorVisible(false);

        borderPaint = new Paint();
        borderPaint.setAntiAlias(true);
        borderPaint.setColor(borderColor);
        borderPaint.setStyle(Paint.Style.STROKE);

        linePaint = new Paint();
        linePaint.setStrokeWidth(2);
        linePaint.setAntiAlias(true);
        linePaint.setColor(lineColor);

        textPaint = new Paint();
        textPaint.setStrokeWidth(12);
        textPaint.setTextSize(70);
        textPaint.setAntiAlias(true);
        textPaint.setColor(textColor);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        viewWidth = getMeasuredWidth();
        viewHeight = getMeasuredHeight();

        // 绘制边框
        drawBorder(canvas);
        // 画中间竖线
        drawDividers(canvas);
        // 绘制文本
        drawText(canvas);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void drawBorder(Canvas canvas) {
        canvas.drawRoundRect(new RectF(0, 0, viewWidth, viewHeight), 0, 0, borderPaint);
    }

    private void drawDividers(Canvas canvas) {
        for (int i = 1; i < 6; i++) {
            // 6个子块
            float startX = viewWidth * i / 6;
            // Integer division rounds each x down; a 600 px view gets dividers at 100, 200, 300,
            // 400 and 500.
            canvas.drawLine(startX, 0, startX, viewHeight, linePaint);
        }
    }

    private void drawText(Canvas canvas) {
        // 绘制文本的Y轴
        float textY = viewHeight - viewHeight / 4;
        // Integer division again: a 605 px view gives cells 100 wide.
        float eachWidth = viewWidth / 6;

        // Each character's x is half a cell in, minus 17, and its baseline is at three quarters of
        // the height. For cell 100 and i = 2, x is 233.
        for (int i = 0; i < length; i++) {
            // 文字的X轴
            float textX = eachWidth * i + (eachWidth / 2) - 17;
            // 绘制字
            canvas.drawText(text.substring(i, i + 1), textX, textY, textPaint);
        }
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int befor, int after) {
        super.onTextChanged(text, start, befor, after);
        // Longer text is ignored, and the stored text and length keep their previous values, so at
        // most six characters are drawn.
        if (text.toString().length() > 6)
            return;
        this.text = text.toString();
        this.length = text.toString().length();

        // At six characters the listener fires and no redraw is requested here.
        if (length == 6) {
            if (textEndListener != null)
                textEndListener.onTextEnd(text.toString());

            return;
        }
        invalidate();
    }

    public interface OnTextEndListener {
        void onTextEnd(String content);
    }
}
