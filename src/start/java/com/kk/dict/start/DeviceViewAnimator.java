package com.kk.dict.start;

import android.widget.ViewAnimator;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Lets ViewAnimator (the pinyin search's ViewFlipper) run its own code under Robolectric, as on a
 * device. Robolectric's default shadow switches the children without their slide animations, so
 * the animation listeners that the screen waits on would never be called. Named in
 * robolectric.properties, so the start and the tests both get it.
 */
@Implements(ViewAnimator.class)
public class DeviceViewAnimator extends ShadowViewGroup {
}
