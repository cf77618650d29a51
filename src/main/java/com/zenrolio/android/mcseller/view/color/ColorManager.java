/*
 * Holds the app's UI colors as hex strings in one shared instance and parses each one with
 * Color.parseColor every time its getter is called. Because of that, a setter accepts any string,
 * and a malformed one only fails, with IllegalArgumentException, at the next read of that color.
 * Besides the plain get/set pairs, it builds a button background drawable and a pressed-state
 * color list from the stored primary and slide-menu text colors.
 */
package com.zenrolio.android.mcseller.view.color;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.RippleDrawable;
import android.graphics.drawable.StateListDrawable;

import com.zenrolio.android.mcseller.utils.UIUtils;

public class ColorManager {
    /**
     * Created lazily by getColorManagerInstance, so every caller shares and changes the same set
     * of color values.
     */
    static ColorManager colorManager;
    /**
     * These defaults stay in use until a setter replaces them; each must be a string
     * Color.parseColor accepts, such as #RRGGBB or #AARRGGBB.
     */
    String primaryColor = "#ff629B3E";
    String primarytextColor = "#ff333333";
    String secondoryTextColor = "#ffaaaaaa";
    String iconColor = "#ffffffff";
    String slideMenuTextColor = "#ff333333";
    String actionIconColor = "#aaaaaaaa";
    String themeColor = "#ff999999";
    String slideMenuIconColor = "#ff629B3E";
    String slideMenuColor = "#ffffffff";

    /**
     * Private, so getColorManagerInstance is the only way to obtain an instance.
     */
    private ColorManager() {
    }

    public static ColorManager getColorManagerInstance() {
        if (colorManager == null) {
            colorManager = new ColorManager();
        }

        return colorManager;
    }

    public void init() {

    }

    /**
     * Parses on each call instead of caching an int, so a change made through setSlideMenuColor
     * takes effect at the next call.
     */
    public int getSlideMenuColor() {
        return Color.parseColor(slideMenuColor);
    }

    /**
     * Stores the string without checking it; an invalid value surfaces only when getSlideMenuColor
     * parses it.
     */
    public void setSlideMenuColor(String slideMenuColor) {
        this.slideMenuColor = slideMenuColor;
    }

    public int getSlideMenuIconColor() {
        return Color.parseColor(slideMenuIconColor);
    }

    public void setSlideMenuIconColor(String slideMenuIconColor) {
        this.slideMenuIconColor = slideMenuIconColor;
    }

    public int getThemeColor() {
        return Color.parseColor(themeColor);
    }

    public void setThemeColor(String themeColor) {
        this.themeColor = themeColor;
    }

    public int getActionIconColor() {
        return Color.parseColor(actionIconColor);
    }

    public void setActionIconColor(String actionIconColor) {
        this.actionIconColor = actionIconColor;
    }

    public int getPrimaryColor() {
        return Color.parseColor(primaryColor);
    }

    public void setPrimaryColor(String primaryColor) {
        this.primaryColor = primaryColor;
    }

    public int getPrimarytextColor() {
        return Color.parseColor(primarytextColor);
    }

    public void setPrimarytextColor(String primarytextColor) {
        this.primarytextColor = primarytextColor;
    }

    public int getIconColor() {
        return Color.parseColor(iconColor);
    }

    public void setIconColor(String iconColor) {
        this.iconColor = iconColor;
    }

    public int getSecondoryTextColor() {
        return Color.parseColor(secondoryTextColor);
    }

    public void setSecondoryTextColor(String secondoryTextColor) {
        this.secondoryTextColor = secondoryTextColor;
    }

    public int getSlideMenuTextColor() {
        return Color.parseColor(slideMenuTextColor);
    }

    public void setSlideMenuTextColor(String slideMenuTextColor) {
        this.slideMenuTextColor = slideMenuTextColor;
    }

    /**
     * When UIUtils.hasLolipop() is true, returns a RippleDrawable with a primary-colored fill as
     * content, whose ripple uses the slide-menu text color while pressed, focused or activated;
     * with a null mask the ripple is bounded by that content. Otherwise returns a
     * StateListDrawable that maps both the pressed state and every other state to the same primary
     * fill, so pressing shows no color change.
     */
    public Drawable getButtonbackround() {

        if (UIUtils.hasLolipop()) {
            Drawable           dr       = new ColorDrawable(getPrimaryColor());
            ColorStateList     colors   = getPressedColorSelector(getPrimaryColor(),
                    getSlideMenuTextColor());
            RippleDrawable     ripple   = new RippleDrawable(colors, dr, null);
            return ripple;
        } else {
            final ColorDrawable drawable = new ColorDrawable();
            drawable.setColor(getPrimaryColor());

            StateListDrawable states = new StateListDrawable();
            // The pressed entry is added before the catch-all empty state set because a
            // StateListDrawable uses the first entry that matches; in the reverse order, the empty
            // set would match first.
            states.addState(new int[]{android.R.attr.state_pressed}, drawable);
            states.addState(new int[]{}, drawable);


            return states;
        }


    }

    /**
     * Builds a ColorStateList in which the first matching state set wins: a pressed, focused or
     * activated view gets pressedStateColor, and the empty set at the end matches anything else
     * and gives normalStateColor. For example, a view that is both pressed and focused matches the
     * first row and gets pressedStateColor.
     */
    public ColorStateList getPressedColorSelector(int normalStateColor, int pressedStateColor) {
        return new ColorStateList(
                new int[][]{
                        new int[]{android.R.attr.state_pressed},
                        new int[]{android.R.attr.state_focused},
                        new int[]{android.R.attr.state_activated},
                        new int[]{}
                },
                new int[]{
                        pressedStateColor,
                        pressedStateColor,
                        pressedStateColor,
                        normalStateColor
                }
        );
    }

    /**
     * Wraps an int color in a ColorDrawable; each call returns a separate drawable instance.
     */
    public ColorDrawable getColorDrawableFromColor(int color) {
        ColorDrawable colorDrawable = new ColorDrawable(color);
        return colorDrawable;
    }

}
