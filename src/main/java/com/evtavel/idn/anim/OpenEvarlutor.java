/*
 * Turns an animation fraction into a bouncing distance: the value drops from s, the absolute gap
 * between start and end, to 0, then bounces under one shared acceleration. The constant 2.28917
 * equals 1 + 2/√7 + 2/√35 + 2/√105, so the fall and the three rise-and-fall pairs add up to
 * fraction 1 when s is a multiple of 105.
 */
package com.evtavel.idn.anim;

import android.animation.TypeEvaluator;

// Falls from the full distance, then bounces three times with heights s/7, s/35 and s/105.
public class OpenEvarlutor implements TypeEvaluator<Integer> {
	private float duration = 1.0f;

	@Override
	public Integer evaluate(float fraction, Integer startValue,
			Integer endValue) {
		double a1 = duration / 2.28917;
		int s = Math.abs(endValue - startValue);
		// Integer division: for s = 100 the heights are 14, 2 and 0, so the phases end a little
		// before fraction 1 and the last branch covers the rest.
		int s1 = s / 7;
		int s2 = s / 35;
		int s3 = s / 105;
		int result = 0;
		// Chosen so the first fall of s takes exactly a1, since s = aa1·a1²/2.
		double aa1 = (2 * s) / (a1 * a1 * duration * duration);
		double aa2 = aa1;
		double aa3 = aa1;
		double aa4 = aa1;
		// Time to rise to height s1 at that acceleration; the rise and the following fall each
		// take t1.
		double t1 = Math.sqrt(2 * s1 / aa1);
		double t2 = Math.sqrt(2 * s2 / aa1);
		double t3 = Math.sqrt(2 * s3 / aa1);

		double v1 = aa1 * a1 * duration;
		double v2 = aa2 * t1 * duration;
		double v3 = aa3 * t2 * duration;
		double v4 = aa4 * t3 * duration;
		// For s = 700 this gives 700 at fraction 0 and 0 at fraction a1, about 0.437.
		if (fraction <= a1) {
			result = (int) (s - duration * duration * aa1 * 0.5
					* fraction * fraction);
		} else if ((fraction > (a1 / duration))
				&& (fraction <= (a1 + t1) / duration)) {
			result = (int) (duration * v2 * (fraction - a1) - duration
					* duration * aa2 * 0.5 * (fraction - a1) * (fraction - a1));
		} else if ((fraction > (a1 + t1) / duration)
				&& (fraction <= (2 * t1 + a1) / duration)) {
			result = (int) (s1 - duration * duration * aa2 * 0.5
					* (fraction - a1 - t1)
					* (fraction - a1 - t1));
		} else if ((fraction > (2 * t1 + a1) / duration)
				&& (fraction <= (2 * t1 + a1 + t2) / duration)) {
			result = (int) (duration * v3 * (fraction - a1 - 2 * t1)
					- duration
					* duration * aa3 * 0.5 * (fraction - a1 - 2 * t1)
					* (fraction - a1 - 2 * t1));
		} else if ((fraction > (2 * t1 + a1 + t2) / duration)
				&& (fraction <= (2 * t1 + a1 + 2 * t2) / duration)) {
			result = (int) (s2 - duration * duration * aa3 * 0.5
					* (fraction - a1 - 2 * t1 - t2)
					* (fraction - a1 - 2 * t1 - t2));
		} else if ((fraction > (2 * t1 + a1 + 2 * t2) / duration)
				&& (fraction <= (2 * t1 + a1 + 2 * t2 + t3) / duration)) {
			result = (int) (v4 * (fraction - a1 - 2 * t1 - 2 * t2) * duration
					- duration
					* duration * aa4 * 0.5 * (fraction - a1 - 2 * t1 - 2 * t2)
					* (fraction - a1 - 2 * t1 - 2 * t2));
		} else {
			result = (int) (s3 - duration * duration * aa4 * 0.5
					* (fraction - a1 - 2 * t1 - 2 * t2 - t3)
					* (fraction - a1 - 2 * t1 - 2 * t2 - t3));
		}
		return result;
	}
}
