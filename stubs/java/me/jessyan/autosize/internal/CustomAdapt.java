// Stand-in for AndroidAutoSize (me.jessyan.autosize.internal.CustomAdapt): a screen that names its own design
// size. Nothing here rescales the screen; the interface only carries the two answers.
package me.jessyan.autosize.internal;

public interface CustomAdapt {

    boolean isBaseOnWidth();

    float getSizeInDp();
}
