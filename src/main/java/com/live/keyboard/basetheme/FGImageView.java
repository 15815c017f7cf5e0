/*
 * Image view that keeps a fixed width-to-height ratio. setAspectRatio stores the ratio and
 * requests a new layout, and onMeasure then derives the height from the offered width.
 */
package com.live.keyboard.basetheme;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.ImageButton;
import android.widget.ImageView;

public class FGImageView extends ImageView {
	
	float aspectRatio;
	int width;
	int kb_height;
	int imgheight;
	int imgwidth;
	Bitmap image;
	ImageButton moreButton;
	ImageButton rateButton;
	Context context;

	public FGImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context=context;
	}

	public FGImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context=context;
	}
	
	public FGImageView(Context context) {
		super(context);
		this.context=context;
	}
	
	/**
	 * The ratio is width divided by height. Call this before the first measure pass, because
	 * onMeasure divides by it.
	 */
	void setAspectRatio(float aspectRatio) {
    this.aspectRatio = aspectRatio;
    requestLayout();
}
	
	// Sizes the view to the aspect ratio, shrinking to fit the available height if needed
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    int width = MeasureSpec.getSize(widthMeasureSpec);
    int height = (int) Math.ceil(width / aspectRatio);

    int imageheight = MeasureSpec.getSize(heightMeasureSpec);
    // A height spec size of zero means no limit. For example, width 1080 at ratio 2.0 gives height
    // 540; with only 400 available, the height becomes 400 and the width ceil(400 * 2.0) = 800.
    if (imageheight != 0 && height > imageheight) {
        height = imageheight;
        width = (int) Math.ceil(imageheight * aspectRatio);
    }

    setMeasuredDimension(width, height);
}
	
	public  void setViews (ImageButton rateButton, ImageButton moreButton) {
		this.rateButton=rateButton;
		this.moreButton=moreButton;
		
	}
	
	
}
