/*
 * Mirrors AvatarShow but fades the view out (alpha 1 to 0) while it slides to the (transX, transY)
 * offset under an accelerating curve. With the no-arg constructor both offsets stay 0, so only the
 * fade plays.
 */
package com.talrera.dmlove.utils.animate;

import android.view.View;
import android.view.animation.AccelerateInterpolator;

import com.daimajia.androidanimations.library.BaseViewAnimator;
import com.nineoldandroids.animation.ObjectAnimator;

public class AvatarUnLike extends BaseViewAnimator {
	private float transX, transY;

	public AvatarUnLike() {

	}

	/**
	 * transX,transY 平移终点的x，y偏移量
	 */
	public AvatarUnLike(float transX, float transY) {
		this.transX = transX;
		this.transY = transY;

	}

	@Override
	public void reset(View view) {
		super.reset(view);

	}

	@Override
	protected void prepare(View target) {

		getAnimatorAgent().setInterpolator(new AccelerateInterpolator());
		// Alpha ends at 0, so the view stays invisible after the animation until something
		// restores its alpha.
		getAnimatorAgent().playTogether(ObjectAnimator.ofFloat(target, "alpha", 1f, 0f), ObjectAnimator.ofFloat(target, "translationY", 0, transY),
				ObjectAnimator.ofFloat(target, "translationX", 0, transX));

	}

}
