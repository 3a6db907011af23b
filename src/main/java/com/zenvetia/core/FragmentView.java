/*
 * LinearLayout subclass whose only constructor is protected and passes a null Context.
 */
package com.zenvetia.core;

import android.widget.LinearLayout;

public class FragmentView extends LinearLayout {
    protected  FragmentView(){
        super(null);
    }
}
