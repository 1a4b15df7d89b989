/*
 * Fills its bounds with one half of an ellipse, flat side against one edge of the bounds. draw
 * scales the canvas by two along the chosen axis, so an oval built from the bounds becomes twice
 * as long. It shifts that oval back for RIGHT and BOTTOM and draws the half facing the requested
 * direction as a filled wedge, using the paint set up once in the constructor.
 */
package com.brivivio.comeup.view.ticket;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

public class HalfCircleView extends Drawable {
    public enum Direction{
        LEFT,
        RIGHT,
        TOP,
        BOTTOM
    }
    private int color;
    private Direction angle;
    private Paint paint;
    private RectF rectF;

    public HalfCircleView(int color, Direction angle){
        this.color = color;
        this.angle = angle;
        this.paint = new Paint();
        this.paint.setColor(this.color);
        this.paint.setStyle(Paint.Style.FILL);
        this.rectF = new RectF();
    }


    @Override
    public void draw(Canvas canvas) {
        canvas.save();


        Rect bounds = getBounds();

        if(this.angle == Direction.LEFT || this.angle == Direction.RIGHT) {
            canvas.scale(2, 1); //Horizontal Radius
            if (angle == Direction.RIGHT) {
                // For bounds 0,0,40,80 this shift places the oval from -40 to 40 on screen, so its
                // right half, drawn from 270 degrees, covers exactly 0 to 40.
                canvas.translate(-(bounds.right / 2), 0);
            }
        }else {
            canvas.scale(1, 2); //Vertical Radius
            if (angle == Direction.BOTTOM) {
                canvas.translate( 0, -(bounds.bottom / 2));
            }
        }

        rectF.set(bounds);


        if(this.angle == Direction.LEFT) {
            canvas.drawArc(rectF, 90, 180, true, this.paint);
        } else if(this.angle == Direction.TOP){
            canvas.drawArc(rectF, -180, 180, true, this.paint);
        } else if(this.angle == Direction.RIGHT) {
            canvas.drawArc(rectF, 270, 180, true, this.paint);
        }  else if(this.angle == Direction.BOTTOM){
            canvas.drawArc(rectF, 0, 180, true, this.paint);
        }
        canvas.restore();
    }

    @Override
    public void setAlpha(int alpha) {

    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {

    }

    @Override
    public int getOpacity() {
        return 0;
    }

}
