/*
 * SurfaceView for the audio player. Each of its three constructors wires up touch, pinch-scale and
 * global-layout listeners. It records its first non-empty laid-out bounds once, and its helpers
 * snap a view back inside those bounds. The scale state, the handler and its two runnables are
 * package-visible fields.
 */
package com.hj.classes.OfflinePlayer;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.ScaleGestureDetector;
import android.view.SurfaceView;
import android.view.View;

public class ZoomableSurfaceViewAudio_Local extends SurfaceView {

	float viewWidth; // will be initialized in onLayout() method
	float viewHeight = 0; // will be initialized in onLayout() method
	/**
	 * scale starts at minScale (1). Any upper limit of 5 from maxScale has to be applied by code
	 * outside this class.
	 */
	float scale = 1;
	float minScale = 1;
	float maxScale = 5;
	
	// For gesture detection
	ScaleGestureDetector scaleDetector;
	boolean isScaling;

	private Context context;

	/**
	 * new Handler() binds to the Looper of the thread that constructs the view, normally the UI
	 * thread, so runnables posted to it run there.
	 */
	Handler handler = new Handler();

	Runnable fitRunnable = new AudioFitToScreenTask(this);
	Runnable clampRunnable = new AudioHideControlsTask(this);
	
	/**
	 * These are the bounds passed to the first onLayout that stored them, relative to this view's
	 * parent. clampToBorder compares view X and Y against them.
	 */
	int left;
	int right;
	int top;
	int bottom;
	
	public ZoomableSurfaceViewAudio_Local(Context context, AttributeSet attrs, int defStyle) {

		super(context, attrs, defStyle);
		this.context = context;
		setupListeners();

	}
		
		public ZoomableSurfaceViewAudio_Local(Context context) {
			super(context);
			this.context=context;
			setupListeners();
		}

		public ZoomableSurfaceViewAudio_Local(Context context, AttributeSet attrs) {
			super(context, attrs);
			this.context=context;
			setupListeners();
		}

		// Moves the given view back inside the bounds captured in onLayout()
		final void clampToBorder(View view) {
			if (view.getX() > left) {
				view.animate().x(left).y(view.getY()).setDuration(0).start();
			}
			if (view.getWidth() + view.getX() < right) {
				view.animate().x(right - view.getWidth()).y(view.getY()).setDuration(0).start();
			}
			if (view.getY() > top) {
				view.animate().x(view.getX()).y(top).setDuration(0).start();
			}
			if (view.getHeight() + view.getY() < bottom) {
				view.animate().x(view.getX()).y(bottom - view.getHeight()).setDuration(0).start();
			}
		}
		
		@Override
		protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
			super.onLayout(changed, left, top, right, bottom);
			// We assume the view will never be resized.
			if (viewWidth == 0 && viewHeight == 0) {
				viewWidth = this.getWidth();
				viewHeight = this.getHeight();
				this.left = left;
				this.right = right;
				this.top = top;
				this.bottom = bottom;
			}
		}
		
		@Override
	    public void setSecure(boolean secure) {
	        super.setSecure(secure);
	    }

		/**
		 * Each constructor calls this after storing context, because the ScaleGestureDetector is
		 * built with that context.
		 */
		private void setupListeners() {
			this.setOnTouchListener(new AudioSurfaceTouchListener(this));
			scaleDetector = new ScaleGestureDetector(context, new AudioScaleGestureListener(this));
			getViewTreeObserver().addOnGlobalLayoutListener(new AudioSurfaceLayoutListener(this));
		}

	// Dragging and zooming keep the surface inside its frame.
	void keepInView(View view) {
		clampToBorder(view);
	}

	void notifyScaleChanged(View view) {
		clampToBorder(view);
	}
}
