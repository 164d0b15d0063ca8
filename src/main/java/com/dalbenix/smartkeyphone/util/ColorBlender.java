/*
 * Linearly interpolates between two colors packed as ARGB ints, one 8-bit channel at a time, and
 * returns the packed result as an Object.
 */
package com.dalbenix.smartkeyphone.util;

/**
 * Simple class used for blending colors.
 *
 */
public class ColorBlender {

	/**
	 * Both values must be Integer or the casts throw ClassCastException; fraction 0 gives
	 * startValue and 1 gives endValue.
	 */
	public static Object blendColors(float fraction, Object startValue, Object endValue) {
		final int startColor = (Integer)startValue;
		final int endColor =  (Integer)endValue;

		int toA = (endColor >> 24) & 0xff;
		int toR = (endColor >> 16) & 0xff;
		int toG = (endColor >> 8) & 0xff;
		int toB = (endColor) & 0xff;

		int fromA = (startColor >> 24) & 0xff;
		int fromR = (startColor >> 16) & 0xff;
		int fromG = (startColor >> 8) & 0xff;
		int fromB = (startColor) & 0xff;

		// Compute the interpolated color per channel.
		int a = fromA + (int)(fraction * (toA - fromA));
		// The product is truncated toward zero: fromR 0, toR 255 and fraction 0.5 give 127.
		int r = fromR + (int)(fraction * (toR - fromR));
		int g = fromG + (int)(fraction * (toG - fromG));
		int b = fromB + (int)(fraction * (toB - fromB));

		return a << 24 | r << 16 | g << 8 | b;
	}
}
