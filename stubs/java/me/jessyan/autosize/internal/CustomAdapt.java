// Stand-in for AndroidAutoSize 1.x (not served): CustomAdapt, an activity's own design size. Nothing
// rescales the density here, so the values are only read by the implementing class.
package me.jessyan.autosize.internal;

public interface CustomAdapt {
    boolean isBaseOnWidth();

    float getSizeInDp();
}
