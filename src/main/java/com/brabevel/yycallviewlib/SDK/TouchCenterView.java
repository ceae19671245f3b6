/*
 * A circular drag handle for a call screen. Touching it plays a click and draws it as a hollow
 * ring; otherwise it is a filled disc. Dragging moves it along one axis by calling layout
 * directly: near the start edge it snaps there and records hang-up, and near the far edge it snaps
 * there and records answer. On release the recorded zone picks the listener callback, and a handle
 * left in the middle is re-centred first.
 */
package com.brabevel.yycallviewlib.SDK;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.brabevel.yycallviewlib.R;
import com.rensalia.sdcalltool.Util.ClickUtils;

public class TouchCenterView extends View {
	private Paint paint;
	private int strokeWidth = 10;
	private int mLastY;
	private int mLastX;
	private boolean mIsTouch;
	/**
	 * Zone reached by the latest move: -1 start edge, 1 far edge, 0 in between.
	 */
	private int mFlag;
	/**
	 * Stays false with the one-argument constructor, so a view built from code alone slides
	 * sideways.
	 */
	private boolean mIsVertical ;
	private OnActionListener mOnActionListener;

	public void setOnActionListener(OnActionListener onActionListener) {
		this.mOnActionListener = onActionListener;
	}

	public TouchCenterView(Context context) {
		super(context);
		init();
	}

	public TouchCenterView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
		TypedArray tv = context.obtainStyledAttributes(attrs,
				R.styleable.TouchCenterView);
		// Inflated views slide vertically unless the attribute is set to false.
		mIsVertical = tv.getBoolean(R.styleable.TouchCenterView_is_vertical, true);//纵向
		tv.recycle();

	}

	/*
	 * 初始化画笔
	 */
	private void init() {
		paint = new Paint();
		paint.setAntiAlias(true);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(strokeWidth);
		paint.setColor(Color.WHITE);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int x, y;
		x = this.getWidth() / 2;
		y = this.getHeight() / 2;
		if (mIsTouch) {
			paint.setStyle(Paint.Style.STROKE);
			// The radius shrinks by half the stroke so the ring stays inside the bounds: width 100
			// and stroke 10 give 45.
			canvas.drawCircle(x, y, this.getWidth() / 2 - strokeWidth / 2, paint);
		} else {
			paint.setStyle(Paint.Style.FILL);
			canvas.drawCircle(x, y, this.getWidth() / 2, paint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int action = event.getAction();
		float y = event.getY();
		float x = event.getX();
		switch (action) {
		case MotionEvent.ACTION_DOWN:
			ClickUtils.Click(getContext());//点击声音
			// Stored only on DOWN. Event coordinates are relative to the view, and the view
			// follows the finger, so each move's offset is measured from the grab point.
			mLastY = (int) y;
			mLastX = (int) x;
			mIsTouch = true;
			mFlag = 0;
			break;
		case MotionEvent.ACTION_MOVE:
			mIsTouch = true;
			if (mOnActionListener != null) {
				mOnActionListener.onMove();
			}
			if (mIsVertical){
				//纵向滑动
				int offsetY = (int) (y - mLastY);
				ViewGroup v = (ViewGroup) this.getParent();
				int top = this.getTop() + offsetY;
				// Reached within one view height of the parent's top: with height 100, a new top
				// of 90 snaps to 0. Clearing mIsTouch shows the filled disc while still held.
				if (top <= this.getHeight()) {//挂断
					int l = this.getLeft();
					this.layout(l, 0, l + this.getWidth(),
							0 + this.getHeight());
					mFlag = -1;
					mIsTouch = false;
				} else if (top + this.getWidth() >= v.getHeight()
						- this.getHeight()) {//接听
					// Reached when top plus width is at least the parent height less one view
					// height: with parent 800 and view 100, any top from 600 snaps the view to
					// 700.
					int height = v.getHeight();
					this.layout(this.getLeft(), height - this.getHeight(),
							this.getRight(), height);
					mIsTouch = false;
					mFlag = 1;
				} else {
					mFlag = 0;
					this.layout(this.getLeft(), this.getTop() + offsetY,
							this.getRight(), this.getTop() + offsetY + this.getWidth());
				}
			}else {
				//横向滑动
				int offsetX = (int) (x - mLastX);
				ViewGroup v = (ViewGroup) this.getParent();
				int left = this.getLeft() + offsetX;
				// Same rule sideways: a left within one view width of the parent's left snaps to
				// 0.
				if (left <= this.getWidth()) {//挂断
					this.layout(0, this.getTop(), 0 + this.getWidth(), this.getBottom());
					mFlag = -1;
					mIsTouch = false;
				} else if (left + this.getWidth() >= v.getWidth()
						- this.getWidth()) {//接听
					int width = v.getWidth();
					this.layout(width - this.getWidth(), this.getTop(), width, this.getBottom());
					mIsTouch = false;
					mFlag = 1;
				} else {
					mFlag = 0;
					this.layout(this.getLeft() + offsetX, this.getTop(), this.getRight() + offsetX, this.getBottom());
				}
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			mIsTouch = false;
			// mFlag holds the zone left by the last move of this touch (DOWN resets it), so the
			// outcome is decided only on release.
			switch (mFlag) {
			case -1://挂断
				if (mOnActionListener != null) {
					mOnActionListener.onHandUp();
				}
				break;
			case 0://中间
				ViewGroup v = (ViewGroup) this.getParent();
				// The handle re-centres along its track: a parent of 800 and a view of 100 give a
				// top (or, sideways, a left) of 350.
				if (mIsVertical) {
					int top = v.getHeight() / 2 - this.getHeight() / 2;
					this.layout(this.getLeft(), top, this.getRight(), top
							+ this.getHeight());
				} else {
					int left = v.getWidth() / 2 - this.getWidth() / 2;
					this.layout(left, this.getTop(), left + this.getWidth(), this.getBottom());
				}
				if (mOnActionListener != null) {
					mOnActionListener.onCancel();
				}
				break;
			case 1://接听
				if (mOnActionListener != null) {
					mOnActionListener.onAnser();
				}
				break;

			}
			break;
		default:
			break;
		}
		// Redraws after every event so the ring or disc state shows. Returning true keeps MOVE and
		// UP events coming.
		invalidate();
		return true;
	}

	/*
	 * 当前实体（根据像素density）值转成像素
	 */
	public static int dip2px(Context c, float dpValue) {
		float scale = c.getResources().getDisplayMetrics().density;
		// Adding 0.5 rounds to nearest: 10 dp at density 1.5 gives 15.5, truncated to 15.
		return (int) (dpValue * scale + 0.5f);
	}

	/**
	 * Called on release with flag -1 (onHandUp), 1 (onAnser) or 0 (onCancel, after re-centring),
	 * and onMove on every move.
	 */
	public interface OnActionListener {
		void onHandUp();

		void onAnser();

		void onCancel();

		void onMove();
	}

}
