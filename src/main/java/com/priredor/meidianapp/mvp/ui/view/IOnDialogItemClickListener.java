/*
 * Three callbacks, one per dialog item: edit, cancel and exit.
 */
package com.priredor.meidianapp.mvp.ui.view;

public interface IOnDialogItemClickListener {

    void onEditActivityClick();

    void onCancelActivityClick();

    void onExitActivityClick();
}
