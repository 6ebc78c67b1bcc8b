// Stand-in for Android-PickerView 4.1 (com.bigkoo.pickerview.listener.CustomListener): lets the app wire up the
// views of the layout it gave with setLayoutRes.
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface CustomListener {

    void customLayout(View v);
}
