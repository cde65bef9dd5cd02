/*
 * Selects one of four bottom tab views of the given activity and deselects the other three, which
 * is what the tabs' selected-state drawables respond to. The activity's layout has to contain all
 * four ids.
 */
package com.dornemex.util;

import android.app.Activity;

import com.dornemex.chenzao.R;

/**
 * Marks one of MainActivity's bottom tabs as selected: 1 home, 2 health articles, 3 "cheerlf",
 * 4 my center, in the layout's order. The tab's icon and text follow its selected state.
 */
public class CurrentBottomState {

    private static final int[] TABS = {
            R.id.layout_btn_bottom_home,
            R.id.layout_btn_bottom_yangsheng,
            R.id.layout_btn_bottom_cheerlf,
            R.id.layout_btn_bottom_mycenter
    };

    public static void changeBottomButtonsState(Activity activity, int tab) {
        for (int i = 0; i < TABS.length; i++) {
            // Tabs are numbered from 1, so tab 2 selects TABS[1]; a number outside 1 to 4 leaves
            // every tab deselected.
            activity.findViewById(TABS[i]).setSelected(i + 1 == tab);
        }
    }
}
