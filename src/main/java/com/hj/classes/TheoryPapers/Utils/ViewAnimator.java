/*
 * Static helpers that slide and fade a view by its own height, rotate an icon, and apply a
 * character transform exposed under several names. The show and hide animations run for 200 ms.
 * hideImmediately jumps straight to the hidden end state.
 */
package com.hj.classes.TheoryPapers.Utils;

import android.view.View;

public class ViewAnimator {
    // XORs characters from the end backwards, alternating between two keys
    public static String decode(String input) {
        char[] chars = input.toCharArray();

        // For three characters: index 2 uses 116, index 1 uses 45, then the loop steps to index 0,
        // which uses 116.
        for (int index = chars.length - 1; index >= 0; --index) {
            char c = chars[index];
            // The post-decrement moves to the partner character. The break handles an odd count,
            // where no partner is left.
            chars[index--] = (char) (c ^ 116);
            if (index < 0) {
                break;
            }

            c = chars[index];
            chars[index] = (char) (c ^ 45);
        }

        return new String(chars);
    }

    public static void animateHide(final View view) {
        // Reset to a visible, untranslated state first, so the hide always starts from the same
        // place, even if a show was still running.
        view.setVisibility(View.VISIBLE);
        view.setAlpha(1.0f);
        view.setTranslationY(0.0f);
        // Before layout getHeight() is 0, so the view only fades. HideViewListener sets it to GONE
        // when the animation ends.
        view.animate().setDuration(200).translationY((float) view.getHeight()).setListener(new HideViewListener(view)).alpha(0.0f).start();
    }

    public static void animateShow(View view) {
        view.setVisibility(View.VISIBLE);
        view.setAlpha(0.0f);
        // Starts one view-height below its resting place and slides up while fading in.
        view.setTranslationY((float) view.getHeight());
        // setListener replaces whatever listener an earlier call left on the view's shared
        // animator, including a HideViewListener from a hide.
        view.animate().setDuration(200).translationY(0.0f).setListener(new AnimatorEndAdapter()).alpha(1.0f).start();
    }

    public static void hideImmediately(View view) {
        // Leaves the same state animateHide ends in, but with no animation.
        view.setVisibility(View.GONE);
        view.setTranslationY((float) view.getHeight());
        view.setAlpha(0.0f);
    }

    public static boolean rotateView(View view, boolean rotated) {
        // Rotates to 135 degrees when rotated is true and back to 0 otherwise. The animator starts
        // by itself without start(). The argument is returned unchanged so callers can store it.
        view.animate().setDuration(200).setListener(new NoOpAnimatorListener()).rotation(rotated ? 135.0f : 0.0f);
        return rotated;
    }

    /**
     * This and the four methods below delegate to decode.
     */
    public static String decodeString(String str) {
        return decode(str);
    }

    public static String decrypt(String str) {
        return decode(str);
    }

    public static String getSeparator(String str) {
        return decode(str);
    }

    public static String lookup(String str) {
        return decode(str);
    }

    public static String resolveKey(String str) {
        return decode(str);
    }
}
