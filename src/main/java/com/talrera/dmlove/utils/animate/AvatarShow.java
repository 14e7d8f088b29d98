/*
 * Fades a view in from transparent while sliding it to the (transX, transY) offset, with all three
 * animators running together under an accelerating curve. The no-arg constructor leaves both
 * offsets at 0, which gives a plain fade-in.
 */
package com.talrera.dmlove.utils.animate;

import android.view.View;
import android.view.animation.AccelerateInterpolator;

import com.daimajia.androidanimations.library.BaseViewAnimator;
import com.nineoldandroids.animation.ObjectAnimator;

public class AvatarShow extends BaseViewAnimator {
	private float transX, transY;

	public AvatarShow() {

	}

	/**
	 * transX,transY 平移终点的x，y偏移量
	 */
	public AvatarShow(float transX, float transY) {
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
		// Each translation starts at 0, not at the view's current translation, so transY = -50
		// moves the view from its laid-out spot to 50px above it.
		getAnimatorAgent().playTogether(ObjectAnimator.ofFloat(target, "alpha", 0f, 1f), ObjectAnimator.ofFloat(target, "translationY", 0, transY),
				ObjectAnimator.ofFloat(target, "translationX", 0, transX));

	}

}
