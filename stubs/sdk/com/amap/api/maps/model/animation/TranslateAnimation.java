// Stand-in for the AMap map SDK: moves a marker toward a target point as its interpolator says, over its duration.
package com.amap.api.maps.model.animation;

import android.animation.ValueAnimator;
import android.view.animation.Interpolator;

import com.amap.api.maps.model.LatLng;

import java.util.function.Consumer;

public class TranslateAnimation {
    private final LatLng target;
    private Interpolator interpolator;
    private long duration = 250;

    public TranslateAnimation(LatLng target) {
        this.target = target;
    }

    public void setInterpolator(Interpolator interpolator) {
        this.interpolator = interpolator;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    /** Runs on the main looper, handing each frame's point (from + (target - from) × interpolated time) to step. */
    public void start(final LatLng from, final Consumer<LatLng> step) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f).setDuration(duration);
        if (interpolator != null) animator.setInterpolator(interpolator);
        animator.addUpdateListener(a -> {
            float f = (float) a.getAnimatedValue();
            step.accept(new LatLng(from.latitude + (target.latitude - from.latitude) * f,
                    from.longitude + (target.longitude - from.longitude) * f));
        });
        animator.start();
    }
}
