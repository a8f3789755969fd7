/*
 * A two-child container for swipe-to-reveal rows. Child 0 fills the visible area, and child 1 is
 * laid out just to its right, hidden until the front view is dragged left. ViewDragHelper receives
 * every touch and lets either child be captured. It clamps horizontal drags so the pair stays
 * between closed and fully open, and it moves the other child by the same dx so the two stay side
 * by side. On release the pair settles open or closed depending on whether more than half of the
 * back view shows, and computeScroll drives the animation frames.
 */
package com.alviren.client.view;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

/**
 * ViewDragHelper方法实例
 * 实现滑动并删除功能
 */
public class SlideDelete extends ViewGroup {
    // 前台布局，也就是一开始先看到的布局
    private View frontView;
    // 后台布局，向左滑动后露出的布局
    private View backView;
    private ViewDragHelper dragHelper;

    public SlideDelete(Context context) {
        this(context, null);
    }

    public SlideDelete(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlideDelete(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // dragCallback is already set here, because field initialisers run after super() and
        // before the rest of the constructor body.
        dragHelper = ViewDragHelper.create(this, dragCallback);
    }

    /**
     * 回炉再造，要不就渐变消失，要不就缓慢弹回
     */
    @Override
    public void computeScroll() {
        // continueSettling advances the slide one step; while it returns true, another frame is
        // requested, which calls computeScroll again.
        if (dragHelper.continueSettling(true)) { // 判断是否到达指定位置
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }


    private ViewDragHelper.Callback dragCallback = new ViewDragHelper.Callback() {
        /**
         * 决定哪个View可以被拖动
         * 当手指按住自己就可以让它移动
         * @param child 要被拖动的View
         * @param pointerId 当前ViewGroup触控点的ID
         * @return 返回一个boolean值说明建议要这么做
         */
        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            // Either child can be grabbed, front or back.
            return true;
        }

        /**
         * 边界限定，返回的是一个坐标值，这是指View在水平方向上距界面上的距离（单位为像素）
         * 提供了对按住的View的位置的控制
         *
         * @param child 被拖动的View
         * @param left  距ViewGroup左侧的距离
         * @param dx    这次拖拽中子View的x坐标的改变量
         * @return 返回左侧坐标值
         */
        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            if (child == frontView) {
                // 防止向右拖出
                if (left >= 0) {
                    // The front view's left stays between minus the back width and 0; a 200 px
                    // back view limits it to -200..0.
                    left = 0;
                }
                // 防止拖动超过后面View的范围，font view左侧的left范围
                // 通过返回的left来控制frontView的位置
                else if (left <= -backView.getMeasuredWidth()) {
                    left = -backView.getMeasuredWidth();
                }
            } else if (child == backView) {
                // The back view mirrors that range: with a 1000 px front and a 200 px back, its
                // left stays between 800 and 1000.
                if (left <= (frontView.getMeasuredWidth() - backView.getMeasuredWidth())) {
                    left = frontView.getMeasuredWidth() - backView.getMeasuredWidth();
                } else if (left >= frontView.getMeasuredWidth()) {
                    left = frontView.getMeasuredWidth();
                }
            }

            return left;
        }

        /**
         * 处理二者手动滑动布局的时候相对位置不变
         *
         * @param changedView 位置表示发生变化的View
         * @param left        child当前最新的左边值
         * @param top         child当前最新的顶边值
         * @param dx          水平方向移动值
         * @param dy          垂直方向移动值
         */
        @Override
        public void onViewPositionChanged(View changedView, int left, int top,
                                          int dx, int dy) {
            // Moving one child by dx moves the other by the same amount, so the back view stays
            // flush with the front view's right edge; top stays 0.
            if (changedView == frontView) {
                // 给back左边布局赋值，通过dx来完成二者相对位置保持不变
                backView.layout(backView.getLeft() + dx, 0,
                        backView.getRight() + dx, backView.getBottom() + dy);
            } else if (changedView == backView) {
                frontView.layout(frontView.getLeft() + dx, 0,
                        frontView.getRight() + dx, frontView.getBottom() + dy);
            }
        }

        /**
         * 手指释放的时候回调
         * @param releasedChild 当前抬起的View
         * @param xvel 当前在X轴方向的移动速度
         * @param yvel 当前在Y轴方向的移动速度
         */
        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            // 手指抬起后执行缓慢移动动画
            if (releasedChild == frontView || releasedChild == backView) {
                // backView露出超过一半宽度时完全展开，否则收回
                if (backView.getLeft() < getMeasuredWidth() - backView.getMeasuredWidth() / 2) {
                    // With width 1000 and a 200 px back view the threshold is 900. A back left
                    // below 900 (over 100 px showing) slides to 800, fully open; otherwise it
                    // slides to 1000, closed. Only the back view is slid, and
                    // onViewPositionChanged carries the front view along.
                    dragHelper.smoothSlideViewTo(backView, getMeasuredWidth() - backView.getMeasuredWidth(), 0);
                    // invalidate leads to computeScroll, which keeps the slide running.
                    invalidate();
                } else {
                    dragHelper.smoothSlideViewTo(backView, getMeasuredWidth(), 0);
                    invalidate();
                }
            }
        }
    };


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 去测量当前布局中子View的宽高
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        // Children are measured first with the container's own specs, so each child may take the
        // full row width.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // 根据父类提供的宽和高去布局
        // 得到被管理的frontView和backView
        frontView = getChildAt(0);
        // At least two children are needed, in front-then-back order. Every layout pass resets
        // both to the closed position.
        backView = getChildAt(1);

        // 计算frontView的上下左右值
        int frontViewLeft = 0, frontViewTop = 0;
        int frontViewRight = frontView.getMeasuredWidth();
        int frontViewBottom = frontView.getMeasuredHeight();
        frontView.layout(frontViewLeft, frontViewTop, frontViewRight, frontViewBottom);

        // backView放在frontView的右边，所以left应该从frontView的右侧开始算起
        int backViewLeft = frontView.getMeasuredWidth();
        int backViewTop = 0;
        int backViewRight = frontView.getMeasuredWidth() + backView.getMeasuredWidth();
        int backViewBottom = backView.getMeasuredHeight();
        // The back view's right edge is the front width plus the back width, past the container,
        // so it starts off screen.
        backView.layout(backViewLeft, backViewTop, backViewRight, backViewBottom);

    }

    /**
     * 将触摸事件交给dragHelper去拦截处理，把自己管理的View的内容滑动交给了ViewDragHelper
     *
     * @param event
     * @return
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        dragHelper.processTouchEvent(event);
        // Returning true keeps the rest of the gesture coming to this view and the helper.
        return true;
    }
}
