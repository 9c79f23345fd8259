// Stand-in for the round button library: a button whose image is its background.
package com.github.alnoza.circlebutton;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

public class CircleButton extends Button {
    public CircleButton(Context context) {
        super(context);
    }

    public CircleButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void a(int drawableRes) {
        setBackgroundResource(drawableRes);
    }
}
