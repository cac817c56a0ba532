// Stand-in for the MorphingButton library's progress button: it becomes a bar striped with the
// progress colours, and ignores touches while they are blocked.
package com.dd.morphingbutton.impl;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.dd.morphingbutton.MorphingButton;

public class IndeterminateProgressButton extends MorphingButton {
    private final Paint paint = new Paint();
    private int[] progressColors;
    private boolean touchBlocked;

    public IndeterminateProgressButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void blockTouch() {
        touchBlocked = true;
    }

    public void unblockTouch() {
        touchBlocked = false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return touchBlocked || super.onTouchEvent(event);
    }

    @Override
    public void morph(Params params) {
        progressColors = null;
        super.morph(params);
    }

    public void morphToProgress(int color, int cornerRadius, int width, int height, int duration, int... progressColors) {
        morph(Params.create().duration(duration).cornerRadius(cornerRadius).width(width).height(height)
                .color(color).colorPressed(color));
        this.progressColors = progressColors;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (progressColors != null) {
            // The stripes here stand still, while the library animates its progress colours along
            // the bar.
            float step = (float) getWidth() / progressColors.length;
            for (int i = 0; i < progressColors.length; i++) {
                paint.setColor(progressColors[i]);
                canvas.drawRect(i * step, 0, (i + 1) * step, getHeight(), paint);
            }
        }
    }
}
